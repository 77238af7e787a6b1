/*
 * Holds one catalog's name with its defines and chains in two lists kept in the order they are
 * added. Adding a define or a chain also points that child back at this catalog, so a child can
 * reach its catalog.
 */
package com.ai.utils.chain.config;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * A catalog, holding its command defines and its chains.
 */
public class CatalogBean {
    private String name;
    private List defineList=new LinkedList();
    private List chainList=new LinkedList();

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
	public void addDefine(DefineBean aDefine){
		// The parent link is set before the define joins the list; removeDefine does not clear it.
		aDefine.setParentCatlog(this);
		defineList.add(aDefine);
	}
	public void removeDefine(DefineBean aDefine){
		// LinkedList.remove uses equals, which DefineBean does not override, so only the same
		// instance is removed.
		defineList.remove(aDefine);
	}
	public void addChain(ChainBean aChain){
		aChain.setParentCatlog(this);
		chainList.add(aChain);
	}
	public void removeChain(ChainBean aChain){
		chainList.remove(aChain);
	}
	/**
	 * Returns the live list; adding to it directly skips the parent link that addDefine sets.
	 */
	public List getDefineList() {
		return defineList;
	}
	public List getChainList() {
		return chainList;
	}

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("name", name)
            .append("defineList", defineList)
            .append("chainList", chainList)
            .toString();
    }
}
