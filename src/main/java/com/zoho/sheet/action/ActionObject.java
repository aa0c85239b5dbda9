/*
 * Turns a spreadsheet action request, given as JSON with long parameter names, into the
 * short-keyed action object the rest of the program consumes. A static block fills ACTION_INFO_MAP
 * once, with one ActionInfo per numeric action id. The public getActionObject looks the id up and
 * hands off to the private three-argument getActionObject. That method first calls
 * extractListOfRanges to write the sheet, range and anchor-cell keys. It then switches on
 * jsonObjType and actionConstant to copy and rename the action's own parameters, and ends with
 * addInJSONObj. Small helpers read string parameters, resolve sheet names, rewrite range keys and
 * parse pasted text into a value grid.
 */
package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.util.FormatCellsUtils;
import com.zoho.sheet.util.LocaleMsg;
import com.zoho.sheet.util.textimport.ContentParser;
import com.zoho.sheet.util.textimport.PasteTextListener;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Registry of ActionInfo entries keyed by integer action id, filled once by the static block
 * below. Every id registered here maps to exactly one ActionInfo, and the key passed to put is
 * always the same number as that ActionInfo's first constructor argument.
 * Also turns a request's JSON parameters into the short-keyed action JSON, dispatching on the
 * action's object type and action constant.
 */
public class ActionObject {
	/**
	 * Used by the viewport branch of getActionObject to record a tempViewPort that fails to parse,
	 * and by the 51/767 paste arm to trace which paste flags were seen.
	 */
	private static final Logger LOGGER = Logger.getLogger(ActionObject.class.getName());

	/**
	 * Keyed by the integer parsed from the request's "action" value. It is declared as HashMap but
	 * built as a LinkedHashMap, so keySet iteration in getActionSelectionProperties follows
	 * registration order. It is private and written only inside the static block; getActionInfo
	 * and getActionObject only read it.
	 */
	private static final HashMap<Integer, ActionInfo> ACTION_INFO_MAP;

