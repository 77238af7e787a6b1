/*
 * Reads an event configuration XML document into a tree of beans, then offers duplicate-id checks
 * and template output over it. init uses Commons Digester rules that make the eventList root an
 * EventConfig, each eventDomain an EventDomainBean, each event an EventBean, and each listener or
 * attribute child a ListenerBean or AttrBean. XML attributes are copied onto matching bean
 * properties, and each child is passed to its parent's add method.
 */
package com.ai.utils.event;

import com.ai.utils.TempleteUtils;
import com.ai.utils.validate.ValidateException;

import java.io.InputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * <p>
 * This class is used to load & parse the event config file.
 */
public class EventConfig {

    /**
     * Domains kept in document order; the digester appends to this list through addEventDomain
     * while parsing.
     */
    private List eventDomainList = new ArrayList();

    public static EventConfig init(InputStream aConfigFile) throws Exception {
        Digester digester = new Digester();
        digester.setValidating(false);
        // The root rule must create this class, because parse returns the root object and the
        // result is cast to EventConfig below.
        digester.addObjectCreate("eventList", EventConfig.class);

        digester.addObjectCreate("eventList/eventDomain", EventDomainBean.class);
        digester.addSetProperties("eventList/eventDomain");
        digester.addSetNext("eventList/eventDomain", "addEventDomain");

        digester.addObjectCreate("eventList/eventDomain/event", EventBean.class);
        digester.addSetProperties("eventList/eventDomain/event");
        digester.addSetNext("eventList/eventDomain/event", "addEvent");

        digester.addObjectCreate("eventList/eventDomain/event/listener", ListenerBean.class);
        digester.addSetProperties("eventList/eventDomain/event/listener");
        digester.addSetNext("eventList/eventDomain/event/listener", "addEventListenerBean");

        digester.addObjectCreate("eventList/eventDomain/event/attribute", AttrBean.class);
        digester.addSetProperties("eventList/eventDomain/event/attribute");
        digester.addSetNext("eventList/eventDomain/event/attribute", "addAttribute");

        EventConfig eventConfig = (EventConfig) digester.parse(aConfigFile);

        return eventConfig;
    }

    public void addEventDomain(EventDomainBean aEventDomain) {
        eventDomainList.add(aEventDomain);
    }

    public void removeEventDomain(EventDomainBean aEventDomain) {
        eventDomainList.remove(aEventDomain);
    }

    public void removeEventDomains(EventDomainBean[] aEventDomains) {
        // EventDomainBean does not override equals, so only the very same instances are removed.
        eventDomainList.removeAll(Arrays.asList(aEventDomains));
    }

    public EventDomainBean[] getEventDomainList() {
        // Builds a new array on every call, so changing the returned array does not change the
        // list.
        return (EventDomainBean[]) eventDomainList.toArray(new EventDomainBean[] {});
    }

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
                .append("eventDomainList", eventDomainList).toString();
    }

    public void checkEvetId(EventBean aEvent) throws Exception {
        Iterator iter = eventDomainList.iterator();
        while (iter.hasNext()) {
            EventDomainBean domain = (EventDomainBean) iter.next();
            for (int i = 0; i < domain.getEventList().length; i++) {
                EventBean event = domain.getEventList()[i];
                // The identity check lets an event that is already in the tree be checked without
                // matching itself. Ids are compared ignoring case, so 'Login' and 'login' clash
                // even when they sit in different domains.
                if (aEvent != event && event.getId().equalsIgnoreCase(aEvent.getId())) {
                    throw new ValidateException(new StringBuffer("事件 '").append(aEvent.getId())
                            .append("' 不唯一").toString());
                }
            }
        }
    }

    /**
     * @param aTemplete
     *            模板字符串。
     * @param aWriter
     *            指定输出
     * @throws Exception
     */
    public void write(String aTemplete, Writer aWriter) throws Exception {
        Map context = new HashMap();
        context.put("eventConfig", this);

        // The template sees this object under the key eventConfig, and the charset name gbk is
        // passed to the generator.
        String strCode = TempleteUtils.genCode(aTemplete, context, "gbk");
        aWriter.write(strCode);
        aWriter.flush();
        // The writer is closed here, so the caller cannot write to it afterwards.
        aWriter.close();
    }
}
