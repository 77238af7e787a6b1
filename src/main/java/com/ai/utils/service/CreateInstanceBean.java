/*
 * Holds the implementation class name and instance model strings for creating one service point;
 * neither value is checked or loaded here.
 */
package com.ai.utils.service;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * <p> 表示热插拔模块中服务点实例创建的配置信息 </p>
 */
public class CreateInstanceBean {
    // 实现类, ModuleBean.init copies the class attribute here
    private String className;
    // 实例模型
    private String model;

    public CreateInstanceBean() {
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String aClassName) {
        this.className = aClassName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String aModel) {
        this.model = aModel;
    }

    /**
     * Prints both fields in multi-line style; an unset field shows as <null>.
     */
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
            .append("className", className)
            .append("model", model)
            .toString();
    }
}
