/*
 * Stand-in for the messaging server SDK's client (common layer): not served by any registry;
 * written from its callers in this tree.
 */
package com.zoho.wms.common.exception;

/**
 * A request was given an invalid value (e.g. a header without a name).
 */
public class WMSEventException extends Exception {

    public WMSEventException(String message) {
        super(message);
    }
}
