/*
 * Holds a data-validation help message: a display flag, a title and a body. equals and hashCode
 * both use all three fields, while getAttributes and getValues write only the title and display
 * flag as parallel arrays. clone copies the fields one by one, so the copy shares the same title
 * and body strings.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

/**
 * Represents the help message attributes in Data Validations.
 */
public class DVHelpMessage implements Cloneable{
    private boolean isDisplay;
    private String title;
    private String content;
    /**
     * The logger is registered under the Condition class name, not this class's.
     */
    public static final Logger LOGGER = Logger.getLogger(Condition.class.getName());
    
    
    public DVHelpMessage(boolean display, String title, String messageBody) {
        isDisplay = display;
        this.title = title;
        this.content = messageBody;
    }

    @Override
    public boolean equals (Object obj) {
        if (this == obj) return true;
        // The instanceof test accepts subclasses such as DVErrorMessage, which adds its own type
        // check in its override.
        if ((obj == null) || !(obj instanceof DVHelpMessage)) return false;
        DVHelpMessage dvHelpMessage = (DVHelpMessage) obj;
        if (title == null ? dvHelpMessage.title != null : !title.equals(dvHelpMessage.title)) return false;
        if (content == null ? dvHelpMessage.content != null : !content.equals(dvHelpMessage.content)) return false;
        return isDisplay == dvHelpMessage.isDisplay;
    }

    public String[] getAttributes () {
        return new String[]{"table:title", "table:display"};
    }

    public String getContent () {
        return content;
    }

    public String getTitle () {
        return title;
    }

    public String[] getValues () {
        // The body is not part of these values; the order must match getAttributes.
        return new String[]{getTitle(), String.valueOf(isDisplay)};
    }

    @Override
    public int hashCode() {
        int hash = 5;
        hash = 83 * hash + (isDisplay?1:0);
        hash = 83 * hash + (title != null ? title.hashCode() : 0);
        hash = 83 * hash + (content != null ? content.hashCode() : 0);
        return hash;
    }

    public boolean isDisplay () {
        return isDisplay;
    }
    
    @Override
    public DVHelpMessage clone() {
        DVHelpMessage obj = null;
        try {
            // Since the class implements Cloneable, Object.clone copies every field; the catch
            // only logs, and in that case the method returns null.
            obj =  (DVHelpMessage) super.clone();
        } catch (CloneNotSupportedException ex) {
            LOGGER.severe("HelpMessage can't clone");
        }
        return obj;
    }
}
