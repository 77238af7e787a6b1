/*
 * Holds one copier's id and its copy entries. addCopy appends to the list, and getCopyList hands
 * back that same list rather than a copy.
 */
package com.ai.utils.copier.config;

import java.util.LinkedList;
import java.util.List;

/**
 * 同步复制配置项, 对应配置文件中的copier节点
 */
public class CopierBean {

    //同步复制标识
    private String id;

    //复制件列表
    private List copyList = new LinkedList();

    public String getId() {
        return id;
    }

    public void setId(String aId) {
        this.id = aId;
    }

    /**
     * 添加复制件
     * @param aCopy 复制件
     */
    public void addCopy(CopyBean aCopy) {
        copyList.add(aCopy);
    }

    /**
     * 获得复制件列表, in file order
     */
    public List getCopyList() {
        return copyList;
    }
}
