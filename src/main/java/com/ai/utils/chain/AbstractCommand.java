/*
 * Common base for the chain commands here, each of which implements execute against a
 * commons-chain Context.
 */
package com.ai.utils.chain;

import org.apache.commons.chain.Command;
import org.apache.commons.chain.Context;

public abstract class AbstractCommand implements Command {
	@SuppressWarnings("unchecked")
	public abstract boolean execute(Context context) throws Exception;
}
