/*
 * Pastes an HTML fragment into a sheet from a start cell. Tables go through HTMLTableParser, and
 * other top-level elements become one text cell per row. The constructor URL-decodes the input and
 * walks the body's top-level elements in order. It keeps a running next-free row so that each
 * table or text row lands below the previous one. Fields record the start cell and the running end
 * row and column, and getUpdatedRange turns them into the covered Range, so it is meaningful only
 * after construction.
 */
package com.zoho.sheet.parse;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.util.ActionUtil;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HTMLParser {

    public static final Logger LOGGER = Logger.getLogger(HTMLParser.class.getName());
    String data = null;
    Sheet sheet = null;

    int rangeStartRow = -1;
    int rangeStartCol = -1;
    /**
     * rangeEndRow holds one past the last written row, and rangeEndCol the widest end column seen;
     * both stay -1 until something is written.
     */
    int rangeEndRow = -1;
    int rangeEndCol = -1;
    JSONObject tableStyleObject = new JSONObject();

    Range updatedRange = null;

    public HTMLParser(String table, Sheet sheet, int startRowIndex, int startColIndex, List<String> columnNames, Locale locale,Map<String,List<Integer>> charIndexDetails,int cumalativesize,boolean headerFlag,boolean applyStyle) {
        try {
            this.sheet = sheet;
            this.rangeStartRow = startRowIndex;
            this.rangeStartCol = startColIndex;
            // The input is URL-encoded, so %XX sequences are decoded as UTF-8 and '+' becomes a
            // space before any HTML parsing.
            String decodeHtmlString = URLDecoder.decode(table, "UTF-8");
            // Bare row markup such as "<tr><td>1</td></tr>" is wrapped in a table so the table
            // loop below finds a table element to hand on.
            if(decodeHtmlString.indexOf("<tr") > -1) {
            	if(decodeHtmlString.indexOf("<table") == -1) {
            		decodeHtmlString="<table>"+decodeHtmlString+"</table>";
            	}
            }

            Document doc = Jsoup.parse(decodeHtmlString,"");
            Elements firstElements = doc.select("body>*");
            
            if(firstElements != null){
            	// When the top-level elements hold no visible text, the document's text goes into
            	// the start cell alone and no end is recorded, so getUpdatedRange gives a one-cell
            	// range.
            	if(firstElements.text().trim().length()==0) {
            		ActionUtil.setCellValue(sheet.getCell(startRowIndex,startColIndex),doc.text(),locale,null);
            	} else {
            	Iterator<Element> fel =  firstElements.iterator();
            	
                while(fel.hasNext()){
                	Elements tableNestingElement=null;
                	Element eachElement = (Element)fel.next();
                	
                	// An element counts as tabular if it is, or contains, a table or tr; every
                	// table under it, nested ones included, is parsed in document order, each
                	// below the previous.
                	if(!eachElement.select("table").isEmpty() || !eachElement.select("tr").isEmpty()) {
                		if(eachElement.select("table").isEmpty())
                			tableNestingElement = eachElement.select("tr");
                		else
                			tableNestingElement = eachElement.select("table");
                    	String html = tableNestingElement.outerHtml();
                    	if(!eachElement.select(":has(table)").isEmpty()){
                    		Elements tableElements = null;
                            if(eachElement.select("table").isEmpty())
                            	tableElements = eachElement.select("tr");
                            else
                            	tableElements = eachElement.select("table");
                            html = tableElements.html();
                        }
                    	
						Iterator<Element> itr = eachElement.select("table").iterator();
						
						while(itr.hasNext()) {
                			String tableHTML = ((Element)itr.next()).outerHtml();
                			HTMLTableParser htmlTableParser = new HTMLTableParser(tableHTML, sheet, startRowIndex, startColIndex, null, locale, charIndexDetails, cumalativesize, headerFlag,applyStyle);
                			updatedRange = htmlTableParser.getUpatedRange();
                			// A table that wrote no rows returns null and leaves the row cursor
                			// unchanged, so the next table reuses those rows.
                			if(updatedRange != null) {
                				// The table parser's end column is one past its last column, so
                				// this keeps the widest such value; getUpdatedRange subtracts one.
                				if(rangeEndCol < updatedRange.getEndColIndex()) {
                					rangeEndCol = updatedRange.getEndColIndex();
                				}
                				startRowIndex = updatedRange.getEndRowIndex() + 1;
                				rangeEndRow = startRowIndex;
                			}
                		}
                	} else {
                		// elements without tables: one row per element, or per child of a div
                    	if(eachElement.text().length() > 0) {
                    		// A div with child elements gives one row per child, so
                    		// <div><p>a</p><p>b</p></div> fills two rows; other elements, and a
                    		// childless div, take one row with all their text.
                    		if(eachElement.nodeName().equalsIgnoreCase("div")) {
                    			Elements childElement = eachElement.children();
                    			if(eachElement.children().size() > 0) {
                    				Iterator<Element> chitr = childElement.iterator();
                    				while(chitr.hasNext()) {
	                    				Element divChildElement = chitr.next();
	                    				startRowIndex = eleItarator(divChildElement, startRowIndex, startColIndex, applyStyle, locale);
                    				}
                    			} else {
                    				startRowIndex = eleItarator(eachElement, startRowIndex, startColIndex, applyStyle, locale);
                    			}
                    		} else {
                    			startRowIndex = eleItarator(eachElement, startRowIndex, startColIndex, applyStyle, locale);
                    		}
                    	}
                	}
                	rangeEndRow = startRowIndex;
                }
            	}
            }
            
		} catch (Exception e) {
			LOGGER.info(" Exception occured while parsing table ::"+e);
		}

    }
    
    /**
     * Writes the element's whole text into one cell, styled from its inline CSS when applyStyle is
     * set, and returns the next row; the parameter rangeStartCol shadows the field, and the field
     * seeds rangeEndCol.
     */
    public int eleItarator(Element element, int startRowIndex, int rangeStartCol, boolean applyStyle, Locale locale) {
    	JSONObject style = new JSONObject();
		// Inline CSS is read only when a semicolon follows its first character; each declaration
		// keeps just its first two colon-separated parts, so "color:red;" gives color=red.
		if(element.attr("style") != null && (element.attr("style").indexOf(";") > 0)) {
			String[] arr = element.attr("style").split(";");
			for (int i = 0; i < arr.length; i++) {
				if(arr[i].split(":").length > 1)
					style.put(arr[i].split(":")[0].trim(), arr[i].split(":")[1].trim());
			}
		}
		
		Cell dummyCell = sheet.getCell(startRowIndex, rangeStartCol);
		if(applyStyle) {
			dummyCell = HtmlParserUtils.setStyle(sheet, dummyCell, style);
		}
		ActionUtil.setCellValue(dummyCell,element.text(),locale,null);
		
		startRowIndex++;
		if(rangeEndCol == -1) rangeEndCol = this.rangeStartCol;
		
		return startRowIndex;
    }

    public Range getUpdatedRange() {
		int zRowIndex = rangeStartRow;
		int zColIndex = rangeStartCol;

		int eRowIndex = rangeEndRow;
		// rangeEndRow is one past the last row written, so one is subtracted: rows 3 to 5 leave 6,
		// giving 5.
		eRowIndex = ((eRowIndex-1) >= 0) ? eRowIndex-1 : eRowIndex;
		
		int eColIndex = rangeEndCol;
		
		// An end column past the start comes from a table and is exclusive, so start 2 with three
		// columns gives 5, then 4. An end column equal to the start comes from text rows and is
		// kept. A value of -1 falls back to the start column.
		eColIndex = (eColIndex > zColIndex) ? eColIndex-1 : (eColIndex < 0 ? zColIndex : eColIndex);
		eRowIndex = eRowIndex < 0 ? zRowIndex : eRowIndex; 

		LOGGER.info("**** [sRowIndex]::"+zRowIndex+" [sColIndex]::"+zColIndex+" [eRowIndex]::"+eRowIndex+" [eColIndex]::"+eColIndex);
		return new Range(sheet, zRowIndex, zColIndex, eRowIndex, eColIndex);
	}
}
