/*
 * Shared string flag constants: "1" marks in use or true, and "0" marks deleted or false.
 */
package com.ai.utils;

public class CommonConst {
	public static final String USEING = "1";
	public static final String DELETED = "0";
	public static final String TRUE = "1";
	public static final String FALSE = "0";
}
