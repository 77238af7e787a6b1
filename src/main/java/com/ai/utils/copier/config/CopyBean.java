/*
 * Plain holder of one source and target pair; it does no matching itself, so "*" is just a string
 * here for its reader to handle.
 */
package com.ai.utils.copier.config;

/**
 * 同步复制件, 对应配置文件中的copy节点: 源属性和目标属性, "*" 表示全部
 */
public class CopyBean {

    private String source;

    private String target;

    public String getSource() {
        return source;
    }

    public void setSource(String aSource) {
        this.source = aSource;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String aTarget) {
        this.target = aTarget;
    }
}
