/*
 * Stand-in for the messaging server SDK's client (PEX layer): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex;

/**
 * Identifies the request an onBeforeSend/onTimeOut callback is about.
 */
public class PEXEvent {

    private final String id;
    private final String kind;

    public PEXEvent(String id, String kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind + "#" + id;
    }
}
