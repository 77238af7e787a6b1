/*
 * Configuration bean for one chain inside a catalog. It holds descriptive strings, a list of
 * commands, a list of instances and a link back to the owning catalog. The digester in
 * ProcessChainConfig fills it through its setters, addCommand and addInstance. Setting the name
 * also sets the id.
 */
package com.ai.utils.chain.config;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ChainBean {
    private String defineName;
    private String name;
    private String id;
    private String desc;
    /**
     * The lists are raw and keep insertion order; both getters hand out these live lists, so
     * changes made by callers change this bean.
     */
    private List commandList=new LinkedList();
    private List instanceList=new LinkedList();
    
    private CatalogBean parentCatlog;
    
    public String getDefineName() {
        return defineName;
    }
    public void setDefineName(String defineName) {
        this.defineName = defineName;
    }
    public String getDesc() {
        return desc;
    }
    public void setDesc(String desc) {
        this.desc = desc;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
        // The id is overwritten on every name change, so setId only keeps its own value if it is
        // called after setName.
        this.setId(name);
    }
  
    public CatalogBean getParentCatlog() {
        return parentCatlog;
    }
    public void setParentCatlog(CatalogBean parentCatlog) {
        this.parentCatlog = parentCatlog;
    }
	public void addCommand(CommandBean aCommand){
		commandList.add(aCommand);
	}
	public void removeCommand(CommandBean aCommand){
		commandList.remove(aCommand);
	}
	public void addInstance(InstanceBean aCommand){
		// The instance is linked back to this chain before it is stored; addCommand sets no such
		// link on commands.
		aCommand.setParentChain(this);
		instanceList.add(aCommand);
	}
	public void removeInstance(InstanceBean aCommand){
		instanceList.remove(aCommand);
	}
	public List getCommandList() {
		return commandList;
	}
	public List getInstanceList() {
		return instanceList;
	}
	public void removeAllCommand() {
		commandList.clear();
	}
	public void removeAllInstance() {
		instanceList.clear();
	}
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    /**
     * The id and parentCatlog fields are left out of the output.
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("defineName", defineName)
            .append("name", name)
            .append("desc", desc)
            .append("commandList", commandList)
            .append("instanceList", instanceList)
            .toString();
    }
}
