/*
 * Holds the paragraph formatting attributes of a style as string values, plus a nested TextStyle
 * for character formatting. Attribute names from getAttributes and values from getValues are
 * parallel arrays that equals, hashCode and toString all walk by index, so their order and length
 * must stay in step. merge overlays the non-null fields of another ParagraphStyle onto this one by
 * reflection, and clone copies the fields and gives the copy its own TextStyle. equals, toString
 * and clone go through getTextStyle, so each of them leaves a TextStyle in place even when none
 * was set.
 */
package com.adventnet.zoho.websheet.model.style;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * It defines the style of a paragraph.
 */
public class ParagraphStyle extends Style implements Cloneable {

    public static Logger logger = Logger.getLogger(ParagraphStyle.class.getName());

    /**
     * Shared instance built with the default constructor, so its own attributes and text style
     * start out null; merge skips a field of this name when copying.
     */
    public static final ParagraphStyle EMPTY_PARAGRAPHSTYLE = new ParagraphStyle();
    /**
     * Null means the attribute is unset: getValues reports null for it, toString leaves it out,
     * and merge does not copy it over an existing value.
     */
    String lineHeight;
    String lineHeightAtLeast;
    String lineSpacing;
    String fontIndependentLineSpacing;
    String textAlign;
    String textAlignLast;
    String justifySingleWord;
    String keepTogether;
    String windows;
    String orphans;
    String hyphenationKeep;
    String hyphenationLadderCount;
    String registerTrue;
    String marginLeft;
    String marginRight;
    String marginTop;
    String marginBottom;
    String margin;
    String textIndent;
    String autoTextIndent;
    String breakBefore;
    String breakAfter;
    String backgroundColor;
    String border;
    String borderTop;
    String borderBottom;
    String borderLeft;
    String borderRight;
    String borderLineWidth;
    String borderLineWidthTop;
    String borderLineWidthBottom;
    String borderLineWidthLeft;
    String borderLineWidthRight;
    String padding;
    String paddingLeft;
    String paddingRight;
    String paddingTop;
    String paddingBottom;
    String shadow;
    String keepWithNext;
    String numberLines;
    String lineNumber;
    String textAutospace;
    String punctuationWrap;
    String lineBreak;
    String verticalAlign;
    String writingMode;
    String writingModeAutomatic;
    String snapToLayoutgrid;
    String pageNumber;
    String backgroundTransparency;

    /**
     * It holds text style of the paragraph.
     */
    private TextStyle textStyle;

    /**
     * Two paragraph styles are equal when Style.equals agrees, all 51 attribute values match
     * position by position, and their text styles are equal.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof ParagraphStyle)) {
            return false;
        }
        if (!(super.equals(object))) {
            return false;
        }
        ParagraphStyle ps = (ParagraphStyle) object;
        // Arrays.equals counts two nulls at the same index as a match, so unset attributes compare
        // equal to unset ones.
        if (!Arrays.equals(this.getValues(), ps.getValues())) {
            return false;
        }
        // With the getter shown here, each getTextStyle call creates a TextStyle where none
        // exists, so both objects hold one after this line and the comparison ends in
        // TextStyle.equals; the EMPTY_TEXTSTYLE fallbacks only stand in for a null returned by the
        // getter.
        return (this.getTextStyle() == null && ps.getTextStyle() == null) || (this.getTextStyle() == null ? TextStyle.EMPTY_TEXTSTYLE : this.getTextStyle()).equals(ps.getTextStyle() == null ? TextStyle.EMPTY_TEXTSTYLE : ps.getTextStyle());
    }

    /**
     * Returns a new array of 51 qualified attribute names on each call; entry i names the value at
     * entry i of getValues, e.g. index 4 is fo:text-align and pairs with getTextAlign.
     */
    public String[] getAttributes() {
        return new String[]{"fo:line-height", "style:line-height-at-least", "style:line-spacing", "style:font-independent-line-spacing", "fo:text-align", "fo:text-align-last", "style:justify-single-word", "fo:keep-together", "fo:widows", "fo:orphans", "fo:hyphenation-keep", "fo:hyphenation-ladder-count", "style:register-true", "fo:margin-left", "fo:margin-right", "fo:margin-top", "fo:margin-bottom", "fo:margin", "fo:text-indent",
            "style:auto-text-indent", "fo:break-before", "fo:break-after", "fo:background-color",
            "fo:border", "fo:border-top", "fo:border-bottom", "fo:border-left", "fo:border-right",
            "style:border-line-width", "style:border-line-width-top", "style:border-line-width-bottom", "style:border-line-width-left", "style:border-line-width-right", "fo:padding", "fo:padding-left", "fo:padding-right", "fo:padding-top", "fo:padding-bottom",
            "style:shadow", "fo:keep-with-next", "text:number-lines", "text:line-number", "style:text-autospace",
            "style:punctuation-wrap", "style:line-break", "style:vertical-align", "style:writing-mode", "style:writing-mode-automatic", "style:snap-to-layout-grid", "style:page-number", "style:background-transparency"};
    }

