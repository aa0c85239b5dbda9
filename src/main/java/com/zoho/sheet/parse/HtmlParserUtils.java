/*
 * Static helpers for the HTML parsers, mainly turning a JSONObject of CSS properties and HTML
 * attributes into a workbook cell style. The same map can hold attributes such as width or
 * rowspan, and setStyle ignores any key it does not know. Other helpers map alignment names, build
 * the map from an element, find the next column free of merges, and clean text for cells.
 */
package com.zoho.sheet.parse;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.zoho.sheet.util.ColorUtil;

import java.util.Iterator;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;

public class HtmlParserUtils {
	public static final Logger LOGGERS = Logger.getLogger(HtmlParserUtils.class.getName());

	/**
	 * True for an empty string or one made only of non-breaking spaces; ordinary spaces count as
	 * content, so " " gives false.
	 */
	public static boolean isSpaceOnly(String text) {
		text = text.replace("\u00a0", "");
		if (text.length() == 0)
			return true;
		else
			return false;
	}
	
	/**
	 * Builds a fresh CellStyle from the known keys and sets its name on the cell, so the cell's
	 * previous style name is replaced rather than merged.
	 */
	public static Cell setStyle(Sheet sheet, Cell dummyCell, JSONObject styleMap) {
		CellStyle cellStyle = new CellStyle();
		Iterator itr = styleMap.keys();
		while (itr.hasNext()) {
			String key = String.valueOf((String) itr.next());
			String styleValue = styleMap.getString(key);
			if (styleValue != null && styleValue.length() > 0) {
				// "!important" is dropped and surrounding spaces trimmed, so "red !important" gives red.
				styleValue = styleValue.replace("!important", "").trim();
			}
			TextStyle textStyle = cellStyle.getTextStyle();
			// A value of inherit leaves that property unset.
			if (!"inherit".equalsIgnoreCase(styleValue)) {
				switch (key) {

				case "color":
					if (textStyle == null)
						textStyle = new TextStyle();
					textStyle.setColor(ColorUtil.getHexColor(styleValue));
					cellStyle.setTextStyle(textStyle);
					break;

				case "font-background-color":
					if (textStyle == null)
						textStyle = new TextStyle();
					textStyle.setBackgroundColor(ColorUtil.getHexColor(styleValue));
					cellStyle.setTextStyle(textStyle);
					break;

				case "font-style":
					if (textStyle == null)
						textStyle = new TextStyle();
					textStyle.setFontStyle(styleValue);
					cellStyle.setTextStyle(textStyle);
					break;

				case "font-family":
					if (textStyle == null)
						textStyle = new TextStyle();

					// Quotes are removed and only the first family kept, so "\"Arial\",
					// sans-serif" gives Arial.
					styleValue = styleValue.replaceAll("&quot;", "");
					styleValue = styleValue.replaceAll("\"", "");
					if (styleValue.indexOf(",") > -1) {
						textStyle.setFontName(styleValue.split(",")[0]);
					} else {
						textStyle.setFontName(styleValue);
					}
					cellStyle.setTextStyle(textStyle);
					break;

				case "font-size":
					if (textStyle == null)
						textStyle = new TextStyle();

					// medium, large and small are ignored; px is scaled by 0.75 and truncated, so
					// 16px gives 12pt and 15px gives 11pt; values such as 10pt pass through.
					if (!(styleValue.equalsIgnoreCase("medium") || styleValue.equalsIgnoreCase("large")
							|| styleValue.equalsIgnoreCase("small"))) {
						if (styleValue.contains("px")) {
							// px to pt
							float pt = Float.valueOf(styleValue.replace("px", ""));
							double d = (double) pt;
							styleValue = (int) (d * 0.75) + "pt";
						}
						textStyle.setFontSize(styleValue);
						cellStyle.setTextStyle(textStyle);
					}
					break;

				case "font-weight":
					if (textStyle == null)
						textStyle = new TextStyle();

					// Only bold is applied; numeric weights such as 700 are ignored.
					if ("bold".equals(styleValue.toLowerCase())) {
						textStyle.setFontWeight("bold");
						cellStyle.setTextStyle(textStyle);
					}
					break;

				// The bgcolor attribute and both CSS forms set the background, except the exact
				// string rgb(255, 255, 255).
				case "background":
				case "bgcolor":
				case "background-color":
					if (!styleValue.equals("rgb(255, 255, 255)")) {
						if (textStyle == null)
							textStyle = new TextStyle();
						cellStyle.setBackgroundColor(ColorUtil.getHexColor(styleValue));
						cellStyle.setTextStyle(textStyle);
					}
					break;

				case "text-decoration":
					if (textStyle == null)
						textStyle = new TextStyle();

					// Space-separated values are applied one by one, so "underline line-through"
					// sets both.
					if (styleValue.indexOf(" ") > 0) {
						String[] styleSplit = styleValue.split(" ");
						for (String value : styleSplit) {
							applyeTextDecoration(cellStyle, textStyle, value);
						}
					} else {
						applyeTextDecoration(cellStyle, textStyle, styleValue);
					}
					break;
				}
			}
		}
		dummyCell.getRow().getSheet().getWorkbook().addCellStyle(cellStyle);
		dummyCell.setStyleName(cellStyle.getStyleName());

		return dummyCell;
	}
	
