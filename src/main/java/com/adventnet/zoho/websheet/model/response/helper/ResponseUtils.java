/*
 * Builds the JSON fragments a spreadsheet client receives about a workbook. These cover sheet
 * lists, runs of row and column headers, style definitions, per-cell data arrays, merged, hidden
 * and filtered ranges, data-validation and conditional-format ranges, named expressions and pivot
 * layouts. Every method is static and reads Workbook, Sheet and style model objects. Apart from
 * the shared logger, nothing is kept between calls. Most response objects use numeric string keys,
 * and several builders nest their sections under a resource id inside key 23. Many row and column
 * scans step through repeated runs using getRowsRepeated or getColsRepeated and are capped at
 * 65536 rows or 256 columns. getPivotRanges can write a sort index back into the pivot model, and
 * mergeAndAddRangeWrapperToList edits the list it is given.
 */
package com.adventnet.zoho.websheet.model.response.helper;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Frame;
import com.adventnet.zoho.websheet.model.Image;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSJSONizerVisitor;
import com.adventnet.zoho.websheet.model.pivot.PivotCellRange;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.response.data.CellMeta;
import com.adventnet.zoho.websheet.model.response.data.UserInfo;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EngineUtils;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.json.JSONException;

public class ResponseUtils {

	/**
	 * Shared logger. Within this class only getPivotRanges writes to it, when reading a pivot
	 * table throws.
	 */
	public static Logger logger = Logger.getLogger(ResponseUtils.class.getName());
	
	/**
	 * Bit values for checkPermission(CellMetaType, int). ACTUAL_VALUE owns bit 0 (1) and
	 * DISPLAY_VALUE owns bit 1 (2). The other listed types use ALLOWED_PER shifted left by 2
	 * through 11, so each listed type has a bit of its own.
	 */
	private static final int ALLOWED_PER = 1;
	private static final int NOT_ALLOWED_PER = 2;

	public static boolean checkForImageChartsButtons(Workbook workbook) {
		String islock = null;
		return Boolean.parseBoolean(islock);
	}

