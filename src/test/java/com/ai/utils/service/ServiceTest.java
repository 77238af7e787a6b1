/*
 * Builds the service registry from svc.xml in several ways and checks that each one yields a
 * started, configured Svc. Svc is looked up by interface, by service id and through an
 * AbstractServiceFactory subclass, and unknown interfaces must throw IllegalArgumentException. A
 * module descriptor is also parsed into ModuleBean, edited and written back through a template.
 */
package com.ai.utils.service;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.net.URL;
import org.apache.hivemind.impl.DefaultClassResolver;
import org.junit.Test;

public class ServiceTest {
    static final String DIR = "src/test/resources/service/";

    public interface Svc {
        String getConfigFile();
        String getLoadType();
        boolean isStarted();
    }

    /**
     * getConfigFile and getLoadType come from AbstractConfigableServiceImpl; started shows that
     * the registry called initializeService.
     */
    public static class SvcImpl extends AbstractConfigableServiceImpl implements Svc {
        private boolean started;
        public void initializeService() { started = true; }
        public boolean isStarted() { return started; }
    }

    /**
     * Only widens access to the inherited static getService.
     */
    static class Factory extends com.ai.model.AbstractServiceFactory {
        static Object get(Class c) { return getService(c); }
    }

    /**
     * svc.cfg and filepath are the values svc.xml gives the service.
     */
    private static void check(Object o) {
        Svc s = (Svc) o;
        assertTrue(s.isStarted());
        assertEquals("svc.cfg", s.getConfigFile());
        assertEquals("filepath", s.getLoadType());
    }

    @Test
    public void registryBuildsFromEachSource() throws Exception {
        URL[] urls = { new File(DIR + "svc.xml").toURI().toURL() };
        // A build also becomes the current registry that the static lookups use.
        assertSame(ServiceRegistry.buildRegistry(DIR + "svc.xml"), ServiceRegistry.getServiceRegistry());
        check(ServiceRegistry.getService(Svc.class));
        ServiceRegistry.buildRegistry(urls);
        check(ServiceRegistry.getService("com.ai.test.service.Svc", Svc.class));
        ServiceRegistry.buildRegistry(new DefaultClassResolver(), urls);
        check(Factory.get(Svc.class));
        assertFalse(ServiceRegistry.buildRegistry().containsService(Svc.class));
    }

    @Test
    public void unknownServiceThrows() {
        ServiceRegistry.buildRegistry(DIR + "svc.xml");
        // The second call has a real service id but the wrong interface, and must still throw.
        Runnable[] calls = {
            () -> ServiceRegistry.getService(Runnable.class),
            () -> ServiceRegistry.getService("com.ai.test.service.Svc", Runnable.class),
            () -> Factory.get(Runnable.class) };
        for (Runnable r : calls) {
            try {
                r.run();
                // fail throws AssertionError, which the catch does not take, so a lookup that
                // returns fails the test.
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void moduleBeanParsesEditsAndWrites() throws Exception {
        ModuleBean m = ModuleBean.init(new FileInputStream(DIR + "module.xml"));
        assertEquals("Billing", m.getDoc());
        assertEquals("h2", m.getApplicationDefault("db"));
        assertNull(m.getApplicationDefault("x"));
        ServicePointBean[] sp = m.getServicePointList();
        assertEquals("Sums", sp[0].getDoc());
        assertEquals("pooled", sp[0].getCreateInstanceConfig().getModel());
        assertEquals("*", sp[0].getInterceptorConfig().getBefore());
        assertEquals("x", sp[0].getInterceptorConfig().getAfter());
        EJBInvokeFactoryBean f = sp[1].getInvokeFactoryConfig();
        assertEquals("hivemind.lib.EJBProxyFactory", f.getServiceId());
        assertEquals("a.RemoteHome", f.getHomeInterface());
        assertEquals("a.Lookup", f.getLookupServiceId());
        SubModuleBean audit = m.getSubModleList()[1];
        ModuleBean billing = new ModuleBean();
        billing.setId("billing");
        // Removal matches by id: a new ModuleBean with id billing removes the listed submodule of
        // that id.
        m.removeSubModle(billing);
        assertArrayEquals(new SubModuleBean[] { audit }, m.getSubModleList());
        m.removeSubModle(audit);
        // Removing the last one leaves an empty array, not null.
        assertEquals(0, m.getSubModleList().length);
        StringWriter w = new StringWriter();
        m.write(DIR + "module.vm", w);
        assertEquals("billing.main 1.0.0 db=h2\nCalc:a.Calc:a.CalcImpl:hivemind.LoggingInterceptor:\n"
            + "Remote:a.Remote:::ejb/Remote\n", w.toString());
    }
}
