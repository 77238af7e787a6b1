/*
 * Keeps one shared HiveMind Registry in a static volatile field and hands out services from it.
 * Each public buildRegistry overload builds a registry and replaces the shared one, whether from a
 * file path, from URLs, or through HiveMind's default construction. The protected array overload
 * only builds and returns a registry, always adding the classpath META-INF/hivemodule.xml provider
 * before the custom ones. Both getService methods build the default registry on first use if none
 * has been set, then check that the service exists. If the service is absent or null, they log the
 * failure and throw IllegalArgumentException.
 */
package com.ai.utils.service;

import java.net.URL;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hivemind.ClassResolver;
import org.apache.hivemind.ModuleDescriptorProvider;
import org.apache.hivemind.Registry;
import org.apache.hivemind.impl.DefaultClassResolver;
import org.apache.hivemind.impl.RegistryBuilder;
import org.apache.hivemind.impl.XmlModuleDescriptorProvider;
import org.apache.hivemind.util.FileResource;
import org.apache.hivemind.util.URLResource;

/**
 * <p> </p>载入所有服务对象, 通过容器管理服务对象
 */

public class ServiceRegistry {
    private static final Log logger = LogFactory.getLog(ServiceRegistry.class);
    /**
     * Volatile, so the double-checked null test in getService sees a fully built registry assigned
     * by another thread. It stays null until a buildRegistry overload or the first getService call
     * sets it.
     */
    private static volatile Registry serviceRegistry;

    protected ServiceRegistry() {
        super();
    }

    /**
     * fileName is read as a file-system path through FileResource, not as a classpath resource;
     * the default descriptors are still loaded alongside it by the array overload.
     */
    public static Registry buildRegistry(String fileName) {
        ClassResolver resolver = new DefaultClassResolver();

        ModuleDescriptorProvider provider = new XmlModuleDescriptorProvider(resolver,
        	new FileResource(fileName));
        ModuleDescriptorProvider[] tProviderArray = new ModuleDescriptorProvider[] { provider };       
        serviceRegistry = buildRegistry(tProviderArray);
        
        return serviceRegistry;
    }

    /**
     * Leaves the shared field alone; the public callers assign the result. An empty array yields a
     * registry with only the default descriptors, and a null array throws NullPointerException at
     * length.
     */
    protected static Registry buildRegistry(
        ModuleDescriptorProvider[] aCustomProvider) {
        ClassResolver resolver = new DefaultClassResolver();
        RegistryBuilder builder = new RegistryBuilder();

        // 加载默认的配置 META-INF/hivemodule.xml
        builder.addModuleDescriptorProvider(new XmlModuleDescriptorProvider(resolver));

        for (int i = 0; i < aCustomProvider.length; i++) {
            ModuleDescriptorProvider provider = aCustomProvider[i];
            builder.addModuleDescriptorProvider(provider);
        }

        return builder.constructRegistry(Locale.getDefault());
    }

    /**
     * Uses HiveMind's own default construction with no custom providers and replaces the shared
     * registry.
     */
    public static Registry buildRegistry() {    	
        serviceRegistry = RegistryBuilder.constructDefaultRegistry();

        return serviceRegistry;
    }

    //用户可以自己指定XML URL.例如:file:/tmp/hivemodule.xml
    public static Registry buildRegistry(URL[] resourceUrlArray) {
        // Builds one provider per URL, in array order, all sharing one DefaultClassResolver.
        ModuleDescriptorProvider[] providerArray = new ModuleDescriptorProvider[resourceUrlArray.length];
        ClassResolver resolver = new DefaultClassResolver();

        for (int i = 0; i < resourceUrlArray.length; i++) {
            URL url = resourceUrlArray[i];
            providerArray[i] = new XmlModuleDescriptorProvider(resolver,
                    new URLResource(url));
        }

        serviceRegistry = buildRegistry(providerArray);

        return serviceRegistry;
    }

