/*
 * Holds one imported class name of a rule set: the digester writes each import element's body
 * through the property import, backed by importClass, and RuleSetBean.addImport then adds the bean
 * to the set's import list.
 */
package com.ai.utils.rule;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * ImportBean <br>
 * <br>
 * 
 */
public class ImportBean {

    private String importClass;

    public String getImport() {
        return importClass;
    }

    public void setImport(String aImport) {
        this.importClass = aImport;
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("importClass", importClass).toString();
    }

}
