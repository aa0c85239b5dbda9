/*
 * Holds one tag's id, name, message, usage count and popularity, and renders them as a JavaScript
 * object literal. escape prepares the name and message for single-quoted JavaScript strings. Both
 * toString and the no-argument getTagName use it, while getTagName(false) returns the raw name.
 */
package com.zoho.sheet.util;

import java.text.CharacterIterator;
import java.text.StringCharacterIterator;

public class TagInfo {

    /**
     * These two fields are package-private, so code in the same package can set them without the
     * setters.
     */
    String tagName = null;
    String message = null;
    private long tagId = 0;
    private long tagUsage = 0;
    private long tagPopularity = 0;

    /**
     * Returns an escaped String that can be contained within a pair of
     * single-quotes to form a JavaScript string array.
     */
    private static String escape(String text) {
        StringBuffer buffer = new StringBuffer();
        StringCharacterIterator iterator = new StringCharacterIterator(text);
        char character = iterator.current();
        // Single quotes and backslashes are escaped; line breaks pass through unchanged. A null
        // text makes StringCharacterIterator throw.
        while (character != CharacterIterator.DONE) {
            if (character == '\'') {
                // The output is two characters, a backslash then the quote, so the quote no longer
                // ends the JavaScript string.
                buffer.append("\\\'"); // Escape the quote
            } else if (character == '\\') {
                buffer.append("\\\\");
            } else {
                // Append any other character as is
                buffer.append(character);
            }
            character = iterator.next();
        }
        return buffer.toString();
    }

    public String getMessage() {
        return message;
    }

    public long getTagId() {
        return tagId;
    }

    public String getTagName() {
        return escape(tagName);
    }

    public String getTagName(boolean wantEscape) {
        if (wantEscape) {
            return escape(tagName);
        } else {
            return tagName;
        }
    }

    public long getTagPopularity() {
        return this.tagPopularity;
    }

    public long getTagUsage() {
        return tagUsage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTagId(long id) {
        this.tagId = id;
    }

    public void setTagName(String tag) {
        this.tagName = tag;
    }

    public void setTagPopularity(long popularity) {
        this.tagPopularity = popularity;
    }

    public void setTagUsage(long usage) {
        this.tagUsage = usage;
    }

    @Override
    public String toString() {
        // The id is always written. Name and message appear only when non-null, and usage and
        // popularity only when non-zero. Every value, numbers included, is single-quoted: id 5
        // with tag it's gives {id:'5',tag:'it\'s'}.
        StringBuffer buffer = new StringBuffer("{id:'").append(tagId).append("'");
        if (tagName != null) {
            buffer.append(",tag:'").append(escape(tagName)).append("'");
        }
        if (message != null) {
            buffer.append(",msg:'").append(escape(message)).append("'");
        }
        if (tagUsage != 0) {
            buffer.append(",usage:'").append(tagUsage).append("'");
        }
        if (tagPopularity != 0) {
            buffer.append(",popularity:'").append(tagPopularity).append("'");
        }
        buffer.append("}");
        return buffer.toString();
    }
}
