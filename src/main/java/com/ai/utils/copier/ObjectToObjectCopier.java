/*
 * Copies between two beans by the rules registered under a copier id, applying the rules in list
 * order.
 */
package com.ai.utils.copier;

import com.ai.utils.copier.config.CopierBean;
import com.ai.utils.copier.config.CopyBean;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class ObjectToObjectCopier extends AbstractCopier {
    private final static Logger logger = Logger.getLogger(ObjectToObjectCopier.class);
    public void copy(String aCopierId, Object aSource, Object atarget)
            throws Exception {
        CopierBean copier = this.getCopierConfig().getCopier(aCopierId);
        List copyList = copier.getCopyList();
        Iterator iter = copyList.iterator();
        while (iter.hasNext()) {
            CopyBean copy = (CopyBean) iter.next();
            if ("*".equals(copy.getSource()) || "*".equals(copy.getTarget())) {
                // The wildcard uses BeanUtils.copyProperties, which converts values to the
                // target's types through the registered converters, whereas the named path below
                // passes values through PropertyUtils unchanged.
                BeanUtils.copyProperties(atarget, aSource);
            } else {
                // Source and target names may differ; for example, a rule with source "id" and
                // target "userId" reads getId and writes setUserId.
                Object sourceValue = PropertyUtils.getProperty(aSource, copy
                        .getSource());
                PropertyUtils.setProperty(atarget, copy.getTarget(), sourceValue);
                if(logger.isDebugEnabled()){
                    logger.debug("Copier '"+aCopierId+"' copy "+aSource.getClass().getName()+copy.getSource()+"="+sourceValue+" to "+atarget.getClass().getName()+copy.getTarget());
                }
                
            }
        }
    }
}
