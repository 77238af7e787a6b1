/*
 * Carries the raw text of a rule set's java:functions element; RuleSetBean.init sets it from the
 * element body through the functionDef property and attaches it with setFunctionDefines, so a rule
 * set without that element keeps null here.
 */
package com.ai.utils.rule;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * FunctionsBean <br>
 * <br>
 */
public class FunctionsBean {

    private String functionDef;

    public String getFunctionDef() {
        return functionDef;
    }

    public void setFunctionDef(String functionDef) {
        this.functionDef = functionDef;
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("functionDef", functionDef).toString();
    }

}
