/*
 * Wraps the text of one condition in a single string, stored exactly as read with no parsing or
 * validation.
 */
package com.ai.utils.rule;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * ConditionBean <br>
 * <br>
 */
public class ConditionBean {

    /**
     * Body text of the java:condition element, set by the digester through setCondition.
     */
    private String condition;

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Prints just the condition text, or <null> when the digester never set it.
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("condition", condition).toString();
    }

}
