/*
 * Holds one key and value as strings, with a multi-line toString for logs.
 */
package com.ai.utils.event;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * An attribute element of an event; its key and value are set on the event when it fires.
 */
public class AttrBean {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String aKey) {
        this.key = aKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String aValue) {
        this.value = aValue;
    }

    public String toString() {
        // ToStringBuilder prints a null field as <null>, so an unset key or value still appears in
        // the output.
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).append("key",
                key).append("value", value).toString();
    }

}
