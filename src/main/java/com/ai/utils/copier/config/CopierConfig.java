/*
 * Builds an in-memory model of a copier XML document with Commons Digester and looks entries up by
 * id. The root element becomes a CopierConfig, each copier child becomes a CopierBean added
 * through addCopier, and each nested copy becomes a CopyBean handed to its enclosing copier;
 * getCopier then searches the resulting list.
 */
package com.ai.utils.copier.config;

import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.digester.Digester;

/**
 * 同步复制配置文件解析类
 */
public class CopierConfig {

    //复制操作项列表
    private List copierList = new LinkedList();

    /**
     * 解析同步复制配置文件
     *
     * @param aConfigFile 配置文件输入流
     * @return 返回配置 Bean
     * @throws Exception 解析异常
     */
    public static CopierConfig parse(InputStream aConfigFile) throws Exception {
        Digester digester = new Digester();
        digester.setValidating(false);

        //复制操作定义
        digester.addObjectCreate("copiers", CopierConfig.class);

        //同步复制信息
        digester.addObjectCreate("copiers/copier", CopierBean.class);
        // XML attributes of a copier element are copied onto same-named bean properties, so the id
        // attribute fills the value getId returns.
        digester.addSetProperties("copiers/copier");
        digester.addSetNext("copiers/copier", "addCopier");

        //同步复制件
        digester.addObjectCreate("copiers/copier/copy", CopyBean.class);
        digester.addSetProperties("copiers/copier/copy");
        digester.addSetNext("copiers/copier/copy", "addCopy");

        return (CopierConfig) digester.parse(aConfigFile);
    }

    /**
     * 获得同步配置列表
     *
     * @return 返回同步配置列表
     */
    public List getCopierList() {
        return copierList;
    }

    /**
     * 添加同步配置
     * @param aCopier 同步配置
     */
    public void addCopier(CopierBean aCopier) {
        copierList.add(aCopier);
    }

    /**
     * 获取同步配置
     * @param aCopierId 同步类型
     * @return 同步配置
     */
    public CopierBean getCopier(String aCopierId) {
        CopierBean copier = null;
        for (Iterator iter = copierList.iterator(); iter.hasNext();) {
            CopierBean tempCopier = (CopierBean) iter.next();
            // The first match wins, so a repeated id hides later copiers; with no match null is
            // returned.
            if (tempCopier.getId().equals(aCopierId)) {
                copier = tempCopier;
                break;
            }
        }
        return copier;
    }
}
