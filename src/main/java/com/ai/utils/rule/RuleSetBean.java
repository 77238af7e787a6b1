/*
 * Represents a whole rule set in memory and moves it between XML and generated text. init parses a
 * rule-set document with Commons Digester into this bean and its nested beans. The resulting graph
 * can be edited with the add, remove and swap methods and rendered by write through a template.
 * Position in ruleList decides execution order, because every change to that list recomputes
 * salience.
 */
package com.ai.utils.rule;

import com.ai.utils.TempleteUtils;

import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/*******************************************************************************
 * <br>
 * RuleSetBean <br>
 * <br>
 */
public class RuleSetBean {

    private String name;

    private String description;

    private String domain;

    /**
     * The lists are created eagerly so that the add methods called by Digester never meet null.
     */
    private List importList = new ArrayList();

    private List ruleList = new ArrayList();

    private List applicationDataList = new ArrayList();

    private FunctionsBean functionDefines;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * getName()
     *
     * @return
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * addImport(ImportBean aImport)
     *
     * @param aImport
     */
    public void addImport(ImportBean aImport) {
        if (!importList.contains(aImport)) {
            importList.add(aImport);
        }
    }

    /**
     * removeImport(ImportBean aImport)
     *
     * @param aImport
     */
    public void removeImport(ImportBean aImport) {
        importList.remove(aImport);
    }

    /**
     * getImportList()
     *
     * @return
     */
    public List getImportList() {
        return importList;
    }

    /**
     * addRule(RuleBean aRule)
     *
     * @param aRule
     */
    public void addRule(RuleBean aRule) {
        // RuleBean does not override equals, so only the very same instance is rejected as a
        // duplicate.
        if (!ruleList.contains(aRule)) {
            ruleList.add(aRule);
            this.setRulesSalience();
        }
    }

    /**
     * Walks the list from its end, giving the last rule 10, the one before it 20, and so on. With
     * rules A, B and C this yields A=30, B=20 and C=10; since higher salience fires first in
     * Drools, A runs first and a newly added rule runs last. Any salience read from the XML is
     * replaced.
     */
    protected void setRulesSalience(){
        //设置ruleBean的salience，使添加的新规则在最后执行
        for (int i = ruleList.size() - 1, j = 1; i >= 0; i--, j++) {
            RuleBean rb = (RuleBean) ruleList.get(i);
            rb.setSalience(String.valueOf(j * 10));
        }
    }
    /**
     * removeRule(RuleBean aRule)
     *
     * @param aRule
     */
    public void removeRule(RuleBean aRule) {
        ruleList.remove(aRule);
        this.setRulesSalience();
    }
    
    public void swapRule(int i, int j){
        // Throws IndexOutOfBoundsException for an index outside the list; after a valid swap, the
        // two rules exchange salience along with their positions.
        Collections.swap(ruleList, i, j);
        this.setRulesSalience();
    }

    /**
     * getRuleList()
     *
     * @return
     */
    public List getRuleList() {
        // Returns the live list: edits made through it skip the salience update until the next
        // add, remove, swap or write.
        return ruleList;
    }

    /**
     * addApplicationData(ApplicationDataBean aData)
     *
     * @param aData
     */
    public void addApplicationData(ApplicationDataBean aData) {
        if (!applicationDataList.contains(aData)) {
            applicationDataList.add(aData);
        }

    }

    /**
     * removeApplicationData(ApplicationDataBean aData)
     *
     * @param aData
     */
    public void removeApplicationData(ApplicationDataBean aData) {
        applicationDataList.remove(aData);
    }

    /**
     * getApplicationDataList()
     *
     * @return
     */
    public List getApplicationDataList() {
        return applicationDataList;
    }

    public FunctionsBean getFunctionDefines() {
        return functionDefines;
    }

