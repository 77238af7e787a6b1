/*
 * A Commons BeanUtils Converter that builds a BigDecimal from the string form of any value and
 * falls back to zero instead of failing.
 */
package com.ai.utils.copier;

import java.math.BigDecimal;

import org.apache.commons.beanutils.Converter;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BigDecimalConverter implements Converter {
    private final static Log log = LogFactory.getLog(BigDecimalConverter.class);

    /* (non-Javadoc)
     * @see org.apache.commons.beanutils.Converter#convert(java.lang.Class, java.lang.Object)
     */
    public Object convert(Class aType, Object aValue) {
        // Null input, or text that is blank after trimming, gives zero; for example "   " becomes
        // 0.
        if(aValue==null || StringUtils.isEmpty(aValue.toString().trim())){
            return BigDecimal.valueOf(0);
        }else if( NumberUtils.isNumber(aValue.toString())){
            return new BigDecimal(aValue.toString());
        }else{
            // Text that NumberUtils rejects, such as "12a", is logged as a warning and also mapped
            // to zero; the requested type is never consulted.
            log.warn(aValue.toString()+" 不是合法数字");
            return BigDecimal.valueOf(0);
        }
    }

}
