/*
 * Map-based chain context exposing the connection, transaction id and ownership flag that
 * TransactionUtils reads.
 */
package com.ai.model;

import java.sql.Connection;
import java.util.Map;

public interface ITransactionChainContext extends Map
{
    public Connection getTransaction();
    public Object getTransactionId();
    public boolean isNeedCommit();
}
