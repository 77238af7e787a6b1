/*
 * Holds one event domain: its id, its description and an ordered list of events. The digester
 * fills id and desc from the eventDomain element's attributes and appends each nested event
 * through addEvent.
 */
package com.ai.utils.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 * 
 * 事件域，对应于事件配置文件中的eventDomain节点。
 * <p>
 * 
 */
public class EventDomainBean {

    // 域ID
    private String id;

    // 域名称
    private String desc;

    private List eventList = new ArrayList();

    public String getDesc() {
        return desc;
    }

    public void setDesc(String aDesc) {
        this.desc = aDesc;
    }

    public String getId() {
        return id;
    }

    public void setId(String aId) {
        this.id = aId;
    }

    public void addEvent(EventBean aEventBean) {
        eventList.add(aEventBean);
    }

    public void removeEvent(EventBean aEventBean) {
        eventList.remove(aEventBean);
    }

    public void removeEvents(EventBean[] aEventBeans) {
        eventList.removeAll(Arrays.asList(aEventBeans));
    }

    public EventBean[] getEventList() {
        // Copies the list into a new array on every call.
        return (EventBean[]) eventList.toArray(new EventBean[] {});
    }

    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).append("id", id).append(
                "desc", desc).append("eventList", eventList).toString();
    }

}
