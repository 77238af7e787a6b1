/*
 * A named chain instance with an ordered list of references and a link to its chain. parentChain
 * is only set through its setter; addRefrence sets no link on the reference.
 */
package com.ai.utils.chain.config;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * An instance of a chain, holding its references.
 */
public class InstanceBean {
    private String name;
    private List refrenceList=new LinkedList();

    /**
     * Not printed in toString, which keeps the output limited to this instance.
     */
    private ChainBean parentChain;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public ChainBean getParentChain() {
        return parentChain;
    }
    public void setParentChain(ChainBean parentChain) {
        this.parentChain = parentChain;
    }
	public void addRefrence(RefrenceBean aRefrence){
		refrenceList.add(aRefrence);
	}
	public void removeRefrence(RefrenceBean aRefrence){
		// Removal uses equals on the list, so it depends on how RefrenceBean defines equality.
		refrenceList.remove(aRefrence);
	}
	public List getRefrenceList() {
		return refrenceList;
	}

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("name", name)
            .append("refrenceList", refrenceList)
            .toString();
    }
}
