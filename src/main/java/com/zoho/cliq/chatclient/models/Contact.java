/*
 * A ChatMember of the contact type whose wmsid is the given zuid, adding an org id, a photo URL
 * and a status type.
 */
package com.zoho.cliq.chatclient.models;

public class Contact extends ChatMember {

    private String zoid;
    private String photourl;
    /**
     * Stays -10 unless the full constructor supplies a value.
     */
    private int stype = -10;
    private boolean isincontact = false;
    public Contact(String zuid, String zoid, String name, String email, String chid) {
        super(ChatMemberType.CONTACT.ordinal(), zuid, name, email, chid);
        this.zoid = zoid;
        isincontact = false;
    }

    public String getZoid() {
        return zoid;
    }

    public Contact(String zuid, String zoid, String name, String chid) {
        super(ChatMemberType.CONTACT.ordinal(), zuid, name, null, chid);
        this.zoid = zoid;
        isincontact = false;
    }

    /**
     * Only this constructor sets isincontact to true and supplies the status code, status type and
     * photo URL. The others leave the code at -1, stype at -10 and photourl null.
     */
    public Contact(String zuid, String zoid, String name, String email, int scode, int stype, String photourl, String chid) {
        super(ChatMemberType.CONTACT.ordinal(), zuid, name, email, chid);
        super.setsCode(scode);
        this.zoid = zoid;
        this.stype = stype;
        this.photourl = photourl;
        isincontact = true;
    }

    public String getPhotoURL() {
        return photourl;
    }

    @Override
    public int getScode() {
        return super.getScode();
    }

    public boolean isInContact() {
        return isincontact;
    }

    public int getStype() {
        return stype;
    }
}
