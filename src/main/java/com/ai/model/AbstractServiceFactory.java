/*
 * Gives subclasses static lookup of a service implementation from ServiceRegistry by class;
 * callers cast the returned Object.
 */
package com.ai.model;

import com.ai.utils.service.ServiceRegistry;

public abstract class AbstractServiceFactory {
    /**
     * 获取指定的类的Service实现
     */
    protected static Object getService(Class aServiceClass)
    {
        return ServiceRegistry.getService(aServiceClass);
    }
}
