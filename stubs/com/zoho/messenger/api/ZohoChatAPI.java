/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api;

import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Chat calls made over the key's connection; the server answers each with "response" frames.
 */
public class ZohoChatAPI extends BaseChatAPI {

    /** Joins userId to chat chid (frame "join"). */
    public static void join(String key, String chid, String userId, PEXEventHandler handler)
            throws PEXException, WMSCommunicationException {
        if (chid == null) {
            throw new PEXException("no chat id");
        }
        Map<String, Object> frame = new HashMap<>();
        frame.put("chid", chid);
        frame.put("userid", userId);
        PEXLibrary.request(key, "join", frame, handler);
    }

    /**
     * Sends msg to chat chid as dname (frame "send"). A null msguid gets a new random one, which
     * the server uses to tell repeats apart.
     */
    public static void sendMessage(String key, String chid, String dname, String msg, String msguid,
                                   PEXEventHandler handler) throws PEXException, WMSCommunicationException {
        if (chid == null) {
            throw new PEXException("no chat id");
        }
        Map<String, Object> frame = new HashMap<>();
        frame.put("chid", chid);
        frame.put("dname", dname);
        frame.put("msg", msg);
        frame.put("msguid", msguid != null ? msguid : UUID.randomUUID().toString());
        PEXLibrary.request(key, "send", frame, handler);
    }
}
