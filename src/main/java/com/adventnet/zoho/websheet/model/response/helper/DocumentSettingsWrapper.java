/*
 * Carries either a user's document locale and timezone or a single settings-info flag, depending
 * on which constructor is used. Each constructor fills only its own fields and leaves the others
 * null or false.
 */
package com.adventnet.zoho.websheet.model.response.helper;

/**
 * DocumentSettingsWrapper is a wrapper like FreezeWrapper. It would be used to
 * hold document settings information.
 */
public class DocumentSettingsWrapper {

    private String doc_locale;
    private String doc_timezone;
    private String userID;
    private boolean documentSettingsInfo;

    public DocumentSettingsWrapper(String userID, String doc_locale, String doc_timezone) {
        this.doc_locale = doc_locale;
        this.doc_timezone = doc_timezone;
        this.userID = userID;
    }

    public boolean getDocSettingsInfo() {
        return documentSettingsInfo;
    }

    public String getUserID() {
        return userID;
    }

    public String getdoc_locale() {
        return doc_locale;
    }

    public String getdoc_timezone() {
        return doc_timezone;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(doc_locale).append(" , ").append(doc_timezone);
        return sb.toString();
    }

    /**
     * With this constructor, locale, timezone and user id stay null, so toString returns "null ,
     * null".
     */
    public DocumentSettingsWrapper(boolean settingsInfo) {
    	this.documentSettingsInfo = settingsInfo;
    }
}