	public static void applyeTextDecoration(CellStyle cellStyle, TextStyle textStyle, String styleValue) {
		switch (styleValue) {

		case "underline":
			textStyle.setTextUnderlineStyle(styleValue);
			cellStyle.setTextStyle(textStyle);
			break;

		case "line-through":
			textStyle.setTextLineThroughStyle(styleValue);
			cellStyle.setTextStyle(textStyle);
			break;
		}
	}
	
	/**
	 * left and right become start and end, and center is kept; any other value, such as justify,
	 * gives null.
	 */
	public static String getHAlignmentValue(String alignment) {
		String align = null;
		switch (alignment) {

		case "left":
			align = "start";
			break;

		case "right":
			align = "end";
			break;

		case "center":
			align = "center";
			break;
		}
		return align;
	}
	
	/**
	 * Adds every attribute except style under its own name, so bgcolor or align become style keys,
	 * overwriting equal keys from the parent.
	 */
	public static JSONObject getStyleFromAttribute(String parentStyle,
            Element element) {
    	JSONObject style = new JSONObject();
		if(parentStyle!=null && !parentStyle.isEmpty()) {
			style = new JSONObject(parentStyle);
		}
		
		Iterator<Attribute> attr = element.attributes().iterator();
		while(attr.hasNext()){
			Attribute dummy = attr.next();
			if(!dummy.getKey().equals("style")){
				style.put(dummy.getKey(), dummy.getValue());
			}
		}
		
		return style;
	}
	
	public static JSONObject getStyle(String parentStyle,
	                               Element element, boolean isDeepParse) {
	    JSONObject style = new JSONObject();
	    if(parentStyle!=null && !parentStyle.isEmpty()) {
	        style = new JSONObject(parentStyle);
	    }
	    if("th".equals(element.tagName())) {
	    	style.put("font-weight", "bold");
	    }
	    style = getStyleFromAttribute(style.toString(), element);
	    if(isDeepParse) {
	        for(Element e : element.getAllElements()){
	            if(e.hasAttr("style")) {
	            	if(e.attr("style").indexOf(";") > 0) {
	            		
	        			String[] arr = e.attr("style").split(";");
	        			for (int i = 0; i < arr.length; i++) {
	        				// Unlike HTMLTableParser.getStyle, the key here is taken before the
	        				// first colon and the value is everything after it.
	        				if (arr[i].indexOf(":") > -1)
	        					style.put(arr[i].split(":")[0].trim(), arr[i].split(":", 2)[1].trim());
	        			}
	            	} else {
			            	style.put(e.attr("style").split(":")[0].trim(),e.attr("style").split(":")[1].trim());
	            	}
		            }
	                style = HtmlParserUtils.getStyleFromAttribute(style.toString(), e);
	            }
	        }else{
	            if(element.hasAttr("style")) {
	            	if(element.attr("style").indexOf(";") > 0) {
	        			String[] arr = element.attr("style").split(";");
	        			for (int i = 0; i < arr.length; i++) {
	        				if (arr[i].indexOf(":") > -1)
	        					style.put(arr[i].split(":")[0].trim(), arr[i].split(":", 2)[1].trim());
	        			}
	            	} else {
	            		style.put(element.attr("style").split(":")[0].trim(),element.attr("style").split(":")[1].trim());
	            	}
	            }
	        }
		
	    return style;
	}
	
	public static int getNextUncoveredCellColIndex(Sheet sheet,int rowIndex,int colIndex) {
		
		if(sheet.isCoveredUnderMerge(rowIndex, colIndex)) {
			return getNextUncoveredCellColIndex(sheet,rowIndex, ++colIndex);
		}else {
			return colIndex;
		}
	}
	
		/**
		 * Returns the text with br and p tags turned into newlines, other tags dropped and XML
		 * entities unescaped, and null for null.
		 */
		public static String br2nl(String html) {
		        if(html==null)
		            return html;
		        org.jsoup.nodes.Document document = Jsoup.parse(html);
		        document.outputSettings(new org.jsoup.nodes.Document.OutputSettings().prettyPrint(false));//makes html() preserve linebreaks and spacing
		        // Backslash-n markers are added as text and turned into real newlines only after
		        // serialising, so whitespace handling cannot collapse them; a p gives two.
		        document.select("br").append("\\n");
		        document.select("p").prepend("\\n\\n");
		        String newLine = document.html().replaceAll("\\\\n", "\n") ;
		        newLine = newLine.replaceAll("&nbsp;", " ");
		        // Safelist.none strips every tag and keeps the text, and the XML unescape turns
		        // the escaped entities back into characters.
		        String newHtml = StringEscapeUtils.unescapeXml(Jsoup.clean(newLine, "", Safelist.none(), new org.jsoup.nodes.Document.OutputSettings().prettyPrint(false)));
		        return newHtml;
		    }
		
		public static String cleanCellData(String cellData){
			// Each character outside 7-bit ASCII becomes a space, so "café" gives "caf ".
			String clearCellData = cellData.replaceAll("[^\\x00-\\x7F]", " ");
			return clearCellData;
		}
}
