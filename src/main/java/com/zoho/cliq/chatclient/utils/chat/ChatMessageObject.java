/*
 * Plain mutable holder for one chat message: the constructor copies each of its twenty arguments
 * into the public field of the same name without validation or defaults, and callers then read or
 * change those fields directly.
 */
package com.zoho.cliq.chatclient.utils.chat;

import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;

public class ChatMessageObject {
    public int revision;
    public String senderid;
    public String chid;
    public String dnameid;
    public String msgid;
    public String msguid;
    public int modified;
    /**
     * Declared as Object, so readers must cast it to whatever type the creator stored.
     */
    public Object msgobj;
    public String message;
    public ZohoChatContract.MSGTYPE type;
    public int isprivate;
    public String time;
    public ZohoChatContract.MSGSTATUS msgstatus;
    public Object meta;
    public int startype;
    public int istemp;
    public int info_visiblity;
    public String translation_string;
    public boolean is_read;
    public boolean is_post_in_parent;

    /**
     * Neighbouring parameters often share a type, such as the run of Strings from senderid to
     * msguid, so swapped arguments compile without warning.
     */
    public ChatMessageObject(int revision, String senderid, String chid, String dnameid, String msgid, String msguid,
                             int modified, Object msgobj, String message, ZohoChatContract.MSGTYPE type, int isprivate,
                             String time, ZohoChatContract.MSGSTATUS msgstatus, Object meta, int startype,
                             int istemp, int info_visiblity, String translation_string, boolean is_read, boolean is_post_in_parent) {
        this.revision = revision;
        this.senderid = senderid;
        this.chid = chid;
        this.dnameid = dnameid;
        this.msgid = msgid;
        this.msguid = msguid;
        this.modified = modified;
        this.msgobj = msgobj;
        this.message = message;
        this.type = type;
        this.isprivate = isprivate;
        this.time = time;
        this.msgstatus = msgstatus;
        this.meta = meta;
        this.startype = startype;
        this.istemp = istemp;
        this.info_visiblity = info_visiblity;
        this.translation_string = translation_string;
        this.is_read = is_read;
        this.is_post_in_parent = is_post_in_parent;
    }
}
