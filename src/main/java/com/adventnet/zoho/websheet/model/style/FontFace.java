/*
 * Describes one font face through six string attributes: name, family, generic family, pitch,
 * adornments and charset. getAttributes and getValues return fresh parallel arrays in that order.
 * toString pairs the two arrays index by index and skips nulls, and any field never set stays
 * null.
 */
package com.adventnet.zoho.websheet.model.style;

public class FontFace implements Cloneable {

    String fontAdornments;
    private String fontCharset;
    String fontFamily;
    String fontFamilyGeneric;
    String fontPitch;
    String styleName;

    public String[] getAttributes() {
        return new String[]{"style:name", "svg:font-family", "style:font-family-generic", "style:font-pitch", "style:font-adornments", "style:font-charset"};
    }

    public String getFontAdornments() {
        return this.fontAdornments;
    }

    public String getFontCharset() {
        return this.fontCharset;
    }

    public String getFontFamily() {
        return this.fontFamily;
    }

    public String getFontFamilyGeneric() {
        return this.fontFamilyGeneric;
    }

    public String getFontPitch() {
        return this.fontPitch;
    }

    public String getStyleName() {
        return this.styleName;
    }

    /**
     * Reads through the getters, so slot 0 holds the style name. For example, name "Arial" and
     * family "Arial" with nothing else set prints as "style:name : Arial , svg:font-family : Arial
     * , ".
     */
    public String[] getValues() {
        return new String[]{getStyleName(), getFontFamily(), getFontFamilyGeneric(), getFontPitch(), getFontAdornments(), getFontCharset()};
    }

    public void setFontAdornments(String fontAdornments) {
        this.fontAdornments = fontAdornments;
    }

    public void setFontCharset(String fontCharset) {
        this.fontCharset = fontCharset;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public void setFontFamilyGeneric(String fontFamilyGeneric) {
        this.fontFamilyGeneric = fontFamilyGeneric;
    }

    public void setFontPitch(String fontPitch) {
        this.fontPitch = fontPitch;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        String[] values = getValues();
        String[] attributes = getAttributes();
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            if (value == null) {
                continue;
            }
            buffer.append(attributes[i] + " : " + value + " , ");
        }
        return buffer.toString();
    }

    /**
     * Object.clone copies each field reference, and Strings are immutable, so the copy is
     * independent for all six fields. Because the class implements Cloneable, a null result can
     * only come from the catch branch.
     */
    @Override
    public FontFace clone() {
        FontFace clone = null;
        try {
            clone = (FontFace) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clone;
    }
}
