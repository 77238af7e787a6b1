/*
 * Holds three strings from one class-field element: field, value and the class name in clazz.
 * Nothing ties value to that class, so no lookup or conversion happens in this bean.
 */
package com.ai.utils.rule;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * ClassFieldBean <br>
 * <br>
 */
public class ClassFieldBean {

    private String field;

    private String value;

    /**
     * The body text of the class-field element, a class name, set by the digester through
     * setClazz.
     */
    private String clazz;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Prints all three fields in multi-line style, which shows what the digester filled in and
        // what it left null.
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("field", field).append("value", value)
                        .append("clazz", clazz).toString();
    }

}
