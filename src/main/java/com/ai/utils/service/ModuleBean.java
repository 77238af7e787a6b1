/*
 * Holds one parsed module descriptor: id, version, sub-module references, service points and a map
 * of application defaults. The static init method wires a Commons Digester rule set to an XML
 * stream. It creates a ModuleBean for the root module element and attaches SubModuleBean,
 * ServicePointBean and per-service-point create-instance, interceptor and invoke-factory beans
 * through the add and set methods here and on ServicePointBean. write then passes the bean to a
 * template under the name module with encoding gb18030, and writes the result to a caller-supplied
 * Writer, which it closes.
 */
package com.ai.utils.service;

import com.ai.utils.TempleteUtils;

import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.digester.Digester;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ModuleBean extends AbstractServiceBean {
    private String id;
    private String version;
    /**
     * Both lists keep insertion order, which is document order when filled by init, and both allow
     * duplicates.
     */
    private List subModuleList = new ArrayList();
    private List servicePointList = new ArrayList();
    /**
     * Keys are contribution symbols; a repeated symbol overwrites the earlier value.
     */
    private Map defaultValue = new HashMap();

    public ModuleBean() {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String aId) {
        this.id = aId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String aVersion) {
        this.version = aVersion;
    }

    /**
     * Called by the Digester for each module/sub-module element once that element ends.
     */
    public void addSubModle(SubModuleBean aSubModle) {
        this.subModuleList.add(aSubModle);
    }

    public void removeSubModle(SubModuleBean aSubModle) {
        this.subModuleList.remove(aSubModle);
    }

    /**
     * Matches a sub-module whose descriptor, cut before the first .xml, equals the given module's
     * id. For example, descriptor order.xml matches id order, while a descriptor without .xml is
     * compared whole. Only the first match is removed.
     */
    public void removeSubModle(ModuleBean aSubModle) {
        Iterator iter = this.subModuleList.iterator();

        while (iter.hasNext()) {
            SubModuleBean element = ((SubModuleBean)iter.next());

            if (StringUtils.substringBefore(element.getDescriptor(), ".xml")
                               .equals(aSubModle.getId())) {
                // The list is changed directly rather than through the iterator, so the loop must
                // break at once; another next() call would throw ConcurrentModificationException.
                this.subModuleList.remove(element);

                break;
            }
        }
    }

    /**
     * Builds a fresh array on each call, so changing the array leaves the module's list untouched;
     * every element must be a SubModuleBean.
     */
    public SubModuleBean[] getSubModleList() {
        return (SubModuleBean[])subModuleList.toArray(new SubModuleBean[0]);
    }

    public void addServicePoint(ServicePointBean aServicePoint) {
        this.servicePointList.add(aServicePoint);
    }

    public void removeServicePoint(ServicePointBean aServicePoint) {
        this.servicePointList.remove(aServicePoint);
    }

    public ServicePointBean[] getServicePointList() {
        return (ServicePointBean[])servicePointList.toArray(new ServicePointBean[0]);
    }

    public void setApplicationDefault(String aKey, String aValue) {
        this.defaultValue.put(aKey, aValue);
    }

    /**
     * Returns null for a symbol that was never set.
     */
    public String getApplicationDefault(String aKey) {
        return (String)this.defaultValue.get(aKey);
    }

    /**
     * Validation is off, so no DTD or schema check is made, and elements that match no rule are
     * ignored.
     */
    public static ModuleBean init(InputStream aModuleConfig) throws Exception {
        Digester digester = new Digester();
        digester.setValidating(false);

        digester.addObjectCreate("module", ModuleBean.class);
        // The module element's body text goes to the doc property, and its attributes go to
        // properties of the same name.
        digester.addBeanPropertySetter("module",
                                       "doc");
        digester.addSetProperties("module");
        // Each default element calls setApplicationDefault with its symbol attribute as key and
        // its value attribute as value.
        digester.addCallMethod("module/contribution/default",
                               "setApplicationDefault", 2);
        digester.addCallParam("module/contribution/default", 0, "symbol");
        digester.addCallParam("module/contribution/default", 1, "value");

        digester.addObjectCreate("module/sub-module", SubModuleBean.class);
        digester.addSetProperties("module/sub-module");
        digester.addSetNext("module/sub-module", "addSubModle");

        digester.addObjectCreate("module/service-point", ServicePointBean.class);
        digester.addBeanPropertySetter("module/service-point",
                                       "doc");
        digester.addSetProperties("module/service-point");

        digester.addObjectCreate("module/service-point/create-instance",
                                 CreateInstanceBean.class);
        digester.addSetProperties("module/service-point/create-instance");
        // Maps the class attribute to the className property; other attributes go to properties of
        // the same name through the rule above.
        digester.addSetProperties("module/service-point/create-instance",
                                  "class", "className");
        digester.addSetNext("module/service-point/create-instance",
                            "setCreateInstanceConfig");

        digester.addObjectCreate("module/service-point/interceptor",
                                 InterceptorBean.class);
        digester.addSetProperties("module/service-point/interceptor");
        digester.addSetProperties("module/service-point/interceptor",
                                  "service-id", "serviceId");
        digester.addSetNext("module/service-point/interceptor",
                            "setInterceptorConfig");
        // Attaches the finished service point to the module when its element ends. The
        // invoke-factory rules below still apply to it, because Digester matches rules by element
        // path, not by the order they are registered.
        digester.addSetNext("module/service-point", "addServicePoint");

        digester.addObjectCreate("module/service-point/invoke-factory",
                                 EJBInvokeFactoryBean.class);
        digester.addSetProperties("module/service-point/invoke-factory",
                                  "service-id", "serviceId");
        // The construct element creates no object, so these attributes land on the
        // EJBInvokeFactoryBean still on top of the Digester stack.
        digester.addSetProperties("module/service-point/invoke-factory/construct",
                                  "jndi-name", "jndiName");
        digester.addSetProperties("module/service-point/invoke-factory/construct",
                                  "home-interface", "homeInterface");
        digester.addSetProperties("module/service-point/invoke-factory/construct",
                                  "name-lookup-service-id", "lookupServiceId");
        digester.addSetNext("module/service-point/invoke-factory",
                            "setInvokeFactoryConfig");

        // The parse result is the object created for the root module element.
        ModuleBean moduleConfig = (ModuleBean)digester.parse(aModuleConfig);

        return moduleConfig;
    }

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                   .append("id", id).append("version", version)
                   .append("subModuleList", subModuleList)
                   .append("servicePointList", servicePointList)
                   .append("defaultValue", defaultValue).toString();
    }

    /**
     * Returns the map's live key view, so removing a key through it also removes that default.
     */
    public Set getApplicationDefaultKeys() {
        return this.defaultValue.keySet();
    }

    /**
     * The writer is flushed and closed here, so the caller must not write to it afterwards.
     */
    public void write(String aTemplete, Writer aWriter)
               throws Exception {
        Map context = new HashMap();
        context.put("module", this);

        String strCode = TempleteUtils.genCode(aTemplete, context, "gb18030");
        aWriter.write(strCode);
        aWriter.flush();
        aWriter.close();
    }
}
