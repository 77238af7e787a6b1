/*
 * Base for business services that run their work in a transaction carried by an
 * ITransactionChainContext. Each protected method passes the context to TransactionUtils. A
 * service begins, uses the returned connection, then commits or rolls back through the same
 * context.
 */
package com.ai.model;

import java.sql.Connection;

import org.apache.torque.Torque;

/**
 * 业务逻辑层基类 提供了事务操作的通用方法
 */
public abstract class AbstractBusinessService {

    /**
     * 获取数据库实例的名字
     */
    protected String getDatabase()
    {
        return Torque.getDefaultDB();
    }

    /**
     * 根据上下文开始事务
     */
    protected Connection beginTransaction(ITransactionChainContext aContext)
            throws Exception
    {
        // Overriding getDatabase changes where a new transaction opens; a context already holding
        // a connection ignores it.
        return TransactionUtils.beginTransaction(this.getDatabase(), aContext);
    }

    /**
     * 获取当前事务
     */
    protected Connection getCurrentTransaction(ITransactionChainContext aContext)
            throws Exception
    {
        return TransactionUtils.getCurrentTransaction(aContext);
    }

    /**
     * 根据上下文提交事务.
     * 只有开始事务的上下文才可以提交事务
     */
    protected void commitTransaction(ITransactionChainContext aContext)
            throws Exception
    {
        TransactionUtils.commitTransaction(aContext);
    }

    /**
     * 根据上下文回滚事务
     * 只有开始事务的上下文才可以回滚事务
     */
    protected void rollBackTransaction(ITransactionChainContext aContext)
    {
        TransactionUtils.rollBackTransaction(aContext);
    }

}
