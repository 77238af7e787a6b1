/*
 * Keeps a registry from event identifier to an ordered list of listeners and delivers events to
 * them, either on the caller's thread or on a new thread. initializeService opens the configured
 * file, initEventConfig creates one listener instance per configured class and registers it for
 * each event that lists it, and each fire first copies that event's configured attributes into the
 * event, then calls its listeners in order. The parsed configuration stays in eventConfig, so
 * attributes are applied on every fire, not only at registration.
 */
package com.ai.utils.event;

import com.ai.utils.service.AbstractConfigableServiceImpl;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.beanutils.ConstructorUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
<p> Description: 事件服务实现类 </p>
 */

public class ActionEventServiceImpl extends AbstractConfigableServiceImpl
    implements ActionEventService {

  private static Log log = LogFactory.getLog(ActionEventServiceImpl.class);

  /**
   * One shared instance per listener class, so a class configured under several events receives
   * all of them on the same object.
   */
  private Map listenerCache = new HashMap();

  //事件监听者映射表
  private Map eventListenerMap = new Hashtable();

  //事件配置信息
  private EventConfig eventConfig;

  public ActionEventServiceImpl() {

  }

  protected void initEventConfig(InputStream aConfig) throws Exception {
    eventConfig = EventConfig.init(aConfig);
    EventDomainBean [] eventDomains = eventConfig.getEventDomainList();
    for(int i = 0; i < eventDomains.length; i++){
      EventDomainBean bean = eventDomains[i];
      EventBean [] eventBeans = bean.getEventList();
      for(int j = 0; j < eventBeans.length; j++){
        EventBean eventBean = eventBeans[j];
        // Called for its side effect: the lookup creates an identifier for the configured id when
        // none exists yet; the result is discarded.
        ActionEventIdEnum.getEventId(eventBean.getId());
        ListenerBean [] listeners = eventBean.getEventListenerBeans();
        for(int k = 0; k < listeners.length; k++){
          ListenerBean listenerBean = listeners[k]; 
          Class listenerClass = Class.forName(listenerBean.getClassName());
          if(!listenerCache.containsKey(listenerClass)){
            // A null argument list selects the public no-argument constructor; the instance is
            // checked against ActionEventListener only after creation.
            Object listenerObject = ConstructorUtils.invokeConstructor(listenerClass,null);
            if(!(listenerObject instanceof ActionEventListener)){
              throw new Exception(listenerClass.getName()+" 不是 "+ActionEventListener.class.getName()+"类型");
            }
            listenerCache.put(listenerClass,listenerObject);
          }
          // Listeners are registered in configuration order, which becomes their firing order; a
          // class already attached to this event is not added twice.
          this.addActionEventListener(ActionEventIdEnum.getEventId(eventBean.getId()),(ActionEventListener)listenerCache.get(listenerClass));
        }
      }
    }
  }

  /**
   * 初始化事件服务
   *
   * @throws Exception
   */
  public void initializeService() throws Exception {
    InputStream configFile = null;
    // "filepath" opens a file stream and "classpath" asks the context class loader; any other load
    // type leaves the stream null.
    if ("filepath".equals(this.getLoadType())) {
        configFile = new FileInputStream(this.getConfigFile());
    }
    else if ("classpath".equals(this.getLoadType())) {
        configFile = Thread.currentThread().getContextClassLoader().getResourceAsStream(this.
            getConfigFile());
    }

    // FileInputStream throws when the file is missing, so this branch catches a missing classpath
    // resource or an unrecognised load type.
    if (configFile == null) {
        log.error("加载事件定义文件失败! 加载方式[" + this.getLoadType() + "] 加载路径[" + this.getConfigFile() + "]");
        throw new Exception("加载事件定义文件失败! 加载方式[" + this.getLoadType() + "] 加载路径[" +
                             this.getConfigFile() + "]");
    }
    this.initEventConfig(configFile);
    log.info("初始化服务完成");
  }

  /**
   * 添加事件监听者
   *
   * @param aEventId String
   * @param aListener ActionEventListener
   */
  public synchronized void addActionEventListener(String aEventId,
                                     ActionEventListener aListener) {
    // The map is keyed by identifier objects, with an empty Vector created the first time an event
    // gains a listener.
    if (!eventListenerMap.containsKey(ActionEventIdEnum.getEventId(aEventId))) {
      //不存在相同事件触发
      eventListenerMap.put(ActionEventIdEnum.getEventId(aEventId), new Vector());
    }
    List listeners = (List) eventListenerMap.get(ActionEventIdEnum.getEventId(
        aEventId));
    // contains uses equals, so registering the same listener again for one event has no effect.
    if (!listeners.contains(aListener)) {
        listeners.add(aListener);
        log.debug("添加监听者:" + aEventId + " -- " + aListener);
    }
  }

  /**
   * 删除事件监听者
   *
   * @param aEventId String
   * @param aListener ActionEventListener
   */
  public void removeActionEventListener(String aEventId,
                                        ActionEventListener aListener) {
    if (!eventListenerMap.containsKey(ActionEventIdEnum.getEventId(aEventId))) {
        return;
    }
    List listeners = (List) eventListenerMap.get(ActionEventIdEnum.getEventId(
        aEventId));
    // The list, now possibly empty, stays in the map, so later fires still find it and simply call
    // nobody.
    listeners.remove(aListener);
    log.debug("删除监听者:" + aEventId + " -- " + aListener);
  }

  /**
   * 触发事件, 不等待完成
   *
   * @param aEvent ActionEvent
   * @throws Exception
   */
  public void fireActionEventWithNoWaite(ActionEvent aEvent) throws Exception {
    // Returns as soon as the thread starts; failures inside it are logged there and never reach
    // this caller.
    EventFireThread thread = new EventFireThread(this,aEvent);
    thread.start();
  }

  /**
   * Runs the same steps as fireActionEvent on its own thread, with the service reference giving
   * access to its listener map and configuration.
   */
  static class EventFireThread extends Thread{
    private ActionEvent event;

    //所属事件服务
    final ActionEventServiceImpl service;
    
    public EventFireThread(ActionEventServiceImpl aService, ActionEvent aEvent){
      service = aService;
      event = aEvent;
    }
    
    public void run(){
    	try {
    		ActionEventIdEnum eventID = event.getEventId();
            if (eventID == null) {
                throw new IllegalArgumentException("没有定义该事件：" + event.getEventId());
            }

            List listenerList = (List) service.eventListenerMap.get(eventID);

            if (listenerList == null) {
                log.debug("事件[" + eventID + "]没有监听对象");
                return; //直接退出
            }
            
            // Configured attributes are written into the event before any listener sees it,
            // overwriting values the caller set under the same keys.
            if(service.eventConfig != null){

                    EventDomainBean [] domains = service.eventConfig.getEventDomainList();
                    for(int i = 0; i < domains.length; i++){
                        EventDomainBean bean = domains[i];
                        EventBean [] events = bean.getEventList();
                        for(int j = 0; j < events.length; j++){
                            EventBean eventConfig = events[j];
                            if(event.getEventId().equals(ActionEventIdEnum.getEventId(eventConfig.getId()))){
                                //找到对应事件，设置属性值
                                List attrs = eventConfig.getAttributes();
                                for(Iterator iter = attrs.iterator(); iter.hasNext();){
                                    AttrBean attr = (AttrBean) iter.next();
                                    event.setProperty(attr.getKey(),attr.getValue());
                                    log.debug("添加事件属性："+"["+attr.getKey()+"]"+" = "+attr.getValue());
                                }
                                // The break leaves only the inner loop, so the same id in a later
                                // domain applies its attributes too, and those win.
                                break;
                            }
                        }
                    }
            }//Set Attr

            // A copy is iterated, so listeners added or removed meanwhile take effect from the
            // next fire.
            for (Iterator iter = new Vector(listenerList).iterator(); iter.hasNext(); ) {

                ActionEventListener element = (ActionEventListener) iter.next();
                log.debug("触发监听者:" + event + " -- " + element);
				element.handleEvent(event);

            }
    	} catch (Throwable e) {
    		// Any listener error ends delivery to the remaining listeners and is only logged.
    		log.error("异步触发事件["+event+"]异常",e);
		}
    
    }
  }
  
  /**
   * 触发动作事件
   * @param aEvent ActionEvent
   */
  public void fireActionEvent(ActionEvent aEvent) throws Throwable{
    ActionEventIdEnum eventID = aEvent.getEventId();
    if (eventID == null) {
        throw new IllegalArgumentException("没有定义该事件：" + aEvent.getEventId());
    }

    List listenerList = (List) eventListenerMap.get(eventID);

    // No list means no listener was ever added for this event, so nothing is called and no
    // attributes are applied.
    if (listenerList == null) {
        log.debug("事件[" + eventID + "]没有监听对象");
        return; //直接退出
    }
    
    if(eventConfig != null){

            EventDomainBean [] domains = eventConfig.getEventDomainList();
            for(int i = 0; i < domains.length; i++){
                EventDomainBean bean = domains[i];
                EventBean [] events = bean.getEventList();
                for(int j = 0; j < events.length; j++){
                    EventBean eventConfig = events[j];
                    // For example, an event entry with attribute action=save puts action="save"
                    // into the event, which DefaultActionEventDispatchListener turns into a call
                    // to save(event).
                    if(aEvent.getEventId().equals(ActionEventIdEnum.getEventId(eventConfig.getId()))){
                        //找到对应事件，设置属性值
                        List attrs = eventConfig.getAttributes();
                        for(Iterator iter = attrs.iterator(); iter.hasNext();){
                            AttrBean attr = (AttrBean) iter.next();
                            aEvent.setProperty(attr.getKey(),attr.getValue());
                            log.debug("添加事件属性："+"["+attr.getKey()+"]"+" = "+attr.getValue());
                        }
                        break;
                    }
                }
            }
    }//Set Attr
    
    // Listeners run one after another on the caller's thread; the first exception stops the loop
    // and propagates out of this method.
    for (Iterator iter = new Vector(listenerList).iterator(); iter.hasNext(); ) {
        ActionEventListener element = (ActionEventListener) iter.next();
        log.debug("触发监听者:" + aEvent.getEventId() + " -- " + element);
        element.handleEvent(aEvent);
    }
    
  }
  
  public void addActionEventListener(ActionEventIdEnum aEventId,ActionEventListener aListener){
    // Delegates by name to the String overload, which does the map work.
    addActionEventListener(aEventId.getName(),aListener);
  }
  
  public void removeActionEventListener(ActionEventIdEnum aEventId,ActionEventListener aListener){
    removeActionEventListener(aEventId.getName(),aListener);
  }

}
