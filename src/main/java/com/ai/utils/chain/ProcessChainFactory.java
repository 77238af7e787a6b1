/*
 * Static access point holding the ProcessChainService looked up from ServiceRegistry once, when
 * this class initializes.
 */
package com.ai.utils.chain;

import com.ai.utils.service.ServiceRegistry;

public class ProcessChainFactory {
   private static ProcessChainService chainService = (ProcessChainService) ServiceRegistry
         .getService(ProcessChainService.class);

   public static ProcessChainService getProcessChainService() {
      return chainService;
   }
}
