/*
 * Holds a chat member's identifiers, display name and email, with a status code that stays -1
 * until set.
 */
package com.zoho.cliq.chatclient.models;

import android.util.Log;

public class ChatMember {

    public static enum ChatMemberType {
        CONTACT,
        GUEST
    }

    private String wmsid;
    /**
     * Stored as given; Contact passes ChatMemberType.CONTACT.ordinal(), which is 0.
     */
    private int memberType;
    private String chid;
    private String title;
    private String email;
    private int sCode = -1;

    public ChatMember(int memberType, String wmsid, String chid) {
        this.wmsid = wmsid;
        this.memberType = memberType;
        this.chid = chid;
    }

    /**
     * When title is null it is taken from the part of email before the first '@', so "ann@host"
     * gives "ann". Only this constructor sets title and email.
     */
    public ChatMember(int memberType, String wmsid, String title, String email, String chid) {
        this(memberType, wmsid, chid);
        try {
            if(title == null && email != null && email.contains("@")) {
                title = email.substring(0, email.indexOf('@'));
            }
            this.title = title;
            this.email = email;
        } catch(Exception e) {
            Log.getStackTraceString(e);
        }
    }

    public String getChid() {
        return chid;
    }
    
    public int getMemberType() {
        return memberType;
    }
    
    public String getWmsid() {
        return wmsid;
    }

    public String getName() {
        return title;
    }

    public String getEmail() {
        return email;
    }

    public int getScode() {
        return sCode;
    }

    public void setsCode(int sCode) {
        this.sCode = sCode;
    }
}
