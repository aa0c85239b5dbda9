/*
 * Holds mutable per-sheet state as public fields: string grids for values, formulas, styles,
 * annotations, borders, spans, hyperlinks and validation, per-row and per-column size arrays, and
 * JSON and string fields for merges, borders and formatting details. Callers read and write the
 * fields directly, and the class has no behaviour beyond the constructor and a private reset.
 */
package com.adventnet.zoho.websheet.model.util;

import com.zoho.sheet.parse.html.HtmlStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SheetVariables
{
	/**
	 * Default grid size; each grid is allocated with rows+1 rows and cols+1 columns (41 by 19), so
	 * indices 0..rows and 0..cols are valid.
	 */
	public int rows = 40;
	public int cols = 18;
	public long tablewidth = 0;
	public long tableheight = 0;
	public String sheetname = null;
	public String cellstyle = "cD";
	public String[][] sheetvalues;
	public String[][] sheetformulas;
	public String[][] sheetstyles;
	public String[][] sheetannots;
	public String[][] cellLeftBorders;
	public String[][] cellRightBorders;
	public String[][] cellTopBorders;
	public String[][] cellBottomBorders;
	public String[][] colspan;
	public String[][] rowspan;
	public String[] colWidth;
	public String[] rowHeight;
	public long colwidth;
	public long rowheight;
	public String[][] hyper;
	public JSONObject dataObject;
	public JSONArray borderDetails;
	public HtmlStyle defaultCellStyle;
	public String writingMode = "";
	public String[][] literalColspan;
	public String[][] literalRowspan;
	public String rowInfo;
	public String columnInfo;
	public String colMergeDetails;
	public String coveredCellInfo;
	public Map<Integer, List<Integer>> mergeInfo;
	public int[] rowsAry;
	JSONObject colMergeJSON, rowWiseJSON;
	public JSONObject mergeAry;
	public int usedRow;
	public int usedCol;
	public boolean readTopMostBorder;
	public boolean readLeftMostBorder;
	public int cellsToSkip;
	public String[][] dValidation;
	public String colorScalesInfo;
	public String conditionalFormatInfo;
	public String checkboxInfo;
	public JSONObject freezepane;
	
	/**
	 * Restores rows, cols, the table size and sheetname, and replaces the grids and size arrays
	 * with new empty ones; literalColspan, literalRowspan, dValidation and the JSON, merge and
	 * info fields keep their values.
	 */
	private void reInitializeValues()
	{
		rows = 40;
		cols = 18;
		
		tablewidth = 0;
		tableheight = 0;
		sheetname = null;
		sheetvalues = new String[rows + 1][cols + 1];
		sheetformulas = new String[rows + 1][cols + 1];
		sheetstyles = new String[rows + 1][cols + 1];
		sheetannots = new String[rows + 1][cols + 1];
		cellLeftBorders = new String[rows + 1][cols + 1];
		cellRightBorders = new String[rows + 1][cols + 1];
		cellTopBorders = new String[rows + 1][cols + 1];
		cellBottomBorders = new String[rows + 1][cols + 1];
		colspan = new String[rows + 1][cols + 1];
		rowspan = new String[rows + 1][cols + 1];
		hyper = new String[rows + 1][cols + 1];
		colWidth = new String[cols + 1];
		rowHeight = new String[rows + 1];
	}
	/**
	 * Allocates every grid and sets the non-grid defaults, then ends with reInitializeValues,
	 * which reallocates most grids again at the same size, so callers see the arrays created by
	 * that call.
	 */
	public SheetVariables(){
		sheetvalues = new String[rows + 1][cols + 1];
		sheetformulas = new String[rows + 1][cols + 1];
		sheetstyles = new String[rows + 1][cols + 1];
		sheetannots = new String[rows + 1][cols + 1];
		cellLeftBorders = new String[rows + 1][cols + 1];
		cellRightBorders = new String[rows + 1][cols + 1];
		cellTopBorders = new String[rows + 1][cols + 1];
		cellBottomBorders = new String[rows + 1][cols + 1];
		colspan = new String[rows + 1][cols + 1];
		rowspan = new String[rows + 1][cols + 1];
		colWidth = new String[cols + 1];
		rowHeight = new String[rows + 1];
		hyper = new String[rows + 1][cols + 1];
		dataObject = new JSONObject();
		borderDetails = new JSONArray();
		writingMode = "";
		literalColspan = new String[rows + 1][cols + 1];
		literalRowspan = new String[rows + 1][cols + 1];
		rowInfo = new String();
		columnInfo = new String();
		colMergeDetails = new String();
		// coveredCellInfo starts as an empty JSON array literal, unlike rowInfo, columnInfo and
		// colMergeDetails, which start as empty strings.
		coveredCellInfo = "[]";
		mergeInfo = new HashMap<>();
		rowsAry = null;
		colMergeJSON = new JSONObject();
		rowWiseJSON = null;
		mergeAry = new JSONObject();
		usedRow = 0;
		usedCol = 0;
		readTopMostBorder = false;
		readLeftMostBorder = false;
		cellsToSkip = 0;
		dValidation = new String[rows + 1][cols + 1];
		colorScalesInfo = null;
		conditionalFormatInfo = null;
		checkboxInfo = null;
		freezepane = null;
		reInitializeValues();
	}
}
