/*
 * Turns one event property into a method call: the value stored under dispatchAttr names a method
 * on methodOwner, which receives the event as its only argument. methodOwner defaults to this
 * listener, so a subclass can simply declare the handler methods.
 */
package com.ai.utils.event;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.MethodUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 事件分发监听者
 * 实现自动事件分发
 */

public class ActionEventDispatchListener implements ActionEventListener {
    private String dispatchAttr = null;
    private Object methodOwner = this;

    public ActionEventDispatchListener() {
    }

    /**
     * 按事件中分发属性的值调用 methodOwner 上的同名方法
     *
     * @param aEvent ActionEvent
     * @throws Throwable
     */
    public void handleEvent(ActionEvent aEvent) throws Throwable {
        // Without a configured attribute name, or when the event lacks that property, the event is
        // ignored.
        if (StringUtils.isNotEmpty(dispatchAttr) && aEvent.getProperty(dispatchAttr) != null) {
            String command = aEvent.getProperty(dispatchAttr).toString();
            try {
                // With dispatchAttr "action" and property action="save", this calls save(aEvent)
                // on methodOwner.
                MethodUtils.invokeMethod(methodOwner, command, new Object[]{aEvent});
            } catch (NoSuchMethodException ex) {
                throw ex;
            } catch (IllegalAccessException ex) {
                throw ex;
            } catch (InvocationTargetException ex) {
                // Rethrows the handler's own exception rather than the reflection wrapper.
                throw ex.getCause();
            }
        }
    }

    public String getDispatchAttr() {
        return dispatchAttr;
    }

    public void setDispatchAttr(String aDispatchAttr) {
        this.dispatchAttr = aDispatchAttr;
    }

    public Object getMethodOwner() {
        return methodOwner;
    }

    public void setMethodOwner(Object aMethodOwner) {
        this.methodOwner = aMethodOwner;
    }

}
