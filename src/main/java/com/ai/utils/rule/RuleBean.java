/*
 * Models one rule of a rule set: its header attributes as plain strings, an ordered list of
 * parameters, an ordered list of conditions and one consequence. RuleSetBean.init fills it from a
 * rule element, and RuleSetBean rewrites its salience whenever its rule list changes, so a value
 * set here directly may be overwritten.
 */
package com.ai.utils.rule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * RuleBean <br>
 * <br>
 */
public class RuleBean {

    private String name;

    /**
     * Kept as text; RuleSetBean assigns multiples of ten such as 10, 20 and 30 instead of parsing
     * this value.
     */
    private String salience;

    private String noLoop;

    private String description;

    private List paramList = new ArrayList();

    private List conditionList = new ArrayList();

    private ConsequenceBean consequence;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoLoop() {
        return noLoop;
    }

    public void setNoLoop(String noLoop) {
        this.noLoop = noLoop;
    }

    public String getSalience() {
        return salience;
    }

    public void setSalience(String salience) {
        this.salience = salience;
    }

    public void addParam(ParameterBean aParam) {
        // ParameterBean does not override equals, so only the same instance added twice is
        // skipped; two separate parameters with equal fields both stay.
        if (!paramList.contains(aParam)) {
            paramList.add(aParam);
        }
    }

    public void removeParam(ParameterBean aParam) {
        paramList.remove(aParam);
    }

    /**
     * Returns the live list, so changes made by callers bypass the duplicate check in addParam.
     */
    public List getParamList() {
        return paramList;
    }

    public void addCondition(ConditionBean aCond) {
        if (!conditionList.contains(aCond)) {
            conditionList.add(aCond);
        }
    }

    public void removeCondition(ConditionBean aCond) {
        conditionList.remove(aCond);
    }

    public List getConditionList() {
        return conditionList;
    }

    public ConsequenceBean getConsequence() {
        return consequence;
    }

    public void setConsequence(ConsequenceBean consequence) {
        this.consequence = consequence;
    }
    
    /**
     * Condition order follows list order; Collections.swap throws IndexOutOfBoundsException when i
     * or j lies outside 0 to size-1.
     */
    public void swapConditionBeans(int i, int j){
        Collections.swap(conditionList, i, j);
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("name", name).append("salience", salience)
                        .append("noLoop", noLoop).append("description", description)
                        .append("paramList", paramList)
                        .append("conditionList", conditionList)
                        .append("consequence", consequence).toString();
    }
}
