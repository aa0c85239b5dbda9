/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.handler.CollaborationHandler;

/**
 * Collaboration entry point: receiving join/message/remove events for a key.
 */
public class ZohoService {

    /** Replaces the key's collaboration handler; null removes it. */
    public static void setCollaborationHandler(String key, CollaborationHandler handler) {
        PEXLibrary.put(PEXLibrary.COLLABORATION_HANDLERS, key, handler);
    }
}
