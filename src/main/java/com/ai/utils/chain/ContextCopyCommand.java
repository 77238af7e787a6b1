/*
 * Copies one context entry to another key or writes a fixed string there, configured through three
 * bean properties.
 */
package com.ai.utils.chain;

import org.apache.commons.chain.Context;

/**
 * <p>
 * <b>类概述：</b>
 * <ul>
 *   <li>拷贝上下文中的值到另一个键，或者为该键设置指定值
 * </ul>
 */
public class ContextCopyCommand extends AbstractCommand {
   /**
    * 提取的字段
    */
   private String fromKey;

   /**
    * 目标字段
    */
   private String toKey;

   /**
    * 字段对应值
    */
   private String value;

   /**
    * Puts value under toKey when a value is given, else the context's fromKey entry. Returning
    * false lets the chain continue.
    */
   @SuppressWarnings("unchecked")
   public boolean execute(Context context) throws Exception {
      // value takes priority: once it is set, fromKey is ignored even when both are configured.
      if (value != null) {
         context.put(toKey, value);
      } else {
         // The same object reference ends up under both keys, so a mutable value changed through
         // one key is seen through the other.
         context.put(toKey, context.get(fromKey));
      }
      return false;
   }

   public String getFromKey() {
      return fromKey;
   }

   public void setFromKey(String fromKey) {
      this.fromKey = fromKey;
   }

   public String getToKey() {
      return toKey;
   }

   public void setToKey(String toKey) {
      this.toKey = toKey;
   }

   public String getValue() {
      return value;
   }

   public void setValue(String value) {
      this.value = value;
   }
}
