/*
 * Manages one Torque transaction per context chain: the first begin on a context opens a
 * connection and marks that context as owner, later begins reuse it, and only the owner's commit
 * or rollback ends it. Each state change casts the context to AbstractTransactionChainContext.
 */
package com.ai.model;

import java.math.BigDecimal;
import java.sql.Connection;

import org.apache.log4j.Logger;
import org.apache.torque.Torque;
import org.apache.torque.util.Transaction;

public class TransactionUtils {

    private static final Logger logger = Logger.getLogger(TransactionUtils.class);

    public static Connection beginTransaction(String aDatabase, ITransactionChainContext aContext)
            throws Exception
    {
        Connection conn = aContext.getTransaction();
        // A non-null connection means a transaction is already running on this context, so it is
        // joined and none of the context's state changes.
        if (conn == null) {
            // Torque opens a connection for the named database. The id is the current time in
            // milliseconds as a BigDecimal, e.g. 1500 ms gives 1500. The casts throw
            // ClassCastException for any other context type.
            conn = Transaction.begin(aDatabase);
            ((AbstractTransactionChainContext) aContext).setTransactionId(
                    BigDecimal.valueOf(System.currentTimeMillis()));
            ((AbstractTransactionChainContext) aContext).setTransaction(conn);
            ((AbstractTransactionChainContext) aContext).setNeedCommit(true);
            if (logger.isDebugEnabled()) {
                logger.debug("启动事务");
            }
        }
        else if (logger.isDebugEnabled()) {
            logger.debug("加入事务");
        }
        return conn;
    }

    public static Connection beginTransaction(ITransactionChainContext aContext)
            throws Exception
    {
        return beginTransaction(Torque.getDefaultDB(),aContext);
    }

    public static Connection getCurrentTransaction(ITransactionChainContext aContext)
            throws Exception
    {
        Connection conn = aContext.getTransaction();
        // Unlike beginTransaction this never opens a connection; it returns null when none is
        // running.
        if (conn == null) {
            logger.debug("上下文中不存在事务");
        }
        else if (logger.isDebugEnabled()) {
            logger.debug("加入事务");
        }
        return conn;
    }

    public static void commitTransaction(ITransactionChainContext aContext)
            throws Exception
    {
        Connection conn = aContext.getTransaction();
        if (conn != null) {
            // A null connection or a joined context, with needCommit false, makes this a no-op.
            // The owner drops the released connection, so its next begin opens a new one.
            if (aContext.isNeedCommit() == true) {
                ((AbstractTransactionChainContext) aContext).setTransaction(null);
                commitTransaction(conn);
            }
        }
    }

    public static void rollBackTransaction(ITransactionChainContext aContext)
    {
        Connection conn = aContext.getTransaction();
        if (conn != null) {
            // Same ownership check as commit: a joined context leaves the shared connection open
            // for its owner.
            if (aContext.isNeedCommit() == true) {
                ((AbstractTransactionChainContext) aContext).setTransaction(null);
                rollBackTransaction(conn);
            }
        }
    }

    private static void commitTransaction(Connection aConn)
            throws Exception
    {
        // Torque commits the work and releases the connection; its exceptions propagate to the
        // caller.
        Transaction.commit(aConn);
        if (logger.isDebugEnabled()) {
            logger.debug("提交事务");
        }
    }

    private static void rollBackTransaction(Connection aConn)
    {
        // Torque's safeRollback does not throw, which is why this method and the public rollback
        // declare no exception.
        Transaction.safeRollback(aConn);
        if (logger.isDebugEnabled()) {
            logger.debug("回滚事务");
        }
    }

}
