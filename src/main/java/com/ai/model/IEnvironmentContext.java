/*
 * Transaction chain context that also carries an untyped user-info object.
 */
package com.ai.model;

public interface IEnvironmentContext extends ITransactionChainContext {
    Object getUserInfo();
    public void setUserInfo(Object userInfo);
}
