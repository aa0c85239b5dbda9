package com.adventnet.zoho.websheet.model;

/**
 * Draw frame holding an image together with its name, styles, size,
 * position and anchor attributes.
 *
 * Sizes and positions are kept as strings in inches or centimetres and can be
 * converted to pixels.
 *
 */
public class Frame implements Cloneable {

    private String anchorPageNumber;
    private String anchorType;
    private String endCellAddress;
    private String endX;
    private String endY;
    private String name;
    private String svgHeight;
    private String svgWidth;
    private String styleName;
    private String tableBackground;
    private String svgX;
    private String svgY;
    private String zIndex;
    private String title;
    private String desc;
    private String textStyleName;
    private String transform;

    private Image image;

    /**
     * Pixels per inch for each dimension. Height and width use different factors, and the y and x
     * positions use factors of their own.
     */
    private static final double HEIGHT_CONSTANT = 101.5228426395939;
    private static final double WIDTH_CONSTANT = 89.9090909090909;
    private static final double Y_CONSTANT = 101.2760093065939;
    private static final double X_CONSTANT = 89.9766909090909;

    /**
     * Gets the image page
     *
     * @return String of page that contains the image
     *
     */
    public String getAnchorPageNumber() {
        return this.anchorPageNumber;
    }

    /**
     * Gets the image anchor-type
     *
     * @return Anchor value of the image
     *
     */
    public String getAnchorType() {
        return this.anchorType;
    }

    /**
     * Gets the properties associated with the frame.
     *
     * @return String Array of frame attributes
     *
     */
    public String[] getAttributes() {
        // Parallel to getValues: entry i names the attribute for value i, so both 15-entry arrays
        // must keep the same order. Title, description and image are not part of these arrays.
        return (new String[] {"draw:name", "draw:style-name", "draw:text-style-name", "draw:transform", "draw:z-index", "svg:height", "svg:width", "svg:x", "svg:y", "table:end-cell-address", "table:end-x", "table:end-y", "table:table-background", "text:anchor-page-number", "text:anchor-type"});
    }

    public String getDesc() {
        return this.desc;
    }

    public String getEndCellAddress() {
        return this.endCellAddress;
    }

    public String getEndX() {
        return this.endX;
    }

    public String getEndY() {
        return this.endY;
    }

    /**
     * Returns the height of the svg object in pixels
     *
     * @return height
     *
     */
    public int getHeightInPixels() {
        // svg:height must be set, because the conversion reads the string directly.
        return convertToPixels(this.getSvgHeight(), FRAME.HEIGHT);
    }

    /**
     * Returns the image of the frame.
     *
     * @return Image
     *
     */
    public Image getImage() {
        return this.image;
    }

    /**
     * Gets the image name
     *
     * @return String of image name
     *
     */
    public String getName() {
        return this.name;
    }

    /**
     * Gets the Image style name
     *
     * @return String
     *
     */
    public String getStyleName() {
        return this.styleName;
    }

    /**
     * Returns the height of the svg object as svg:height
     *
     * @return height
     */
    public String getSvgHeight() {
        return this.svgHeight;
    }

    /**
     * Returns the width of the svg object as svg:width
     *
     * @return width
     */
    public String getSvgWidth() {
        return this.svgWidth;
    }

    /**
     * Returns the x coordinate of the svg object as svg:x
     *
     * @return x coordinate
     */
    public String getSvgX() {
        return this.svgX;
    }

    /**
     * Returns the y coordinate of the svg object as svg:y
     *
     * @return y coordinate
     */
    public String getSvgY() {
        return this.svgY;
    }

    public String getTableBackground() {
        return this.tableBackground;
    }

