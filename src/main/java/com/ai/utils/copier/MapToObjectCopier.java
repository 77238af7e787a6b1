/*
 * Copies values between Maps and beans by the rules registered under a copier id. copy chooses
 * map-to-map, map-to-bean or bean-to-map from which side is a Map. Each path walks the rule list
 * in order and treats a "*" source or target as copy everything. Bean access goes through
 * PropertyUtils, so values are passed without type conversion, and named copies are logged at
 * debug level.
 */
package com.ai.utils.copier;

import com.ai.utils.copier.config.CopierBean;
import com.ai.utils.copier.config.CopyBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;

public class MapToObjectCopier extends AbstractCopier {
    private final static Logger logger = Logger.getLogger(MapToObjectCopier.class);
    /**
     * Id of the current copy call, stored by copy so the helper methods can name it in their debug
     * messages.
     */
    private String copierId;
    public void copy(String aCopierId, Object aSource, Object atarget)
            throws Exception {
        this.copierId = aCopierId;
        CopierBean copier = this.getCopierConfig().getCopier(aCopierId);
        List copyList = copier.getCopyList();
        // The checks run in this order so that two Maps get a key-to-key copy; with no Map on
        // either side, nothing happens.
        if (aSource instanceof Map && atarget instanceof Map) {
            copyMapToMap(copyList, (Map) aSource, (Map) atarget);
        } else if (aSource instanceof Map) {
            copyMapToObject(copyList, (Map) aSource, atarget);
        } else if (atarget instanceof Map) {
            copyObjectToMap(copyList, aSource, (Map) atarget);
        }
    }

    protected void copyMapToObject(List aCopyList, Map aSource, Object atarget)
            throws Exception {
        Iterator iter = aCopyList.iterator();
        while (iter.hasNext()) {
            CopyBean copy = (CopyBean) iter.next();
            // Wildcard: only writable bean properties whose names are keys in the map are set, so
            // extra map keys are ignored.
            if ("*".equals(copy.getSource()) || "*".equals(copy.getTarget())) {
                copyPropertiesToBean(atarget, aSource);
            } else {
                // An absent key gives null from a standard Map, and that null is still set on the
                // bean.
                Object sourceValue = aSource.get(copy.getSource());
                PropertyUtils.setProperty(atarget, copy.getTarget(), sourceValue);
                if(logger.isDebugEnabled()){
                    logger.debug("Copier '"+this.copierId+"' copy "+aSource.getClass().getName()+copy.getSource()+"="+sourceValue+" to "+atarget.getClass().getName()+copy.getTarget());
                }
            }
        }
    }

    protected void copyObjectToMap(List aCopyList, Object aSource,
            Map atarget) throws Exception {
        Iterator iter = aCopyList.iterator();
        while (iter.hasNext()) {
            CopyBean copy = (CopyBean) iter.next();
            if ("*".equals(copy.getSource()) || "*".equals(copy.getTarget())) {
                // Wildcard: every readable property, including those that have only a getter, is
                // put into the map under its own name.
                copyPropertiesToContext(aSource, atarget);
            } else {
                Object sourceValue = PropertyUtils.getProperty(aSource, copy
                        .getSource());
                atarget.put(copy.getTarget(), sourceValue);
                if(logger.isDebugEnabled()){
                    logger.debug("Copier '"+this.copierId+"' copy "+aSource.getClass().getName()+copy.getSource()+"="+sourceValue+" to "+atarget.getClass().getName()+copy.getTarget());
                }
            }
        }
    }

    protected void copyMapToMap(List aCopyList, Map aSource, Map atarget)
            throws Exception {
        Iterator iter = aCopyList.iterator();
        while (iter.hasNext()) {
            CopyBean copy = (CopyBean) iter.next();
            if ("*".equals(copy.getSource()) || "*".equals(copy.getTarget())) {
                // Wildcard copies all entries at once and replaces target values that share a key.
                atarget.putAll(aSource);
            } else {
                Object sourceValue = aSource.get(copy.getSource());
                // Example: a rule with source "a" and target "b", applied to the source {a=1},
                // puts b=1 into the target.
                atarget.put(copy.getTarget(), sourceValue);
                if(logger.isDebugEnabled()){
                    logger.debug("Copier '"+this.copierId+"' copy "+aSource.getClass().getName()+copy.getSource()+"="+sourceValue+" to "+atarget.getClass().getName()+copy.getTarget());
                }
            }
        }
    }

    private void copyPropertiesToBean(Object aBean, Map aContext)
            throws Exception {
        String[] writeableProperties = this.getWriteableProperties(aBean);
        for (int i = 0; i < writeableProperties.length; i++) {
            String property = writeableProperties[i];
            // Uses containsKey rather than a null check, so a key mapped to null still sets the
            // property to null.
            if (aContext.containsKey(property)) {
                PropertyUtils.setProperty(aBean, property, aContext
                        .get(property));
            }
        }
    }

    private void copyPropertiesToContext(Object aBean, Map aContext)
            throws Exception {
        String[] readableProperties = this.getReadableProperties(aBean);
        for (int i = 0; i < readableProperties.length; i++) {
            String property = readableProperties[i];
            aContext.put(property, PropertyUtils.getProperty(aBean, property));
        }
    }
}