	/**
	 * Returns true when the two masks share at least one set bit. For example, per 4 and constant
	 * 5 give 4 & 5 = 4, so true, while per 2 and constant 5 give 0, so false.
	 */
	private static boolean checkPermission(int per, int constant) {
		if(( per & constant ) != 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Parses a semicolon-separated list of range references into RangeWrapper objects, all tagged
	 * with the given sheetName. The sheet qualifier written in the text is never used for the tag.
	 */
	public static List<RangeWrapper> convertConditionalStrtoRangeWrappers(String sheetName, String range) {
		List<RangeWrapper> cnfRangeList = new ArrayList();
		try {
			// The text is rewritten from Excel style into the OO form under the default locale
			// before the split on ';'. Each resulting piece is then parsed on its own.
			range = Utility.convertExcelStyleFormulaToOO(range, EngineConstants.defaultLocale);
			String[] ranges = range.split(";");
			for(String r : ranges) {
				r = r.trim();
				// When a piece contains a dot, only the text between the first and second dot is
				// kept. This drops a leading sheet qualifier, so "Sheet1.A1:B2" becomes "A1:B2".
				String[] rAry = r.split("\\.");
				if(rAry.length >= 2) {
					r = rAry[1];
				}
				RangeUtil.SheetRange rr = RangeUtil.getSheetRange(r);
				cnfRangeList.add(new RangeWrapper(sheetName, rr.getStartRowIndex(), rr.getStartColIndex(), rr.getEndRowIndex(), rr.getEndColIndex()));
			}
		} catch (SheetEngineException e) {
			// Any SheetEngineException from conversion or parsing is rethrown as
			// IllegalArgumentException with the message InvalidRange, so the caller never receives
			// a partly built list.
			throw new IllegalArgumentException("InvalidRange");
		}

		return cnfRangeList;
	}

	/**
	 * Builds the full initial response string for a container. The sheet list comes from shArray,
	 * while header, style and active-sheet sections come from the container's workbook "0". Any
	 * exception makes the method return null instead of a partial string.
	 */
	public static String generateCookbookResponse(WorkbookContainer wbc, Sheet[] shArray) {
		try {
			Workbook wb = wbc.getWorkbook("0");

		String resId = wbc.getResourceId();
		// shArray[0] is read before anything is built, so an empty array throws here and the catch
		// below returns null.
		String defaultAsn = shArray[0].getAssociatedName();

		JSONObject coreResObj = new JSONObject();

		JSONObject commonAttr = new JSONObject();
		JSONObject sheetStrObj = new JSONObject();
		JSONObject resourceObj = new JSONObject();
		JSONObject sheetMeta = new JSONObject();

		JSONArray sheetlistAry = new JSONArray();

		// Each sheet entry is [index + "#", name, index, tab colour, false]. The position in
		// shArray is used as the index, not the sheet's own index.
		for (int i = 0; i < shArray.length; i++) {
			JSONArray sheet = new JSONArray();
			sheet.put(i + "#");
			sheet.put(shArray[i].getName());
			sheet.put(i);
			// Without a table style the tab colour is a single space, whereas
			// getInsertSheetResponse uses an empty string in the same slot.
			String sheetTabColor = (shArray[i].getTableStyle() != null) ? shArray[i].getTableStyle().getTabColor() : " ";
			sheet.put(sheetTabColor);
			sheet.put(false);
			sheetlistAry.put(sheet);
		}
		if(sheetlistAry.length()>0) {
			JSONObject sheetStr = new JSONObject();
			sheetStr.put(String.valueOf(76), sheetlistAry);
			resourceObj.put(String.valueOf(21), sheetStr);
			
			// Every section built from the workbook is placed into resourceObj only when the
			// builder returned a non-null, non-empty object.
			JSONObject rowHeadDef = getRowHeadDefinition(wb, new JSONObject()); // 58
			if(rowHeadDef != null && !rowHeadDef.isEmpty()) {
				resourceObj.put(String.valueOf(58), rowHeadDef);
			}

			JSONObject colHeadDef = getColumnHeadDefinition(wb, new JSONObject()); // 59
			if(colHeadDef != null && !colHeadDef.isEmpty()) {
				resourceObj.put(String.valueOf(59), colHeadDef);
			}
			
			JSONObject cellStyleDef = getCellStyleDefinition(wb, new JSONObject()); // 348
			if(cellStyleDef != null && !cellStyleDef.isEmpty()) {
				resourceObj.put(String.valueOf(348), cellStyleDef);
			}

			JSONObject activeResource = getActiveInfo(wb, new JSONObject());	// 41
			if(activeResource != null && !activeResource.isEmpty()) {
				resourceObj.put(String.valueOf(41), activeResource);
			}

			JSONObject sheetObj = new JSONObject();

			// Both header-detail builders read the workbook's first sheet (wb.getSheets()[0]). The
			// result is filed under the associated name of shArray[0], so the two agree only when
			// shArray starts with the workbook's first sheet.
			JSONObject rowHeadDet = getRowHeadDetails(wb, new JSONObject()); // 31
			JSONObject colHeadDet = getColHeadDetails(wb, new JSONObject()); // 32
			if(rowHeadDet != null && !rowHeadDet.isEmpty()) {
				sheetObj.put(String.valueOf(31), rowHeadDet);
			}
			if(colHeadDet != null && !colHeadDet.isEmpty()) {
				sheetObj.put(String.valueOf(32), colHeadDet);
			}
			sheetMeta.put(defaultAsn, sheetObj);
			resourceObj.put(String.valueOf(77), sheetMeta);
			
			commonAttr.put(resId, resourceObj);
			coreResObj.put(String.valueOf(23), commonAttr);
		}
			// The resulting shape is {23: {resourceId: {21: {76: sheetList}, 58, 59, 348, 41, 77:
			// {asn: {31, 32}}}}}.
			return coreResObj.toString();
		} catch (Exception e) {
			return null;

		}

	}
	
	/**
	 * Records the associated name of the first sheet from getSheets under key 22. The workbook's
	 * active sheet name is not consulted here, unlike getSheetMeta.
	 */
	private static JSONObject getActiveInfo(Workbook wb, JSONObject activeResource) {
		Sheet[] shArray = wb.getSheets();
		JSONObject resObJ = new JSONObject();
		resObJ.put(Integer.toString(22), shArray[0].getAssociatedName());
		return resObJ;
	}
	
	/**
	 * Lists protected sheets as [associatedName, 1 if locked for this user or their groups, else
	 * 0]. A protected sheet is included when the user holds either of the two share-level
	 * permissions, or when it is locked for them. So a share-level user sees an unlocked protected
	 * sheet as [asn, 0].
	 */
	public static JSONArray getAllProtectedSheets(Workbook workbook, UserInfo userinfo) {
		JSONArray sheetsName = new JSONArray();
		String user = userinfo.getZuid();
		UserProfile.PermissionType userPerm = userinfo.getPermissionType();
		List grpIds = userinfo.getUserGroups();

		Sheet[] sht = workbook.getSheets();
		int shtLen = sht.length;

		for (int i = 0; i < shtLen; i++) {
			// isLocked is evaluated for every sheet, including unprotected ones, because the same
			// value feeds both the inclusion test and the 1/0 flag.
			boolean isLocked = sht[i].isLocked(user, grpIds);
			if ((sht[i].isZProtected()) && ((userPerm==UserProfile.PermissionType.READ_WRITE_SAVE_SHARE)  || (userPerm==UserProfile.PermissionType.READ_WRITE_SAVE_SHARE_DELETE) || (isLocked))) {
				JSONArray shtArray = new JSONArray();
				shtArray.put(sht[i].getAssociatedName());
				shtArray.put(isLocked ? 1 : 0);
				sheetsName.put(shtArray);
			}
		}

		return sheetsName;

	}

	/**
	 * Wraps the single cell in a one-cell DataRange and asks ConditionalStyleResponse for the
	 * styles applied to it. The net.sf.json result is converted to org.json by round-tripping
	 * through its string form. The method returns null both when no style applies and when that
	 * re-parse fails.
	 */
	public static org.json.JSONArray getAppliedConditionalStyle(Sheet sheet, int rowIndex, int colIndex) {
		Set<DataRange> range = new HashSet<DataRange>();
		range.add(new DataRange(sheet.getAssociatedName(), rowIndex, colIndex, rowIndex, colIndex));
		net.sf.json.JSONArray ranges = ConditionalStyleResponse.getAppliedConditionalCellStylesToRanges(sheet, range);
		if (!ranges.isEmpty()) {
			try {
				return new org.json.JSONArray(ranges.toString());
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns one [startRow, startCol, endRow, endCol] entry per array-formula anchor cell. The
	 * end index is the start plus the span minus 1. For example, an anchor at row 2, column 3
	 * spanning 2 rows and 3 columns gives [2, 3, 3, 5]. A null or empty collection gives an empty
	 * array.
	 */
	public static JSONArray getArrayFormulasRangeList(Sheet sheet) {
		Collection<Cell> collection = sheet.getArrayFormulaCells();
		JSONArray arrayList = new JSONArray();
		if (collection == null || collection.isEmpty()) {
			return arrayList;
		}
		for (Cell cell : collection) {
			int startRow = cell.getRowIndex();
			int startCell = cell.getColumnIndex();
			int endRow = startRow + cell.getArrayRowSpan() - 1;
			int endCell = startCell + cell.getArrayColSpan() - 1;
			JSONArray jsonAry = new JSONArray();
			jsonAry.put(startRow);
			jsonAry.put(startCell);
			jsonAry.put(endRow);
			jsonAry.put(endCell);
			arrayList.put(jsonAry);
		}
		return arrayList;
	}

	/**
	 * Tests one bit of a base-bit field, counting pos from the most significant bit with the mask
	 * 1 << (base - pos - 1). It returns true when that bit is zero. With base 8 and pos 0 the mask
	 * is 128, so i = 127 gives true and i = 128 gives false.
	 */
	public static boolean getBit(int i, int base, int pos) {
		boolean isHidden = ((i) & (1 << ((base - pos) - 1))) == 0;
		return isHidden;
	}

	/**
	 * Flattens the ranges from getIntersectingCFRanges into [startRow, startCol, endRow, endCol]
	 * arrays in the same order. Duplicate intersections are kept.
	 */
	public static JSONArray getCFFaultyRanges(List<RangeWrapper> all_faulty_ranges, Sheet sheet) {
		List<DataRange> cfFaultyRanges = getIntersectingCFRanges(all_faulty_ranges, sheet);

		JSONArray jsonAry = new JSONArray();

		for (DataRange each : cfFaultyRanges) {

			JSONArray rangeAry = new JSONArray();
			rangeAry.put(each.getStartRowIndex());
			rangeAry.put(each.getStartColIndex());
			rangeAry.put(each.getEndRowIndex());
			rangeAry.put(each.getEndColIndex());
			jsonAry.put(rangeAry);
		}
		return jsonAry;
	}

	/**
	 * Builds the positional array for one cell: actual value, content or error text, localized
	 * formula, style name, an empty array, comment text, link, type name, pattern colour,
	 * format-info object, and finally the validity flag 1 or 0. A cell that is not materialised
	 * gives an empty array. Slots are appended in order, so any slot that is skipped shifts every
	 * later one.
	 */
	public static org.json.JSONArray getCellData(Workbook wb, Sheet sheet, int ri, ReadOnlyCell roc) {
		org.json.JSONArray cellJsonArray = new org.json.JSONArray();
		Cell cell = roc.getCell();
		String userEnteredVal = "";
		String actualVal = "";
		if (cell != null) {
			String errMsg = null;
			boolean isErrorCell = false;
			Cell.Type celltype = cell.getType();
			// For error cells the content is cut to start at its first '#', so "abc#REF!" becomes
			// "#REF!". Content without '#' is kept whole.
			if (celltype == Cell.Type.ERROR) {
				errMsg = cell.getContent();
				int errIndex = errMsg.indexOf("#");
				if (errIndex != -1) {
					errMsg = errMsg.substring(errIndex);
				}
				isErrorCell = true;

			} else {
				errMsg = cell.getContent();
				if (errMsg == null) {
					errMsg = "";
				}

			}
			if (cell.isFormula() || ((CellImpl) cell).isArrayCell()) { 
				userEnteredVal = cell.getLocalizedFormula(); // User Entered Formula
			} else if (cell.getType() != Cell.Type.BOOLEAN && (cell.getType() != Cell.Type.STRING)) {
				userEnteredVal = cell.getLocalizedFormula(); // User Entered Numbers
			} else {
				userEnteredVal = cell.getLocalizedFormula(); // User Entered String
			}

			Value val = cell.getValue();
			// Error cells and cells without a Value get the two-character text '' as the actual
			// value. Other values are rendered with the en-US locale, so the string does not
			// depend on the workbook locale.
			if ((isErrorCell || val == null)) {
				actualVal = "''"; // actual value
			} else {
				actualVal = val.getValueString(LocaleUtil.getLocale("en", "US"));
				if(actualVal == null) {
					actualVal = "";
				}
			}

			cellJsonArray.put(actualVal);
			
			// Non-error content is HTML-encoded through EngineUtils.encodeHTML before it is sent,
			// while error text goes out unencoded.
			if(errMsg!=null){
				if(!isErrorCell){
					errMsg = EngineUtils.encodeHTML(errMsg);
				}
				cellJsonArray.put(errMsg);// error message
				}else{
					cellJsonArray.put("''");
				}

			cellJsonArray.put(userEnteredVal != null ? userEnteredVal : ""); // user entered formula

			cellJsonArray.put(cell.getStyleName());

			// This empty array occupies slot 4, keeping the comment, link and later slots at fixed
			// positions.
			cellJsonArray.put(new org.json.JSONArray());


			// When the comment text parses as a JSON object with a "v" field, only that field is
			// sent. Text that is not valid JSON, or that lacks "v", is sent as it is, and the
			// parse error is ignored.
			String commentDisc = EngineUtils1.getComments(cell);
			try {
				if(commentDisc != null && !commentDisc.isEmpty()) {
					Object obj = new org.json.JSONObject(commentDisc);
					if( ((org.json.JSONObject)obj).has("v")) {
						commentDisc = ((org.json.JSONObject)obj).getString("v");
					}
				}
			} catch (JSONException e) {}

			cellJsonArray.put(commentDisc);

			// getCellLinksInfo returns a list whose element 1 is the boolean flag and element 0
			// the link text. An empty string stands in when there is no link.
			List hasLink = ResponseObject.getCellLinksInfo(cell);

			if ((boolean) hasLink.get(1)) {
				cellJsonArray.put((String) hasLink.get(0));
			} else {
				cellJsonArray.put("");
			}
			
			CellImpl cellImpl = (CellImpl) cell;
			// The cell's own pattern is preferred. Failing that, the pattern of the column header
			// at index ri is used.
			Pattern pttrn = cellImpl.getPattern(2);
			if (pttrn == null) {
				ReadOnlyColumnHeader roch = sheet.getReadOnlyColumnHeader(ri);
				ColumnHeader ch = roch.getColumnHeader();
				if (ch != null) {
					pttrn = ch.getPattern();
				}
			}
			
			Pattern rpttrn = pttrn;
			if(pttrn != null) {
				try {
					// The conditional pattern is chosen from the cell's current value. If that
					// evaluation throws, rpttrn keeps the unconditional pattern.
					rpttrn = pttrn.getConditionalPattern(wb, cell.getValue());
				} catch (Exception e) {
				}
			}
			
			// The type name comes from the resolved pattern unless that pattern is UNDEFINED. For
			// FLOAT, the regional type of the base pattern pttrn (not rpttrn) replaces the name
			// whenever it is not NONE. Without a usable pattern, the cell's own type name is sent.
			if ((rpttrn != null) && rpttrn.getType() != Cell.Type.UNDEFINED) {
				Cell.Type type = rpttrn.getType();
				String stype = type.toString();
				if(type == Cell.Type.FLOAT) {
					Pattern.RegionalType regionalType = pttrn.getRegionalType();
					if(regionalType != Pattern.RegionalType.NONE) {
						stype = regionalType.toString();
					}
				} 
				cellJsonArray.put(stype);
			} else if (cell.getType() == Cell.Type.ERROR || cell.getType() == Cell.Type.UNDEFINED ) {
				if(cell.getType() == Cell.Type.ERROR) {
					cellJsonArray.put(cell.getType().toString());
				} else {
					cellJsonArray.put(Cell.Type.UNDEFINED.toString());
				}
			} else {
				cellJsonArray.put(cell.getType().toString());
			}

			if (rpttrn != null) {
				cellJsonArray.put(rpttrn.getColor());
			} else {
				cellJsonArray.put("");
			}
			
	        // The format-info map is copied key by key into a JSON object. If building it throws,
	        // the object collected so far is still appended so that the validity flag keeps its
	        // slot.
	        org.json.JSONObject cellFormatJSON = new org.json.JSONObject();
	        try{
		        HashMap<String, Object> cellFormatInfo = CellUtil.getCellFormatInfoNew(wb, sheet, cell.getRowIndex(), cell.getColumnIndex());
		        if(cellFormatInfo != null && !cellFormatInfo.isEmpty()){
		        	Set<String> cellFormatSet =cellFormatInfo.keySet();
		        	for(String key : cellFormatSet){
		        		cellFormatJSON.put(key, cellFormatInfo.get(key));
		        	}
		        }
				cellJsonArray.put(cellFormatJSON);
	        }
	        catch(Exception e){
				cellJsonArray.put(cellFormatJSON);
			}
	        
	        // An exception from isContentValid leaves this last slot out, so the array is one
	        // element shorter.
	        try{
	        	cellJsonArray.put(cell.isContentValid() ? 1 : 0);
	        }	        
	        catch(Exception e){
	        }
		}
		return cellJsonArray;
	}

	/**
	 * Describes a style after resolving it through getInclusiveParentStyle. Slot 0 is the
	 * background colour, 1–5 are text colour, size, font family, weight and style, 6–7 are
	 * line-through and underline, 8 is wrap, 9 is alignment, 10 is vertical alignment and 11 is
	 * the borders. "transparent" colours become "". A null resolved style gives an empty array.
	 */
	private static JSONArray getCellStyleDefinition(Workbook wb, CellStyle cs) {
		CellStyle baseStyle = CellStyle.getInclusiveParentStyle(cs, wb);
		JSONArray cellStyleArray = new JSONArray();
		if (baseStyle != null) {
			TextStyle textstyle = baseStyle.getTextStyle();
			ParagraphStyle paraStyle = baseStyle.getParagraphStyle();
			String bgColor = baseStyle.getBackgroundColor();

			cellStyleArray.put(0, (bgColor != null && !"transparent".equals(baseStyle.getBackgroundColor())) ? baseStyle.getBackgroundColor() : "");
			if (textstyle != null) {
				cellStyleArray.put(1, !"transparent".equals(textstyle.getColor()) ? textstyle.getColor() : "");
				cellStyleArray.put(2, textstyle.getFontSize());

				String font = textstyle.getFontName();
				FontFace fontFace = wb.getFontFace(font);
				// A font name that matches a workbook FontFace is replaced by that face's family
				// name. Otherwise the raw name is kept.
				font = (fontFace != null) ? fontFace.getFontFamily() : font;
				cellStyleArray.put(3, font);
				cellStyleArray.put(4, textstyle.getFontWeight());
				cellStyleArray.put(5, textstyle.getFontStyle());

				// Slots 6, 7, 9 and 10 are written only when their value exists.
				// getCellStyleDefinitionFixer writes null into the same slots instead.
				if (textstyle.getTextLineThroughStyle() != null) {
					cellStyleArray.put(6, textstyle.getTextLineThroughStyle());
				}
				if (textstyle.getTextUnderlineStyle() != null) {
					cellStyleArray.put(7, textstyle.getTextUnderlineStyle());
				}
			}
			cellStyleArray.put(8, baseStyle.getWrapOption());
			if (paraStyle != null) {
				// Horizontal alignment is mapped from right to "end" and from left to "start". Any
				// other value, such as "center", passes through unchanged.
				String textAlign = ("right".equals(paraStyle.getTextAlign()) ? "end" : "left".equals(paraStyle.getTextAlign()) ? "start" : paraStyle.getTextAlign());
				cellStyleArray.put(9, textAlign);
			}
			if (baseStyle.getVerticalAlign() != null) {
				cellStyleArray.put(10, baseStyle.getVerticalAlign());
			}
			// A single overall border is sent as a one-element array. Otherwise the array holds
			// the four sides in the order left, right, top, bottom.
			String border = baseStyle.getBorder();
			JSONArray xAry = new JSONArray();
			if(border != null) {
				xAry.put(border);
			} else {
				xAry.put(0, baseStyle.getBorderLeft());
				xAry.put(1, baseStyle.getBorderRight());
				xAry.put(2, baseStyle.getBorderTop());
				xAry.put(3, baseStyle.getBorderBottom());
			}
			cellStyleArray.put(11, xAry);
		}
		return cellStyleArray;
	}

	/**
	 * Has the same slot layout as getCellStyleDefinition but returns an ArrayList.
	 * ArrayList.add(index, value) throws when index exceeds the current size, so every optional
	 * slot gets an explicit null to keep indexes 0–11 contiguous.
	 */
	public static List getCellStyleDefinitionFixer(Workbook wb, CellStyle cs){
		CellStyle baseStyle = CellStyle.getInclusiveParentStyle(cs, wb);
		List cellStyleArray = new ArrayList();
		if(baseStyle != null){
			TextStyle textstyle = baseStyle.getTextStyle();
			ParagraphStyle paraStyle = baseStyle.getParagraphStyle();
			String bgColor = baseStyle.getBackgroundColor();

			cellStyleArray.add(0, (bgColor != null && !"transparent".equals(baseStyle.getBackgroundColor()))? baseStyle.getBackgroundColor() : "");
			if (textstyle != null) {
				cellStyleArray.add(1, !"transparent".equals(textstyle.getColor())? textstyle.getColor() : "");
				cellStyleArray.add(2, textstyle.getFontSize());

				String font = textstyle.getFontName();
				FontFace fontFace = wb.getFontFace(font);
				font = (fontFace != null)?fontFace.getFontFamily():font;
				cellStyleArray.add(3, font);
				cellStyleArray.add(4, textstyle.getFontWeight());
				cellStyleArray.add(5, textstyle.getFontStyle());

				if(textstyle.getTextLineThroughStyle() != null){
					cellStyleArray.add(6, textstyle.getTextLineThroughStyle());
				}
				else {
					cellStyleArray.add(6, null);
				}
				if(textstyle.getTextUnderlineStyle() != null){
					cellStyleArray.add(7, textstyle.getTextUnderlineStyle());
				}
				else {
					cellStyleArray.add(7, null);
				}
			}
			else {
				// Without a text style, slots 1 through 7 are filled with null so the add at index
				// 8 below is legal.
				for (int i = 1; i <= 7; i++) {
					cellStyleArray.add(i, null);
				}
			}
			cellStyleArray.add(8, baseStyle.getWrapOption());
			if (paraStyle != null) {
				String textAlign =  ("right".equals(paraStyle.getTextAlign())? "end" : "left".equals(paraStyle.getTextAlign())? "start" : paraStyle.getTextAlign());
				cellStyleArray.add(9, textAlign);
			}
			else {
				cellStyleArray.add(9, null);
			}
			if(baseStyle.getVerticalAlign() != null){
				cellStyleArray.add(10, baseStyle.getVerticalAlign());
			}
			else {
				cellStyleArray.add(10, null);
			}
			String border = baseStyle.getBorder();
			JSONArray xAry = new JSONArray();
			if(border != null) {
				xAry.put(border);
			} else {
				xAry.put(0, baseStyle.getBorderLeft());
				xAry.put(1, baseStyle.getBorderRight());
				xAry.put(2, baseStyle.getBorderTop());
				xAry.put(3, baseStyle.getBorderBottom());
			}
			cellStyleArray.add(11, xAry);
		}
		return cellStyleArray;
	}
	
	/**
	 * Looks up one style by name in the supplied map and returns {name: definitionList} as a
	 * string, using the list-based definition builder.
	 */
	public static String getCellStylesDefinitionFixer(Workbook wb, Map<String, CellStyle> cellStyleMap, String unicyclestyle) {
		JSONObject jsonObjx = new JSONObject();
		CellStyle cellStyle = cellStyleMap.get(unicyclestyle);
		List cellStyleDefinition = getCellStyleDefinitionFixer(wb, cellStyle);
		jsonObjx.put(unicyclestyle, cellStyleDefinition);
		return jsonObjx.toString();
	}

	/**
	 * Returns {styleName: definition} for each name in the array that resolves to a workbook cell
	 * style. Unknown names are skipped, and a null or empty array gives {}.
	 */
	public static JSONObject getCellStylesDefinitionObj(Workbook workbook, JSONArray cellStyleArray) {
		JSONObject jsonObj = new JSONObject();
		boolean isValidCellStyleArray = (cellStyleArray != null) ? true : false;

		if (isValidCellStyleArray && (!cellStyleArray.isEmpty())) {
			for (int i = 0; i < cellStyleArray.length(); i++) {
				String styleCls = cellStyleArray.getString(i);
				CellStyle style = workbook.getCellStyle(styleCls);
				if (style != null) {
					JSONArray cellStyleDefinition = getCellStyleDefinition(workbook, style);
					jsonObj.put(styleCls, cellStyleDefinition);
				}
			}
		}
		return jsonObj;
	}

	/**
	 * Describes every cell style in the workbook, keyed by each style's getStyleName rather than
	 * by its map key.
	 */
	public static JSONObject getCellStylesWithDef(Workbook wb) {
		Map<String, CellStyle> cellStyleMap = (Map<String, CellStyle>) wb.getCellStyleMap();
		JSONObject jsonObj = new JSONObject();
		for (Map.Entry<String, CellStyle> entry : cellStyleMap.entrySet()) {
			CellStyle styleCls = entry.getValue();
			JSONArray CSD = getCellStyleDefinition(wb, styleCls);
			jsonObj.put(styleCls.getStyleName(), CSD);
		}
		return jsonObj;

	}

	/**
	 * Emits [startColumn, count, styleName] for each column-header run from startcolIndex up to,
	 * but excluding, min(256, endcolIndex + 1). Scanning stops at the first index without a
	 * header. The remaining span is then reported as one "default_co" run.
	 */
	public static JSONArray getColHeadDetails(Sheet sheet, int startcolIndex, int endcolIndex) {
		JSONArray jsonArray = new JSONArray();
		JSONArray colHeadDetail = new JSONArray();
		int max_col = Math.min(256, endcolIndex + 1);
		int colIndex = startcolIndex;
		while (colIndex < max_col) {
			ReadOnlyColumnHeader roch = sheet.getReadOnlyColumnHeader(colIndex);
			int colRepetdCnt = roch.getColsRepeated();

			ColumnHeader colHeader = roch.getColumnHeader();
			if (colHeader == null) {
				break;
			}

			String curColClass = colHeader.getStyleName();

			// A run that would cross the limit is clipped. With start 0 and end 9 the limit is 10,
			// so a header at column 0 repeated 1024 times is reported as [0, 10, name], and the
			// loop ends there.
			if ((colRepetdCnt != 1) && (colIndex + colRepetdCnt > max_col)) {
				colRepetdCnt = (max_col - colIndex);
			}
			colHeadDetail.put(colIndex);
			colHeadDetail.put(colRepetdCnt);
			colHeadDetail.put(curColClass);
			jsonArray.put(colHeadDetail);
			colIndex += colRepetdCnt;
			colHeadDetail = new JSONArray();
		}
		if (colIndex < max_col) {
			JSONArray jsonary = new JSONArray();
			jsonary.put(colIndex);
			jsonary.put(max_col - colIndex);
			jsonary.put("default_co");
			jsonArray.put(jsonary);
		}
		return jsonArray;
	}

	/**
	 * Maps each column style name to its width in pixels. Styles without a width get the workbook
	 * default. A "default_co" entry is always added last with that same default.
	 */
	public static JSONObject getColStyles(Workbook workbook) {
		JSONObject styleColJson = new JSONObject();
		Map<String, ColumnStyle> colStyleMap = workbook.getColumnStyleMap();
		Iterator<String> itr = colStyleMap.keySet().iterator();
		while (itr.hasNext()) {
			String styleClas = itr.next();
			ColumnStyle colStyle = colStyleMap.get(styleClas);
			if (colStyle.getColumnWidth() != null) {
				styleColJson.put(colStyle.getStyleName(), EngineUtils1.convertToPixels(colStyle.getColumnWidth(), 90));
			} else {
				styleColJson.put(colStyle.getStyleName(), workbook.getDefaultColumnWidth());
			}
		}
		styleColJson.put("default_co", workbook.getDefaultColumnWidth());

		return styleColJson;
	}

	/**
	 * Wraps getColStyles under key 76. The activeResource argument is not read.
	 */
	private static JSONObject getColumnHeadDefinition(Workbook wb, JSONObject activeResource) {
		JSONObject def = getColStyles(wb);
		JSONObject resObJ = new JSONObject();
		resObJ.put(Integer.toString(76), def);
		return resObJ;
	}
	
	/**
	 * Like getColHeadDetails, but it reports each header's default cell style name. The upper
	 * bound is inclusive and capped at 255. Repeat counts are not clipped, so the last run may
	 * reach past endcolIndex. For example, with start 0, end 4 and no headers, the result is [0,
	 * 5, "Default"].
	 */
	public static JSONArray getColumnLevelCellStyles(Sheet sheet, int startcolIndex, int endcolIndex) {
		JSONArray jsonArray = new JSONArray();
		JSONArray colHeadDetail = new JSONArray();
		int max_col = Math.min(255, endcolIndex);
		int colIndex = startcolIndex;
		while (colIndex <= max_col) {
			ReadOnlyColumnHeader roch = sheet.getReadOnlyColumnHeader(colIndex);
			int colRepetdCnt = roch.getColsRepeated();

			ColumnHeader colHeader = roch.getColumnHeader();
			if (colHeader == null) {
				break;
			}
			String curColClass = colHeader.getDefaultCellStyleName();

			colHeadDetail.put(colIndex);
			colHeadDetail.put(colRepetdCnt);
			colHeadDetail.put(curColClass);
			jsonArray.put(colHeadDetail);
			colIndex += colRepetdCnt;
			colHeadDetail = new JSONArray();
		}
		if (colIndex <= max_col) {
			JSONArray jsonary = new JSONArray();
			jsonary.put(colIndex);
			jsonary.put(max_col - colIndex + 1);
			jsonary.put("Default");
			jsonArray.put(jsonary);
		}
		return jsonArray;
	}

	/**
	 * Returns {styleName: pixelWidth} for each name that resolves to a column style, falling back
	 * to the workbook default width when the style has none. A null or empty input gives {}.
	 */
	public static JSONObject getColumnStylesDefinitionObj(Workbook workbook, JSONArray colStyleArray) {
		JSONArray jsonArray = new JSONArray();
		JSONObject colStyleJson = new JSONObject();
		boolean isValidCellStyleArray = (colStyleArray != null) ? true : false;

		if (isValidCellStyleArray && (!colStyleArray.isEmpty())) {
			for (int i = 0; i < colStyleArray.length(); i++) {
				String styleClas = colStyleArray.getString(i);
				ColumnStyle style = workbook.getColumnStyle(styleClas);

				if (style != null) {
					if (style.getColumnWidth() != null) {
						colStyleJson.put(styleClas, EngineUtils1.convertToPixels(style.getColumnWidth(), 90));
					} else {
						colStyleJson.put(styleClas, workbook.getDefaultColumnWidth());
					}
					jsonArray.put(colStyleJson);
				}
			}
		}
		return colStyleJson;
	}

	/**
	 * Returns every range of every conditional-format rule, in the order of the sheet's UID list,
	 * as [startRow, startCol, endRow, endCol]. The rule that owns each range is not included.
	 */
	public static JSONArray getConditionalFormatRangeList(Sheet sheet) {
		JSONArray arrayList = new JSONArray();
		List<Integer> cfUidList = sheet.getConditionalStyleUIDList();
		Map<Integer, ConditionalStyleObject> cfMap = sheet.getConditionalStyleMap();
		for (int cfUid : cfUidList) {
			ConditionalStyleObject conditionalStyleObject = cfMap.get(cfUid);
			List<Range> rangeList = conditionalStyleObject.getSpecialRange().getRanges();
			for (Range range : rangeList) {
				JSONArray jsonAry = new JSONArray();
				jsonAry.put(range.getStartRowIndex());
				jsonAry.put(range.getStartColIndex());
				jsonAry.put(range.getEndRowIndex());
				jsonAry.put(range.getEndColIndex());
				arrayList.put(jsonAry);
			}
		}
		return arrayList;
	}

	/**
	 * Returns one entry per range of each data-validation rule: [startRow, startCol, endRow,
	 * endCol, msgType, title, help]. List validations that are displayed append "LIST", an
	 * isExpression flag, the list source and an isSorted flag. A null or empty map gives an empty
	 * array.
	 */
	public static JSONArray getDataValidationRangeList(Sheet sheet) {
		JSONArray arrayList = new JSONArray();

		Map<ContentValidation, List<Range>> contentValidationRangeMap = sheet.getContentValidationRangeMap();

		if (contentValidationRangeMap == null || contentValidationRangeMap.isEmpty()) {
			return arrayList;
		}

		Collection rangeCollection = contentValidationRangeMap.values();

		for (ContentValidation contentValidation : contentValidationRangeMap.keySet()) {
			List<Range> rangeList = contentValidationRangeMap.get(contentValidation);

			String msgType = "";
			String title = "";
			String msgHelp = "";

			DVErrorMessage contentValidationErrorMsg = contentValidation.getErrorMessage();

			DVHelpMessage contentValidationHelpMsg = contentValidation.getHelpMessage();

			// Help text is sent only when the help message is set to display. Otherwise it stays
			// "".
			if ((contentValidationHelpMsg != null) && (contentValidationHelpMsg.isDisplay())) {
				msgHelp = contentValidationHelpMsg.getContent();
			}

			// ERROR and STOP messages map to "INTERRUPT" and every other type maps to "WARN". The
			// title slot carries the error message content. When no error message is displayed,
			// both stay "".
			if ((contentValidationErrorMsg != null) && (contentValidationErrorMsg.isDisplay())) {
				ErrorCode.MsgType msgErrType = contentValidationErrorMsg.getMessageType();
				if ((ErrorCode.MsgType.ERROR == msgErrType) || (ErrorCode.MsgType.STOP == msgErrType)) {
					msgType = "INTERRUPT";
				} else {
					msgType = "WARN";
				}

				title = contentValidationErrorMsg.getContent();
			}

			// The top-left of the rule's first range is the anchor used to resolve relative
			// references in the list source, and it is reused for every range of the rule. An
			// empty range list falls back to 0, 0.
			int startRowIndex = rangeList.isEmpty() ? 0 : rangeList.get(0).getStartRowIndex();
			int startColIndex = rangeList.isEmpty() ? 0 : rangeList.get(0).getStartColIndex();

			for (Range range : rangeList) {
				JSONArray jsonAry = new JSONArray();
				jsonAry.put(range.getStartRowIndex());
				jsonAry.put(range.getStartColIndex());
				jsonAry.put(range.getEndRowIndex());
				jsonAry.put(range.getEndColIndex());
				jsonAry.put(msgType);
				jsonAry.put(title);
				jsonAry.put(msgHelp);

				if ((contentValidation.getConditionType() == ConditionalFormatOperator.ConditionType.LIST) && (contentValidation.getDisplayList() != ContentValidation.LIST_DISPLAY_TYPE.NO)) {
					// Condition type
					jsonAry.put(contentValidation.getConditionType().name());
					boolean isExpression = (contentValidation.getValueList().get(0) instanceof Expression);

					jsonAry.put(isExpression);
					if (isExpression) {
						// The source text is first looked up as a named expression. If none
						// exists, it is parsed as an A1 expression anchored at 0, 0.
						String listRange = contentValidation.getValue(sheet.getWorkbook(), startRowIndex, startColIndex, ";", true);
						Workbook wb = sheet.getWorkbook();
						Expression namedExp = wb.getNamedExpression(listRange);
						if (namedExp == null) {
							namedExp = new ExpressionImpl(sheet.getWorkbook(), listRange, 0, 0, true, CellReference.ReferenceMode.A1);
						}
						Range rng = null;
						try {
							Node nodeList = namedExp.getNode();
							// A range node or a single-reference node yields a Range, and the
							// source text minus any leading '=' is then appended. A function node
							// appends the raw text at once. Evaluation errors are swallowed, so an
							// unresolved source adds no slot.
							if (nodeList instanceof ASTRangeNode) {
								rng = CellUtil.getRange((ASTRangeNode) nodeList, sheet, startRowIndex, startColIndex);

							} else if (nodeList instanceof ASTVarNode)
							{

								ASTVarNode varNode = (ASTVarNode) nodeList;
								CellReference startRef = CellUtil.getCellRefFromVarNode(varNode, sheet, startRowIndex, startColIndex);
								CellReference endRef = startRef;
								rng = new Range(startRef.getCell().getRow().getSheet(), startRef, endRef);
							} else if (nodeList instanceof ASTFunNode) {
								jsonAry.put(listRange);
							}

						} catch (EvaluationException e) {
						}
						if ((rng != null)) {
							if (listRange.startsWith("=")) {
								listRange = listRange.substring(1, listRange.length());
							}
							jsonAry.put(listRange); // IF valid list range is given
						}
					} else {
						String listValue = contentValidation.getValue(sheet.getWorkbook());
						// A literal list has its outer quote characters stripped and is split on
						// the quoted separator. For example, "a";"b";"c" becomes a";"b";"c and
						// then [a, b, c].
						listValue = listValue.substring(1, listValue.length() - 1);
						String collst[] = listValue.split("\";\"");
						ArrayList list = new ArrayList();
						for (String val : collst) {
							list.add(val);
						}
						jsonAry.put(new JSONArray(list));
					}
					boolean isSorted = (contentValidation.getDisplayList() == ContentValidation.LIST_DISPLAY_TYPE.SORT_ASCENDING);
					jsonAry.put(isSorted);
				}
				arrayList.put(jsonAry);
			}
		}
		return arrayList;
	}

	public static JSONObject getDocumentMeta() {
		
		return null;

	}

	/**
	 * Reports runs of consecutive rows inside the filter range that are hidden by filtering
	 * ("filter" visibility) and share one style name, as [startRow, count, styleName]. Rows are
	 * tested one index at a time, not by repeat runs. A null filterRange gives an empty array.
	 */
	public static JSONArray getFilteredRow(Sheet sheet, FilterRange filterRange) {
		JSONArray filterRowList = new JSONArray();
		if (filterRange == null) {
			return filterRowList;
		}

		Range range = filterRange.getRange();
		int startRowIndex = range.getStartRowIndex();
		int endRowIndex = range.getEndRowIndex();
		while (startRowIndex <= endRowIndex) {

			if (isFilteredRow(sheet, startRowIndex)) {

				Row row = sheet.getReadOnlyRow(startRowIndex).getRow();

				if (row == null) {
					return filterRowList;
				}

				String css = row.getStyleName();

				JSONArray orgRow = new JSONArray();
				int si = startRowIndex;
				startRowIndex++;
				int endi = 1;

				// The run extends while the next row is still filtered and has the same style
				// name.
				while ((startRowIndex <= endRowIndex) && isFilteredRow(sheet, startRowIndex)) {

					Row curRow = sheet.getReadOnlyRow(startRowIndex).getRow();

					if ((curRow != null) && (curRow.getStyleName().equals(css))) {
						startRowIndex++;
						endi++;
						continue;
					}
					break;
				}

				orgRow.put(si);
				orgRow.put(endi);
				orgRow.put(css);
				filterRowList.put(orgRow);
				// Stepping back one row cancels the outer increment, so the row that ended the run
				// is tested again. For example, filtered rows 5 and 6 with style ro1 followed by
				// filtered row 7 with style ro2 give [5, 2, ro1] and then [7, 1, ro2].
				startRowIndex--;
			}
			startRowIndex++;
		}

		return filterRowList;
	}

	/**
	 * Same run detection as getFilteredRow, but it returns nested Lists. filterRange must not be
	 * null, because getRange is called on it unconditionally.
	 */
	public static List getFilteredRows(Sheet sheet, FilterRange filterRange) {
		List ls = new ArrayList();
		Range range = filterRange.getRange();
		int startRowIndex = range.getStartRowIndex();
		int endRowIndex = range.getEndRowIndex();
		while (startRowIndex <= endRowIndex) {

			if (isFilteredRow(sheet, startRowIndex)) {

				Row row = sheet.getReadOnlyRow(startRowIndex).getRow();

				if (row == null) {
					return ls;
				}

				String css = row.getStyleName();

				List orgRow = new ArrayList();
				int si = startRowIndex;
				startRowIndex++;
				int endi = 1;

				while ((startRowIndex <= endRowIndex) && isFilteredRow(sheet, startRowIndex)) {
					Row curRow = sheet.getReadOnlyRow(startRowIndex).getRow();
					if ((curRow != null) && (curRow.getStyleName().equals(css))) {
						startRowIndex++;
						endi++;
						continue;
					}
					break;
				}
				orgRow.add(si);
				orgRow.add(endi);
				orgRow.add(css);
				
				ls.add(orgRow);
				startRowIndex--;
			}
			startRowIndex++;
		}

		return ls;
	}

	/**
	 * Packs the associated sheet name under key 35, the row list under 39 and the column list
	 * under 37.
	 */
	public static JSONObject getFocusRange(String fasn, JSONArray rowlist, JSONArray columnList) {
		JSONObject result = new JSONObject();
		result.put(Integer.toString(35), fasn);
		result.put(Integer.toString(39), rowlist);
		result.put(Integer.toString(37), columnList);
		return result;
	}

	public static JSONObject getFreezeResponse(String ASN, int startRow, int startColumn) {
		JSONObject result = new JSONObject();
		result.put("asn", ASN);
		result.put("sr", startRow);
		result.put("sc", startColumn);
		return result;
	}

	/**
	 * Places the array under 44 inside key 45 for rows or key 46 for columns, next to the
	 * associated sheet name under 35.
	 */
	public static JSONObject getHeadersDataStructure(String asn, JSONArray array, boolean isRow) {
		JSONObject dataStructure = new JSONObject();

		int commandID = isRow ? 45 : 46;

		JSONObject data = new JSONObject();
		data.put(Integer.toString(44), array);

		dataStructure.put(Integer.toString(35), asn);
		dataStructure.put(Integer.toString(commandID), data);

		return dataStructure;
	}

	/**
	 * Lists column-header runs with "collapse" visibility as [column index of the header's column,
	 * repeat count]. The inclusive end is capped at 255. The loop steps by repeat count, and
	 * counts are not clipped to endCol.
	 */
	public static JSONArray getHiddenColumns(Sheet sheet, int startCol, int endCol) {
		JSONArray hiddenColumns = new JSONArray();
		endCol = Math.min(endCol, 255);

		JSONArray hiddenCols = new JSONArray();
		for (int colIndex = startCol; colIndex <= endCol;) {
			ReadOnlyColumnHeader roch = sheet.getReadOnlyColumnHeader(colIndex);
			ColumnHeader ch = roch.getColumnHeader();
			int colRepetdCnt = roch.getColsRepeated();
			if (ch != null && "collapse".equals(ch.getVisibility())) {
				hiddenCols.put(0, ch.getColumn().getColumnIndex());
				hiddenCols.put(1, colRepetdCnt);
				hiddenColumns.put(hiddenCols);
				hiddenCols = new JSONArray();
			}
			colIndex += colRepetdCnt;
		}

		return hiddenColumns;
	}

	/**
	 * Like getHiddenColumns, but without the 255 cap, and each run's count is clipped to the
	 * range. For example, colIndex 3 with 10 repeats and endCol 5 is reported with count 3.
	 */
	public static JSONArray getHiddenColumnsWithinRange(Sheet sheet, int startCol, int endCol) {
		JSONArray hiddenColumns = new JSONArray();

		JSONArray hiddenCols = new JSONArray();
		for (int colIndex = startCol; colIndex <= endCol;) {
			ReadOnlyColumnHeader roch = sheet.getReadOnlyColumnHeader(colIndex);

			ColumnHeader ch = roch.getColumnHeader();
			int colRepetdCnt = roch.getColsRepeated();

			if ((colIndex + colRepetdCnt) > endCol) {
				colRepetdCnt = (endCol - colIndex + 1);
			}
			if (ch != null && "collapse".equals(ch.getVisibility())) {
				hiddenCols.put(0, ch.getColumn().getColumnIndex());
				hiddenCols.put(1, colRepetdCnt);
				hiddenColumns.put(hiddenCols);
				hiddenCols = new JSONArray();
			}
			colIndex += colRepetdCnt;
		}
		return hiddenColumns;
	}

	/**
	 * Pairs the associated sheet name under key 35 with the array under 44.
	 */
	public static JSONObject getHiddenDataStructure(String asn, JSONArray array) {
		JSONObject dataStructure = new JSONObject();

		dataStructure.put(Integer.toString(35), asn);
		dataStructure.put(Integer.toString(44), array);

		return dataStructure;
	}

	/**
	 * Lists row runs with "collapse" visibility as [rowIndex, repeat count]. The inclusive end is
	 * capped at 65535, and counts are not clipped to endRow. Rows hidden by a filter are not
	 * "collapse" and so are not listed.
	 */
	public static JSONArray getHiddenRows(Sheet sheet, int startRow, int endRow) {
		JSONArray hiddenRows = new JSONArray();
		endRow = Math.min(endRow, 65535);

		JSONArray hiddenRow = new JSONArray();
		for (int rowIndex = startRow; rowIndex <= endRow;) {
			ReadOnlyRow ror = sheet.getReadOnlyRow(rowIndex);
			Row r = ror.getRow();
			int rowRepeatCount = ror.getRowsRepeated();
			if ((r != null) && "collapse".equals(r.getVisibility())) {
				hiddenRow.put(0, ror.getRowIndex());
				hiddenRow.put(1, rowRepeatCount);
				hiddenRows.put(hiddenRow);
				hiddenRow = new JSONArray();
			}
			rowIndex += rowRepeatCount;
		}
		return hiddenRows;
	}

	/**
	 * Like getHiddenRows, but without the 65535 cap, and each count is clipped to the range: row
	 * 10 with 100 repeats and endRow 14 gives count 5.
	 */
	public static JSONArray getHiddenRowsWithingRange(Sheet sheet, int startRow, int endRow) {
		JSONArray hiddenRows = new JSONArray();

		JSONArray hiddenRow = new JSONArray();
		for (int rowIndex = startRow; rowIndex <= endRow;) {
			ReadOnlyRow ror = sheet.getReadOnlyRow(rowIndex);
			Row row = ror.getRow();
			int rowRepeatCount = ror.getRowsRepeated();
			if ((rowIndex + rowRepeatCount) > endRow) {
				rowRepeatCount = (endRow - rowIndex + 1);
			}
			if ((row != null) && "collapse".equals(row.getVisibility())) {
				hiddenRow.put(0, ror.getRowIndex());
				hiddenRow.put(1, rowRepeatCount);
				hiddenRows.put(hiddenRow);
				hiddenRow = new JSONArray();
			}
			rowIndex += rowRepeatCount;
		}
		return hiddenRows;
	}

	/**
	 * Re-parses the element at index from its string form into a JSONArray. The element may be a
	 * nested array or text holding one.
	 */
	public static JSONArray getInnerArray(JSONArray local_fmerging, int index) {
		JSONArray merge_cell_ary = new JSONArray();
		Object obj = local_fmerging.get(index);
		merge_cell_ary = new JSONArray(obj.toString());
		return merge_cell_ary;
	}
	
	/**
	 * Builds the response string for one inserted sheet: [associatedName, name, sheetIndex, tab
	 * colour or "", hidden] under key 48, then 21, the resource id and 23.
	 */
	public static String getInsertSheetResponse(String resourceId, Sheet sheet) {
		JSONObject rtObj = new JSONObject();
		JSONObject actRes = new JSONObject();
		JSONObject resObB = new JSONObject();
		JSONObject resObJ = new JSONObject();
		JSONArray sheetListArray = new JSONArray();
		JSONArray jsonAry = new JSONArray();
		jsonAry.put(sheet.getAssociatedName()); 
		jsonAry.put(sheet.getName()); 
		jsonAry.put(sheet.getSheetIndex());
		String sheetTabColor = (sheet.getTableStyle() != null) ? sheet.getTableStyle().getTabColor() : "";
		jsonAry.put(sheetTabColor);
		jsonAry.put(sheet.isHidden()); 
		sheetListArray.put(jsonAry);
		resObB.put(String.valueOf(48), sheetListArray);
		rtObj.put(String.valueOf(21), resObB);
		actRes.put(String.valueOf(resourceId), rtObj);
		resObJ.put(String.valueOf(23), actRes);
		return resObJ.toString(); 
	}

	/**
	 * Collects the parts of modified ranges that touch conditional-format ranges. A DELETE
	 * operation passes its whole range through unchanged. Any other operation contributes its
	 * intersection with each range of each rule, with rules visited from the end of the UID list
	 * backwards. Overlapping rules can produce duplicate intersections.
	 */
	public static List<DataRange> getIntersectingCFRanges(List<RangeWrapper> modifiedRangeList, Sheet sheet) {
		List<DataRange> faultyRanges = new ArrayList<DataRange>();
		List<Integer> cfUidList = sheet.getConditionalStyleUIDList();
		Map<Integer, ConditionalStyleObject> cfMap = sheet.getConditionalStyleMap();
		for (RangeWrapper range : modifiedRangeList) {
			if(range.getOperationType() == CommandConstants.OperationType.DELETE) {
				faultyRanges.add( new DataRange(range.getSheetName(), range.getstartRow(), range.getstartCol(),range.getEndRow(), range.getEndCol()));
				continue;
			}
			for (int i = cfUidList.size() -1; i>=0; i--) {
				int cfUid = cfUidList.get(i);

				ConditionalStyleObject conditionalStyleObject = cfMap.get(cfUid);
				List<Range> rangeList = conditionalStyleObject.getSpecialRange().getRanges();
				for (Range rangeobj : rangeList) {
					DataRange intersection = RangeUtil.intersection(new DataRange(range.getSheetName(), range.getstartRow(), range.getstartCol(), range.getEndRow(),
							range.getEndCol()), rangeobj.toDataRange());
					if (intersection != null) {
						faultyRanges.add(intersection);
					}
				}
			}
		}
		return faultyRanges;
	}

	/**
	 * Any permission other than READ allows commenting.
	 */
	private static boolean getIsDocumentCommentable(UserProfile.PermissionType documentType) {
		boolean IS_COMMENTABLE = UserProfile.PermissionType.READ != documentType;
		return IS_COMMENTABLE;
	}

	/**
	 * Editing needs a permission that is neither READ nor READ_COMMENT.
	 */
	private static boolean getIsDocumentEditable(UserProfile.PermissionType documentType) {
		boolean IS_EDITABLE = UserProfile.PermissionType.READ != documentType && UserProfile.PermissionType.READ_COMMENT != documentType;
		return IS_EDITABLE;
	}

	/**
	 * Sharing needs one of the two share-level permissions.
	 */
	private static boolean getIsDocumentSharable(UserProfile.PermissionType permissionType) {
		boolean IS_SHARABLE = (UserProfile.PermissionType.READ_WRITE_SAVE_SHARE == permissionType) || (UserProfile.PermissionType.READ_WRITE_SAVE_SHARE_DELETE == permissionType);
		return IS_SHARABLE;
	}

	public static void getLocaleMeta(JSONObject resultJson) {
	}

	public static void getLockedInfo(JSONObject resultJson) {
	}

	/**
	 * Scans the clamped block for merged cells and returns a map with two arrays. "mergeCellAry"
	 * holds merges spanning several rows and single-row merges that stand alone. "mergeAcrossAry"
	 * holds stacks of identical single-row merges on consecutive rows, combined into one
	 * rectangle. Exceptions are swallowed, so a failure returns whatever was gathered so far.
	 */
	public static Map getMergeCellsList(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
		Map ret = new HashMap();
		JSONArray mergeAry = new JSONArray();
		JSONArray massMergeAry = new JSONArray();

		try {
			JSONArray tempAry = new JSONArray();
			int rowCount = sheet.getRowNum();
			int colCount = sheet.getColNum();

			endRowIndex = Math.min(endRowIndex, rowCount);
			Math.min(endRowIndex, 65535);
			endColIndex = Math.min(endColIndex, colCount);
			endColIndex = Math.min(endColIndex, 255);
			
			// Each column offset keeps one pending single-row merge as [startRow, startCol,
			// endRow, endCol], and the matching BitSet bit marks that a pending entry exists.
			int merge_end_cols[][] = new int[endColIndex - startColIndex + 1][4];
			BitSet prev_filled = new BitSet(endColIndex - startColIndex + 1);

			for (int ri = startRowIndex; ri <= endRowIndex;) {
				int rop = sheet.getReadOnlyRow(ri).getRowsRepeated();
				for (int ci = startColIndex; ci <= endColIndex;) {
					ReadOnlyCell roc = sheet.getReadOnlyCell(ri, ci);
					int cur_rop = roc.getColsRepeated();
					Cell cell = roc.getCell();

					if (cell != null) {
						int rowSpan = sheet.getMergeCellSpans(cell)[0];
						int colSpan = sheet.getMergeCellSpans(cell)[1];
						// The column step is widened to the merge width, so cells covered by a
						// merge are not visited.
						cur_rop = Math.max(cur_rop, colSpan);
						if (rowSpan > 1) {
							tempAry.put(0, cell.getRowIndex());
							tempAry.put(1, cell.getColumnIndex());
							tempAry.put(2, cell.getRowIndex() + sheet.getMergeCellSpans(cell)[0] - 1);
							tempAry.put(3, cell.getColumnIndex() + sheet.getMergeCellSpans(cell)[1] - 1);
							mergeAry.put(tempAry);

						} else if (colSpan > 1) {
							int pos = ci - startColIndex;
							if (prev_filled.get(pos) == false) {
								prev_filled.set(pos);

								merge_end_cols[pos][0] = cell.getRowIndex();
								merge_end_cols[pos][1] = cell.getColumnIndex();
								merge_end_cols[pos][2] = cell.getRowIndex() + sheet.getMergeCellSpans(cell)[0] - 1;
								merge_end_cols[pos][3] = cell.getColumnIndex() + sheet.getMergeCellSpans(cell)[1] - 1;
							}
							else if (merge_end_cols[pos][2] + 1 == cell.getRowIndex() && merge_end_cols[pos][1] == cell.getColumnIndex() && merge_end_cols[pos][3] == cell.getColumnIndex() + sheet.getMergeCellSpans(cell)[1] - 1) {
								merge_end_cols[pos][2]++;
							} else {
								// A merge of a different shape flushes the pending entry: it goes
								// to mergeCellAry when it covers one row and to mergeAcrossAry
								// otherwise. The new merge then becomes the pending one.
								tempAry.put(0, merge_end_cols[pos][0]);
								tempAry.put(1, merge_end_cols[pos][1]);
								tempAry.put(2, merge_end_cols[pos][2]);
								tempAry.put(3, merge_end_cols[pos][3]);

								if (merge_end_cols[pos][2] == merge_end_cols[pos][0]) {
									mergeAry.put(tempAry);
								}
								else {
									massMergeAry.put(tempAry);
								}
								merge_end_cols[pos][0] = cell.getRowIndex();
								merge_end_cols[pos][1] = cell.getColumnIndex();
								merge_end_cols[pos][2] = cell.getRowIndex() + sheet.getMergeCellSpans(cell)[0] - 1;
								merge_end_cols[pos][3] = cell.getColumnIndex() + sheet.getMergeCellSpans(cell)[1] - 1;
							}
						}
					}
					ci += cur_rop;
					// A fresh array is needed after each cell because the indexed puts above would
					// otherwise overwrite an array already stored in a result.
					tempAry = new JSONArray();
				}
				ri += rop;
			}

			// Pending entries left after the scan are flushed by the same rule. The A1:C3 stack
			// from the earlier example ends up in mergeAcrossAry as [0, 0, 2, 2].
			for (int ci = startColIndex; ci <= endColIndex; ci++) {
				int pos = ci - startColIndex;
				if (prev_filled.get(pos) == true) {
					tempAry = new JSONArray();
					tempAry.put(0, merge_end_cols[pos][0]);
					tempAry.put(1, merge_end_cols[pos][1]);
					tempAry.put(2, merge_end_cols[pos][2]);
					tempAry.put(3, merge_end_cols[pos][3]);
					
					if (merge_end_cols[pos][2] == merge_end_cols[pos][0]) {
						mergeAry.put(tempAry);
					}
					 else {
						massMergeAry.put(tempAry);
					}
				}
			}
		} catch (Exception ignore) {
		}
		ret.put("mergeCellAry", mergeAry);
		ret.put("mergeAcrossAry", massMergeAry);
		return ret;
	} 
	
	/**
	 * Returns the parent of the merge that covers the given cell. The scan returns null as soon as
	 * it reaches an entry whose parent is the given cell itself, and also returns null when no
	 * merge covers the cell.
	 */
	public static Cell getMergeParentCellIfCovered(Sheet sheet, int rowIndex, int colIndex) {
		Set<Map.Entry<Cell, Range>> entrySet = sheet.getMergeCellDetails().entrySet();
		for (Map.Entry<Cell, Range> entry : entrySet) {
			Cell parentCell = entry.getKey();
			Range range = entry.getValue();
			if(rowIndex == parentCell.getRowIndex() && colIndex == parentCell.getColumnIndex()){
				return null;
			}
			if(range.isMember(sheet, rowIndex, colIndex)){
				return parentCell;
			}
		}
		return null;
	}

	/**
	 * Returns [name, position, JSON form of the expression] for each named expression. The
	 * position counts from 0 in list order. Any exception discards all the work and returns null.
	 */
	public static JSONArray getNameRangeDetails(Workbook workBook) {
		List<NamedExpression> namedExpList = workBook.getNamedExpressions();
		JSONArray resultAry = new JSONArray();		
		if (namedExpList.size() > 0) {
			int i = 0;
			Iterator<NamedExpression> iter = namedExpList.iterator();
			while (iter.hasNext()) {
				try {
					NamedExpression namedExpression = iter.next();					
					JSONArray jsonary = new JSONArray();
					jsonary.put(namedExpression.getName());
					jsonary.put(i++); 
					JSONObject namedExpObj;
					namedExpObj = new JSONObject(new ZSJSONizerVisitor(workBook.getFunctionLocale(), workBook).toJson(namedExpression).toString());
					jsonary.put(namedExpObj);
					resultAry.put(jsonary);
				}
				catch (Exception ex){
					return null;
				}
			}
		}
		return resultAry;
	}
	
	/**
	 * Always sets "a", "n" and "pos". For action 139 only "cnt" is added. For other actions "v"
	 * and "is_r" are added, and the range bounds with both sheet names are added only when aSName
	 * is not null.
	 */
	public static JSONObject getNamedExpJson(int actionID, String namedEXPName, String namedExpVal, Boolean isRange,int nameIndex, Integer histCount, String aSName, String aSAS, Integer sRow, Integer sCol, Integer eRow, Integer eCol) {
		JSONObject namedEXP = new JSONObject();
		namedEXP.put("a", actionID);
		namedEXP.put("n", namedEXPName);
		namedEXP.put("pos", nameIndex);
		if(actionID != 139) {
			namedEXP.put("v", namedExpVal);
			namedEXP.put("is_r", isRange);
			if(aSName != null) {
				namedEXP.put("sr", sRow);
				namedEXP.put("sc", sCol);
				namedEXP.put("er", eRow);
				namedEXP.put("ec", eCol);
				namedEXP.put("sn", aSName);
				namedEXP.put("asn", aSAS);
			}
		} else {
			namedEXP.put("cnt", histCount);
		}
		return namedEXP;
	}

	/**
	 * Finds the next column after mincIndx whose bit is clear in a bitmap of 8-bit values. Each
	 * array element covers 8 columns starting at hiddenColIndex plus 8 times its position. An
	 * index past endIndex is returned unchanged. If the bitmap has no later clear bit, the result
	 * is endIndex + 1.
	 */
	public static int getNextNonHiddenCol(int mincIndx, int hiddenColIndex, JSONArray hiddenCols, int endIndex) {
		if(mincIndx > endIndex) {
			return mincIndx;
		} else {
			mincIndx++;
		}
		// Integer division already truncates, so quo is (mincIndx - hiddenColIndex) / 8, while rem
		// is taken from mincIndx itself. For example, mincIndx 3 becomes 4, giving quo 0 and rem
		// 4. With hiddenCols [248], bit 4 is set and bit 5 is clear, so the method returns 5.
		int quo = Math.round(((mincIndx-hiddenColIndex))/8);
		int rem = mincIndx%8;
		if(rem == 8) {
			quo++;
			rem = 0;
		}
		if(hiddenCols.length() != quo) {
			do {
				if(getBit(hiddenCols.getInt(quo), 8, rem)) {
					return (8*quo) + hiddenColIndex + rem;
				}
				rem++;
				// After bit 7 the scan moves to bit 0 of the next element. It stops when quo
				// reaches the array length.
				if(rem == 8) {
					quo++;
					rem = 0;
				}
			} while(hiddenCols.length() != quo);
		}
		return endIndex+1;
		
	}

	/**
	 * Row counterpart of getNextNonHiddenCol, with the same bitmap layout, the same start after
	 * minrowIndx and the same endIndex + 1 result when no clear bit is found.
	 */
	public static int getNextNonHiddenRow(int minrowIndx, int hiddenRowIndex, JSONArray hiddenRows, int endIndex) {
		if(minrowIndx > endIndex) {
			return minrowIndx;
		} else {
			minrowIndx++;
		}
		int quo = Math.round(((minrowIndx-hiddenRowIndex))/8);
		int rem = minrowIndx%8;
		if(rem == 8) {
			quo++;
			rem = 0;
		}
		if(hiddenRows.length() != quo) {
			do {
				if(getBit(hiddenRows.getInt(quo), 8, rem)) {
					return (8*quo) + hiddenRowIndex + rem;
				}
				rem++;
				if(rem == 8) {
					quo++;
					rem = 0;
				}
			} while(hiddenRows.length() != quo);
		}
		return endIndex+1;
	}

	/**
	 * Describes a pivot table for the client. The target and source ranges go under keys 108 and
	 * 107, and the field placement goes into "pf", "rf", "cf", "df" and "fn", with sort and filter
	 * details, buttons, theme and total flags alongside. A null table gives {}. An exception is
	 * logged and leaves only the keys already written.
	 */
	public static JSONObject getPivotRanges(PivotTable pivotTable) {
		JSONObject pivotInfo = new JSONObject();
		if (pivotTable != null) {
			Range targetRange = null, sourceRange = null;

			try {
				targetRange = pivotTable.getTargetCellRange();
				sourceRange = pivotTable.getSourceCellRange();
				JSONArray targetRangeAry = new JSONArray();
				targetRangeAry.put(targetRange.getSheet().getAssociatedName());
				targetRangeAry.put(targetRange.getStartRowIndex());
				targetRangeAry.put(targetRange.getStartColIndex());
				targetRangeAry.put(targetRange.getEndRowIndex());
				targetRangeAry.put(targetRange.getEndColIndex());
				pivotInfo.put(Integer.toString(108), targetRangeAry);
				JSONArray sourceRangeAry = new JSONArray();
				sourceRangeAry.put(sourceRange.getSheet().getAssociatedName());
				sourceRangeAry.put(sourceRange.getStartRowIndex());
				sourceRangeAry.put(sourceRange.getStartColIndex());
				sourceRangeAry.put(sourceRange.getEndRowIndex());
				sourceRangeAry.put(sourceRange.getEndColIndex());
				pivotInfo.put(Integer.toString(107), sourceRangeAry);
				List<PivotField> fieldList = pivotTable.getPivotFields();
				JSONArray pageAry = new JSONArray();
				JSONArray rowAry = new JSONArray();
				JSONArray colAry = new JSONArray();
				JSONArray filterAry = new JSONArray();
				JSONArray sortAry = new JSONArray();
				JSONArray focusFuncAry = new JSONArray();
				JSONArray focusIndexAry = new JSONArray();
				boolean is_src = false;
				// Each entry describes one source column, with an encoded "content" header and a
				// "colIndex". Fields are matched to columns by the decoded header text.
				JSONArray pivotFields = ActionUtil.getPivotFields(sourceRange.getSheet(), sourceRange.getStartRowIndex(), sourceRange.getStartColIndex(), sourceRange.getEndRowIndex(), sourceRange.getEndColIndex());
				boolean needfixer = false;

				for (PivotField field : fieldList) {
					String datafield = field.getSourceFieldName();
					if (datafield.equals("")) {
						continue;
					}
					int colIndex = -1;
					// For fields not flagged as data-layout, a name that matches no source column
					// gives -2. Such a field is left out of every array and raises "is_src". A
					// data-layout field keeps -1.
					if (!Boolean.valueOf(field.getIsDataLayoutField())) {
						JSONObject resObj = new JSONObject();
						for (int i = 0; i < pivotFields.length(); i++) {
							resObj = pivotFields.getJSONObject(i);
							if (Utility.getDecodedString(resObj.getString("content")).equals(datafield)) {
								colIndex = resObj.getInt("colIndex");
								break;
							}
						}
						if (colIndex == -1) {
							colIndex = -2;
						}
						
						// After the break, resObj still refers to the matched entry, so the
						// hierarchy "gr" is written into the "af" output.
						if(colIndex != -2 && field.getUsedHierarchy() > -1) {
							resObj.put("gr", field.getUsedHierarchy());
						}
					}
					if (colIndex != -2) {
						// idx is the field's position within its orientation array before the
						// append. For DATA fields, the lower-cased function name is mapped to a
						// view type: the reference type lower-cased with '_' turned into '-', or
						// "none".
						int idx = 0;
						PivotField.Orientation orientation = field.getOrientation();
						if (orientation == PivotField.Orientation.PAGE) {
							idx = pageAry.length();
							pageAry.put(colIndex);
						} else if (orientation == PivotField.Orientation.ROW) {
							idx = rowAry.length();
							rowAry.put(colIndex);
						} else if (orientation == PivotField.Orientation.COLUMN) {
							idx = colAry.length();
							colAry.put(colIndex);
						} else if (orientation == PivotField.Orientation.DATA) {
							idx = 0;
							String viewType = "none";
							if(field.getPivotFieldReference() != null) {
								viewType = field.getPivotFieldReference().getType().toString().toLowerCase().replace("_","-");
							}
							JSONObject functionObj = new JSONObject();
							functionObj.set(field.getFunction().toString().toLowerCase(), viewType);
							focusFuncAry.put(functionObj);
							focusIndexAry.put(colIndex);
						}

						if (field.getIsDataLayoutField() == null) {
							String sortMode = field.getPivotLevel().getPivotSortInfo().getSortMode().toString();
							// Manual sorts, DATA fields and PAGE fields add no sort entry. A
							// DATA-mode sort whose data-field index is still -1 is marked for
							// resolution after the loop, because it needs the complete "df" list.
							if ((sortMode.equalsIgnoreCase(PivotSortInfo.SortMode.MANUAL.toString())) || (orientation == PivotField.Orientation.DATA) || (orientation == PivotField.Orientation.PAGE)) {
							} else {
								int dataFieldIndex = field.getPivotLevel().getPivotSortInfo().getDataFieldIndex();
								boolean order = field.getPivotLevel().getPivotSortInfo().getOrder().equals(PivotSortInfo.Order.ASCENDING);
								JSONObject sortObj = new JSONObject();
								if (sortMode.equalsIgnoreCase(PivotSortInfo.SortMode.DATA.toString()) && (dataFieldIndex == -1)) {
									sortObj.put("isFieldIndexNeed", true);
									needfixer = true;
									String sortDataField = field.getPivotLevel().getPivotSortInfo().getDatafield();
									if (sortDataField == null) {
										sortDataField = "";
									}
									sortObj.put("Datafield", sortDataField);
								} else {
									sortObj.put("isFieldIndexNeed", false);
								}
								sortObj.put("hidx", idx);
								sortObj.put("as", order);
								sortObj.put("pft", orientation.toString().toLowerCase());
								sortObj.put("pdfi", dataFieldIndex);
								sortAry.put(sortObj);
							}
							// A filter entry [hidx, pft] is added when a filter is applied, or
							// failing that when display info is enabled.
							if (field.getPivotLevel().getIsFilterApplied()) {
								JSONObject obj = new JSONObject();
								obj.put("hidx", idx);
								obj.put("pft", orientation.toString().toLowerCase());
								filterAry.put(obj);
							} else if (field.getPivotLevel().getPivotDisplayInfo().isEnabled()) {
								JSONObject obj = new JSONObject();
								obj.put("hidx", idx);
								obj.put("pft", orientation.toString().toLowerCase());
								filterAry.put(obj);
							}
						}
					} else {
						is_src = true;
					}
				}

				if (needfixer) {
					for (int k = 0; k < sortAry.length(); k++) {
						JSONObject sortObj = sortAry.getJSONObject(k);
						boolean needdff = sortObj.getBoolean("isFieldIndexNeed");
						if (needdff) {
							String sortDataField = sortObj.getString("Datafield");
							int idx = 0;
							// The sort's data field is looked up by its decoded source name to
							// find its column, and that column's position in focusIndexAry becomes
							// "pdfi". An empty name gives 0.
							if (!sortDataField.equals("")) {
								int currentIndx = 0;
								for (int i = 0; i < pivotFields.length(); i++) {
									JSONObject resObj = pivotFields.getJSONObject(i);
									if (Utility.getDecodedString(resObj.getString("content")).equals(sortDataField)) {
										currentIndx = resObj.getInt("colIndex");
										break;
									}
								}
								// the last matching data field position wins
								for (int j = 0; j < focusIndexAry.length(); j++) {
									if (currentIndx == focusIndexAry.getInt(j)) {
										idx = j;
										sortObj.put("pdfi", idx);
									}
								}
							} else {
								idx = 0;
								sortObj.put("pdfi", idx);
							}

							sortObj.remove("isFieldIndexNeed");
							sortObj.remove("Datafield");
							// hidx maps back to the row or column field's source column. The pivot
							// field with that header name then has its data-field index set in the
							// model, but only if its sort is still DATA mode with index -1 and the
							// same data field.
							int focusEntry = sortObj.getInt("hidx");
							int index = -1;
							if (sortObj.get("pft").equals("row")) {
								index = rowAry.getInt(focusEntry);
							} else if (sortObj.get("pft").equals("column")) {
								index = colAry.getInt(focusEntry);

							}
							JSONObject resObj = new JSONObject();
							String val = null;
							for (int i = 0; i < pivotFields.length(); i++) {
								resObj = pivotFields.getJSONObject(i);
								if (index == -1) {
									break;
								}
								if (resObj.getInt("colIndex") == index) {
									val = resObj.getString("content");
									break;
								}

							}

							if (val != null) {
								two: for (PivotField field : fieldList) {
									String datafield = field.getSourceFieldName();
									if (Utility.getDecodedString(val).equals(datafield)) {
										int selected_df = field.getPivotLevel().getPivotSortInfo().getDataFieldIndex();
										String sortMode = field.getPivotLevel().getPivotSortInfo().getSortMode().toString();
										if (sortMode.equalsIgnoreCase(PivotSortInfo.SortMode.DATA.toString()) && selected_df == -1 && field.getPivotLevel().getPivotSortInfo().getDatafield().equals(sortDataField)) {
											field.getPivotLevel().getPivotSortInfo().setDataFieldIndex(idx);
										}
										break two;
									}
								}
							}
						}
					}
				}

				if (is_src == true) {
					pivotInfo.put("is_src", true);
				}

				pivotInfo.put("fn", focusFuncAry);
				pivotInfo.put("pf", pageAry);
				pivotInfo.put("rf", rowAry);
				pivotInfo.put("cf", colAry);
				pivotInfo.put("df", focusIndexAry);
				pivotInfo.put("af", pivotFields);
				pivotInfo.put("id", pivotTable.getName());
				pivotTable.getButtons();
				JSONArray buttonLoction = new JSONArray();
				// Each button range is sent as [associatedName, startRow, startCol, endRow,
				// endCol] under key 212.
				List<PivotCellRange> buttonrange = pivotTable.getButtonRanges();
				for (PivotCellRange range : buttonrange) {
					JSONArray locAry = new JSONArray();
					locAry.put(range.getSheet().getAssociatedName());
					locAry.put(range.getStartRowIndex());
					locAry.put(range.getStartColIndex());
					locAry.put(range.getEndRowIndex());
					locAry.put(range.getEndColIndex());
					buttonLoction.put(locAry);
				}
				pivotInfo.put(Integer.toString(212), buttonLoction);

				pivotInfo.put("pb", pivotTable.getButtonsAsString());
				pivotInfo.put("ptid", pivotTable.getThemeConstant());
				pivotInfo.put("pfd", filterAry);
				pivotInfo.put("psd", sortAry);
				pivotInfo.put("sto", pivotTable.isSubTotalON());

				// Tables flagged as old version always report subtotals as on.
				if (pivotTable.isOldVersion()) {
					pivotInfo.put("sto", true);
				}
				PivotTable.GrandTotal grandTotal = pivotTable.getGrandTotal();

				// A null grand-total setting, or any value other than ROW, COLUMN or NONE, turns
				// on both row and column totals.
				if (grandTotal == null) {
					pivotInfo.put("rgto", true);
					pivotInfo.put("cgto", true);
				} else {
					switch (grandTotal) {
					case ROW:
						pivotInfo.put("rgto", true);
						pivotInfo.put("cgto", false);
						break;
					case COLUMN:
						pivotInfo.put("rgto", false);
						pivotInfo.put("cgto", true);
						break;
					case NONE:
						pivotInfo.put("rgto", false);
						pivotInfo.put("cgto", false);
						break;
					default:
						pivotInfo.put("rgto", true);
						pivotInfo.put("cgto", true);
						break;
					}
				}
			} catch (Exception ex) {
				logger.info("targetRange " + targetRange + " sourceRange: " + sourceRange);
				logger.log(Level.INFO, "[NEWCLIENT] Exception occurec while checking Pivot Info ", ex);
			}
		}
		return pivotInfo;
	}
	
	/**
	 * Wraps getRowStyles under key 76. The activeResource argument is not read.
	 */
	private static JSONObject getRowHeadDefinition(Workbook wb, JSONObject activeResource) {
		JSONObject def = getRowStyles(wb);
		JSONObject resObJ = new JSONObject();
		resObJ.put(Integer.toString(76), def);
		return resObJ;
	}

	/**
	 * Reports rows from row_start_index up to, but excluding, min(65536, row_end_index + 1) as
	 * [startRow, count, styleName]. Consecutive row runs with the same style name are merged into
	 * one entry. Scanning stops at the first missing row, and the rest of the span becomes one
	 * "default_ro" entry.
	 */
	public static JSONArray getRowHeadDetails(Sheet sheet, int row_start_index, int row_end_index) {
		int max_row = Math.min(65536, row_end_index + 1);
		JSONArray resc = new JSONArray();
		JSONArray ro_det = new JSONArray();
		String lastRowClass = "";

		int startRo_index = row_start_index;
		int ro_index = row_start_index;
		int lastStart = 1;

		while (ro_index < max_row) {
			ReadOnlyRow ror = sheet.getReadOnlyRow(ro_index);
			Row r = ror.getRow();
			int rop = ror.getRowsRepeated();

			if (r == null) {
				break;
			}
			String curRowClass = r.getStyleName();

			// A repeated run that crosses the limit is clipped so that counts never pass max_row.
			if ((rop != 1) && (ro_index + rop > max_row)) {
				rop = max_row - ro_index;
			}

			if (ro_index == row_start_index) {
				lastStart = rop;
				lastRowClass = curRowClass;
			} else {
				// A run with the same style as the previous one only grows the pending count. For
				// example, rows 0–3 with style ro1, row 4 with style ro2, a missing row 5 and end
				// 9 give [0, 4, ro1], [4, 1, ro2] and [5, 5, default_ro].
				if (lastRowClass.equals(curRowClass)) {
					lastStart += rop;
					ro_index += rop;
					continue;
				} else {
					ro_det = new JSONArray();
					ro_det.put(startRo_index);
					ro_det.put(lastStart);
					ro_det.put(lastRowClass);
					resc.put(ro_det);

					startRo_index = ro_index;

				}
				lastStart = rop;
				lastRowClass = curRowClass;
			}

			ro_index += rop;
		}
		// The last pending run is always written after the loop, even when the loop ended early.
		ro_det = new JSONArray();
		ro_det.put(startRo_index);
		ro_det.put(lastStart);
		ro_det.put(lastRowClass);
		resc.put(ro_det);

		if (ro_index < max_row) {
			JSONArray jsonary = new JSONArray();
			jsonary.put(ro_index);
			jsonary.put(max_row - ro_index);
			jsonary.put("default_ro");
			resc.put(jsonary);
		}
		return resc;
	}

	/**
	 * Maps each row style name to its height in pixels, using the workbook default when the style
	 * has no height. A "default_ro" entry with that same default is added last.
	 */
	public static JSONObject getRowStyles(Workbook workBook) {
		JSONObject styleJson = new JSONObject();
		Map<String, RowStyle> rowStyleMap = workBook.getRowStyleMap();
		for (String rowStyKey : (rowStyleMap.keySet())) {
			RowStyle rowStyle = rowStyleMap.get(rowStyKey);
			if (rowStyle.getRowHeight() != null) {
				styleJson.put(rowStyle.getStyleName(), EngineUtils1.convertToPixels(rowStyle.getRowHeight(), 100));
			} else {
				styleJson.put(rowStyle.getStyleName(), workBook.getDefaultRowHeight());
			}
		}
		styleJson.put("default_ro", workBook.getDefaultRowHeight());
		return styleJson;
	}

	/**
	 * Returns {styleName: pixelHeight} for each name that resolves to a row style. A null or empty
	 * input gives {}.
	 */
	public static JSONObject getRowStylesDefinitionObj(Workbook workbook, JSONArray rowStyleArray) {
		JSONObject jsonRowStyle = new JSONObject();
		boolean isValidCellStyleArray = (rowStyleArray != null) ? true : false;
		if (isValidCellStyleArray && (!rowStyleArray.isEmpty())) {
			for (int i = 0; i < rowStyleArray.length(); i++) {
				String styleClas = rowStyleArray.getString(i);
				RowStyle style = workbook.getRowStyle(styleClas);
				if (style != null) {
					if (style.getRowHeight() != null) {
						jsonRowStyle.put(styleClas, EngineUtils1.convertToPixels(style.getRowHeight(), 100));
					} else {
						jsonRowStyle.put(styleClas, workbook.getDefaultRowHeight());
					}
				}
			}
		}
		return jsonRowStyle;
	}

	public static void getShareMeta(JSONObject resultJson) {
	}

	/**
	 * Puts the sheet list under 76 and the active sheet's display name under 22. The active sheet
	 * is taken by name when one is set and otherwise is sheet 0.
	 */
	public static JSONObject getSheetMeta(Workbook workbook) {
		JSONObject sheetMeta = new JSONObject();

		JSONArray sheetNamesAry = ResponseUtils.getSheetNameList(workbook);

		sheetMeta.put(Integer.toString(76), sheetNamesAry);
		Sheet actSheet = (workbook.getActiveSheetName() != null) ? workbook.getSheet(workbook.getActiveSheetName()) : workbook.getSheet(0);
		sheetMeta.put(Integer.toString(22), actSheet.getName());
		return sheetMeta;
	}

	/**
	 * Each entry is [associatedName, name, position, tab colour from the read-only table style,
	 * hidden]. The position in getSheets is used as the index.
	 */
	public static JSONArray getSheetNameList(Workbook workbook) {
		Sheet[] sheet = workbook.getSheets();
		JSONArray sheetNames = new JSONArray();
		JSONArray jsonAry = new JSONArray();
		for (int index = 0; index < sheet.length; index++) {
			jsonAry.put(0, sheet[index].getAssociatedName()); 
			jsonAry.put(1, sheet[index].getName()); 
			jsonAry.put(index);
			jsonAry.put(sheet[index].getTableStyleReadOnly().getTabColor());
			jsonAry.put(sheet[index].isHidden()); 
			sheetNames.put(jsonAry);
			jsonAry = new JSONArray();
		}
		return sheetNames;
	}
	
	/**
	 * Reports runs of consecutive rows not hidden by a filter that share one style name, as
	 * [startRow, count, styleName]. Only "filter" visibility excludes a row, so collapsed rows are
	 * included. A missing row ends the whole scan and returns what was collected.
	 */
	public static JSONArray getUnHiddenRows(Sheet sheet, int startRow, int endRow) {
		JSONArray unhiddenRows = new JSONArray();
		for (int i = startRow; i <= endRow; i += 1) {
			
			if(!isFilteredRow(sheet,i)){
				ReadOnlyRow ror = sheet.getReadOnlyRow(i);
				Row r = ror.getRow();
				if (r == null) {
					return unhiddenRows;
				}
				String css = r.getStyleName();

				JSONArray orgRow = new JSONArray();
				int si = i;
				i++;
				int endi = 1;

				while ((i<=endRow) &&  !isFilteredRow(sheet, i)) {
					Row curRow = sheet.getReadOnlyRow(i).getRow();
					if ((curRow != null) && (curRow.getStyleName().equals(css))) {
						i++;
						endi++;
						continue;
					}
					break;
				}

				orgRow.put(si);
				orgRow.put(endi);
				orgRow.put(css);
				unhiddenRows.put(orgRow);
				// Stepping back one row cancels the loop increment so that the row which ended the
				// run is tested again.
				i--;
			}
		}

		return unhiddenRows;
	}

	/**
	 * Places the token under key 34.
	 */
	public static JSONObject getUsersMetaInfo(String token) {
		JSONObject users = new JSONObject();
		users.put(Integer.toString(34), token);
		return users;
	}

	/**
	 * Reports whether any sheet holds a chart or picture. For sheets that have frames, each
	 * image's href is checked: "Chart" or "ObjectReplacements" marks a chart and "Pictures" marks
	 * a picture. The first hit ends the scan. Sheets without frames rely on their own image and
	 * chart flags and return true at once.
	 */
	public static boolean isCointainsOle(Workbook workbook) {
		Sheet[] sheets = workbook.getSheets();
		boolean contains = false;
		boolean hasChart = false;
		boolean hasImage = false;
		for(Sheet sheet : sheets){
			if(sheet.getFrameList() != null && sheet.getFrameList().size()>0){
				List<Frame> frameList = sheet.getFrameList();
				for (int i =0; i < frameList.size(); i++) {
					Frame frame = frameList.get(i);
					Image image = frame.getImage();
					// Frames without an image are skipped, so a sheet whose frames hold no images
					// does not stop the search.
					if(image == null){
						continue;
					}
					String xlinkhref = image.getXlinkHref();
					if(xlinkhref.contains("Chart") || xlinkhref.contains("ObjectReplacements")){
						hasChart = true;
						break;
					} else if (xlinkhref.contains("Pictures")) {
						hasImage = true;
						break;
					}
				}	
				if(hasChart || hasImage) {
					break;
				}
			} else if(sheet.isContainsImage() || sheet.isContainsChart())
				return true;
		}
        if(hasChart||hasImage) {
        	contains = true;
        }
		return contains;
	}

	/**
	 * Uses the same bitmap addressing as getNextNonHiddenCol: element (index - mincIndx) / 8, bit
	 * index % 8 counted from the top. It returns true when that bit is clear. For example, index
	 * 10, mincIndx 0 and faultyCols [0, 32] read bit 2 of 32, which is set, so the result is
	 * false.
	 */
	public static boolean isFaulty(int index, int mincIndx, JSONArray faultyCols) {
		int quo = Math.round(((index-mincIndx))/8);
		int rem = index%8;
		if(rem == 8) {
			quo++;
			rem = 0;
		}
		return getBit(faultyCols.getInt(quo), 8, rem);
	}

	/**
	 * Only "filter" visibility counts here, and a missing row counts as not filtered. Rows hidden
	 * by "collapse" are not treated as filtered.
	 */
	private static boolean isFilteredRow(Sheet sheet, int rowIndex) {
		ReadOnlyRow ror = sheet.getReadOnlyRow(rowIndex);
		Row r = ror.getRow();
		if (r != null && ("filter".equals(r.getVisibility()))) {
		return true;
		}
		return false;
		}
	
	/**
	 * Inclusive bounds test for a cell on the named sheet against a wrapper.
	 */
	private static boolean isMember(RangeWrapper range, String sheetName, int rowIndex, int colIndex) {
		return (range.getSheetName().equals(sheetName) 
				&& rowIndex >= range.getstartRow() && rowIndex <= range.getEndRow() && colIndex >= range.getstartCol() &&  colIndex <= range.getEndCol());
	}

	/**
	 * Adds range to al, merging it with an existing entry where possible, and returns true when it
	 * was contained or merged. A range already inside an entry is dropped. Entries inside the
	 * range are removed and the scan continues. When the range shares a column span or a row span
	 * with an entry that it overlaps or touches, both are replaced by their union, which is merged
	 * again through recursion. Otherwise the range is appended and the method returns false.
	 */
	public static boolean mergeAndAddRangeWrapperToList(RangeWrapper range, List<RangeWrapper> al) {
		String rangeSheetName = range.getSheetName();
		int startRow = range.getstartRow();
		int startCol = range.getstartCol();
		int endRow = range.getEndRow();
		int endCol = range.getEndCol();
		int len = al.size();
		for (int i = 0; i < len; i++) {
			RangeWrapper currRange = al.get(i);
			String currSheetName = currRange.getSheetName();
			int currStartRow = currRange.getstartRow();
			int currStartCol = currRange.getstartCol();
			int currEndRow = currRange.getEndRow();
			int currEndCol = currRange.getEndCol();
			if(isMember(currRange, rangeSheetName, startRow, startCol) && isMember(currRange, rangeSheetName, endRow, endCol)) {
				return true;
			} else if(isMember(range, currSheetName, currStartRow, currStartCol) && isMember(range, currSheetName, currEndRow, currEndCol)) {
				// Removing an entry shifts later entries left, so i is stepped back and len
				// refreshed so that the shifted entry is still checked.
				al.remove(i);
				i--;
				len = al.size();
				continue;
			} else if (startCol == currStartCol && endCol == currEndCol) {
				// Same columns and vertical overlap or adjacency. For example, an entry at rows
				// 0–4, columns 0–2 and a new range at rows 5–9, columns 0–2 meet the second test,
				// since 5 <= 4 + 1, and become rows 0–9.
				if (endRow >= currStartRow - 1 && endRow <= currEndRow) {
					al.remove(i);
					// The union takes the incoming range's sheet name and operation type. The
					// recursive call lets the union absorb further entries it now touches.
					mergeAndAddRangeWrapperToList(new RangeWrapper(range.getSheetName(), startRow, startCol, currEndRow, endCol, range.getOperationType()), al);
					return true;
				} else if (startRow <= currEndRow + 1 && startRow >= currStartRow) {
					al.remove(i);
					mergeAndAddRangeWrapperToList(new RangeWrapper(range.getSheetName(), currStartRow, startCol, endRow, endCol, range.getOperationType()), al);
					return true;
				}
			}
			else if (startRow == currStartRow && endRow == currEndRow) {
				if (endCol >= currStartCol - 1 && endCol <= currEndCol) {
					al.remove(i);
					mergeAndAddRangeWrapperToList(new RangeWrapper(range.getSheetName(), startRow, startCol, endRow, currEndCol, range.getOperationType()), al);
					return true;
				} else if (startCol <= currEndCol + 1 && startCol >= currStartCol) {
					al.remove(i);
					mergeAndAddRangeWrapperToList(new RangeWrapper(range.getSheetName(), startRow, currStartCol, endRow, endCol, range.getOperationType()), al);
					return true;
				}
			}
		}
		al.add(range);
		return false;
	}
	
	/**
	 * Folds the ranges, in iteration order, into a fresh list through
	 * mergeAndAddRangeWrapperToList. The input collection is not altered, and the final list can
	 * depend on that order.
	 */
	public static List<RangeWrapper> mergeRangeWrappers(Collection<RangeWrapper> ranges) {
		List<RangeWrapper> newRanges = new ArrayList<RangeWrapper>();
		Iterator<RangeWrapper> itr = ranges.iterator();
		while (itr.hasNext()) {
			RangeWrapper range = itr.next();
			mergeAndAddRangeWrapperToList(range, newRanges);
		}
		return newRanges;
	}

	/**
	 * Starts the result from keyData and adds every top-level key of valueJson, whose values are
	 * read as JSON objects. From valueJson2 only keys 103, 104, 138, 228, 303, 6003 and 231 are
	 * taken, with 302 taken only alongside 228. The result is returned as {23: {resource: result},
	 * 43: true}.
	 */
	public static JSONObject mergeResponseData(JSONObject keyData, JSONObject valueJson, JSONObject valueJson2, String resource) throws Exception {
			JSONObject resultObj = new JSONObject(keyData);
			if (valueJson != null && !valueJson.isEmpty()) {
				Iterator<String> itr = valueJson.keys();
				while(itr.hasNext()) {
						String key = itr.next();
						resultObj.put(key, valueJson.getJSONObject(key));
				}
			}
			if (valueJson2 != null && !valueJson2.isEmpty()) {
				if (valueJson2.has(Integer.toString(103))) {
					resultObj.put(Integer.toString(103), valueJson2.get(Integer.toString(103)));
				}
				
				// For key 77, only the 102 and 229 parts of each sheet's entry are merged into the
				// matching sheet entry in the result. Other parts of an existing entry and other
				// sheets are kept.
				if (valueJson2.has(Integer.toString(77))) {
					JSONObject sheetMeta = valueJson2.getJSONObject(Integer.toString(77));
					Iterator<String> itr = sheetMeta.keys();
					while(itr.hasNext()) {
						String key = itr.next();
						JSONObject sheetMap = sheetMeta.getJSONObject(key);
						if(sheetMap.has(Integer.toString(102)) || sheetMap.has(Integer.toString(229))) {
							JSONObject actual_sheetMeta;
							if (resultObj.has(Integer.toString(77))) {
								actual_sheetMeta = resultObj.getJSONObject(Integer.toString(77));
							} else {
								actual_sheetMeta = new JSONObject();
							}
							JSONObject innerObj;
							if(actual_sheetMeta.has(key)) {
								innerObj = actual_sheetMeta.getJSONObject(key);
							} else {
								innerObj = new JSONObject();
							}
							if(sheetMap.has(Integer.toString(102))) {
								innerObj.put(Integer.toString(102), sheetMap.getJSONObject(Integer.toString(102)));
							}
							if(sheetMap.has(Integer.toString(229))) {
								innerObj.put(Integer.toString(229), sheetMap.getJSONArray(Integer.toString(229)));
							}
							actual_sheetMeta.put(key, innerObj);
							resultObj.put(Integer.toString(77), actual_sheetMeta);
						}
					}
					
				}
				
				if (valueJson2.has(Integer.toString(104))) {
					resultObj.put(Integer.toString(104), valueJson2.get(Integer.toString(104)));
				}
				
				if (valueJson2.has(Integer.toString(138))) {
					resultObj.put(Integer.toString(138), valueJson2.get(Integer.toString(138)));
				}

				if (valueJson2.has(Integer.toString(228))) {
					resultObj.put(Integer.toString(228), valueJson2.get(Integer.toString(228)));
					if(valueJson2.has(Integer.toString(302))) {
						resultObj.put(Integer.toString(302), valueJson2.get(Integer.toString(302)));
					}
				}
					
				if (valueJson2.has(Integer.toString(303))) {
					resultObj.put(Integer.toString(303), valueJson2.get(Integer.toString(303)));
				}
				
				if (valueJson2.has(Integer.toString(6003))) {
					resultObj.put(Integer.toString(6003), valueJson2.get(Integer.toString(6003)));
				}
				if (valueJson2.has(Integer.toString(231))) {
					resultObj.put(Integer.toString(231), valueJson2.get(Integer.toString(231)));
				}
			}
			JSONObject resData = new JSONObject();
			resData.put(resource, resultObj);

			JSONObject defaultres = new JSONObject();
			defaultres.put(Integer.toString(23), resData);
			defaultres.put(Integer.toString(43), true);
			return defaultres;
		
	}

	/**
	 * Reorders a macro error object into the array [mn, m, l, c].
	 */
	public static JSONArray parseMacroErrorJsonArray(JSONObject jsonObject) {
		JSONArray jsonArray = new JSONArray();
		jsonArray.put(jsonObject.getString("mn"));
		jsonArray.put(jsonObject.getString("m"));
		jsonArray.put(jsonObject.getString("l"));
		jsonArray.put(jsonObject.getString("c"));
		return jsonArray;
	}

	/**
	 * Converts each message object into [MN, M, L], preserving order.
	 */
	public static JSONArray parseMacroMessageJsonArray(JSONArray jsonObject) {
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < jsonObject.length(); i++) {
			JSONObject object = jsonObject.getJSONObject(i);
			JSONArray array = new JSONArray();
			array.put(object.getString("MN"));
			array.put(object.getString("M"));
			array.put(object.getString("L"));
			jsonArray.put(array);
		}
		return jsonArray;
	}

	/**
	 * Returns action-138 entries for named ranges on the given sheet whose four corner references
	 * are all absolute. The same sheetName is passed to getSheetByAssociatedName to resolve the
	 * range and is compared with the resolved sheet's display name, so an entry appears only when
	 * both match. A null sheetName gives an empty array.
	 */
	public static JSONArray updateNamedExpArray(String sheetName, Workbook workbook) {
		JSONArray sheetNamedExpJSionArray = new JSONArray();
		if (sheetName != null) {
			List<NamedExpression> namedExps = workbook.getNamedExpressions();
			Iterator iter = namedExps.iterator();
			while (iter.hasNext()) {
				NamedExpression namedExp = (NamedExpression) iter.next();
				Range rng = null;
				if (namedExp.isRange()) {
					rng = NamedExpression.getRange(namedExp, workbook.getSheetByAssociatedName(sheetName), 0, 0);
				}
				if(rng != null && rng.getSheet().getName().equals(sheetName)
						&& !rng.getTopLeft().isRowRelative() && !rng.getTopLeft().isColumnRelative() && !rng.getBottomRight().isRowRelative() && !rng.getBottomRight().isColumnRelative()) {
				// The entry's position is the expression's index in the workbook list, and the
				// history count is left null.
				sheetNamedExpJSionArray.put(getNamedExpJson(138, namedExp.getName(), FormulaUtil.getFormula(namedExp.getNode(), workbook), true, workbook.getNamedExpressions().indexOf(namedExp), null, rng.getSheet().getName(), rng.getSheet().getAssociatedName(), rng.getStartRowIndex(), rng.getStartColIndex(),
							rng.getEndRowIndex(), rng.getEndColIndex()));
				}
			}
		}
		return sheetNamedExpJSionArray;
	}

	/**
	 * Maps a cell-meta type to its bit and tests it against perValue. For example, TYPE maps to 1
	 * << 7 = 128, so perValue 129 gives true. Types not listed map to 0, so the result is false
	 * for them.
	 */
	public static boolean checkPermission(CellMeta.CellMetaType cellMetaType, int perValue) {
		int perType = 0;
		switch (cellMetaType) {
		case ACTUAL_VALUE:
			perType = ALLOWED_PER;
			break;
		case DISPLAY_VALUE:
			perType = NOT_ALLOWED_PER;
			break;
		case FORMULA:
			perType = ALLOWED_PER << 2;
			break;
		case STYLE_NAME:
			perType = ALLOWED_PER << 3;
			break;
		case COND_STYLE_NAME:
			perType = ALLOWED_PER << 4;
			break;
		case ANNOTATION:
			perType = ALLOWED_PER << 5;
			break;
		case HLINK:
			perType = ALLOWED_PER << 6;
			break;
		case TYPE:
			perType = ALLOWED_PER << 7;
			break;
		case DISCUSSION:
			perType = ALLOWED_PER << 8;
			break;
		case PATTERN_COLOR:
			perType = ALLOWED_PER << 9;
			break;
		case PATTERN:
			perType = ALLOWED_PER << 10;
			break;
		case IS_CONTENT_VALID:
			perType = ALLOWED_PER << 11;
			break;

		default:
			break;
		}
		return checkPermission(perType, perValue);
	}
	
	public static void getDocumentMeta(JSONObject jsonObject) {
		
	}

	/**
	 * Column-header runs of the workbook's first sheet over columns 0–255, placed under key 76.
	 */
	private static JSONObject getColHeadDetails(Workbook workbook, JSONObject activeResource) {
		Sheet sheet = workbook.getSheets()[0];
		JSONObject resObJ = new JSONObject();
		JSONArray col = getColHeadDetails(sheet, 0, 255);
		resObJ.put(Integer.toString(76), col);
		return resObJ;
	}

	/**
	 * Row runs of the workbook's first sheet over rows 0–65535, placed under key 76.
	 */
	private static JSONObject getRowHeadDetails(Workbook workbook, JSONObject activeResource) {
		Sheet sheet = workbook.getSheets()[0];
		JSONObject resObJ = new JSONObject();
		JSONArray row = getRowHeadDetails(sheet, 0, 65535);
		resObJ.put(Integer.toString(76), row);
		return resObJ;
	}

	/**
	 * All cell style definitions from getCellStylesWithDef, placed under key 76.
	 */
	private static JSONObject getCellStyleDefinition(Workbook wb, JSONObject activeResource) {
		JSONObject def = getCellStylesWithDef(wb);
		JSONObject resObJ = new JSONObject();
		resObJ.put(Integer.toString(76), def);
		return resObJ;
	}
}
