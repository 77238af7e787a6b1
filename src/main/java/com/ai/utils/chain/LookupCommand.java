/*
 * Filter that resolves a command by name from a catalog held by the CatalogFactory singleton and
 * runs it on the given context. The catalog comes from catalogName, or from currentCatalogName
 * when that is null. The optional flag lets a missing command be skipped and also decides what
 * postprocess reports.
 */
package com.ai.utils.chain;

import org.apache.commons.chain.Catalog;
import org.apache.commons.chain.CatalogFactory;
import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;
import org.apache.commons.chain.Filter;

public class LookupCommand implements Filter {
   private String catalogName = null;

   private String currentCatalogName = null;

   private String commandName = null;

   /**
    * In a commons-chain chain, returning true here marks an exception raised at or after this
    * filter as handled, so an optional lookup swallows such errors.
    */
   public boolean postprocess(Context context, Exception exception) {
      return optional;
   }

   public boolean execute(Context context) throws Exception {
      Command command = getCommand(context);
      if (command != null) {
         return command.execute(context);
      } else {
         // Reached only when an optional lookup found no command; returning false lets the chain
         // continue.
         return false;
      }
   }

   public String getCatalogName() {
      return catalogName;
   }

   public void setCatalogName(String catalogName) {
      this.catalogName = catalogName;
   }

   public String getCommandName() {
      return commandName;
   }

   public void setCommandName(String commandName) {
      this.commandName = commandName;
   }

   private boolean optional = false;

   public boolean isOptional() {
      return optional;
   }

   public void setOptional(boolean optional) {
      this.optional = optional;
   }

   /**
    * @return Returns the currentCatalogName.
    */
   public String getCurrentCatalogName() {
      return currentCatalogName;
   }

   /**
    * @param currentCatalogName
    *           The currentCatalogName to set.
    */
   public void setCurrentCatalogName(String currentCatalogName) {
      this.currentCatalogName = currentCatalogName;
   }

   private Command getCommand(Context context) {
      // Identify the catalog we are going to use
      CatalogFactory catalogFactory = CatalogFactory.getInstance();
      String catalogName = getCatalogName();
      Catalog catalog = null;
      // The field is read through its getter here, so a null name falls back to
      // currentCatalogName, while the error text below still refers to the default catalog.
      if (catalogName == null) {
         catalog = catalogFactory.getCatalog(currentCatalogName);
      } else {
         catalog = catalogFactory.getCatalog(catalogName);
      }
      if (catalog == null) {
         if (catalogName == null) {
            throw new IllegalArgumentException("Cannot find default catalog");
         } else {
            throw new IllegalArgumentException("Cannot find catalog '"
                  + catalogName + "'");
         }
      }

      // Locate and return the requested command, if found
      Command command = null;
      String name = getCommandName();
      if (name != null) {
         command = catalog.getCommand(name);
         // A missing command is an error unless optional is set, in which case null is returned.
         if (command == null && !isOptional()) {
            if (catalogName == null) {
               throw new IllegalArgumentException("Cannot find command '"
                     + name + "' in default catalog");
            } else {
               throw new IllegalArgumentException("Cannot find command '"
                     + name + "' in catalog '" + catalogName + "'");
            }
         }
      } else {
         // Without a command name the lookup fails even when optional is set.
         throw new IllegalArgumentException("No command name");
      }
      return command;
   }
}
