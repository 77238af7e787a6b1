/*
 * Fixed set of one-character state codes built on the commons-lang named-enum base, with helpers
 * that test a raw code against one constant. The is-helpers compare case-insensitively against the
 * constant's name, while getEnum looks a name up exactly and throws when it is unknown.
 */
package com.ai.utils;

import java.math.BigDecimal;

public class StateEnum extends org.apache.commons.lang.enums.Enum {
    /**
     * 状态:初始
     */
    public static final StateEnum INITIAL = new StateEnum("C");

    /**
     * 状态:正常
     */
    public static final StateEnum NORMAL = new StateEnum("U");

    /**
     * 状态:删除
     */
    public static final StateEnum DELETE = new StateEnum("E");

    /**
     * 状态:历史
     */
    public static final StateEnum HISTORY = new StateEnum("H");
    
    /**
     * 状态:是
     */
    public static final StateEnum TRUE = new StateEnum("Y");
    
    /**
     * 状态:否
     */
    public static final StateEnum FALSE = new StateEnum("N");
    
    /**
     * 状态:是
     */
    public static final StateEnum TRUE_NUMBER = new StateEnum("1");
    
    /**
     * 状态:否
     */
    public static final StateEnum FALSE_NUMBER = new StateEnum("0");
    
    public StateEnum(String aName) {
        super(aName);
    }

    /**
     * Null or any text other than "Y" or "y" gives false; "1" is not accepted here, since the
     * BigDecimal overload handles numeric flags.
     */
    public static Boolean isTrueState(String aState) {
        if (TRUE.getName().equalsIgnoreCase(aState)) {
            return true;
        }
        return false;
    }
    
    /**
     * Compares the decimal's toString with "1", so scale matters: 1 gives true, while 1.0 or 1.00
     * gives false.
     */
    public static Boolean isTrueState(BigDecimal aState) {
    	if (aState == null)
    		return false;
    	
        if (TRUE_NUMBER.getName().equalsIgnoreCase(aState.toString())) {
            return true;
        }
        return false;
    }

    public static Boolean isDeleteState(String aState) {
        if (DELETE.getName().equalsIgnoreCase(aState)) {
            return true;
        }
        return false;
    }

    public static Boolean isNormalState(String aState) {
        if (NORMAL.getName().equalsIgnoreCase(aState)) {
            return true;
        }
        return false;
    }

    /**
     * Lookup is by exact name: "U" returns NORMAL, but "u" or "X" throws IllegalArgumentException
     * instead of returning null.
     */
    public static StateEnum getEnum(String aType) {
        StateEnum state = (StateEnum) getEnum(StateEnum.class, aType);
        if (state == null) {
            throw new IllegalArgumentException("状态'" + aType + "'不存在");
        }
        return state;
    }
}
