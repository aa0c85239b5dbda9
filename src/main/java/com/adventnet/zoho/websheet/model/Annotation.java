/*
 * Holds a cell comment's text, style names and date beside the comment box's ODF attributes, all
 * as raw strings. getAttributes and getValues return two parallel arrays that a writer can pair up
 * into name/value attributes. Both follow the order of ATTRIBUTES, so a new box attribute must be
 * added to both at the same index. content, textStyle, paragraphStyle and date sit outside those
 * arrays and only travel through their own accessors.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.parser.Names;
import com.adventnet.zoho.websheet.model.parser.XmlName;

/**
 * A cell comment (office:annotation): its text and the attributes of the drawn comment box, kept
 * as the ODF attribute strings they were read from.
 */
public class Annotation implements Cloneable {

    private String content;
    private String display;
    private String x;
    private String y;
    private String width;
    private String height;
    private String captionPointX;
    private String captionPointY;
    private String cornerRadius;
    private String endCellAddress;
    private String endX;
    private String endY;
    private String id;
    private String layer;
    private String name;
    private String transform;
    private String zIndex;
    private String textStyle;
    private String paragraphStyle;
    private String date;

    /**
     * Sixteen entries; their order fixes the index that each field must occupy in getValues(),
     * from display at 0 to zIndex at 15.
     */
    private static final XmlName[] ATTRIBUTES = {Names.aDisplay_OFFICE, Names.aX, Names.aY, Names.aWidth_SVG, Names.aHeight_SVG,
        Names.aCaptionPointX, Names.aCaptionPointY, Names.aCornerRadius, Names.aEndCellAddress, Names.aEndX, Names.aEndY,
        Names.aId, Names.aLayer, Names.aName, Names.aTransform, Names.aZIndex};

    /**
     * The qualified attribute names, in the same order as getValues().
     */
    public String[] getAttributes() {
        // A new array on each call, so a caller may change it without touching the shared XmlName
        // table. Each entry is prefix, colon, local name.
        String[] attributes = new String[ATTRIBUTES.length];
        for (int i = 0; i < ATTRIBUTES.length; i++) {
            attributes[i] = ATTRIBUTES[i].prefix + ":" + ATTRIBUTES[i].lName;
        }
        return attributes;
    }

    /**
     * The attribute values, in the same order as getAttributes(); unset ones are null.
     */
    public String[] getValues() {
        // Built fresh on each call, so it always reflects the latest setter values rather than a
        // snapshot.
        return new String[]{display, x, y, width, height, captionPointX, captionPointY, cornerRadius, endCellAddress, endX, endY,
            id, layer, name, transform, zIndex};
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    /**
     * Stored as given, with no parsing or validation. Passing null unsets the attribute, so
     * getValues() reports it as null again.
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setCaptionPointX(String captionPointX) {
        this.captionPointX = captionPointX;
    }

    public void setCaptionPointY(String captionPointY) {
        this.captionPointY = captionPointY;
    }

    public void setCornerRadius(String cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setEndCellAddress(String endCellAddress) {
        this.endCellAddress = endCellAddress;
    }

    public void setEndX(String endX) {
        this.endX = endX;
    }

    public void setEndY(String endY) {
        this.endY = endY;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTransform(String transform) {
        this.transform = transform;
    }

    public void setZIndex(String zIndex) {
        this.zIndex = zIndex;
    }

    public void setTextStyle(String textStyle) {
        this.textStyle = textStyle;
    }

    public void setParagraphStyle(String paragraphStyle) {
        this.paragraphStyle = paragraphStyle;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public Annotation clone() {
        try {
            // Object.clone gives a shallow field-by-field copy. Sharing the String fields between
            // copies is harmless because strings are immutable.
            return (Annotation) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached while the class implements Cloneable. The AssertionError keeps the
            // checked exception out of the method's signature, so callers need no catch.
            throw new AssertionError(e);
        }
    }
}
