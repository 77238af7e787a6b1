/*
 * Data bean for one interceptor element of a service point. ModuleBean.init fills it from the
 * element's attributes, mapping service-id to serviceId and before and after by their own names,
 * and passes it to setInterceptorConfig. Equality depends only on serviceId.
 */
package com.ai.utils.service;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * <p> 表示热插拔模块中服务点拦截器点的配置信息</p>
 */

public class InterceptorBean extends AbstractServiceBean {
    private String serviceId;
    private String before;
    private String after;

    public InterceptorBean() {
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String aServiceId) {
        this.serviceId = aServiceId;
    }

    public String getAfter() {
        return after;
    }

    public void setAfter(String aAfter) {
        this.after = aAfter;
    }

    public String getBefore() {
        return before;
    }

    public void setBefore(String aBefore) {
        this.before = aBefore;
    }

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("serviceId", serviceId)
            .append("before", before)
            .append("after", after)
            .toString();
    }

    /**
     * Two beans are equal when their serviceIds are equal strings or both null; one null and one
     * set gives false. Before and after take no part, so beans that differ only there compare
     * equal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof InterceptorBean)) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if ((((InterceptorBean)obj).getServiceId() != null) &&
            (this.serviceId != null)) {
            return ((InterceptorBean)obj).getServiceId().equals(this.serviceId);
        } else if (((InterceptorBean)obj).getServiceId() == this.serviceId) {
            return true;
        }

        return false;
    }
}
