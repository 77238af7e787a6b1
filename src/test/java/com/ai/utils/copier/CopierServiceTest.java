/*
 * Copies properties between maps, beans and commons-configuration objects by named copier
 * definitions. The copier "n" maps the source's name to the target's label and copies nothing
 * else, while "all" copies every property present in the source into the target. The registry
 * service is used for most cases, and one implementation loads its copiers from a file path.
 * BigDecimalConverter is checked both through ConvertUtils and directly.
 */
package com.ai.utils.copier;

import static org.junit.Assert.*;

import com.ai.utils.service.ServiceRegistry;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.Test;

public class CopierServiceTest {
    public static class B {
        /**
         * All three properties are strings, so copies between B and maps need no conversion.
         */
        private String name, label, amt;
        public String getName() { return name; }
        public void setName(String v) { name = v; }
        public String getLabel() { return label; }
        public void setLabel(String v) { label = v; }
        public String getAmt() { return amt; }
        public void setAmt(String v) { amt = v; }
    }

    public static class D {
        private String name;
        /**
         * amt is a BigDecimal, so copying a string amount into D needs a registered converter.
         */
        private BigDecimal amt;
        public String getName() { return name; }
        public void setName(String v) { name = v; }
        public BigDecimal getAmt() { return amt; }
        public void setAmt(BigDecimal v) { amt = v; }
    }

    private final CopierService service = (CopierService) ServiceRegistry.getService(CopierService.class);

    private static B bean(String name, String amt) {
        B b = new B();
        b.setName(name);
        b.setAmt(amt);
        return b;
    }

    private static Map map(Object... kv) {
        Map m = new HashMap();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void copiesThroughTheRegistryAndFromAFile() throws Exception {
        B b = new B();
        // Only name is read, and it lands in label.
        service.copy("n", map("name", "x"), b);
        assertEquals("x", b.getLabel());

        CopierServiceImpl impl = new CopierServiceImpl();
        impl.setLoadType("filepath");
        impl.setConfigFile("src/test/resources/copier/test-copiers.xml");
        impl.initializeService();
        Map m = new HashMap();
        impl.copy("n", bean("y", null), m);
        assertEquals(map("label", "y"), m);
    }

    @Test
    public void copiesMapsAndBeans() throws Exception {
        Map m = new HashMap();
        // The extra key k is ignored by "n".
        service.copy("n", map("name", "x", "k", 1), m);
        assertEquals(map("label", "x"), m);
        // "all" adds k and keeps the label already in the target map.
        service.copy("all", map("k", 1), m);
        assertEquals(map("label", "x", "k", 1), m);

        B b = bean("x", "5");
        // Only keys that match a bean property are copied: other is ignored and amt stays "5".
        service.copy("all", map("name", "y", "other", 2), b);
        assertEquals("y", b.getName());
        assertEquals("5", b.getAmt());

        m.clear();
        service.copy("all", b, m);
        // A bean source gives every readable property, including the null label.
        assertEquals(map("name", "y", "label", null, "amt", "5"), m);

        B t = new B();
        service.copy("n", b, t);
        assertEquals("y", t.getLabel());
        // Copier "n" sets only label, so the target's name stays null.
        assertNull(t.getName());

        // ConvertUtils keeps converters globally, so this registration stays in effect for the
        // rest of the JVM, including other tests.
        ConvertUtils.register(new BigDecimalConverter(), BigDecimal.class);
        D d = new D();
        service.copy("all", bean("z", "12.5"), d);
        assertEquals("z", d.getName());
        assertEquals(new BigDecimal("12.5"), d.getAmt());
    }

    @Test
    public void copiesConfigurations() throws Exception {
        Configuration src = new BaseConfiguration();
        src.setProperty("name", "x");
        B b = new B();
        service.copy("n", src, b);
        assertEquals("x", b.getLabel());
        service.copy("all", src, b);
        assertEquals("x", b.getName());

        Configuration c = new PropertiesConfiguration();
        service.copy("n", bean("y", null), c);
        assertEquals("y", c.getProperty("label"));
        // Every bean property with a value is written as a configuration property.
        service.copy("all", bean("z", "3"), c);
        assertEquals("z", c.getProperty("name"));
        assertEquals("3", c.getProperty("amt"));

        Configuration t = new BaseConfiguration();
        service.copy("n", src, t);
        assertEquals("x", t.getProperty("label"));
        src.setProperty("k", "v");
        // Properties added to the source after the earlier copy are picked up, and the target
        // keeps its existing label.
        service.copy("all", src, t);
        assertEquals("v", t.getProperty("k"));
        assertEquals("x", t.getProperty("name"));
    }

    @Test
    public void converterGivesZeroForBlankAndNonNumbers() {
        BigDecimalConverter conv = new BigDecimalConverter();
        assertEquals(BigDecimal.valueOf(0), conv.convert(BigDecimal.class, null));
        assertEquals(BigDecimal.valueOf(0), conv.convert(BigDecimal.class, "  "));
        // Null, blank and non-numeric input all become zero rather than throwing.
        assertEquals(BigDecimal.valueOf(0), conv.convert(BigDecimal.class, "1x"));
        // Valid input keeps its scale, so "-2.50" stays -2.50.
        assertEquals(new BigDecimal("-2.50"), conv.convert(BigDecimal.class, "-2.50"));
    }
}
