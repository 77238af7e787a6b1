/*
 * Runs a named chain once for each element of a List stored in the context, exposing the element
 * under currentValueKey before each run. After each run it reads the break key and stops once that
 * entry reads as true. Lookup goes through commons-chain's generic LookupCommand, using the
 * configured catalog, chain name and optional flag.
 */
package com.ai.utils.chain;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.chain.Context;
import org.apache.commons.lang.BooleanUtils;
import org.apache.log4j.Logger;

/**
 * <p>
 * <b>类概述：</b>
 * <ul>
 *   <li>对上下文中的同一对象(List)进行遍历，只支持对 List 进行遍历
 * </ul>
 * <p>
 * <b>参数说明：</b>
 * <ul>
 *   <li>catalogName--配置的目录名
 *   <li>chainName--配置的处理链名称
 *   <li>iteratorKey--对应列表在context中的键值
 * </ul>
 */
public class ForeachCommand extends AbstractCommand {
   private static final Logger logger = Logger.getLogger(ForeachCommand.class);

   private String iteratorKey;

   /**
    * Checked after every element through BooleanUtils, so "true", "yes" or "on" in any case stops
    * the loop, while a missing entry reads as "null" and the loop continues.
    */
   private String breakKey = "breakKey";

   private String currentValueKey = "currentValueKey";

   @SuppressWarnings("unchecked")
   public boolean execute(Context context) throws Exception {
      Object iterator = context.get(iteratorKey);

      // A key mapped to null passes this check and then fails the List test below.
      if (!context.containsKey(iteratorKey)) {
         throw new Exception("上下文中,没有关键字:'" + iteratorKey + "'");
      }

      if (!(iterator instanceof List)) {
         throw new Exception("迭代对象必须是 'java.util.List' 类型");
      }

      boolean result = false;
      Iterator iter = ((List) iterator).iterator();
      while (iter.hasNext()) {
         Object element = iter.next();
         org.apache.commons.chain.generic.LookupCommand lookup = new org.apache.commons.chain.generic.LookupCommand();
         lookup.setCatalogName(catalogName);
         lookup.setName(chainName);
         lookup.setOptional(optional);

         // The entry is overwritten on each pass and still holds the last processed element after
         // the loop ends.
         context.put(currentValueKey, element);
         result = lookup.execute(context);

         logger.debug("中断标志:" + context.get(breakKey));
         // This command never clears the break entry, so a true value left over from earlier stops
         // the loop after the first element.
         if (BooleanUtils.toBoolean(String.valueOf(context.get(breakKey)))) {
            break;
         }
      }

      // Holds the result of the last chain run, or false for an empty list.
      return result;
   }

   private String catalogName;

   public String getCatalogName() {
      return catalogName;
   }

   public void setCatalogName(String catalogName) {
      this.catalogName = catalogName;
   }

   private String chainName;

   public String getChainName() {
      return chainName;
   }

   public void setChainName(String chainName) {
      this.chainName = chainName;
   }

   public String getIteratorKey() {
      return iteratorKey;
   }

   public void setIteratorKey(String iteratorKey) {
      this.iteratorKey = iteratorKey;
   }

   public String getBreakKey() {
      return breakKey;
   }

   public void setBreakKey(String breakKey) {
      this.breakKey = breakKey;
   }

   public String getCurrentValueKey() {
      return currentValueKey;
   }

   public void setCurrentValueKey(String currentValueKey) {
      this.currentValueKey = currentValueKey;
   }

   /**
    * 可选处理链
    */
   private boolean optional = false;

   public boolean isOptional() {
      return optional;
   }

   public void setOptional(boolean optional) {
      this.optional = optional;
   }

}
