/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api;

import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.Hashtable;

/**
 * Messaging entry points: connecting a key and receiving what the server pushes to it.
 */
public class ZohoMessenger {

    /** PEXLibrary.connect without extra upgrade headers. */
    public static void connect(String key, String sid, PEXCredentials credentials, WmsService service, WmsConfig config,
                               Hashtable<?, ?> additionalInfo) throws WMSCommunicationException {
        PEXLibrary.connect(key, sid, credentials, service, config, additionalInfo, null);
    }

    /** Replaces the key's message handler; null removes it. */
    public static void setMessageHandler(String key, MessageHandler handler) {
        PEXLibrary.put(PEXLibrary.MESSAGE_HANDLERS, key, handler);
    }
}
