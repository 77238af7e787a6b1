/*
 * Base for chain commands that work on a connection handed in from outside; setTransaction logs it
 * at debug level and stores it in the protected field subclasses use.
 */
package com.ai.model;

import com.ai.utils.chain.AbstractSmartCommand;

import java.sql.Connection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractTransactionCommand extends AbstractSmartCommand {

    private static final Log logger = LogFactory.getLog(AbstractTransactionCommand.class);
    protected Connection transaction;

    public final void setTransaction(Connection transaction) {
        if (logger.isDebugEnabled()) {
            logger.debug("取得事务连接["+transaction+"]");
        }
        this.transaction = transaction;
    }
}
