/*
 * Checked exception, so callers must catch or declare it. Each of its four constructors passes the
 * message and cause unchanged to Exception.
 */
package com.adventnet.zoho.websheet.model.exception;

/**
 * Caller can not perform the requested action.
 *
 */
public class ProhibitedActionException extends Exception {

    public ProhibitedActionException() {
        super();
    }

    public ProhibitedActionException(String message) {
        super(message);
    }

    public ProhibitedActionException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProhibitedActionException(Throwable cause) {
        super(cause);
    }
}
