/*
 * Groups a domain name with its rule set sources. The list holds SrcBean objects in the order they
 * are added, and toString prints the name with each source.
 */
package com.ai.utils.rule;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * DomainBean <br>
 * <br>
 */
public class DomainBean {

    private String name;

    /**
     * The rule set sources of this domain, in file order.
     */
    private List ruleSetList = new ArrayList();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The digester calls this for each ruleSet child element.
     */
    public void addRuleSetSrc(SrcBean aSrc) {
        ruleSetList.add(aSrc);
    }

    public void removeRuleSetSrc(SrcBean aSrc) {
        // SrcBean does not override equals, so only the same instance that was added is removed.
        ruleSetList.remove(aSrc);
    }

    public List getRuleSetList() {
        // Returns the live list, so callers see later additions and can change it directly.
        return ruleSetList;
    }

    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("name", name)
                        .append("ruleSetList", ruleSetList).toString();
    }

}
