/*
 * Dispatches on a context value. valueList maps values to catalog.command targets, and every entry
 * whose value matches is looked up and run on the same context through commons-chain's generic
 * LookupCommand.
 */
package com.ai.utils.chain;

import org.apache.commons.chain.Context;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SwitchCommand extends AbstractCommand {
   private static final Logger logger = Logger.getLogger(SwitchCommand.class);

   private String keyName;

   private String valueList;

   private boolean optional = false;

   @SuppressWarnings("unchecked")
   public boolean execute(Context aContext) throws Exception {
      // A missing key throws, while a key present with a null value skips dispatch and returns
      // false.
      if (!aContext.containsKey(keyName)) {
         throw new Exception("上下文中,没有关键字:'" + keyName + "'");
      }

      Object value = aContext.get(keyName);

      logger.debug("SwitchCommand : " + keyName + "=" + value);

      boolean result = false;

      if (value != null) {
         String[] valueArray = StringUtils.split(valueList, ",");

         for (int i = 0; i < valueArray.length; i++) {
            String valueCommand = valueArray[i];

            String[] tempArray = StringUtils.split(valueCommand, "=");

            // Matching uses equals against the text, so a non-String value such as Integer 1 never
            // matches "1". For example, value "A" with "A=main.doA,B=main.doB" runs command doA of
            // catalog main.
            if (value.equals(tempArray[0])) {
               // Each matched target must contain a dot and each entry an equals sign, or the
               // index access throws ArrayIndexOutOfBoundsException.
               String catlogName = StringUtils.split(tempArray[1], ".")[0];
               String commandName = StringUtils.split(tempArray[1], ".")[1];

               logger.debug("SwitchCommand : 目录-" + catlogName + "命令-"
                     + commandName);

               org.apache.commons.chain.generic.LookupCommand lookup = new org.apache.commons.chain.generic.LookupCommand();
               lookup.setCatalogName(catlogName);
               lookup.setName(commandName);
               lookup.setOptional(optional);

               result = lookup.execute(aContext);
            }
         }
      }

      return result;
   }

   public String getKeyName() {
      return keyName;
   }

   public void setKeyName(String keyName) {
      this.keyName = keyName;
   }

   public boolean isOptional() {
      return optional;
   }

   public void setOptional(boolean optional) {
      this.optional = optional;
   }

   public String getValueList() {
      return valueList;
   }

   public void setValueList(String valueList) {
      this.valueList = valueList;
   }
}
