/*
 * Loads a rule file into a Drools working memory in three ways: through the registry service,
 * through the service with explicit load types, and through the static agent. It then parses a
 * rule set and a rule set domain into beans and writes them back through templates. Every
 * working-memory check runs the same two facts through fire, so a rule file passes only if it
 * marks just the fact with the larger n.
 */
package com.ai.utils.rule;

import static org.junit.Assert.*;

import com.ai.utils.service.ServiceRegistry;
import java.io.InputStream;
import java.io.StringWriter;
import org.drools.WorkingMemory;
import org.junit.Test;

public class RuleTest {
    static final String DIR = "src/test/resources/rule/";

    /**
     * n is read by the test rules, and hit is what a matching rule writes back.
     */
    public static class Fact {
        public int n;
        public String hit;
        public Fact(int n) { this.n = n; }
    }

    /**
     * Only the fact with n 9 may get a hit; its value is returned so callers can compare it with
     * "big".
     */
    static String fire(WorkingMemory wm) throws Exception {
        Fact a = new Fact(9), b = new Fact(1);
        wm.assertObject(a);
        wm.assertObject(b);
        wm.fireAllRules();
        assertNull(b.hit);
        return a.hit;
    }

    /**
     * Gives null when the resource under rule/ is not on the class path.
     */
    static InputStream res(String name) {
        return RuleTest.class.getClassLoader().getResourceAsStream("rule/" + name);
    }

    @Test
    public void serviceLoadsFromClasspathAndFires() throws Exception {
        RuleEngineService s = (RuleEngineService) ServiceRegistry.getService(RuleEngineService.class);
        assertEquals("big", fire(s.getWorkingMemory("rule/test.drl")));
        try {
            s.getWorkingMemory("rule/none.drl");
            fail();
        } catch (Exception e) {
            // The error must name the missing path.
            assertTrue(e.getMessage().contains("rule/none.drl"));
        }
    }

    @Test
    public void serviceLoadsByFilepathElseNull() throws Exception {
        RuleEngineServiceImpl s = new RuleEngineServiceImpl();
        s.setLoadType("filepath");
        assertEquals("big", fire(s.getWorkingMemory(DIR + "test.drl")));
        // With load type ejb the same path yields null, not an exception.
        s.setLoadType("ejb");
        assertNull(s.getWorkingMemory(DIR + "test.drl"));
    }

    @Test
    public void agentTriesFileThenClasspath() throws Exception {
        assertEquals("big", fire(RuleEngineAgent.getWorkingMemory(DIR + "test.drl")));
        assertEquals("big", fire(RuleEngineAgent.getWorkingMemory("rule/test.drl")));
    }

    @Test
    public void ruleSetParsesReordersAndWrites() throws Exception {
        RuleSetBean rs = RuleSetBean.init(res("model.drl"));
        assertEquals("orders", rs.getName());
        assertEquals("d", rs.getDescription());
        assertEquals("java.util.List", ((ImportBean) rs.getImportList().get(0)).getImport());
        ApplicationDataBean ad = (ApplicationDataBean) rs.getApplicationDataList().get(0);
        assertEquals("out=java.util.List", ad.getIdentifier() + "=" + ad.getValue());
        assertEquals("int two() { return 2; }", rs.getFunctionDefines().getFunctionDef());
        RuleBean a = (RuleBean) rs.getRuleList().get(0), b = (RuleBean) rs.getRuleList().get(1);
        ParameterBean p = (ParameterBean) a.getParamList().get(0);
        assertEquals("f x.Fact", p.getIdentifier() + " " + p.getParameterClass().getValue());
        assertEquals("f.n < 9", ((ConditionBean) a.getConditionList().get(1)).getCondition());
        assertEquals("out.add(f);", a.getConsequence().getConsequence());
        ClassFieldBean cf = ((ParameterBean) b.getParamList().get(0)).getParameterClassField();
        assertEquals("name v x.Fact", cf.getField() + " " + cf.getValue() + " " + cf.getClazz());
        assertEquals("30 20 true", a.getSalience() + " " + b.getSalience() + " " + a.getNoLoop());

        // Swapping gives c, b, a; removing b and appending d leaves c, a, d.
        rs.swapRule(0, 2);
        rs.removeRule(b);
        RuleBean d = new RuleBean();
        d.setName("d");
        rs.addRule(d);
        StringWriter w = new StringWriter();
        rs.write(DIR + "ruleset.vm", w);
        // Saliences are written by list position as 30, 20, 10, so a, which was parsed with 30,
        // comes out as 20 in second place. Conditions are written with > and < escaped.
        assertEquals("orders|c=30|a=20 f.n &gt; 1 f.n &lt; 9|d=10", w.toString().trim());
    }

    @Test
    public void domainParsesChecksNamesAndWrites() throws Exception {
        RuleSetDomainBean rd = RuleSetDomainBean.init(res("domain.xml"));
        assertFalse(rd.isRuleSetNameUnique("price"));
        assertFalse(rd.isRuleSetNameUnique("staff"));
        // Names are matched without the .drl ending: price and staff clash with listed files,
        // while order.drl as given counts as unique.
        assertTrue(rd.isRuleSetNameUnique("order.drl"));
        StringWriter w = new StringWriter();
        rd.write(DIR + "domain.vm", w);
        assertEquals("sales:order.drl price.drl hr:staff.drl", w.toString().trim());
    }
}
