/*
 * Dispatch listener whose method name comes from the event's "action" property.
 */
package com.ai.utils.event;

/**
 * <p>Title: 默认事件派发器</p>
 * <p>Description: 该派发器用于实现自动事件管理和派发</p>
 */
public class DefaultActionEventDispatchListener extends ActionEventDispatchListener{
  public DefaultActionEventDispatchListener() {
  	setDispatchAttr("action");
  }
}
