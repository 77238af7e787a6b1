/*
 * Contract for running a named chain from a catalog on a context, and for fetching a command by
 * id.
 */
package com.ai.utils.chain;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;

public interface ProcessChainService {

    boolean invokeProcessChain(String aCatlogName, String aChainName,
            Context aContext) throws Exception;

    Command getCommand(String aCatlogName, String aCommandId) throws Exception;

}
