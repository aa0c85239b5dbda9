/*
 * Holds the placement of a drawing: its anchor type, from and to markers, and a position and
 * extent that start as (0, 0). The FromParser methods give a parser a fresh marker to fill in.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXAnchor extends XLSXDrawing {

    private XLSXMLDefaults.AnchorType anchorType;

    private XLSXMarker from;
    private XLSXMarker to;

    private XLSXCoordinate xdr_pos = new XLSXCoordinate(0, 0);
    private XLSXCoordinate xdr_ext = new XLSXCoordinate(0, 0);

    public XLSXAnchor() {
    }

    public XLSXMLDefaults.AnchorType getAnchorType() {
        return anchorType;
    }

    public XLSXMarker getFrom() {
        return from;
    }

    /**
     * Replaces any existing from marker with a new empty one on every call and returns it for the
     * caller to fill.
     */
    public XLSXMarker getFromFromParser() {
        this.from = new XLSXMarker();
        return from;
    }

    public XLSXMarker getTo() {
        return to;
    }

    /**
     * Like getFromFromParser, each call discards the current to marker and returns a new empty
     * one.
     */
    public XLSXMarker getToFromParser() {
        this.to = new XLSXMarker();
        return to;
    }

    public XLSXCoordinate getXdr_ext() {
        return xdr_ext;
    }

    public XLSXCoordinate getXdr_pos() {
        return xdr_pos;
    }

    public void setAnchorType(XLSXMLDefaults.AnchorType anchorType) {
        this.anchorType = anchorType;
    }

    public void setFrom(XLSXMarker from) {
        this.from = from;
    }

    public void setTo(XLSXMarker to) {
        this.to = to;
    }

    /**
     * Stores the extent as a new coordinate built from the two sizes.
     */
    public void setXdr_ext(long cx, long cy) {
        this.xdr_ext = new XLSXCoordinate(cx, cy);
    }

    public void setXdr_pos(XLSXCoordinate xdr_pos) {
        this.xdr_pos = xdr_pos;
    }

    /**
     * Stores the position as a new coordinate built from the two values.
     */
    public void setXdr_posFromParser(long x, long y) {
        this.xdr_pos = new XLSXCoordinate(x, y);
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append("\n from :").append(from).append(";to :").append(to);
        buffer.append(";xdr_pos :").append(xdr_pos);
        buffer.append(";xdr_ext :").append(xdr_ext);
        buffer.append(";anchorType ").append(anchorType);
        return buffer.toString();
    }

    public void setXdr_ext(XLSXCoordinate ext) {
        this.xdr_ext = ext;
    }

}
