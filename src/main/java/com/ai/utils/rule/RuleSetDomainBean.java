/*
 * Holds the list of rule set domains, each a DomainBean carrying SrcBean entries that point to
 * rule set files. init builds it from a ruleSetDomain XML document with Digester, write renders it
 * through a template, and isRuleSetNameUnique checks a proposed name against every listed source.
 */
package com.ai.utils.rule;

import com.ai.utils.TempleteUtils;

import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * RuleSetDomainBean <br>
 * <br>
 */
public class RuleSetDomainBean {

    private List domainList = new ArrayList();

    public List getDomainList() {
        return domainList;
    }

    public void addDomain(DomainBean domainConfig) {
        // Unlike the add methods of RuleSetBean, there is no contains check here, so the same
        // domain can appear twice.
        domainList.add(domainConfig);
    }

    public void removeDomain(DomainBean domainConfig) {
        domainList.remove(domainConfig);
    }

    public static RuleSetDomainBean init(InputStream aDomainConfig)
            throws Exception {

        Digester digester = new Digester();

        digester.setValidating(false);

        digester.addObjectCreate("ruleSetDomain", RuleSetDomainBean.class);

        digester.addObjectCreate("ruleSetDomain/domain", DomainBean.class);

        digester.addSetProperties("ruleSetDomain/domain");

        digester.addSetNext("ruleSetDomain/domain", "addDomain");

        // Each ruleSet element becomes a SrcBean whose attributes are copied onto matching
        // properties; the bean is then passed to the enclosing domain's addRuleSetSrc.
        digester.addObjectCreate("ruleSetDomain/domain/ruleSet", SrcBean.class);

        digester.addSetProperties("ruleSetDomain/domain/ruleSet");

        digester.addSetNext("ruleSetDomain/domain/ruleSet", "addRuleSetSrc");

        return (RuleSetDomainBean) digester.parse(aDomainConfig);
    }

    /**
     * @param aTemplete
     * @param aWriter
     * @throws Exception
     */
    public void write(String aTemplete, Writer aWriter) throws Exception {
        Map context = new HashMap();

        context.put("ruleSetDomain", this);

        String strCode = TempleteUtils
                .genCode(aTemplete, context, "gbk");

        aWriter.write(strCode);
        aWriter.flush();
        // Closes the writer after flushing, so callers must not reuse it.
        aWriter.close();
    }

    public boolean isRuleSetNameUnique(String aName) {
        // Appends .drl to the name and compares the result with each source of each domain. For
        // aName order, any src equal to order.drl makes the result false. A null name becomes the
        // string null through String.valueOf. The break leaves only the inner loop, but flag stays
        // false once set.
        boolean flag = true;
        
        for (Iterator iter = domainList.iterator(); iter.hasNext();) {
            DomainBean domainBean = (DomainBean) iter.next();
            for (Iterator iterator = domainBean.getRuleSetList().iterator(); iterator
                    .hasNext();) {
                SrcBean ruleSetSrcConfig = (SrcBean) iterator.next();
                if (ruleSetSrcConfig.getSrc().equals(new StringBuffer(String.valueOf(aName))
                        .append(".drl").toString())) {
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }
    
    /**
     * 覆盖父类toString方法
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("domainList", domainList).toString();
    }

}
