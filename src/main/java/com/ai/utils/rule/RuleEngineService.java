package com.ai.utils.rule;

import org.drools.WorkingMemory;

/*******************************************************************************
 * <br>
 * RuleEngineService <br>
 * <br>
 */
public interface RuleEngineService {

    /**
     * Returns a new WorkingMemory built from the rule set named by aRuleSetName.
     */
    public WorkingMemory getWorkingMemory(String aRuleSetName)
            throws Exception;

}
