/*
 * Loads commons-chain catalog definitions from a comma-separated list of config files, then serves
 * commands from the catalogs they register. initializeService resolves each file as a filesystem
 * path or a class path resource, depending on the load type, and feeds it to a parser shared by
 * every instance. getCommand and invokeProcessChain then look commands up through the catalog
 * factory.
 */
package com.ai.utils.chain;

import com.ai.utils.service.AbstractConfigableServiceImpl;

import java.io.File;
import java.net.URL;

import org.apache.commons.chain.Catalog;
import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;
import org.apache.commons.chain.config.ConfigParser;
import org.apache.commons.chain.impl.CatalogFactoryBase;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ProcessChainServiceImpl extends AbstractConfigableServiceImpl
      implements ProcessChainService {
   private static final Logger logger = Logger
         .getLogger(ProcessChainServiceImpl.class);

   /**
    * Static, so all instances parse through the same parser and share its context-class-loader
    * setting.
    */
   private static ConfigParser parser = new ConfigParser();

   @Override
   public void initializeService() throws Exception {
      String[] catlogFiles = StringUtils.split(getConfigFile(), ",");
      URL[] configFileUrls = new URL[catlogFiles.length];
      // Any load type other than these two leaves every URL entry null; getResource also yields
      // null for a resource it cannot find.
      if ("filepath".equals(getLoadType())) {
         for (int i = 0; i < catlogFiles.length; i++) {
            URL url = new File(catlogFiles[i]).toURL();
            configFileUrls[i] = url;
         }
      } else if ("classpath".equals(getLoadType())) {
         for (int i = 0; i < catlogFiles.length; i++) {
            URL url = Thread.currentThread().getContextClassLoader()
                  .getResource(catlogFiles[i]);
            configFileUrls[i] = url;
         }
      }

      for (int i = 0; i < configFileUrls.length; i++) {
         URL url = configFileUrls[i];
         parser.setUseContextClassLoader(BooleanUtils
               .toBoolean(useContextClassLoader));
         parser.parse(url);
      }

      logger.info("初始处理链服务完成");
   }

   /**
    * Parsed by BooleanUtils, so "true", "yes" or "on" enable it and anything else disables it; set
    * it before initializeService runs.
    */
   private String useContextClassLoader = "true";

   public void setUseContextClassLoader(String useContextClassLoader) {
      this.useContextClassLoader = useContextClassLoader;
   }

   public Command getCommand(String aCatlogName, String aCommandId)
         throws Exception {
      Catalog catalog = null;
      // An empty or null name selects the factory's default catalog.
      if (StringUtils.isNotEmpty(aCatlogName)) {
         catalog = CatalogFactoryBase.getInstance().getCatalog(aCatlogName);
      } else {
         catalog = CatalogFactoryBase.getInstance().getCatalog();
      }
      if (catalog == null) {
         throw new Exception("目录 '" + aCatlogName + "' 不存在");
      }

      Command command = catalog.getCommand(aCommandId);
      if (command == null) {
         throw new Exception("命令 '" + aCommandId + "' 不存在");
      }
      return command;
   }

   public boolean invokeProcessChain(String aCatlogName, String aChainName,
         Context aContext) throws Exception {
      Command command = this.getCommand(aCatlogName, aChainName);
      // In commons-chain, a true result means processing is complete.
      return command.execute(aContext);
   }
}
