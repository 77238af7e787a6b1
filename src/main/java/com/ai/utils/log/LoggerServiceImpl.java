/*
 * Configures log4j when the service starts, from a properties source chosen by the configured file
 * name and load type.
 */
package com.ai.utils.log;

import com.ai.utils.service.AbstractConfigableServiceImpl;

import java.io.FileInputStream;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.PropertyConfigurator;

/**
 * This is an implementation for logger service .
 *  
 */
public class LoggerServiceImpl extends AbstractConfigableServiceImpl implements LoggerService {

    /**
     * @throws Exception
     */
    public void initializeService() throws Exception {
        // read log4j config file.
        if (StringUtils.isBlank(getConfigFile())) {
			// With no config file name, log4j's basic console setup is used.
			BasicConfigurator.configure();
		} else {
			Properties property = new Properties();
			// The load type picks the source: a file system path or a class path resource. Any
			// other value leaves the properties empty before configuring.
			if ("filepath".equals(getLoadType())) {
				// try-with-resources closes the file even if loading fails.
				try (FileInputStream in = new FileInputStream(getConfigFile())) {
					property.load(in);
				}
			} else if ("classpath".equals(getLoadType())) {
				property.load(Thread.currentThread().getContextClassLoader().getResourceAsStream(
						getConfigFile()));
			}

			PropertyConfigurator.configure(property);
		}
    }
}
