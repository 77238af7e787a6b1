/*
 * Parses a chain configuration from a classpath resource into catalogs, command defines, chains
 * and instances, and checks lookups by name and the parent links between them. It also checks that
 * define properties are shared with the commands and references that use the define, how
 * configurations are merged, and rendering through a template. Every test parses a fresh copy so
 * changes stay local.
 */
package com.ai.utils.chain.config;

import static org.junit.Assert.*;

import java.io.StringWriter;
import org.junit.Test;

public class ChainConfigTest {
    static ProcessChainConfig load() throws Exception {
        // A new parse each call keeps property changes in one test from reaching another.
        return ProcessChainConfig.parse(ChainConfigTest.class.getResourceAsStream("/chain/config.xml"));
    }

    @Test
    public void parseAndFind() throws Exception {
        ProcessChainConfig cfg = load();
        CatalogBean cat = cfg.getCatalog("c1");
        assertTrue(cfg.isCatlogNameExist("c1"));
        assertFalse(cfg.isCatlogNameExist("c2"));
        DefineBean d = cfg.getCommandDefine("c1", "d");
        assertSame(cat, d.getParentCatlog());
        assertEquals("x.D", d.getClassName());
        assertEquals("1", ((PropertyBean) d.getPropertyList().get(0)).getValue());
        ChainBean ch = cfg.getChainDefine("c1", "ch");
        assertSame(cat, ch.getParentCatlog());
        assertEquals("ch", ch.getId());
        InstanceBean in = cfg.getChainInstance("c1", "ch", "i");
        assertSame(ch, in.getParentChain());
        assertEquals("d", ((RefrenceBean) in.getRefrenceList().get(0)).getName());
        // Unknown instance or catalog names give null rather than throwing.
        assertNull(cfg.getChainInstance("c1", "ch", "j"));
        assertNull(cfg.getCatalog("c2"));
    }

    @Test
    public void definePropertyReachesCommandTypeCommandsAndRefrences() throws Exception {
        ProcessChainConfig cfg = load();
        ChainBean ch = cfg.getChainDefine("c1", "ch");
        // The first command uses define d; the second does not, so it must stay unaffected.
        CommandBean cmd = (CommandBean) ch.getCommandList().get(0);
        CommandBean sub = (CommandBean) ch.getCommandList().get(1);
        CommandBean ref = (CommandBean) ((InstanceBean) ch.getInstanceList().get(0)).getRefrenceList().get(0);
        PropertyBean p = new PropertyBean();
        cfg.addDefineBeanProperty(cfg.getCommandDefine("c1", "d"), p);
        // The same PropertyBean instance reaches every command and reference built from define d,
        // and removing it clears them all.
        assertSame(p, cmd.getPropertyList().get(0));
        assertSame(p, ref.getPropertyList().get(0));
        assertTrue(sub.getPropertyList().isEmpty());
        cfg.removeDefineBeanProperty(cfg.getCommandDefine("c1", "d"), p);
        assertTrue(cmd.getPropertyList().isEmpty());
        assertTrue(ref.getPropertyList().isEmpty());
    }

    @Test
    public void appendAndWrite() throws Exception {
        ProcessChainConfig cfg = load();
        ProcessChainConfig other = load();
        // Both c1 catalogs stay in the list, and lookup by name is expected to give the appended
        // one.
        cfg.append(other);
        assertEquals(2, cfg.getCatalogList().size());
        assertSame(other.getCatalog("c1"), cfg.getCatalog("c1"));
        StringWriter w = new StringWriter();
        cfg.write("src/test/resources/chain/chain.vm", w);
        // The template writes one entry per catalog define, so the merged configuration prints
        // c1:d twice.
        assertEquals("c1:d=x.D;c1:d=x.D;", w.toString());
    }
}
