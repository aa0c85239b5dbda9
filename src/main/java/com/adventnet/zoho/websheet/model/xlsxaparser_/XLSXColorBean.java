/*
 * Holds one parsed spreadsheet color as any mix of auto, indexed, rgb, theme and tint values. The
 * indexed, theme and tint setters also raise a matching flag, so an explicit zero can be told
 * apart from an unset field; rgb has no flag and is null when never set. toString always prints
 * auto and rgb and prints the others only when flagged, e.g. theme 1 and tint -0.25 give "isAuto
 * :false;rgb :null; theme :1; tint :-0.25".
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXColorBean {
    private boolean isAuto = false;
    private boolean isIndexed = false;
    private int indexed;
    private String rgb;
    private boolean isTheme = false;
    private int theme;
    private boolean isTint = false;
    private double tint;

    public XLSXColorBean () {
    }

    public int getIndexed () {
        return indexed;
    }

    public String getRgb () {
        return rgb;
    }

    public int getTheme () {
        return theme;
    }

    public double getTint () {
        return tint;
    }

    public boolean isIsAuto () {
        return isAuto;
    }

    public boolean isIsIndexed () {
        return isIndexed;
    }

    public boolean isIsTheme () {
        return isTheme;
    }

    public boolean isIsTint () {
        return isTint;
    }

    public void setIndexed (int indexed) {
        this.isIndexed = true;
        this.indexed = indexed;
    }

    public void setIsAuto (boolean isAuto) {
        this.isAuto = isAuto;
    }

    public void setRgb (String rgb) {
        this.rgb = rgb;
    }

    public void setTheme (int theme) {
        this.isTheme = true;
        this.theme = theme;
    }

    public void setTint (double tint) {
        this.isTint = true;
        this.tint = tint;
    }

    @Override
    public String toString () {
        StringBuilder str = new StringBuilder();
        str.append("isAuto :");
        str.append(isAuto);
        if (isIndexed) {
            str.append(";indexed :");
            str.append(indexed);
        }
        str.append(";rgb :");
        str.append(rgb);
        if (isTheme) {
            str.append("; theme :");
            str.append(theme);
        }
        if (isTint) {
            str.append("; tint :");
            str.append(tint);
        }
        return str.toString();
    }
}
