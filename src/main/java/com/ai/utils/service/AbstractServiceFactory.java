/*
 * Package-private final class whose static getService passes the requested class straight to
 * ServiceRegistry.getService.
 */
package com.ai.utils.service;

/**
 * 服务工厂，通过服务注册表统一获取服务
 */
final class AbstractServiceFactory {
    public AbstractServiceFactory() {
    }

    protected static Object getService(Class aServiceClass){
        return ServiceRegistry.getService(aServiceClass);
    }
}