    /**
     * Gets the text style name
     *
     * @return String
     *
     */
    public String getTextStyleName() {
        return this.textStyleName;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Gets the value of the geometrical transformations on svg objects
     *
     * @return String of draw:transform
     *
     */
    public String getTransform() {
        return this.transform;
    }

    /**
     * Returns the iterable object having the values of the frame attributes.
     *
     * @return string values of the frame attributes
     */
    public String[] getValues() {
        return (new String[] {this.getName(), this.getStyleName(), this.getTextStyleName(), this.getTransform(), this.getZIndex(), this.getSvgHeight(), this.getSvgWidth(), this.getSvgX(), this.getSvgY(), this.getEndCellAddress(), this.getEndX(), this.getEndY(), this.getTableBackground(), this.getAnchorPageNumber(), this.getAnchorType()});
    }

    /**
     * Returns the width of the svg object in pixels
     *
     * @return width of svg object
     *
     */
    public int getWidthInPixels() {
        // svg:width must be set, because the conversion reads the string directly.
        return convertToPixels(this.getSvgWidth(), FRAME.WIDTH);
    }

    /**
     * Returns the x coordinate of the svg object in pixels
     *
     * @return x coordinate of svg object
     *
     */
    public int getXInPixels() {
        return convertToPixels(this.getSvgX(), FRAME.X);
    }

    /**
     * Returns the y coordinate of the svg object in pixels
     *
     * @return y coordinate of the svg object
     *
     */
    public int getYInPixels() {
        return convertToPixels(this.getSvgY(), FRAME.Y);
    }

    /**
     * Gets the z-index of the object
     *
     * @return String of z-index
     *
     */
    public String getZIndex() {
        return this.zIndex;
    }

    /**
     * Sets the page in which the image to be place.
     *
     * @param anchorPageNumber
     *            The anchorPageNumber to set.
     *
     */
    public void setAnchorPageNumber(String anchorPageNumber) {
        this.anchorPageNumber = anchorPageNumber;
    }

    /**
     * Sets the anchor type of the image
     *
     * @param anchorType
     *            - string value of Anchor type
     *
     */
    public void setAnchorType(String anchorType) {
        this.anchorType = anchorType;
    }

    public void setDesc(String string) {
        this.desc = string;
    }

    /**
     * Sets the spreadsheet anchor cell cordinates of the image
     *
     * @param endCellAddress
     *            The endCellAddress to set.
     *
     */
    public void setEndCellAddress(String endCellAddress) {
        this.endCellAddress = endCellAddress;
    }

    /**
     * Sets end of end x offset of table:end-x
     *
     * @param endX
     *            The endX to set.
     *
     */
    public void setEndX(String endX) {
        this.endX = endX;
    }

    /**
     * Sets the end y offset of table:end-y
     *
     * @param endY
     *            - The endY to set.
     *
     */
    public void setEndY(String endY) {
        this.endY = endY;
    }

    /**
     * Sets the image of the frame.
     *
     * @param frameElement
     *            The image to set.
     *
     */
    public void setImage(Image frameElement) {
        this.image = frameElement;
    }

    /**
     * Sets the name of the image
     *
     * @param name
     *            The name to set.
     *
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets the image Style name
     *
     * @param styleName
     *            The styleName to set.
     */
    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    /**
     * Sets the height of the object as svg:height
     *
     * @param sizeI
     *            The sizeI to set.
     */
    public void setSvgHeight(String sizeI) {
        this.svgHeight = sizeI;
    }

    /**
     * Sets the width of the object as svg:width
     *
     * @param sizeI
     *            The sizeI to set.
     */
    public void setSvgWidth(String sizeI) {
        this.svgWidth = sizeI;
    }

    /**
     * Sets the x of the object as svg:x
     *
     * @param shiftH
     *            The shiftH to set.
     */
    public void setSvgX(String shiftH) {
        this.svgX = shiftH;
    }

    /**
     * Sets the y of the object as svg:y
     *
     * @param shiftW
     *            The shiftW to set.
     */
    public void setSvgY(String shiftW) {
        this.svgY = shiftW;
    }

    public void setTableBackground(String tableBackground) {
        this.tableBackground = tableBackground;
    }

    /**
     * Sets the text style name
     *
     * @param textStyleName
     * The textStyleName to set.
     *
     */
    public void setTextStyleName(String textStyleName) {
        this.textStyleName = textStyleName;
    }

    public void setTitle(String string) {
        this.title = string;
    }

    /**
     * Sets the transformation that can be performed on the svg objects
     *
     * @param transform
     * The transform to set.
     *
     */
    public void setTransform(String transform) {
        this.transform = transform;
    }

    /**
     * Sets the z-index of the object
     *
     * @param al
     * The z-index to set.
     *
     */
    public void setzIndex(String al) {
        this.zIndex = al;
    }

    @Override
    public Frame clone() {
        // Shallow copy: the Image object is shared between the copy and the original, while the
        // String fields need no copying.
        Frame dr = null;
        try {
            dr = (Frame) super.clone();
        }
        catch (CloneNotSupportedException e) {
            DrawControl.logger.severe("Frame can't clone");
        }
        return dr;
    }

    /**
     * The value is a number followed by in or cm, e.g. 2in or 5.08cm. The result is truncated
     * toward zero, not rounded. For HEIGHT, 2in gives 2 × 101.52 = 203.04, so 203.
     */
    public static int convertToPixels(String value, FRAME dim) {
        double lengthInIn = -1;
        if (value.contains("in")) {
            // The number is everything before the first in, so 2.5in parses as 2.5.
            lengthInIn = Double.valueOf(value.substring(0, value.indexOf("in")));
        }
        if (value.contains("cm")) {
            // 0.3937005 inches per centimetre. For WIDTH, 5.08cm gives about 1.99999854in and
            // 179.82 pixels, so 179.
            lengthInIn = Double.valueOf(value.substring(0, value.indexOf("cm"))) * 0.3937005;
        }
        double pixelsPerIn = -1;
        switch (dim) {
            case HEIGHT:
                pixelsPerIn = HEIGHT_CONSTANT;
                break;
            case WIDTH:
                pixelsPerIn = WIDTH_CONSTANT;
                break;
            case Y:
                pixelsPerIn = Y_CONSTANT;
                break;
            case X:
                pixelsPerIn = X_CONSTANT;
                break;
        }
        if (pixelsPerIn == -1) {
            return (int) lengthInIn;
        }
        return (int) (lengthInIn * pixelsPerIn);
    }

    /**
     * Inverse of convertToPixels, but without truncation. 203 pixels of HEIGHT give 203 / 101.5228
     * ≈ 1.99955in. A round trip through convertToPixels can therefore lose a fraction of an inch.
     */
    public static String convertToInches(double value, FRAME dim) {
        double res = 0;
        switch (dim) {
            case HEIGHT:
                res = value / HEIGHT_CONSTANT;
                break;
            case WIDTH:
                res = value / WIDTH_CONSTANT;
                break;
            case Y:
                res = value / Y_CONSTANT;
                break;
            case X:
                res = value / X_CONSTANT;
                break;
            default:
                return null;
        }

        // Uses the double's default string form, so a very small value may come out as 1.0E-4in.
        return res + "in";

    }

    /**
     * Selects which pixels-per-inch factor the conversions use.
     */
    public enum FRAME {
        HEIGHT, WIDTH, X, Y
    }
}
