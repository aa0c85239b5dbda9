/*
 * Holds the foreground and background colours read for one fill; both start null, and toString
 * prints them as "fgColor :<fg>;bgColor :<bg>", showing null for an unset colour.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXFillBean {

    /*
     * This bean class contains the colors of Fill Tag 
     */

    private XLSXColorBean bgColor;
    private XLSXColorBean fgColor;

    public XLSXColorBean getBgColor() {
        return bgColor;
    }

    public XLSXColorBean getFgColor() {
        return fgColor;
    }

    public void setBgColor(XLSXColorBean bgColor) {
        this.bgColor = bgColor;
    }

    public void setFgColor(XLSXColorBean fgColor) {
        this.fgColor = fgColor;
    }

    @Override
    public String toString() {
        return "fgColor :" + fgColor + ";" + "bgColor :" + bgColor;
    }
}
