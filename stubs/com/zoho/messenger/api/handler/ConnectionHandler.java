/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api.handler;

import java.util.Hashtable;

/**
 * Per-key connection settings and state callbacks. getDomain/getSubDomain give the server address:
 * a domain holding "://" (e.g. "ws://127.0.0.1:8080") is used as the base URL as it is; otherwise
 * the base is "wss://" + subdomain + "." + domain (just the domain when the subdomain is empty).
 * The callback methods are hooks with nothing to do by default; they run on the client's
 * dispatch thread.
 */
public abstract class ConnectionHandler {

    public abstract String getDomain();

    public abstract String getSubDomain();

    /** Before the socket is opened (first connect and every reconnect). */
    public void onBeforeconnect() {
    }

    /** The socket is open; the session is not confirmed yet. */
    public void onOpen() {
    }

    /** The server confirmed a new session. */
    public void onConnect(String wmsid, String orgid, String rsid, String sid, String xa, Hashtable<?, ?> addinfo) {
    }

    /** The server resumed the held session (same sid) after the connection came back. */
    public void onReconnect(Hashtable<?, ?> addinfo) {
    }

    /** A held session's socket is open again; addinfo is what the server gave at the last connect. */
    public void onNetworkUp(Hashtable<?, ?> addinfo) {
    }

    /**
     * The connection ended. isForcedDisconnect is true when the server ended it (close frame or a
     * rejected connect), false when the app disconnected or the network dropped.
     */
    public void onDisconnect(boolean isForcedDisconnect) {
    }
}
