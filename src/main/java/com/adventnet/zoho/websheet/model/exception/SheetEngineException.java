/*
 * Checked exception for sheet engine failures; its four standard constructors pass the message and
 * cause unchanged to Exception.
 */
package com.adventnet.zoho.websheet.model.exception;

public class SheetEngineException extends Exception {

    public SheetEngineException() {
        super();
    }

    public SheetEngineException(String message) {
        super(message);
    }

    public SheetEngineException(String message, Throwable cause) {
        super(message, cause);
    }

    public SheetEngineException(Throwable cause) {
        super(cause);
    }

}
