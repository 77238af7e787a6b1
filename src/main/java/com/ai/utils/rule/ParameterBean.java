/*
 * Describes one rule parameter: an identifier taken from the parameter element's attributes plus
 * its type, given either as a ClassBean or as a ClassFieldBean. During parsing, the nested class
 * or class-field element is attached through setParameterClass or setParameterClassField before
 * the parameter is added to its rule.
 */
package com.ai.utils.rule;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * ParameterBean <br>
 * <br>
 */
public class ParameterBean {

    private String identifier;

    /**
     * Nothing here keeps the two type forms exclusive; both may be set at once, and toString
     * prints both.
     */
    private ClassBean paramByClass;

    private ClassFieldBean paramByField;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setParameterClass(ClassBean aClass) {
        this.paramByClass = aClass;
    }

    public ClassBean getParameterClass() {
        return this.paramByClass;
    }

    public void setParameterClassField(ClassFieldBean aClassField) {
        this.paramByField = aClassField;
    }

    public ClassFieldBean getParameterClassField() {
        return this.paramByField;
    }
    
    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("identifier", identifier)
                        .append("paramByClass", paramByClass)
                        .append("paramByField", paramByField).toString();
    }
}
