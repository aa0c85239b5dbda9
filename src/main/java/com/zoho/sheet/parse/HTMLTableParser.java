/*
 * Writes one HTML table into a sheet from a start cell. Caption text comes first, then each row's
 * th and td cells from left to right. rowspan and colspan become merged cells, and HTML attributes
 * and inline CSS become cell styles. The constructor does the whole job and tracks the last
 * written row and the one-past-last column in fields, and getUpatedRange returns these as a Range.
 * getStyle builds each cell's style by layering table, row and cell settings, so that later keys
 * override earlier ones.
 */
package com.zoho.sheet.parse;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.util.ActionUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;

public class HTMLTableParser {

    public static final Logger LOGGERS = Logger.getLogger(HTMLTableParser.class.getName());
    // upper bounds for rowspan and colspan as defined by the HTML standard
    private static final int MAX_ROWSPAN = 65534;
    private static final int MAX_COLSPAN = 1000;
    Sheet sheet;
    String data = null;

    int rangeStartRow, rangeStartCol;
    /**
     * rangeEndRow is the last written row, inclusive; rangeEndCol is one past the rightmost
     * written column.
     */
    int rangeEndRow = -1;
    int rangeEndCol = -1;

    public HTMLTableParser(String table, Sheet sheet, int startRowIndex, int startColIndex, List<String> columnNames, Locale locale,Map<String,List<Integer>> charIndexDetails,int cumalativesize,boolean headerFlag,boolean applyStyle) {


        this.sheet = sheet;
        // Any exception ends parsing and is logged. Cells and merges written so far remain, and
        // the range covers only the rows finished before it.
        try {

            this.rangeStartRow = startRowIndex;
            this.rangeStartCol = startColIndex;
            Elements tables = null;
            Element tableElement = null;
            JSONObject tableStyle = new JSONObject();
            JSONObject captionTableStyle = new JSONObject();
            JSONObject rowSpanStyle = new JSONObject();
            Elements tableRowElements = null;
            // The XML parser keeps the markup as written rather than rearranging it by HTML
            // tree-building rules.
            Element doc = Jsoup.parse(table, "", Parser.xmlParser());
            
            if(doc.getElementsByTag("table")!= null && doc.getElementsByTag("table").size() > 0 ){
            	tables = doc.getElementsByTag("table");
            	tableElement = tables.get(0);
            	
            	
            	Iterator<Attribute> attr = tableElement.attributes().iterator();
            	while(attr.hasNext()){
            		Attribute dummy = attr.next();
            		// Attribute names are lower-cased, and style is left out because getStyle
            		// parses it as CSS.
            		if(!dummy.getKey().toLowerCase().equals("style")){
            			tableStyle.put(dummy.getKey().toLowerCase(), dummy.getValue());
            		}
            	}

            	tableStyle = getStyle(tableStyle.toString(), tableElement, false);
            	// Only the first table supplies the base style, but this list also holds rows of
            	// any tables nested in it.
            	tableRowElements = tableElement.select("tr");
            }else if(doc.getElementsByTag("table") != null && doc.getElementsByTag("table").size() == 0 &&  doc.getElementsByTag("tr") != null && doc.getElementsByTag("tr").size() > 0) {
            	tableRowElements = doc.getElementsByTag("tr");
            }
            
            
            Elements trCaptionElement = null;
            if(!doc.select("caption").isEmpty()){
            	trCaptionElement = doc.select("caption");
            }
            
            // Each caption is written at the table's start row and column with its own style,
            // whatever applyStyle is, and shifts the row cursor down so data rows start below.
            if(trCaptionElement != null){ //caption
				Iterator<Element> itr = trCaptionElement.iterator();
				while(itr.hasNext()){
					Element element = (Element) itr.next();
					
					JSONObject style = getStyle(null,element, false);
					Cell captionCell = sheet.getCell(this.rangeStartRow,startColIndex);
					captionCell = HtmlParserUtils.setStyle(this.sheet, captionCell, style);
					ActionUtil.setCellValue(captionCell,element.text(),locale,null);
					startRowIndex++;
				}
            }
            
            Elements tdElements = null;
            if(tableRowElements != null && tableRowElements.size() > 0){ //row
            	int nestedTable = 0;
            	Iterator<Element> rowItr = tableRowElements.iterator();
            	while(rowItr.hasNext()) {
            		Element element = (Element)rowItr.next();
            		JSONObject rowStyle = new JSONObject();
            		
            		rowStyle= getStyle(tableStyle.toString(), element, false);
            		if(!(element.select("table").size()<1)) {
            			tdElements = null;
            		} else {
	            		// th cells are listed before td cells, so a row mixing them is written
	            		// headers first, not in document order.
	            		if(element.select("th").size() > 0){
	    					tdElements = element.select("th");
	    					if(element.select("td").size() > 0){
	    						Iterator<Element> idx = element.select("td").iterator();
	    						while(idx.hasNext()) {
	    							tdElements.add((Element)idx.next());
	    						}
	    					}
	    				}
	    				else{
	    					tdElements = element.select("td");
	    				}
            		}
					// Once a cell holding a nested table is met, nestedTable stays 1, so no later
					// row is written, counted or advanced.
					if(tdElements.size() > 0 && nestedTable == 0){
						//td
						Iterator<Element> tdItr = tdElements.iterator();
						int colIndex = startColIndex;
						int rowSpan = 0;
						while(tdItr.hasNext()){
							
							Element dummyTDElement = (Element)tdItr.next();
							JSONObject tdStyle = new JSONObject();
							
							if(!(dummyTDElement.select("table").size() > 0)) {
								// Columns already covered by a rowspan merge from an earlier row
								// are skipped: rowspan=2 at column 0 pushes the next row's first
								// cell to column 1.
								if(sheet.isCoveredUnderMerge(startRowIndex, colIndex)) {
									colIndex = getNextUncoveredCellColIndex(sheet, startRowIndex, colIndex);
								}
								
								// A non-numeric span throws and ends parsing through the outer
								// catch.
								if(!dummyTDElement.attr("rowspan").isEmpty()){
							         rowSpan = parseSpan(dummyTDElement.attr("rowspan"), MAX_ROWSPAN);
								}
								
								int colSpan = 0;
								if(!dummyTDElement.attr("colspan").isEmpty()){
							         colSpan = parseSpan(dummyTDElement.attr("colspan"), MAX_COLSPAN);
								}
								
								tdStyle = new JSONObject();
								// The deep parse layers the cell's and every descendant's
								// attributes and CSS onto the row style, so a red span inside a
								// cell colours the whole cell.
								tdStyle = getStyle(rowStyle.toString(), dummyTDElement, true);
								
								Iterator<org.jsoup.nodes.Element> itr = dummyTDElement.select("a").iterator();
		                        String hrefValue=null;
		                        while(itr.hasNext()){
		                            org.jsoup.nodes.Element dummyElement = (org.jsoup.nodes.Element)itr.next();
		                            if(dummyElement.hasAttr("href")){
		                                hrefValue  = dummyElement.attr("href");
		                            }
		                        }
								
								// rowspan 3 at row 5, column 2 merges rows 5 to 7; adding colspan
								// 2 widens it to columns 2 and 3. rowSpan is reset after each use,
								// so it never carries to the next cell.
								if(rowSpan > 0 && colSpan == 0){
									ActionUtil.mergeCellRange(sheet,startRowIndex,colIndex,startRowIndex+rowSpan-1,colIndex,149);
									rowSpan = 0 ;
								}							
								if(colSpan > 0 && rowSpan ==0){	
									ActionUtil.mergeCellRange(sheet,startRowIndex,colIndex,startRowIndex,colIndex+colSpan-1,149);
								}
								
								if(colSpan > 0 && rowSpan > 0){	
									ActionUtil.mergeCellRange(sheet,startRowIndex,colIndex,startRowIndex+rowSpan-1,colIndex+colSpan-1,149);
									rowSpan = 0 ;
								}
								Cell activeCel = sheet.getCell(startRowIndex, colIndex);
								if (applyStyle) {
									activeCel = HtmlParserUtils.setStyle(this.sheet, activeCel, tdStyle);
									// Only left, right and center map to a horizontal alignment;
									// vertical-align values are passed through as given.
									if(tdStyle.has("text-align")  && tdStyle.get("text-align") != null) {
										String alignment = tdStyle.getString("text-align");
										alignment = HtmlParserUtils.getHAlignmentValue(alignment);
										if(alignment != null) {
											ActionUtil.setRangeHalign(this.sheet, activeCel.getRowIndex(), activeCel.getColumnIndex(), activeCel.getRowIndex(), activeCel.getColumnIndex(), alignment,false);
										}
									}
									
									if(tdStyle.has("vertical-align")  && tdStyle.get("vertical-align") != null) {
										String value = tdStyle.getString("vertical-align");
										if(value != null) {
											ActionUtil.setRangeValign(this.sheet, activeCel.getRowIndex(), activeCel.getColumnIndex(), activeCel.getRowIndex(), activeCel.getColumnIndex(), value,false);
										}
									}
								}
								
								// Only non-breaking spaces count as blank here, and a blank cell
								// gets an empty value.
								if(!HtmlParserUtils.isSpaceOnly(dummyTDElement.text())) {
										
									List<Node> childrens = dummyTDElement.childNodes();
									
									String nodeMergedData = null;
									// Child text is joined with single spaces in order, so
									// "a<b>b</b>c" gives "a b c"; svg children and nodes such as
									// comments add nothing.
									for(Node d:childrens) {
										String data = null;
										if(d.nodeName().equals("svg"))
											continue;
										if(d instanceof DataNode) {
											DataNode c = (DataNode)d;
											data = c.getWholeData();
											if(nodeMergedData != null)
												data = nodeMergedData+" "+data;
										}else if(d instanceof Element) {
											Element c = (Element) d;
											data = c.text();
											if(nodeMergedData != null)
												data = nodeMergedData+" "+data;
										}else if(d instanceof TextNode){
											data = ((TextNode)d).text();
											if(nodeMergedData != null)
												data = nodeMergedData+" "+data;
										} else continue;
										
										nodeMergedData = data;
									}
									
									if(nodeMergedData != null) {
										String text = HtmlParserUtils.cleanCellData(nodeMergedData);
										
										ActionUtil.setCellValue(activeCel,text, locale, null);
										
										if(hrefValue !=null && !hrefValue.isEmpty()){
											// Earlier links are removed, so the cell ends with one
											// link, the last href found, labelled with the cleaned
											// text.
											activeCel.removeLinks();
											activeCel.addLink(new Link(hrefValue, text, 0));
										}
									}
								}else{
									activeCel.setValue(Value.getInstance("", locale));
								}
														
								// The cursor skips the whole colspan, and rangeEndCol keeps the
								// largest value, one past the last column: three single cells from
								// column 0 leave 3.
								if(colSpan > 0){
									colIndex = colIndex+colSpan;
								}else{
									colIndex = colIndex + 1;
								}
								
								rangeEndCol =  colIndex > rangeEndCol ? colIndex : rangeEndCol;
								
								tdStyle = new JSONObject();
							} else {
								nestedTable = 1;
								break;
							}							
						}
					}
					if(nestedTable == 0){
						
						rangeEndRow = startRowIndex;
						
						startRowIndex = startRowIndex + 1;
						rowStyle = new JSONObject();
					}
				} 
            }
        }catch (Exception ex){
            LOGGERS.log(Level.WARNING, "Unable to parse HTML table", ex);
        }
    }
    
