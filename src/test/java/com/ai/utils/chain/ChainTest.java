/*
 * Drives the process chain service through catalogs defined in test resources: plain commands,
 * batch copy, foreach, switch, lookup and transaction commands. Most tests use the registry's
 * shared service, and one builds an implementation that loads from file paths. Each test builds a
 * fresh context, invokes a catalog and command by name, and checks the keys the chain wrote back.
 */
package com.ai.utils.chain;

import static org.junit.Assert.*;

import com.ai.model.AbstractTransactionCommand;
import com.ai.model.DefaultEnvironmentContext;
import com.ai.utils.service.ServiceRegistry;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.Arrays;
import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;
import org.apache.commons.chain.impl.ContextBase;
import org.junit.Test;

public class ChainTest {
    public static class Sum extends AbstractSmartCommand {
        private Integer a, b, sum;
        public Integer getA() { return a; }
        public void setA(Integer v) { a = v; }
        public Integer getB() { return b; }
        public void setB(Integer v) { b = v; }
        public Integer getSum() { return sum; }
        public void setSum(Integer v) { sum = v; }
        /**
         * Properties are filled from the context keys a and b before execute and written back
         * afterwards, which is why the context later shows sum 5 and a reset to 0; returning false
         * lets the chain continue.
         */
        protected boolean execute() { sum = a + b; a = 0; return false; }
    }

    public static class Rec implements Command {
        public boolean execute(Context c) {
            // Appends the current element; a missing "seen" would become the text "null".
            c.put("seen", c.get("seen") + "" + c.get("currentValueKey"));
            return false;
        }
    }

    public static class Tx extends AbstractTransactionCommand {
        /**
         * The inherited transaction field is filled from the context before execute runs.
         */
        protected boolean execute() { getContext().put("got", transaction); return false; }
    }

    ProcessChainService svc = ProcessChainFactory.getProcessChainService();

    static Context ctx(Object... kv) {
        Context c = new ContextBase();
        for (int i = 0; i < kv.length; i += 2) c.put(kv[i], kv[i + 1]);
        return c;
    }

    static void fails(ProcessChainService s, String cat, String name, Context c) {
        try {
            s.invokeProcessChain(cat, name, c);
            // fail throws an AssertionError, which is not an Exception, so it escapes the catch
            // when no exception was raised.
            fail(cat + "." + name);
        } catch (Exception expected) {
        }
    }

    @Test
    public void serviceRunsChainsAndRejectsUnknownNames() throws Exception {
        assertSame(ServiceRegistry.getService(ProcessChainService.class), svc);
        Context c = ctx("a", 2, "b", 3);
        assertFalse(svc.invokeProcessChain("t", "sum", c));
        assertEquals(5, c.get("sum"));
        assertEquals(0, c.get("a"));
        assertNotNull(svc.getCommand("t", "stop"));
        // Both an unknown catalog and an unknown command name must throw.
        fails(svc, "nope", "sum", c);
        fails(svc, "t", "nope", c);
    }

    @Test
    public void filepathLoadsEachListedFile() throws Exception {
        ProcessChainServiceImpl impl = new ProcessChainServiceImpl();
        impl.setLoadType("filepath");
        // Several files are given as one comma-separated list, and catalogs from every listed file
        // become available.
        impl.setConfigFile("src/test/resources/chain/test-catalog.xml,src/test/resources/chain/file-catalog.xml");
        impl.initializeService();
        Context c = ctx();
        impl.invokeProcessChain("f", "c", c);
        assertEquals("f", c.get("k"));
        assertNotNull(impl.getCommand("t", "sum"));
    }

    @Test
    public void batchCopySetsAndCopiesByIndex() throws Exception {
        Context c = ctx("a", "1", "b", "2");
        // The copy is expected to set x to a fixed value and copy b into y.
        svc.invokeProcessChain("t", "copy", c);
        assertEquals("v", c.get("x"));
        assertEquals("2", c.get("y"));
    }

    @Test
    public void foreachRunsPerElementUntilBreak() throws Exception {
        Context c = ctx("seen", "", "list", Arrays.asList("a", "b", "c"));
        // The loop runs the body for a and b, then stops when the body sets breakKey to "true", so
        // c is never seen.
        svc.invokeProcessChain("t", "each", c);
        assertEquals("ab", c.get("seen"));
        assertEquals("true", c.get("breakKey"));
        fails(svc, "t", "each", ctx());
        // A missing list or a value that is not a list makes the foreach fail.
        fails(svc, "t", "each", ctx("list", "a"));
    }

    @Test
    public void switchRunsMappedCommand() throws Exception {
        Context c = ctx("currentValueKey", "c");
        // The value "c" maps to the command that sets x, and "b" maps to the one that sets
        // breakKey.
        svc.invokeProcessChain("t", "body", c);
        assertEquals("v", c.get("x"));
        assertNull(c.get("breakKey"));
        c = ctx("currentValueKey", "b");
        svc.invokeProcessChain("t", "body", c);
        assertEquals("true", c.get("breakKey"));
        assertNull(c.get("x"));
        // With no current value and no mapping to use, the switch must fail.
        fails(svc, "t", "body", ctx());
    }

    @Test
    public void optionalForeachAndSwitchStayOptionalOnLaterRuns() throws Exception {
        assertFalse(svc.invokeProcessChain("t", "optEach", ctx("list", Arrays.asList("a"))));
        // The second run checks that optional handling still applies once the command has already
        // run.
        assertFalse(svc.invokeProcessChain("t", "optEach", ctx("list", Arrays.asList("b", "c"))));
        assertFalse(svc.invokeProcessChain("t", "optSwitch", ctx("k", "a")));
        assertFalse(svc.invokeProcessChain("t", "optSwitch", ctx("k", "a")));
        assertFalse(svc.invokeProcessChain("t", "optSwitch", ctx("k", "z")));
    }

    @Test
    public void lookupRunsNamedCommandOptionalOrNot() throws Exception {
        Context c = ctx();
        assertFalse(svc.invokeProcessChain("t", "look", c));
        assertEquals("true", c.get("breakKey"));
        // A lookup naming a command that cannot be found must fail when it is not optional.
        fails(svc, "t", "lookBad", ctx());
    }

    @Test
    public void transactionCommandGetsContextTransaction() throws Exception {
        Connection conn = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {Connection.class}, (p, m, a) -> null);
        DefaultEnvironmentContext env = new DefaultEnvironmentContext("id");
        env.setTransaction(conn);
        svc.invokeProcessChain("t", "tx", env);
        assertSame(conn, env.get("got"));
        // A plain context holding the same connection under "transaction" must work like the
        // environment context.
        Context c = ctx("transaction", conn);
        svc.invokeProcessChain("t", "tx", c);
        assertSame(conn, c.get("got"));
    }
}
