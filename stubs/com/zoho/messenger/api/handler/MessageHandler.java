/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api.handler;

import com.zoho.wms.common.WmsService;

/**
 * Receives what the server pushes on a connection. Message bodies arrive as trees (Hashtable /
 * ArrayList, see HttpDataWraper) or plain Strings. The methods are hooks with nothing to do by
 * default; they run on the client's dispatch thread.
 */
public abstract class MessageHandler {

    /** A typed message (frame "message"). */
    public void onMessage(Integer mtype, Object msg) {
    }

    /** An app-defined message (frame "custom"). */
    public void onCustomMessage(Object msg) {
    }

    /** A message from another product (frame "crossproduct"); prd is null for an unknown product. */
    public void onCrossProductMessage(WmsService prd, Object msg) {
    }

    /** A product notification (frame "zoho"). */
    public void onZohoMessage(WmsService prd, Object msg, String url, String urlstring, String category,
                              String sender, Object attachments, String params, String id, String dname,
                              String orgs, String groups) {
    }

    /** An access-control message (frame "acs"). */
    public void onACSMessage(String type, Object data) {
    }
}
