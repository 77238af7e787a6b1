/*
 * Holds a define's name, class name and ordered properties, plus the catalog that
 * CatalogBean.addDefine links it to.
 */
package com.ai.utils.chain.config;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * A command define of a catalog: its name, its class and its properties.
 */
public class DefineBean {
    private String name;
    private String className;
    /**
     * Kept in add order; duplicates are allowed because nothing checks property names.
     */
    private List propertyList=new LinkedList();

    /**
     * Left out of toString on purpose: the catalog's toString prints its defineList, so printing
     * the parent here would recurse without end.
     */
    private CatalogBean parentCatlog;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getClassName() {
        return className;
    }
    public void setClassName(String className) {
        this.className = className;
    }
    public CatalogBean getParentCatlog() {
        return parentCatlog;
    }
    public void setParentCatlog(CatalogBean parentCatlog) {
        this.parentCatlog = parentCatlog;
    }
	public void addProperty(PropertyBean aProperty){
		propertyList.add(aProperty);
	}
	public void removeProperty(PropertyBean aProperty){
		// Removes by identity, since PropertyBean does not override equals.
		propertyList.remove(aProperty);
	}
	public List getPropertyList() {
		return propertyList;
	}

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("name", name)
            .append("className", className)
            .append("propertyList", propertyList)
            .toString();
    }
}
