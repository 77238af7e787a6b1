/*
 * Checks how LoggerServiceImpl configures log4j in three ways: from the class path file through
 * the default registry, from the same file by path with load type filepath, and with no file at
 * all. log4j is reset before each later stage, so any appender found there was added by that
 * stage.
 */
package com.ai.utils.log;

import static org.junit.Assert.*;

import com.ai.utils.service.ServiceRegistry;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.junit.Test;

public class LoggerTest {
    @Test
    public void configuresFromClasspathFileOrBasic() throws Exception {
        // the default registry's LoggerService loads log/test-log4j.properties from the class path
        assertTrue(ServiceRegistry.getService(LoggerService.class) instanceof LoggerServiceImpl);
        assertNotNull(Logger.getRootLogger().getAppender("console"));
        LogManager.resetConfiguration();
        LoggerServiceImpl s = new LoggerServiceImpl();
        s.setConfigFile("src/test/resources/log/test-log4j.properties");
        s.setLoadType("filepath");
        s.initializeService();
        assertNotNull(Logger.getRootLogger().getAppender("console"));
        LogManager.resetConfiguration();
        new LoggerServiceImpl().initializeService();
        Object a = Logger.getRootLogger().getAllAppenders().nextElement();
        assertTrue(a instanceof ConsoleAppender);
        // The properties file names its appender console, so an unnamed console appender marks the
        // fallback setup.
        assertNull(((ConsoleAppender) a).getName());
    }
}
