/*
 * Base64 helpers that turn a string into its Base64 text and back, using the platform default
 * charset for both the string bytes and the result.
 */
package com.ai.utils;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;

public class CodeUtil {
    public static String decode(String aStr) {
        if (StringUtils.isNotEmpty(aStr)) {
            return new String(Base64.decodeBase64(aStr.getBytes()));
        }
        return new String(Base64.decodeBase64("".getBytes()));
    }
    

    /**
     * Output has no line breaks, because encodeBase64 is called without the chunked flag.
     */
    public static String encode(String aStr) {
        if (StringUtils.isNotEmpty(aStr)) {
            return new String(Base64.encodeBase64(aStr.getBytes()));
        }
        return new String(Base64.encodeBase64("".getBytes()));
    }
    
    public static void main(String[] args){
    	System.out.println(CodeUtil.encode("password"));
    }
}
