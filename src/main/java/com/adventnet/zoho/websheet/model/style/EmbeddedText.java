/*
 * Holds a text content string and an integer position, but exposes only the position, as the
 * single "number:position" attribute. clone returns a shallow copy, or null after printing the
 * stack trace.
 */
package com.adventnet.zoho.websheet.model.style;

public class EmbeddedText implements Cloneable {

    private String content;
    private int position;

    public String[] getAttributes() {
        return new String[]{"number:position"};//NOI18N
    }

    public String getContent() {
        return this.content;
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Renders the position in decimal, e.g. 3 becomes "3"; content has no slot here.
     */
    public String[] getValues() {
        return new String[]{String.valueOf(getPosition())
        };
    }

    public void setContent(String content) {
        this.content= content;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public EmbeddedText clone() {
        EmbeddedText clone = null;
        try {
            clone = (EmbeddedText) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clone;
    }
}
