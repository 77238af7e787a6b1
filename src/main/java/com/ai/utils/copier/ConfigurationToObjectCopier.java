/*
 * Copies values between Commons Configuration objects and plain beans, following the named list of
 * copy rules in the shared configuration. The public copy picks one of three overloads by which
 * side is a Configuration. Each overload walks the rules in order, and a rule whose source or
 * target is "*" copies every key or readable property instead of one named value. A later rule
 * overwrites whatever an earlier rule wrote to the same target name.
 */
package com.ai.utils.copier;

import com.ai.utils.copier.config.CopierBean;
import com.ai.utils.copier.config.CopyBean;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.configuration.Configuration;

public class ConfigurationToObjectCopier extends AbstractCopier {
    public void copy(String aCopierId, Object aSource, Object aTarget)
            throws Exception {
        // setCopierConfig must have been called before this; the rules for aCopierId come from
        // that shared config.
        CopierBean copier = this.getCopierConfig().getCopier(aCopierId);
        List copyList = copier.getCopyList();
        if(aSource instanceof Configuration && aTarget instanceof Configuration){
            this.copy(copyList, (Configuration)aSource, (Configuration)aTarget);
        }else if(aSource instanceof Configuration ){
            this.copy(copyList, (Configuration)aSource, aTarget);
        }else if(aTarget instanceof Configuration ){
            // When neither side is a Configuration, no branch matches and the call does nothing.
            this.copy(copyList, aSource, (Configuration)aTarget);
        }
    }

    protected void copy(List aCopyList, Configuration aSourceConfig,
            Object aTarget) throws Exception {
        Iterator iter = aCopyList.iterator();
        while (iter.hasNext()) {
            CopyBean copy = (CopyBean) iter.next();
            // A "*" on either side means copy everything: each source key becomes a bean property
            // of the same name, so a key that has no matching setter makes PropertyUtils throw.
            if ("*".equals(copy.getSource()) || "*".equals(copy.getTarget())) {
                Iterator iterator = aSourceConfig.getKeys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    PropertyUtils.setProperty(aTarget, key,
                            aSourceConfig.getProperty(key));
                }
            } else {
                // Named rule: Configuration.getProperty returns null for an absent key, and that
                // null is still written to the target property.
                Object sourceValue = aSourceConfig.getProperty(copy.getSource());
                PropertyUtils.setProperty(aTarget, copy.getTarget(), sourceValue);
            }
        }
    }

    protected void copy(List aCopyList, Object aSource,
            Configuration aTarget) throws Exception {
        Iterator iter = aCopyList.iterator();
        while (iter.hasNext()) {
            CopyBean copy = (CopyBean) iter.next();
            if ("*".equals(copy.getSource()) || "*".equals(copy.getTarget())) {
                // For a bean source, the wildcard uses the readable property names, so properties
                // that have only a getter are copied too.
                String[] keys = this.getReadableProperties(aSource);
                for (int i = 0; i < keys.length; i++) {
                    String key = keys[i];
                    aTarget.setProperty(key,
                            PropertyUtils.getProperty(aSource, key));
                }
            } else {
                Object sourceValue = PropertyUtils.getProperty(aSource, copy.getSource());
                aTarget.setProperty(copy.getTarget(),sourceValue);
            }
        }
    }

    protected void copy(List aCopyList, Configuration aSource,
            Configuration aTarget) throws Exception {
        Iterator iter = aCopyList.iterator();
        while (iter.hasNext()) {
            CopyBean copy = (CopyBean) iter.next();
            if ("*".equals(copy.getSource()) || "*".equals(copy.getTarget())) {
                Iterator iterator = aSource.getKeys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Both sides are configurations, so keys are copied one by one, and
                    // setProperty replaces any value the target already holds under that key.
                    aTarget.setProperty(key, aSource.getProperty(key));
                }
            } else {
                Object sourceValue = aSource.getProperty(copy.getSource());
                aTarget.setProperty(copy.getTarget(), sourceValue);
            }
        }
    }
}
