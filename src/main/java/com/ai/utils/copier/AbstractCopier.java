/*
 * Base class for the copiers: it holds the shared copy-rule configuration and lists a bean's
 * property names through Commons BeanUtils introspection. Subclasses look up their rules in that
 * configuration and use the readable or writable name lists when a rule asks them to copy every
 * property.
 */
package com.ai.utils.copier;

import com.ai.utils.copier.config.CopierConfig;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.PropertyUtils;

public abstract class AbstractCopier implements Copier{
    private CopierConfig copierConfig;
    
    /**
     * Keeps only the descriptors that PropertyUtils reports as readable, so write-only properties
     * are dropped; the names stay in descriptor-array order.
     */
    protected String[] getReadableProperties(Object aBean){
        PropertyDescriptor[] properDescArray = PropertyUtils.getPropertyDescriptors(aBean);
        List properties = new ArrayList();
        for(int i=0;i<properDescArray.length;i++){
            PropertyDescriptor desc = properDescArray[i] ;
            String name = desc.getName();
            if(PropertyUtils.isReadable(aBean, name)){
                properties.add(name);
            }
        }
        return (String[])properties.toArray(new String[0]);
    }
    
    /**
     * Mirrors the readable list but filters with isWriteable, so a property that has only a getter
     * is left out.
     */
    protected String[] getWriteableProperties(Object aBean){
        PropertyDescriptor[] properDescArray = PropertyUtils.getPropertyDescriptors(aBean);
        List properties = new ArrayList();
        for(int i=0;i<properDescArray.length;i++){
            PropertyDescriptor desc = properDescArray[i] ;
            String name = desc.getName();
            if(PropertyUtils.isWriteable(aBean, name)){
                properties.add(name);
            }
        }
        return (String[])properties.toArray(new String[0]);
    }

    public CopierConfig getCopierConfig() {
        return copierConfig;
    }

    public void setCopierConfig(CopierConfig copierConfig) {
        this.copierConfig = copierConfig;
    }
}
