/*
 * Holds one drawing object's offset and extent, plus, for a group, the child offset and child
 * extent that define the coordinate space of objects nested inside it. The FromParser setters map
 * values read for a nested object into its group's real space using the parent's four coordinates,
 * so a group's own values must be set before its children's. An object whose parent is its anchor
 * keeps the values exactly as read.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXDrawingObject extends XLSXDrawing {

    /**
     * All four start at (0, 0), so the getters return a coordinate even before any setter runs.
     */
    private XLSXCoordinate a_off = new XLSXCoordinate(0L, 0L),
            a_ext = new XLSXCoordinate(0L, 0L),
            a_chOff = new XLSXCoordinate(0L, 0L),
            a_chExt = new XLSXCoordinate(0L, 0L);

    /**
     * anchor is the enclosing anchor; parent is either that same anchor or the group object this
     * one sits in, which is why parent != anchor marks a nested object.
     */
    private XLSXDrawing anchor, parent;
    private String rId;
    private String filePath;

    public XLSXDrawingObject(XLSXDrawing anchor, XLSXDrawing parent) {
        super();
        this.anchor = anchor;
        this.parent = parent;
    }

    public XLSXCoordinate getA_chExt() {
        return a_chExt;
    }

    public XLSXCoordinate getA_chOff() {
        return a_chOff;
    }

    public XLSXCoordinate getA_ext() {
        return a_ext;
    }

    public XLSXCoordinate getA_off() {
        return a_off;
    }

    public XLSXDrawing getAnchor() {
        return anchor;
    }

    public String getFilePath() {
        return filePath;
    }

    public XLSXDrawing getParent() {
        return parent;
    }

    public String getrId() {
        return rId;
    }

    public void setA_ChoffFromParser(long xoff, long yoff) {
        a_chOff = new XLSXCoordinate(xoff, yoff);
    }

    public void setA_chExt(XLSXCoordinate a_chExt) {
        this.a_chExt = a_chExt;
    }

    public void setA_chExtFromParser(long width, long height) {
        a_chExt = new XLSXCoordinate(width, height);
    }

    public void setA_chOff(XLSXCoordinate a_chOff) {
        this.a_chOff = a_chOff;
    }

    public void setA_ext(XLSXCoordinate a_ext) {
        this.a_ext = a_ext;
    }

    public void setA_extFromParser(long width, long height) {
        // scale from the parent group's child extent into its real extent
        if (parent != null && anchor != null && parent != anchor) {
            width = (long) Math.ceil((double) (width * (((XLSXDrawingObject) parent).getA_ext().getX()))
                    / ((XLSXDrawingObject) parent).getA_chExt().getX());
            height = (long) Math.ceil((double) (height * (((XLSXDrawingObject) parent).getA_ext().getY()))
                    / ((XLSXDrawingObject) parent).getA_chExt().getY());
        }
        a_ext = new XLSXCoordinate(width, height);
    }

    public void setA_off(XLSXCoordinate a_off) {
        this.a_off = a_off;
    }

    public void setA_offFromParser(long xoff, long yoff) {
        // map the offset from the parent group's child space into its real space
        if (parent != null && anchor != null && parent != anchor) {
            double chOffX = ((XLSXDrawingObject) parent).getA_chOff().getX();
            double offX = ((XLSXDrawingObject) parent).getA_off().getX();
            double chExtX = ((XLSXDrawingObject) parent).getA_chExt().getX();
            double extX = ((XLSXDrawingObject) parent).getA_ext().getX();
            xoff = (long) (offX - extX * chOffX / chExtX + xoff * extX / chExtX);
            double chOffY = ((XLSXDrawingObject) parent).getA_chOff().getY();
            double offY = ((XLSXDrawingObject) parent).getA_off().getY();
            double chExtY = ((XLSXDrawingObject) parent).getA_chExt().getY();
            double extY = ((XLSXDrawingObject) parent).getA_ext().getY();
            yoff = (long) (offY - extY * chOffY / chExtY + yoff * extY / chExtY);
        }
        a_off = new XLSXCoordinate(xoff, yoff);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setrId(String rId) {
        this.rId = rId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("\n a_off :").append(a_off);
        builder.append(";a_ext :").append(a_ext);
        builder.append(";anchor :").append(((XLSXAnchor) anchor));
        // A top-level object's parent is its anchor, so it is printed as an anchor; otherwise the
        // enclosing group object is printed.
        if (anchor != parent) {
            builder.append(";parent :").append(((XLSXDrawingObject) parent));
        } else {
            builder.append(";parent :").append(((XLSXAnchor) anchor));
        }
        builder.append(";rId :").append(rId);
        return builder.toString();
    }
}
