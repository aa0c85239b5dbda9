/*
 * Turns a stream of spreadsheet action records into the body of a VBA Sub. Each record is a JSON
 * object keyed by an action code under "a". record routes each action: skipped codes return at
 * once, two codes move the newest entry between contentList and undoList, and every other action
 * becomes selection lines from getSelectionBuffer followed by statements from getContentBuffer,
 * pushed as one entry. Between calls the recorder keeps the active sheet name, the origin cell for
 * relative references and the last written sheet and range lists, so a selection is written only
 * when it changes. getContent joins header, entries and footer into the final macro text.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.util.ClientUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * All recording state lives in instance fields, so one instance must see every action of a
 * recording in order for undo, caching and relative offsets to line up.
 */
public class MacroRecorder {

	String macroName;
	String macroComments;
	int startRow;
	/**
	 * startRow and startCol are the origin that relative selections and relative sort keys are
	 * offset from; resetSelections moves them to the first range of each recorded action.
	 */
	int startCol;
	int endRow;
	int endCol;
	int row;
	int column;
	/**
	 * Name of the sheet the macro is currently on; sheet selection lines are emitted only for
	 * sheets that differ from it.
	 */
	String activeSheetName;
	/**
	 * Chooses between ActiveCell.Offset-based and fixed A1-style selections, and whether formulas
	 * are rewritten to R1C1.
	 */
	boolean isRelativeReference;
	/**
	 * Recorded entries in order, one StringBuffer per action; undo moves the last one into
	 * undoList and redo moves it back.
	 */
	ArrayList<StringBuffer> contentList;
	ArrayList<StringBuffer> undoList;
	/**
	 * Maps associated sheet names to display names, so each workbook lookup happens once per
	 * recording.
	 */
	Map<String, String> sheetMap;
	/**
	 * String form of the last sheet and range lists written; an identical list on the next action
	 * yields no new Select line.
	 */
	String sheetArrayCache = "";
	String rangeArrayCache = "";
	static final String COMMENTSTART = "\n'  ";
	/**
	 * Each statement starts on a new line indented four spaces; SUBLINE adds one more level inside
	 * With and For blocks.
	 */
	static final String STARTLINE = "\n    ";
	static final String SUBLINE = "    ";

	// actions that are not recorded into the macro
	static final ArrayList<Integer> UNSUPPORTED_ACTIONS = new ArrayList<>(Arrays.asList(162,
			196,
			230,
			235,
			231,
			236,
			232,
			233,
			234,
			260,
			262,
			261,
			238,
			752,
			780,
			781,
			239,
			240,
			680,
			681,
			682,
			683,
			684,
			686,
			687,
			691,
			692,
			693)
	);

	/**
	 * Actions whose range list is not turned into a Range Select line; the sheet and named-range
	 * codes here also appear in EXCLUDE_SHEET_SELECTIONS.
	 */
	static final ArrayList<Integer> EXCLUDE_RANGE_SELECTIONS = new ArrayList<>(Arrays.asList(
			137,    // AddNamedRange
			139,    // DeleteNamedRange
			138,    // SaveNamedRangeEdit
			768,
			104,    // InsertSheet
			101,    // MoveSheet
			100,     // DeleteSheet
			102,     // RenameSheet
			75,
			73,
			74,
			650,
			1122
	));

	/**
	 * Actions that get no Sheets(Array(...)).Select line; several sheet operations among them
	 * write their own Sheets(...).Select in getContentBuffer.
	 */
	static final ArrayList<Integer> EXCLUDE_SHEET_SELECTIONS = new ArrayList<>(Arrays.asList(
			137,    // AddNamedRange
			139,    // DeleteNamedRange
			138,    // SaveNamedRangeEdit
			768,
			104,    // InsertSheet
			101,    // MoveSheet
			100,     // DeleteSheet
			102     // RenameSheet
	));

	/**
	 * Reads the recording start: macro name, selection bounds, current cell, active sheet and
	 * reference mode. The net.sf.json getters throw if any of these keys is missing. The comment
	 * text is appended verbatim after the Sub header.
	 */
	public MacroRecorder(JSONObject obj, String comment) {
		macroName = obj.getString("mn");
		macroComments = comment;
		startRow = obj.getInt("sr");
		startCol = obj.getInt("sc");
		endRow = obj.getInt("er");
		endCol = obj.getInt("ec");
		row = obj.getInt("r");
		column = obj.getInt("c");
		activeSheetName = obj.getString("sn");
		isRelativeReference = obj.getBoolean("rr");
		contentList = new ArrayList<>();
		undoList = new ArrayList<>();
		sheetMap = new HashMap<>();
	}

	/**
	 * Zeroes every stored coordinate. In record this runs inside getContentBuffer, before
	 * resetSelections writes the origin from the action's first range.
	 */
	private void clearPosition() {
		startRow = 0;
		startCol = 0;
		endRow = 0;
		endCol = 0;
		row = 0;
		column = 0;
	}

	/**
	 * Builds the opening "Sub name()" line; comments is appended directly, so any line breaks or
	 * comment marks must already be in it.
	 */
	private static StringBuffer getMacroHeader(String macroName, String comments) {
		return new StringBuffer().append("Sub ").append(macroName).append("()").append(comments);
	}

	private static StringBuffer getMacroFooter() {
		return new StringBuffer().append("\nEnd Sub");
	}

