/*
 * Holds the line style and colour of one border side; both stay null until set.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXBorderPrBean {

    private XLSXColorBean color;
    private String borderStyle = null;

    public XLSXBorderPrBean() {
    }

    public String getBorderStyle() {
        return borderStyle;
    }

    public XLSXColorBean getColor() {
        return color;
    }

    public void setBorderStyle(String borderStyle) {
        this.borderStyle = borderStyle;
    }

    public void setColor(XLSXColorBean color) {
        this.color = color;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("borderStyle :").append(borderStyle).append("color :").append(color);
        return buffer.toString();
    }
}
