/*
 * Holds the path of one rule set source as a string; nothing here opens or checks the path.
 */
package com.ai.utils.rule;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * SrcBean <br>
 * <br>
 */
public class SrcBean {

    /**
     * The src attribute of a ruleSet element, such as "order.drl".
     */
    private String src;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        // Stored as given, so a relative path like the example stays relative.
        this.src = src;
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("src", src).toString();
    }

}
