/*
 * Holds the cell-level formatting attributes of a spreadsheet style as nullable strings, together
 * with a TextStyle and a ParagraphStyle that the getters create on first use.
 * getInclusiveParentStyle resolves a style by merging three layers in order: the workbook's
 * Default style, then the named parent, then the style itself. Because merge copies only non-null
 * fields, later layers win, and the result stays cached on the style until clearInClusiveCellStyle
 * or clone drops it; no setter clears it. The parallel arrays from getAttributes and getValues
 * drive equals, hashCode and toString, while getStyleProperty and setStyleProperty reach fields by
 * name through reflection.
 */
package com.adventnet.zoho.websheet.model.style;

import com.adventnet.zoho.websheet.model.Workbook;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CellStyle extends Style implements Cloneable {

    public static final Logger LOGGER = Logger.getLogger(CellStyle.class.getName());
    /**
     * Shared instance built by the no-argument constructor, so it carries a random temp name, the
     * table-cell family and the Default parent; merge skips this static field by name.
     */
    public static final CellStyle EMPTY_CELLSTYLE = new CellStyle();
    /**
     * Cached result of getInclusiveParentStyle; transient keeps it out of Java serialization, and
     * volatile makes a stored snapshot visible to other threads. It is a snapshot, so later edits
     * to this style or its parents don't reach it until it is cleared.
     */
    private transient volatile CellStyle inClusiveCellStyle = null;
    /**
     * The attribute fields in this block line up by position with getValues and getAttributes; a
     * new attribute needs an entry at the same index in both arrays, or equals, hashCode and
     * toString will not see it.
     */
    String verticalAlign;
    String textAlignSource;
    String direction, glyphOrientationVertical;
    String shadow;

    String backgroundImage, backgroundColor;
    String border, borderTop, borderBottom, borderLeft, borderRight;
    String borderLineWidth, borderLineWidthTop, borderLineWidthBottom, borderLineWidthLeft, borderLineWidthRight;
    String padding, paddingLeft, paddingRight, paddingTop, paddingBottom;
    String diagonalTLBR, diagonalBLTR, diagonalTLBR_Widths, diagonalBLTR_Widths;
    String rotationAngle, rotationAlign;
    String cellProtect, printContent, decimalPlaces, repeatContent, shrinkToFit;
    String wrapOption;
    /**
     * Not part of getValues, so equals and hashCode ignore it; merge still copies it, since a
     * boxed boolean is never null.
     */
    private boolean isDefaultStyle = false;
    /**
     * Created lazily by getTextStyle and getParagraphStyle; merge reads these fields directly
     * rather than through the getters.
     */
    private TextStyle textStyle;
    private ParagraphStyle paragraphStyle;

    public CellStyle() {
        // The random suffix gives every new style a distinct name; getInclusiveParentStyle later
        // overwrites it with the source style's name.
        this.setStyleName("temp" + UUID.randomUUID());
        this.setStyleFamily("table-cell");
        this.setParenStyleName("Default");
    }

    public static CellStyle getInclusiveParentStyle(CellStyle style, Workbook wb) {
        // May be null if the workbook has no Default style; a null style argument then yields
        // null.
        CellStyle defaultCellStyle = wb.getCellStyle("Default");
        if (style == null) {
            return defaultCellStyle;
        }
        // Built once per style and reused; the check and the store are not synchronized, so
        // concurrent callers may each build one, and the later store replaces the earlier.
        if (style.inClusiveCellStyle == null) {
            CellStyle inclusiveStyle = new CellStyle();

            // Layers are merged from least to most specific because merge copies only non-null
            // fields. If Default sets backgroundColor A, the parent sets B and the style leaves it
            // null, the result holds B.
            if (defaultCellStyle != null) {
                inclusiveStyle.merge(defaultCellStyle);
            }

            String parent = style.getParenStyleName();
            // A parent named Default was already merged above, so it is skipped rather than
            // applied twice.
            if (!"Default".equals(parent)) {
                CellStyle parentCellStyle = wb.getCellStyle(parent);
                if (parentCellStyle != null) {
                    inclusiveStyle.merge(parentCellStyle);
                }
            }
            inclusiveStyle.merge(style);
            // merge never copies styleName, so without this the result would keep the temp name
            // from its constructor.
            inclusiveStyle.setStyleName(style.getStyleName());
            style.inClusiveCellStyle = inclusiveStyle;
            return inclusiveStyle;
        }
        return style.inClusiveCellStyle;
    }

    // borderType: 25 = all sides, 13 = left, 14 = right, 16 = top, 17 = bottom
    private void setBorder(String value, int borderType) {
        // Example: border holds "0.5pt solid #000000" and setBorderLeft("1pt solid #ff0000") is
        // called. The value differs, so the shorthand is cleared and copied into all four sides,
        // and then the left side is replaced. That leaves three sides at 0.5pt and the left side
        // at 1pt.
        if (value != null) {
            String borderValue = getBorder();
            // Setting a value equal to the current shorthand changes nothing, even for a single
            // side, because that side already shows it through the shorthand.
            if (value.equals(borderValue)) {
                return;
            } else if (value.equalsIgnoreCase("default")) {
                value = null;
            }

            // Setting all sides discards the side overrides, so the new shorthand is the only
            // border. Setting one side first expands an existing shorthand, so the other three
            // sides keep their look.
            if (borderType == 25) {
                borderLeft = borderRight = borderTop = borderBottom = null;
            } else if (borderValue != null) {
                border = null;
                borderLeft = borderValue;
                borderRight = borderValue;
                borderTop = borderValue;
                borderBottom = borderValue;
            }
        }

        // A null argument skips the block above and only nulls the target field, so
        // setBorder(null) leaves the side values in place, whereas "default" clears them too.
        switch (borderType) {
            case 13:
                borderLeft = value;
                break;
            case 14:
                borderRight = value;
                break;
            case 16:
                borderTop = value;
                break;
            case 17:
                borderBottom = value;
                break;
            default:
                border = value;
        }
    }

    /**
     * Only this method and clone reset the cache. After this style, its parent or Default changes,
     * the caller resets it here, or getInclusiveParentStyle keeps returning the old merged values.
     */
    public void clearInClusiveCellStyle() {
        this.inClusiveCellStyle = null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof CellStyle)) {
            return false;
        }
        // Style-level fields are compared by Style.equals; the array check below covers only the
        // attributes declared here.
        if (!super.equals(obj)) {
            return false;
        }
        CellStyle other = (CellStyle) obj;
        if (!Arrays.equals(getValues(), other.getValues())) {
            return false;
        }
        // Both getters create a sub-style when the field is null, so they return non-null here and
        // the test reduces to ParagraphStyle.equals. Comparing therefore allocates any missing
        // sub-styles on both objects.
        if (!((getParagraphStyle() == null && other.getParagraphStyle() == null) || ((getParagraphStyle() == null ? ParagraphStyle.EMPTY_PARAGRAPHSTYLE : getParagraphStyle()).equals(other.getParagraphStyle() == null ? ParagraphStyle.EMPTY_PARAGRAPHSTYLE : other.getParagraphStyle())))) {
            return false;
        }
        // The same applies to the text style; on a style named Default, getTextStyle also fills in
        // the font size and name before the comparison.
        if (!((getTextStyle() == null && other.getTextStyle() == null) || ((getTextStyle() == null ? TextStyle.EMPTY_TEXTSTYLE : getTextStyle()).equals(other.getTextStyle() == null ? TextStyle.EMPTY_TEXTSTYLE : other.getTextStyle())))) {
            return false;
        }
        return true;
    }

    /**
     * Entry i names the attribute whose value is entry i of getValues; both arrays hold 34 entries
     * in the same order.
     */
    public String[] getAttributes() {
        return new String[]{"style:vertical-align", "style:text-align-source", "style:direction", "style:glyph-orientation-vertical", "style:shadow", "fo:border", "fo:border-top", "fo:border-bottom", "fo:border-left", "fo:border-right", "style:border-line-width", "style:border-line-width-top", "style:border-line-width-bottom", "style:border-line-width-left", "style:border-line-width-right", "fo:background-color", "style:background-image", "fo:padding", "fo:padding-left", "fo:padding-right", "fo:padding-top", "fo:padding-bottom", "style:diagonal-tl-br", "style:diagonal-bl-tr", "style:diagonal-tl-br-widths", "style:diagonal-bl-tr-widths", "style:rotation-angle", "style:rotation-align", "style:cell-protect", "style:print-content", "style:decimal-places", "style:repeat-content", "style:shrink-to-fit", "fo:wrap-option"};

    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    public String getBorder() {
        return this.border;
    }

    public String getBorderBottom() {
        return this.borderBottom;
    }

    public String getBorderLeft() {
        return this.borderLeft;
    }

    public String getBorderLineWidth() {
        return this.borderLineWidth;
    }

    public String getBorderLineWidthBottom() {
        return this.borderLineWidthBottom;
    }

    public String getBorderLineWidthLeft() {
        return this.borderLineWidthLeft;
    }

    public String getBorderLineWidthRight() {
        return this.borderLineWidthRight;
    }

    public String getBorderLineWidthTop() {
        return this.borderLineWidthTop;
    }

    public String getBorderRight() {
        return this.borderRight;
    }

    public String getBorderTop() {
        return this.borderTop;
    }

    public String getCellProtect() {
        return this.cellProtect;
    }

    /**
     * Resolves the data style name inherited from Style against the workbook's number styles.
     */
    public NumberStyle getDataStyle(Workbook wb) {
        return wb.getNumberStyle(this.getDataStyleName());
    }

    public String getDecimalPlaces() {
        return this.decimalPlaces;
    }

    public String getDiagonalBLTR() {
        return this.diagonalBLTR;
    }

    public String getDiagonalBLTR_Widths() {
        return this.diagonalBLTR_Widths;
    }

    public String getDiagonalTLBR() {
        return this.diagonalTLBR;
    }

    public String getDiagonalTLBR_Widths() {
        return this.diagonalTLBR_Widths;
    }

    public String getDirection() {
        return this.direction;
    }

    public String getGlyphOrientationVertical() {
        return this.glyphOrientationVertical;
    }

    public String getPadding() {
        return this.padding;
    }

    public String getPaddingBottom() {
        return this.paddingBottom;
    }

    public String getPaddingLeft() {
        return this.paddingLeft;
    }

    public String getPaddingRight() {
        return this.paddingRight;
    }

    public String getPaddingTop() {
        return this.paddingTop;
    }

    public ParagraphStyle getParagraphStyle() {
        // Never returns null: a missing sub-style is created and stored, so even a read changes
        // the object.
        if (this.paragraphStyle == null) {
            this.paragraphStyle = new ParagraphStyle();
        }
        return this.paragraphStyle;
    }

    public String getPrintContent() {
        return this.printContent;
    }

    public String getRepeatContent() {
        return this.repeatContent;
    }

    public String getRotationAlign() {
        return this.rotationAlign;
    }

    public String getRotationAngle() {
        return this.rotationAngle;
    }

    public String getShadow() {
        return this.shadow;
    }

    public String getShrinkToFit() {
        return this.shrinkToFit;
    }

    /**
     * className picks which object holds the field: this style, its text style or its paragraph
     * style. Returns null when the field is unset, the class name is unknown or the lookup fails;
     * failures are logged at WARNING.
     */
    public Object getStyleProperty(String className, String propertyName) {
        if (className != null) {
            try {
                Field field = null;
                Style clazz = null;
                switch (className) {
                    case "CellStyle":
                        if (propertyName != null) {
                            switch (propertyName) {
                                // dataStyleName is declared in Style, which getDeclaredField on
                                // this class would not find, so it is answered through its getter.
                                case "dataStyleName":
                                    return getDataStyleName();
                                default:
                                    // Only fields declared on the runtime class are found; names
                                    // of inherited Style fields raise NoSuchFieldException and end
                                    // in null.
                                    field = getClass().getDeclaredField(propertyName);
                                    clazz = this;
                                    break;
                            }
                        }
                        break;
                    case "TextStyle":
                        field = getTextStyle().getClass().getDeclaredField(propertyName);
                        clazz = getTextStyle();
                        break;
                    case "ParagraphStyle":
                        field = getParagraphStyle().getClass().getDeclaredField(propertyName);
                        clazz = getParagraphStyle();
                        break;
                }
                if (field != null) {
                    return field.get(clazz);
                }
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                LOGGER.log(Level.WARNING, null, ex);
            }
        }
        return null;
    }

    public String getTextAlignSource() {
        return this.textAlignSource;
    }

    public TextStyle getTextStyle() {
        if (this.textStyle == null) {
            this.textStyle = new TextStyle();
        }
        // The name check makes the style named Default report a 10pt font size and a font name
        // when none is set. The values are written into the stored text style, so they persist
        // after the call.
        if ("Default".equals(this.getStyleName())) {
            if (this.textStyle.getFontSize() == null) {
                this.textStyle.setFontSize("10pt");
            }
            if (this.textStyle.getFontName() == null) {
                this.textStyle.setFontName("Arial");
            }
        }
        return this.textStyle;
    }

    public String[] getValues() {
        // The order follows getAttributes, not field declaration order; merge pairs fields by
        // declared index and does not use these arrays.
        return new String[]{this.verticalAlign, this.textAlignSource, this.direction, this.glyphOrientationVertical, this.shadow, this.border, this.borderTop, this.borderBottom, this.borderLeft, this.borderRight, this.borderLineWidth, this.borderLineWidthTop, this.borderLineWidthBottom, this.borderLineWidthLeft, this.borderLineWidthRight, this.backgroundColor, this.backgroundImage, this.padding, this.paddingLeft, this.paddingRight, this.paddingTop, this.paddingBottom, this.diagonalTLBR, this.diagonalBLTR, this.diagonalTLBR_Widths, this.diagonalBLTR_Widths, this.rotationAngle, this.rotationAlign, this.cellProtect, this.printContent, this.decimalPlaces, this.repeatContent, this.shrinkToFit, this.wrapOption};
    }

    public String getVerticalAlign() {
        return this.verticalAlign;
    }

    public String getWrapOption() {
        return this.wrapOption;
    }

    @Override
    public int hashCode() {
        // Reads the sub-styles through their getters, as equals does, so it covers the same data
        // as equals.
        int hash = 7;
        hash = 97 * hash + super.hashCode();
        String[] values = this.getValues();
        for (String value : values) {
            hash = 97 * hash + (value != null ? value.hashCode() : 0);
        }
        hash = 97 * hash + getParagraphStyle().hashCode();
        hash = 97 * hash + getTextStyle().hashCode();
        return hash;

    }

    public boolean isDefaultStyle() {
        return this.isDefaultStyle;
    }

    /**
     * Copies every non-null field declared in CellStyle from src, except the inclusive cache, so a null in src never clears a
     * value here. Fields inherited from Style are not copied. Fields are matched by index, so src
     * must have the same runtime class as this.
     */
    public void merge(CellStyle src) {
        Field[] f1 = this.getClass().getDeclaredFields();
        Field[] f2 = src.getClass().getDeclaredFields();

        for (int fi = 0; fi < f2.length; fi++) {
            try {
                Object fv = f2[fi].get(src);
                // Static fields and the cache are skipped by name. The styleName check never
                // matches, because that field is inherited and not declared here.
                if (!(f2[fi].getName().equals("styleName") || f2[fi].getName().equals("EMPTY_CELLSTYLE") || f2[fi].getName().equals("LOGGER") || f2[fi].getName().equals("inClusiveCellStyle") || fv == null)) {
                    // Sub-styles are merged into this object's own, created on demand, instead of
                    // sharing src's instances. Border values go through the border setters, so the
                    // shorthand and side rules apply.
                    switch (f2[fi].getName()) {
                        case "paragraphStyle":
                            getParagraphStyle().merge((ParagraphStyle) fv);
                            break;
                        // src's text style is read from the field, so the font defaults that
                        // getTextStyle adds for Default are present only once that getter has run
                        // on it.
                        case "textStyle":
                            getTextStyle().merge((TextStyle) fv);
                            break;
                        case "border":
                            setBorder((String) fv);
                            break;
                        case "borderLeft":
                            setBorderLeft((String) fv);
                            break;
                        case "borderRight":
                            setBorderRight((String) fv);
                            break;
                        case "borderTop":
                            setBorderTop((String) fv);
                            break;
                        case "borderBottom":
                            setBorderBottom((String) fv);
                            break;
                        default:
                            f1[fi].set(this, fv);
                            break;
                    }
                }
            } catch (IllegalAccessException ex) {
                LOGGER.log(Level.WARNING, null, ex);
            }
        }
    }

    /**
     * @param backgroundColor the backgroundColor to set
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    
    /**
     * @param backgroundImage the backgroundImage to set
     */
    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * 25 is the all-sides code handled by the private setBorder.
     */
    public void setBorder(String border) {
        setBorder(border, 25);
    }

    public void setBorderBottom(String border) {
        setBorder(border, 17);
    }

    public void setBorderBottomFromParser(String borderBottom) {
        this.borderBottom = borderBottom;
    }

    /**
     * The FromParser setters write the field directly and skip the expansion and clearing rules,
     * so a loaded style keeps its shorthand and side values exactly as read.
     */
    public void setBorderFromParser(String border) {
        this.border = border;
    }

    public void setBorderLeft(String border) {
        setBorder(border, 13);
    }

    public void setBorderLeftFromParser(String borderLeft) {
        this.borderLeft = borderLeft;
    }

    /**
     * @param borderLineWidth the borderLineWidth to set
     */
    public void setBorderLineWidth(String borderLineWidth) {
        this.borderLineWidth = borderLineWidth;
    }

    /**
     * @param borderLineWidthBottom the borderLineWidthBottom to set
     */
    public void setBorderLineWidthBottom(String borderLineWidthBottom) {
        this.borderLineWidthBottom = borderLineWidthBottom;
    }

    /**
     * @param borderLineWidthLeft the borderLineWidthLeft to set
     */
    public void setBorderLineWidthLeft(String borderLineWidthLeft) {
        this.borderLineWidthLeft = borderLineWidthLeft;
    }

    /**
     * @param borderLineWidthRight the borderLineWidthRight to set
     */
    public void setBorderLineWidthRight(String borderLineWidthRight) {
        this.borderLineWidthRight = borderLineWidthRight;
    }

    /**
     * @param borderLineWidthTop the borderLineWidthTop to set
     */
    public void setBorderLineWidthTop(String borderLineWidthTop) {
        this.borderLineWidthTop = borderLineWidthTop;
    }

    public void setBorderRight(String border) {
        setBorder(border, 14);
    }

    public void setBorderRightFromParser(String borderRight) {
        this.borderRight = borderRight;
    }

    public void setBorderTop(String border) {
        setBorder(border, 16);
    }

    public void setBorderTopFromParser(String borderTop) {
        this.borderTop = borderTop;
    }

    /**
     * @param cellProtect the cellProtect to set
     */
    public void setCellProtect(String cellProtect) {
        this.cellProtect = cellProtect;
    }

    public void setDecimalPlaces(String decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    /**
     * @param diagonalBLTR the diagonalBLTR to set
     */
    public void setDiagonalBLTR(String diagonalBLTR) {
        this.diagonalBLTR = diagonalBLTR;
    }

    /**
     * @param diagonalBLTR_Widths the diagonalBLTR_Widths to set
     */
    public void setDiagonalBLTR_Widths(String diagonalBLTR_Widths) {
        this.diagonalBLTR_Widths = diagonalBLTR_Widths;
    }

    /**
     * @param diagonalTLBR the diagonalTLBR to set
     */
    public void setDiagonalTLBR(String diagonalTLBR) {
        this.diagonalTLBR = diagonalTLBR;
    }

    /**
     * @param diagonalTLBR_Widths the diagonalTLBR_Widths to set
     */
    public void setDiagonalTLBR_Widths(String diagonalTLBR_Widths) {
        this.diagonalTLBR_Widths = diagonalTLBR_Widths;
    }

    /**
     * @param direction the direction to set
     */
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * @param glyphOrientationVertical the glyphOrientationVertical to set
     */
    public void setGlyphOrientationVertical(String glyphOrientationVertical) {
        this.glyphOrientationVertical = glyphOrientationVertical;
    }

    /**
     * Only stored and read back here; equals, hashCode and toString ignore the flag.
     */
    public void setIsDefaultStyle(boolean isDefaultStyle) {
        this.isDefaultStyle = isDefaultStyle;
    }

    /**
     * @param padding the padding to set
     */
    public void setPadding(String padding) {
        this.padding = padding;
    }

    /**
     * @param paddingBottom the paddingBottom to set
     */
    public void setPaddingBottom(String paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    /**
     * @param paddingLeft the paddingLeft to set
     */
    public void setPaddingLeft(String paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    /**
     * @param paddingRight the paddingRight to set
     */
    public void setPaddingRight(String paddingRight) {
        this.paddingRight = paddingRight;
    }

    /**
     * @param paddingTop the paddingTop to set
     */
    public void setPaddingTop(String paddingTop) {
        this.paddingTop = paddingTop;
    }

    /**
     * @param paragraphStyle the paragraphStyle to set
     */
    public void setParagraphStyle(ParagraphStyle paragraphStyle) {
        this.paragraphStyle = paragraphStyle;
    }

    /**
     * @param printContent the printContent to set
     */
    public void setPrintContent(String printContent) {
        this.printContent = printContent;
    }

    /**
     * @param repeatContent the repeatContent to set
     */
    public void setRepeatContent(String repeatContent) {
        this.repeatContent = repeatContent;
    }

    /**
     * @param rotationAlign the rotationAlign to set
     */
    public void setRotationAlign(String rotationAlign) {
        this.rotationAlign = rotationAlign;
    }

    /**
     * @param rotationAngle the rotationAngle to set
     */
    public void setRotationAngle(String rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setShadow(String shadow) {
        this.shadow = shadow;
    }

    public void setShrinkToFit(String shrinkToFit) {
        this.shrinkToFit = shrinkToFit;
    }

    /**
     * The three lists are read in step by index, so propertyName and value must be at least as
     * long as className. Triples are applied in list order, so a later one can override an earlier
     * one.
     */
    public void setStyleProperty(List<String> className, List<String> propertyName, List<String> value) {
        int size = className.size();
        for (int i = 0; i < size; i++) {
            this.setStyleProperty(className.get(i), propertyName.get(i), value.get(i));
        }
    }

    /**
     * @param textAlignSource the textAlignSource to set
     */
    public void setTextAlignSource(String textAlignSource) {
        this.textAlignSource = textAlignSource;
    }

    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public void setWrapOption(String wrapOption) {
        this.wrapOption = wrapOption;
    }

    @Override
    public String toString() {
        // Output is "attribute : value , " for each non-null Style attribute, then for each
        // non-null attribute here, then the paragraph and text style strings. With verticalAlign
        // "middle", that part reads "style:vertical-align : middle , ".
        StringBuilder styleStr = new StringBuilder();
        String[] values1 = this.getStyleValues();
        String[] attrs1 = this.getStyleAttributes();
        for (int i = 0; i < values1.length; i++) {
            if (values1[i] != null) {
                styleStr.append(attrs1[i]).append(" : ").append(values1[i]).append(" , "); //NO18N
            }
        }

        String[] values2 = this.getValues();
        String[] attrs2 = this.getAttributes();
        for (int i = 0; i < values2.length; i++) {
            if (values2[i] != null) {
                styleStr.append(attrs2[i]).append(" : ").append(values2[i]).append(" , "); //NO18N
            }
        }
        // getParagraphStyle and getTextStyle never return null, so both branches always append,
        // creating the sub-styles if they are missing.
        if (this.getParagraphStyle() != null) {
            styleStr.append(this.getParagraphStyle().toString());
        }

        if (this.getTextStyle() != null) {
            styleStr.append(this.getTextStyle().toString());
        }

        return styleStr.toString();

    }

    @Override
    public CellStyle clone() {
        CellStyle style = null;
        try {
            // super.clone copies fields shallowly; the strings are immutable, but the sub-styles
            // are cloned so that edits to the copy don't reach this style.
            style = (CellStyle) super.clone();
            if (this.getParagraphStyle() != null) {
                style.setParagraphStyle(this.getParagraphStyle().clone());
            }
            if (this.getTextStyle() != null) {
                style.setTextStyle(this.getTextStyle().clone());
            }
            // Without this reset, the copy would share this style's cached merged snapshot.
            style.inClusiveCellStyle = null;
        } catch (CloneNotSupportedException ex) {
            // If the exception is caught, the method logs it and returns null.
            LOGGER.log(Level.WARNING, null, ex);
        }
        return style;
    }

    /**
     * Setter counterpart of getStyleProperty: the border names go through the border setters, and
     * other names are set reflectively as strings. A non-String target field makes Field.set throw
     * IllegalArgumentException, which is logged and leaves the field unchanged. Setting a value
     * does not clear the inclusive cache.
     */
    public void setStyleProperty(String className, String propertyName, String value) {
        if (className != null) {
            try {
                Field field = null;
                Style clazz = null;
                switch (className) {
                    case "CellStyle":
                        if (propertyName != null) {
                            switch (propertyName) {
                                case "dataStyleName":
                                    this.setDataStyleName(value);
                                    break;
                                case "border":
                                    this.setBorder(value);
                                    break;
                                case "borderLeft":
                                    this.setBorderLeft(value);
                                    break;
                                case "borderRight":
                                    this.setBorderRight(value);
                                    break;
                                case "borderTop":
                                    this.setBorderTop(value);
                                    break;
                                case "borderBottom":
                                    this.setBorderBottom(value);
                                    break;
                                default:
                                    field = this.getClass().getDeclaredField(propertyName);
                                    clazz = this;
                                    break;
                            }
                        }
                        break;
                    case "TextStyle":
                        field = this.getTextStyle().getClass().getDeclaredField(propertyName);
                        clazz = this.getTextStyle();
                        break;
                    case "ParagraphStyle":
                        field = this.getParagraphStyle().getClass().getDeclaredField(propertyName);
                        clazz = this.getParagraphStyle();
                        break;
                }
                // A null field means the property was handled by a setter above, or the class name
                // was unknown, so nothing more is written.
                if (field != null) {
                    field.set(clazz, value);
                }
            } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                LOGGER.log(Level.WARNING, null, ex);
            }
        }
    }
}
