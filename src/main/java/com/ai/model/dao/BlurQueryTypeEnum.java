/*
 * Enumerates four text-matching modes for fuzzy queries. Each constant's name is a pattern where
 * "key" marks the searched text and "%" marks a wildcard side, and each constant carries a short
 * description.
 */
package com.ai.model.dao;

public class BlurQueryTypeEnum extends org.apache.commons.lang.enums.Enum {
    protected BlurQueryTypeEnum(String aName,String aDesc) {
        super(aName);
        this.desc = aDesc;
    }

    private String desc;

    public String getDesc() {
        return desc;
    }


    /**
     * The name is the enum identity, so EnumUtils.getEnum with this class and "%key" returns this
     * constant.
     */
    public static BlurQueryTypeEnum LEFT_BLUR = new BlurQueryTypeEnum(
        "%key", "左匹配");
    public static BlurQueryTypeEnum RIGHT_BLUR = new BlurQueryTypeEnum(
        "key%", "右匹配");
    public static BlurQueryTypeEnum BOTH_BLUR = new BlurQueryTypeEnum(
        "%key%", "双匹配");
    public static BlurQueryTypeEnum NONE_BLUR = new BlurQueryTypeEnum(
        "key", "精确");

}
