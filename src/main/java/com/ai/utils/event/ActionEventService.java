package com.ai.utils.event;

/**
<p> Description: 事件服务接口 </p>
 */

public interface ActionEventService {

  /**
   * 添加事件处理监听者
   * @param aEventId ActionEventIdEnum
   * @param aListener ActionEventListener
   */
  public void addActionEventListener(ActionEventIdEnum aEventId,ActionEventListener aListener);

  /**
   * 删除事件处理监听者
   * @param aEventId ActionEventIdEnum
   * @param aListener ActionEventListener
   */
  public void removeActionEventListener(ActionEventIdEnum aEventId,ActionEventListener aListener);

  /**
   * Runs every listener for the event on the caller's thread, in order, and returns after the last
   * one.
   */
  public void fireActionEvent(ActionEvent aEvent) throws Throwable;

  /**
   * 触发事件, 不等待执行完成
   *
   * @param aEvent ActionEvent
   * @throws Throwable
   */
  public void fireActionEventWithNoWaite(ActionEvent aEvent) throws Throwable;
}
