/*
 * Checked exception for business failures; all four constructors pass message and cause straight
 * to Exception.
 */
package com.ai.model;

public class BusinessErrorException extends Exception {
    public BusinessErrorException() {
    }

    public BusinessErrorException(String message) {
        super(message);
    }

    public BusinessErrorException(Throwable cause) {
        super(cause);
    }

    public BusinessErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