    /**
     * Same as the URL overload, except that the caller's resolver is given to every provider
     * instead of a new DefaultClassResolver.
     */
    public static Registry buildRegistry(ClassResolver aClassResolver,
        URL[] resourceUrlArray) {
        ModuleDescriptorProvider[] providerArray = new ModuleDescriptorProvider[resourceUrlArray.length];

        for (int i = 0; i < resourceUrlArray.length; i++) {
            URL url = resourceUrlArray[i];
            providerArray[i] = new XmlModuleDescriptorProvider(aClassResolver,
                    new URLResource(url));
        }

        serviceRegistry = buildRegistry(providerArray);

        return serviceRegistry;
    }

    /**
     * May return null if no registry has been built yet; unlike getService, it never builds one.
     */
    public static Registry getServiceRegistry() {
        return serviceRegistry;
    }

    /**
     * 通过服务接口获取服务对象
     *
     * @param aServiceInterface 服务实现的接口
     * @return 服务对象,如果不存在服务对象,则抛出异常
     */
    public static Object getService(Class aServiceInterface) {
        // Double-checked locking: the outer test skips the lock once a registry exists, and the
        // inner test stops two threads that both saw null from each building a registry.
        if (serviceRegistry == null) {
            synchronized (ServiceRegistry.class) {
                if (serviceRegistry == null) {
                    buildRegistry();
                }
            }
        }

        // Checked before fetching, so a missing service is logged and reported as
        // IllegalArgumentException instead of relying on the registry's own failure.
        if (serviceRegistry.containsService(aServiceInterface) == false) {
            logger.error(new StringBuffer("服务 [").append(aServiceInterface)
                                                   .append(" -- ")
                                                   .append(aServiceInterface)
                                                   .append("] 不存在").toString());
            throw new IllegalArgumentException(new StringBuffer("服务 [").append(aServiceInterface)
                                                  .append(" -- ")
                                                  .append(aServiceInterface)
                                                  .append("] 不存在").toString());
        }

        Object service = serviceRegistry.getService(aServiceInterface);

        // A second guard for a registry that reports the service but yields null, so callers never
        // receive null.
        if (service == null) {
            logger.error(new StringBuffer("服务 [").append(aServiceInterface)
                                                   .append(" -- ")
                                                   .append(aServiceInterface)
                                                   .append("] 不存在").toString());
            throw new IllegalArgumentException(new StringBuffer("服务 [").append(aServiceInterface)
                                                  .append(" -- ")
                                                  .append(aServiceInterface)
                                                  .append("] 不存在").toString());
        }
        return service;
    }

    /**
     * 通过服务id获取服务对象,服务对象必须实现特定接口.
     *
     * @param aServiceId 服务id
     * @param aServiceInterface 服务实现的接口
     *
     * @return 服务对象,如果不存在服务对象,则抛出异常
     *
     */
    public static Object getService(String aServiceId, Class aServiceInterface) {
        // Same lazy default build as the interface-only lookup.
        if (serviceRegistry == null) {
            synchronized (ServiceRegistry.class) {
                if (serviceRegistry == null) {
                    buildRegistry();
                }
            }
        }

        // Both the id and the interface are passed, so the check is made against that pair rather
        // than the id alone.
        if (serviceRegistry.containsService(aServiceId, aServiceInterface) == false) {
            logger.error(new StringBuffer("服务 [").append(aServiceId)
                                                   .append(" -- ")
                                                   .append(aServiceInterface)
                                                   .append("] 不存在").toString());
            throw new IllegalArgumentException(new StringBuffer("服务 [").append(aServiceId)
                                                  .append(" -- ")
                                                  .append(aServiceInterface)
                                                  .append("] 不存在").toString());
        }

        Object service = serviceRegistry.getService(aServiceId,
                aServiceInterface);

        // As in the interface-only lookup, a null result is turned into a logged
        // IllegalArgumentException.
        if (service == null) {
            logger.error(new StringBuffer("服务 [").append(aServiceId)
                                                   .append(" -- ")
                                                   .append(aServiceInterface)
                                                   .append("] 不存在").toString());
            throw new IllegalArgumentException(new StringBuffer("服务 [").append(aServiceId)
                                                  .append(" -- ")
                                                  .append(aServiceInterface)
                                                  .append("] 不存在").toString());
        }

        return service;
    }
}
