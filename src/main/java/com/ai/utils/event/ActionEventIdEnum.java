package com.ai.utils.event;

import org.apache.commons.lang.enums.Enum;

/**
<p> Description: 事件标识枚举定义 </p>
 */

public class ActionEventIdEnum extends Enum {

  private String desc;

  /**
   * 构造函数，子类调用定义事件
   * @param aEventId String
   * @param aDesc String
   */
  protected ActionEventIdEnum(String aEventId,String aDesc) {
    // Subclasses register named ids through this constructor. Equality and hashing come from the
    // commons-lang Enum class and name.
    super(aEventId);
    this.desc = aDesc;
  }

  /**
   * Used only for names not found by getEventId; the description is the name itself.
   */
  private ActionEventIdEnum(String aEventId) {
    super(aEventId);
    desc = aEventId;
  }

  public String getDesc() {
    return desc;
  }

  /**
   * 判断两个事件标示是否相同
   * @param aEventId ActionEventIdEnum
   */
  public boolean isEqual(ActionEventIdEnum aEventId){
    return this.equals(aEventId);
  }

  /**
   * 通过事件标示名称，获取事件标示实例
   * @param aEventId String
   * @return ActionEventIdEnum
   */
  public static ActionEventIdEnum getEventId(String aEventId){
    // Unknown names are not rejected: a new instance is made for them, so this method never
    // returns null.
    ActionEventIdEnum type = (ActionEventIdEnum) ActionEventIdEnum.getEnum(ActionEventIdEnum.class, aEventId);
    if (type == null){
      type = new ActionEventIdEnum(aEventId);
    }
    return type;
  }

}
