/*
 * Accumulates validation errors as arbitrary objects in insertion order, treats an empty list as a
 * passed check, and joins all errors into one string.
 */
package com.ai.utils.validate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ErrorMessages {

	private List errorList = new ArrayList();

	public ErrorMessages() {
		super();
	}

	/**
	 * 检错信息
	 *
	 * @param anError
	 */
	public void addError(Object anError) {
		errorList.add(anError);
	}

	/**
	 * 检错信息
	 *
	 * @param anErrors
	 */
	public void addErrors(ErrorMessages anErrors) {
		errorList.addAll(anErrors.errorList);
	}

	/**
	 * 检查校验是否通过
	 *
	 * @return boolean
	 */
	public boolean isEmpty() {
		return errorList.isEmpty();
	}

	public String getErrorMessages() {
		StringBuffer str = new StringBuffer();
		Iterator iter = errorList.iterator();
		while (iter.hasNext()) {
			Object item = iter.next();
			// Each error's string form is appended with no separator, so errors "a" and "b" give
			// "ab", and a null error adds "null".
			str.append(item);
		}
		return str.toString();
	}

}
