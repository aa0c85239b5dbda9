/*
 * Stand-in for the messaging server SDK's client (PEX layer): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex;

/**
 * Raised when a PEX call cannot be made at all (no connection for the key, a bad argument).
 * Callers catch it next to, and after, Exception (e.g. "catch (Exception | PEXException e)"),
 * so it is a checked Throwable outside the Exception hierarchy.
 */
public class PEXException extends Throwable {

    public PEXException(String message) {
        super(message);
    }
}
