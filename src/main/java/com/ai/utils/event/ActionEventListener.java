/*
 * Callback receiving each event the service delivers; any Throwable may escape.
 */
package com.ai.utils.event;

import java.util.EventListener;

/**
<p> Description: 事件监听者接口 </p>
 */

public interface ActionEventListener extends EventListener {

  public void handleEvent(ActionEvent aEvent) throws Throwable;

}
