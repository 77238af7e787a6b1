/*
 * Builds a fresh Drools WorkingMemory from a rule set given as a file path, a classpath resource
 * name or an open stream. The string entry point first tries the name as a file and falls back to
 * the context class loader. Both paths end in the stream overload, which loads a RuleBase and asks
 * it for a new working memory. Each call parses the rule set again, and the logger is the only
 * shared state.
 */
package com.ai.utils.rule;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.drools.RuleBase;
import org.drools.WorkingMemory;
import org.drools.io.RuleBaseLoader;

/*******************************************************************************
 * <br>
 * RuleEngineAgent <br>
 * <br>
 */
public class RuleEngineAgent {

    private static transient Log logger = LogFactory
            .getLog(RuleEngineAgent.class);

    /**
     * getWorkingMemory(String aRuleSetName)
     * 
     * @param aRuleSetName
     * @return
     * @throws Exception
     */
    public static WorkingMemory getWorkingMemory(String aRuleSetName)
            throws Exception {
        InputStream ruleSetConfig = null;

        // Any failure to open the file, such as a missing path, is swallowed so the name is
        // retried as a classpath resource; ruleSetConfig then stays null.
        try {
            ruleSetConfig = new FileInputStream(aRuleSetName);
        } catch (Exception ex) {

        }

        //使用文件加载
        if (ruleSetConfig != null) {
            logger.debug("使用文件加载");
            // try-with-resources closes the file once the rule base is read, even when loading
            // throws.
            try (InputStream in = ruleSetConfig) {
                return RuleEngineAgent.getWorkingMemory(in);
            }
        }
        //使用ClassPath加载
        logger.debug("使用ClassPath加载");
        return RuleEngineAgent.getWorkingMemory(aRuleSetName, Thread
                .currentThread().getContextClassLoader());

    }

    /**
     * getWorkingMemory(InputStream aRuleSet)
     * 
     * @param aRuleSet
     * @return
     * @throws Exception
     */
    public static WorkingMemory getWorkingMemory(InputStream aRuleSet)
            throws Exception {
        RuleBase ruleBase = RuleBaseLoader.loadFromInputStream(aRuleSet);

        WorkingMemory workingMemory = ruleBase.newWorkingMemory();

        return workingMemory;

    }

    /**
     * getWorkingMemory(String aRuleSetName, ClassLoader aClassLoader)
     * 
     * @param aRuleSetName
     * @param aClassLoader
     * @return
     * @throws Exception
     */
    public static WorkingMemory getWorkingMemory(String aRuleSetName,
            ClassLoader aClassLoader) throws Exception {
        if (null == aClassLoader) {
            aClassLoader = Thread.currentThread().getContextClassLoader();
        }

        InputStream ruleSetFile = aClassLoader
                .getResourceAsStream(aRuleSetName);

        // A missing resource raises an Exception naming the rule set instead of passing null on to
        // the loader.
        if (null == ruleSetFile) {
            throw new Exception(new StringBuffer("规则[").append(aRuleSetName)
                    .append("]不存在ClassPath中").toString());
        }

        try (InputStream in = ruleSetFile) {
            return getWorkingMemory(in);
        }
    }
}
