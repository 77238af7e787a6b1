/*
 * Service form of the rule loading in RuleEngineAgent. The load type read from the inherited
 * configuration chooses between classpath lookup and opening a file, and either way the stream is
 * parsed into a RuleBase from which a new WorkingMemory is returned. Unlike the agent, there is no
 * fallback from file to classpath: a missing file surfaces as the FileInputStream exception.
 */
package com.ai.utils.rule;

import com.ai.utils.service.AbstractConfigableServiceImpl;

import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.drools.RuleBase;
import org.drools.WorkingMemory;
import org.drools.io.RuleBaseLoader;

/*******************************************************************************
 * <br>
 * RuleEngineServiceImpl <br>
 * <br>
 */
public class RuleEngineServiceImpl extends AbstractConfigableServiceImpl
                                                                       implements RuleEngineService {

    private static final Log logger = LogFactory.getLog(RuleEngineServiceImpl.class);

    public RuleEngineServiceImpl() {
        super();
    }

    /**
     * Does nothing; every request loads its rule set anew, so there is no state to prepare.
     */
    public void initializeService() throws Exception {
    }
    
    public WorkingMemory getWorkingMemory(String aRuleSetName)
            throws Exception {

        // Stays null, and is returned as null, when the load type is neither exactly classpath nor
        // exactly filepath, including when it is null.
        WorkingMemory workingMemory = null;

        //使用规则加载方式为classpath
        if ("classpath".equals(this.getLoadType())) {
            logger.debug("使用ClassPath加载");
            workingMemory = this.getWorkingMemory(aRuleSetName, Thread
                    .currentThread().getContextClassLoader());

        } else if ("filepath".equals(this.getLoadType())) {
            //使用规则加载方式为文件加载
            logger.debug("使用文件加载");
            try (InputStream ruleSetConfig = new FileInputStream(aRuleSetName)) {
                workingMemory = this.getWorkingMemory(ruleSetConfig);
            }
        }

        return workingMemory;
    }

    /**
     *  getWorkingMemory(InputStream aRuleSet)
     *
     * @param aRuleSet
     * @return
     * @throws Exception
     */
    protected WorkingMemory getWorkingMemory(InputStream aRuleSet)
            throws Exception {
        // Both string lookups end here, so a subclass that overrides this method changes how
        // either path builds the rule base.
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
    protected WorkingMemory getWorkingMemory(String aRuleSetName,
            ClassLoader aClassLoader) throws Exception {
        if (null == aClassLoader) {
            aClassLoader = Thread.currentThread().getContextClassLoader();
        }

        InputStream ruleSetFile = aClassLoader
                .getResourceAsStream(aRuleSetName);

        // A resource the class loader cannot find ends in an Exception naming the rule set, rather
        // than a null stream reaching the loader.
        if (null == ruleSetFile) {
            throw new Exception(new StringBuffer("规则[").append(aRuleSetName)
                    .append("]不存在ClassPath中").toString());
        }

        try (InputStream in = ruleSetFile) {
            return this.getWorkingMemory(in);
        }
    }

}
