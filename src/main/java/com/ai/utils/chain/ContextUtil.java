/*
 * Copies values between a JavaBean's properties and a commons-chain Context by property name,
 * using PropertyUtils for introspection. The two private helpers list the names that have a getter
 * or a setter, and the public methods walk those lists in each direction.
 */
package com.ai.utils.chain;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.chain.Context;

public class ContextUtil {
   private static String[] getReadableProperties(Object aBean) {
      PropertyDescriptor[] properDescArray = PropertyUtils
            .getPropertyDescriptors(aBean);

      List properties = new ArrayList();
      for (int i = 0; i < properDescArray.length; i++) {
         PropertyDescriptor desc = properDescArray[i];
         String name = desc.getName();
         if (PropertyUtils.isReadable(aBean, name)) {
            properties.add(name);
         }
      }

      return (String[]) properties.toArray(new String[0]);
   }

   private static String[] getWriteableProperties(Object aBean) {
      PropertyDescriptor[] properDescArray = PropertyUtils
            .getPropertyDescriptors(aBean);

      List properties = new ArrayList();
      for (int i = 0; i < properDescArray.length; i++) {
         PropertyDescriptor desc = properDescArray[i];
         String name = desc.getName();
         if (PropertyUtils.isWriteable(aBean, name)) {
            properties.add(name);
         }
      }

      return (String[]) properties.toArray(new String[0]);
   }

   public static void copyPropertiesToBean(Object aBean, Context aContext)
         throws Exception {
      String[] writeableProperties = getWriteableProperties(aBean);
      for (int i = 0; i < writeableProperties.length; i++) {
         String property = writeableProperties[i];
         // Only keys present in the context are copied, but a present key holding null still
         // overwrites the property; a value of the wrong type makes setProperty throw.
         if (aContext.containsKey(property)) {
            PropertyUtils.setProperty(aBean, property, aContext.get(property));
         }
      }
   }

   public static void copyPropertiesToContext(Object aBean, Context aContext)
         throws Exception {
      String[] readableProperties = getReadableProperties(aBean);
      for (int i = 0; i < readableProperties.length; i++) {
         String property = readableProperties[i];
         // Every readable property is written unconditionally, nulls included, and this also
         // covers inherited getters such as getClass, which puts a "class" entry in the context.
         aContext.put(property, PropertyUtils.getProperty(aBean, property));
      }
   }
}
