/*
 * Stand-in for the messaging server SDK's client (PEX layer): not served by any registry;
 * written from its callers in this tree. The wire protocol is described in
 * com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.wms.common.pex;

/**
 * Why a request failed: code is the server's status for the request (e.g. 400, 500), or, when the
 * connection went away before a reply, the WebSocket close code (0 when the socket failed without
 * one). remoteMessage is the server's error data (trees or String) or the local reason text.
 */
public class PEXError {

    private final int code;
    private final Object remoteMessage;

    public PEXError(int code, Object remoteMessage) {
        this.code = code;
        this.remoteMessage = remoteMessage;
    }

    public int getCode() {
        return code;
    }

    public Object getRemoteMessage() {
        return remoteMessage;
    }
}
