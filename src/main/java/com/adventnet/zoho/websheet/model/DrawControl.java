/*
 * Holds a form control's drawing attributes as strings and converts its position and size between
 * pixels and inch strings. getAttributes and getValues return parallel arrays, the i-th value
 * belonging to the i-th attribute name, so the two must change together. The pixel getters parse
 * the stored svg strings through convertToPixels with the constant for their axis.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class DrawControl implements Cloneable {

    /**
     * Measurements are stored as text with a unit suffix, the form that convertToInches produces
     * and convertToPixels parses.
     */
    private String drawControl;
    private String endCellAddress;
    private String endX;
    private String endY;
    private String svgHeight;
    private String svgWidth;
    private String svgX;
    private String svgY;
    private String zIndex;
    private String textStyleName = "P1";

    public static enum DRAWCONTROL {

        HEIGHT, WIDTH, X, Y
    }
    /**
     * Each axis has its own divisor, and both conversions use the same one, so a round trip on one
     * axis returns about the starting pixels, truncated to an int.
     */
    private static final double HEIGHT_CONSTANT = 101.5228426395939;
    private static final double WIDTH_CONSTANT = 89.9090909090909;
    private static final double X_CONSTANT = 89.9766909090909;
    private static final double Y_CONSTANT = 101.2760093065939;

    /**
     * Divides by the axis constant and appends in with no rounding: 203.0456852791878 pixels of
     * height gives 2.0in.
     */
    public static String convertToInches(double inputPixel, DRAWCONTROL type) {
        switch (type) {
            case HEIGHT:
                return inputPixel / HEIGHT_CONSTANT + "in";
            case WIDTH:
                return inputPixel / WIDTH_CONSTANT + "in";
            case Y:
                return inputPixel / Y_CONSTANT + "in";
            case X:
                return inputPixel / X_CONSTANT + "in";
            default:
                return null;
        }

    }

    public static int convertToPixels(String inputInches, DRAWCONTROL type) {
        double pixel = -1;
        // The number before the unit is parsed, and cm values are scaled to inches first. Text
        // with neither unit leaves -1, so the result is the negated constant, truncated. A null
        // string throws NullPointerException, and unparsable digits throw NumberFormatException.
        if (inputInches.contains("in")) {
            pixel = Double.valueOf(inputInches.substring(0, inputInches.indexOf("in")));
        }
        if (inputInches.contains("cm")) {
            pixel = Double.valueOf(inputInches.substring(0, inputInches.indexOf("cm"))) * 0.3937005;
        }

        switch (type) {
            case HEIGHT:
                pixel = pixel * HEIGHT_CONSTANT;
                break;
            case WIDTH:
                pixel = pixel * WIDTH_CONSTANT;
                break;
            case Y:
                pixel = pixel * Y_CONSTANT;
                break;
            case X:
                pixel = pixel * X_CONSTANT;
                break;
            default:
                break;
        }
        // The cast truncates toward zero: 1.5in of width is 134.86 pixels, returned as 134.
        return (int) pixel;
    }

    public DrawControl() {
    }
    public static Logger logger = Logger.getLogger(DrawControl.class.getName());

    /**
     * The order matches getValues index by index.
     */
    public String[] getAttributes() {
        return new String[]{"draw:control", "table:end-cell-address", "table:end-x", "table:end-y", "draw:z-index", "svg:x", "svg:y", "svg:width", "svg:height", "draw:text-style-name"};
    }

    public String getDrawControl() {
        return drawControl;
    }

    public String getEndCellAddress() {
        return endCellAddress;
    }

    public String getEndX() {
        return endX;
    }

    public String getEndY() {
        return endY;
    }

    /**
     * Throws NullPointerException when svgHeight was never set; the width, X and Y getters behave
     * the same for their fields.
     */
    public int getHeightInPixels() {
        return convertToPixels(getSvgHeight(), DRAWCONTROL.HEIGHT);
    }

    public String getSvgHeight() {
        return svgHeight;
    }

    public String getSvgWidth() {
        return svgWidth;
    }

    public String getSvgX() {
        return svgX;
    }

    public String getSvgY() {
        return svgY;
    }

    public String getTextStyleName() {
        return textStyleName;
    }

    public String[] getValues() {
        return new String[]{getDrawControl(), getEndCellAddress(), getEndX(), getEndY(), getZIndex(), getSvgX(), getSvgY(), getSvgWidth(), getSvgHeight(), getTextStyleName()};
    }

    public int getWidthInPixels() {
        return convertToPixels(getSvgWidth(), DRAWCONTROL.WIDTH);
    }

    public int getXInPixels() {
        return convertToPixels(getSvgX(), DRAWCONTROL.X);
    }

    public int getYInPixels() {
        return convertToPixels(getSvgY(), DRAWCONTROL.Y);
    }

    public String getZIndex() {
        return zIndex;
    }

    public void setDrawControl(String drawControl) {
        this.drawControl = drawControl;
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

    public void setSvgHeight(String svgHeight) {
        this.svgHeight = svgHeight;
    }

    public void setSvgWidth(String svgWidth) {
        this.svgWidth = svgWidth;
    }

    public void setSvgX(String svgX) {
        this.svgX = svgX;
    }

    public void setSvgY(String svgY) {
        this.svgY = svgY;
    }

    public void setTextStyleName(String textStyleName) {
        this.textStyleName = textStyleName;
    }

    public void setZIndex(String zIndex) {
        this.zIndex = zIndex;
    }

    @Override
    public DrawControl clone() {
        try {
            return (DrawControl) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.severe("DrawControl can't clone");
            return null;
        }
    }
}
