/*
 * Stand-in for the messaging server SDK's client (PEX layer): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex;

/**
 * One reply from the server: get() is the reply's data as trees (Hashtable / ArrayList, see
 * HttpDataWraper) or a plain String; getText() is the same data as JSON text.
 */
public class PEXResponse {

    private final Object data;
    private final String text;

    public PEXResponse(Object data, String text) {
        this.data = data;
        this.text = text;
    }

    public Object get() {
        return data;
    }

    public String getText() {
        return text;
    }
}
