/*
 * Describes one listener entry by class name and description; the digester fills both from a
 * listener element's attributes.
 */
package com.ai.utils.event;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ListenerBean {

    private String className;

    private String desc;

    public String getClassName() {
        return className;
    }

    public void setClassName(String aClassName) {
        this.className = aClassName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String aDesc) {
        this.desc = aDesc;
    }

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).append("className",
                className).append("desc", desc).toString();
    }

    /**
     * Only className decides equality, so two beans with the class name a.B and different
     * descriptions are equal. A null argument, or one that is not a ListenerBean, gives false.
     */
    public boolean equals(Object other) {
        if (!(other instanceof ListenerBean)) {
            return false;
        }
        ListenerBean castOther = (ListenerBean) other;
        return new EqualsBuilder().append(className, castOther.className).isEquals();
    }

}
