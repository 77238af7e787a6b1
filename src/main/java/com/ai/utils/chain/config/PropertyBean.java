/*
 * One name and value pair stored as raw strings, with no conversion or check, plus a multi-line
 * toString for logs.
 */
package com.ai.utils.chain.config;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * A property element: a name and its value.
 */
public class PropertyBean {
    private String name;
    /**
     * Kept as text; any conversion to the target property's type happens in whatever reads it.
     */
    private String value;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("name", name)
            .append("value", value)
            .toString();
    }
}
