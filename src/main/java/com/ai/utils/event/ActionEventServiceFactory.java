/*
 * Holds one ActionEventService looked up from ServiceRegistry once, when the class initializes,
 * and hands that same instance to every caller.
 */
package com.ai.utils.event;

import com.ai.utils.service.ServiceRegistry;

/**
<p> Description: 事件服务工厂 </p>
 */

public class ActionEventServiceFactory {

  private final static ActionEventService actionEventService = (ActionEventService)
      ServiceRegistry.getService(ActionEventService.class);

  /**
   * 获取事件服务实例
   * @return ActionEventService
   */
  public final static ActionEventService getActionEventService() {
    return actionEventService;
  }

}
