/*
 * Chain context that keeps, besides its map entries, the transaction state TransactionUtils reads
 * and writes: the open connection, an id set when a transaction starts, and whether this context
 * owns it.
 */
package com.ai.model;

import java.sql.Connection;

import org.apache.commons.chain.impl.ContextBase;

public abstract class AbstractTransactionChainContext extends ContextBase
implements ITransactionChainContext
{

    private Connection transaction = null;
    private Object transactionId = null;
    /**
     * True only on the context that started the transaction; commit and rollback do nothing
     * otherwise.
     */
    private boolean needCommit = false;

    public Connection getTransaction() {
        return transaction;
    }

    public void setTransaction(Connection aTransaction) {
        transaction = aTransaction;
    }

    public boolean isNeedCommit() {
        return needCommit;
    }

    public void setNeedCommit(boolean needCommit) {
        this.needCommit = needCommit;
    }

    public Object getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Object transactionId) {
        this.transactionId = transactionId;
    }

}
