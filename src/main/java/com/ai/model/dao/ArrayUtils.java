/*
 * Array helpers that copy an Object array into a new array of a given component type, or into a
 * new ArrayList.
 */
package com.ai.model.dao;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ArrayUtils {
    /**
     * Throws ArrayStoreException if any element is not an instance of aType.
     */
    public static Object[] transformArrayType(Class aType, Object[] aArray) {
        Object[] array = (Object[]) Array.newInstance(aType,
            aArray.length);
        System.arraycopy(aArray, 0, array, 0, array.length);
        return array;

    }


    /**
     * Returns a new mutable list; later changes to the array do not show in it.
     */
    public static List asList(Object[] aObjectArray){
        List list = new ArrayList();
        for (int i = 0; i < aObjectArray.length; i++) {
            list.add(aObjectArray[i]);
        }
        return list;
    }
}
