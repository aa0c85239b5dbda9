/*
 * Extends the base style with twenty table-level string properties, each null until set.
 * getAttributes and getValues are parallel arrays of twenty entries in the same order, and equals
 * and toString both walk them by index. equals adds a comparison of these values to the base
 * check, which ignores the style name. DEFAULT_TABLESTYLE is one shared preset instance, and clone
 * copies a style through super.clone.
 */
package com.adventnet.zoho.websheet.model.style;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TableStyle extends Style implements Cloneable{

	/**
	 * Package-private, so same-package code can set these without the setters; null means the
	 * property is unset and toString leaves it out.
	 */
	String width;
	String relWidth;
	String align;
	String pageNumber;
	String breakBefore;
	String breakAfter;
	String backgroundColor;
	String backgroundImage;
	String shadow;
	String keepWithNext;
	String mayBreakBetweenRows;
	String borderModel;
	String marginLeft;
	String marginRight;
	String marginTop;
	String marginBottom;
	String margin;
	String writingMode;
	String display;

	/**
	 * Private unlike the others, but still carried as the last entry of getValues and
	 * getAttributes.
	 */
	private String tabColor;
        
        /**
         * Used here only by clone to report a CloneNotSupportedException.
         */
        public static Logger logger =  Logger.getLogger(TableStyle.class.getName());

	public void setTabColor(String tabColor) {
		this.tabColor = tabColor;
	}

	public String getTabColor() {
		return this.tabColor;
	}

	/**
	 * Every instance starts with family "table"; all other properties stay null.
	 */
	public TableStyle() {
		super();
		setStyleFamily("table");
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		// The argument must itself be a TableStyle, and super.equals first checks the inherited
		// fields other than the name.
		if (obj == null || (!(obj instanceof TableStyle)) || !super.equals(obj))
			return false;
		final TableStyle tableStyle = (TableStyle) obj;
		// Arrays.equals compares the twenty values element by element and treats two nulls as
		// equal.
		return Arrays.equals(getValues(), tableStyle.getValues());
	}

	public String getAlign() {
		return align;
	}

	/**
	 * Entry i names getValues()[i]; margin sits fourth here, unlike its place among the fields. A
	 * new property has to go into both arrays at the same index, or toString mislabels values or
	 * runs past the end of this array.
	 */
	public String[] getAttributes() {
		String[] attributes = { "style:width", "style:rel-width", "table:align", "fo:margin", "fo:margin-left",
				"fo:margin-right", "fo:margin-top", "fo:margin-bottom", "style:page-number", "fo:break-before",
				"fo:break-after", "fo:background-color", "style:background-image", "style:shadow", "fo:keep-with-next",
				"style:may-break-between-rows", "table:border-model", "style:writing-mode", "table:display",
				"tableooo:tab-color" };
		return attributes;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public String getBorderModel() {
		return borderModel;
	}

	public String getBreakAfter() {
		return breakAfter;
	}
	
	public String getBreakBefore() {
		return breakBefore;
	}

	public String getDisplay() {
		return display;
	}

	public String getKeepWithNext() {
		return keepWithNext;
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

	public String getMayBreakBetweenRows() {
		return mayBreakBetweenRows;
	}

	public String getPageNumber() {
		return pageNumber;
	}

	public String getRelWidth() {
		return relWidth;
	}

	public String getShadow() {
		return shadow;
	}

	/**
	 * Reads the writingMode field directly, so an unset mode stays null here even though
	 * getWritingMode reports "lr-tb". A fresh array is built on each call.
	 */
	public String[] getValues() {
		final String[] values = { width, relWidth, align, margin, marginLeft, marginRight,
				marginTop, marginBottom, pageNumber, breakBefore, breakAfter,
				backgroundColor, backgroundImage, shadow, keepWithNext,
				mayBreakBetweenRows, borderModel, writingMode, display, tabColor };

		return values;
	}

	public String getWidth() {
		return width;
	}

	/**
	 * Falls back to "lr-tb" without storing it, so equals and toString still see the field as
	 * null.
	 */
	public String getWritingMode() {
		if (writingMode == null)
			return "lr-tb";
		return writingMode;
	}

	public void setAlign(final String align) {
		this.align = align;
	}

	public void setBackgroundColor(final String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public void setBackgroundImage(final String backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public void setBorderModel(final String borderModel) {
		this.borderModel = borderModel;
	}

	public void setBreakAfter(final String breakAfter) {
		this.breakAfter = breakAfter;
	}

	public void setBreakBefore(final String breakBefore) {
	    	this.breakBefore = breakBefore;
	}

	public void setDisplay(final String display) {
		this.display = display;
	}

	public void setKeepWithNext(final String keepWithNext) {
		this.keepWithNext = keepWithNext;
	}

	public void setMargin(final String margin) {
		this.margin = margin;
	}

	public void setMarginBottom(final String marginBottom) {
		this.marginBottom = marginBottom;
	}

	public void setMarginLeft(final String marginLeft) {
		this.marginLeft = marginLeft;
	}

	public void setMarginRight(final String marginRight) {
		this.marginRight = marginRight;
	}

	public void setMarginTop(final String marginTop) {
		this.marginTop = marginTop;
	}

	public void setMayBreakBetweenRows(final String mayBreakBetweenRows) {
		this.mayBreakBetweenRows = mayBreakBetweenRows;
	}

	public void setPageNumber(final String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setRelWidth(final String relWidth) {
		this.relWidth = relWidth;
	}

	public void setShadow(final String shadow) {
		this.shadow = shadow;
	}

	public void setWidth(final String width) {
		this.width = width;
	}

	public void setWritingMode(final String writingMode) {
		this.writingMode = writingMode;
	}

	/**
	 * Prints the base pairs and then the table pairs, skipping nulls, each followed by " , "
	 * including the last. DEFAULT_TABLESTYLE gives "style:name : default_ta , style:family : table
	 * , style:master-page-name : Default , style:writing-mode : lr-tb , table:display : true , ".
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		final String[] values = this.getStyleValues();
		final String[] attributes = this.getStyleAttributes();
		for (int i = 0; i < values.length; i++) {
			final String value = values[i];
			if (value != null)
				sb.append(attributes[i] + " : " + value + " , ");
		}
		final String[] tableValues = this.getValues();
		final String[] tableAttributes = this.getAttributes();
		for (int i = 0; i < tableValues.length; i++) {
			final String value = tableValues[i];
			if (value != null)
				sb.append(tableAttributes[i] + " : " + value + " , ");
		}
		return sb.toString();
	}
	/**
	 * One shared mutable instance; its setters are public, so changing it changes what every
	 * holder of this reference sees.
	 */
	public static final TableStyle DEFAULT_TABLESTYLE = new TableStyle();
	static {
	    DEFAULT_TABLESTYLE.setStyleName("default_ta");
            DEFAULT_TABLESTYLE.setDisplay("true");
            DEFAULT_TABLESTYLE.setWritingMode("lr-tb");
            DEFAULT_TABLESTYLE.setMasterPageName("Default");
	}
	/**
	 * Property values are Strings, which are immutable, so a clone can be changed through its
	 * setters without affecting the source. If super.clone throws, a warning is logged and null is
	 * returned.
	 */
	@Override
	public TableStyle clone() {
	    TableStyle obj = null;
	    try{
	        obj =  (TableStyle) super.clone();
	    }
	    catch (CloneNotSupportedException e) {
	        logger.log(Level.WARNING, null, e);
	    }
	    return obj;
	}
}
