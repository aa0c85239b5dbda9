package com.zoho.chat.constants;

import java.util.ArrayList;

/** A phone contact being shared into a chat: its name, its photo (Base64) and its details. */
public class ShareContact {

    private String contactName;
    private String contactPhoto;
    private final ArrayList<ContactConstants> extras = new ArrayList<>();

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhoto() {
        return contactPhoto;
    }

    public void setPhoto(String contactPhoto) {
        this.contactPhoto = contactPhoto;
    }

    public ArrayList<ContactConstants> getExtras() {
        return extras;
    }

    public void addExtras(ContactConstants contact) {
        extras.add(contact);
    }
}