	static {
		ACTION_INFO_MAP = new LinkedHashMap<Integer, ActionInfo>();
		
		// Each registration pairs a new ActionSelectionProperties (a RangeSelectionType plus two
		// flags) with an ActionInfo. The ActionInfo's second argument is always one of 1-9 or 12,
		// the values the jsonObjType switches below dispatch on. Notes on the groups below give
		// that value as "uses N" or in parentheses. Of the selection properties, only
		// rangeSelectionType and isAllowedOverLapping are read in this file. Id 0 goes to the
		// value-8 arm that copies cellValue and the optional isCSE and validateDV flags.
		ActionInfo.ActionSelectionProperties actionSelectionPro0 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(0, new ActionInfo(0, 8, true, true, false, true, false, false, false, actionSelectionPro0));
		// 38, 1-9, 77 and 905 all reach the shared value-8 arm that copies the request's value
		// into v. Their entries are identical except that 3, 4 and 9 set the fourth boolean. Being
		// SUPPORT_ACROSS_SHEET, their rangeList goes through splitOverLappingRanges in
		// extractListOfRanges whenever their properties allow overlapping.
		ActionInfo.ActionSelectionProperties actionSelectionPro38 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(38, new ActionInfo(38, 8, true, false, true, false, false, true, true, actionSelectionPro38));
		ActionInfo.ActionSelectionProperties actionSelectionPro1 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(1, new ActionInfo(1, 8, true, false, true, false, false, true, true, actionSelectionPro1));
		ActionInfo.ActionSelectionProperties actionSelectionPro2 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(2, new ActionInfo(2, 8,  true, false, true, false, false, true, true, actionSelectionPro2));
		ActionInfo.ActionSelectionProperties actionSelectionPro77 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(77, new ActionInfo(77, 8,  true, false, true, false, false, true, true, actionSelectionPro77));
		ActionInfo.ActionSelectionProperties actionSelectionPro3 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(3, new ActionInfo(3, 8,  true, false, true, true, false, true, true, actionSelectionPro3));
		ActionInfo.ActionSelectionProperties actionSelectionPro4 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(4, new ActionInfo(4, 8,  true, false, true, true, false, true, true, actionSelectionPro4));
		ActionInfo.ActionSelectionProperties actionSelectionPro5 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(5, new ActionInfo(5, 8,  true, false, true, false, false, true, true, actionSelectionPro5));
		ActionInfo.ActionSelectionProperties actionSelectionPro6 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(6, new ActionInfo(6, 8,  true, false, true, false, false, true, true, actionSelectionPro6));
		ActionInfo.ActionSelectionProperties actionSelectionPro905 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(905, new ActionInfo(905, 8,  true, false, true, false, false, true, true, actionSelectionPro905));
		ActionInfo.ActionSelectionProperties actionSelectionPro7 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(7, new ActionInfo(7, 8,  true, false, true, false, false, true, true, actionSelectionPro7));
		ActionInfo.ActionSelectionProperties actionSelectionPro8 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(8, new ActionInfo(8, 8,  true, false, true, false, false, true, true,actionSelectionPro8));
		ActionInfo.ActionSelectionProperties actionSelectionPro9 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(9, new ActionInfo(9, 8,  true, false, true, true, false, true, true, actionSelectionPro9));
		// 51 is one of the two ids, with 767, for which a missing end row or column defaults to
		// the start in extractListOfRanges. Its getActionObject arm parses the pasted cellContent
		// into a value grid through getDataUsingContentParser. 783 below has the same flags but no
		// arm in either switch, so it carries only the generic range and anchor keys.
		ActionInfo.ActionSelectionProperties actionSelectionPro51 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(51, new ActionInfo(51, 8,  true, true, true, true, false, false, false, actionSelectionPro51));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro783 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(783, new ActionInfo(783, 8,  true, true, true, true, false, false, false, actionSelectionPro783));
		
		// 1558, 1548, 920 and 921 use 1 with NONE selection. The value-1 arm of
		// extractListOfRanges builds nothing for them, so unless the request sends sheetList,
		// rangeList or activeCell they get no sheet, range or anchor keys. After that, 1558, 1548
		// and 921 copy their own flags and ids, while 920 has no arm.
		ActionInfo.ActionSelectionProperties actionSelectionPro1558 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1558, new ActionInfo(1558, 1,  false, false, false, false, false, false, false, actionSelectionPro1558));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro1548 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1548, new ActionInfo(1548, 1,  false, false, false, false, false, false, false, actionSelectionPro1548));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro920 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(920, new ActionInfo(920, 1,  false, false, false, false, false, false, false, actionSelectionPro920));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro921 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(921, new ActionInfo(921, 1,  false, false, false, false, false, false, false, actionSelectionPro921));

		// 42-45 are the only entries using 5 (42, 44) and 6 (43, 45). extractListOfRanges widens
		// "row" or "column" plus the optional "count" into a band across the whole sheet.
		// getActionObject has no arm for 5 or 6, so the result holds only range keys and whatever
		// addInJSONObj adds. These four are built with both selection flags false.
		ActionInfo.ActionSelectionProperties actionSelectionPro42 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(42, new ActionInfo(42, 5, true, true ,true ,false, true, true, true, actionSelectionPro42));
		ActionInfo.ActionSelectionProperties actionSelectionPro43 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(43, new ActionInfo(43, 6, true, true ,false ,false, true, true, true, actionSelectionPro43));
		ActionInfo.ActionSelectionProperties actionSelectionPro44 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(44, new ActionInfo(44, 5, true, true, false, false, true, true, true, actionSelectionPro44));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro45 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(45, new ActionInfo(45, 6, true, true, false, true, true, true, true, actionSelectionPro45));
		
		// 153 is one of only three SUPPORT_RECTANGULAR_SELECTION entries, with 52 and 760, so its
		// rangeList is never split. Its value-8 arm, shared with 760 and 761, copies
		// currSheetName, octs and ver, plus a lowercased isRequiredTabSeparatedValues flag that
		// must be present.
		ActionInfo.ActionSelectionProperties actionSelectionPro153 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION,false, true);
		ACTION_INFO_MAP.put(153,new ActionInfo(153, 8, false, false, false, false, false, false, false, actionSelectionPro153));
		
		// 53 uses 9, so extractListOfRanges requires srcSheet, startRow, startCol, endRow, endCol,
		// destStartRow and destStartCol, and may size the destination from the source. 53 has no
		// arm of its own in the value-9 switch, so beyond those keys it receives only t from
		// "type".
		ActionInfo.ActionSelectionProperties actionSelectionPro53 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(53, new ActionInfo(53, 9, true, true, true, true, true, false, false, actionSelectionPro53));
		
		// 52 also uses 9. Its arm turns isTranspose and isSkipBlankCells into booleans and copies
		// PasteType. RECTANGULAR selection keeps its rangeList out of the overlap split.
		ActionInfo.ActionSelectionProperties actionSelectionPro52 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true);
		ACTION_INFO_MAP.put(52, new ActionInfo(52, 9, true, true, true, true, false, false, false, actionSelectionPro52));
		
		// 55 and 158 share the value-8 arm that copies value into v. 271 (uses 5) and 272 (uses 8)
		// have no arm, so they carry only the generic keys; 271's band comes from row and count.
		ActionInfo.ActionSelectionProperties actionSelectionPro55 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(55, new ActionInfo(55, 8, true, true, false, false, false, false, false, actionSelectionPro55));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro158 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(158, new ActionInfo(158, 8, true, true, false, false, false, false, false, actionSelectionPro158));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro271 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(271, new ActionInfo(271, 5, false, false, false, false, false, false, false, actionSelectionPro271));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro272 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(272, new ActionInfo(272, 8, false, false, false, false, false, false, false, actionSelectionPro272));
		
		// The 167-174 family uses 8 and SUPPORT_ACROSS_SHEET. 169-174 store fixed v strings: text,
		// comma, percent, decimalInc, decimalDec and standard. 167 copies type and formatString,
		// and 168 copies only type. 4010 is registered with the same flags but has no arm.
		ActionInfo.ActionSelectionProperties actionSelectionPro167 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(167, new ActionInfo(167, 8,  true, false, false, false, false, false, true, actionSelectionPro167));
		ActionInfo.ActionSelectionProperties actionSelectionPro168 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(168, new ActionInfo(168, 8,  true, false, false, false, false, false, true, actionSelectionPro168));
		ActionInfo.ActionSelectionProperties actionSelectionPro4010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(4010, new ActionInfo(4010, 8,  true, false, false, false, false, false, true, actionSelectionPro4010));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro174 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(174, new ActionInfo(174, 8,  true, false, false, false, false, false, true, actionSelectionPro174));
		ActionInfo.ActionSelectionProperties actionSelectionPro170 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(170, new ActionInfo(170, 8,  true, false, false, false, false, false, true, actionSelectionPro170));
		ActionInfo.ActionSelectionProperties actionSelectionPro171 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(171, new ActionInfo(171, 8,  true, false, false, false, false, false, true, actionSelectionPro171));
		ActionInfo.ActionSelectionProperties actionSelectionPro169 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(169, new ActionInfo(169, 8,  true, false, false, false, false, false, true, actionSelectionPro169));
		ActionInfo.ActionSelectionProperties actionSelectionPro172 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(172, new ActionInfo(172, 8,  true, false, false, false, false, false, true, actionSelectionPro172));
		ActionInfo.ActionSelectionProperties actionSelectionPro173 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(173, new ActionInfo(173, 8, 	true, false, false, false, false, false, true, actionSelectionPro173));
		
		// 54, 772 and 354 use SUPPORT_SINGLE_SELECTION, so extractListOfRanges never splits their
		// rangeList. Only 54 has an arm, reading srcCount (required as an integer), fillDirection,
		// isCtrlPressed and type.
		ActionInfo.ActionSelectionProperties actionSelectionPro54 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(54, new ActionInfo(54, 8, true, true, true, true, false, false, true, actionSelectionPro54));
		ActionInfo.ActionSelectionProperties actionSelectionPro772 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(772, new ActionInfo(772, 8, true, true, true, true, false, false, true, actionSelectionPro772));
		ActionInfo.ActionSelectionProperties actionSelectionPro354 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(354, new ActionInfo(354, 8, true, true, true, true, false, false, false,actionSelectionPro354));
		
		// 36 copies type and borderStyle and fixes atc to false. 32 and 31 have no arm. 61 stores
		// fixed values: v as standard, and wd and ws as true. All four are SUPPORT_ACROSS_SHEET,
		// so their ranges can be split for overlap.
		ActionInfo.ActionSelectionProperties actionSelectionPro36 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(36, new ActionInfo(36, 8,  true, false, true, false, false, true, true, actionSelectionPro36));
		ActionInfo.ActionSelectionProperties actionSelectionPro32 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(32, new ActionInfo(32, 8,  true, true, false, true, false, true, false, actionSelectionPro32));
		ActionInfo.ActionSelectionProperties actionSelectionPro31 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(31, new ActionInfo(31, 8,  true, false, true, true, false, false, false, actionSelectionPro31));
		ActionInfo.ActionSelectionProperties actionSelectionPro61 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(61, new ActionInfo(61, 8,   true, true, true, true, false, false, false, actionSelectionPro61));
		// 148 uses 9 with MULTIPLE selection, and its arm only adds iss from isSameSheet. 60's arm
		// needs sortAndIndex and the three flags isSortColumns, containsHeader and
		// isCaseSensitive. Each flag is lowercased, so a missing one throws NullPointerException.
		// 195 has no arm.
		ActionInfo.ActionSelectionProperties actionSelectionPro148 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(148, new ActionInfo(148, 9, true, true, true, true, false, false, false, actionSelectionPro148));
		ActionInfo.ActionSelectionProperties actionSelectionPro60 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(60, new ActionInfo(60, 8,  true, true, true, true, false, false, false, actionSelectionPro60));
		ActionInfo.ActionSelectionProperties actionSelectionPro195 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(195, new ActionInfo(195, 8,  false, false, false, false, false, false, false, actionSelectionPro195));
		
		// 695, 889 and the 9000-9010 block use 8 with NONE selection. In the synthesised mode they
		// still get a rangeList built from startRow, startCol, endRow and endCol, with -1 for any
		// missing field. The 9000-9010 arms copy holder and range identifiers; 695 and 889 have
		// none.
		ActionInfo.ActionSelectionProperties actionSelectionPro695 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(695, new ActionInfo(695, 8,  false, false, false, false, false, false, false, actionSelectionPro695));
		ActionInfo.ActionSelectionProperties actionSelectionPro889 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(889, new ActionInfo(889, 8,  false, false, false, false, false, false, false, actionSelectionPro889));
		ActionInfo.ActionSelectionProperties actionSelectionPro9000 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9000, new ActionInfo(9000, 8,  false, false, false, false, false, false, false, actionSelectionPro9000));
		ActionInfo.ActionSelectionProperties actionSelectionPro9001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9001, new ActionInfo(9001, 8,  false, false, false, false, false, false, false, actionSelectionPro9001));
		ActionInfo.ActionSelectionProperties actionSelectionPro9002 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9002, new ActionInfo(9002, 8,  false, false, false, false, false, false, false, actionSelectionPro9002));
		ActionInfo.ActionSelectionProperties actionSelectionPro9003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9003, new ActionInfo(9003, 8,  false, false, false, false, false, false, false, actionSelectionPro9003));
		ActionInfo.ActionSelectionProperties actionSelectionPro9004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9004, new ActionInfo(9004, 8,  false, false, false, false, false, false, false, actionSelectionPro9004));
		ActionInfo.ActionSelectionProperties actionSelectionPro9005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9005, new ActionInfo(9005, 8, false, false, false, false, false, false, false, actionSelectionPro9005));
		ActionInfo.ActionSelectionProperties actionSelectionPro9006 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9006, new ActionInfo(9006, 8,  false, false, false, false, false, false, false,actionSelectionPro9006));
		ActionInfo.ActionSelectionProperties actionSelectionPro9010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9010, new ActionInfo(9010, 8,  false, false, false, false, false, false, false, actionSelectionPro9010));
		ActionInfo.ActionSelectionProperties actionSelectionPro9007 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9007, new ActionInfo(9007, 8,  false, false, false, false, false, false, false, actionSelectionPro9007));
		ActionInfo.ActionSelectionProperties actionSelectionPro9008 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9008, new ActionInfo(9008, 8,  false, false, false, false, false, false, false, actionSelectionPro9008));
		ActionInfo.ActionSelectionProperties actionSelectionPro9009 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9009, new ActionInfo(9009, 8,  false, false, false, false, false, false, false, actionSelectionPro9009));

		
		// 6005 uses 2, so it first gets asn and sn, then its arm copies dataRange and the other
		// data options under their request names.
		ActionInfo.ActionSelectionProperties actionSelectionPro6005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6005, new ActionInfo(6005, 2,  false, false, false, false, false, false, false, actionSelectionPro6005));
		
		// 56 reads a required subMode and, unless it is "remove", also url and cellValue. 137-139
		// use 8 with NONE selection; their getActionObject arms copy rangeName together with range
		// or currSheetName. 57 copies subMode and comment. 773 uses 7 and copies position and size
		// fields as strings.
		ActionInfo.ActionSelectionProperties actionSelectionPro56 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(56, new ActionInfo(56,  8,  true, true, false, true, false, false, false, actionSelectionPro56));
		ActionInfo.ActionSelectionProperties actionSelectionPro137 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(137, new ActionInfo(137,  8,  false, true, false, false, false, true, false, actionSelectionPro137));
		ActionInfo.ActionSelectionProperties actionSelectionPro138 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(138, new ActionInfo(138,  8,  false, true, false, false, false, true, false, actionSelectionPro138));
		ActionInfo.ActionSelectionProperties actionSelectionPro139 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(139, new ActionInfo(139,  8,  false, true, false, false, false, true, false, actionSelectionPro139));
		ActionInfo.ActionSelectionProperties actionSelectionPro57 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(57, new ActionInfo(57,  8, true, false, false, false, false, true, false, actionSelectionPro57));
		ActionInfo.ActionSelectionProperties actionSelectionPro773 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(773, new ActionInfo(773,  7, true, false, false, false, false, true, false, actionSelectionPro773));
		// 10 (uses 3) and 41 (uses 4) are the only ids with arms under those types. With isOptimal
		// true they store v as -1; otherwise they convert the pixel value. extractListOfRanges
		// gives 10 a whole-row band from startRow to endRow, and 41 a whole-column band from
		// startCol to endCol.
		ActionInfo.ActionSelectionProperties actionSelectionPro10 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(10, new ActionInfo(10,  3,  true, false, false, true, false, false, false,actionSelectionPro10));
		ActionInfo.ActionSelectionProperties actionSelectionPro41 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(41, new ActionInfo(41,  4, 	true, false, false, true, false, true, false, actionSelectionPro41));
		// 156, 155, 1155, 755 and 157 have no arm. 156 (uses 2) still gets asn and sn. 755 (uses
		// 1) gets nothing from extractListOfRanges unless sheetList, rangeList or activeCell is
		// sent. The value-8 ones get the generic single range.
		ActionInfo.ActionSelectionProperties actionSelectionPro156 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(156, new ActionInfo(156,  2,  false, true, false, false, false, false, false, actionSelectionPro156));
		ActionInfo.ActionSelectionProperties actionSelectionPro155 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(155, new ActionInfo(155,  8, false, false, false, false, false, true, false, actionSelectionPro155));
		ActionInfo.ActionSelectionProperties actionSelectionPro1155 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(1155, new ActionInfo(1155,  8, false, false, false, false, false, true, false, actionSelectionPro1155));
		ActionInfo.ActionSelectionProperties actionSelectionPro755 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(755, new ActionInfo(755,  1, false, false, false, false, false, true, false, actionSelectionPro755));
		ActionInfo.ActionSelectionProperties actionSelectionPro157 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(157, new ActionInfo(157,  8, false, false, false, false, false, true, false, actionSelectionPro157));
		
		// 102 (1) renames a sheet, 277 (2) copies sheetTabColor, and 888 and 890 (2) copy isRTL
		// and query fields. 100 and 101 (2) copy form-deletion fields and a position. 103 (1)
		// copies isHide, and 104 (1) builds the insertAtEnd and isPivotSheet flags. 1281 has no
		// arm. Of this group only 103 is built with flags false, true.
		ActionInfo.ActionSelectionProperties actionSelectionPro102 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(102, new ActionInfo(102,  1, false, true, false, false, true, true, false, actionSelectionPro102));
		ActionInfo.ActionSelectionProperties actionSelectionPro277 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(277, new ActionInfo(277,  2, false, false, true, false, false, true, false, actionSelectionPro277));
		ActionInfo.ActionSelectionProperties actionSelectionPro1281 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1281, new ActionInfo(1281,  2, false, false, false, false, false, true, false, actionSelectionPro1281));
		ActionInfo.ActionSelectionProperties actionSelectionPro888 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(888, new ActionInfo(888,  2, false, false, true, false, false, true, false, actionSelectionPro888));
		ActionInfo.ActionSelectionProperties actionSelectionPro890 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(890, new ActionInfo(890,  2, false, false, true, false, false, true, false, actionSelectionPro890));
		ActionInfo.ActionSelectionProperties actionSelectionPro100 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(100, new ActionInfo(100,  2, false, true, false, false, true, true, false, actionSelectionPro100));
		ActionInfo.ActionSelectionProperties actionSelectionPro101 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(101, new ActionInfo(101,  2, false, false, false, false, false, true, false, actionSelectionPro101));
		ActionInfo.ActionSelectionProperties actionSelectionPro103 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, false, true);
		ACTION_INFO_MAP.put(103, new ActionInfo(103,  1, false, false, false, false, false, true, false, actionSelectionPro103));
		ActionInfo.ActionSelectionProperties actionSelectionPro104 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(104, new ActionInfo(104,  1, false, false, false, true, false, true, false, actionSelectionPro104));
		
		// 99 and 768 use 2 and share an arm copying sheetName, subMode and insertAfter, plus a
		// copyLocks flag that defaults to false when absent.
		ActionInfo.ActionSelectionProperties actionSelectionPro99 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(99, new ActionInfo(99,  2, false, false, false, false, false, true, false, actionSelectionPro99));
		ActionInfo.ActionSelectionProperties actionSelectionPro768 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(768, new ActionInfo(768,  2, false, false, false, false, false, true, false, actionSelectionPro768));
		
		
		// 159 copies isTypeAhead. 144 and 145 copy variable-cell fields; 144 also copies
		// target-cell fields and desiredValue. All three use 8 with NONE selection.
		ActionInfo.ActionSelectionProperties actionSelectionPro159 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(159, new ActionInfo(159,  8, 	false, false, false, false, false, false, false, actionSelectionPro159));
		ActionInfo.ActionSelectionProperties actionSelectionPro144 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(144, new ActionInfo(144,  8, false, true, false, false, false, false, false, actionSelectionPro144));
		ActionInfo.ActionSelectionProperties actionSelectionPro145 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(145, new ActionInfo(145,  8, false, true, false, false, false, false, false, actionSelectionPro145));
		
		// 254 starts the find arm, copying cellContent and the search flags. 255 and 256 add
		// replaceString, then fall into 254's fields. 1559 (1) has no arm.
		ActionInfo.ActionSelectionProperties actionSelectionPro254 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(254, new ActionInfo(254,  8, false, false, false, false, false, false, false, actionSelectionPro254));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro1559 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1559, new ActionInfo(1559,  1, false, false, false, false, false, false, false, actionSelectionPro1559));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro255 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(255, new ActionInfo(255,  8,  true, true, false, true, false, false, false, actionSelectionPro255));
		ActionInfo.ActionSelectionProperties actionSelectionPro256 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(256, new ActionInfo(256,  8,  true, true, true, true, false, false, false, actionSelectionPro256));
		// 37 and 149-152 have identical entries and no arm, so they carry only generic keys.
		// 121-124 use 2 with SUPPORT_SINGLE_SELECTION and both flags false. extractListOfRanges
		// builds row bands for 121 and 123 and column bands for 122 and 124, and getActionObject
		// copies rid, plus iss for 122.
		ActionInfo.ActionSelectionProperties actionSelectionPro37 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(37, new ActionInfo(37,  8, true, true, true, true, false, true, false, actionSelectionPro37));
		ActionInfo.ActionSelectionProperties actionSelectionPro149 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(149, new ActionInfo(149,  8, true, true, true, true, false, true, false, actionSelectionPro149));
		ActionInfo.ActionSelectionProperties actionSelectionPro151 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(151, new ActionInfo(151,  8, true, true, true, true, false, true, false, actionSelectionPro151));
		ActionInfo.ActionSelectionProperties actionSelectionPro150 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(150, new ActionInfo(150,  8, true, true, true, true, false, true, false, actionSelectionPro150));
		ActionInfo.ActionSelectionProperties actionSelectionPro152 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(152, new ActionInfo(152,  8, true, true, true, true, false, true, false, actionSelectionPro152));
		ActionInfo.ActionSelectionProperties actionSelectionPro121 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,false, false);
		ACTION_INFO_MAP.put(121, new ActionInfo(121,  2, true, true, false, false, true, true, false, actionSelectionPro121));
		ActionInfo.ActionSelectionProperties actionSelectionPro122 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,false, false);
		ACTION_INFO_MAP.put(122, new ActionInfo(122,  2, true, true, false, false, true, true, false, actionSelectionPro122));
		ActionInfo.ActionSelectionProperties actionSelectionPro123 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,false, false);
		ACTION_INFO_MAP.put(123, new ActionInfo(123,  2, true, true, false, false, true, true, false, actionSelectionPro123));
		ActionInfo.ActionSelectionProperties actionSelectionPro124 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,false, false);
		ACTION_INFO_MAP.put(124, new ActionInfo(124,  2, true, true, false, false, true, true, false, actionSelectionPro124));
		
		// 161 copies rangeName. 162, 196, 163 and 164 have no arm. 129 (1) returns the request's
		// lastAction as its result instead of the built object. 165 needs traverseMode and takes
		// totals from totalRows and totalCols, or else from the first range.
		ActionInfo.ActionSelectionProperties actionSelectionPro161 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(161, new ActionInfo(161,  8, false, false, false, false, true, true, false, actionSelectionPro161));
		ActionInfo.ActionSelectionProperties actionSelectionPro162 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(162, new ActionInfo(162,  8, false, false, false, false, false, true, false, actionSelectionPro162));
		ActionInfo.ActionSelectionProperties actionSelectionPro196 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(196, new ActionInfo(196,  2, false, false, false, false, false, true, false, actionSelectionPro196));
		ActionInfo.ActionSelectionProperties actionSelectionPro129 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(129, new ActionInfo(129,  1, true, false, false, false, false, false, false, actionSelectionPro129));
		ActionInfo.ActionSelectionProperties actionSelectionPro163 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(163, new ActionInfo(163,  2, false, false, false, false, false, false, false, actionSelectionPro163));
		ActionInfo.ActionSelectionProperties actionSelectionPro164 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(164, new ActionInfo(164,  2, false, false, false, false, false, false, false, actionSelectionPro164));
		ActionInfo.ActionSelectionProperties actionSelectionPro165 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(165, new ActionInfo(165,  8, false, false, false, false, false, false, false, actionSelectionPro165));
		
		// 230-236 use 2 with NONE selection. 230 and 231 need integer left, top, height and width.
		// 232 needs left and top. 233 and 234 need all four. 235 copies name and function, and 236
		// copies name only.
		ActionInfo.ActionSelectionProperties actionSelectionPro230 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(230, new ActionInfo(230,  2, false, false, false, false, false, true, false, actionSelectionPro230));
		ActionInfo.ActionSelectionProperties actionSelectionPro235 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(235, new ActionInfo(235,  2, false, false, false, false, false, true, false, actionSelectionPro235));
		ActionInfo.ActionSelectionProperties actionSelectionPro231 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(231, new ActionInfo(231,  2, false, false, false, false, false, true, false, actionSelectionPro231));
		ActionInfo.ActionSelectionProperties actionSelectionPro236 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(236, new ActionInfo(236,  2, false, false, false, false, false, true, false, actionSelectionPro236));
		ActionInfo.ActionSelectionProperties actionSelectionPro232 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(232, new ActionInfo(232,  2, false, false, false, false, false, true, false, actionSelectionPro232));
		ActionInfo.ActionSelectionProperties actionSelectionPro233 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(233, new ActionInfo(233,  2, false, false, false, false, false, true, false, actionSelectionPro233));
		ActionInfo.ActionSelectionProperties actionSelectionPro234 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(234, new ActionInfo(234,  2, false, false, false, false, false, true, false, actionSelectionPro234));
		
		// 181 and 182 (1) get a sheet and a startRow..endCol range in extractListOfRanges, and the
		// module and macro field arm in getActionObject. 188 copies only currentSheetName as sn.
		ActionInfo.ActionSelectionProperties actionSelectionPro181 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(181, new ActionInfo(181,  1, false, false, false, false, false, false, false, actionSelectionPro181));
		ActionInfo.ActionSelectionProperties actionSelectionPro182 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(182, new ActionInfo(182,  1, false, false, false, false, false, false, false, actionSelectionPro182));
		ActionInfo.ActionSelectionProperties actionSelectionPro188 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(188, new ActionInfo(188,  1, false, false, false, false, false, false, false, actionSelectionPro188));
		
		// 260, 262, 644, 646 and 647 have no arm. 261 and 274 share the filter arm that
		// URL-decodes fv1 and fv2. 645 (2) builds a range from startRow..endCol and also copies
		// the four values as strings. Apart from 645, all of these use SUPPORT_SINGLE_SELECTION.
		ActionInfo.ActionSelectionProperties actionSelectionPro260 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(260, new ActionInfo(260,  8, 	true, false, false, false, false, true, false, actionSelectionPro260));
		ActionInfo.ActionSelectionProperties actionSelectionPro262 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(262, new ActionInfo(262,  8, 	true, false, false, false, false, true, false, actionSelectionPro262));
		ActionInfo.ActionSelectionProperties actionSelectionPro261 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(261, new ActionInfo(261,  8, 	true, false, false, false, false, true, false, actionSelectionPro261));
		ActionInfo.ActionSelectionProperties actionSelectionPro274 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(274, new ActionInfo(274,  8, 	false, false, false, false, false, true, false, actionSelectionPro274));
		ActionInfo.ActionSelectionProperties actionSelectionPro644 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(644, new ActionInfo(644,  8, 	true, false, false, false, false, false, false, actionSelectionPro644));
		ActionInfo.ActionSelectionProperties actionSelectionPro645 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(645, new ActionInfo(645,  2, false, false, false, false, false, false, false, actionSelectionPro645));
		ActionInfo.ActionSelectionProperties actionSelectionPro646 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(646, new ActionInfo(646,  8, true, false, false, false, false, false, false, actionSelectionPro646));
		ActionInfo.ActionSelectionProperties actionSelectionPro647 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(647, new ActionInfo(647,  8, true, false, false, false, false, false, false, actionSelectionPro647));
		
		// 752, 780, 238, 239, 240 and 753 use 12 and share the arm that stores the decoded
		// conditionsparam as cstylejson. 247 and 754 (8) have no arm. 241 shares the
		// dateFormat/timeFormat arm with 242, 243, 665, 669 and 671. In the synthesised mode,
		// value-12 entries get only a sheetList, so r and c are not set for them.
		ActionInfo.ActionSelectionProperties actionSelectionPro752 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(752, new ActionInfo(752,  12, true, false, false, false, false, false, false, actionSelectionPro752));
		ActionInfo.ActionSelectionProperties actionSelectionPro780 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(780, new ActionInfo(780,  12, true, false, false, false, false, false, false, actionSelectionPro780));
		ActionInfo.ActionSelectionProperties actionSelectionPro238 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(238, new ActionInfo(238,  12, true, false, false, false, false, false, false, actionSelectionPro238));
		ActionInfo.ActionSelectionProperties actionSelectionPro247 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(247, new ActionInfo(247,  8, 	false, false, false, false, false, false, false, actionSelectionPro247));
		ActionInfo.ActionSelectionProperties actionSelectionPro239 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(239, new ActionInfo(239,  12, true, false, true, false, false, false, false, actionSelectionPro239));
		ActionInfo.ActionSelectionProperties actionSelectionPro240 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(240, new ActionInfo(240,  12, true, false, false, false, false, false, false, actionSelectionPro240));
		ActionInfo.ActionSelectionProperties actionSelectionPro753 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(753, new ActionInfo(753,  12, true, false, true, false, false, false, false, actionSelectionPro753));
		ActionInfo.ActionSelectionProperties actionSelectionPro754 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(754, new ActionInfo(754,  8, 	true, false, true, false, false, false, false, actionSelectionPro754));
		ActionInfo.ActionSelectionProperties actionSelectionPro241 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(241, new ActionInfo(241,  8, 	false, false, false, false, false, false, false, actionSelectionPro241));
		ActionInfo.ActionSelectionProperties actionSelectionPro242 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(242, new ActionInfo(242,  8, 	false, false, false, false, false, false, false, actionSelectionPro242));
		ActionInfo.ActionSelectionProperties actionSelectionPro243 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(243, new ActionInfo(243,  8, 	false, false, false, false, false, false, false, actionSelectionPro243));
		
		
		// 10101, 305 and 215 (1) copy version, filter/sort and image ids. 608 expands
		// frmtCellsParam into format keys, while 607 copies that parameter raw. 609 and 610
		// (SINGLE) copy objective-cell and variable-cell fields.
		ActionInfo.ActionSelectionProperties actionSelectionPro10101 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10101, new ActionInfo(10101,  1, 	false, false, false, false, false, false, false, actionSelectionPro10101));
		ActionInfo.ActionSelectionProperties actionSelectionPro305 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(305, new ActionInfo(305,  1, 	false, false, false, false, false, false, false, actionSelectionPro305));
		ActionInfo.ActionSelectionProperties actionSelectionPro215 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(215, new ActionInfo(215,  1, 	false, false, false, false, false, false, false, actionSelectionPro215));
		ActionInfo.ActionSelectionProperties actionSelectionPro608 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(608, new ActionInfo(608,  8, 	true, false, false, false, false, false, true, actionSelectionPro608));
		ActionInfo.ActionSelectionProperties actionSelectionPro607 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(607, new ActionInfo(607,  8, 	false, false, false, false, false, true, false, actionSelectionPro607));
		ActionInfo.ActionSelectionProperties actionSelectionPro609 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(609, new ActionInfo(609,  8, 	false, true, false, false, false, false, false, actionSelectionPro609));
		ActionInfo.ActionSelectionProperties actionSelectionPro610 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(610, new ActionInfo(610,  8, 	false, true, false, false, false, false, false, actionSelectionPro610));
		// 613-616 (1) copy sheetName; 613 also copies report fields and 615 data-sheet fields. 68,
		// 221 and 621 (2) copy web data fields, and their absent values become the text "null".
		ActionInfo.ActionSelectionProperties actionSelectionPro615 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(615, new ActionInfo(615,  1, 	false, false, false, false, false, true, false, actionSelectionPro615));
		ActionInfo.ActionSelectionProperties actionSelectionPro614 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(614, new ActionInfo(614,  1, 	false, false, false, false, false, true, false, actionSelectionPro614));
		ActionInfo.ActionSelectionProperties actionSelectionPro616 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(616, new ActionInfo(616,  1, 	false, false, false, false, false, true, false, actionSelectionPro616));
		ActionInfo.ActionSelectionProperties actionSelectionPro613 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(613, new ActionInfo(613,  1, 	false, false, false, false, false, true, false, actionSelectionPro613));
		ActionInfo.ActionSelectionProperties actionSelectionPro68 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(68, new ActionInfo(68,  2, 	false, true, true, false, false, false, false, actionSelectionPro68));
		ActionInfo.ActionSelectionProperties actionSelectionPro221 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(221, new ActionInfo(221,  2, 	false, true, true, false, false, false, false, actionSelectionPro221));
		ActionInfo.ActionSelectionProperties actionSelectionPro621 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(621, new ActionInfo(621,  2, 	false, true, true, false, false, false, false, actionSelectionPro621));
		// 622 and 309 have no arm. 207 (1) records the reverted version with a localized label.
		// 275 (2) copies locale, time zone, default and view settings.
		ActionInfo.ActionSelectionProperties actionSelectionPro622 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(622, new ActionInfo(622,  1, 	false, false, false, false, false, false, false, actionSelectionPro622));
		ActionInfo.ActionSelectionProperties actionSelectionPro207 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(207, new ActionInfo(207,  1, 	false, false, false, false, false, false, false, actionSelectionPro207));
		ActionInfo.ActionSelectionProperties actionSelectionPro275 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(275, new ActionInfo(275,  2, 	false, true, false, false, false, true, false, actionSelectionPro275));
		ActionInfo.ActionSelectionProperties actionSelectionPro309 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(309, new ActionInfo(309,  1, 	false, false, false, false, false, false, false, actionSelectionPro309));
		// 214, 200-204, 218 and 1126-1129 (2) share the arm that copies imageJsonArray as sent.
		// 217 and 249 also copy the source sheet name and its associated id.
		ActionInfo.ActionSelectionProperties actionSelectionPro214 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(214, new ActionInfo(214,  2, 	true, false, false, false, false, false, false, actionSelectionPro214));
		ActionInfo.ActionSelectionProperties actionSelectionPro201 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(201, new ActionInfo(201,  2,	 true, false, false, false, false, false, false, actionSelectionPro201));
		ActionInfo.ActionSelectionProperties actionSelectionPro202 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(202, new ActionInfo(202,  2, 	true, false, false, false, false, false, false, actionSelectionPro202));
		ActionInfo.ActionSelectionProperties actionSelectionPro200 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(200, new ActionInfo(200,  2, 	true, false, false, false, false, false, false, actionSelectionPro200));
		ActionInfo.ActionSelectionProperties actionSelectionPro204 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(204, new ActionInfo(204,  2, 	true, false, false, false, false, false, false, actionSelectionPro204));
		ActionInfo.ActionSelectionProperties actionSelectionPro203 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(203, new ActionInfo(203,  2, 	true, false, false, false, false, false, false, actionSelectionPro203));
		ActionInfo.ActionSelectionProperties actionSelectionPro217 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(217, new ActionInfo(217,  2, 	true, false, false, false, false, false, false, actionSelectionPro217));
		ActionInfo.ActionSelectionProperties actionSelectionPro218 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(218, new ActionInfo(218,  2, 	true, false, false, false, false, false, false, actionSelectionPro218));
		ActionInfo.ActionSelectionProperties actionSelectionPro249 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(249, new ActionInfo(249,  2, 	true, false, false, false, false, false, false, actionSelectionPro249));
		ActionInfo.ActionSelectionProperties actionSelectionPro1126 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1126, new ActionInfo(1126,  2, 	true, false, false, false, false, false, false, actionSelectionPro1126));
		ActionInfo.ActionSelectionProperties actionSelectionPro1127 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1127, new ActionInfo(1127,  2, 	true, false, false, false, false, false, false, actionSelectionPro1127));
		ActionInfo.ActionSelectionProperties actionSelectionPro1128 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1128, new ActionInfo(1128,  2, 	true, false, false, false, false, false, false, actionSelectionPro1128));
		ActionInfo.ActionSelectionProperties actionSelectionPro1129 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1129, new ActionInfo(1129,  2, 	true, false, false, false, false, false, false, actionSelectionPro1129));
		// 75 and 652 share the full chart arm with 696. 74 copies the chart id and position
		// fields. 650 copies id, size and position plus isReadChartOptions. 73 copies only the id.
		ActionInfo.ActionSelectionProperties actionSelectionPro75 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(75, new ActionInfo(75,  2, 	true, false, false, false, false, false, false, actionSelectionPro75));
		ActionInfo.ActionSelectionProperties actionSelectionPro652 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(652, new ActionInfo(652,  2, 	true, false, false, false, false, false, false, actionSelectionPro652));
		ActionInfo.ActionSelectionProperties actionSelectionPro74 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(74, new ActionInfo(74,  2, 	true, false, false, false, false, false, false, actionSelectionPro74));
		ActionInfo.ActionSelectionProperties actionSelectionPro650 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(650, new ActionInfo(650,  2, 	true, false, false, false, false, false, false, actionSelectionPro650));
		ActionInfo.ActionSelectionProperties actionSelectionPro73 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(73, new ActionInfo(73,  2, 	true, false, false, false, false, false, false, actionSelectionPro73));
		
		
		// 6011 has no arm. 653 and 654 copy the chart id. 1122 copies id, subAction and value.
		// 6000 and 6010 copy cellRange, and 6009 stores pivotButtonRange as cellRangeArray.
		// 6001-6004 copy the chart id with style, move or copy fields. 245 and 246 have no arm,
		// and 291 copies zoomVal.
		ActionInfo.ActionSelectionProperties actionSelectionPro6011 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6011, new ActionInfo(6011,  2, 	false, false, false, false, false, false, false, actionSelectionPro6011));
		ActionInfo.ActionSelectionProperties actionSelectionPro653 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(653, new ActionInfo(653,  2, 	true, false, false, false, false, false, false, actionSelectionPro653));
		ActionInfo.ActionSelectionProperties actionSelectionPro654 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(654, new ActionInfo(654,  2, 	true, false, false, false, false, false, false, actionSelectionPro654));

		ActionInfo.ActionSelectionProperties actionSelectionPro1122 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1122, new ActionInfo(1122,  2, 	true, false, false, false, false, false, false, actionSelectionPro1122));
		ActionInfo.ActionSelectionProperties actionSelectionPro6000 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6000, new ActionInfo(6000,  2, 	false, false, false, false, false, false, false, actionSelectionPro6000));
		ActionInfo.ActionSelectionProperties actionSelectionPro6010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6010, new ActionInfo(6010,  2, 	false, false, false, false, false, false, false, actionSelectionPro6010));
		ActionInfo.ActionSelectionProperties actionSelectionPro6009 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6009, new ActionInfo(6009,  2, 	false, false, false, false, false, false, false, actionSelectionPro6009));
		ActionInfo.ActionSelectionProperties actionSelectionPro6003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6003, new ActionInfo(6003,  2, 	false, false, false, false, false, true, false, actionSelectionPro6003));
		ActionInfo.ActionSelectionProperties actionSelectionPro6004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6004, new ActionInfo(6004,  2, 	true, false, false, false, false, false, false, actionSelectionPro6004));
		ActionInfo.ActionSelectionProperties actionSelectionPro6001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6001, new ActionInfo(6001,  2, 	true, false, false, false, false, false, false, actionSelectionPro6001));
		ActionInfo.ActionSelectionProperties actionSelectionPro6002 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6002, new ActionInfo(6002,  2, 	true, false, false, false, false, false, false, actionSelectionPro6002));
		ActionInfo.ActionSelectionProperties actionSelectionPro245 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(245, new ActionInfo(245,  2, 	true, false, true, false, false, true, false, actionSelectionPro245));
		ActionInfo.ActionSelectionProperties actionSelectionPro246 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(246, new ActionInfo(246,  2, 	true, false, true, false, false, true, false, actionSelectionPro246));
		ActionInfo.ActionSelectionProperties actionSelectionPro291 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(291, new ActionInfo(291,  2, 	true, false, true, false, false, true, false, actionSelectionPro291));
		// 109 and 110 (3) and 324 and 325 (4) have no arm under their types, whose switches handle
		// only 10 and 41. They therefore carry only the full-row or full-column band from
		// extractListOfRanges.
		ActionInfo.ActionSelectionProperties actionSelectionPro109 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(109, new ActionInfo(109,  3, 	true, false, false, false, false, true, false, actionSelectionPro109));
		ActionInfo.ActionSelectionProperties actionSelectionPro110 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(110, new ActionInfo(110,  3, 	true, false, false, false, false, true, false, actionSelectionPro110));
		ActionInfo.ActionSelectionProperties actionSelectionPro324 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(324, new ActionInfo(324,  4, 	true, false, false, false, false, true, false, actionSelectionPro324));
		ActionInfo.ActionSelectionProperties actionSelectionPro325 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(325, new ActionInfo(325,  4, 	true, false, false, false, false, true, false, actionSelectionPro325));
		// 633 and 704 (2) share a mapping of formResponse and insertAtEnd. 3001 copies form and
		// column settings, 642 copies form_rid, and 3004 copies form_rid_list.
		ActionInfo.ActionSelectionProperties actionSelectionPro633 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(633, new ActionInfo(633,  2, 	false, false, false, false, false, true, false, actionSelectionPro633));
		ActionInfo.ActionSelectionProperties actionSelectionPro3001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(3001, new ActionInfo(3001,  2,	 false, true, true, false, false, true, false, actionSelectionPro3001));
		ActionInfo.ActionSelectionProperties actionSelectionPro704 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(704, new ActionInfo(704,  2, 	false, false, false, false, false, true, false, actionSelectionPro704));
		ActionInfo.ActionSelectionProperties actionSelectionPro642 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(642, new ActionInfo(642,  2, 	false, false, false, false, false, true, false, actionSelectionPro642));

		ActionInfo.ActionSelectionProperties actionSelectionPro3004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(3004, new ActionInfo(3004,  2,	 false, false, false, false, false, true, false, actionSelectionPro3004));

		// 638-641 (1) copy form record fields: 638 and 641 copy frb with form_rid, 639 copies
		// fields, and 640 copies field_link_name.
		ActionInfo.ActionSelectionProperties actionSelectionPro638 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(638, new ActionInfo(638,  1, 	false, true, true, false, false, true, false, actionSelectionPro638));
		ActionInfo.ActionSelectionProperties actionSelectionPro640 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(640, new ActionInfo(640,  1, 	false, false, false, false, false, true, false, actionSelectionPro640));
		ActionInfo.ActionSelectionProperties actionSelectionPro639 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(639, new ActionInfo(639,  1,	 false, true, true, false, false, false, false, actionSelectionPro639));
		ActionInfo.ActionSelectionProperties actionSelectionPro641 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(641, new ActionInfo(641, 1,	false, true, true, true, false, true, false, actionSelectionPro641));
		// 282-289 are exactly the ids isLockAction names, so checkPermissionForLockAction requires
		// a sharing-level permission for them. 282 (8) and 284 (2) copy the optional authorization
		// lists. 286 sets valSh, 287 (8) handles extension ranges, and 288 (1) copies prObj and
		// isSheet. 283, 285 and 289 have no arm.
		ActionInfo.ActionSelectionProperties actionSelectionPro282 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(282, new ActionInfo(282, 8, false, false, false, false, false, false, false, actionSelectionPro282));
		ActionInfo.ActionSelectionProperties actionSelectionPro288 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(288, new ActionInfo(288, 1, false, false, false, false, false, false, false, actionSelectionPro288));
		ActionInfo.ActionSelectionProperties actionSelectionPro283 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(283, new ActionInfo(283, 8, false, false, false, false, false, false, false, actionSelectionPro283));
		ActionInfo.ActionSelectionProperties actionSelectionPro284 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(284, new ActionInfo(284, 2, false, false, false, false, false, true, false, actionSelectionPro284));
		ActionInfo.ActionSelectionProperties actionSelectionPro285 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(285, new ActionInfo(285, 2, false, false, false, false, false, true, false, actionSelectionPro285));
		ActionInfo.ActionSelectionProperties actionSelectionPro286 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(286, new ActionInfo(286, 2, false, false, false, false, false, false, false, actionSelectionPro286));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro289 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(289, new ActionInfo(289, 1, false, false, false, false, false, false, false, actionSelectionPro289));
		ActionInfo.ActionSelectionProperties actionSelectionPro287 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(287, new ActionInfo(287, 8, false, false, false, false, false, false, false, actionSelectionPro287));


		// 700-702, 696 and 697 use 2. 700 copies the chart id, 701 the id and position, and 702
		// chartList. 696 copies the full chart option set, and 697 copies dataRange, isCol and
		// currentSheet.
		ActionInfo.ActionSelectionProperties actionSelectionPro700 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(700, new ActionInfo(700, 2, false, false, false, false, false, true, false, actionSelectionPro700));
		ActionInfo.ActionSelectionProperties actionSelectionPro701 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(701, new ActionInfo(701, 2, false, false, false, false, false, true, false, actionSelectionPro701));

		ActionInfo.ActionSelectionProperties actionSelectionPro696 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(696, new ActionInfo(696, 2, false, false, false, false, false, true, false, actionSelectionPro696));
		ActionInfo.ActionSelectionProperties actionSelectionPro697 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(697, new ActionInfo(697, 2, false, false, false, false, false, true, false, actionSelectionPro697));

		ActionInfo.ActionSelectionProperties actionSelectionPro702 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(702, new ActionInfo(702, 2, false, false, false, false, false, true, false, actionSelectionPro702));


		// 661 (8, SINGLE) and 662 (9) both call updateTextToColumnJSON. 662 adds columnHeads and
		// countryName and, without destEndRow, keeps its destination as the single start cell. 548
		// (1) needs its version index and scroll values. 659 has no arm.
		ActionInfo.ActionSelectionProperties actionSelectionPro661 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(661, new ActionInfo(661, 8, false, false, false, false, false, false, false, actionSelectionPro661));
		ActionInfo.ActionSelectionProperties actionSelectionPro662 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(662, new ActionInfo(662, 9, true, true, false, true, false, false, false, actionSelectionPro662));
		ActionInfo.ActionSelectionProperties actionSelectionPro548 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(548, new ActionInfo(548, 1, false, false, false, false, false, false, false, actionSelectionPro548));
		ActionInfo.ActionSelectionProperties actionSelectionPro659 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(659, new ActionInfo(659, 1, false, false, false, false, false, false, false, actionSelectionPro659));
		// 680 and 681 use 7. extractListOfRanges adds a cell range at row/column plus a source
		// range, and getActionObject checks the four field arrays. 688 and 690 have no arm. 1698
		// (7) copies an optional formRid, and 1699 (2) needs selectedReport.
		ActionInfo.ActionSelectionProperties actionSelectionPro680 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(680, new ActionInfo(680, 7, true, true, true, true, false, true, false, actionSelectionPro680));
		ActionInfo.ActionSelectionProperties actionSelectionPro681 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(681, new ActionInfo(681, 7, true, true, true, true, false, true, false, actionSelectionPro681));
		ActionInfo.ActionSelectionProperties actionSelectionPro688 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(688, new ActionInfo(688, 8, false, false, false, false, false, false, false, actionSelectionPro688));
		ActionInfo.ActionSelectionProperties actionSelectionPro1698 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1698, new ActionInfo(1698, 7, false, false, false, false, false, false, false, actionSelectionPro1698));
		ActionInfo.ActionSelectionProperties actionSelectionPro1699 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1699, new ActionInfo(1699, 2, false, false, false, false, false, true, false, actionSelectionPro1699));
		ActionInfo.ActionSelectionProperties actionSelectionPro690 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(690, new ActionInfo(690, 7, false, false, false, false, false, false, false, actionSelectionPro690));
		// 682-694 (except 688-690), 1601, 1602, 1695 and 1696 (all 1) are handled by arms that
		// read pivotId. 686 and 691 also get ranges built in extractListOfRanges. 1130 wraps
		// nested action parameters, and 692 has no arm.
		ActionInfo.ActionSelectionProperties actionSelectionPro683 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(683, new ActionInfo(683, 1, true, false, false, true, false, true, false, actionSelectionPro683));
		ActionInfo.ActionSelectionProperties actionSelectionPro682 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(682, new ActionInfo(682, 1, false, true, true, false, false, true, false, actionSelectionPro682));
		ActionInfo.ActionSelectionProperties actionSelectionPro692 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(692, new ActionInfo(692, 1, false, false, false, false, false, true, false, actionSelectionPro692));
		ActionInfo.ActionSelectionProperties actionSelectionPro691 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(691, new ActionInfo(691, 1, true, true, true, false, false, true, false, actionSelectionPro691));
		ActionInfo.ActionSelectionProperties actionSelectionPro1130 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1130, new ActionInfo(1130, 1, true, true, true, true, true, false, false, actionSelectionPro1130));
		ActionInfo.ActionSelectionProperties actionSelectionPro693 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(693, new ActionInfo(693, 1, true, false, false, false, false, true, false, actionSelectionPro693));
		ActionInfo.ActionSelectionProperties actionSelectionPro684 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(684, new ActionInfo(684, 1, true, true, true, true, false, true, false, actionSelectionPro684));
		ActionInfo.ActionSelectionProperties actionSelectionPro1601 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1601, new ActionInfo(1601, 	1, true, true, true, true, false, true, false, actionSelectionPro1601));
		ActionInfo.ActionSelectionProperties actionSelectionPro687 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(687, new ActionInfo(687, 1, true, true, true, true, false, true, false, actionSelectionPro687));
		ActionInfo.ActionSelectionProperties actionSelectionPro686 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(686,new ActionInfo(686, 1, true, true, true, true, false, true, false, actionSelectionPro686));
		ActionInfo.ActionSelectionProperties actionSelectionPro1602 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1602, new ActionInfo(1602, 1, true, true, true, true, false, true, false, actionSelectionPro1602));
		ActionInfo.ActionSelectionProperties actionSelectionPro685 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(685, new ActionInfo(685, 1, false, true, true, false, false, true, false, actionSelectionPro685));
		ActionInfo.ActionSelectionProperties actionSelectionPro694 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(694, new ActionInfo(694, 1, true, true, true, true, false, true, false, actionSelectionPro694));
		ActionInfo.ActionSelectionProperties actionSelectionPro1695 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1695, new ActionInfo(1695, 1, true, true, true, true, false, true, false, actionSelectionPro1695));
		ActionInfo.ActionSelectionProperties actionSelectionPro1696 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1696, new ActionInfo(1696, 1, true, true, true, true, false, true, false, actionSelectionPro1696));

		// 1697 (1) gets a sheet from extractListOfRanges, then copies pivotId and asn. 689 copies
		// pivotId and value.
		ActionInfo.ActionSelectionProperties actionSelectionPro1697 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1697, new ActionInfo(1697, 1, false, false, false, false, false, false, false, actionSelectionPro1697));

		ActionInfo.ActionSelectionProperties actionSelectionPro689 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(689, new ActionInfo(689, 1, false, false, false, false, false, false, false, actionSelectionPro689));
		// 663 (8) copies the decoded dvJSON, and 667 has no arm. 664 (7) needs integer tparts and
		// partnum. 665, 669 and 671 copy date and time formats. 679 (12) copies validateFor and
		// the decoded valCFInpsJson, and 672 (8) does the same from valInpsJson.
		ActionInfo.ActionSelectionProperties actionSelectionPro663 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(663, new ActionInfo(663, 8, true, false, false, false, false, false, true, actionSelectionPro663));
		ActionInfo.ActionSelectionProperties actionSelectionPro664 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(664, new ActionInfo(664, 7, false, false, false, false, false, false, false, actionSelectionPro664));
		ActionInfo.ActionSelectionProperties actionSelectionPro665 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(665, new ActionInfo(665, 8, false, false, false, false, false, false, false, actionSelectionPro665));
		ActionInfo.ActionSelectionProperties actionSelectionPro671 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(671, new ActionInfo(671, 8, false, false, false, false, false, false, false, actionSelectionPro671));
		ActionInfo.ActionSelectionProperties actionSelectionPro669 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(669, new ActionInfo(669, 8, false, false, false, false, false, false, false, actionSelectionPro669));
		ActionInfo.ActionSelectionProperties actionSelectionPro667 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(667, new ActionInfo(667, 8, true, false, false, false, false, false, true, actionSelectionPro667));
		ActionInfo.ActionSelectionProperties actionSelectionPro679 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(679, new ActionInfo(679, 12, false, false, false, false, false, false, false, actionSelectionPro679));
		ActionInfo.ActionSelectionProperties actionSelectionPro672 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(672, new ActionInfo(672, 8, false, false, false, false, false, false, false, actionSelectionPro672));

		// 1000-1013 (8, NONE) have no arm. 1016 (2) copies state and isSheetBased. 677 and 678
		// have none. 673-676 (8, MULTIPLE, both flags false) have no arm either.
		ActionInfo.ActionSelectionProperties actionSelectionPro1000 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1000, new ActionInfo(1000, 8, false, false, false, false, false, true, false, actionSelectionPro1000));
		ActionInfo.ActionSelectionProperties actionSelectionPro1003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1003, new ActionInfo(1003, 8, false, false, false, false, false, true, false, actionSelectionPro1003));
		ActionInfo.ActionSelectionProperties actionSelectionPro1005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1005, new ActionInfo(1005, 8, false, false, false, false, false, true, false, actionSelectionPro1005));
		ActionInfo.ActionSelectionProperties actionSelectionPro1004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1004, new ActionInfo(1004, 8, false, false, false, false, false, true, false, actionSelectionPro1004));
		ActionInfo.ActionSelectionProperties actionSelectionPro1001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1001, new ActionInfo(1001, 8, false, false, false, false, false, true, false, actionSelectionPro1001));
		ActionInfo.ActionSelectionProperties actionSelectionPro1007 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1007, new ActionInfo(1007, 8, false, false, false, false, false, true, false, actionSelectionPro1007));
		ActionInfo.ActionSelectionProperties actionSelectionPro1008 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1008, new ActionInfo(1008, 8, false, false, false, false, false, true, false, actionSelectionPro1008));
		ActionInfo.ActionSelectionProperties actionSelectionPro1009 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1009, new ActionInfo(1009, 8, false, false, false, false, false, true, false, actionSelectionPro1009));
		ActionInfo.ActionSelectionProperties actionSelectionPro1006 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1006, new ActionInfo(1006, 8, false, false, false, false, false, true, false, actionSelectionPro1006));
		ActionInfo.ActionSelectionProperties actionSelectionPro1010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1010, new ActionInfo(1010, 8, false, false, false, false, false, true, false, actionSelectionPro1010));
		ActionInfo.ActionSelectionProperties actionSelectionPro1012 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1012, new ActionInfo(1012, 8, false, false, false, false, false, true, false, actionSelectionPro1012));
		ActionInfo.ActionSelectionProperties actionSelectionPro1013 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1013, new ActionInfo(1013, 8, false, false, false, false, false, true, false, actionSelectionPro1013));
		ActionInfo.ActionSelectionProperties actionSelectionPro1016 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1016, new ActionInfo(1016, 2, false, false, false, false, false, true, false, actionSelectionPro1016));
		ActionInfo.ActionSelectionProperties actionSelectionPro677 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(677, new ActionInfo(677, 2, false, false, false, false, false, false, false, actionSelectionPro677));
		ActionInfo.ActionSelectionProperties actionSelectionPro678 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(678, new ActionInfo(678, 2, false, false, false, false, false, false, false, actionSelectionPro678));
		ActionInfo.ActionSelectionProperties actionSelectionPro673 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(673, new ActionInfo(673, 8, true, true, true, false, true, false, true, actionSelectionPro673));
		ActionInfo.ActionSelectionProperties actionSelectionPro674 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(674, new ActionInfo(674, 8, true, true, true, true, true, false, true, actionSelectionPro674));
		ActionInfo.ActionSelectionProperties actionSelectionPro675 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(675, new ActionInfo(675, 8, true, true, true, true, true, false, true, actionSelectionPro675));
		ActionInfo.ActionSelectionProperties actionSelectionPro676 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(676, new ActionInfo(676, 8, true, true, true, true, true, false, true, actionSelectionPro676));

		// 901 copies cellStylenNames under cellstylesname. 321 and 323 have no arm, and 322 joins
		// the shared value arm.
		ActionInfo.ActionSelectionProperties actionSelectionPro901 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(901, new ActionInfo(901, 1, false, false, false, false, false, false, false, actionSelectionPro901));
		ActionInfo.ActionSelectionProperties actionSelectionPro321 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(321, new ActionInfo(321, 8, true, true, true, false, false, false, true, actionSelectionPro321));
		ActionInfo.ActionSelectionProperties actionSelectionPro322 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(322, new ActionInfo(322, 8, true, true, false, false, false, false, true, actionSelectionPro322));
		ActionInfo.ActionSelectionProperties actionSelectionPro323 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(323, new ActionInfo(323, 8, true, true, true, false, false, false, true, actionSelectionPro323));

		// 759 needs stc as a JSON array, and 762 and 769 copy crs. 761 and 760 share 153's arm.
		// 763 copies optional paste flags, and 767 pastes like 51. 765 and 766 copy "from". 764,
		// 770 and 771 have no arm. 906 copies cellContent as clipContent, and 908 (9) copies
		// isCopy.
		ActionInfo.ActionSelectionProperties actionSelectionPro759 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(759, new ActionInfo(759, 2, false, false, false, false, false, true, false, actionSelectionPro759));
		ActionInfo.ActionSelectionProperties actionSelectionPro762 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(762, new ActionInfo(762, 2, false, false, false, false, false, true, false, actionSelectionPro762));
		ActionInfo.ActionSelectionProperties actionSelectionPro761 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(761, new ActionInfo(761, 8, false, false, false, false, false, false, false, actionSelectionPro761));
		ActionInfo.ActionSelectionProperties actionSelectionPro760 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true);
		ACTION_INFO_MAP.put(760, new ActionInfo(760, 8, false, false, false, false, false, false, false, actionSelectionPro760));
		ActionInfo.ActionSelectionProperties actionSelectionPro763 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(763, new ActionInfo(763, 8, true, true, true, true, true, false, false, actionSelectionPro763));
		ActionInfo.ActionSelectionProperties actionSelectionPro767 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(767, new ActionInfo(767, 8, true, true, true, true, false, false, false, actionSelectionPro767));
		ActionInfo.ActionSelectionProperties actionSelectionPro765 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(765, new ActionInfo(765, 1, false, false, false, false, false, false, false, actionSelectionPro765));
		ActionInfo.ActionSelectionProperties actionSelectionPro766 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(766, new ActionInfo(766, 2, false, false, false, false, false, false, false, actionSelectionPro766));
		ActionInfo.ActionSelectionProperties actionSelectionPro764 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(764, new ActionInfo(764, 2, false, false, false, false, false, false, false, actionSelectionPro764));
		ActionInfo.ActionSelectionProperties actionSelectionPro769 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(769, new ActionInfo(769, 2, false, false, false, false, false, false, false, actionSelectionPro769));
		ActionInfo.ActionSelectionProperties actionSelectionPro770 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(770, new ActionInfo(770, 2, false, false, false, false, false, false, false, actionSelectionPro770));
		ActionInfo.ActionSelectionProperties actionSelectionPro771 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(771, new ActionInfo(771, 1, false, false, false, false, false, false, false, actionSelectionPro771));
		ActionInfo.ActionSelectionProperties actionSelectionPro906 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(906, new ActionInfo(906, 1, false, false, false, false, false, false, false, actionSelectionPro906));
		ActionInfo.ActionSelectionProperties actionSelectionPro908 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(908, new ActionInfo(908, 9, true, true, true, true, true, false, false, actionSelectionPro908));

		// 775-779 share an arm copying srid and sdn. 779 also gets a single-cell range at
		// startRow/startCol from extractListOfRanges.
		ActionInfo.ActionSelectionProperties actionSelectionPro775 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(775, new ActionInfo(775, 2, false, false, false, false, false, true, false, actionSelectionPro775));
		ActionInfo.ActionSelectionProperties actionSelectionPro776 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(776, new ActionInfo(776, 2, false, false, false, false, false, true, false, actionSelectionPro776));
		ActionInfo.ActionSelectionProperties actionSelectionPro777 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(777, new ActionInfo(777, 2, false, false, false, false, false, true, false, actionSelectionPro777));
		ActionInfo.ActionSelectionProperties actionSelectionPro778 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(778, new ActionInfo(778, 2, false, false, false, false, false, true, false, actionSelectionPro778));
		ActionInfo.ActionSelectionProperties actionSelectionPro779 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(779, new ActionInfo(779, 2, false, false, false, false, false, true, false, actionSelectionPro779));

		// 184, 185, 187 and 180 share the module and macro arm with 181 and 182; 185 and 187 skip
		// asn. 180 and 184 also get a sheetList. 80 has no arm, 191 copies macroName as mn, and
		// 192 parses recordObj as a JSON object.
		ActionInfo.ActionSelectionProperties actionSelectionPro184 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(184, new ActionInfo(184, 1, false, false, false, false, false, false, false, actionSelectionPro184));
		ActionInfo.ActionSelectionProperties actionSelectionPro185 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(185, new ActionInfo(185, 1, false, false, false, false, false, false, false, actionSelectionPro185));
		ActionInfo.ActionSelectionProperties actionSelectionPro187 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(187, new ActionInfo(187, 1, false, false, false, false, false, false, false, actionSelectionPro187));
		ActionInfo.ActionSelectionProperties actionSelectionPro180 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(180, new ActionInfo(180, 1, false, false, false, false, false, false, false, actionSelectionPro180));
		ActionInfo.ActionSelectionProperties actionSelectionPro80 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(80, new ActionInfo(80, 1, false, false, false, false, false, false, false, actionSelectionPro80));
		ActionInfo.ActionSelectionProperties actionSelectionPro191 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(191, new ActionInfo(191, 1, false, false, false, false, false, false, false, actionSelectionPro191));
		ActionInfo.ActionSelectionProperties actionSelectionPro192 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(192, new ActionInfo(192, 1, false, false, false, false, false, false, false, actionSelectionPro192));

		ActionInfo.ActionSelectionProperties actionSelectionPro1560 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1560, new ActionInfo(1560, 1, false, false, false, false, false, false, false, actionSelectionPro1560));

		// 4000-4008 use 12; 4005 and 4007 are SINGLE and the rest MULTIPLE. Their arms store "a",
		// with 4006 reusing 4000 and 4008 reusing 4004, plus sparkline fields. 197 and 904 (1,
		// SINGLE) copy workbook details and a copyDoc value whose type depends on whether it was
		// sent.
		ActionInfo.ActionSelectionProperties actionSelectionPro4000 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4000, new ActionInfo(4000, 12, true, false, false, false, false, false, true, actionSelectionPro4000));
		ActionInfo.ActionSelectionProperties actionSelectionPro4001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4001, new ActionInfo(4001, 12, true, false, false, false, false, false, true, actionSelectionPro4001));
		ActionInfo.ActionSelectionProperties actionSelectionPro4002 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4002, new ActionInfo(4002, 12, true, false, false, false, false, false, true, actionSelectionPro4002));
		ActionInfo.ActionSelectionProperties actionSelectionPro4003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4003, new ActionInfo(4003, 12, true, false, false, false, false, false, true, actionSelectionPro4003));
		ActionInfo.ActionSelectionProperties actionSelectionPro4004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4004, new ActionInfo(4004, 12, true, false, false, false, false, false, true, actionSelectionPro4004));
		ActionInfo.ActionSelectionProperties actionSelectionPro4005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4005, new ActionInfo(4005, 12, true, false, false, false, false, false, true, actionSelectionPro4005));
		ActionInfo.ActionSelectionProperties actionSelectionPro4006 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4006, new ActionInfo(4006, 12, true, false, false, false, false, false, true, actionSelectionPro4006));
		ActionInfo.ActionSelectionProperties actionSelectionPro4008 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4008, new ActionInfo(4008, 12, true, false, false, false, false, false, true, actionSelectionPro4008));
		ActionInfo.ActionSelectionProperties actionSelectionPro4007 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4007, new ActionInfo(4007, 12, false, true, false, false, false, false, true, actionSelectionPro4007));
		ActionInfo.ActionSelectionProperties actionSelectionPro197 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(197, new ActionInfo(197, 1, false, false, false, false, false, false, false, actionSelectionPro197));
		ActionInfo.ActionSelectionProperties actionSelectionPro904 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(904, new ActionInfo(904, 1, false, false, false, false, false, false, false, actionSelectionPro904));

		// 1224-1235 (1) copy rid and script-related fields. 177, 10004-10014, 10001, 10002, 2003
		// and 1236 have no arm, so they carry only the keys extractListOfRanges and addInJSONObj
		// give them.
		ActionInfo.ActionSelectionProperties actionSelectionPro1224 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1224, new ActionInfo(1224, 1, false, false, false, false, false, false, false, actionSelectionPro1224));
		ActionInfo.ActionSelectionProperties actionSelectionPro1230 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1230, new ActionInfo(1230, 1, false, false, false, false, false, false, false, actionSelectionPro1230));
		ActionInfo.ActionSelectionProperties actionSelectionPro1227 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1227, new ActionInfo(1227, 1, false, false, false, false, false, false, false, actionSelectionPro1227));
		ActionInfo.ActionSelectionProperties actionSelectionPro1231 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1231, new ActionInfo(1231, 1, false, false, false, false, false, false, false, actionSelectionPro1231));
		ActionInfo.ActionSelectionProperties actionSelectionPro1228 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1228, new ActionInfo(1228, 1, false, false, false, false, false, false, false, actionSelectionPro1228));
		ActionInfo.ActionSelectionProperties actionSelectionPro1229 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1229, new ActionInfo(1229, 1, false, false, false, false, false, false, false, actionSelectionPro1229));
		ActionInfo.ActionSelectionProperties actionSelectionPro1226 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1226, new ActionInfo(1226, 1, false, false, false, false, false, false, false, actionSelectionPro1226));
		ActionInfo.ActionSelectionProperties actionSelectionPro1225 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1225, new ActionInfo(1225, 1, false, false, false, false, false, false, false, actionSelectionPro1225));
		ActionInfo.ActionSelectionProperties actionSelectionPro1235 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1235, new ActionInfo(1235, 1, false, false, false, false, false, false, false, actionSelectionPro1235));
		ActionInfo.ActionSelectionProperties actionSelectionPro177 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(177, new ActionInfo(177, 1, false, true, false, false, false, false, false, actionSelectionPro177));
		ActionInfo.ActionSelectionProperties actionSelectionPro10004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10004, new ActionInfo(10004, 8, false, false, false, false, false, false, false, actionSelectionPro10004));
		ActionInfo.ActionSelectionProperties actionSelectionPro10005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10005, new ActionInfo(10005, 8, true, true, false, false, false, false, false, actionSelectionPro10005));
		ActionInfo.ActionSelectionProperties actionSelectionPro10010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10010, new ActionInfo(10010, 8, false, false, false, false, false, false, false, actionSelectionPro10010));
		ActionInfo.ActionSelectionProperties actionSelectionPro10014 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10014, new ActionInfo(10014, 8, false, false, false, false, false, false, false, actionSelectionPro10014));
		ActionInfo.ActionSelectionProperties actionSelectionPro10011 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10011, new ActionInfo(10011, 8, true, false, false, false, false, false, false, actionSelectionPro10011));
		ActionInfo.ActionSelectionProperties actionSelectionPro10012 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10012, new ActionInfo(10012, 8, false, false, false, false, false, false, false, actionSelectionPro10012));
		ActionInfo.ActionSelectionProperties actionSelectionPro10001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10001, new ActionInfo(10001, 1, false, false, false, false, false, false, false, actionSelectionPro10001));
		ActionInfo.ActionSelectionProperties actionSelectionPro10002 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10002, new ActionInfo(10002, 1, false, false, false, false, false, false, false, actionSelectionPro10002));
		ActionInfo.ActionSelectionProperties actionSelectionPro2003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(2003, new ActionInfo(2003, 8, false, false, false, false, false, false, false, actionSelectionPro2003));
		ActionInfo.ActionSelectionProperties actionSelectionPro1236 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1236, new ActionInfo(1236, 8, false, true, false, false, false, false, false, actionSelectionPro1236));

	}
    /**
     * Lets through any action that is not one of the lock ids 282-289. For a lock id it requires a
     * non-null profile whose permission type is READ_WRITE_SAVE_SHARE or
     * READ_WRITE_SAVE_SHARE_DELETE. Example: action 0 with a null profile gives true, while 284
     * with a null profile gives false.
     */
    public static boolean checkPermissionForLockAction(int actionConstant, UserProfile userProfile) {
        return (!isLockAction(actionConstant) || (userProfile!=null && (userProfile.getPermissionType() == UserProfile.PermissionType.READ_WRITE_SAVE_SHARE || userProfile.getPermissionType() == UserProfile.PermissionType.READ_WRITE_SAVE_SHARE_DELETE))) ;
    }

    /**
     * Writes into object the keys every action carries: sheetList and sheetNamesList, rangeList,
     * the optional source lists, and the anchor s, r, c. In the first mode the request already has
     * sheetList, rangeList or activeCell, and those JSON strings are parsed and reshaped.
     * Otherwise the lists are synthesised from loose parameters chosen by jsonObjType and, for
     * types 1, 2 and 7, by actionConstant. Missing required numbers throw NumberFormatException
     * from parseInt.
     */
    private static void extractListOfRanges(WorkbookContainer workbookContainer, JSONObject object, JSONObject action, ActionInfo actionInfo) throws Exception {
        // Any one of the three keys selects the first mode. The other two may then be absent, and
        // their parts below are simply skipped.
        if(getValFromJson(action, "sheetList") != null || getValFromJson(action, "rangeList") != null || getValFromJson(action, "activeCell") != null) {
            String sheetList = getValFromJson(action, "sheetList");
            String rangeList = null;
            if (action.has("rangeList")) {
                rangeList = getValFromJson(action, "rangeList");
            }

            String srcSheetList = null;
            if (action.has("srcSheetList")) {
                srcSheetList = getValFromJson(action, "srcSheetList");
            }

            String srcRangeList = null;
            if (action.has("srcRangeList")) {
                srcRangeList = getValFromJson(action, "srcRangeList");
            }

            // Each list is a JSON array of arrays; a null or empty string leaves the key out.
            // Sheet ids are stored as sent and also resolved to display names through
            // getSheetNamesArray, which returns null when the lookup fails.
            if (sheetList != null && !sheetList.isEmpty()) {
                JSONArray sheetListArray = JSONArray.fromString(sheetList);
                object.put("sheetList", sheetListArray);
                object.put("sheetNamesList", getSheetNamesArray(workbookContainer, sheetListArray));
            }

            // Range objects arrive with startRow, startCol, endRow and endCol keys.
            // modifyArrayOfRanges rewrites them to sr, sc, er and ec in place before they are
            // stored.
            if (rangeList != null && !rangeList.isEmpty()) {
                JSONArray rangeListArray = JSONArray.fromString(rangeList);
                object.put("rangeList", modifyArrayOfRanges(rangeListArray));
            }

            // Source lists follow the same rules as the main ones; copy- and move-style requests
            // send them to describe where data comes from.
            if (srcSheetList != null && !srcSheetList.isEmpty()) {
                JSONArray srcSheetListArray = JSONArray.fromString(srcSheetList);
                object.put("srcSheetList", srcSheetListArray);
                object.put("srcSheetNamesList", getSheetNamesArray(workbookContainer, srcSheetListArray));
            }

            if (srcRangeList != null && !srcRangeList.isEmpty()) {
                JSONArray srcRangeListArray = JSONArray.fromString(srcRangeList);
                object.put("srcRangeList", modifyArrayOfRanges(srcRangeListArray));
            }

            String activeCell = getValFromJson(action, "activeCell");

            // activeCell is a JSON object whose s, c and r become the anchor. Without it this mode
            // sets no anchor, so arms that read r or c with getInt, such as 51 and 767, would
            // throw.
            if (activeCell != null && !activeCell.isEmpty()) {
                JSONObject activeCellObject = JSONObject.fromString(activeCell);
                object.put("s", activeCellObject.get("s"));
                object.put("c", activeCellObject.get("c"));
                object.put("r", activeCellObject.get("r"));
            }

            ActionInfo.ActionSelectionProperties actionSelectionProperties = actionInfo.actionSelectionProperties;
            // Overlap splitting happens only when the properties allow overlapping and the type is
            // one of the three multi-range kinds; RECTANGULAR, SINGLE and NONE keep rangeList as
            // sent. It runs after modifyArrayOfRanges, so splitOverLappingRanges sees short keys.
            if(actionSelectionProperties.isAllowedOverLapping) {
                ActionInfo.RangeSelectionType rangeSelectionType = actionSelectionProperties.rangeSelectionType;
                if(rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET || rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION || rangeSelectionType == ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION_MULTIPLE_SHEET) {
                    JSONArray rangeListArray = object.optJSONArray("rangeList");
                    if(rangeListArray != null) {
                        object.put("rangeList", ActionJsonUtil.splitOverLappingRanges(rangeListArray));
                    }
                }
            }
        } else {
            // Second mode: each arm replaces sheetList, rangeList or the source lists with lists
            // built from a null starting array, using one sheet and one range taken from loose
            // request fields.
            switch (actionInfo.jsonObjType) {
                // Only the listed constants get lists. Any other value-1 action leaves sheetList
                // unset, so sheetNamesList and s are skipped afterwards, as are r and c when no
                // rangeList exists.
                case 1:
                    switch (actionInfo.actionConstant) {
                        case 102:
                        case 104:
                        case 129:
                        case 180:
                        case 184:
                        case 1697:
                            // These actions need only the current sheet. With no rangeList built,
                            // firstRange is null below and r and c stay unset.
                            object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                            break;
                        case 686:
                            object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                            // A single-cell range at row and column. Both are required, because
                            // parseInt throws on a missing (null) string.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "row")), Integer.parseInt(getValFromJson(action, "column")), Integer.parseInt(getValFromJson(action, "row")), Integer.parseInt(getValFromJson(action, "column")), true));
                            break;
                        case 691:
                            // 691 describes only a source area, read from srcSheet and the
                            // sourceStart/sourceEnd fields. It gets no main sheetList, so s is not
                            // set for it below.
                            JSONArray sourceSheetArray = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                            object.put("srcSheetList", sourceSheetArray);
                            object.put("srcSheetNamesList", getSheetNamesArray(workbookContainer, sourceSheetArray));
                            object.put("srcRangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "sourceStartRow")), Integer.parseInt(getValFromJson(action, "sourceStartCol")), Integer.parseInt(getValFromJson(action, "sourceEndRow")), Integer.parseInt(getValFromJson(action, "sourceEndCol")), true));
                            break;
                        case 181:
                        case 182:
                            object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                            // A rectangle from startRow, startCol to endRow, endCol on the current
                            // sheet; all four fields are required.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), Integer.parseInt(getValFromJson(action, "endRow")), Integer.parseInt(getValFromJson(action, "endCol")), true));
                            break;
                    }
                    break;
                case 2:
                    // Every value-2 action gets the current sheet. Only the listed constants also
                    // get a range; the rest carry just sheetList and sheetNamesList.
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    switch (actionInfo.actionConstant) {
                        case 121:
                            // Whole-row band from destStartRow to destEndRow across columns 0-255.
                            // Here and below, 255 and 65535 are the last column and row indices
                            // under the 256-column and 65536-row limits checked in
                            // getDataUsingContentParser. Example: 4 and 6 give sr 4, sc 0, er 6,
                            // ec 255.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "destStartRow")), 0, Integer.parseInt(getValFromJson(action, "destEndRow")), 255, true));
                            break;
                        case 122:
                            // Whole-column band from destStartCol to destEndCol over rows 0-65535.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, 0, Integer.parseInt(getValFromJson(action, "destStartCol")), 65535, Integer.parseInt(getValFromJson(action, "destEndCol")), true));
                            break;
                        case 123:
                            // Only destStartRow is read, giving a one-row band; 124 below likewise
                            // gives a one-column band from destStartCol alone.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "destStartRow")), 0, Integer.parseInt(getValFromJson(action, "destStartRow")), 255, true));
                            break;
                        case 124:
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, 0, Integer.parseInt(getValFromJson(action, "destStartCol")), 65535, Integer.parseInt(getValFromJson(action, "destStartCol")), true));
                            break;
                        case 779:
                            // A single cell at startRow, startCol; end fields are ignored even if
                            // sent.
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), true));
                            break;
                        case 645:
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), Integer.parseInt(getValFromJson(action, "endRow")), Integer.parseInt(getValFromJson(action, "endCol")), true));
                            break;
                        case 137:
                        case 138:
                            // row and column are optional here; a missing one falls back to 0, so
                            // a request with neither yields the single cell 0,0.
                            String row,column;
                            row = getValFromJson(action, "row");
                            column = getValFromJson(action, "column");
                            //update rangeList
                            object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, row==null?0:Integer.parseInt(row), column==null?0:Integer.parseInt(column), row==null?0:Integer.parseInt(row), column==null?0:Integer.parseInt(column), true));
                            break;
                    }
                    break;
                case 12:
                    // Value 12 gets only the sheet. With no rangeList, r and c are not set below,
                    // which is why the value-12 arms never read them.
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    break;
                case 3:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    // Whole-row band from startRow to endRow. Example: 2 and 3 give sr 2, sc 0, er
                    // 3, ec 255.
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), 0, Integer.parseInt(getValFromJson(action, "endRow")), 255, true));
                    break;
                case 4:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    // Whole-column band from startCol to endCol over every row.
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, 0, Integer.parseInt(getValFromJson(action, "startCol")), 65535, Integer.parseInt(getValFromJson(action, "endCol")), true));
                    break;
                case 5:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    // count is optional and defaults to 1. Example: row 4 with count 3 gives rows
                    // 4 to 6 across columns 0-255; row 4 without count gives row 4 alone.
                    String countRow = getValFromJson(action, "count");
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "row")), 0, Integer.parseInt(getValFromJson(action, "row"))+(countRow==null?1:Integer.parseInt(countRow))-1, 255, true));
                    break;
                case 6:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    // Column twin of the value-5 case. Example: column 10 with count 2 gives
                    // columns 10 to 11 over rows 0-65535.
                    String countColumn = getValFromJson(action, "count");
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, 0, Integer.parseInt(getValFromJson(action, "column")), 65535, Integer.parseInt(getValFromJson(action, "column"))+(countColumn==null?1:Integer.parseInt(countColumn))-1, true));
                    break;
                case 7:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    // Value 7 always gets a single cell at row and column. Only 680 and 681 add a
                    // source area from srcSheet and the four sourceStart/sourceEnd fields.
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "row")), Integer.parseInt(getValFromJson(action, "column")), Integer.parseInt(getValFromJson(action, "row")), Integer.parseInt(getValFromJson(action, "column")), true));
                    switch (actionInfo.actionConstant) {
                        case 680:
                        case 681:
                            JSONArray srcSheetListArray = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                            object.put("srcSheetList", srcSheetListArray);
                            object.put("srcSheetNamesList", getSheetNamesArray(workbookContainer, srcSheetListArray));
                            object.put("srcRangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "sourceStartRow")), Integer.parseInt(getValFromJson(action, "sourceStartCol")), Integer.parseInt(getValFromJson(action, "sourceEndRow")), Integer.parseInt(getValFromJson(action, "sourceEndCol")), true));
                            break;
                    }
                    break;
                case 9:
                    // Value 9 gets the source first, from srcSheet and startRow..endCol, then the
                    // destination from destStartRow and destStartCol. The source must be written
                    // first, because the inferred destination end reads srcRangeList back from
                    // object.
                    JSONArray copySrcSheetListArray = ActionJsonUtil.addSheetInJsonArray(null, getSrcSheet(action), true);
                    object.put("srcSheetList", copySrcSheetListArray);
                    object.put("srcSheetNamesList", getSheetNamesArray(workbookContainer, copySrcSheetListArray));
                    object.put("srcRangeList", ActionJsonUtil.addRangeInJsonArray(null, Integer.parseInt(getValFromJson(action, "startRow")), Integer.parseInt(getValFromJson(action, "startCol")), Integer.parseInt(getValFromJson(action, "endRow")), Integer.parseInt(getValFromJson(action, "endCol")), true));

                    // Main ranges
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    int startRow = Integer.parseInt(getValFromJson(action, "destStartRow"));
                    int startCol = Integer.parseInt(getValFromJson(action, "destStartCol"));
                    int endRow, endCol;
                    // An explicit destEndRow wins, and destEndCol is then required too.
                    if(getValFromJson(action, "destEndRow") != null) {
                        endRow = Integer.parseInt(getValFromJson(action, "destEndRow"));
                        endCol = Integer.parseInt(getValFromJson(action, "destEndCol"));
                    } else if(actionInfo.actionConstant != 662) {
                        // destination end is the destination start shifted by the size of the source range
                        JSONObject jsonObject = ActionJsonUtil.getFirstRangeFromJsonArray(object.getJSONArray("srcRangeList"));
                        // Example: source rows 2-5 and columns 1-3 with destination start 10,0
                        // give er 13 and ec 2, so the destination matches the source's shape.
                        endRow = startRow + (jsonObject.getInt("er") - jsonObject.getInt("sr"));
                        endCol = startCol + (jsonObject.getInt("ec") - jsonObject.getInt("sc"));
                    } else {
                        // 662 without an explicit end collapses its destination to the start cell.
                        endRow = startRow;
                        endCol = startCol;
                    }
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, startRow, startCol, endRow, endCol, true));
                    break;
                case 8:
                    object.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, getCurrentAssociatedSheet(action), true));
                    // for these actions a missing end defaults to the start instead of -1
                    int defSR = (actionInfo.actionConstant==767 || actionInfo.actionConstant==51) ? 1: 0;
                    // Missing start fields become -1, so a request with no coordinates yields
                    // -1,-1,-1,-1, and then r and c below are -1 unless row or column is sent.
                    // Example for 767: startRow 3, startCol 2 and no ends give 3,2,3,2. Any other
                    // value-8 action with the same input gets -1 for er and ec.
                    int sr = (getValFromJson(action, "startRow") != null) ? Integer.parseInt(getValFromJson(action, "startRow")) : -1;
                    int er = (getValFromJson(action, "endRow")!= null)? Integer.parseInt(getValFromJson(action, "endRow")): ((defSR!=0)?sr:-1);
                    int sc = (getValFromJson(action, "startCol") != null) ? Integer.parseInt(getValFromJson(action, "startCol")) : -1;
                    int ec = (getValFromJson(action, "endCol")!= null)? Integer.parseInt(getValFromJson(action, "endCol")): ((defSR!=0)?sc:-1);
                    object.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, sr, sc, er, ec, true));
                    break;
            }
            // Runs for every synthesised sheetList, whichever arm produced it.
            if(object.has("sheetList")) {
                object.put("sheetNamesList", getSheetNamesArray(workbookContainer, object.getJSONArray("sheetList")));
            }
            // The anchor defaults to the first sheet and the first range's start cell, and
            // explicit row and column values override the range start. Example: a range 5,2 to 8,4
            // with row 7 gives r 7 and c 2.
            String firstSheet = ActionJsonUtil.getFirstSheetFromJsonArray(object.optJSONArray("sheetList"));
            JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(object.optJSONArray("rangeList"));
            if(firstSheet != null) {
                object.put("s", firstSheet);
            }
            if(firstRange != null) {
                String row = getValFromJson(action, "row");
                if(row != null) {
                    object.put("r", Integer.parseInt(row));
                } else {
                    object.put("r", firstRange.getInt("sr"));
                }
                String column = getValFromJson(action, "column");
                if(column != null) {
                    object.put("c", Integer.parseInt(column));
                } else {
                    object.put("c", firstRange.getInt("sc"));
                }
            }
        }

    }

    /**
     * Turns the sortAndIndex JSON array string into two parallel comma lists: the sort field
     * indexes from f, and the sort flags from s, where "TRUE" in any case gives true. The loop
     * reads at most the first three entries and skips entries whose f is negative. Example:
     * [{s:"TRUE",f:2},{s:"false",f:0}] gives "2,0" and "true,false". arr is filled inside the
     * loop, so an empty array leaves both slots null.
     */
    private static String[] findSortAndIndexOrder(JSONObject adtionSortOrder) {
        StringBuilder sb = new StringBuilder(128);
        StringBuilder sbSortOrder = new StringBuilder(128);
        String[] arr = new String[2];
        net.sf.json.JSONArray sortAndIndexOrder = net.sf.json.JSONArray.fromString(getValFromJson(adtionSortOrder, "sortAndIndex"));
        int length = sortAndIndexOrder.length();
        for (int i = 0; i < length && i <= 2; i++) {
            JSONObject jsonObject = sortAndIndexOrder.getJSONObject(i);
            String isSortElement = jsonObject.getString("s");
            if (isSortElement != null) {
                boolean sort = isSortElement.equalsIgnoreCase("TRUE");
                int index = jsonObject.getInt("f");
                if (index >= 0) {
                    if (i != 0) {
                        sb.append(",").append(index);
                        sbSortOrder.append(",").append(sort);
                    } else {
                        sb.append(index);
                        sbSortOrder.append(sort);
                    }
                }
            }
            arr[0] = sb.toString();
            arr[1] = sbSortOrder.toString();
        }
        return arr;
    }

    /**
     * Entry point for a parsed request. It reads "action", looks up the ActionInfo, builds the
     * compact object, then stamps rsid (or a viewport), utid and tabType. An absent or
     * unregistered id returns null; a non-numeric id throws NumberFormatException.
     */
    public static JSONObject getActionObject(JSONObject jsonObject) throws Exception {
        Integer action = null;
        String actionStr = getValFromJson(jsonObject, "action");
        // A missing action leaves action null, and the map lookup with a null key then finds no
        // entry, giving the null return below.
        if (actionStr != null) {
            action = Integer.parseInt(getValFromJson(jsonObject, "action"));
        }
        ActionInfo actionInfo = ACTION_INFO_MAP.get(action);
        if (actionInfo == null) {
            return null;
        }
        // For 129 the returned object is the request's lastAction, so the keys below are written
        // onto it, replacing the rsid set inside its arm.
        JSONObject returnJSON = getActionObject(jsonObject, actionInfo);
        // An absent rsid defaults to "01". Only a present but empty rsid falls into the viewport
        // branch.
        String rsid = jsonObject.has("rsid") ? getValFromJson(jsonObject, "rsid") : "01";
        //rsid validation
        if (rsid != null && !rsid.equals("")) {
            returnJSON.put("rsid",rsid);
        } else {
            // tempViewPort is stored as vp only when it parses. A malformed value is logged at
            // INFO and dropped, leaving the rest of the object intact.
            String viewPortString = jsonObject.has("tempViewPort") ? getValFromJson(jsonObject, "tempViewPort") : null;
            if (viewPortString != null) {
                try {
                    JSONObject viewPort = JSONObject.fromString(viewPortString);
                    returnJSON.put("vp", viewPort);
                } catch (Exception e) {

                    LOGGER.log(Level.INFO, "exception caught while adding view port", e);
                }
            }
        }
        // utid and tabType are written whether or not the request had them, from getValFromJson's
        // null when absent.
        String utid = jsonObject.has("utid") ? getValFromJson(jsonObject, "utid") : null;
        returnJSON.put("utid", utid);

        String tabType = jsonObject.has("tabType") ? getValFromJson(jsonObject, "tabType") : null;
        returnJSON.put("tabType", tabType);

        return returnJSON;
    }

    /**
     * Parses a raw JSON message and returns the action object as text. The null result for an
     * unknown id becomes an Exception with message "Unknown action", so callers see one failure
     * path.
     */
    public static String getActionObjectFromString(String message) throws Exception{
        JSONObject jsonObjectInput = new JSONObject(message);
        JSONObject actionObject = getActionObject(jsonObjectInput);
        if (actionObject == null) {
            throw new Exception("Unknown action");
        }
        return actionObject.toString();
    }

    /**
     * Builds a table keyed by each registered action id as a string, in registration order. Each
     * value is a two-element array holding the ast and is_ao values of ActionInfo.toJSON. Every id
     * in ACTION_INFO_MAP gets exactly one entry.
     */
    public static JSONObject getActionSelectionProperties(){
        JSONObject jsonObject = new JSONObject();
        Set<Integer> keySet = ACTION_INFO_MAP.keySet();
        for (Integer integer : keySet) {
            ActionInfo actionInfo = getActionInfo(integer);
            String key = integer.toString();
            JSONObject jsonObject2 = actionInfo.toJSON();
            String ast = getValFromJson(jsonObject2, "ast");
            //actionSelectionType
            boolean is_ao = jsonObject2.getBoolean("is_ao");
            //isActionObject
            JSONArray jsonArray = new JSONArray();
            // Order matters: index 0 holds ast and index 1 holds is_ao.
            jsonArray.put(ast);
            jsonArray.put(is_ao);
            jsonObject.put(key, jsonArray);
        }
        return jsonObject;
    }

    /**
     * Returns null for any id not registered in the static block; getActionObject relies on that
     * null to reject unknown actions.
     */
    public static ActionInfo getActionInfo(int actionId) {
        return ACTION_INFO_MAP.get(actionId);
    }

    /**
     * Finds the sheet an action targets. It takes the first id of the first inner array of a sent
     * sheetList, else currentSheet, else the fallback "0#". Example: sheetList
     * [["a1","a2"],["b1"]] yields "a1". An empty string from either source throws Exception with
     * message Error.Sheet.Modified.Or.Deleted.
     */
    private static String getCurrentAssociatedSheet(JSONObject jsonObject) throws Exception {
        String currentSheet = null;
        if(getValFromJson(jsonObject, "sheetList") != null){
            net.sf.json.JSONArray sheetArr = net.sf.json.JSONArray.fromString(getValFromJson(jsonObject, "sheetList"));
            currentSheet = sheetArr.getJSONArray(0).getString(0);
        }
        else
        {
            currentSheet = getValFromJson(jsonObject, "currentSheet");
            if(currentSheet == null){
                currentSheet = "0#";
            }
        }
        if (currentSheet == null || currentSheet.equals("")) {
            throw new Exception("Error.Sheet.Modified.Or.Deleted");
        }
        return currentSheet;
    }

    /**
     * Fills obj with the pasted value grid v and the target area starting at sr, sc. Plain text is
     * decoded and split by the given ContentParser, through a PasteTextListener, into a JSON array
     * of rows. When obj already has isHtmlData, the raw v is wrapped as a single cell instead.
     * Going past 65536 rows or 256 columns from the start throws ProhibitedActionException.
     */
    public static void getDataUsingContentParser(ContentParser dataParser, JSONObject obj, String v, int sr, int sc) throws Exception {
        int rows = 0, maxColumns = 0;
        JSONArray valJSON = new JSONArray();
        // The caller must set isHtmlData before this call; the 51/767 arm of getActionObject does
        // so just before calling here.
        if (!obj.has("isHtmlData")) {
            v = Utility.getDecodedString(v);
            // A decode that yields null is treated as an empty paste, giving whatever the parser
            // makes of an empty string.
            if (v == null) {
                v = "";
            }
            PasteTextListener pasteTextListener = new PasteTextListener();
            dataParser.addListener(pasteTextListener);
            dataParser.parseContent(v);
            valJSON = pasteTextListener.getParsedDataAsJSON();
            rows = valJSON.length();
            // Example: sr 65534 with 3 parsed rows gives 65537 and throws. The HTML path skips
            // this row check because it always has one row.
            if (sr + rows > 65536) {
                throw new ProhibitedActionException("Error.Row.Limit.Exceed");
            }
        }
        else {
            valJSON.put(new JSONArray().put(v));
            rows = 1;
        }
        obj.put("v", valJSON);
        // Each row is checked on its own, so a single over-wide row fails the whole paste;
        // maxColumns keeps the widest row for the end column.
        for (int ir = 0; ir < rows; ir++) {
            int cols = ((JSONArray) valJSON.get(ir)).length();
            if (sc + cols > 256) {
                throw new ProhibitedActionException("Error.Column.Limit.Exceed");
            }
            maxColumns = Math.max(maxColumns, cols);
        }
        // Math.max keeps an empty parse from placing the end before the start. Example: sr 5, sc 2
        // with rows of widths 2, 4 and 1 gives er 7 and ec 5; zero rows give er 5, ec 2.
        int er = Math.max(0, rows - 1) + sr;
        int ec = Math.max(0, maxColumns - 1) + sc;
        int action = obj.optInt("a", -1);
        // With "a" set to 134 or 135, the area is written as flat sr, sc, er and ec keys;
        // otherwise it replaces rangeList. The only caller in this file builds obj without an "a"
        // key, so there it always gets the rangeList form.
        if (action != -1 && (action == 134 || action == 135)) {
            obj.put("sr", sr);
            obj.put("sc", sc);
            obj.put("er", er);
            obj.put("ec", ec);
        }
        else {
            obj.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, sr, sc, er, ec, true));
        }
    }

    /**
     * Maps a JSON array of arrays of associated sheet ids to an array of the same shape holding
     * display names, looked up in workbook "0" of the container. An id with no matching sheet
     * becomes CellUtil's REF error string. A null list, or any exception during the lookup
     * (including a null container), returns null instead of a partial result.
     */
    public static JSONArray getSheetNamesArray(WorkbookContainer wc,JSONArray sheetList) {
        //sheetList-JSONArray of JSONArray of String
        if (sheetList != null) {
            try {
                //modified sheetList
                JSONArray newSheetsResult = new JSONArray();
                int length = sheetList.length();
                for (int i = 0; i < length; i++) {
                    JSONArray sheetListEach = sheetList.getJSONArray(i);
                    JSONArray newSheetsEach = new JSONArray();
                    for (int j = 0; j < sheetListEach.length(); j++) {
                        String sId = sheetListEach.getString(j);
                        Sheet newSheetAssociatedName = wc.getWorkbook("0").getSheetByAssociatedName(sId);
                        String string = null;
                        if (newSheetAssociatedName == null) {
                            string = CellUtil.getErrorString(Cell.Error.REF);
                        }
                        else {
                            string = newSheetAssociatedName.getName();
                        }
                        newSheetsEach.put(string);
                    }
                    newSheetsResult.put(newSheetsEach);
                }
                return newSheetsResult;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the srcSheet parameter. Unlike getCurrentAssociatedSheet there is no fallback: a
     * missing value throws with message Error.Sheet.Modified.Or.Deleted, while an empty string is
     * returned as is.
     */
    private static String getSrcSheet(JSONObject jsonObject) throws Exception {
        String srcSheetId = getValFromJson(jsonObject, "srcSheet");
        if (srcSheetId == null) {
            throw new Exception("Error.Sheet.Modified.Or.Deleted");
        }
        return srcSheetId;
    }
    /**
     * Uniform lookup for request parameters: a missing key gives null instead of calling getString
     * on it, which is why optional fields above are null-checked through this helper. Values come
     * back as strings even when the JSON holds numbers, hence the parseInt calls around it.
     */
    private static String getValFromJson(JSONObject jsonObject, String key) {
        return jsonObject.has(key) ? jsonObject.getString(key) : null;
    }
    /**
     * Exactly the eight ids 282 through 289, all registered above; checkPermissionForLockAction
     * applies its permission rule only to these.
     */
    private static boolean isLockAction(int action) {
        return action == 282 || action == 283 || action == 284 || action == 285 || action == 287 || action == 286
            || action == 289 || action == 288;
    }
    /**
     * Rewrites, in place, each range object of an array of arrays from startRow, startCol, endRow
     * and endCol keys to sr, sc, er and ec, and returns the same array. Example:
     * {startRow:1,startCol:2,endRow:3,endCol:4} becomes {sr:1,sc:2,er:3,ec:4}. Other keys on a
     * range are dropped, a missing coordinate throws from getInt, and null passes through as null.
     */
    public static JSONArray modifyArrayOfRanges(JSONArray rangesJson) {
        if (rangesJson != null) {
            for (int i = 0; i < rangesJson.length(); i++) {
                JSONArray eachRange = rangesJson.getJSONArray(i);
                for (int j = 0; j < eachRange.length(); j++) {
                    JSONObject rangeJson = eachRange.getJSONObject(j);
                    JSONObject range = new JSONObject();
                    range.put("sr", rangeJson.getInt("startRow"));
                    range.put("sc", rangeJson.getInt("startCol"));
                    range.put("er", rangeJson.getInt("endRow"));
                    range.put("ec", rangeJson.getInt("endCol"));
                    // Replacing element j keeps the array length, so the inner loop bound stays
                    // valid while it rewrites.
                    eachRange.put(j, range);
                }
            }
        }
        return rangesJson;
    }

    /**
     * Copies the text-to-columns parameters shared by 661 and 662 under ttc-prefixed keys: the
     * decoded delimiters, enclosure, the merge-delimiters flag, cellContent as v, and
     * startsFromRow as an int. startsFromRow is required, since parseInt throws on null or
     * non-numeric input. A missing merge flag becomes false.
     */
    private static void updateTextToColumnJSON(JSONObject jsonObject,JSONObject returnJSON) {
        returnJSON.put("ttcd",Utility.getDecodedString(getValFromJson(jsonObject, "delimiters")));
        returnJSON.put("ttce",getValFromJson(jsonObject, "enclosure"));
        returnJSON.put("ttcismdc",Boolean.valueOf(getValFromJson(jsonObject, "isMergeDelimitersChecked")));
        returnJSON.put("v",getValFromJson(jsonObject, "cellContent"));
        int sfr = Integer.parseInt(getValFromJson(jsonObject, "startsFromRow"));
        returnJSON.put("ttcsfr",sfr);
    }

    /**
     * Two-argument form used by the public entry. It passes a null WorkbookContainer, which flows
     * into extractListOfRanges and from there into every getSheetNamesArray call.
     */
    private static JSONObject getActionObject(JSONObject jsonObject,ActionInfo actionInfo) throws Exception {
        return getActionObject(null, jsonObject, actionInfo);
    }

    /**
     * Builds one action object in a fixed order: range and anchor keys first, then per-type
     * fields, then addInJSONObj. The order matters, because several arms read r, c or rangeList
     * written by extractListOfRanges. 129 returns before addInJSONObj runs.
     */
    private static JSONObject getActionObject(WorkbookContainer workbook, JSONObject actionJson, ActionInfo actionInfo) throws Exception {
        JSONObject actionObject = new JSONObject();
        extractListOfRanges(workbook, actionObject, actionJson, actionInfo);

        // Dispatches on jsonObjType, then on actionConstant within it. Types 5 and 6 have no case
        // here, so those actions get only range keys and addInJSONObj's output.
        switch (actionInfo.jsonObjType) {
            case 1: {
                switch (actionInfo.actionConstant) {
                    case 102: {
                        // Request names are shortened: oldSheetName to osn and newSheetName to sn.
                        actionObject.put("osn", ActionObject.getValFromJson(actionJson, "oldSheetName"));
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "newSheetName"));
                        break;
                    }
                    case 103: {
                        actionObject.put("isHide", ActionObject.getValFromJson(actionJson, "isHide"));
                        break;
                    }
                    case 104: {
                        // iae is false when insertAtEnd is absent, since Boolean.valueOf(null) is
                        // false. ips is false when isPivotSheet is absent or empty.
                        boolean insertAtEnd = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "insertAtEnd"));
                        actionObject.put("iae", insertAtEnd);
                        String isPivotSheet = ActionObject.getValFromJson(actionJson, "isPivotSheet");
                        actionObject.put("ips", isPivotSheet != null && !isPivotSheet.equals("") ? Boolean.valueOf(isPivotSheet).booleanValue() : false);
                        break;
                    }
                    case 129: {
                        // the last action is returned as it is, without being added to the action info
                        JSONObject lastAction = JSONObject.fromString(ActionObject.getValFromJson(actionJson, "lastAction"));
                        // Only ru from the registered entry and rsid are added. lastAction must be
                        // valid JSON, otherwise fromString throws. The outer getActionObject later
                        // overwrites this rsid.
                        lastAction.put("ru", actionInfo.recordUndo);
                        lastAction.put("rsid", ActionObject.getValFromJson(actionJson, "rsid"));
                        return lastAction;
                    }
                    case 180:
                    case 181:
                    case 182:
                    case 184:
                    case 185:
                    case 187: {
                        // Module and macro fields are copied under short names. asn is resolved
                        // for all but 185 and 187, so only those two can run without a sheet
                        // parameter. description is decoded only when sent.
                        actionObject.put("modN", ActionObject.getValFromJson(actionJson, "moduleName"));
                        ActionObject.getValFromJson(actionJson, "macroName");
                        actionObject.put("macN", ActionObject.getValFromJson(actionJson, "macroName"));
                        ActionObject.getValFromJson(actionJson, "currSheetName");
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        int actionConstant = actionInfo.actionConstant;
                        if (actionConstant != 185 && actionConstant != 187) {
                            actionObject.put("asn", ActionObject.getCurrentAssociatedSheet(actionJson));
                        }
                        actionObject.put("mparams", ActionObject.getValFromJson(actionJson, "moduleContent"));
                        if (ActionObject.getValFromJson(actionJson, "description") != null) {
                            actionObject.put("description", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "description")));
                        }
                        actionObject.put("mnames", ActionObject.getValFromJson(actionJson, "moduleNames"));
                        actionObject.put("actionowner", ActionObject.getValFromJson(actionJson, "actionOwner"));
                        actionObject.put("lnum", ActionObject.getValFromJson(actionJson, "lineNo"));
                        break;
                    }
                    case 188: {
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currentSheetName"));
                        break;
                    }
                    case 191: {
                        actionObject.put("mn", ActionObject.getValFromJson(actionJson, "macroName"));
                        break;
                    }
                    case 192: {
                        actionObject.put("rmo", new JSONObject(ActionObject.getValFromJson(actionJson, "recordObj")));
                        break;
                    }
                    case 197: {
                        // dv_hl defaults to false, and fo is parsed only when workBookSheets is
                        // sent. copyDoc stays the sent string, or becomes boolean false when
                        // absent, so its JSON type varies.
                        actionObject.put("dv_hl", ActionObject.getValFromJson(actionJson, "highlightSelected") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "highlightSelected")) : false);
                        if (ActionObject.getValFromJson(actionJson, "workBookSheets") != null) {
                            actionObject.put("fo", new JSONObject(ActionObject.getValFromJson(actionJson, "workBookSheets")));
                        }
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        actionObject.put("copyDoc", ActionObject.getValFromJson(actionJson, "copyDoc") == null ? false : ActionObject.getValFromJson(actionJson, "copyDoc"));
                        break;
                    }
                    case 207: {
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        String newVersionNo = ActionObject.getValFromJson(actionJson, "newVersionNo");
                        // vl is a localized message from LocaleMsg, not a request value; r_ver
                        // carries the newVersionNo string unchanged.
                        actionObject.put("vl", LocaleMsg.getMsg("AT.Reverted"));
                        actionObject.put("r_ver", newVersionNo);
                        break;
                    }
                    case 215: {
                        actionObject.put("img_id", ActionObject.getValFromJson(actionJson, "imgId"));
                        break;
                    }
                    case 288: {
                        actionObject.put("prObj", ActionObject.getValFromJson(actionJson, "prObj"));
                        // isSheet defaults to false when absent; prObj is copied as the raw
                        // string.
                        boolean isSheet = ActionObject.getValFromJson(actionJson, "isSheet") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isSheet")) : false;
                        actionObject.put("isSheet", isSheet);
                        break;
                    }
                    case 305: {
                        String filterval = ActionObject.getValFromJson(actionJson, "filterval");
                        String sortval = ActionObject.getValFromJson(actionJson, "sortval");
                        actionObject.put("filterval", filterval);
                        actionObject.put("sortval", sortval);
                        break;
                    }
                    case 548: {
                        // versionIndex, startPoint and scrollHeight are required, since parseInt
                        // and parseDouble reject null, and divDimensions must be a JSON object
                        // string. The request key isNamedVesionOnly is read under that spelling
                        // and stored as isNamedVersionOnly.
                        boolean isParseError = Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isParseError"));
                        boolean isNamedVesionOnly = ActionObject.getValFromJson(actionJson, "isNamedVesionOnly") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isNamedVesionOnly")) : false;
                        int index = Integer.parseInt(ActionObject.getValFromJson(actionJson, "versionIndex"));
                        double startVersionNo = Double.parseDouble(ActionObject.getValFromJson(actionJson, "startPoint"));
                        double currentScrollHeight = Double.parseDouble(ActionObject.getValFromJson(actionJson, "scrollHeight"));
                        JSONObject divObj = new JSONObject(ActionObject.getValFromJson(actionJson, "divDimensions"));
                        actionObject.put("isParseError", isParseError);
                        actionObject.put("isNamedVersionOnly", isNamedVesionOnly);
                        actionObject.put("index", index);
                        actionObject.put("startVersionNo", startVersionNo);
                        actionObject.put("scrollHeight", currentScrollHeight);
                        actionObject.put("job", divObj);
                        break;
                    }
                    case 613: {
                        // 613, 614, 615 and 616 carry the target sheetName as sn; 613 adds report
                        // title and description, and 615 adds the data sheet name and range
                        // address.
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        actionObject.put("rt", ActionObject.getValFromJson(actionJson, "reportTitle"));
                        actionObject.put("rd", ActionObject.getValFromJson(actionJson, "reportDesc"));
                        break;
                    }
                    case 614:
                    case 616: {
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        break;
                    }
                    case 615: {
                        actionObject.put("dsn", ActionObject.getValFromJson(actionJson, "dataSheetName"));
                        actionObject.put("ran", ActionObject.getValFromJson(actionJson, "rangeAddr"));
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        break;
                    }
                    case 638: {
                        // 638 and 641 map identically; 639 and 640 swap frb for fields or
                        // field_link_name, keeping form_rid.
                        String frb = ActionObject.getValFromJson(actionJson, "frb");
                        String form_rid = ActionObject.getValFromJson(actionJson, "form_rid");
                        actionObject.put("frb", frb);
                        actionObject.put("form_rid", form_rid);
                        break;
                    }
                    case 639: {
                        String fields = ActionObject.getValFromJson(actionJson, "fields");
                        String form_rid = ActionObject.getValFromJson(actionJson, "form_rid");
                        actionObject.put("fields", fields);
                        actionObject.put("form_rid", form_rid);
                        break;
                    }
                    case 640: {
                        String field_link_name = ActionObject.getValFromJson(actionJson, "field_link_name");
                        String form_rid = ActionObject.getValFromJson(actionJson, "form_rid");
                        actionObject.put("field_link_name", field_link_name);
                        actionObject.put("form_rid", form_rid);
                        break;
                    }
                    case 641: {
                        String frb = ActionObject.getValFromJson(actionJson, "frb");
                        String form_rid = ActionObject.getValFromJson(actionJson, "form_rid");
                        actionObject.put("frb", frb);
                        actionObject.put("form_rid", form_rid);
                        break;
                    }
                    case 682: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String od = ActionObject.getValFromJson(actionJson, "overwriteData");
                        actionObject.put("id", id);
                        actionObject.put("od", od);
                        break;
                    }
                    case 686:
                    case 1602: {
                        // When isNewSheet is false, the target sheet, its name and overwriteData
                        // are copied as well. Control then falls into 683, so 686 and 1602 also
                        // get id and empty cf and rf arrays.
                        boolean isNewSheet = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isNewSheet"));
                        actionObject.put("ins", isNewSheet);
                        if (!isNewSheet) {
                            actionObject.put("asn", ActionObject.getCurrentAssociatedSheet(actionJson));
                            actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                            actionObject.put("od", ActionObject.getValFromJson(actionJson, "overwriteData"));
                        }
                    }
                    // falls through
                    case 683: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        actionObject.put("id", id);
                        // cf and rf start as empty arrays, so consumers see those keys even before
                        // any fields are set.
                        actionObject.put("cf", new JSONArray());
                        actionObject.put("rf", new JSONArray());
                        break;
                    }
                    case 684: {
                        // headerIndex is required. When selectAll is not "true",
                        // pivotFilterJsonParam must parse as a JSON array. fv1 and fv2 are
                        // URL-decoded with the platform default charset, and fv1 then has each
                        // newline replaced by a backslash followed by n. Example: "a%0Ab" becomes
                        // a, backslash, n, b.
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String pft = ActionObject.getValFromJson(actionJson, "fieldType");
                        String hidx = ActionObject.getValFromJson(actionJson, "headerIndex");
                        actionObject.put("id", id);
                        actionObject.put("pft", pft);
                        actionObject.put("hidx", Integer.parseInt(hidx));
                        if (!Boolean.valueOf(ActionObject.getValFromJson(actionJson, "selectAll"))) {
                            JSONArray pivotFilterJson = JSONArray.fromString(ActionObject.getValFromJson(actionJson, "pivotFilterJsonParam"));
                            actionObject.put("pfjson", pivotFilterJson);
                        }
                        actionObject.put("sa", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "selectAll")));
                        actionObject.put("od", ActionObject.getValFromJson(actionJson, "overwriteData"));
                        String fv1 = ActionObject.getValFromJson(actionJson, "fv1");
                        String fv2 = ActionObject.getValFromJson(actionJson, "fv2");
                        if (fv1 != null) {
                            fv1 = URLDecoder.decode(fv1);
                            fv1 = fv1.replace("\n", "\\n");
                            actionObject.put("fv1", fv1);
                        }
                        if (fv2 != null) {
                            fv2 = URLDecoder.decode(fv2);
                            actionObject.put("fv2", fv2);
                        }

                        // filtertype, fc1 and sortMode are copied only when sent, so absent ones
                        // leave no key at all.
                        if (ActionObject.getValFromJson(actionJson, "filtertype") != null) {
                            actionObject.put("ftype", ActionObject.getValFromJson(actionJson, "filtertype"));
                        }

                        if (ActionObject.getValFromJson(actionJson, "fc1") != null) {
                            actionObject.put("fc1", ActionObject.getValFromJson(actionJson, "fc1"));
                        }

                        if (ActionObject.getValFromJson(actionJson, "sortMode") != null) {
                            actionObject.put("pdfi", ActionObject.getValFromJson(actionJson, "sortMode"));
                        }

                        break;
                    }
                    case 685: {
                        actionObject.put("id", ActionObject.getValFromJson(actionJson, "pivotId"));
                        // cap is false unless the value is "true" in any case.
                        actionObject.put("cap", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "cap")));
                        break;
                    }
                    case 687: {
                        // headerIndex is required as an integer; isAscending is false when absent;
                        // od and pdfi stay strings.
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String pft = ActionObject.getValFromJson(actionJson, "fieldType");
                        int hidx = Integer.parseInt(ActionObject.getValFromJson(actionJson, "headerIndex"));
                        boolean as = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isAscending"));
                        String od = ActionObject.getValFromJson(actionJson, "overwriteData");
                        String pdfi = ActionObject.getValFromJson(actionJson, "sortMode");

                        actionObject.put("id", id);
                        actionObject.put("pft", pft);
                        actionObject.put("hidx", hidx);
                        actionObject.put("as", as);
                        actionObject.put("od", od);
                        actionObject.put("pdfi", pdfi);
                        break;
                    }
                    case 689: {
                        actionObject.put("id", ActionObject.getValFromJson(actionJson, "pivotId"));
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "value"));
                        break;
                    }
                    case 691: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String od = ActionObject.getValFromJson(actionJson, "overwriteData");
                        actionObject.put("id", id);
                        actionObject.put("od", od);
                        break;
                    }
                    case 693: {
                        // theme goes to ptid and color to ptc alongside the pivot id.
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        actionObject.put("id", id);
                        actionObject.put("ptid", ActionObject.getValFromJson(actionJson, "theme"));
                        actionObject.put("ptc", ActionObject.getValFromJson(actionJson, "color"));
                        break;
                    }
                    case 694: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        // sto is true only for the exact text "true" in any case.
                        boolean sto = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "value"));
                        actionObject.put("id", id);
                        actionObject.put("sto", sto);
                        break;
                    }
                    case 765: {
                        actionObject.put("from", ActionObject.getValFromJson(actionJson, "from"));
                        break;
                    }
                    case 804: {
                        actionObject.put("rs", ActionObject.getValFromJson(actionJson, "replaceWith"));
                    }
                    // falls through
                    case 803: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "search"));
                        actionObject.put("scp", ActionObject.getValFromJson(actionJson, "scope"));
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "row"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "column"));
                        actionObject.put("ics", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isCaseSensitive")));
                        actionObject.put("iem", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isExactMatch")));
                        actionObject.put("gnom", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "getNoOfMatch")));
                        break;
                    }
                    case 901: {
                        // The request key is read under its own spelling, cellStylenNames, and
                        // stored as cellstylesname.
                        actionObject.put("cellstylesname", ActionObject.getValFromJson(actionJson, "cellStylenNames"));
                        break;
                    }
                    case 904: {
                        // Same copyDoc rule as 197: the raw string when sent, boolean false when
                        // absent. fo is parsed only when workBookDetails is sent.
                        String workBookDetails = ActionObject.getValFromJson(actionJson, "workBookDetails");
                        if (workBookDetails != null) {
                            actionObject.put("fo", new JSONObject(workBookDetails));
                        }
                        actionObject.put("sid", ActionObject.getValFromJson(actionJson, "activeSheetId"));
                        actionObject.put("copyDoc", ActionObject.getValFromJson(actionJson, "copyDoc") == null ? false : ActionObject.getValFromJson(actionJson, "copyDoc"));
                        break;
                    }
                    case 906: {
                        actionObject.put("clipContent", ActionObject.getValFromJson(actionJson, "cellContent"));
                        break;
                    }
                    case 921: {
                        actionObject.put("form_rid", ActionObject.getValFromJson(actionJson, "formRid"));
                        actionObject.put("formSheetId", ActionObject.getValFromJson(actionJson, "sheetId"));
                        // publishType is required as an integer; the form ids are copied under new
                        // names.
                        actionObject.put("fpt", Integer.parseInt(ActionObject.getValFromJson(actionJson, "publishType")));
                        break;
                    }
                    case 1130: {
                        // aparams must be a JSON object string. When it has neither sheetList nor
                        // rangeList, but has asn and all four of sr, sc, er and ec, those are
                        // folded into sheetList and rangeList; a missing or -1 coordinate leaves
                        // it unchanged. Example: asn "s1" with 0, 0, 4, 2 adds a one-sheet list
                        // and the range 0,0 to 4,2.
                        actionObject.put("aaid", ActionObject.getValFromJson(actionJson, "aaid"));
                        actionObject.put("aaction", ActionObject.getValFromJson(actionJson, "aaction"));
                        JSONObject jsonObject = new JSONObject(ActionObject.getValFromJson(actionJson, "aparams"));
                        if (!jsonObject.has("sheetList") && !jsonObject.has("rangeList")) {
                            String sheetName = jsonObject.optString("asn");
                            int sr = jsonObject.optInt("sr", -1);
                            int sc = jsonObject.optInt("sc", -1);
                            int er = jsonObject.optInt("er", -1);
                            int ec = jsonObject.optInt("ec", -1);
                            if (sheetName != null && sr != -1 && sc != -1 && er != -1 && ec != -1) {
                                jsonObject.put("sheetList", ActionJsonUtil.addSheetInJsonArray(null, ActionObject.getValFromJson(jsonObject, "asn"), true));
                                jsonObject.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, sr, sc, er, ec, true));
                            }
                        }
                        actionObject.put("aparams", jsonObject);
                        break;
                    }
                    case 1224: {
                        // 1224-1235 each copy rid plus some of script, description, functionname,
                        // functionid and arguments under their own names, as strings.
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("script", ActionObject.getValFromJson(actionJson, "script"));
                        actionObject.put("description", ActionObject.getValFromJson(actionJson, "description"));
                        break;
                    }
                    case 1225: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("functionname", ActionObject.getValFromJson(actionJson, "functionname"));
                        break;
                    }
                    case 1226: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 1227: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("functionid", ActionObject.getValFromJson(actionJson, "functionid"));
                        actionObject.put("script", ActionObject.getValFromJson(actionJson, "script"));
                        break;
                    }
                    case 1228: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("functionname", ActionObject.getValFromJson(actionJson, "functionname"));
                        break;
                    }
                    case 1229: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("functionid", ActionObject.getValFromJson(actionJson, "functionid"));
                        actionObject.put("arguments", ActionObject.getValFromJson(actionJson, "arguments"));
                        break;
                    }
                    case 1230: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("script", ActionObject.getValFromJson(actionJson, "script"));
                        actionObject.put("arguments", ActionObject.getValFromJson(actionJson, "arguments"));
                        break;
                    }
                    case 1231: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        actionObject.put("script", ActionObject.getValFromJson(actionJson, "script"));
                        actionObject.put("functionname", ActionObject.getValFromJson(actionJson, "functionname"));
                        actionObject.put("arguments", ActionObject.getValFromJson(actionJson, "arguments"));
                        break;
                    }
                    case 1235: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 1548: {
                        // isActionListRequired and isNamedVesionOnly both default to false when
                        // absent.
                        boolean isActionListRequired = Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isActionListRequired"));
                        boolean isNamedVesionOnly = ActionObject.getValFromJson(actionJson, "isNamedVesionOnly") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isNamedVesionOnly")) : false;
                        actionObject.put("isActionListRequired", isActionListRequired);
                        actionObject.put("isNamedVesionOnly", isNamedVesionOnly);
                        break;
                    }
                    case 1558: {
                        // showAll is stored as a primitive boolean and withMeta as a Boolean
                        // object; both are false when absent, and versionNo becomes ver.
                        actionObject.put("showAll", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "showAll")).booleanValue());
                        actionObject.put("withMeta", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "withMeta")));
                        actionObject.put("ver", ActionObject.getValFromJson(actionJson, "versionNo"));
                        break;
                    }
                    case 1601: {
                        // headerIndex is required; count is kept as the string sent, or null.
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        String pft = ActionObject.getValFromJson(actionJson, "fieldType");
                        int hidx = Integer.parseInt(ActionObject.getValFromJson(actionJson, "headerIndex"));
                        String pdfi = ActionObject.getValFromJson(actionJson, "sortMode");
                        Object count = ActionObject.getValFromJson(actionJson, "count");
                        String dmm = ActionObject.getValFromJson(actionJson, "displayMemberMode");
                        actionObject.put("id", id);
                        actionObject.put("pft", pft);
                        actionObject.put("hidx", hidx);
                        actionObject.put("pdfi", pdfi);
                        actionObject.put("count", count);
                        actionObject.put("dmm", dmm);
                        break;
                    }
                    case 1695: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        actionObject.put("id", id);
                        // rgto here and cgto in 1696 are true only for value "true".
                        actionObject.put("rgto", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "value")));
                        break;
                    }
                    case 1696: {
                        String id = ActionObject.getValFromJson(actionJson, "pivotId");
                        actionObject.put("id", id);
                        actionObject.put("cgto", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "value")));
                        break;
                    }
                    case 1697: {
                        actionObject.put("id", ActionObject.getValFromJson(actionJson, "pivotId"));
                        // asn is resolved through getCurrentAssociatedSheet, so the sheet rules
                        // and exceptions of that method apply.
                        actionObject.put("asn", ActionObject.getCurrentAssociatedSheet(actionJson));
                        break;
                    }
                    case 10101: {
                        // versionDetailsNo is renamed to versionNumber.
                        actionObject.put("versionNumber", ActionObject.getValFromJson(actionJson, "versionDetailsNo"));
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 2: {
                // Every value-2 action carries asn and sn before its own fields, so
                // getCurrentAssociatedSheet's fallback and exception apply to all of them.
                actionObject.put("asn", ActionObject.getCurrentAssociatedSheet(actionJson));
                actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                switch (actionInfo.actionConstant) {
                    case 68: {
                        // selectTbls uses + "", so an absent value is stored as the text "null"
                        // rather than left out.
                        actionObject.put("schName", ActionObject.getValFromJson(actionJson, "webdataInterval"));
                        actionObject.put("loc", ActionObject.getValFromJson(actionJson, "webdataUrl"));
                        actionObject.put("cellName", ActionObject.getValFromJson(actionJson, "webdataCell"));
                        actionObject.put("webdatasheet", ActionObject.getValFromJson(actionJson, "webdataSheet"));
                        actionObject.put("mode", ActionObject.getValFromJson(actionJson, "mode"));
                        actionObject.put("selectTbls", (ActionObject.getValFromJson(actionJson, "selectTbls") != null ? ActionObject.getValFromJson(actionJson, "selectTbls") : null) + "");
                        break;
                    }
                    case 73: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        break;
                    }
                    case 74: {
                        // Position fields are copied as strings, unlike 230-234, which parse
                        // theirs into ints.
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "sr"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "sc"));
                        actionObject.put("srd", ActionObject.getValFromJson(actionJson, "srd"));
                        actionObject.put("scd", ActionObject.getValFromJson(actionJson, "scd"));
                        actionObject.put("left", ActionObject.getValFromJson(actionJson, "left"));
                        actionObject.put("top", ActionObject.getValFromJson(actionJson, "top"));
                        break;
                    }
                    case 75:
                    case 652:
                    case 696: {
                        // Copies the full chart option set shared by 75, 652 and 696. Values stay
                        // strings or null. Several are renamed: xTitle to xAxisTitle, isFloating
                        // to isFloat, appedingWay to cR, trendlineType to tlType, degree to order,
                        // actionList to styleObj and isCloned to isClone.
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("chartType", ActionObject.getValFromJson(actionJson, "chartType"));
                        actionObject.put("dataRange", ActionObject.getValFromJson(actionJson, "dataRange"));
                        actionObject.put("seriesIn", ActionObject.getValFromJson(actionJson, "seriesIn"));
                        actionObject.put("frl", ActionObject.getValFromJson(actionJson, "frl"));
                        actionObject.put("fcl", ActionObject.getValFromJson(actionJson, "fcl"));
                        actionObject.put("lpos", ActionObject.getValFromJson(actionJson, "lpos"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "sr"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "sc"));
                        actionObject.put("srd", ActionObject.getValFromJson(actionJson, "srd"));
                        actionObject.put("scd", ActionObject.getValFromJson(actionJson, "scd"));
                        actionObject.put("left", ActionObject.getValFromJson(actionJson, "left"));
                        actionObject.put("top", ActionObject.getValFromJson(actionJson, "top"));
                        actionObject.put("wd", ActionObject.getValFromJson(actionJson, "wd"));
                        actionObject.put("ht", ActionObject.getValFromJson(actionJson, "ht"));
                        actionObject.put("lm", ActionObject.getValFromJson(actionJson, "lm"));
                        actionObject.put("title", ActionObject.getValFromJson(actionJson, "title"));
                        actionObject.put("subTitle", ActionObject.getValFromJson(actionJson, "subTitle"));
                        actionObject.put("xAxisTitle", ActionObject.getValFromJson(actionJson, "xTitle"));
                        actionObject.put("isMarker", ActionObject.getValFromJson(actionJson, "isMarker"));
                        actionObject.put("tooltip", ActionObject.getValFromJson(actionJson, "tooltip"));
                        actionObject.put("zoom", ActionObject.getValFromJson(actionJson, "zoom"));
                        actionObject.put("animation", ActionObject.getValFromJson(actionJson, "animation"));
                        actionObject.put("isFloat", ActionObject.getValFromJson(actionJson, "isFloating"));
                        actionObject.put("majorGridLineWidth", ActionObject.getValFromJson(actionJson, "majorGridLineWidth"));
                        actionObject.put("minorTickInterval", ActionObject.getValFromJson(actionJson, "minorTickInterval"));
                        actionObject.put("xLabel", ActionObject.getValFromJson(actionJson, "xLabel"));
                        actionObject.put("yLabel", ActionObject.getValFromJson(actionJson, "yLabel"));
                        actionObject.put("isSingleYAxis", ActionObject.getValFromJson(actionJson, "isSingleYAxis"));
                        actionObject.put("ihc", ActionObject.getValFromJson(actionJson, "isIncludeHiddenCells"));
                        actionObject.put("stacking", ActionObject.getValFromJson(actionJson, "stackType"));
                        actionObject.put("slant", ActionObject.getValFromJson(actionJson, "slant"));
                        actionObject.put("lf", ActionObject.getValFromJson(actionJson, "labelFormat"));
                        actionObject.put("sline", ActionObject.getValFromJson(actionJson, "sline"));
                        actionObject.put("cR", ActionObject.getValFromJson(actionJson, "appedingWay"));
                        actionObject.put("th", ActionObject.getValFromJson(actionJson, "threshold"));
                        actionObject.put("tlType", ActionObject.getValFromJson(actionJson, "trendlineType"));
                        actionObject.put("tl", ActionObject.getValFromJson(actionJson, "trendline"));
                        actionObject.put("order", ActionObject.getValFromJson(actionJson, "degree"));
                        actionObject.put("ae", ActionObject.getValFromJson(actionJson, "autoExpand"));
                        actionObject.put("styleObj", ActionObject.getValFromJson(actionJson, "actionList"));
                        actionObject.put("isPivotChart", ActionObject.getValFromJson(actionJson, "isPivotChart"));
                        actionObject.put("isFromZia", ActionObject.getValFromJson(actionJson, "isFromZia"));
                        actionObject.put("pivotId", ActionObject.getValFromJson(actionJson, "pivotId"));
                        actionObject.put("isClone", ActionObject.getValFromJson(actionJson, "isCloned"));
                        actionObject.put("aggregation", ActionObject.getValFromJson(actionJson, "aggregation"));
                        actionObject.put("xPlotLines", ActionObject.getValFromJson(actionJson, "xPlotLines"));
                        actionObject.put("comboChartTypes", ActionObject.getValFromJson(actionJson, "comboChartTypes"));
                        actionObject.put("yAxis", ActionObject.getValFromJson(actionJson, "yAxis"));
                        actionObject.put("lineStyles", ActionObject.getValFromJson(actionJson, "lineStyles"));
                        actionObject.put("filter", ActionObject.getValFromJson(actionJson, "filter"));
                        actionObject.put("xaxisreverse", ActionObject.getValFromJson(actionJson, "xaxisreverse"));
                        actionObject.put("reversed", ActionObject.getValFromJson(actionJson, "reversed"));
                        break;
                    }
                    case 99:
                    case 768: {
                        // copyLocks defaults to false; subMode goes to m and insertAfter to ia.
                        actionObject.put("nsn", ActionObject.getValFromJson(actionJson, "sheetName"));
                        actionObject.put("m", ActionObject.getValFromJson(actionJson, "subMode"));
                        actionObject.put("ia", ActionObject.getValFromJson(actionJson, "insertAfter"));
                        boolean copyLocks = ActionObject.getValFromJson(actionJson, "copyLocks") != null ? Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "copyLocks")) : false;
                        actionObject.put("cp", copyLocks);
                        break;
                    }
                    case 100: {
                        actionObject.put("frmdelurl", ActionObject.getValFromJson(actionJson, "formDeleteUrl"));
                        actionObject.put("isFormDeleted", ActionObject.getValFromJson(actionJson, "isFormDeleted"));
                        break;
                    }
                    case 101: {
                        actionObject.put("pos", ActionObject.getValFromJson(actionJson, "position"));
                        break;
                    }
                    case 103: {
                        actionObject.put("asnl", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "sheetList")));
                        break;
                    }
                    case 121: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 122: {
                        // iss is false unless isSameSheet is "true" in any case; each of 121-124
                        // copies rid.
                        boolean isSameSheet = Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isSameSheet"));
                        actionObject.put("iss", isSameSheet);
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 123: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 124: {
                        actionObject.put("rid", ActionObject.getValFromJson(actionJson, "rid"));
                        break;
                    }
                    case 200:
                    case 201:
                    case 202:
                    case 203:
                    case 204:
                    case 214:
                    case 218:
                    case 1126:
                    case 1127:
                    case 1128:
                    case 1129: {
                        // imageJsonArray is passed on as the raw string for every image id in this
                        // list.
                        actionObject.put("imageJsonArray", ActionObject.getValFromJson(actionJson, "imageJsonArray"));
                        break;
                    }
                    case 217:
                    case 249: {
                        // The source sheet's name and associated id travel with the images, so the
                        // images can be read from another sheet.
                        actionObject.put("ssn", ActionObject.getValFromJson(actionJson, "srcSheetName"));
                        actionObject.put("sasn", ActionObject.getValFromJson(actionJson, "srcSheet"));
                        actionObject.put("imageJsonArray", ActionObject.getValFromJson(actionJson, "imageJsonArray"));
                        break;
                    }
                    case 221: {
                        // Each + "" field stores the text "null" when absent. On schName the
                        // concatenation applies to null alone, which gives the same text.
                        // feedupdate defaults to false.
                        actionObject.put("schName", ActionObject.getValFromJson(actionJson, "webdataInterval") != null ? ActionObject.getValFromJson(actionJson, "webdataInterval") : null + "");
                        actionObject.put("selectTbls", (ActionObject.getValFromJson(actionJson, "selectTbls") != null ? ActionObject.getValFromJson(actionJson, "selectTbls") : null) + "");
                        actionObject.put("loc", (ActionObject.getValFromJson(actionJson, "webdataUrl") != null ? ActionObject.getValFromJson(actionJson, "webdataUrl") : null) + "");
                        actionObject.put("cellName", (ActionObject.getValFromJson(actionJson, "webdataCell") != null ? ActionObject.getValFromJson(actionJson, "webdataCell") : null) + "");
                        actionObject.put("webdataid", (ActionObject.getValFromJson(actionJson, "webdataId") != null ? ActionObject.getValFromJson(actionJson, "webdataId") : null) + "");
                        actionObject.put("webdatasheet", ActionObject.getValFromJson(actionJson, "webdataSheet"));
                        actionObject.put("mode", ActionObject.getValFromJson(actionJson, "mode"));
                        actionObject.put("feedupdate", ActionObject.getValFromJson(actionJson, "feedupdate") != null ? Boolean.valueOf(ActionObject.getValFromJson(actionJson, "feedupdate")) : false);
                        break;
                    }
                    case 230:
                    case 231: {
                        // left, top, height and width are required integers. 231 alone adds ct and
                        // cap, and fn only when function is sent.
                        int left = Integer.parseInt(ActionObject.getValFromJson(actionJson, "left"));
                        int top = Integer.parseInt(ActionObject.getValFromJson(actionJson, "top"));
                        int height = Integer.parseInt(ActionObject.getValFromJson(actionJson, "height"));
                        int width = Integer.parseInt(ActionObject.getValFromJson(actionJson, "width"));
                        String dummyId = ActionObject.getValFromJson(actionJson, "dummyId");
                        actionObject.put("left", left);
                        actionObject.put("top", top);
                        actionObject.put("ht", height);
                        actionObject.put("wd", width);
                        actionObject.put("dmid", dummyId);
                        if (actionInfo.actionConstant == 231) {
                            actionObject.put("ct", ActionObject.getValFromJson(actionJson, "cloneType"));
                            String function = ActionObject.getValFromJson(actionJson, "function");
                            if (function != null) { // This is optional
                                actionObject.put("fn", function);
                            }
                            actionObject.put("cap", ActionObject.getValFromJson(actionJson, "caption"));
                        }
                        break;
                    }
                    case 232: {
                        int left = Integer.parseInt(ActionObject.getValFromJson(actionJson, "left"));
                        int top = Integer.parseInt(ActionObject.getValFromJson(actionJson, "top"));
                        actionObject.put("left", left);
                        actionObject.put("top", top);
                        // When button is sent it is stored as ctrl_comp; otherwise name becomes
                        // id.
                        String button = ActionObject.getValFromJson(actionJson, "button");
                        if (button == null) {
                            actionObject.put("id", ActionObject.getValFromJson(actionJson, "name"));
                        } else {
                            actionObject.put("ctrl_comp", button);
                        }
                        break;
                    }
                    case 233:
                    case 234: {
                        // All four sizes are required integers; the caption is copied as cap.
                        String name = ActionObject.getValFromJson(actionJson, "name");
                        actionObject.put("id", name);
                        actionObject.put("left", Integer.parseInt(ActionObject.getValFromJson(actionJson, "left")));
                        actionObject.put("top", Integer.parseInt(ActionObject.getValFromJson(actionJson, "top")));
                        actionObject.put("ht", Integer.parseInt(ActionObject.getValFromJson(actionJson, "height")));
                        actionObject.put("wd", Integer.parseInt(ActionObject.getValFromJson(actionJson, "width")));
                        actionObject.put("cap", ActionObject.getValFromJson(actionJson, "caption"));
                        break;
                    }
                    case 235: {
                        String name = ActionObject.getValFromJson(actionJson, "name");
                        String function = ActionObject.getValFromJson(actionJson, "function");
                        actionObject.put("id", name);
                        actionObject.put("fn", function);
                        break;
                    }
                    case 236: {
                        String name = ActionObject.getValFromJson(actionJson, "name");
                        actionObject.put("id", name);
                        break;
                    }
                    case 275: {
                        // Locale and time-zone fields are renamed, e.g. countryName to
                        // userDocLocale.
                        actionObject.put("userDocLocale", ActionObject.getValFromJson(actionJson, "countryName"));
                        actionObject.put("userDocTimeZOne", ActionObject.getValFromJson(actionJson, "timeZoneId"));
                        actionObject.put("setDefault", ActionObject.getValFromJson(actionJson, "setDefault"));
                        actionObject.put("sheetDirection", ActionObject.getValFromJson(actionJson, "sheetDirection"));
                        actionObject.put("doc_view", ActionObject.getValFromJson(actionJson, "doc_view"));
                        break;
                    }
                    case 277: {
                        actionObject.put("stbc", ActionObject.getValFromJson(actionJson, "sheetTabColor"));
                        break;
                    }
                    case 284: {
                        // Each authorization field is copied only when sent, with the same mapping
                        // as the 282 arm under value 8.
                        if (ActionObject.getValFromJson(actionJson, "authUsers") != null) {
                            actionObject.put("au", ActionObject.getValFromJson(actionJson, "authUsers"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "unAuthUsers") != null) {
                            actionObject.put("uau", ActionObject.getValFromJson(actionJson, "unAuthUsers"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "authGroups") != null) {
                            actionObject.put("ag", ActionObject.getValFromJson(actionJson, "authGroups"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "authOrgs") != null) {
                            actionObject.put("ao", ActionObject.getValFromJson(actionJson, "authOrgs"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isPubAuth") != null) {
                            actionObject.put("isPubA", ActionObject.getValFromJson(actionJson, "isPubAuth"));
                        }
                        break;
                    }
                    case 286: {
                        // valSh is true whenever the validateSharedUsers key is present, whatever
                        // its value.
                        boolean isContributorPresent = ActionObject.getValFromJson(actionJson, "validateSharedUsers") != null;
                        actionObject.put("valSh", isContributorPresent);
                        break;
                    }
                    case 291: {
                        String zoomVal = (String) ActionObject.getValFromJson(actionJson, "zoomVal");
                        actionObject.put("zoomVal", zoomVal);
                        break;
                    }
                    case 621:
                        // Same "null" text rule as 68 for an absent webdataUrl.
                        actionObject.put("loc", (ActionObject.getValFromJson(actionJson, "webdataUrl") != null ? ActionObject.getValFromJson(actionJson, "webdataUrl") : null) + "");
                        break;
                    case 633: {
                        // formResponse becomes fr and insertAtEnd becomes iae, false when absent;
                        // 704 below maps the same.
                        actionObject.put("fr", ActionObject.getValFromJson(actionJson, "formResponse"));
                        actionObject.put("iae", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "insertAtEnd")));
                        break;
                    }
                    case 642: {
                        actionObject.put("form_rid", ActionObject.getValFromJson(actionJson, "form_rid"));
                        break;
                    }
                    case 645: {
                        // The coordinates are kept here as strings, next to the int rangeList that
                        // extractListOfRanges built from the same fields.
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "startRow"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "startCol"));
                        actionObject.put("er", ActionObject.getValFromJson(actionJson, "endRow"));
                        actionObject.put("ec", ActionObject.getValFromJson(actionJson, "endCol"));
                        break;
                    }
                    case 650: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("wd", ActionObject.getValFromJson(actionJson, "wd"));
                        actionObject.put("ht", ActionObject.getValFromJson(actionJson, "ht"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "sr"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "sc"));
                        actionObject.put("srd", ActionObject.getValFromJson(actionJson, "srd"));
                        actionObject.put("scd", ActionObject.getValFromJson(actionJson, "scd"));
                        actionObject.put("left", ActionObject.getValFromJson(actionJson, "left"));
                        actionObject.put("top", ActionObject.getValFromJson(actionJson, "top"));
                        actionObject.put("isReadChartOptions", ActionObject.getValFromJson(actionJson, "isReadChartOptions"));
                        break;
                    }
                    case 653:
                    case 654: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        break;
                    }
                    case 697: {
                        // dataRange, isCol and currentSheet are copied raw; the sheet is not
                        // resolved here.
                        actionObject.put("dataRange", ActionObject.getValFromJson(actionJson, "dataRange"));
                        actionObject.put("isCol", ActionObject.getValFromJson(actionJson, "isCol"));
                        actionObject.put("currentSheet", ActionObject.getValFromJson(actionJson, "currentSheet"));
                        break;
                    }
                    case 698: {
                        actionObject.put("currentSheet", ActionObject.getValFromJson(actionJson, "currentSheet"));
                        break;
                    }
                    case 700: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        break;
                    }
                    case 701: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("sr", ActionObject.getValFromJson(actionJson, "sr"));
                        actionObject.put("sc", ActionObject.getValFromJson(actionJson, "sc"));
                        actionObject.put("srd", ActionObject.getValFromJson(actionJson, "srd"));
                        actionObject.put("scd", ActionObject.getValFromJson(actionJson, "scd"));
                        actionObject.put("left", ActionObject.getValFromJson(actionJson, "left"));
                        actionObject.put("top", ActionObject.getValFromJson(actionJson, "top"));
                        break;
                    }
                    case 702: {
                        actionObject.put("chartList", ActionObject.getValFromJson(actionJson, "chartList"));
                        break;
                    }
                    case 704: {
                        actionObject.put("fr", ActionObject.getValFromJson(actionJson, "formResponse"));
                        actionObject.put("iae", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "insertAtEnd")));
                        break;
                    }
                    case 759: {
                        // stc must parse as a JSON array.
                        actionObject.put("stc", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "stc")));
                        break;
                    }
                    case 762:
                    case 769: {
                        actionObject.put("crs", ActionObject.getValFromJson(actionJson, "crs"));
                        break;
                    }
                    case 766: {
                        actionObject.put("from", ActionObject.getValFromJson(actionJson, "from"));
                        break;
                    }
                    case 775:
                    case 776:
                    case 777:
                    case 778:
                    case 779: {
                        // srid and sdn are shared by 775-779; 779 additionally got a one-cell
                        // range in extractListOfRanges.
                        actionObject.put("srid", ActionObject.getValFromJson(actionJson, "srid"));
                        actionObject.put("sdn", ActionObject.getValFromJson(actionJson, "sdn"));
                        break;
                    }
                    case 888: {
                        actionObject.put("isrtl", ActionObject.getValFromJson(actionJson, "isRTL"));
                        break;
                    }
                    case 890: {
                        actionObject.put("query", ActionObject.getValFromJson(actionJson, "query"));
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("currentSheetName", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        break;
                    }
                    case 1016: {
                        actionObject.put("state", ActionObject.getValFromJson(actionJson, "state"));
                        actionObject.put("isSheetBased", ActionObject.getValFromJson(actionJson, "isSheetBased"));
                        break;
                    }
                    case 1122: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("subAction", ActionObject.getValFromJson(actionJson, "subAction"));
                        actionObject.put("value", ActionObject.getValFromJson(actionJson, "value"));
                        break;
                    }
                    case 1699: {
                        // selectedReport must parse as a JSON array.
                        actionObject.put("selectedReport", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "selectedReport")));
                        break;
                    }
                    case 3001: {
                        actionObject.put("fr", ActionObject.getValFromJson(actionJson, "fr"));
                        // sn is written again here from currSheetName, the same value the value-2
                        // preamble already stored.
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        actionObject.put("isFirstRowAsHeader", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isFirstRowAsHeader")));
                        actionObject.put("columnList", ActionObject.getValFromJson(actionJson, "columnList"));
                        break;
                    }
                    case 3004: {
                        actionObject.put("form_rid_list", ActionObject.getValFromJson(actionJson, "form_rid_list"));
                        break;
                    }
                    case 6000:
                    case 6010: {
                        actionObject.put("cellRange", ActionObject.getValFromJson(actionJson, "cellRange"));
                        break;
                    }
                    case 6001: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("subAction", ActionObject.getValFromJson(actionJson, "subAction"));
                        // chartStyles is stored under actionList, and subAction selects what the
                        // style change does.
                        actionObject.put("actionList", ActionObject.getValFromJson(actionJson, "chartStyles"));
                        break;
                    }
                    case 6002: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("psn", ActionObject.getValFromJson(actionJson, "psn"));
                        actionObject.put("newSheetName", ActionObject.getValFromJson(actionJson, "newSheetName"));
                        actionObject.put("position", ActionObject.getValFromJson(actionJson, "position"));
                        break;
                    }
                    case 6003: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        break;
                    }
                    case 6004: {
                        actionObject.put("chartId", ActionObject.getValFromJson(actionJson, "id"));
                        actionObject.put("copiedId", ActionObject.getValFromJson(actionJson, "copiedId"));
                        break;
                    }
                    case 6005: {
                        actionObject.put("dataRange", ActionObject.getValFromJson(actionJson, "dataRange"));
                        actionObject.put("seriesIn", ActionObject.getValFromJson(actionJson, "seriesIn"));
                        actionObject.put("frl", ActionObject.getValFromJson(actionJson, "frl"));
                        actionObject.put("fcl", ActionObject.getValFromJson(actionJson, "fcl"));
                        actionObject.put("isIncludeHiddenCells", ActionObject.getValFromJson(actionJson, "isIncludeHiddenCells"));
                        actionObject.put("appedingWay", ActionObject.getValFromJson(actionJson, "appedingWay"));
                        actionObject.put("aggregationProcess", ActionObject.getValFromJson(actionJson, "aggregationProcess"));
                        break;
                    }
                    case 6009: {
                        actionObject.put("cellRangeArray", ActionObject.getValFromJson(actionJson, "pivotButtonRange"));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 3: {
                if (actionInfo.actionConstant == 10) {
                    // Only 10 has fields under value 3. With isOptimal, v is -1; otherwise value
                    // is converted by EngineUtils1.convertPixelsToInches with 100 as its second
                    // argument. 109 and 110 get nothing here.
                    boolean isOptimal = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isOptimal"));
                    actionObject.put("iopt", isOptimal);
                    if (isOptimal) {
                        actionObject.put("v", -1);
                    } else {
                        actionObject.put("v", EngineUtils1.convertPixelsToInches(ActionObject.getValFromJson(actionJson, "value"), 100));
                    }
                }
                break;
            }
            case 4: {
                if (actionInfo.actionConstant == 41) {
                    // Same pattern as value 3 for 41, with 90 as the conversion's second argument.
                    // 324 and 325 get nothing here.
                    boolean isOptimal = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isOptimal"));
                    actionObject.put("iopt", isOptimal);
                    if (isOptimal) {
                        actionObject.put("v", -1);
                    } else {
                        actionObject.put("v", EngineUtils1.convertPixelsToInches(ActionObject.getValFromJson(actionJson, "value"), 90));
                    }
                }
                break;
            }
            case 8: {
                switch (actionInfo.actionConstant) {
                    case 0: {
                        // isCSE is copied only when it equals "true" in any case. validateDV is
                        // added only when the key exists, as a Boolean.
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "cellValue"));
                        String isCSE = ActionObject.getValFromJson(actionJson, "isCSE");
                        if (isCSE != null && isCSE.equalsIgnoreCase("true")) {
                            actionObject.put("isCSE", ActionObject.getValFromJson(actionJson, "isCSE"));
                        }
                        if (actionJson.has("validateDV")) {
                            actionObject.put("validateDV", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "validateDV")));
                        }
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 38:
                    case 55:
                    case 77:
                    case 158:
                    case 322:
                    case 905: {
                        // One shared arm copies value into v for every constant listed, so adding
                        // a new value-only id means adding a case label here.
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "value"));
                        break;
                    }
                    case 36: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "type"));
                        actionObject.put("bs", ActionObject.getValFromJson(actionJson, "borderStyle"));
                        // atc is always false for 36; the border type and style are copied as
                        // strings.
                        actionObject.put("atc", false);
                        break;
                    }
                    case 51:
                    case 767: {
                        // r and c must already be set by extractListOfRanges, else getInt throws.
                        // isHtmlData is set when isHtmlData or pasteFormatType is the exact string
                        // "true", and it must be set before getDataUsingContentParser, which tests
                        // for it. The parser splits on tab characters.
                        int row = actionObject.getInt("r");
                        int col = actionObject.getInt("c");
                        ContentParser parser = new ContentParser('\t');
                        if ("true".equals(ActionObject.getValFromJson(actionJson, "isHtmlData"))) {
                            LOGGER.info(" [isHtmlData][pasteFormatType][TRUE][0]");
                            actionObject.put("isHtmlData", true);
                        }
                        if ("true".equals(ActionObject.getValFromJson(actionJson, "pasteFormatType"))) {
                            LOGGER.info(" [isHtmlData][pasteFormatType][TRUE][1]");
                            actionObject.put("isHtmlData", true);
                        }
                        // isFormatApply is always written: true only for the exact string "true",
                        // false otherwise.
                        if ("true".equals(ActionObject.getValFromJson(actionJson, "isFormatApply"))) {
                            LOGGER.info(" [isFormatApply][TRUE][1]");
                            actionObject.put("isFormatApply", true);
                        } else {
                            LOGGER.info(" [isFormatApply][FALSE][2]");
                            actionObject.put("isFormatApply", false);
                        }
                        getDataUsingContentParser(parser, actionObject, ActionObject.getValFromJson(actionJson, "cellContent"), row, col);
                        break;
                    }
                    case 54: {
                        // srcCount is required as an integer; isCtrlPressed is false when absent.
                        actionObject.put("vc", Integer.parseInt(ActionObject.getValFromJson(actionJson, "srcCount")));
                        actionObject.put("fd", ActionObject.getValFromJson(actionJson, "fillDirection"));
                        actionObject.put("ck", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isCtrlPressed")));
                        actionObject.put("fst", ActionObject.getValFromJson(actionJson, "type"));
                        break;
                    }
                    case 56: {
                        String subMode = ActionObject.getValFromJson(actionJson, "subMode");
                        actionObject.put("m", subMode);
                        // subMode is required, since equals is called on it; "remove" skips url
                        // and cellValue.
                        if (!subMode.equals("remove")) {
                            actionObject.put("l", ActionObject.getValFromJson(actionJson, "url"));
                            actionObject.put("la", ActionObject.getValFromJson(actionJson, "cellValue"));
                        }
                        break;
                    }
                    case 57: {
                        actionObject.put("m", ActionObject.getValFromJson(actionJson, "subMode"));
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "comment"));
                        break;
                    }
                    case 60: {
                        // fo and so come from findSortAndIndexOrder. The three flags are
                        // lowercased before Boolean.valueOf, so each must be present.
                        String[] sortAndIndexOrder = findSortAndIndexOrder(actionJson);
                        actionObject.put("fo", sortAndIndexOrder[0]);
                        actionObject.put("so", sortAndIndexOrder[1]);
                        actionObject.put("isc", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isSortColumns").toLowerCase()));
                        actionObject.put("ich", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "containsHeader").toLowerCase()));
                        actionObject.put("ics", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isCaseSensitive").toLowerCase()));
                        break;
                    }
                    case 61: {
                        // 61 needs no request fields; it stores the fixed format standard with wd
                        // and ws true.
                        actionObject.put("v", "standard");
                        actionObject.put("wd", true);
                        actionObject.put("ws", true);
                        break;
                    }
                    case 137:
                    case 138: {
                        // 137 and 138 copy rangeName and range; 139 below copies rangeName and
                        // currSheetName.
                        actionObject.put("nor", ActionObject.getValFromJson(actionJson, "rangeName"));
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "range"));
                        break;
                    }
                    case 139: {
                        actionObject.put("nor", ActionObject.getValFromJson(actionJson, "rangeName"));
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        break;
                    }
                    case 144: {
                        // Variable and target cells and their sheet names are copied as strings
                        // for 144; 145 copies only the variable cell and its sheet.
                        actionObject.put("vcsn", ActionObject.getValFromJson(actionJson, "vCellSheetName"));
                        actionObject.put("tcsn", ActionObject.getValFromJson(actionJson, "tCellSheetName"));
                        actionObject.put("vc", ActionObject.getValFromJson(actionJson, "variableCell"));
                        actionObject.put("tc", ActionObject.getValFromJson(actionJson, "targetCell"));
                        actionObject.put("dv", ActionObject.getValFromJson(actionJson, "desiredValue"));
                        break;
                    }
                    case 145: {
                        actionObject.put("vcsn", ActionObject.getValFromJson(actionJson, "vCellSheetName"));
                        actionObject.put("vc", ActionObject.getValFromJson(actionJson, "variableCell"));
                        break;
                    }
                    case 153:
                    case 760:
                    case 761: {
                        // isRequiredTabSeparatedValues is lowercased, so it is required for 153,
                        // 760 and 761.
                        actionObject.put("sn", ActionObject.getValFromJson(actionJson, "currSheetName"));
                        actionObject.put("octs", ActionObject.getValFromJson(actionJson, "octs"));
                        actionObject.put("ver", ActionObject.getValFromJson(actionJson, "ver"));
                        actionObject.put("irtsv", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isRequiredTabSeparatedValues").toLowerCase()));
                        break;
                    }
                    case 159: {
                        actionObject.put("is_ta", ActionObject.getValFromJson(actionJson, "isTypeAhead"));
                        break;
                    }
                    case 161: {
                        actionObject.put("nor", ActionObject.getValFromJson(actionJson, "rangeName"));
                        break;
                    }
                    case 165: {
                        // traverseMode is required. tr and tc come from totalRows and totalCols
                        // only when both are sent; otherwise they come from the first range's er
                        // and ec, which are -1 when the request had no end fields.
                        actionObject.put("tm", Integer.parseInt(ActionObject.getValFromJson(actionJson, "traverseMode")));
                        String totalRows = ActionObject.getValFromJson(actionJson, "totalRows");
                        String totalCols = ActionObject.getValFromJson(actionJson, "totalCols");
                        if (totalRows != null && totalCols != null) {
                            actionObject.put("tr", totalRows);
                            actionObject.put("tc", totalCols);
                        } else {
                            JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(actionObject.getJSONArray("rangeList"));
                            actionObject.put("tr", firstRange.getInt("er"));
                            actionObject.put("tc", firstRange.getInt("ec"));
                        }
                        break;
                    }
                    case 167: {
                        // 167 copies type and formatString; 168-174 store either type or a fixed v
                        // string.
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "type"));
                        actionObject.put("fs", ActionObject.getValFromJson(actionJson, "formatString"));
                        break;
                    }
                    case 168: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "type"));
                        break;
                    }
                    case 169: {
                        actionObject.put("v", "text");
                        break;
                    }
                    case 170: {
                        actionObject.put("v", "comma");
                        break;
                    }
                    case 171: {
                        actionObject.put("v", "percent");
                        break;
                    }
                    case 172: {
                        actionObject.put("v", "decimalInc");
                        break;
                    }
                    case 173: {
                        actionObject.put("v", "decimalDec");
                        break;
                    }
                    case 174: {
                        actionObject.put("v", "standard");
                        break;
                    }
                    case 241:
                    case 242:
                    case 243:
                    case 665:
                    case 669:
                    case 671: {
                        // dateFormat and timeFormat are copied raw for all six ids in this list.
                        actionObject.put("dateFormat", ActionObject.getValFromJson(actionJson, "dateFormat"));
                        actionObject.put("timeFormat", ActionObject.getValFromJson(actionJson, "timeFormat"));
                        break;
                    }
                    case 255:
                    case 256: {
                        // rs is added, then control falls into 254's fields.
                        actionObject.put("rs", ActionObject.getValFromJson(actionJson, "replaceString"));
                    }
                    // falls through
                    case 254: {
                        actionObject.put("v", ActionObject.getValFromJson(actionJson, "cellContent"));
                        // in and the flags default to false when absent; tm stays a string here,
                        // unlike 165, which parses it.
                        actionObject.put("in", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isNext")));
                        actionObject.put("ics", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isCaseSensitive")));
                        actionObject.put("iem", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isExactMatch")));
                        actionObject.put("tm", ActionObject.getValFromJson(actionJson, "traverseMode"));
                        actionObject.put("gnom", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "getNoOfMatch")));
                        break;
                    }
                    case 261:
                    case 274: {
                        // Filter fields: fv1 and fv2 are URL-decoded when sent, and fv1
                        // additionally has newlines replaced by a backslash followed by n, as in
                        // 684.
                        actionObject.put("ftype", ActionObject.getValFromJson(actionJson, "filtertype"));
                        actionObject.put("index", ActionObject.getValFromJson(actionJson, "index"));
                        actionObject.put("dt", ActionObject.getValFromJson(actionJson, "dt"));
                        String fv1 = ActionObject.getValFromJson(actionJson, "fv1");
                        String fv2 = ActionObject.getValFromJson(actionJson, "fv2");
                        if (fv1 != null) {
                            actionObject.put("fv1", URLDecoder.decode(fv1).replace("\n", "\\n"));
                        }
                        if (fv2 != null) {
                            actionObject.put("fv2", URLDecoder.decode(fv2));
                        }
                        actionObject.put("fc1", ActionObject.getValFromJson(actionJson, "fc1"));
                        actionObject.put("fc2", ActionObject.getValFromJson(actionJson, "fc2"));
                        actionObject.put("fo", ActionObject.getValFromJson(actionJson, "fo"));
                        break;
                    }
                    case 282: {
                        // Authorization fields are copied only when sent, with the same mapping as
                        // 284's arm.
                        if (ActionObject.getValFromJson(actionJson, "authUsers") != null) {
                            actionObject.put("au", ActionObject.getValFromJson(actionJson, "authUsers"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "unAuthUsers") != null) {
                            actionObject.put("uau", ActionObject.getValFromJson(actionJson, "unAuthUsers"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "authGroups") != null) {
                            actionObject.put("ag", ActionObject.getValFromJson(actionJson, "authGroups"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "authOrgs") != null) {
                            actionObject.put("ao", ActionObject.getValFromJson(actionJson, "authOrgs"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isPubAuth") != null) {
                            actionObject.put("isPubA", ActionObject.getValFromJson(actionJson, "isPubAuth"));
                        }
                        break;
                    }
                    case 287: {
                        // isNew, isExtend and isSheet default to false. When extending, ex* come
                        // from the first range of object if the request sent a rangeList;
                        // otherwise exSr, exSc, exEr and exEc must be sent as integers.
                        actionObject.put("isNew", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isNew")));
                        boolean isExtend = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isExtend"));
                        boolean isSheet = Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isSheet"));
                        actionObject.put("isExtend", isExtend);
                        actionObject.put("isSheet", isSheet);
                        if (isExtend) {
                            if (ActionObject.getValFromJson(actionJson, "rangeList") != null) {
                                JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(actionObject.getJSONArray("rangeList"));
                                actionObject.put("exSr", firstRange.getInt("sr"));
                                actionObject.put("exSc", firstRange.getInt("sc"));
                                actionObject.put("exEr", firstRange.getInt("er"));
                                actionObject.put("exEc", firstRange.getInt("ec"));
                            } else {
                                actionObject.put("exSr", Integer.parseInt(ActionObject.getValFromJson(actionJson, "exSr")));
                                actionObject.put("exSc", Integer.parseInt(ActionObject.getValFromJson(actionJson, "exSc")));
                                actionObject.put("exEr", Integer.parseInt(ActionObject.getValFromJson(actionJson, "exEr")));
                                actionObject.put("exEc", Integer.parseInt(ActionObject.getValFromJson(actionJson, "exEc")));
                            }
                        }
                        break;
                    }
                    case 607: {
                        // frmtCellsParam is passed on raw; 608 below expands the same parameter.
                        actionObject.put("frmtjson", ActionObject.getValFromJson(actionJson, "frmtCellsParam"));
                        break;
                    }
                    case 608: {
                        // frmtCellsParam must be a JSON object string. Every key of
                        // FormatCellsUtils' result is copied onto the action object, overwriting
                        // any same-named key written earlier. A null result adds nothing.
                        JSONObject formatJson = FormatCellsUtils.generateFormatJsonObj(new JSONObject(ActionObject.getValFromJson(actionJson, "frmtCellsParam")));
                        if (formatJson != null) {
                            Iterator iterator = formatJson.keys();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                actionObject.put(key, formatJson.get(key));
                            }
                        }
                        break;
                    }
                    case 609: {
                        // vb, parsed from isValueboxSelected, decides whether specificValue is
                        // copied as val. nnr and vb are false when absent.
                        actionObject.put("oc", ActionObject.getValFromJson(actionJson, "objectiveCell"));
                        actionObject.put("ocsn", ActionObject.getValFromJson(actionJson, "oCellSheetName"));
                        actionObject.put("vcsns", ActionObject.getValFromJson(actionJson, "vCellsSheetName"));
                        actionObject.put("cs", ActionObject.getValFromJson(actionJson, "currentSheet"));
                        actionObject.put("gt", ActionObject.getValFromJson(actionJson, "goalType"));
                        actionObject.put("nnr", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "nonNegRestriction")));
                        actionObject.put("vb", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isValueboxSelected")));
                        actionObject.put("rhs", ActionObject.getValFromJson(actionJson, "constrRHS"));
                        actionObject.put("rel", ActionObject.getValFromJson(actionJson, "constrREL"));
                        actionObject.put("lhs", ActionObject.getValFromJson(actionJson, "constrLHS"));
                        if (actionObject.getBoolean("vb")) {
                            actionObject.put("val", ActionObject.getValFromJson(actionJson, "specificValue"));
                        }
                        break;
                    }
                    case 610: {
                        actionObject.put("cs", getValFromJson(actionJson, "currentSheet"));
                        actionObject.put("vcsns", getValFromJson(actionJson, "vCellsSheetName"));
                        // oldValue must be sent, since it is URL-decoded.
                        actionObject.put("ov", URLDecoder.decode(getValFromJson(actionJson, "oldValue")));
                        break;
                    }
                    case 661:
                        updateTextToColumnJSON(actionJson, actionObject);
                        break;
                    case 663: {
                        // 663 and 672 store decoded JSON strings, not parsed objects.
                        actionObject.put("dvJSON", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "dvJSON")));
                        break;
                    }
                    case 672: {
                        actionObject.put("validateFor", ActionObject.getValFromJson(actionJson, "validateFor"));
                        actionObject.put("valInpsJson", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "valInpsJson")));
                        break;
                    }
                    case 763: {
                        // Each paste option is copied only when sent and stays a string, unlike
                        // 52, which turns its flags into booleans.
                        if (ActionObject.getValFromJson(actionJson, "isTranspose") != null) {
                            actionObject.put("itr", ActionObject.getValFromJson(actionJson, "isTranspose"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isSkipBlankCells") != null) {
                            actionObject.put("isbc", ActionObject.getValFromJson(actionJson, "isSkipBlankCells"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "PasteType") != null) {
                            actionObject.put("pstype", ActionObject.getValFromJson(actionJson, "PasteType"));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isSameSheet") != null) {
                            actionObject.put("iss", ActionObject.getValFromJson(actionJson, "isSameSheet"));
                        }
                        break;
                    }
                    case 9000:
                    case 9007: {
                        // rangeList must exist on the object, since getJSONArray throws otherwise.
                        // The synthesised value-8 path always writes one.
                        actionObject.put("rangeList", actionObject.getJSONArray("rangeList"));
                        break;
                    }
                    case 9001:
                    case 9002: {
                        // query is stored as rangeID for 9001 and 9002; 9003 uses queryIDList, and
                        // 9004-9010 copy holderID plus one extra field each.
                        actionObject.put("rangeID", ActionObject.getValFromJson(actionJson, "query"));
                        break;
                    }
                    case 9003: {
                        actionObject.put("rangeID", ActionObject.getValFromJson(actionJson, "queryIDList"));
                        break;
                    }
                    case 9004: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "query"));
                        actionObject.put("range", ActionObject.getValFromJson(actionJson, "dataRange"));
                        break;
                    }
                    case 9005: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        break;
                    }
                    case 9006: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("pRanges", ActionObject.getValFromJson(actionJson, "pRanges"));
                        break;
                    }
                    case 9008: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("limit", ActionObject.getValFromJson(actionJson, "limit"));
                        break;
                    }
                    case 9009: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("resetAction", ActionObject.getValFromJson(actionJson, "resetAction"));
                        break;
                    }
                    case 9010: {
                        actionObject.put("holderID", ActionObject.getValFromJson(actionJson, "holderID"));
                        actionObject.put("fRanges", ActionObject.getValFromJson(actionJson, "fRanges"));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 9: {
                // Every value-9 action gets t from type before its own arm; 53 receives only this.
                actionObject.put("t", ActionObject.getValFromJson(actionJson, "type"));
                switch (actionInfo.actionConstant) {
                    case 52: {
                        // Absent flags become false. PasteType stays a string and may be null.
                        boolean isTranspose = Boolean.valueOf(Utility.masknull(ActionObject.getValFromJson(actionJson, "isTranspose"), "false"));
                        boolean isSkipBlankCells = Boolean.valueOf(Utility.masknull(ActionObject.getValFromJson(actionJson, "isSkipBlankCells"), "false"));
                        actionObject.put("itr", isTranspose);
                        actionObject.put("isbc", isSkipBlankCells);
                        actionObject.put("pstype", ActionObject.getValFromJson(actionJson, "PasteType"));
                        break;
                    }
                    case 148: {
                        // iss is false unless isSameSheet is "true".
                        actionObject.put("iss", Boolean.parseBoolean(ActionObject.getValFromJson(actionJson, "isSameSheet")));
                        break;
                    }
                    case 662: {
                        updateTextToColumnJSON(actionJson, actionObject);
                        // columnHeads is required, since equals is called on it; the literal "{}"
                        // means no heads, so ttcch is skipped.
                        String columnHeads = ActionObject.getValFromJson(actionJson, "columnHeads");
                        if (!columnHeads.equals("{}")) {
                            actionObject.put("ttcch", columnHeads);
                        }
                        actionObject.put("ttccn", ActionObject.getValFromJson(actionJson, "countryName"));
                        break;
                    }
                    case 908: {
                        String isCopy = ActionObject.getValFromJson(actionJson, "isCopy");
                        // isCopy becomes a Boolean, false when absent.
                        actionObject.put("isCopy", Boolean.valueOf(isCopy));
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 12: {
                // Each arm stores "a": 4006 reuses 4000 and 4008 reuses 4004, the rest store their
                // own id. With no break, control then enters the value-7 switch, whose arms name
                // none of the ids registered with 12, so only its default runs.
                switch (actionInfo.actionConstant) {
                    case 679: {
                        actionObject.put("validateFor", ActionObject.getValFromJson(actionJson, "validateFor"));
                        actionObject.put("valInpsJson", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "valCFInpsJson")));
                        break;
                    }
                    case 238:
                    case 239:
                    case 240:
                    case 752:
                    case 753:
                    case 780: {
                        // conditionsparam is decoded and stored as cstylejson for all six
                        // conditional-style ids.
                        actionObject.put("cstylejson", Utility.getDecodedString(ActionObject.getValFromJson(actionJson, "conditionsparam")));
                        break;
                    }
                    case 4000: {
                        actionObject.put("a", 4000);
                        actionObject.put("st", ActionObject.getValFromJson(actionJson, "sparklineType"));
                        break;
                    }
                    case 4001: {
                        actionObject.put("a", 4001);
                        break;
                    }
                    case 4002: {
                        actionObject.put("a", 4002);
                        actionObject.put("icg", ActionObject.getValFromJson(actionJson, "isCompleteGroup"));
                        break;
                    }
                    case 4003: {
                        actionObject.put("a", 4003);
                        break;
                    }
                    case 4004: {
                        actionObject.put("a", 4004);
                        break;
                    }
                    case 4005: {
                        actionObject.put("a", 4005);
                        break;
                    }
                    case 4006: {
                        actionObject.put("a", 4000);
                        actionObject.put("st", ActionObject.getValFromJson(actionJson, "sparklineType"));
                        actionObject.put("spid", ActionObject.getValFromJson(actionJson, "sparklineID"));
                        break;
                    }
                    case 4007: {
                        actionObject.put("a", 4007);
                        break;
                    }
                    case 4008: {
                        actionObject.put("a", 4004);
                        actionObject.put("sprop", ActionObject.getValFromJson(actionJson, "sparklineProperties"));
                        break;
                    }
                    default:
                        break;
                }
            }
            // falls through
            case 7: {
                switch (actionInfo.actionConstant) {
                    case 664: {
                        // tparts and partnum are required integers.
                        actionObject.put("tparts", Integer.parseInt(ActionObject.getValFromJson(actionJson, "tparts")));
                        actionObject.put("partnum", Integer.parseInt(ActionObject.getValFromJson(actionJson, "partnum")));
                        break;
                    }
                    case 773: {
                        // Positions and sizes are copied as strings under short keys.
                        actionObject.put("x", ActionObject.getValFromJson(actionJson, "xPos"));
                        actionObject.put("y", ActionObject.getValFromJson(actionJson, "yPos"));
                        actionObject.put("wd", ActionObject.getValFromJson(actionJson, "width"));
                        actionObject.put("ht", ActionObject.getValFromJson(actionJson, "height"));
                        break;
                    }
                    case 1698: {
                        // form_rid is added only when formRid is sent.
                        if (ActionObject.getValFromJson(actionJson, "formRid") != null) {
                            actionObject.put("form_rid", ActionObject.getValFromJson(actionJson, "formRid"));
                        }
                        break;
                    }
                    case 680:
                    case 681: {
                        // fields must be a JSON array of at least four arrays. If any of the first
                        // four holds more than five entries, a bare Exception is thrown. Example:
                        // [[],[a,b],[c],[d]] passes, but six row fields fail. pivotFunctions and
                        // groups must parse. pto, ifrec, psd, pfd and ptid are added only when
                        // sent.
                        JSONArray fieldsJson = JSONArray.fromString(ActionObject.getValFromJson(actionJson, "fields"));
                        JSONArray pf = fieldsJson.getJSONArray(0);
                        JSONArray rf = fieldsJson.getJSONArray(1);
                        JSONArray cf = fieldsJson.getJSONArray(2);
                        JSONArray df = fieldsJson.getJSONArray(3);
                        if (pf.length() > 5 || rf.length() > 5 || cf.length() > 5 || df.length() > 5) {
                            throw new Exception();
                        }
                        actionObject.put("pf", pf);
                        actionObject.put("rf", rf);
                        actionObject.put("cf", cf);
                        actionObject.put("df", df);
                        actionObject.put("fn", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "pivotFunctions")));
                        actionObject.put("gr", JSONObject.fromString(ActionObject.getValFromJson(actionJson, "groups")));
                        actionObject.put("id", ActionObject.getValFromJson(actionJson, "pivotId"));
                        actionObject.put("od", ActionObject.getValFromJson(actionJson, "overwriteData"));
                        actionObject.put("ins", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isNewSheet")));
                        if (ActionObject.getValFromJson(actionJson, "totalOption") != null) {
                            actionObject.put("pto", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "totalOption")));
                        }
                        if (ActionObject.getValFromJson(actionJson, "isFromRecommended") != null) {
                            actionObject.put("ifrec", Boolean.valueOf(ActionObject.getValFromJson(actionJson, "isFromRecommended")));
                        }
                        if (ActionObject.getValFromJson(actionJson, "pSortDetail") != null) {
                            actionObject.put("psd", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "pSortDetail")));
                        }
                        if (ActionObject.getValFromJson(actionJson, "pFilterDetail") != null) {
                            actionObject.put("pfd", JSONArray.fromString(ActionObject.getValFromJson(actionJson, "pFilterDetail")));
                        }
                        if (ActionObject.getValFromJson(actionJson, "pivotTemplateID") != null) {
                            actionObject.put("ptid", ActionObject.getValFromJson(actionJson, "pivotTemplateID"));
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
        // Runs on every path except 129's early return, after all arm fields are in place.
        actionInfo.addInJSONObj(actionObject);
        return actionObject;
    }
}
