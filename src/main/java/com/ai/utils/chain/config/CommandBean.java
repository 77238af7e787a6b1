/*
 * Describes one command: its catalog name, name, description, type and ordered properties. Unlike
 * DefineBean it keeps no parent object, only the catalog name as a string. toString prints every
 * field in multi-line style for logs.
 */
package com.ai.utils.chain.config;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * A command of a chain. ProcessChainConfig picks commands by getType() and getName() when adding
 * or removing define properties.
 */
public class CommandBean {
    private String catalogName;
    private String name;
    private String desc;
    private String type;
    /**
     * Keeps properties in the order they are added; nothing checks names, so the same name can
     * appear twice.
     */
    private List propertyList=new LinkedList();

    public String getCatalogName() {
        return catalogName;
    }
    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
	public void addProperty(PropertyBean aProperty){
		propertyList.add(aProperty);
	}
	public void removeProperty(PropertyBean aProperty){
		// PropertyBean does not override equals, so only the very instance that was added is
		// removed.
		propertyList.remove(aProperty);
	}
	public List getPropertyList() {
		// Returns the live list, so later additions are seen by earlier callers.
		return propertyList;
	}

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("catalogName", catalogName)
            .append("name", name)
            .append("desc", desc)
            .append("type", type)
            .append("propertyList", propertyList)
            .toString();
    }
}
