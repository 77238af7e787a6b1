/*
 * Checked exception that carries only a message for a failed validation.
 */
package com.ai.utils.validate;

/**
 * 校验异常
 */
public class ValidateException extends Exception {

	public ValidateException(String message) {
		super(message);
	}

}
