/*
 * Stores one sheet's display data for HTML rendering. Per-cell strings sit in two-dimensional
 * arrays indexed [row][col], next to per-row and per-column sizes, spans, borders, merge details
 * kept as JSON, and a map of named cell styles. Subclasses such as HtmlRange fill the fields, and
 * the getters read them without bounds checks: an index outside an array throws
 * ArrayIndexOutOfBoundsException, and an unassigned array throws NullPointerException. Several
 * getters pass a fallback to Utility.masknull, and the default row height is measured once from
 * the default style's font and then cached.
 */
package com.zoho.sheet.parse.html;

import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.json.JSONObject;

import org.json.JSONArray;

public class HtmlSheet {
	
	int usedRow;
	int usedCol;
	/**
	 * Default dimensions of 100 rows by 18 columns, which HtmlRange replaces with the counts from
	 * its address.
	 */
	int noOfRows=100;
	int noOfCols=18;
	long totalWidth;
	long totalHeight;
	List changedRows = new ArrayList();
	
	String sheetName;
	
	Map<String, HtmlStyle> cellStyleMap;
	Map<String, NumberStyle> numberStyleMap;

	String[] sheetNames= null;
	// Sheet
	
	int defaultColumnWidth;

	String cellstyle = "cD";
	
	Locale loc;
	
	String[][] sheetvalues;			
	
	String[][] sheetstyles;			
	
	String[][] sheetformulas;			
	
	String[][] sheetannots;			
	
	String[][] datatype;			

	JSONObject data_info = new JSONObject();
	
	String[][] chartdata;

	JSONObject mergeAry = new JSONObject();
	
	// Row
	
	JSONArray rowDetails = null;

	
	String[] rowHeaderLabels;

	
	String[] rowHeights;	

	private static final String EMPTY_STR = "";	
	
	JSONArray rowHeightAry = new JSONArray();

	JSONArray rowTopAry = new JSONArray();
	
	// Col
	
	JSONArray colDetails = new JSONArray();
	
	
	String[] colWidths;

	JSONArray colWidAry = new JSONArray();
	
	JSONArray colLeftAry = new JSONArray();

	JSONObject colMergeDetails = new JSONObject();
	JSONObject rowMergeJSON = null;
	
	String[][] links;			

	String writingMode;
	
	String[][] arrColSpan;				// e.g. = arrColSpan[row][col] = "1"
	String[][] arrRowSpan;
	
	
	String[][] arrLiteralColSpan;
	String[][] arrLiteralRowSpan;
	

	
	String checkboxInfo = null;
	boolean hasDrawControl = false;
	
	// cell content
	String[][] arrBorderBottom; 		// e.g. = arrBorder[row][col] = "1px solid #f2f0cf"
	String[][] arrBorderLeft; 			// e.g. = arrBorder[row][col] = "1px solid #f2f0cf"
	String[][] arrBorderRight; 			// e.g. = arrBorder[row][col] = "1px solid #f2f0cf"
	String[][] arrBorderTop; 			// e.g. = arrBorder[row][col] = "1px solid #f2f0cf"

	boolean hasCoveredCell = false;	
	
	boolean showFormulas = true;

	boolean hasConditionalFormat = false;
	
	/**
	 * -1 marks the height as not yet computed, and getDefaultRowHeight stores the measured value
	 * here.
	 */
	protected int defaultRowHeightCached = -1;
	
	
	public String getBottomBorder(int row, int col) {
		return this.arrBorderBottom[row][col];
	}
	
	public Map<String, HtmlStyle> getCellStyleMap() {
		return cellStyleMap;
	}

	public String getChartData(int row, int col) {
		return Utility.masknull(this.chartdata[row][col], "0");
	}

	public String getCheckBoxInfo() {
		return this.checkboxInfo;
	}

	public String getColSpan(int row, int col) {
		return this.arrColSpan[row][col];
	}

