/*
 * Holds the identifier attribute and body text of one application-data element as two strings. The
 * class name in value is neither loaded nor checked here. toString lists both fields on separate
 * lines.
 */
package com.ai.utils.rule;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * ApplicationDataBean <br>
 * <br>
 */
public class ApplicationDataBean {

    /**
     * The identifier attribute of the application-data element.
     */
    private String identifier;

    /**
     * The body text of the element, a class name, set by the digester through setValue.
     */
    private String value;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Fields print in the order identifier, then value; a field that was never set prints as
        // <null>.
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("identifier", identifier)
                        .append("value", value).toString();
    }

}