    public String getAutoTextIndent() {
        return autoTextIndent;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundTransparency() {
        return backgroundTransparency;
    }

    public String getBorder() {
        return border;
    }

    public String getBorderBottom() {
        return borderBottom;
    }

    public String getBorderLeft() {
        return borderLeft;
    }

    public String getBorderLineWidth() {
        return borderLineWidth;
    }

    public String getBorderLineWidthBottom() {
        return borderLineWidthBottom;
    }

    public String getBorderLineWidthLeft() {
        return borderLineWidthLeft;
    }

    public String getBorderLineWidthRight() {
        return borderLineWidthRight;
    }

    public String getBorderLineWidthTop() {
        return borderLineWidthTop;
    }

    public String getBorderRight() {
        return borderRight;
    }

    public String getBorderTop() {
        return borderTop;
    }

    public String getBreakAfter() {
        return breakAfter;
    }

    public String getBreakBefore() {
        return breakBefore;
    }

    public String getFontIndependentLineSpacing() {
        return fontIndependentLineSpacing;
    }

    public String getHyphenationKeep() {
        return hyphenationKeep;
    }

    public String getHyphenationLadderCount() {
        return hyphenationLadderCount;
    }

    public String getJustifySingleWord() {
        return justifySingleWord;
    }

    public String getKeepTogether() {
        return keepTogether;
    }

    public String getKeepWithNext() {
        return keepWithNext;
    }

    public String getLineBreak() {
        return lineBreak;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public String getLineHeightAtLeast() {
        return lineHeightAtLeast;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public String getLineSpacing() {
        return lineSpacing;
    }

    public String getMargin() {
        return margin;
    }

    public String getMarginBottom() {
        return marginBottom;
    }

    public String getMarginLeft() {
        return marginLeft;
    }

    public String getMarginRight() {
        return marginRight;
    }

    public String getMarginTop() {
        return marginTop;
    }

    public String getNumberLines() {
        return numberLines;
    }

    public String getOrphans() {
        return orphans;
    }

    public String getPadding() {
        return padding;
    }

    public String getPaddingBottom() {
        return paddingBottom;
    }

    public String getPaddingLeft() {
        return paddingLeft;
    }

    public String getPaddingRight() {
        return paddingRight;
    }

    public String getPaddingTop() {
        return paddingTop;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public String getPunctuationWrap() {
        return punctuationWrap;
    }

    public String getRegisterTrue() {
        return registerTrue;
    }

    public String getShadow() {
        return shadow;
    }

    public String getSnapToLayoutgrid() {
        return snapToLayoutgrid;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getTextAlignLast() {
        return textAlignLast;
    }

    public String getTextAutospace() {
        return textAutospace;
    }

    public String getTextIndent() {
        return textIndent;
    }

    /**
     * Creates an empty TextStyle on first call and keeps it, so this getter does not return null;
     * hashCode reads the field directly instead and so does not create one.
     */
    public TextStyle getTextStyle() {
        if (textStyle == null) {
            textStyle = new TextStyle();
        }
        return textStyle;
    }

    /**
     * Builds a new array on each call, in exactly the order of getAttributes; an added attribute
     * has to go in at the same index in both arrays, or equals, hashCode and toString will pair
     * names with the wrong values.
     */
    public String[] getValues() {
        return new String[]{this.getLineHeight(), this.getLineHeightAtLeast(), this.getLineSpacing(), this.getFontIndependentLineSpacing(), this.getTextAlign(), this.getTextAlignLast(), this.getJustifySingleWord(), this.getKeepTogether(), this.getWindows(), this.getOrphans(), this.getHyphenationKeep(), this.getHyphenationLadderCount(), this.getRegisterTrue(), this.getMarginLeft(),
            this.getMarginRight(), this.getMarginTop(), this.getMarginBottom(), this.getMargin(), this.getTextIndent(),
            this.getAutoTextIndent(), this.getBreakBefore(), this.getBreakAfter(),
            this.getBackgroundColor(), this.getBorder(), this.getBorderTop(), this.getBorderBottom(), this.getBorderLeft(), this.getBorderRight(),
            this.getBorderLineWidth(), this.getBorderLineWidthTop(), this.getBorderLineWidthBottom(), this.getBorderLineWidthLeft(), this.getBorderLineWidthRight(),
            this.getPadding(), this.getPaddingLeft(), this.getPaddingRight(), this.getPaddingTop(), this.getPaddingBottom(),
            this.getShadow(), this.getKeepWithNext(), this.getNumberLines(), this.getLineNumber(), this.getTextAutospace(), this.getPunctuationWrap(), this.getLineBreak(), this.getVerticalAlign(), this.getWritingMode(), this.getWritingModeAutomatic(), this.getSnapToLayoutgrid(), this.getPageNumber(), this.getBackgroundTransparency()};
    }

    public String getVerticalAlign() {
        return verticalAlign;
    }

    public String getWindows() {
        return windows;
    }

    public String getWritingMode() {
        return writingMode;
    }

    public String getWritingModeAutomatic() {
        return writingModeAutomatic;
    }

    /**
     * Starts at 3 and, for each value, multiplies by 97 and adds the value's hash, with 0 for
     * null; e.g. for the values "a" (hash 97) then null this gives 3*97+97=388, then
     * 388*97+0=37636. Across all 51 values the int arithmetic wraps.
     */
    @Override
    public int hashCode() {
        String[] values = this.getValues();
        int hashCode = 3;
        for (String value : values) {
            hashCode = (hashCode * 97) + (value != null ? value.hashCode() : 0);
        }
        TextStyle et = (textStyle == null) ? TextStyle.EMPTY_TEXTSTYLE : textStyle;
        hashCode = (hashCode * 97) + et.hashCode();
        return hashCode;
    }

    /**
     * Copy all non-null valued fields from parameter into current object
     *
     * @param style the style whose values are copied
     */
    public void merge(ParagraphStyle style) {
        // getDeclaredFields lists only the fields declared in ParagraphStyle itself, statics
        // included; fields inherited from Style are not copied by this method.
        Field[] currentAttr = this.getClass().getDeclaredFields();
        Field[] argStyleAttr = style.getClass().getDeclaredFields();
        // Fields are matched by index across the two arrays, so both objects are expected to be of
        // the same class, which makes the two lists line up.
        for (int i = 0; i < argStyleAttr.length; i++) {
            try {
                // Reading the private textStyle field works without setAccessible because the
                // reflective call is made from inside ParagraphStyle.
                Object argStyleValue = argStyleAttr[i].get(style);
                // Only non-null values are copied, so merge can add or overwrite attributes but
                // never clear one; e.g. {textAlign=start} merged with {textAlign=null,
                // marginLeft=1cm} gives {textAlign=start, marginLeft=1cm}.
                if (!argStyleAttr[i].getName().equals("styleName")
                        && !argStyleAttr[i].getName().equals("EMPTY_PARAGRAPHSTYLE")
                        && argStyleValue != null) {
                    if (argStyleAttr[i].getName().equals("textStyle")) {
                        // The argument's text style goes through TextStyle.merge instead of being
                        // assigned, so this object keeps its own TextStyle instance; getTextStyle
                        // creates one first if it had none.
                        this.getTextStyle().merge((TextStyle) argStyleValue);
                    } else {
                        currentAttr[i].set(this, argStyleValue);
                    }
                }
            } catch (IllegalAccessException e) {
                // A failed access is logged and the loop carries on with the next field, so fields
                // copied before the failure stay copied.
                logger.log(Level.WARNING, null, e);
            }
        }
    }

    public void setAutoTextIndent(String autoTextIndent) {
        this.autoTextIndent = autoTextIndent;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundTransparency(String backgroundTransparency) {
        this.backgroundTransparency = backgroundTransparency;
    }

    public void setBorder(String border) {
        this.border = border;
    }

    public void setBorderBottom(String borderBottom) {
        this.borderBottom = borderBottom;
    }

    public void setBorderLeft(String borderLeft) {
        this.borderLeft = borderLeft;
    }

    public void setBorderLineWidth(String borderLineWidth) {
        this.borderLineWidth = borderLineWidth;
    }

    public void setBorderLineWidthBottom(String borderLineWidthBottom) {
        this.borderLineWidthBottom = borderLineWidthBottom;
    }

    public void setBorderLineWidthLeft(String borderLineWidthLeft) {
        this.borderLineWidthLeft = borderLineWidthLeft;
    }

    public void setBorderLineWidthRight(String borderLineWidthRight) {
        this.borderLineWidthRight = borderLineWidthRight;
    }

    public void setBorderLineWidthTop(String borderLineWidthTop) {
        this.borderLineWidthTop = borderLineWidthTop;
    }

    public void setBorderRight(String borderRight) {
        this.borderRight = borderRight;
    }

    public void setBorderTop(String borderTop) {
        this.borderTop = borderTop;
    }

    public void setBreakAfter(String breakAfter) {
        this.breakAfter = breakAfter;
    }

    public void setBreakBefore(String breakBefore) {
        this.breakBefore = breakBefore;
    }

    public void setFontIndependentLineSpacing(String fontIndependentLineSpacing) {
        this.fontIndependentLineSpacing = fontIndependentLineSpacing;
    }

    public void setHyphenationKeep(String hyphenationKeep) {
        this.hyphenationKeep = hyphenationKeep;
    }

    public void setHyphenationLadderCount(String hyphenationLadderCount) {
        this.hyphenationLadderCount = hyphenationLadderCount;
    }

    public void setJustifySingleWord(String justifySingleWord) {
        this.justifySingleWord = justifySingleWord;
    }

    public void setKeepTogether(String keepTogether) {
        this.keepTogether = keepTogether;
    }

    public void setKeepWithNext(String keepWithNext) {
        this.keepWithNext = keepWithNext;
    }

    public void setLineBreak(String lineBreak) {
        this.lineBreak = lineBreak;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineHeightAtLeast(String lineHeightAtLeast) {
        this.lineHeightAtLeast = lineHeightAtLeast;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setLineSpacing(String lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setMarginBottom(String marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(String marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(String marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }

    public void setNumberLines(String numberLines) {
        this.numberLines = numberLines;
    }

    public void setOrphans(String orphans) {
        this.orphans = orphans;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public void setPaddingBottom(String paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(String paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(String paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(String paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPunctuationWrap(String punctuationWrap) {
        this.punctuationWrap = punctuationWrap;
    }

    public void setRegisterTrue(String registerTrue) {
        this.registerTrue = registerTrue;
    }

    public void setShadow(String shadow) {
        this.shadow = shadow;
    }

    public void setSnapToLayoutgrid(String snapToLayoutgrid) {
        this.snapToLayoutgrid = snapToLayoutgrid;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setTextAlignLast(String textAlignLast) {
        this.textAlignLast = textAlignLast;
    }

    public void setTextAutospace(String textAutospace) {
        this.textAutospace = textAutospace;
    }

    public void setTextIndent(String textIndent) {
        this.textIndent = textIndent;
    }

    /**
     * Accepts null; the next getTextStyle call then creates a fresh empty TextStyle.
     */
    public void setTextStyle(TextStyle textStyle) {
        this.textStyle = textStyle;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    public void setWindows(String windows) {
        this.windows = windows;
    }

    public void setWritingMode(String writingMode) {
        this.writingMode = writingMode;
    }

    public void setWritingModeAutomatic(String writingModeAutomatic) {
        this.writingModeAutomatic = writingModeAutomatic;
    }

    /**
     * Lists Style's own attributes first, then this class's, each as "name : value , " with nulls
     * left out, and ends with the text style's string; e.g. textAlign=center adds "fo:text-align :
     * center , ".
     */
    @Override
    public String toString() {
        StringBuffer str = new StringBuffer();

        String[] styleValues = this.getStyleValues();
        String[] styleProps = this.getStyleAttributes();
        for (int i = 0; i < styleValues.length; i++) {
            if (styleValues[i] != null) {
                str.append(styleProps[i] + " : " + styleValues[i] + " , ");
            }
        }
        final int cellStyleValuesLength = this.getValues().length;
        final String[] values = this.getValues();
        final String[] cellStyleProps = this.getAttributes();
        // Indices of getValues and getAttributes line up, so index i picks a matching name and
        // value.
        for (int i = 0; i < cellStyleValuesLength; i++) {
            if (values[i] != null) {
                str.append(cellStyleProps[i] + " : " + values[i] + " , ");
            }
        }
        // With the getter shown here this check always passes, so the text style string is always
        // appended and an empty TextStyle is created if none existed.
        if (this.getTextStyle() != null) {
            str.append(this.getTextStyle().toString());
        }
        return str.toString();
    }

    @Override
    public ParagraphStyle clone() {
        ParagraphStyle paraStyle = null;
        try {
            // super.clone copies each field reference, so the String attributes are shared, which
            // is harmless because strings are immutable.
            paraStyle = (ParagraphStyle) super.clone();
        } catch (CloneNotSupportedException ex) {
            logger.log(Level.WARNING, null, ex);
        }
        if (this.getTextStyle() != null) {
            // The copy gets its own clone of the text style, so changes to the copy's TextStyle do
            // not reach the original; getTextStyle on the original creates one there first if it
            // had none.
            paraStyle.setTextStyle(this.getTextStyle().clone());
        }
        return paraStyle;
    }
}
