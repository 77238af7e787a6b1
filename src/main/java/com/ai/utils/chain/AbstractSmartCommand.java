/*
 * Runs a subclass's no-argument execute between two property copies. Matching context entries are
 * first pushed into the bean's writable properties, and then all readable properties are written
 * back to the context.
 */
package com.ai.utils.chain;

import org.apache.commons.chain.Context;

/**
 * 处理链的执行类，执行前将上下文(context)中的同名参数拷贝到本类的属性，执行后再将本类的属性拷贝回上下文
 *
 * <p>
 * <b>使用说明：</b>
 *
 * <ul>
 *   <li>子类可以使用 getXxxx/setXxxx 方式获取上下文中的参数
 *   <li>子类可以通过 getContext 获取上下文(context)
 * </ul>
 */
public abstract class AbstractSmartCommand extends AbstractCommand {

   private Context context;

   public final boolean execute(Context context) throws Exception {
      this.context = context;
      copyValueFromContext(this.context);
      // If this throws, the copy back to the context is skipped, so changes made to the bean's
      // properties never reach the context.
      boolean flag = this.execute();
      copyValueToContext(this.context);
      return flag;
   }

   protected abstract boolean execute() throws Exception;

   public Context getContext() {
      return this.context;
   }

   protected void copyValueFromContext(Context context) throws Exception {
      ContextUtil.copyPropertiesToBean(this, context);
   }

   protected void copyValueToContext(Context context) throws Exception {
      ContextUtil.copyPropertiesToContext(this, context);
   }

}
