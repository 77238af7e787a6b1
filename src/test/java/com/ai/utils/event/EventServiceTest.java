/*
 * Fires action events through the registry's event service and checks which listeners run, in what
 * order and on which thread. Listeners record into a shared list that is cleared before each test;
 * a latch and the saved thread let the no-wait test confirm asynchronous delivery. Other tests
 * cover adding and removing listeners, dispatch by the "action" property, loading from a file
 * path, the default classpath load failing, and the id check and template output of EventConfig.
 */
package com.ai.utils.event;

import static org.junit.Assert.*;

import com.ai.utils.service.ServiceRegistry;
import com.ai.utils.validate.ValidateException;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;

public class EventServiceTest {
    /**
     * A Vector is used because a listener may add to it from another thread during the no-wait
     * test.
     */
    static final List<Object> calls = new Vector<>();
    /**
     * Counts A instances so the file-loading test can see how many listeners an initialization
     * creates.
     */
    static int made;
    static CountDownLatch latch;
    static Thread ran;

    public static class A implements ActionEventListener {
        public A() { made++; }
        /**
         * The expected "Av" shows that the event's k, set to "x" by ev, is replaced with "v" from
         * the event definition before listeners run.
         */
        public void handleEvent(ActionEvent e) { calls.add("A" + e.getProperty("k")); }
    }

    public static class B implements ActionEventListener {
        /**
         * The thread is recorded before the latch is released, so the waiting test reads it after
         * the count-down.
         */
        public void handleEvent(ActionEvent e) { calls.add("B"); ran = Thread.currentThread(); if (latch != null) latch.countDown(); }
    }

    public static class Boom implements ActionEventListener {
        public void handleEvent(ActionEvent e) { throw new IllegalStateException("boom"); }
    }

    public static class Disp extends DefaultActionEventDispatchListener {
        public void save(ActionEvent e) { calls.add("save"); }
    }

    ActionEventService svc = ActionEventServiceFactory.getActionEventService();

    @Before
    public void clear() { calls.clear(); }

    static ActionEvent ev(String id) {
        ActionEvent e = new ActionEvent(id, "src");
        e.setProperty("k", "x");
        return e;
    }

    @Test
    public void registryServiceSetsAttributesAndCallsListenersInFileOrder() throws Throwable {
        assertSame(ServiceRegistry.getServiceRegistry().getService(ActionEventService.class), svc);
        svc.fireActionEvent(ev("T_FIRE"));
        // A runs before B, following their order in the definition file.
        assertEquals(Arrays.asList("Av", "B"), calls);
    }

    @Test
    public void listenerExceptionReachesCallerAndNoListenersIsQuiet() throws Throwable {
        try {
            // The listener's exception reaches the caller as it was thrown, not wrapped.
            svc.fireActionEvent(ev("T_FAIL"));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("boom", e.getMessage());
        }
        svc.fireActionEvent(ev("T_NONE"));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void addAndRemoveListener() throws Throwable {
        ActionEventIdEnum id = ActionEventIdEnum.getEventId("T_NONE");
        ActionEventListener l = e -> calls.add(e.getProperty("k"));
        svc.addActionEventListener(id, l);
        svc.fireActionEvent(ev("T_NONE"));
        svc.removeActionEventListener(id, l);
        svc.fireActionEvent(ev("T_NONE"));
        // The listener sees only the first event; the event after removal reaches no one.
        assertEquals(Arrays.asList("x"), calls);
    }

    @Test
    public void noWaitFiresOnAnotherThread() throws Throwable {
        latch = new CountDownLatch(1);
        svc.fireActionEventWithNoWaite(ev("T_FIRE"));
        // A and B both add to calls before B releases the latch, so both entries are present once
        // the wait returns.
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ran);
        assertEquals(Arrays.asList("Av", "B"), calls);
    }

    @Test
    public void dispatchByAction() throws Throwable {
        ActionEvent e = ev("T_ACT");
        // The dispatch listener invokes the method named by "action"; an unknown name surfaces as
        // NoSuchMethodException.
        e.setProperty("action", "save");
        svc.fireActionEvent(e);
        assertEquals(Arrays.asList("save"), calls);
        e.setProperty("action", "nope");
        try {
            svc.fireActionEvent(e);
            fail();
        } catch (NoSuchMethodException ex) {
        }
    }

    @Test
    public void filepathLoadsAndMissingClasspathFileFails() throws Throwable {
        ActionEventServiceImpl impl = new ActionEventServiceImpl();
        impl.setLoadType("filepath");
        impl.setConfigFile("src/test/resources/event/test-events.xml");
        int m = made;
        impl.initializeService();
        // Initialization creates one A instance.
        assertEquals(m + 1, made);
        impl.fireActionEvent(ev("T_FIRE"));
        assertEquals(Arrays.asList("Av", "B"), calls);
        impl = new ActionEventServiceImpl();
        // No load type is set, so the path is read from the classpath, as the expected message
        // shows.
        impl.setConfigFile("event/none.xml");
        try {
            impl.initializeService();
            fail();
        } catch (Exception e) {
            assertEquals("加载事件定义文件失败! 加载方式[classpath] 加载路径[event/none.xml]", e.getMessage());
        }
    }

    @Test
    public void configChecksIdsAndWritesThroughTemplate() throws Exception {
        EventConfig c = EventConfig.init(getClass().getResourceAsStream("/event/test-events.xml"));
        EventDomainBean d1 = c.getEventDomainList()[0];
        c.checkEvetId(d1.getEventList()[0]);
        EventBean e = new EventBean();
        e.setId("t_act");
        // Another domain already defines T_ACT, and the check rejects "t_act", so ids are compared
        // without regard to case.
        d1.addEvent(e);
        try {
            c.checkEvetId(e);
            fail();
        } catch (ValidateException ex) {
            assertEquals("事件 't_act' 不唯一", ex.getMessage());
        }
        d1.removeEvent(e);
        StringWriter w = new StringWriter();
        c.write("src/test/resources/event/events.vm", w);
        // The template lists each domain with its event ids, showing that the removed event is
        // gone.
        assertEquals("d1: T_FIRE T_FAIL;d2: T_ACT;", w.toString());
    }
}
