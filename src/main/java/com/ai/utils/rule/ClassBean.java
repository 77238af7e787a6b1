/*
 * Holds one class name as a string, filled from the body of a rule parameter's class element
 * during rule set parsing; the value is exposed as the property value while stored in clazz.
 */
package com.ai.utils.rule;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * ClassBean <br>
 * <br>
 */
public class ClassBean {

    private String clazz;

    public String getValue() {
        return clazz;
    }

    public void setValue(String aClazz) {
        this.clazz = aClazz;
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("clazz", clazz).toString();
    }

}
