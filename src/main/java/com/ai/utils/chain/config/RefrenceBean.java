/*
 * Reference bean created by the digester for refrence elements inside a chain instance, and passed
 * to that instance's addRefrence method. It extends CommandBean, and its toString reports only the
 * fields declared here.
 */
package com.ai.utils.chain.config;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class RefrenceBean extends CommandBean{
    private String catalogName;
    private String name;
    private String desc;
    private String type;
    private List propertyList=new LinkedList();
    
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