    /**
     * A negative span gives 0, meaning no merge, and values above max are capped.
     */
    private static int parseSpan(String value, int max) {
    	int span = Integer.parseInt(value);
    	if(span < 0) {
    		return 0;
    	}
    	return Math.min(span, max);
    }

    /**
     * Moves right one column at a time until the cell is not under a merge, recursing once per
     * covered column.
     */
    public int getNextUncoveredCellColIndex(Sheet sheet,int rowIndex,int colIndex) {
		
		if(sheet.isCoveredUnderMerge(rowIndex, colIndex)) {
			return getNextUncoveredCellColIndex(sheet,rowIndex, ++colIndex);
		}else {
			return colIndex;
		}
	}

    /**
     * Copies parentStyle from its JSON string, marks th bold, then adds the element's non-style
     * attributes and inline CSS; later keys overwrite earlier ones.
     */
    public JSONObject getStyle(String parentStyle,
                               Element element, boolean isDeepParse) {
        JSONObject style = new JSONObject();
        if(parentStyle!=null && !parentStyle.isEmpty()) {
            style = new JSONObject(parentStyle);
        }
        if("th".equals(element.tagName())) {
        	style.put("font-weight", "bold");
        }
        style = HtmlParserUtils.getStyleFromAttribute(style.toString(), element);
        if(isDeepParse) {
            // getAllElements yields the element first, then its descendants in document order, so
            // the latest setting of each key wins.
            for(Element e : element.getAllElements()){
                if(e.hasAttr("style")) {
                	// Declarations split at the first colon only, so url(a:b) stays whole, and
                	// parts with no colon are skipped.
                	if(e.attr("style").indexOf(";") > 0) {
                		
            			String[] arr = e.attr("style").split(";");
            			for (int i = 0; i < arr.length; i++) {
            				String[] kv = arr[i].split(":", 2);
            				if(kv.length < 2) continue;
            				style.put(kv[0].trim(), kv[1].trim());
            			}
                	} else {
		            	// A lone declaration is split at every colon and its first two parts used,
		            	// so "color:red" gives color=red.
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
        				String[] kv = arr[i].split(":", 2);
        				if(kv.length < 2) continue;
        				style.put(kv[0].trim(), kv[1].trim());
        			}
            	} else {
            		style.put(element.attr("style").split(":")[0].trim(),element.attr("style").split(":")[1].trim());
            	}
            }
        }
        return style;
    }
    /**
     * Returns null until a row has been written; the end column is one past the last, as stored.
     */
    public Range getUpatedRange() {
		if(rangeEndCol >-1 && rangeEndRow >-1) {
			return new Range(sheet, rangeStartRow, rangeStartCol, rangeEndRow, rangeEndCol);
		}else {
			return null;
		}
	}
}
