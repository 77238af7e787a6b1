/*
 * Runs one ContextCopyCommand per position, pairing the i-th source key with the i-th target key
 * and, when present, the i-th value, all parsed from comma-separated strings.
 */
package com.ai.utils.chain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.chain.Context;
import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * <b>类概述：</b>
 * <ul>
 *   <li>批量拷贝和设置值 ，本类以同一个索引对应的元素进行操作
 * </ul>
 */
public class BatchContextCopyCommand extends AbstractCommand {
   /**
    * 提取的字段列表
    */
   private List formKeyList = new ArrayList();

   /**
    * 目标字段列表
    */
   private List toKeyList = new ArrayList();

   /**
    * 字段对应值列表
    */
   private List valueList = new ArrayList();

   @Override
   public boolean execute(Context context) throws Exception {
      for (int i = 0; i < formKeyList.size(); i++) {
         String fromKey = (String) formKeyList.get(i);
         // The target list must be at least as long as the source list, or get throws
         // IndexOutOfBoundsException; extra targets are ignored.
         String toKey = (String) toKeyList.get(i);

         String value = null;
         if (i < valueList.size()
               && StringUtils.isNotEmpty((String) valueList.get(i))) {
            value = (String) valueList.get(i);
         }

         ContextCopyCommand copyCommand = new ContextCopyCommand();
         copyCommand.setFromKey(fromKey);
         copyCommand.setToKey(toKey);
         copyCommand.setValue(value);
         copyCommand.execute(context);
      }

      // Always false, so a surrounding commons-chain chain goes on to its next command.
      return false;
   }

   /**
    * Each call appends to the list, and split merges adjacent commas, so "a,,b" yields two keys
    * and cannot leave a position blank.
    */
   public void setFromKeyList(String aKeyList) {
      String[] keyArray = StringUtils.split(aKeyList, ",");
      formKeyList.addAll(Arrays.asList(keyArray));
   }

   public void setToKeyList(String aKeyList) {
      String[] keyArray = StringUtils.split(aKeyList, ",");
      toKeyList.addAll(Arrays.asList(keyArray));
   }

   public void setValueList(String aKeyList) {
      String[] keyArray = StringUtils.split(aKeyList, ",");
      valueList.addAll(Arrays.asList(keyArray));
   }
}