	/**
	 * Escapes text for a VBA double-quoted literal. Quotes are doubled, so a"b becomes a""b. A CR
	 * or LF closes the literal, adds & Chr(13) & or & Chr(10) &, and reopens it. Null stays null.
	 */
	private static String toVbaLiteral(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\"", "\"\"").replace("\r", "\"& Chr(13) &\"").replace("\n", "\"& Chr(10) &\"");
	}

	/**
	 * Resolves each associated sheet name in the first inner array to its display name, checking
	 * sheetMap before asking the workbook, and collects only names that differ from the active
	 * sheet. activeSheetName advances on every added name. So with active sheet S1 and a list
	 * resolving to S1, S2, the result is Sheets(Array("S2")).Select.
	 */
	private String getSheetSelectionScript(JSONArray objectList, WorkbookContainer workbookContainer) throws Exception {

		JSONArray arr = objectList.getJSONArray(0);

		Workbook workbook = workbookContainer.getWorkbook(null);
		String sheetNames = "";
		String sheetName;
		for (int i = 0; i < arr.length(); i++) {
			String refname = arr.getString(i);
			if (sheetMap.containsKey(refname)) {
				sheetName = sheetMap.get(refname);
			} else {
				sheetName = workbook.getSheetByAssociatedName(refname).getName();
				sheetMap.put(refname, sheetName);
			}
			if (!getActiveSheetName().equals(sheetName)) {
				sheetNames = sheetNames + "\"" + toVbaLiteral(sheetName) + "\",";
				setActiveSheetName(sheetName);
			}
		}
		// Every listed sheet matches the active one, so no select line is needed.
		if (sheetNames.equals("") ) {
			return null;
		}
		// Drops the trailing comma left by the loop.
		return  "Sheets(Array(" + sheetNames.substring(0, sheetNames.length() - 1) + ")).Select";

	}

	/**
	 * Prefix for relative selections; a zero offset refers to the active cell itself.
	 */
	private static String getOffsetLine(int row, int col) {
		if (row == 0 && col == 0) {
			return "ActiveCell.";
		}
		return "ActiveCell.Offset(" + row + "," + col + ").";
	}

	/**
	 * Builds a selection relative to the stored origin. The first pass finds the smallest row and
	 * column offset over all ranges. That corner becomes an ActiveCell.Offset prefix, and each
	 * range is then written relative to it. Example: origin row 2, col 1 and one range rows 4-5,
	 * col 3 gives minRow 2, minCol 2, prefix ActiveCell.Offset(2,2). and a span from relative cell
	 * (0,0) to (1,0). Returns null for an empty list.
	 */
	private String getRelativeRangeScript(JSONArray objectList) {
		JSONArray arr = objectList.getJSONArray(0);
		String script1 = "";
		String script1Suffix = "";
		int length = arr.length();
		// Seeds large enough that the first range sets the minimum; offsets can be negative when a
		// range lies above or left of the origin.
		int minRow = 65536;
		int minCol = 256;
		for (int i = 0; i < length; i++) {
			JSONObject rangeObj = arr.getJSONObject(i);
			int range_sr = rangeObj.getInt("sr") - getStartRow();
			int range_sc = rangeObj.getInt("sc") - getStartCol();
			if (range_sr < minRow) {
				minRow = range_sr;
			}
			if (range_sc < minCol) {
				minCol = range_sc;
			}
		}
		String script1Offset = getOffsetLine(minRow, minCol);
		// Turns the minimum back into absolute coordinates so each range can be measured from it.
		minRow = minRow + getStartRow();
		minCol = minCol + getStartCol();
		for (int i = 0; i < arr.length(); i++) {
			JSONObject rangeObj = arr.getJSONObject(i);
			int range_sr = rangeObj.getInt("sr");
			int range_sc = rangeObj.getInt("sc");
			int range_er = rangeObj.getInt("er");
			int range_ec = rangeObj.getInt("ec");
			String rangeRef;
			// A range covering rows 0 to 65535 is written as whole columns, and one covering
			// columns 0 to 255 as whole rows. Any other range becomes a single cell, or a
			// start:end span when it has more than one cell.
			if((range_sr == 0) && (range_er == 65535)){
				rangeRef = CellUtil.getColumnReference(range_sc - minCol) + ":" + CellUtil.getColumnReference(range_ec - minCol);
				script1Suffix = "Columns(\"";
			}
			else if((range_sc == 0) && (range_ec == 255)){
				rangeRef = CellUtil.getRowReferenceForFormula(range_sr - minRow) + ":" + CellUtil.getRowReferenceForFormula(range_er - minRow);
				script1Suffix = "Rows(\"";
			}
			else {
				rangeRef = CellUtil.getCellReference(range_sr - minRow, range_sc - minCol, false, false);
				if (range_sr != range_er || range_sc != range_ec) {
					rangeRef += (":" + CellUtil.getCellReference(range_er - minRow, range_ec - minCol, false, false));
				}
				script1Suffix = "Range(\"";
			}
			script1 += (rangeRef + ",");
		}
		// With several ranges the last range's kind no longer applies, so the combined list always
		// uses Range.
		if (length > 1) {
			script1Suffix = "Range(\"";
		}
		if (!(script1.equals(""))) {
			script1 = script1Suffix + script1.substring(0, script1.length() - 1) + "\").Select";
		} else {
			return null;
		}

		return script1 = script1Offset + script1;
	}

	/**
	 * Same shape as the relative form, but writes fixed references from each range's own
	 * coordinates with no ActiveCell prefix.
	 */
	private String getAbsoluteRangeScript(JSONArray objectList) {
		JSONArray arr = objectList.getJSONArray(0);
		String script1 = "";
		String script1Suffix = "Range(\"";
		int length = arr.length();
		for (int i = 0; i < length; i++) {
			JSONObject rangeObj = arr.getJSONObject(i);
			int range_sr = rangeObj.getInt("sr");
			int range_sc = rangeObj.getInt("sc");
			int range_er = rangeObj.getInt("er");
			int range_ec = rangeObj.getInt("ec");
			String rangeRef;
			if((range_sr == 0) && (range_er == 65535)){
				rangeRef = CellUtil.getColumnReference(range_sc) + ":" + CellUtil.getColumnReference(range_ec);
				script1Suffix = "Columns(\"";
			}
			else if((range_sc == 0) && (range_ec == 255)){
				rangeRef = CellUtil.getRowReferenceForFormula(range_sr) + ":" + CellUtil.getRowReferenceForFormula(range_er);
				script1Suffix = "Rows(\"";
			}
			else {
				rangeRef = CellUtil.getCellReference(range_sr, range_sc, false, false);
				if (range_sr != range_er || range_sc != range_ec) {
					rangeRef += (":" + CellUtil.getCellReference(range_er, range_ec, false, false));
				}
				script1Suffix = "Range(\"";
			}
			script1 += (rangeRef + ",");
		}
		if (length > 1) {
			script1Suffix = "Range(\"";
		}
		if (!(script1.equals(""))) {
			script1 = script1Suffix + script1.substring(0, script1.length() - 1) + "\").Select";
		} else {
			return null;
		}
		return script1;
	}

	private String getActiveSheetName() {
		return activeSheetName;
	}

	private int getStartRow() {
		return startRow;
	}

	private int getStartCol() {
		return startCol;
	}

	private boolean isRelativeReference() {
		return isRelativeReference;
	}

	/**
	 * Builds the Select lines that precede an action. For copy and cut actions, isSource picks the
	 * source lists (srcRangeList, srcSheetList) or the destination lists; all other actions read
	 * rangeList and sheetList. record calls this with true before the action, and getContentBuffer
	 * calls it with false to move to the paste target.
	 */
	public StringBuffer getSelectionBuffer(JSONObject obj, WorkbookContainer workbookContainer, boolean isSource) throws Exception {

		JSONArray rangeObjectList = null;
		JSONArray sheetObjectList = null;
		int action = obj.getInt("a");
		switch (action) {

			case 52://copy
			case 53://cut
			case 148://copy formatting
			case 121://copy entire row
			case 122://copy entire col
			case 123://cut entire row
			case 124://cut entire col
				if (isSource) {
					if (obj.has("srcRangeList")) {
						rangeObjectList = obj.getJSONArray("srcRangeList");
					}
					if (obj.has("srcSheetList")) {
						sheetObjectList = obj.getJSONArray("srcSheetList");
					}

				} else {
					if (obj.has("rangeList")) {
						rangeObjectList = obj.getJSONArray("rangeList");
					}
					if (obj.has("sheetList")) {
						sheetObjectList = obj.getJSONArray("sheetList");
					}
				}
				break;

			default:
				if (obj.has("rangeList")) {
					rangeObjectList = obj.getJSONArray("rangeList");
				}
				if (obj.has("sheetList")) {
					sheetObjectList = obj.getJSONArray("sheetList");
				}
				break;
		}

		StringBuffer sb = new StringBuffer();

		// The sheet list is compared by its JSON text with the last one written; the cache is
		// updated even when the script comes back null.
		if ((sheetObjectList != null && !EXCLUDE_SHEET_SELECTIONS.contains(action)) && !(sheetObjectList.toString().equals(sheetArrayCache.toString()))) {
			sheetArrayCache = sheetObjectList.toString();
			String sheetScript = getSheetSelectionScript(sheetObjectList, workbookContainer);
			if (sheetScript != null) {
				sb.append(STARTLINE).append(sheetScript);
			}
		}
		// Unchanged ranges are likewise skipped; the range line follows the sheet line, so it
		// selects cells on the newly selected sheets.
		if (rangeObjectList != null && !EXCLUDE_RANGE_SELECTIONS.contains(action) && !(rangeObjectList.toString().equals(rangeArrayCache.toString()))) {
			rangeArrayCache = rangeObjectList.toString();
			String rangeScript;
			if (isRelativeReference()) {
				rangeScript = getRelativeRangeScript(rangeObjectList);
			} else {
				rangeScript = getAbsoluteRangeScript(rangeObjectList);
			}
			if (rangeScript != null) {
				sb.append(STARTLINE).append(rangeScript);
			}
		}
		return sb;
	}

	/**
	 * Moves the newest undone entry back to the end of contentList; does nothing when nothing has
	 * been undone. obj is not read.
	 */
	private void redo(JSONObject obj) {
		StringBuffer script = popContent(undoList);
		if (script != null) {
			pushContent(script, contentList);
		}
	}

	/**
	 * Removes and returns the last element, or null for an empty list.
	 */
	private StringBuffer popContent(ArrayList<StringBuffer> container) {
		int last_index = container.size() - 1;
		if (last_index >= 0) {
			return container.remove(last_index);
		}

		return null;
	}

	/**
	 * Concatenates header, every recorded entry in order and the End Sub footer; entries begin
	 * with their own line breaks, so no separator is added.
	 */
	public String getContent() {
		StringBuilder content = new StringBuilder();
		content.append(getMacroHeader(macroName, macroComments));

		Iterator<StringBuffer> it = contentList.iterator();
		while (it.hasNext()) {
			content.append(it.next());
		}
		content.append(getMacroFooter());
		return content.toString();
	}

	/**
	 * Entry point for one action. Selection and statements are pushed as a single entry, so one
	 * undo removes both. After pushing, the origin moves to the action's first range, which
	 * requires every recorded action to carry rangeList.
	 */
	public void record(JSONObject obj, WorkbookContainer workbookContainer) throws Exception {

		int action = obj.getInt("a");
		StringBuffer actionbuf = new StringBuffer();

		if (UNSUPPORTED_ACTIONS.contains(action) || action == 191) {
			return;
		}

		// These two codes only shift entries between the lists and write nothing.
		if (action == 163) {
			undo(obj);
			return;
		} else if (action == 164) {
			redo(obj);
			return;
		} else {
			String selectionScript;
			selectionScript = getSelectionBuffer(obj, workbookContainer, true).toString();
			actionbuf.append(selectionScript).append(getContentBuffer(obj, workbookContainer));
			pushContent(actionbuf, contentList);
			resetSelections(this, obj);
		}


	}

	/**
	 * Takes row, column and bounds from the first range of the first range list; this becomes the
	 * origin for the next relative selection, formula and sort key.
	 */
	private static void resetSelections(MacroRecorder recorder, JSONObject obj) {

		JSONArray arr = obj.getJSONArray("rangeList").getJSONArray(0);
		JSONObject rangeObj = arr.getJSONObject(0);
		recorder.setRow(rangeObj.getInt("sr"));
		recorder.setColumn(rangeObj.getInt("sc"));
		recorder.setStartRow(rangeObj.getInt("sr"));
		recorder.setStartCol(rangeObj.getInt("sc"));
		recorder.setEndRow(rangeObj.getInt("er"));
		recorder.setEndColumn(rangeObj.getInt("ec"));
	}

	private void setRow(int row) {
		this.row = row;
	}

	private void setColumn(int column) {
		this.column = column;
	}

	/**
	 * Moves the newest entry from contentList to undoList; does nothing when nothing is recorded.
	 */
	private void undo(JSONObject obj) {
		StringBuffer script = popContent(contentList);
		if (script != null) {
			pushContent(script, undoList);
		}
	}

	/**
	 * Maps one action to its VBA statements, each starting with STARTLINE. Actions without a case
	 * return an empty buffer, so record stores only their selection lines. Some cases also change
	 * recorder state: sheet operations clear the position, and renaming updates the active sheet
	 * name.
	 */
	private StringBuffer getContentBuffer(JSONObject obj, WorkbookContainer workbookContainer) throws Exception {

		int action = obj.getInt("a");
		String sheetName;
		String refname;

		StringBuffer macroContent = new StringBuffer();

		switch (action) {
			case 1://italic
				macroContent.append(STARTLINE).append("Selection.Font.Italic = ").append(obj.getInt("v") == 1 ? "True" : "False");
				break;
			case 2://underline
				macroContent.append(STARTLINE).append("Selection.Font.Underline = ").append(obj.getInt("v") == 1 ? "xlUnderlineStyleSingle" : "xlUnderlineStyleNone");
				break;
			case 3://font name
				String fontname = obj.getString("v");
				macroContent.append(STARTLINE).append("Selection.Font.Name = \"").append(toVbaLiteral(fontname)).append("\"");
				break;
			case 4://font size
				// Sizes arrive with a pt suffix, so "12pt" becomes 12.0.
				macroContent.append(STARTLINE).append("Selection.Font.Size = ").append(obj.getString("v").replaceAll("pt", ".0"));
				break;
			case 5://vertical alignment
				macroContent.append(STARTLINE).append("Selection.VerticalAlignment = ");
				String verticalAlignment = obj.getString("v");
				if (verticalAlignment.equals("middle")) {
					macroContent.append("xlCenter");
				} else if (verticalAlignment.equals("top")) {
					macroContent.append("xlTop");
				} else if (verticalAlignment.equals("bottom")) {
					macroContent.append("xlBottom");
				}
				break;
			case 6://horizontal alignment
				macroContent.append(STARTLINE).append("Selection.HorizontalAlignment = ");
				String horizontalAlignment = obj.getString("v");
				if (horizontalAlignment.equals("center")) {
					macroContent.append("xlCenter");
				} else if (horizontalAlignment.equals("end")) {
					macroContent.append("xlRight");
				} else if (horizontalAlignment.equals("start")) {
					macroContent.append("xlLeft");
				}
				break;
			case 152://merge&centre
				macroContent.append(STARTLINE).append("With Selection");
				macroContent.append(STARTLINE).append(SUBLINE).append(".HorizontalAlignment = xlCenter");
				macroContent.append(STARTLINE).append(SUBLINE).append(".Merge");
				macroContent.append(STARTLINE).append("End With");
				break;
			case 9:// wrap text
				macroContent.append(STARTLINE).append("Selection.WrapText = ").append(obj.getInt("v") == 1 ? "True" : "False");
				break;
			case 31://clear format
				macroContent.append(STARTLINE).append("Selection.ClearFormats");
				break;
			case 32://clear content
				macroContent.append(STARTLINE).append("Selection.ClearContents");
				break;
			case 56://add/edit/delete hyperlink
				String motion = obj.getString("m");
				if (motion.equals("remove")) {
					macroContent.append(STARTLINE).append("Selection.Hyperlinks.Delete");
					break;
				}
				// An empty link writes no line. A link starting with # points inside the workbook,
				// so it becomes a SubAddress with the # removed and an empty Address.
				String link = Utility.getDecodedString(obj.getString("l"));
				if (!(link.equals(""))) {
					String lable = Utility.getDecodedString(obj.getString("la"));
					if (link.startsWith("#")) {
						macroContent.append(STARTLINE).append("ActiveSheet.Hyperlinks.Add Anchor:=Selection, Address:=\"\", SubAddress:=\"").append(toVbaLiteral(link.substring(1)));
					} else {
						macroContent.append(STARTLINE).append("ActiveSheet.Hyperlinks.Add Anchor:=Selection, Address:=\"").append(toVbaLiteral(link));
					}
					macroContent.append("\", TextToDisplay:=\"").append(toVbaLiteral(lable)).append("\"");
				}

				break;
			case 61://clear all
				macroContent.append(STARTLINE).append("Selection.Clear");
				break;
			case 60://sorting
				// ich marks a header row, ics case sensitivity and isc a left-to-right sort. fo
				// holds comma-separated field offsets into the range, and so holds the matching
				// ascending flags.
				boolean header = obj.getBoolean("ich");
				boolean matchCase = obj.getBoolean("ics");
				boolean sortLeftToRight = "TRUE".equals(obj.getString("isc"));
				macroContent.append(STARTLINE).append("Selection.Sort ");
				String fieldOrder[] = obj.getString("fo").split(",");
				String sortOrder[] = obj.getString("so").split(",");
				JSONObject rangeObject = obj.getJSONArray("rangeList").getJSONArray(0).getJSONObject(0);
				int sr = rangeObject.getInt("sr");
				int sc = rangeObject.getInt("sc");
				int er = rangeObject.getInt("er");
				int ec = rangeObject.getInt("ec");
				// At most three keys are read, and j counts only written keys, so with fo "-1,2"
				// the second field becomes Key1. Each key ends with a comma because Header,
				// MatchCase and Orientation always follow.
				for (int i = 0, j = 1; i < fieldOrder.length && i <= 2; i++) {
					boolean order = Boolean.parseBoolean(sortOrder[i]);
					int offset = Integer.parseInt(fieldOrder[i]);
					if (offset == -1)//empty fields
						continue;
					// Left-to-right sort: each key is a row of the range at the field offset;
					// relative mode places it from ActiveCell using the stored origin.
					if (sortLeftToRight) {
						if (isRelativeReference()) {
							macroContent.append("Key").append(j).append(":=ActiveCell");
							if (offset > 0) {
								macroContent.append(".Offset(").append(offset + sr - getStartRow()).append(",").append(sc - getStartCol()).append(")");
							}
							macroContent.append(".Range(\"A1:").append(CellUtil.getCellReference(ec - sc, 0)).append("\"),");
						} else {
							macroContent.append("Key").append(j).append(":=Range(\"").append(CellUtil.getCellReference(sc, offset + sr)).append(":").append(CellUtil.getCellReference(ec, offset + sr)).append("\"),");
						}
					} else {
						// Top-to-bottom sort: each key is a column at the field offset from the
						// range's first column.
						if (isRelativeReference()) {
							macroContent.append("Key").append(j).append(":=ActiveCell");
							if (offset > 0) {
								macroContent.append(".Offset(").append(sr - getStartRow()).append(",").append(offset + sc - getStartCol()).append(")");
							}
							macroContent.append(".Range(\"A1:").append(CellUtil.getCellReference(0, er - sr)).append("\"),");
						} else {
							macroContent.append("Key").append(j).append(":=Range(\"").append(CellUtil.getCellReference(offset + sc, sr)).append(":").append(CellUtil.getCellReference(offset + sc, er)).append("\"),");
						}
					}
					if (order) {
						macroContent.append("Order").append(j).append(":=xlAscending,");
					} else {
						macroContent.append("Order").append(j).append(":=xlDescending,");
					}
					j++;
				}
				if (header) {
					macroContent.append("Header:=xlYes,");
				}
				// The Java boolean prints as true or false.
				macroContent.append("MatchCase:=").append(matchCase).append(",");
				if (sortLeftToRight) {
					macroContent.append("Orientation:=xlLeftToRight");
				} else {
					macroContent.append("Orientation:=xlTopToBottom");
				}
				break;
			case 37://split merged cells
				macroContent.append(STARTLINE).append("Selection.UnMerge");
				break;
			case 57://add/edit/delete comment
				// Quotes and line feeds are escaped for the literal. add and edit act on
				// ActiveCell, remove clears comments on the whole selection, and any other motion
				// writes nothing.
				motion = obj.getString("m");
				String comment = Utility.getDecodedString(obj.getString("v"));

				if (!(comment.equals(""))) {
					comment = comment.replaceAll("\"", "\"\"").replaceAll("\n", "\"& Chr(10) &\"");
				}

				if (motion.equals("add")) {
					macroContent.append(STARTLINE).append("ActiveCell.AddComment Text:=\"").append(comment).append("\"");
				} else if (motion.equals("edit")) {
					macroContent.append(STARTLINE).append("ActiveCell.Comment.Text Text:=\"").append(comment).append("\"");
				} else if (motion.equals("remove")) {
					macroContent.append(STARTLINE).append("Selection.ClearComments");
				}
				break;

			case 38://font bold
				int bold = obj.getInt("v");
				macroContent.append(STARTLINE).append("Selection.Font.bold = ");
				macroContent.append((bold == 1) ? "True" : "False");
				break;
			case 77://strike throught
				int strikethrough = obj.getInt("v");
				macroContent.append(STARTLINE).append("Selection.Font.Strikethrough = ");
				macroContent.append((strikethrough == 1) ? "True" : "False");
				break;
			case 150://merge cell vertically
				macroContent.append(STARTLINE).append("For Each Column In Selection.Columns");
				macroContent.append(STARTLINE).append(SUBLINE).append("Column.Merge");
				macroContent.append(STARTLINE).append("Next Column");
				break;
			case 151://merge cell horizontally
				macroContent.append(STARTLINE).append("Selection.Merge True");
				break;

			case 149://merge cell all
				macroContent.append(STARTLINE).append("Selection.Merge");
				break;
			case 41://auto fit selected column
				String width = obj.getString("v");
				macroContent.append(STARTLINE);
				// Only -1 writes AutoFit; other widths leave just the line break.
				if (width.equals("-1")) {
					macroContent.append("Selection.EntireColumn.AutoFit");
				}
				break;
			case 42://insert row
				macroContent.append(STARTLINE).append("Selection.EntireRow.insert");
				break;
			case 43://insert colunm
				macroContent.append(STARTLINE).append("Selection.EntireColumn.insert");
				break;
			case 44://delete row
				macroContent.append(STARTLINE).append("Selection.EntireRow.Delete");
				break;
			case 45://delete colunm
				macroContent.append(STARTLINE).append("Selection.EntireColumn.Delete");
				break;
			// record has already selected the source rows; the destination selection comes from
			// the non-source lists, then rows are inserted there and pasted.
			case 121://copy entire row
				macroContent.append(STARTLINE).append("Selection.Copy");
				macroContent.append(getSelectionBuffer(obj, workbookContainer, false));
				macroContent.append(STARTLINE).append("Selection.Insert Shift:=xlDown");
				macroContent.append(STARTLINE).append("ActiveSheet.Paste");
				break;
			case 122://copy entire col
				macroContent.append(STARTLINE).append("Selection.Copy");
				macroContent.append(getSelectionBuffer(obj, workbookContainer, false));
				macroContent.append(STARTLINE).append("Selection.Insert Shift:=xlToRight");
				macroContent.append(STARTLINE).append("ActiveSheet.Paste");
				break;
			case 123://cut entire row
				macroContent.append(STARTLINE).append("Selection.Cut");
				macroContent.append(getSelectionBuffer(obj, workbookContainer, false));
				macroContent.append(STARTLINE).append("Selection.Insert Shift:=xlDown");
				macroContent.append(STARTLINE).append("ActiveSheet.Paste");
				break;
			case 124://cut entire col
				macroContent.append(STARTLINE).append("Selection.Cut");
				macroContent.append(getSelectionBuffer(obj, workbookContainer, false));
				macroContent.append(STARTLINE).append("Selection.Insert Shift:=xlToRight");
				macroContent.append(STARTLINE).append("ActiveSheet.Paste");
				break;
			case 52://copy
			case 53://cut
			case 148://copy formatting
				// Copy formatting copies like a plain copy but pastes only formats.
				if (action == 52 || action == 148) {
					macroContent.append(STARTLINE).append("Selection.copy");
				} else {
					macroContent.append(STARTLINE).append("Selection.cut");
				}

				macroContent.append(getSelectionBuffer(obj, workbookContainer, false));
				if (action == 148) {
					macroContent.append(STARTLINE).append("Selection.PasteSpecial Paste:=xlPasteFormats, SkipBlanks:=False, Transpose:=False");
				} else {
					macroContent.append(STARTLINE).append("ActiveSheet.Paste");
				}

				break;
			case 0:
			case 51://cell content
			case 767:
				// Writes the first cell's content as a formula, and entries with isCSE write
				// nothing. In relative mode, text starting with = is rewritten to R1C1 relative to
				// the first range's top-left cell. All other content is written as Formula with
				// quotes doubled.
				String data = Utility.getDecodedString(obj.getString("v"));
				if (data != null) {
					JSONArray rangearr = obj.getJSONArray("rangeList").getJSONArray(0);
					JSONObject rangeObj = rangearr.getJSONObject(0);
					int r = rangeObj.getInt("sr");
					int c = rangeObj.getInt("sc");
					if (!obj.has("isCSE")) {
						if (isRelativeReference() && data.indexOf("=") == 0) {
							// split the formula around its A1-style cell references
							String[] cellrefeneces = data.split("(?<![a-zA-Z0-9_])([a-zA-Z]|([a-hA-H][a-zA-Z]?)|([iI][a-vA-V]))([1-9][0-9]{0,4})(?![0-9(])");
							// The pattern matches column letters followed by row digits, when not
							// preceded by a letter, digit or underscore and not followed by a
							// digit or "(". The pieces between references are kept, and each
							// reference is recovered as the text between one piece and the next.
							if (cellrefeneces.length != 0) {
								StringBuilder r1c1 = new StringBuilder();
								int lastIndex;
								int nextIndex;
								boolean shouldContinue = true;
								// offset tracks where the current piece sits in data. split drops
								// a trailing empty piece, so when the formula ends in a reference
								// the last iteration takes nextIndex = data.length(). When it ends
								// in plain text, lastIndex reaches the end and the loop stops.
								for (int i = 0, offset = 0; i < cellrefeneces.length; i++) {
									r1c1.append(cellrefeneces[i]);
									// A piece with a single quote mark opens or closes a string
									// literal; references inside a literal are copied as text
									// instead of converted.
									if (cellrefeneces[i].indexOf("\"") >= 0 && cellrefeneces[i].indexOf("\"", cellrefeneces[i].indexOf("\"") + 1) < 0) {
										shouldContinue = !shouldContinue;
									}
									offset = data.indexOf(cellrefeneces[i], offset);
									lastIndex = offset + cellrefeneces[i].length();
									if (lastIndex == data.length()) {
										break;
									}
									if ((i + 1) < cellrefeneces.length) {
										nextIndex = data.indexOf(cellrefeneces[i + 1], lastIndex);
									} else {
										nextIndex = data.length();
									}
									// The next search starts one character before the next piece,
									// which still finds it at nextIndex.
									offset = nextIndex - 1;
									if (shouldContinue) {
										// Index 1 of the result is compared with the row and index
										// 0 with the column. Offsets are target minus first cell
										// and are left out when zero. With the first cell at row
										// 2, col 1 and a reference resolving to row 0, col 0, this
										// writes R[-2]C[-1]; a reference to that cell itself
										// writes RC.
										Integer[] searchpos = ClientUtils.getCellPosByLabel(data.substring(lastIndex, nextIndex).toUpperCase());
										r1c1.append("R");
										if (r != searchpos[1]) {
											int offsetRow = searchpos[1] - r;
											r1c1.append("[").append(offsetRow).append("]");
										}
										r1c1.append("C");
										if (c != searchpos[0]) {
											int offsetCol = searchpos[0] - c;
											r1c1.append("[").append(offsetCol).append("]");
										}
									} else {
										r1c1.append(data.substring(lastIndex, nextIndex));
									}
								}

								data = r1c1.toString();
								// The R1C1 text still holds the formula's own quotes, so they are
								// doubled here for the VBA literal.
								macroContent.append(STARTLINE).append("ActiveCell.FormulaR1C1=\"").append(data.replace("\"", "\"\"")).append("\"");
							} else {
								macroContent.append(STARTLINE).append("ActiveCell.Formula=\"").append(data.replace("\"", "\"\"")).append("\"");
							}
						} else {
							macroContent.append(STARTLINE).append("ActiveCell.Formula=\"").append(data.replace("\"", "\"\"")).append("\"");
						}
					}
				}
				break;
			case 99://copy sheet
			case 768:
				// pos 0 copies before the first sheet, so the copy becomes Sheets(1). Otherwise it
				// goes after Sheets(pos) and lands at pos + 1, the index that is renamed; pos 3
				// copies after Sheets(3) and renames Sheets(4).
				sheetName = obj.getJSONArray("sheetNamesList").getJSONArray(0).getString(0);
				sheetName = toVbaLiteral(sheetName);
				String newSheetName = toVbaLiteral(obj.getString("nsn"));
				macroContent.append(STARTLINE).append("Sheets(\"").append(sheetName).append("\").Select");
				int copyPos = obj.getInt("pos");
				if (copyPos == 0) {
					macroContent.append(STARTLINE).append("Sheets(\"").append(sheetName).append("\").Copy Before:=Sheets(1)");
					macroContent.append(STARTLINE).append("Sheets(1).Name = \"").append(newSheetName).append("\"");
				} else {
					macroContent.append(STARTLINE).append("Sheets(\"").append(sheetName).append("\").Copy After:=Sheets(").append(copyPos).append(")");
					macroContent.append(STARTLINE).append("Sheets(").append(copyPos + 1).append(").Name = \"").append(newSheetName).append("\"");
				}
				clearPosition();
				break;
			case 100://delete sheet
				sheetName = toVbaLiteral(obj.getJSONArray("sheetNamesList").getJSONArray(0).getString(0));
				macroContent.append(STARTLINE).append("Sheets(\"").append(sheetName).append("\").Select");
				macroContent.append(STARTLINE).append("Sheets(\"").append(sheetName).append("\").Delete");
				clearPosition();
				break;
			case 101://move sheet
				sheetName = toVbaLiteral(obj.getJSONArray("sheetNamesList").getJSONArray(0).getString(0));
				macroContent.append(STARTLINE).append("Sheets(\"").append(sheetName).append("\").Select");
				int pos = obj.getInt("pos");
				if (pos == 0) {
					macroContent.append(STARTLINE).append("Sheets(\"").append(sheetName).append("\").Move Before:=Sheets(1)");
				} else {
					macroContent.append(STARTLINE).append("Sheets(\"").append(sheetName).append("\").Move After:=Sheets(").append(pos).append(")");
				}
				clearPosition();
				break;
			case 102://rename sheet
				refname = obj.getString("osn");
				String newName = obj.getString("sn");
				macroContent.append(STARTLINE).append("Sheets(\"").append(toVbaLiteral(refname)).append("\").Name = \"").append(toVbaLiteral(newName)).append("\"");
				// Keeps the tracked name current, so a later sheet selection compares against the
				// new name.
				setActiveSheetName(newName);
				break;

			case 104://insert sheet
				// iae as the string "true" adds a sheet with no target; otherwise the named sheet
				// is selected and the new one is inserted before it.
				if (obj.getString("iae").equals("true")) {
					macroContent.append(STARTLINE).append("Sheets.Add");
				} else {
					macroContent.append(STARTLINE).append("Sheets(\"").append(toVbaLiteral(obj.getJSONArray("sheetNamesList").getJSONArray(0).getString(0))).append("\").Select");
					macroContent.append(STARTLINE).append("Sheets.Add Before:=ActiveSheet");
				}
				clearPosition();
				break;
			case 110://show row
				macroContent.append(STARTLINE).append("Selection.EntireRow.Hidden = false");
				break;
			case 109://hide row

				macroContent.append(STARTLINE).append("Selection.EntireRow.Hidden = true");
				break;
			case 325://show column
				macroContent.append(STARTLINE).append(("Selection.EntireColumn.Hidden = false"));
				break;
			case 324://hide column
				macroContent.append(STARTLINE).append(("Selection.EntireColumn.Hidden = true"));
				break;
			case 137://add names
			case 138://edit names
				// Both values are URL-decoded. A leading = is stripped, then non-string values get
				// = back, a fully quoted value loses its outer quotes, and inner quotes are
				// doubled. So =Sheet1!A1 stays =Sheet1!A1 and "abc" becomes abc. A failure here is
				// swallowed, and the values go out as far as they were processed.
				String refName = obj.getString("nor");
				String refersTo = obj.getString("v");
				try {
					if (refName != null) {
						refName = URLDecoder.decode(refName, "UTF-8");
					}
					if (refersTo != null) {
						refersTo = URLDecoder.decode(refersTo, "UTF-8");
						if (refersTo.length() != 0) {
							if (refersTo.charAt(0) == '=') {
								refersTo = refersTo.substring(1);
							}
							if (refersTo.charAt(0) != '\"') {
								refersTo = "=" + refersTo;
							} else if (refersTo.startsWith("\"") && refersTo.endsWith("\"")) {
								refersTo = refersTo.substring(1, refersTo.length() - 1);
							}
							refersTo = refersTo.replaceAll("\"", "\"\"");
						}
					}
				} catch (Exception ex) {
				}
				// 137 adds a new name; 138 reassigns RefersTo of an existing one.
				if (action == 137) {
					macroContent.append(STARTLINE).append("ActiveWorkbook.Names.Add Name:=\"").append(toVbaLiteral(refName)).append("\", RefersTo:=\"").append(refersTo).append("\"");
				} else {
					macroContent.append(STARTLINE).append("ActiveWorkbook.Names.Item(\"").append(toVbaLiteral(refName));
					macroContent.append("\").RefersTo = \"").append(refersTo).append("\"");
				}
				break;
			case 139://delete names
				refName = obj.getString("v");
				macroContent.append(STARTLINE).append("ActiveWorkbook.Names.Item(\"").append(toVbaLiteral(refName)).append("\").Delete");
				break;
			case 156://recalculate
				macroContent.append(STARTLINE).append("Calculate");
				break;
			case 167://set date format
				macroContent.append(STARTLINE);
				String fs = obj.getString("fs");
				// Maps the incoming pattern letters to VBA format codes. Example: dd/MM/yyyy h:mm
				// a becomes DD/MM/YYYY h:MM AM/PM. Because AM/PM is present, the hour then turns
				// into H, giving DD/MM/YYYY H:MM AM/PM.
				fs = fs.replaceAll("d", "D").replaceAll("y", "Y").replaceAll("NNNN, ", "NNNN").replaceAll("E", "N").replaceAll(":mm", ":MM").replaceAll(":ss", ":SS").replaceAll("a", "AM/PM");
				if (fs.contains("AM/PM")) {
					fs = fs.replaceAll("h", "H");
				}
				if (obj.has("cy") && "JP".equals(obj.getString("cy"))) {
					fs = fs.replaceAll("AAA", "EEE");
				}
				macroContent.append("Selection.Numberformat = \"").append(toVbaLiteral(fs)).append("\"");
				break;
			case 168://curruncy format
			case 169:
				String locale = obj.getString("pns");
				macroContent.append(STARTLINE).append("Selection.Numberformat=\"").append(locale.replaceAll("\"", "\"\"")).append("\"");
				break;
			case 170://has thousand seperator
				macroContent.append(STARTLINE).append("Selection.Style = \"Comma\"");
				break;
			case 171://percent
				macroContent.append(STARTLINE).append("Selection.Style=\"Percent\"");
				break;
			case 172://decimals
			case 173:
				String pns = obj.getString("pns");
				macroContent.append(STARTLINE).append("Selection.Numberformat = \"").append(toVbaLiteral(pns)).append("\"");
				break;
			case 608:// custom format
				fs = obj.getString("fs");
				// The red colour code is written as RED, and an empty format falls back to
				// General.
				if (fs.contains("#ff0000")) {
					fs = fs.replace("#ff0000", "RED");
				}
				if (fs.isEmpty()) {
					fs = "General";
				}
				macroContent.append(STARTLINE).append("Selection.Numberformat = \"").append(toVbaLiteral(fs)).append("\"");
				break;

		}

		return macroContent;
	}

	private void pushContent(StringBuffer macroContent, ArrayList<StringBuffer> list) {
		list.add(macroContent);
	}

	private void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	private void setStartCol(int startCol) {
		this.startCol = startCol;
	}

	private void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	private void setEndColumn(int endCol) {
		this.endCol = endCol;
	}

	private void setActiveSheetName(String activeSheetName) {
		this.activeSheetName = activeSheetName;
	}

}
