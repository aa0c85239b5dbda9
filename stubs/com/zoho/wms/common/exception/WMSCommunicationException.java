/*
 * Stand-in for the messaging server SDK's client (common layer): not served by any registry;
 * written from its callers in this tree.
 */
package com.zoho.wms.common.exception;

/**
 * The client could not talk to the messaging server (no usable address, the socket refused a frame).
 */
public class WMSCommunicationException extends Exception {

    public WMSCommunicationException(String message) {
        super(message);
    }
}
