/*
 * Stand-in for the messaging server SDK's client: not served by any registry; written from its
 * callers in this tree. The wire protocol is described in com.zoho.messenger.api.PEXLibrary.
 */
package com.zoho.messenger.api.handler;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Receives collaboration events (frame "collab", by "opr": join, message, remove). The methods are
 * hooks with nothing to do by default; they run on the client's dispatch thread.
 */
public abstract class CollaborationHandler {

    public void onJoin(String chid, String title, String issecret, ArrayList<?> users, String blockpnsinterval,
                       String addinfo, String pcount, Hashtable<?, ?> extras) {
    }

    public void onMessage(String chid, String sender, String dname, String issecret, Object msg, String msgid,
                          String msguid, String time, Boolean newchat, String addinfo, Object meta, String m,
                          Hashtable<?, ?> extras) {
    }

    public void onRemove(String chid, String deletedby, String deletedby_dname) {
    }
}
