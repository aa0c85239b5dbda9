/*
 * Serializes a StylesBuilder into a SpreadsheetML styles part. write_styles builds the whole
 * stylesheet in one StringBuilder by calling the section writers in schema order, then writes the
 * bytes to the output stream in a single call. Each list section iterates the keySet of one of the
 * builder's maps, so entries appear in that map's iteration order and the section's count
 * attribute is the map's size. The font, fill, border, number format and alignment writers serve
 * both the main lists and the differential formats, which come from a separate map of builders.
 * Every tag goes through Utility.getTag, whose key and value arrays must have equal length.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import static com.adventnet.zoho.websheet.model.writer.xlsx.Utility.booleanToXmlFlag;
import static com.adventnet.zoho.websheet.model.writer.xlsx.Utility.getCloseTag;
import static com.adventnet.zoho.websheet.model.writer.xlsx.Utility.getTag;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

public class StylesToXML {

	/**
	 * Source of the main font, fill, border, number format and cell xf lists; only its maps' keys
	 * are read.
	 */
	private final StylesBuilder stylesBuilder;
	/**
	 * Receives the finished stylesheet in one write; it is neither flushed nor closed here.
	 */
	private final OutputStream outputStream;
	/**
	 * Only the keys are used, one per dxf entry, and the map size becomes the dxfs count; the
	 * Integer values are not read in this class.
	 */
	private final Map<StylesBuilder,Integer> dxfBuilder;

	public StylesToXML(OutputStream outputStream, StylesBuilder stylesBuilder, Map<StylesBuilder,Integer> stylesBuilderDXf) {
		this.outputStream=outputStream;
		this.stylesBuilder=stylesBuilder;
		this.dxfBuilder=stylesBuilderDXf;
	}
	/**
	 * Turns one border side into the value array for its tag: a null side gives an empty array, so
	 * the side tag carries no attribute.
	 */
	public static String[] toBorderStyles(StylesBuilder.BorderPr borderPr) {
		if(borderPr==null) {
            return new String[0];
        }
		return new String[] {borderPr.borderStyle};
	}

	/**
	 * Pairs with toBorderStyles so the name and value arrays passed to getTag stay the same
	 * length: an empty style array also yields no names.
	 */
	public static String[] selectNonEmpty(String[] strings, String[] styles) {
		return styles.length==0 ? new String[0] : strings;
	}

	private void write_Borders(StringBuilder builder) {
		builder.append(getTag("borders", new String[] {"count"},  new String[] {String.valueOf(stylesBuilder.borders.size())}, false));
		for (StylesBuilder.Border border : stylesBuilder.borders.keySet()) {
			write_border(builder,border);
		}
		builder.append(Utility.getCloseTag("borders"));
	}

	private void write_CellStyleXfs(StringBuilder builder) {
		// A single base style with every id set to 0; write_xf points each cell xf at it through
		// xfId 0.
		builder.append(getTag("cellStyleXfs", new String[] {"count"},  new String[] {String.valueOf(1)}, false));
		builder.append(getTag("xf", new String[] {"borderId", "fillId", "fontId", "numFmtId"},  
	                 new String[] {String.valueOf(0), String.valueOf(0), String.valueOf(0), String.valueOf(0)}, true));
		builder.append(Utility.getCloseTag("cellStyleXfs"));
	}

	private void write_CellXfs(StringBuilder builder) {
		builder.append(getTag("cellXfs", new String[] {"count"},  new String[] {String.valueOf(stylesBuilder.xfs.size())}, false));
		for (StylesBuilder.Style style : stylesBuilder.xfs.keySet()) {
			write_xf(builder,style);
		}
		builder.append(Utility.getCloseTag("cellXfs"));
	}

	private void write_DXfs(StringBuilder builder) {
	    String[] keys=new String[] {"count"};
	    String[] vals=new String[] {String.valueOf(dxfBuilder.size())};
	    // With no differential formats the element is written self-closed, as <dxfs count="0"/>,
	    // rather than as an empty open and close pair.
	    if(dxfBuilder.isEmpty()) {
	        builder.append(getTag("dxfs", keys, vals, true));
	        return;
	    }
	    builder.append(getTag("dxfs",keys, vals, false));
		for (StylesBuilder styleBuilder : dxfBuilder.keySet()) {
			write_Dxf(builder,styleBuilder);
		}
		builder.append(getCloseTag("dxfs"));
	}

	private void write_Dxf(StringBuilder builder, StylesBuilder dxfStyle) {
	    builder.append(Utility.getTag("dxf", new String[] {}, new String[] {}, false));
	    // The children follow the schema order font, numFmt, fill, alignment, border.
	    // Fonts, borders and xfs each contribute only when the builder holds exactly two entries:
	    // the first key in iteration order is skipped and the second is written. Fills need
	    // exactly three, and the first two are skipped. Any other count emits nothing, so this
	    // depends on the maps' iteration order.
	    if (dxfStyle.fonts.size() == 2) {
	        Iterator<StylesBuilder.Font> iterator = dxfStyle.fonts.keySet().iterator();
	        iterator.next();
	        StylesBuilder.Font font = iterator.next();
	        if (font!=null) {
	            write_font(builder, font);
	        }
	    }
	    // Unlike the other children, the number format is taken from the first key whenever the
	    // map is non-empty.
	    if (!dxfStyle.numFmts.isEmpty()) {
	        Iterator<StylesBuilder.NumFmt> iterator = dxfStyle.numFmts.keySet().iterator();
	        if (iterator.hasNext()) {
	            StylesBuilder.NumFmt numFmt = iterator.next();
	            if (numFmt!=null) {
	                write_NumFmt(builder, numFmt);
	            }
	        }
	    }
	    if (dxfStyle.fills.size() == 3) {
	        Iterator<StylesBuilder.Fill> iterator = dxfStyle.fills.keySet().iterator();
	        iterator.next();
	        iterator.next();
	        StylesBuilder.Fill fill = iterator.next();
	        if (fill!=null) {
	            write_fill(builder, fill, true);
	        }
	    }
	    if (dxfStyle.xfs.size() == 2) {
	        Iterator<StylesBuilder.Style> iterator = dxfStyle.xfs.keySet().iterator();
	        iterator.next();
	        StylesBuilder.Style style = iterator.next();
	        // Only the alignment of the second xf is used here; its border, fill, font and number
	        // format ids are ignored.
	        StylesBuilder.CellAlignment cellAlignment=style.cellAlignment;
	        if (cellAlignment!=null) {
	            write_alignment(builder, cellAlignment);
	        }
	    }
	    if (dxfStyle.borders.size() == 2) {
	        Iterator<StylesBuilder.Border> iterator = dxfStyle.borders.keySet().iterator();
	        iterator.next();
	        StylesBuilder.Border border = iterator.next();
	        if (border!=null) {
	            write_border(builder, border);
	        }
	    }
	    builder.append(Utility.getCloseTag("dxf"));
	}

	private void write_Fills(StringBuilder builder) {
		builder.append(getTag("fills", new String[] {"count"},  new String[] {String.valueOf(stylesBuilder.fills.size())}, false));
		for( StylesBuilder.Fill fill : stylesBuilder.fills.keySet()) {
			write_fill(builder,fill,false);
		}
		builder.append(Utility.getCloseTag("fills"));
	}

	private void write_Fonts(StringBuilder builder) {
		builder.append(getTag("fonts", new String[] {"count"},  new String[] {String.valueOf(stylesBuilder.fonts.size())}, false));
		for(StylesBuilder.Font font : stylesBuilder.fonts.keySet() ) {
            write_font(builder, font);
        }
		builder.append(getCloseTag("fonts"));
	}

	private void write_NumFmt(StringBuilder builder,StylesBuilder.NumFmt numFmt) {
		builder.append(getTag("numFmt", new String[] {"formatCode","numFmtId"},new String[] {numFmt.pattern,String.valueOf(numFmt.id)}, true));
	}

	private void write_NumFmts(StringBuilder builder) {
		// The whole numFmts element is left out when there are no custom formats, rather than
		// written with count 0.
		if (!stylesBuilder.numFmts.isEmpty()) {
			builder.append(getTag("numFmts", new String[] {"count"},  new String[] {String.valueOf(stylesBuilder.numFmts.size())}, false));
			for (StylesBuilder.NumFmt numFmt : stylesBuilder.numFmts.keySet()) {
                write_NumFmt(builder, numFmt);
            }
			builder.append(getCloseTag("numFmts"));
		}
	}

	private void write_alignment(StringBuilder builder,StylesBuilder.CellAlignment cellAlignment) {
		ArrayList<String> names	= new ArrayList<>();
		ArrayList<String> values = new ArrayList<>();

		// Each attribute is added only when set, so names and values grow in step and stay aligned
		// for getTag.
		if (cellAlignment.horizontal!=null) {
			names.add("horizontal");
			values.add(cellAlignment.horizontal);
		}
		if (cellAlignment.vertical!=null) {
			names.add("vertical");
			values.add(cellAlignment.vertical);
		}
		// A false or null wrapText writes no attribute at all.
		if ((cellAlignment.wrapText!=null) && cellAlignment.wrapText.booleanValue()) {
			names.add("wrapText");
			values.add("1");
		}
		// When no attribute applies, no alignment tag is written, so an xf can end up as an open
		// and close pair with no child.
		if (!names.isEmpty()) {
			builder.append(getTag("alignment", names.toArray(new String[0]), values.toArray(new String[0]), true));
		}
    }

	/**
	 * Sets diagonalUp="1" or diagonalDown="1" for whichever diagonal flag is non-null. The parts
	 * must follow the SpreadsheetML order left, right, top, bottom, diagonal, so keep this
	 * sequence when editing.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	private void write_border(StringBuilder builder,StylesBuilder.Border border) {

		ArrayList<String> names	= new ArrayList<>();
		ArrayList<String> values = new ArrayList<>();

		// diagonalUp wins: if both diagonal flags are set, only diagonalUp="1" is written.
		if (border.diagonalUp!=null) {
			names.add("diagonalUp");
			values.add(booleanToXmlFlag(true));
		} else if (border.diagonalDown!=null) {
			names.add("diagonalDown");
			values.add(booleanToXmlFlag(true));
		}
		builder.append(getTag("border", names.toArray(new String[0]), values.toArray(new String[0]), false));

		// Each side runs through the same two steps. For example, a side whose borderStyle is
		// "thin" becomes <left style="thin"/>, and a null side becomes <left/>.
		Function<StylesBuilder.BorderPr, String[]> converter=StylesToXML::toBorderStyles;
		String[] borderName=new String[] {"style"};
		// the "style" attribute is only written when the border part has a value
		Function<String[], String[]> attributeNameFilter=styles -> selectNonEmpty(borderName, styles);

		String[] borderPartXMLValuePairs=converter.apply(border.left);
		builder.append(getTag("left", attributeNameFilter.apply(borderPartXMLValuePairs), borderPartXMLValuePairs, true));

		borderPartXMLValuePairs=converter.apply(border.right);
		builder.append(getTag("right", attributeNameFilter.apply(borderPartXMLValuePairs), borderPartXMLValuePairs, true));

		borderPartXMLValuePairs=converter.apply(border.top);
		builder.append(getTag("top", attributeNameFilter.apply(borderPartXMLValuePairs), borderPartXMLValuePairs, true));

		borderPartXMLValuePairs=converter.apply(border.bottom);
		builder.append(getTag("bottom", attributeNameFilter.apply(borderPartXMLValuePairs), borderPartXMLValuePairs, true));

		borderPartXMLValuePairs=converter.apply(border.diagonal);
		builder.append(getTag("diagonal", attributeNameFilter.apply(borderPartXMLValuePairs), borderPartXMLValuePairs, true));

		builder.append(Utility.getCloseTag("border"));
	}

	private void write_fill(StringBuilder builder, StylesBuilder.Fill fill,boolean forDXf) {
		// Despite its name, getEmptyTag returns an opening tag, "<fill>", which is closed at the
		// end of this method.
		builder.append(Utility.getEmptyTag("fill"));
		// Without a colour, the patternFill is self-closed and always has a patternType, which
		// defaults to "none".
		if (fill.bgColor == null) {
			ArrayList<String> names = new ArrayList<>();
			ArrayList<String> values = new ArrayList<>();
			names.add("patternType");
			if (fill.patternType != null) {
                values.add(fill.patternType);
            } else {
                values.add("none");
            }
			builder.append(Utility.getTag("patternFill", names.toArray(new String[0]), values.toArray(new String[0]), true));
		} else {
			ArrayList<String> names = new ArrayList<>();
			ArrayList<String> values = new ArrayList<>();
			// With a colour, patternType is written only if set, and the colour goes into a
			// fgColor child of the still-open patternFill.
			if (fill.patternType != null) {
				names.add("patternType");
				values.add(fill.patternType);
			}
			builder.append(Utility.getTag("patternFill", names.toArray(new String[0]), values.toArray(new String[0]), false));

			names = new ArrayList<>();
			values = new ArrayList<>();
			names.add("rgb");
			// bgColor is written as the rgb value without any change, unlike font colours, which
			// get an "FF" prefix.
			values.add(fill.bgColor);
			builder.append(Utility.getTag("fgColor", names.toArray(new String[0]), values.toArray(new String[0]), true));
			builder.append(Utility.getCloseTag("patternFill"));
		}
		builder.append(Utility.getCloseTag("fill"));
	}

	private void write_font(StringBuilder builder, StylesBuilder.Font font) {
	    // When the font or its textStyle is null, nothing is written for this entry.
	    if (font != null&&font.textStyle!=null) {
	        ArrayList<String> names;
	        ArrayList<String> values;
	        builder.append(Utility.getEmptyTag("font"));
	        // Children are appended in the order b, i, u, strike, sz, color, name, and the schema
	        // expects that sequence.
	        if ("bold".equals(font.textStyle.getFontWeight())) {
	            builder.append(getTag("b", new String[0], new String[0], true));
	        }
	        if ("italic".equals(font.textStyle.getFontStyle())) {
	            builder.append(getTag("i", new String[0], new String[0], true));
	        }
	        // A solid underline writes <u/>; if its type is also "double", it writes <u
	        // val="double"/>.
	        if ("solid".equals(font.textStyle.getTextUnderlineStyle())) {
	            names = new ArrayList<>();
	            values = new ArrayList<>();
	            if ("double".equals(font.textStyle.getTextUnderlineType())) {
	                names.add("val");
	                values.add("double");
	            }
	            builder.append(Utility.getTag("u", names.toArray(new String[0]), values.toArray(new String[0]), true));
	        }
	        if ("solid".equals(font.textStyle.getTextLineThroughStyle())) {
	            names = new ArrayList<>();
	            values = new ArrayList<>();
	            builder.append(Utility.getTag("strike", new String[0], new String[0], true));
	        }
	        String fontSize = font.textStyle.getFontSize();
	        // A missing size falls back to 12, and a "pt" suffix is stripped, so "10pt" becomes
	        // val="10".
	        if (fontSize == null) {
	            fontSize = String.valueOf(12);
	        }
	        fontSize = fontSize.replaceAll("pt", "");
	        builder.append(getTag("sz", new String[] { "val" }, new String[] { fontSize }, true));

	        String val = font.textStyle.getColor();
	        if (val != null) {
	            // The first character of the colour is dropped and "FF" is put in front, so
	            // "#336699" becomes rgb="FF336699".
	            builder.append(getTag("color", new String[] { "rgb" }, new String[] { new StringBuilder("FF").append(val.substring(1)).toString() }, true));
	        }

	        val = font.textStyle.getFontName();
	        // A missing font name falls back to "Calibri".
	        if (val == null) {
	            val = "Calibri";
	        }
	        builder.append(getTag("name", new String[] { "val" }, new String[] { val }, true));
	        builder.append(Utility.getCloseTag("font"));
	    }
	}

	private void write_xf(StringBuilder builder, StylesBuilder.Style style) {

		// The four ids are copied as they are from the style; xfId 0 points at the single entry
		// written by write_CellStyleXfs.
		String []names=new String[] {"borderId", "fillId", "fontId", "numFmtId", "xfId"};
		String []values=new String[]{ String.valueOf(style.borderId), String.valueOf(style.fillId), String.valueOf(style.fontId),
				                      String.valueOf(style.numFmtId), String.valueOf(0) };
		// The xf is self-closed unless it has an alignment child to enclose.
		if(style.cellAlignment==null) {
			builder.append(getTag("xf", names, values, true));
		} else {
			builder.append(getTag("xf", names, values, false));
			write_alignment(builder,style.cellAlignment);
			builder.append(Utility.getCloseTag("xf"));
		}
	}

	public void write_styles() throws IOException {
		// The XML declaration begins the buffer, before the root element.
		StringBuilder builder = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
		builder.append(getTag("styleSheet", new String[] {"xmlns"}, new String[] {"http://schemas.openxmlformats.org/spreadsheetml/2006/main"}, false));
		// The sections follow the SpreadsheetML order numFmts, fonts, fills, borders,
		// cellStyleXfs, cellXfs, dxfs, tableStyles, so reordering these calls gives a stylesheet
		// that does not follow the schema.
		write_NumFmts(builder);
		write_Fonts(builder);
		write_Fills(builder);
		write_Borders(builder);
		write_CellStyleXfs(builder);
		write_CellXfs(builder);
		write_DXfs(builder);
		// No custom table styles are written, only a count of 0 and the names of the default pivot
		// and table styles.
		builder.append(getTag("tableStyles", new String[] {"count","defaultPivotStyle","defaultTableStyle"},  new String[] {String.valueOf(0), "PivotStyleLight16","TableStyleMedium2"}, true));
		builder.append(getCloseTag("styleSheet"));
	    // String.getBytes() without an argument encodes with the platform default charset.
	    this.outputStream.write(builder.toString().getBytes());
	}
}
