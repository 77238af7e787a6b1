/*
 * Loads the copy-rule configuration and routes each copy call to one of three copiers that share
 * it. initializeService must run before copy, because it parses the rule file and hands the parsed
 * config to all three copiers. copy then dispatches by argument type: Map comes first, then
 * Configuration, and plain beans are handled last.
 */
package com.ai.utils.copier;

import com.ai.utils.copier.config.CopierConfig;
import com.ai.utils.service.AbstractConfigableServiceImpl;

import java.io.FileInputStream;
import java.util.Map;

import org.apache.commons.configuration.Configuration;
import org.apache.log4j.Logger;

public class CopierServiceImpl extends AbstractConfigableServiceImpl implements CopierService {
    private final static Logger logger = Logger.getLogger(CopierServiceImpl.class);
    private CopierConfig copierConfig;
    private AbstractCopier mapCopier = new MapToObjectCopier();
    private AbstractCopier objectCopier = new ObjectToObjectCopier();
    private AbstractCopier configCopier = new ConfigurationToObjectCopier();

    public CopierServiceImpl() {
    }

    public void initializeService() throws Exception {
        // "classpath" reads the file through the context class loader and "filepath" reads it from
        // disk; any other load type leaves copierConfig null, and the copiers then receive that
        // null.
        if("classpath".equals(this.getLoadType())){
            logger.debug("使用ClassPath加载");
            copierConfig = CopierConfig.parse(Thread.currentThread().getContextClassLoader().getResourceAsStream(this.getConfigFile()));
        }else if("filepath".equals(this.getLoadType())){
            logger.debug("使用文件加载");
            copierConfig = CopierConfig.parse(new FileInputStream(this.getConfigFile()));
        }
        this.mapCopier.setCopierConfig(copierConfig);
        this.objectCopier.setCopierConfig(copierConfig);
        this.configCopier.setCopierConfig(copierConfig);
    }

    public void copy(String aCopierId, Object aSource, Object atarget) throws Exception {
        // Map takes precedence, so a Map paired with a Configuration goes to the map copier, which
        // handles only the Map side.
        if((aSource instanceof Map)||(atarget instanceof Map)){
            this.mapCopier.copy(aCopierId,aSource,atarget);
        }else if((aSource instanceof Configuration)||(atarget instanceof Configuration)){
            this.configCopier.copy(aCopierId,aSource,atarget);
        }else{
            this.objectCopier.copy(aCopierId,aSource,atarget);
        }
    }
}
