package com.ai.utils.event;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/**
<p> Description: 事件定义类 </p>
 */

public class ActionEvent extends EventObject {

    //值Map
    private Map dataMap = new HashMap();

    //默认键名
    private static final String DEFAULT_KEY = "_DEFAULT_KEY";

    private String eventId = null;

    /**
     * 默认构造函数
     *
     * @param aEventID String
     * @param aSource Object
     */
    public ActionEvent(String aEventID, Object aSource) {
        // getEventId never returns null: it makes a new id for an unknown name, so unknown names
        // are accepted here.
        super(aSource);
        if(ActionEventIdEnum.getEventId(aEventID) == null)
          throw new IllegalArgumentException("没有定义该事件：" + aEventID);

        eventId = aEventID;
    }

    /**
     * 默认构造函数
     *
     * @param aEventID ActionEventIdEnum
     * @param aSource Object
     */
    public ActionEvent(ActionEventIdEnum aEventID, Object aSource) {
        super(aSource);
        // A null aEventID throws NullPointerException here.
        eventId = aEventID.getName();
    }

    /**
     * 根据键名获取数据
     *
     * @param aKey String 数据键名
     * @return Object 数据值
     */
    public Object getData(String aKey) {
        // Data and properties share one map, so getData and getProperty with the same key see the
        // same value.
        return dataMap.get(aKey);
    }

    /**
     * 按键获取数据，如果数据不存在返回null
     *
     * @param aKey Object 键名
     * @return 返回键值对应的详细数据
     */
    public Object getProperty(Object aKey) {
        return dataMap.get(aKey);
    }

    /**
     * 按键设置数据
     *
     * @param aKey String 数据键名
     * @param aData Object 数据值
     */
    public void setData(String aKey, Object aData) {
        dataMap.put(aKey, aData);
    }

    /**
     * 按键设置对象属性值
     * 
     * @param aKey Object 属性键名
     * @param aData Object 属性值
     */
    public void setProperty(Object aKey, Object aData) {
        // Event attributes from the event configuration are written through this method before
        // listeners run. They overwrite any value the caller stored under the same key.
        dataMap.put(aKey, aData);
    }

    /**
     * 设置缺省数据
     * @param aData Object 缺省键值
     */
    public void setData(Object aData) {
        // The default value is stored under DEFAULT_KEY. An explicit setData("_DEFAULT_KEY", x)
        // replaces it.
        dataMap.put(DEFAULT_KEY, aData);
    }

    /**
     * 设置缺省属性
     * @param aData Object 缺省属性
     */
    public void setProperty(Object aData) {
        dataMap.put(DEFAULT_KEY, aData);
    }

    /**
     * 获取缺省数据
     * @return Object 缺省数据
     */
    public Object getData() {
        return dataMap.get(DEFAULT_KEY);
    }

    /**
     * 获取缺省属性
     * @return Object 缺省属性
     */
    public Object getProperty() {
        return dataMap.get(DEFAULT_KEY);
    }

    /**
     * 获取事件ID
     *
     * @return ActionEventIdEnum 事件ID
     */
    public ActionEventIdEnum getEventId() {
        // The id is resolved again from the stored name on every call.
        return ActionEventIdEnum.getEventId(eventId);
    }

    public String toString() {
      return new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE).append("eventId", this.eventId).append("dataMap", this.dataMap).toString();
    }

}
