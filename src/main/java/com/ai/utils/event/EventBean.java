/*
 * Holds one configured event: its id, description, the listener entries to attach to it and the
 * attributes to copy into each fired instance. The order of listenerList is the order in which the
 * event service registers, and so calls, the listeners.
 */
package com.ai.utils.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
 *
 * <p>Title: EventBean.java</p>
 *
 * <p>Description: 事件信息描述(事件配置信息)</p>
 *
 */
public class EventBean {

    private String id;

    private String desc;

    private List listenerList = new ArrayList();

    private List attrList = new ArrayList();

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

    public void addEventListenerBean(ListenerBean aListener){
        listenerList.add(aListener);
    }

    public void removeListenerBean(ListenerBean aListener){
        listenerList.remove(aListener);
    }

    public void removeListenerBeans(ListenerBean [] aListeners){
        listenerList.removeAll(Arrays.asList(aListeners));
    }

    /**
     * Returns a fresh array, so callers can iterate it while the list itself changes.
     */
    public ListenerBean [] getEventListenerBeans(){
        return (ListenerBean[]) listenerList.toArray(new ListenerBean[0]);
    }

    /**
     * Swapping entries changes firing order, but only for registrations done after the swap.
     */
    public void swapListenerBeans(int i, int j){
        Collections.swap(listenerList,i,j);
    }

    public void addAttribute(AttrBean aAttr){
      attrList.add(aAttr);
    }

    public void removeAttribute(AttrBean aAttr){
      attrList.remove(aAttr);
    }

    /**
     * The live list is returned; its contents are read on every fire, so edits show up on the next
     * event.
     */
    public List getAttributes(){
      return attrList;
    }

    public String toString() {
      return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).append("id", this.id).append("desc", this.desc).append("listenerList", this.listenerList).append("attrList", this.attrList).toString();
    }
}
