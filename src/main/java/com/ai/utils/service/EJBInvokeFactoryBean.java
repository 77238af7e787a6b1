/*
 * Data bean for one invoke-factory element of a service point. ModuleBean.init fills serviceId
 * from the element's service-id attribute, and jndiName, homeInterface and lookupServiceId from
 * the attributes of its construct child, then passes the bean to the service point through
 * setInvokeFactoryConfig. toString prints all four fields, one per line.
 */
package com.ai.utils.service;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * <p> 表示热插拔模块中的服务调用点的配置信息 </p>
 */
public class EJBInvokeFactoryBean extends AbstractServiceBean {
    // 服务名称
    private String serviceId;
    // JNDI名字
    private String jndiName;
    // 本地接口
    private String homeInterface;
    /**
     * Set from the name-lookup-service-id attribute; it holds a service id string, not a JNDI
     * name.
     */
    private String lookupServiceId;
    public EJBInvokeFactoryBean() {
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getHomeInterface() {
        return homeInterface;
    }

    public void setHomeInterface(String homeInterface) {
        this.homeInterface = homeInterface;
    }

    public String getJndiName() {
        return jndiName;
    }

    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }

    public String getLookupServiceId() {
        return lookupServiceId;
    }

    public void setLookupServiceId(String lookupServiceId) {
        this.lookupServiceId = lookupServiceId;
    }
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("serviceId", serviceId)
            .append("homeInterface", homeInterface)
            .append("jndiName", jndiName)
            .append("lookupServiceId", lookupServiceId)
            .toString();
    }

}