    public void setFunctionDefines(FunctionsBean functionDefines) {
        this.functionDefines = functionDefines;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    /**
     * init(InputStream aRuleSet)
     *
     * @param aRuleSet
     * @return
     */
    public static RuleSetBean init(InputStream aRuleSet) throws Exception {
        // Each pattern below is an element path. addObjectCreate pushes a new bean when the
        // element opens, addSetProperties copies matching attributes, addBeanPropertySetter copies
        // the element's body text into the named property, and addSetNext hands the finished bean
        // to the parent's method when the element closes.
        Digester digester = new Digester();

        digester.setValidating(false);

        digester.addObjectCreate("rule-set", RuleSetBean.class);

        digester.addSetProperties("rule-set");

        digester.addObjectCreate("rule-set/import", ImportBean.class);

        digester.addBeanPropertySetter("rule-set/import", "import");

        digester.addSetNext("rule-set/import", "addImport");

        digester.addObjectCreate("rule-set/application-data",
                ApplicationDataBean.class);

        digester.addSetProperties("rule-set/application-data");

        digester.addBeanPropertySetter("rule-set/application-data", "value");

        digester.addSetNext("rule-set/application-data", "addApplicationData");

        digester.addObjectCreate("rule-set/java:functions", FunctionsBean.class);

        digester.addBeanPropertySetter("rule-set/java:functions",
                "functionDef");

        digester.addSetNext("rule-set/java:functions", "setFunctionDefines");

        digester.addObjectCreate("rule-set/rule", RuleBean.class);

        // The attribute no-loop cannot map to a Java property by its name, so it is mapped to
        // noLoop explicitly; other attributes map to properties of the same name.
        digester.addSetProperties("rule-set/rule", "no-loop", "noLoop");

        // addRule runs when the rule element closes, after its parameters, conditions and
        // consequence are attached, and reorders salience at that point.
        digester.addSetNext("rule-set/rule", "addRule");

        digester.addObjectCreate("rule-set/rule/parameter", ParameterBean.class);

        digester.addSetProperties("rule-set/rule/parameter");

        digester.addObjectCreate("rule-set/rule/parameter/class",
                ClassBean.class);

        digester.addBeanPropertySetter("rule-set/rule/parameter/class",
                "value");

        digester.addSetNext("rule-set/rule/parameter/class",
                "setParameterClass");

        digester.addObjectCreate("rule-set/rule/parameter/class-field",
                ClassFieldBean.class);

        digester.addSetProperties("rule-set/rule/parameter/class-field");

        digester.addBeanPropertySetter("rule-set/rule/parameter/class-field",
                "clazz");

        digester.addSetNext("rule-set/rule/parameter/class-field",
                "setParameterClassField");

        // Registered after the nested class rules but fired only when the parameter element ends,
        // so the type bean is already set when addParam receives the parameter.
        digester.addSetNext("rule-set/rule/parameter", "addParam");

        digester.addObjectCreate("rule-set/rule/java:condition",
                ConditionBean.class);

        digester.addBeanPropertySetter("rule-set/rule/java:condition",
                "condition");

        digester.addSetNext("rule-set/rule/java:condition", "addCondition");

        digester.addObjectCreate("rule-set/rule/java:consequence",
                ConsequenceBean.class);

        digester.addBeanPropertySetter("rule-set/rule/java:consequence",
                "consequence");

        digester.addSetNext("rule-set/rule/java:consequence",
                "setConsequence");

        RuleSetBean ruleSetConfig = (RuleSetBean) digester.parse(aRuleSet);

        return ruleSetConfig;
    }

    /**
     * write(String aTemplete, Writer aWriter)
     *
     * @param aTemplete
     * @param aWriter
     */
    public void write(String aTemplete, Writer aWriter) throws Exception {
        Map context = new HashMap();

        context.put("escapeUtils", new StringEscapeUtils());

        // The template sees this bean as ruleSet and a StringEscapeUtils instance as escapeUtils
        // for escaping text.
        context.put("ruleSet", this);
        
        // Salience is recomputed before rendering, so edits made directly through getRuleList
        // still produce ordered values.
        this.setRulesSalience();

        String strCode = TempleteUtils
                .genCode(aTemplete, context, "gbk");

        aWriter.write(strCode);
        aWriter.flush();
        // The writer is closed here, so callers must not write to it afterwards.
        aWriter.close();
    }

    /**
     * toString()
     *
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                        .append("name", name)
                        .append("description", description)
                        .append("domain", domain)
                        .append("importList", importList)
                        .append("ruleList", ruleList)
                        .append("applicationDataList", applicationDataList)
                        .append("functionDefines", functionDefines).toString();
    }

}
