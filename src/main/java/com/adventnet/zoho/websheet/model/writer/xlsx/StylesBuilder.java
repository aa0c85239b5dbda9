/*
 * Builds deduplicated tables of number formats, fonts, fills, borders and cell formats for XLSX
 * output from spreadsheet cell styles and patterns. getXfIndex is the entry point. It resolves
 * each component through a lookup helper that returns an existing index or appends a new entry at
 * the next index, then deduplicates the combined Style the same way. The maps are shared instance
 * state that grows across calls. The constructor seeds index 0 of each map except numFmts, plus
 * index 1 of fills, so unstyled cells resolve to 0.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.TextStyle;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

public class StylesBuilder {

	/**
	 * Each map keeps insertion order, and a new entry's index equals the map size when it is
	 * added, so iterating a map yields entries in index order. numFmts differs because its ids
	 * start at 101.
	 */
	final Map<NumFmt, Integer> numFmts = new LinkedHashMap<>();
	final Map<Font, Integer> fonts = new LinkedHashMap<>();
	final Map<Fill, Integer> fills = new LinkedHashMap<>();
	final Map<Border, Integer> borders = new LinkedHashMap<>();

	final Map<Style, Integer> xfs = new LinkedHashMap<>(); // cellXfs

	public StylesBuilder() {
		// default entries: 12pt font, empty fill, gray125 fill, empty border and default cell format
		Font defaultFont = new Font();
		defaultFont.textStyle = new TextStyle();
		defaultFont.textStyle.setFontSize("12pt");
		fonts.put(defaultFont, 0);

		// An empty Fill built later compares equal to this entry and resolves to 0.
		Fill fillEntry = new Fill();
		fills.put(fillEntry, 0);

		Fill gray125 = new Fill();
		gray125.patternType = "gray125";
		fills.put(gray125, 1);

		Border defaultBorder = new Border();
		borders.put(defaultBorder, 0);

		// A Style with all ids 0 and no alignment. Any later Style with the same values also gets
		// 0.
		Style defXf = new Style();
		xfs.put(defXf, 0);
	}

	/**
	 * Uses the same parsing as getBorderIndex, and a null value gives null before BorderPr.build
	 * is reached.
	 */
	public static BorderPr parseBorderPr(final String value) {
		return borderPrOrNull(value);
	}

	@TargetApi(Build.VERSION_CODES.N)
	private int getBorderIndex(CellStyle inStyle) {

		final Function<String, BorderPr> mapper = StylesBuilder::borderPrOrNull;
	 	Border border = new Border();
		// Each side goes through mapOrNull with borderPrOrNull. When every side and diagonal is
		// null, the Border equals the seeded default and gets index 0.
		border.left = (BorderPr) boofcv.generate.CellValueSteps.mapOrNull(inStyle.getBorderLeft(), mapper);
		border.right = (BorderPr) boofcv.generate.CellValueSteps.mapOrNull(inStyle.getBorderRight(), mapper);
		border.top = (BorderPr) boofcv.generate.CellValueSteps.mapOrNull(inStyle.getBorderTop(), mapper);
		border.bottom = (BorderPr) boofcv.generate.CellValueSteps.mapOrNull(inStyle.getBorderBottom(), mapper);

		// Only one diagonal is stored. The top-left to bottom-right value wins and sets
		// diagonalDown, and the other direction is read only when it is absent and sets
		// diagonalUp. Both flags otherwise stay null, matching the default Border.
		border.diagonal = (BorderPr) boofcv.generate.CellValueSteps.mapOrNull( inStyle.getDiagonalTLBR(), mapper);
		if (border.diagonal != null) {
			border.diagonalDown = true;
		}
		else {
			border.diagonal = (BorderPr) boofcv.generate.CellValueSteps.mapOrNull( inStyle.getDiagonalBLTR(), mapper);
            if (border.diagonal != null) {
                border.diagonalUp = true;
            }
		}
		// A new border takes the current size as its index, so the first non-default border gets
		// 1.
		Integer id = borders.get(border);
		if( id == null ) {
			id  = borders.size();
			borders.put(border, id);
		}

		return id;

	}

	private CellAlignment getCellAlignment(CellStyle inStyle, ParagraphStyle paragraphStyle) {
		String horizontal = paragraphStyle.getTextAlign();
		String vertical   = inStyle.getVerticalAlign();
		String wrapText   = inStyle.getWrapOption();

		// Returns null when text-align, vertical-align and wrap option are all unset, so the Style
		// matches the default's null alignment.
		if( horizontal == null && vertical == null && wrapText == null ) {
			return null;
		}

		CellAlignment cellAlign = new CellAlignment();

		// wrapText stays null rather than false for any value other than wrap.
		if( "wrap".equals(wrapText) ) {
            cellAlign.wrapText = true;
        }

		if(horizontal!=null){
			// start and end become left and right, and any other value is copied as is.
			switch(horizontal){
				case "start":
					cellAlign.horizontal = "left";
					break;

				case "end":
					cellAlign.horizontal = "right";
					break;

				default:
					cellAlign.horizontal = horizontal;
					break;
			}
		}

		if(vertical!=null){
			switch(vertical){

				// middle becomes center, and any other value is copied as is.
				case "middle":
					cellAlign.vertical = "center";
					break;

				default:
					cellAlign.vertical = vertical;
					break;
			}

		}

		return cellAlign;
	}

	private int getFillIndex(CellStyle inStyle) {
		String bgColor = inStyle.getBackgroundColor();

		Fill f = new Fill();
		// Without a background color the Fill stays empty and resolves to the seeded index 0.
		if( bgColor != null ) {
		    f.patternType = "solid";
			f.bgColor = boofcv.generate.CellValueSteps.appendFrom(bgColor, 1, new StringBuilder("FF"));
		}

		// The first new fill gets index 2 because the constructor already added two.
		Integer id = fills.get(f);
		if( id == null ) {
			id  = fills.size();
			fills.put(f, id);
		}
		return id;
	}

	/**
	 * Font compares only its TextStyle, so matching depends on TextStyle equality.
	 */
	private int getFontIndex(TextStyle textStyle) {
		Font f = new Font();
		f.textStyle = textStyle;

		Integer id = fonts.get(f);
		if( id == null ) {
			id = fonts.size();
			fonts.put(f, id);
		}
		return id;
	}

	private int getNumFmtId(Pattern pattern) {
		if( pattern != null ) {
		    String xmlPattern = pattern.getLocalizedPatternString();
			xmlPattern = transformPatternString(pattern.getType(), xmlPattern);
			xmlPattern = Utility.xmlEncode(xmlPattern);
			NumFmt n = new NumFmt();
			n.pattern =  xmlPattern;
			// NumFmt equality ignores id, so a fresh NumFmt with id 0 still finds a stored one by
			// pattern.
			Integer id = numFmts.get(n);
			if( id == null ) {
				// The first custom pattern gets 101, the second distinct one 102, and a repeated
				// pattern reuses its id.
				id = numFmts.size() + 101;    // custom number format ids start at 101
				n.id = id;
				numFmts.put(n, id);
			}
			return id;
		}

		// A null pattern maps to id 0.
		return 0;
	}

	public static class Font {
		TextStyle textStyle;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			Font font = (Font) o;
			return Objects.equals(textStyle, font.textStyle);
		}

		@Override
		public int hashCode() {
			return Objects.hash(textStyle);
		}
	}

	public static class Fill {
		String fgColor, bgColor, patternType;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			Fill fill = (Fill) o;
			return Objects.equals(fgColor, fill.fgColor) && Objects.equals(bgColor, fill.bgColor) && Objects.equals(patternType, fill.patternType);
		}

		@Override
		public int hashCode() {
			return Objects.hash(fgColor,bgColor, patternType);
		}
	}

	public static class BorderPr {
		String color, borderStyle;

		public static BorderPr build(String shortFormBorder) {
			if (shortFormBorder == null || "none".equals(shortFormBorder)) return null;
			// str[1] and str[2] are always read, so the value needs at least three space-separated tokens.
			String str[] = shortFormBorder.split(" ");
			String style;
			// The first token picks a weight: 1.76pt is medium, 2.49pt is thick, and 0.74pt or any
			// unknown token is thin.
			switch (str[0]){
				case "1.76pt":
					style = "medium";
					break;
				case "2.49pt":
					style = "thick";
					break;
				case "0.74pt":
				default:
					style = "thin";
					break;
			}
			// The second token can replace the weight. dotted and double-thin ignore it, the dash
			// styles keep a medium prefix only when the weight is medium, and an unmatched token
			// leaves the weight as the style. For example, 1.76pt dash-dot gives mediumDashDot,
			// while 2.49pt dash-dot gives dashDot.
			switch(str[1]){
				case "dotted":
					style = "dotted";
					break;
				case "dash-dot-dot":
					style = style.equals("medium") ? "mediumDashDotDot" : "dashDotDot";
					break;
				case "fine-dashed":
					style = style.equals("medium") ? "mediumDashed" : "dashed";
					break;
				case "dash-dot":
					style = style.equals("medium") ? "mediumDashDot" : "dashDot";
					break;
				case "double-thin":
					style = "double";
					break;
			}

			BorderPr borderPr = new BorderPr();
			borderPr.borderStyle =  style;
			// The color is built from the third token by appendFrom, starting at offset 1, onto a
			// builder holding FF.
			borderPr.color =  boofcv.generate.CellValueSteps.appendFrom(str[2], 1, new StringBuilder("FF"));

			return borderPr;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
            BorderPr that = (BorderPr) o;
			return Objects.equals(color, that.color) && Objects.equals(borderStyle, that.borderStyle);
		}

		@Override
		public int hashCode() {
			return Objects.hash(color, borderStyle);
		}
	}

	public static class Border {
		BorderPr left, right, top, bottom, diagonal, vertical, horizontal;
		Boolean diagonalUp, diagonalDown;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			Border border = (Border) o;
			return Objects.equals(left, border.left) && Objects.equals(right, border.right) && Objects.equals(top, border.top) && Objects.equals(bottom, border.bottom) && Objects.equals(diagonal, border.diagonal) && Objects.equals(vertical, border.vertical) && Objects.equals(horizontal, border.horizontal) && Objects.equals(diagonalUp, border.diagonalUp) && Objects.equals(diagonalDown, border.diagonalDown);
		}

		@Override
		public int hashCode() {
			return Objects.hash(left, right, top, bottom, diagonal, vertical, horizontal, diagonalUp, diagonalDown);
		}
	}


	private static BorderPr borderPrOrNull(String value) {
		// Null is handled here, and BorderPr.build separately returns null for none.
		if( value == null ) {
			return null;
		}
		return BorderPr.build( value );
	}

	public static class NumFmt {
		int id;
		String pattern;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			NumFmt that = (NumFmt) o;
			return Objects.equals(pattern, that.pattern);
		}

		@Override
		public int hashCode() {
			return Objects.hash(pattern);
		}
	}


	public static class CellAlignment {
		String horizontal, vertical;
		Boolean wrapText;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			CellAlignment that = (CellAlignment) o;
			return Objects.equals(horizontal, that.horizontal) && Objects.equals(vertical, that.vertical) && Objects.equals(wrapText, that.wrapText);
		}

		@Override
		public int hashCode() {
			return Objects.hash(horizontal, vertical, wrapText);
		}
	}

	public static class Style {
		/**
		 * Equality compares component indices, so two styles share an xf only when each component
		 * resolved to the same table entry.
		 */
		int fillId, fontId, numFmtId, borderId;

		CellAlignment cellAlignment;

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			Style style = (Style) o;
			return fillId == style.fillId && fontId == style.fontId && numFmtId == style.numFmtId && borderId == style.borderId && Objects.equals(cellAlignment, style.cellAlignment);
		}

		@Override
		public int hashCode() {
			return Objects.hash(fillId, fontId, numFmtId, borderId, cellAlignment);
		}
	}


	// Converts time and fraction patterns into their XLSX form.
	private static String transformPatternString(Cell.Type type, String pattern) {
		// A null pattern is returned unchanged for any type.
		if( pattern == null ) {
			return pattern;
		}

		switch (type) {
			case TIME:
				// A TIME pattern ending in a has that letter replaced, e.g. hh:mm a becomes hh:mm
				// AM/PM. Otherwise it falls through to the fraction checks.
				if( !pattern.isEmpty() && 'a' == pattern.charAt(pattern.length()-1) ) {
					return pattern.substring(0, pattern.length()-1) + "AM/PM";
				}
				// falls through
			case FRACTION:
				// Only these three forms are rewritten, e.g. 0/0?? becomes # ??/??. Any other
				// pattern is returned unchanged.
				switch (pattern) {
					case "0/0?":
						return "# ?/?";
					case "0/0??":
						return "# ??/??";
					case "0/0???":
						return "# ???/???";
				}
				break;
			default:
				break;
		}

		return pattern;
	}

	public int getXfIndex(final CellStyle style, Pattern pattern) {
		// Returns 0 without touching any table when both arguments are null.
		if( style == null && pattern == null ) {
			return 0;
		}
		Style cellXf = new Style();
		// The number format is resolved even without a style, so a pattern-only cell gets a Style
		// whose other ids stay 0.
		cellXf.numFmtId = getNumFmtId( pattern );
		if( style != null ) {
			// Component lookups must run before the xf lookup, because Style equality uses their
			// indices.
			cellXf.fontId = getFontIndex(style.getTextStyle());
			cellXf.fillId = getFillIndex(style);
			cellXf.borderId = getBorderIndex(style);
			cellXf.cellAlignment = getCellAlignment(style, style.getParagraphStyle());
		}
		// A new combination takes the next index, e.g. 1 for the first after the default.
		Integer id = xfs.get(cellXf);
		if( id == null ) {
			id = xfs.size();
			xfs.put(cellXf, id);
		}
		return id;
	}
}
