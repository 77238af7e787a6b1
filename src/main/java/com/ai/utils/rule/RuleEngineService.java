package com.ai.utils.rule;

import org.drools.WorkingMemory;

/*******************************************************************************
 * <br>
 * RuleEngineService <br>
 * <br>
 */
public interface RuleEngineService {

    /**
     * Returns a new WorkingMemory built from the rule set named by aReulrSetName.
     */
    public WorkingMemory getWorkingMemory(String aReulrSetName)
            throws Exception;

}
