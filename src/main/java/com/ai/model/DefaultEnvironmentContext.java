/*
 * Environment context carrying a user object with the transaction state; a child built from a
 * parent copies its map entries and shares its connection.
 */
package com.ai.model;

import java.util.Map;

public class DefaultEnvironmentContext extends AbstractTransactionChainContext
        implements IEnvironmentContext
{

    private Object userInfo;

    public DefaultEnvironmentContext(Object aContextId) {
    }

    /**
     * 复制父上下文的内容并加入其事务, 提交由父上下文负责
     */
    public DefaultEnvironmentContext(IEnvironmentContext aParentEnv) {
        if (aParentEnv != null) {
            if (aParentEnv instanceof Map) {
                super.putAll(aParentEnv);
                // With no parent connection the child keeps a null connection and needCommit
                // false, so its first begin opens and owns a new one.
                if (aParentEnv.getTransaction() != null) {
                    super.setTransaction(aParentEnv.getTransaction());
                    super.setNeedCommit(false);
                }
            }
        }
    }

    public Object getUserInfo()     {
        return userInfo;
    }

    public void setUserInfo(Object userInfo)    {
        this.userInfo = userInfo;
    }
}
