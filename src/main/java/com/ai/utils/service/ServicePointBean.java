/*
 * Bundles one service point's id, interface name and three optional settings: instance creation,
 * interceptor and EJB invoke factory. It also inherits the doc text. Each setting is a separate
 * bean with its own setter, so any of them can be null when it was not configured.
 */
package com.ai.utils.service;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * <p> 表示热插拔模块中服务点的配置信息 </p>
 */
public class ServicePointBean extends AbstractServiceBean {
    // 服务点标识
    private String id;
    // 服务接口, set from the interface attribute
    private String interfaceName;
    private CreateInstanceBean createInstanceConfig;
    private InterceptorBean interceptorConfig;
    private EJBInvokeFactoryBean invokeFactoryConfig;

    public ServicePointBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String aId) {
        this.id = aId;
    }

    /**
     * The property is named "interface" through this getter and setter pair while the field is
     * interfaceName, because interface is a Java keyword.
     */
    public String getInterface() {
        return interfaceName;
    }

    public void setInterface(String aInterface) {
        this.interfaceName = aInterface;
    }

    public CreateInstanceBean getCreateInstanceConfig() {
        return createInstanceConfig;
    }

    public void setCreateInstanceConfig(CreateInstanceBean aCreateInstance) {
        this.createInstanceConfig = aCreateInstance;
    }

    public InterceptorBean getInterceptorConfig() {
        return interceptorConfig;
    }

    public void setInterceptorConfig(InterceptorBean aInterceptor) {
        this.interceptorConfig = aInterceptor;
    }

    public EJBInvokeFactoryBean getInvokeFactoryConfig() {
        return invokeFactoryConfig;
    }

    public void setInvokeFactoryConfig(EJBInvokeFactoryBean aInvokeFactory) {
        this.invokeFactoryConfig = aInvokeFactory;
    }

    /**
     * Nests each setting bean's own toString and prints "interface" under the property name; the
     * inherited doc text is not printed.
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("id", id)
            .append("interface", interfaceName)
            .append("createInstanceConfig", createInstanceConfig)
            .append("interceptorConfig", interceptorConfig)
            .append("invokeFactoryConfig", invokeFactoryConfig)
            .toString();
    }
}