	public String getColWidth(int col) {
		// Passes the default column width to Utility.masknull as a decimal string, such as "64"
		// when defaultColumnWidth is 64.
		return Utility.masknull(this.colWidths[col], getDefaultColumnWidth()+"");
	}

	public String getComment(int row, int col) {
		return this.sheetannots[row][col];
	}

	public String getDataType(int row, int col) {
		return this.datatype[row][col];
	}

	public int getDefaultColumnWidth() {
		return defaultColumnWidth;
	}

	public String getDefaultFontName() {
		// Reads the style stored under "Default", so a map without that key makes this throw
		// NullPointerException.
		HtmlStyle defStyle = (HtmlStyle) this.cellStyleMap.get("Default");
		return  defStyle.fontName;
	}

	public String getDefaultFontSize() {
		HtmlStyle defStyle = (HtmlStyle) this.cellStyleMap.get("Default");
		return  defStyle.fontSize;
	}

	public int getDefaultRowHeight() {
		// Builds a font description from the name, style and size of the default style, then asks
		// CellImpl for that font's proportional row height. If the measured value is itself -1, it
		// is measured again on every call.
		if (defaultRowHeightCached == -1){
			HashMap fontMap = new HashMap();
			HtmlStyle defStyle = (HtmlStyle) this.cellStyleMap.get("Default");
			fontMap.put("fontName",defStyle.fontName);
			fontMap.put("fontStyle",defStyle.fontStyle);
			fontMap.put("fontSize",defStyle.fontSize);

			defaultRowHeightCached = CellImpl.getPropotionalRowHeight(CellImpl.getFont(fontMap));
		}

		return defaultRowHeightCached;
	}

	public String getFormulaText(int row, int col) {
		return Utility.masknull(this.sheetformulas[row][col],EMPTY_STR);
	}

	public String getHyperLink(int row, int col) {
		return this.links[row][col];
	}

	public String getLeftBorder(int row, int col) {
		return this.arrBorderLeft[row][col];
	}

	public String getLiteralColSpan(int row, int col) {
		return this.arrLiteralColSpan[row][col];
	}
	public String getLiteralRowSpan(int row, int col) {
		return this.arrLiteralRowSpan[row][col];
	}

	public JSONObject getMergeAry() {
		return mergeAry;
	}

	public Map<String, NumberStyle> getNumberStyleMap() {
		return numberStyleMap;
	}
	
	public String getRightBorder(int row, int col) {
		return this.arrBorderRight[row][col];
	}

	public String getRowHeaderLabel(int index) {
		// The fallback label is the one-based row number, so index 0 gives "1".
		return Utility.masknull(this.rowHeaderLabels[index],""+(index+1));
	}

	public String getRowHeight(int row) {
		// Java evaluates the fallback argument first, so this call can trigger the font
		// measurement even when the row has its own height.
		return Utility.masknull(this.rowHeights[row],getDefaultRowHeight()+"");
	}

	public String getRowSpan(int row, int col) {
		return this.arrRowSpan[row][col];
	}


	public String getStyle(int row, int col) {
		return Utility.masknull(this.sheetstyles[row][col], EMPTY_STR);
	}




	public String getText(int row, int col) {
		return Utility.masknull(this.sheetvalues[row][col], EMPTY_STR);
	}

	public String getTopBorder(int row, int col) {
		return this.arrBorderTop[row][col];
	}

	public void setCheckBoxInfo(String checkBoxInfo) {
		this.checkboxInfo = checkBoxInfo;
	}

	public void setDefaultColumnWidth(int defaultColumnWidth) {
		this.defaultColumnWidth = defaultColumnWidth;
	}

	/**
	 * Replaces the merge object that getMergeAry returns and that HtmlRange serializes in
	 * getColMergeDetails; null here makes that serialization throw.
	 */
	public void setMergeAry(JSONObject mergeAry) {
		this.mergeAry = mergeAry;
	}
	
	
	
	
}
