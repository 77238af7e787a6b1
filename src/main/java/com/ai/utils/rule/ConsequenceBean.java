/*
 * Wraps the text of one consequence in a single string, stored exactly as read with no parsing or
 * validation.
 */
package com.ai.utils.rule;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * ConsequenceBean <br>
 * <br>
 */
public class ConsequenceBean {

    /**
     * Body text of the java:consequence element, set by the digester through setConsequence.
     */
    private String consequence;

    public String getConsequence() {
        return consequence;
    }

    public void setConsequence(String consequence) {
        this.consequence = consequence;
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Prints just the consequence text, or <null> when the digester never set it.
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("consequence", consequence).toString();
    }

}
