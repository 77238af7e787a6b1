/*
 * Holds the path of one sub-module's descriptor file as a string, with a toString for logs; the
 * descriptor is not loaded here.
 */
package com.ai.utils.service;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * <p> 表示热插拔模块中子模块的配置信息 </p>
 */
public class SubModuleBean {
    // 子模块描述文件
    private String descriptor;

    public SubModuleBean() {
    }

    public String getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(String aDescriptor) {
        this.descriptor = aDescriptor;
    }

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("descriptor", descriptor)
            .toString();
    }
}
