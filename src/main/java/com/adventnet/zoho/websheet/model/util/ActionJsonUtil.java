/*
 * Converts between action JSON and the range objects the rest of the program works with. In that
 * JSON, "sheetList"/"rangeList" and "srcSheetList"/"srcRangeList" are parallel arrays of groups.
 * Readers expand group i into every pairing of its sheets with its ranges. Writers such as
 * addSheetInJsonArray and addRangeInJsonArray build the same nested shape, either appending to one
 * group or adding a new group per call. Further helpers test multi-range selections for overlap
 * and grid shape, reorder ranges, turn freeze panes and legacy single-range keys into list form,
 * and convert simple maps and lists to and from JSON. Apart from the nested MultiRangeJsonObject
 * holder, every member is static and keeps no state beyond the logger, while several methods
 * change the JSON they are given in place.
 */
package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.ActionManager;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.RangeUtil.SheetRange;
import com.google.common.collect.Lists;
import com.zoho.sheet.action.HttpServletRequest;
import com.zoho.sheet.util.ConditionFormatUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public final class ActionJsonUtil {

    /**
     * Used only by findFilterRange, to log the exception it catches before returning false.
     */
    public static final Logger LOGGER = Logger.getLogger(ActionJsonUtil.class.getName());
    
    /**
     * get associate sheet name
     * @param json
     * @return 
     */
    public static String getAssociateSheetName(JSONObject json) {
        if(json == null) {
            return null;
        }
        // A top-level "s" value takes precedence over "sheetList" when both are present.
        if (json.has("s")) {
            return json.getString("s");
        }
        // Falls back to the first name of the first group, or null when "sheetList" is missing,
        // empty, or its first group is empty.
        return getFirstSheetFromJsonArray(json.optJSONArray("sheetList"));
    }
    
    public static String getSourceAssociateSheetName(JSONObject json) 
    {
        if(json == null) {
            return null;
        }
        // Only the first sheet of the first source group is used; a missing or empty
        // "srcSheetList" yields null.
        return getFirstSheetFromJsonArray(json.optJSONArray("srcSheetList"));
    }
    
    /**
     * Collects the distinct associated sheet names of the (source) sheet list.
     * @param json
     * @param isSourceRange
     * @return 
     */
    public static List<String> getListOfAssociateSheetNames(JSONObject json, boolean isSourceRange) {
        // json must be non-null. A missing or empty list gives null rather than an empty list.
        JSONArray jsonArray = json.optJSONArray(isSourceRange ? "srcSheetList" : "sheetList");
        if(jsonArray == null || jsonArray.isEmpty()) {
            return null;
        }
        // Names from every group are merged through a HashSet, so duplicates across groups
        // collapse and the returned order is not the input order. For example, [["a","b"],["b"]]
        // gives a and b in unspecified order.
        Set<String> set = new HashSet<>();
        for (int i=0; i<jsonArray.length(); i++) {
            JSONArray array = jsonArray.getJSONArray(i);
            for (int j = 0; j < array.length(); j++) {
                set.add(array.getString(j));
            }
        }
        List<String> list = Lists.newArrayList(set);
        return list;
    }

    public static List<String> getListOfSheetNames(JSONObject json, boolean isSourceRange) {
        // Same walk as getListOfAssociateSheetNames over the name lists; the result is likewise
        // deduplicated, unordered, and null when the list is absent or empty.
        JSONArray jsonArray = json.optJSONArray(isSourceRange ? "srcSheetNamesList" : "sheetNamesList");
        if(jsonArray == null || jsonArray.isEmpty()) {
            return null;
        }
        Set<String> set = new HashSet<>();
        for (int i=0; i<jsonArray.length(); i++) {
            JSONArray array = jsonArray.getJSONArray(i);
            for (int j = 0; j < array.length(); j++) {
                set.add(array.getString(j));
            }
        }
        List<String> list = Lists.newArrayList(set);
        return list;
    }
    
    public static List<DataRange> getListOfDataRangesFromJsonObject(JSONObject json, boolean isSourceRange) {
        // Yields one DataRange per sheet and range pairing, with coordinates ordered and clamped
        // by getListOfDataRanges; null when either array is missing or empty.
        if(!isSourceRange) {
            return getListOfDataRanges(json.optJSONArray("sheetList"), json.optJSONArray("rangeList"));
        } else {
            return getListOfDataRanges(json.optJSONArray("srcSheetList"), json.optJSONArray("srcRangeList"));
        }
    }

    public static List<DataRange> getListOfUnfilteredDataRangesFromJsonObject(JSONObject json, boolean isSourceRange) {
        if(!isSourceRange) {
            return getListOfDataRanges(json.optJSONArray("sheetList"), json.optJSONArray("rangeList"));
        } else {
            // On the source side the unfiltered range list is preferred when its key exists,
            // falling back to "srcRangeList". The target side reads "rangeList" exactly as
            // getListOfDataRangesFromJsonObject does.
            return getListOfDataRanges(json.optJSONArray("srcSheetList"), json.optJSONArray(json.has("srcRangeList_unfiltered") ? "srcRangeList_unfiltered" : "srcRangeList"));
        }
    }

    public static List<Range> getListOfRangesFromJsonObject(Workbook wb,JSONObject json, boolean isSourceRange) {
        // Unlike the DataRange readers, these Range objects keep the JSON coordinates without
        // swapping or clamping.
        if(!isSourceRange) {
            return getListOfRanges(wb, json.optJSONArray("sheetList"), json.optJSONArray("rangeList"));
        } else {
            return getListOfRanges(wb, json.optJSONArray("srcSheetList"), json.optJSONArray("srcRangeList"));
        }
    }

    public static DataRange getListOfDestinationRange(Sheet sheet,JSONObject json) 
    {
        // The result always lies on the given sheet, whatever sheet the JSON names. Without
        // "dstnRangeList" the destination is 0,0,0,0; otherwise only the first range of the first
        // group is read and any further ranges are ignored.
        String sheetName = sheet.getAssociatedName();
        JSONArray destinationRangeList = json.optJSONArray("dstnRangeList");
        DataRange dstRange;
        if(destinationRangeList == null)
        {
            dstRange = new DataRange(sheetName,0,0,0,0);
        }
        else
        {
            JSONObject dstnObj = destinationRangeList.getJSONArray(0).getJSONObject(0);
            int dstnSr = dstnObj.getInt("sr");
            int dstnSc = dstnObj.getInt("sc");
            int dstnEr = dstnObj.getInt("er");
            int dstnEc = dstnObj.getInt("ec");
            dstRange = new DataRange(sheetName,dstnSr,dstnSc,dstnEr,dstnEc);
        }
        return dstRange;
    }

    private static List<DataRange> getListOfDataRanges(JSONArray sheetList, JSONArray rangeList) {
        // Group i of sheetList pairs with group i of rangeList, so rangeList needs at least as
        // many groups as sheetList or getJSONArray throws.
        if(sheetList == null || sheetList.isEmpty() || rangeList == null || rangeList.isEmpty()) {
            return null;
        }
        List<DataRange> rangeObjList = new ArrayList<>();
        for (int i = 0; i < sheetList.length(); i++) {
            JSONArray jSheets = sheetList.getJSONArray(i);
            JSONArray jRanges = rangeList.getJSONArray(i);
            // Every sheet in a group is crossed with every range in that same group: 2 sheets and
            // 3 ranges give 6 DataRanges, all ranges of the first sheet before those of the
            // second.
            for (int s = 0; s < jSheets.length(); s++) {
                String asn = jSheets.getString(s);
                for (int r = 0; r < jRanges.length(); r++) {
                    JSONObject rangeitem = jRanges.getJSONObject(r);
                    int sr = rangeitem.getInt("sr");
                    int sc = rangeitem.getInt("sc");
                    int er = rangeitem.getInt("er");
                    int ec = rangeitem.getInt("ec");
                    // Start and end are swapped when reversed, then clamped to rows 0..65535 and
                    // columns 0..255. Example: sr=70000, er=10 gives sr=10, er=65535; sc=-2, ec=3
                    // gives sc=0, ec=3.
                    int tempr = sr;
                    sr = Math.max(Math.min(sr, er), 0);
                    er = Math.min(Math.max(tempr, er), 65535);
                    int tempc = sc;
                    sc = Math.max(Math.min(sc, ec), 0);
                    ec = Math.min(Math.max(tempc, ec), 255);
                    DataRange range = new DataRange(asn, sr, sc, er, ec);
                    rangeObjList.add(range);
                }
            }
        }
        return rangeObjList;
    }

    private static List<Range> getListOfRanges(Workbook wb, JSONArray sheetList, JSONArray rangeList) {
        if(sheetList == null || sheetList.isEmpty() || rangeList == null || rangeList.isEmpty()) {
            return null;
        }
        List<Range> rangeObjList = new ArrayList<>();
        for (int i = 0; i < sheetList.length(); i++) {//here i is for combination of sheet and range
            JSONArray jSheets = sheetList.getJSONArray(i);
            JSONArray jRanges = rangeList.getJSONArray(i);
            for (int s = 0; s < jSheets.length(); s++) {
                String asn = jSheets.getString(s);
                for (int r = 0; r < jRanges.length(); r++) {
                    JSONObject rangeitem = jRanges.getJSONObject(r);
                    int sr = rangeitem.getInt("sr");
                    int sc = rangeitem.getInt("sc");
                    int er = rangeitem.getInt("er");
                    int ec = rangeitem.getInt("ec");
                    // The sheet is looked up in the workbook for each pairing, and the coordinates
                    // go in as stored, so reversed or out-of-range values reach Range unchanged.
                    Range range = new Range(wb.getSheetByAssociatedName(asn), sr, sc, er, ec);
                    rangeObjList.add(range);
                }
            }
        }
        return rangeObjList;
    }

    public static List<DataRange> getDataRangesinASheetFromJsonObject(Sheet sheetObj,JSONObject json, boolean isSourceRange) {
        // Keeps only groups that list the given sheet; ranges are taken as stored, without the
        // swap and clamp of getListOfDataRanges.
        if(!isSourceRange) { 
            return getListOfDataRangeinASheet(sheetObj,json.optJSONArray("sheetList"), json.optJSONArray("rangeList"));
        }else {
            return getListOfDataRangeinASheet(sheetObj,json.optJSONArray("srcSheetList"), json.optJSONArray("srcRangeList"));
        }
    }
    
    public static List<Range> getRangesinASheetFromJsonObject(Sheet sheetObj,JSONObject json, boolean isSourceRange) {
        if(!isSourceRange) { 
            return getListOfRangeinASheet(sheetObj,json.optJSONArray("sheetList"), json.optJSONArray("rangeList"));
        }else {
            return getListOfRangeinASheet(sheetObj,json.optJSONArray("srcSheetList"), json.optJSONArray("srcRangeList"));
        }
    }

    private static List<DataRange> getListOfDataRangeinASheet(Sheet sheetObj,JSONArray sheetList, JSONArray rangeList) {
        // Returns null only when an input array is missing or empty. When the sheet appears in no
        // group the result is an empty list, and a sheet listed twice in one group adds that
        // group's ranges twice.
        if(sheetList!= null && !sheetList.isEmpty() && rangeList!=null && !rangeList.isEmpty())
        {
        	List<DataRange> rangeObjList = new ArrayList<DataRange>();
        	for (int i = 0; i < sheetList.length(); i++) 
        	{
        		JSONArray jSheets = sheetList.getJSONArray(i);
        		JSONArray jRanges = rangeList.getJSONArray(i);
				for (int s = 0; s < jSheets.length(); s++) 
				{
					String asn = jSheets.getString(s);
					if(sheetObj.getAssociatedName().equals(asn))
					{
						for (int r = 0; r < jRanges.length(); r++) 
						{
							JSONObject rangeitem = jRanges.getJSONObject(r);
							int sr = rangeitem.getInt("sr");
							int sc = rangeitem.getInt("sc");
							int er = rangeitem.getInt("er");
							int ec = rangeitem.getInt("ec");
							// The DataRange takes the sheet object's own name, which equals asn at
							// this point.
							DataRange range = new DataRange(sheetObj.getAssociatedName(), sr, sc, er, ec);
							rangeObjList.add(range);
						}
					}
				}
        	}
        	return rangeObjList;
        }
        return null;
    }

    private static List<Range> getListOfRangeinASheet(Sheet sheetObj,JSONArray sheetList, JSONArray rangeList) {
        String asn;        
        if(sheetList!= null && !sheetList.isEmpty() && rangeList!=null && !rangeList.isEmpty())
        {
        	List<Range> rangeObjList = new ArrayList<Range>();
        	for (int i = 0; i < sheetList.length(); i++) 
        	{
        		JSONArray jSheets = sheetList.getJSONArray(i);
        		JSONArray jRanges = rangeList.getJSONArray(i);
				for (int s = 0; s < jSheets.length(); s++) 
				{
					asn = jSheets.getString(s);
					if(sheetObj.getAssociatedName().equals(asn))
					{
						for (int r = 0; r < jRanges.length(); r++) 
						{
							JSONObject rangeitem = jRanges.getJSONObject(r);
							int sr = rangeitem.getInt("sr");
							int sc = rangeitem.getInt("sc");
							int er = rangeitem.getInt("er");
							int ec = rangeitem.getInt("ec");
							// Ranges are bound to sheetObj directly, so no workbook lookup is
							// made.
							Range range = new Range(sheetObj, sr, sc, er, ec);
							rangeObjList.add(range);
						}
					}
				}
        	}
        	return rangeObjList;
        }
        return null;
    }

    /**
     * Marks the method as needing Android API level N, where the streams, List.sort,
     * Map.computeIfAbsent and Iterator.forEachRemaining used by such methods here are available.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static JSONArray getJsonArrayOfRangesForASheet(final String asn, List<Range> rangeObjList) {
        JSONArray jsonArray = new JSONArray();
        // Matching ranges go into one inner group in list order, giving [[r1, r2, ...]]. When
        // nothing matches the result is [] rather than [[]], because the group is created only on
        // the first append; a range with any -1 coordinate is dropped by addRangeInJsonArray.
        rangeObjList.stream().filter(range -> isRangeOfSheet(asn, range)).forEachOrdered(range -> appendRangeToJsonArray(jsonArray, range));
        return jsonArray;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static JSONArray getJsonArrayOfRanges(List<SheetRange> rangeObjList) {
        JSONArray jsonArray = new JSONArray();
        // Same single-group output as getJsonArrayOfRangesForASheet, but for every SheetRange with
        // no sheet filter.
        rangeObjList.forEach(range -> appendSheetRangeToJsonArray(jsonArray, range));
        return jsonArray;
    }
    /**
     * find filtered range
     * @param sheet
     * @param json
     * @return 
     */
    public static boolean findFilterRange(Sheet sheet, JSONObject json) {
        // Any exception is logged and turns into false, including a missing "rangeList" or a first
        // range that comes back null. On success the first range object in json's "rangeList" is
        // rewritten in place with the filter range, which is the method's real output besides the
        // boolean.
        try {
            int usedRowIndex = sheet.getUsedRowIndex();
            int usedColumnIndex = sheet.getUsedColumnIndex();
            JSONArray rangeArray = json.getJSONArray("rangeList");
            JSONObject object = getFirstRangeFromJsonArray(rangeArray);
            int startRow = object.getInt("sr");
            int startCol = object.getInt("sc");
            boolean isMultiple = false;
            int endRow = object.getInt("er");
            int endCol = object.getInt("ec");
            // The selection counts as multiple when it covers more than one cell.
            if (startRow != endRow || startCol != endCol) {
                isMultiple = true;
            }
            // The end is clipped to the used area. For example, rows 2..500 on a sheet whose used
            // row index is 40 become rows 2..40.
            endRow = Math.min(endRow, usedRowIndex);
            endCol = Math.min(endCol, usedColumnIndex);
            // A multi-cell selection that starts beyond the used area has no data and fails here.
            // A single cell beyond the used area still goes on to detection.
            if (isMultiple && (usedRowIndex < startRow || usedColumnIndex < startCol)) {
                return false;
            }
            DataRange range = RangeUtil.detectDataRange(sheet, startRow, startCol, endRow, endCol, false);
            // If detection finds nothing but the user picked several cells that are not all blank,
            // the clipped selection itself becomes the range.
            if (range == null && isMultiple) {
                if (!RangeUtil.isBlankRange(sheet, startRow, startCol, endRow, endCol, true)) {
                    range = new DataRange(sheet.getAssociatedName(), startRow, startCol, endRow, endCol);
                }
            }
            if (range == null) {
                return false;
            }

            int sr = range.getStartRowIndex();
            int sc = range.getStartColIndex();
            int er = range.getEndRowIndex();
            int ec = range.getEndColIndex();

            // A range whose four coordinates are all -1 is treated the same as no range.
            if (sr == -1 && sc == -1 && er == -1 && ec == -1) {
                return false;
            }
            // For a single cell whose detected range has no header, the columns are widened along
            // the start row: leftward with -1 and rightward with 1 through
            // RangeUtil.findColumnIndex. The end row stays as detected.
            if (!isMultiple) {
                if (!ActionUtil.isContainsHeader(sheet, sr, sc, er, ec)) {
                    sc = RangeUtil.findColumnIndex(sheet, sr, sc, -1, true);
                    ec = RangeUtil.findColumnIndex(sheet, sr, ec, 1, true);
                    range.setStartRowIndex(sr);
                    range.setStartColIndex(sc);
                    range.setEndColIndex(ec);
                }
            } else {
                // For a multi-cell selection the user's start row, start column and clipped end
                // column are kept, and only the end row comes from detection.
                sr = startRow;//if user selects the 2 rows and 2 columns then we shoud not change the range...
                sc = startCol;
                ec = endCol;
                range.setStartRowIndex(sr);
                range.setStartColIndex(sc);
                range.setEndColIndex(ec);
            }
            // These writes change the caller's json, so later readers of "rangeList" see the
            // filter range instead of the original selection.
            object.put("sr", sr);
            object.put("sc", sc);
            object.put("er", er);
            object.put("ec", ec);

            return true;
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception while finding the  filter range", e);
        }
        return false;
    }

    public static JSONObject getFirstRangeFromJsonArray(JSONArray array) {
        // Returns the first range object of the first group, or null when the array is null,
        // empty, or its first group is empty.
        if(array != null && !array.isEmpty() && !array.getJSONArray(0).isEmpty()) {
            JSONArray innerArray = array.getJSONArray(0);
            JSONObject object = innerArray.getJSONObject(0);
            return object;
        }
        return null;
    }

    public static String getFirstSheetFromJsonArray(JSONArray array) {
        // Same checks as getFirstRangeFromJsonArray, but it reads a sheet name string instead of a
        // range object.
        if(array != null && !array.isEmpty() && !array.getJSONArray(0).isEmpty()) {
            JSONArray innerArray = array.getJSONArray(0);
            String asn = innerArray.getString(0);
            return asn;
        }
        return null;
    }

    public static List<String> getHeaderListWithStartAndEndCol(Sheet sheet, JSONObject obj){
        // Scans header row "hr" from column 0 to the used column index, skipping leading null or
        // empty cells, then collects contiguous non-empty contents until the first gap. "sc" and
        // "ec" in obj are set to the first and last collected columns. Example: used index 4 with
        // cells "", "Name", "Age", "", "X" gives [Name, Age], sc=1, ec=2. With no header at all,
        // the list is empty, "sc" is left untouched and "ec" becomes the used column index.
        int hr = obj.getInt("hr");
        int ep = sheet.getUsedColumnIndex();
        boolean rangeObtained = false;
        List<String> headerList = new ArrayList<>();
        for (int i = 0; i <= ep; i++) {
            Cell cell =  sheet.getCellReadOnly(hr, i);
            if(cell != null){
                String headerContent = cell.getContent(); 
                if(headerContent == null || headerContent.equals("")){
                    if(!rangeObtained){
                        continue;
                    }
                    // The gap column ends the header run, so the last header column is the one
                    // before it.
                    ep = i-1;
                    break;
                }
                if(!rangeObtained){
                    obj.put("sc", i);
                }
                headerList.add(headerContent);
                rangeObtained = true;
                
            }else{
                if(!rangeObtained){
                    continue;
                }
                ep = i-1;
                break;
            }
        }
        obj.put("ec", ep);
        return headerList;
    }

    /********************List operations by use of JSONArray**************************/

    public static JSONArray addRangeInJsonArray(JSONArray array, int rowIndex, int colIndex, int rowCount, int colCount, boolean isList) {
        // Any -1 argument returns the array as given, even when it is null. The last two values
        // are stored under "er" and "ec".
        if( rowIndex == -1 || colIndex == -1 || rowCount == -1 || colCount == -1) {//Error
            return array;
        }
        JSONObject rangeObj = new JSONObject();
        rangeObj.put("sr", rowIndex);
        rangeObj.put("sc", colIndex);
        rangeObj.put("er", rowCount);
        rangeObj.put("ec", colCount);
        return addRangeInJsonArray(array, rangeObj, isList);
    }

    public static JSONArray addRangeInJsonArray(JSONArray array, JSONObject rangeObj, boolean isList) {
        if(rangeObj == null || rangeObj.isEmpty()) {
            return array;
        }
        // A null array is replaced by a new one, so callers must use the return value.
        if(array == null ) {
            array = new JSONArray();
        }
        // List mode appends to the first group, creating it when the array is empty, so two calls
        // give [[r1, r2]]. Otherwise each call adds its own group, giving [[r1], [r2]].
        if(isList) {
            JSONArray rangeArray;
            if(array.isEmpty()) {
                rangeArray = new JSONArray();
                array.put(rangeArray);
            } 
            rangeArray = array.getJSONArray(0);
            rangeArray.put(rangeObj);
        } else {
            JSONArray rangeArray = new JSONArray();
            rangeArray.put(rangeObj);
            array.put(rangeArray);
        }
        return array;
    }

    public static JSONArray addSheetInJsonArray(JSONArray array, String asn, boolean isList) {
        // Null or empty names are ignored and the array is returned unchanged.
        if(asn == null || asn.isEmpty()) {
            return array;
        }
        if(array == null ) {
            array = new JSONArray();
        }
        if(isList) {
            JSONArray sheetArray;
            if(array.isEmpty()) {
                sheetArray = new JSONArray();
                array.put(sheetArray);
            } 
            sheetArray = array.getJSONArray(0);
            // In list mode a name already in the first group is not added again, so repeated calls
            // with "a" still give [["a"]]. The non-list branch does no such check and gives
            // [["a"],["a"]].
            boolean sameSheetFound = false;
            for(int i = 0; i < sheetArray.length(); i++) {
                if(asn.equals(sheetArray.getString(i))) {
                    sameSheetFound = true;
                    break;
                }
            }
            if(!sameSheetFound) {
                sheetArray.put(asn);
            }
        } else {
            JSONArray sheetArray = new JSONArray();
            sheetArray.put(asn);
            array.put(sheetArray);
        }
        return array;
    }

    public static JSONArray addSheetsInJsonArray(JSONArray arrayFirst, JSONArray arraySecond) {
        // arraySecond is appended as one nested element, not merged, so its groups end up one
        // level deeper. A null or empty second array leaves the first unchanged.
        if(arraySecond == null || arraySecond.isEmpty()) {
            return arrayFirst;
        }
        if(arrayFirst == null ) {
            arrayFirst = new JSONArray();
        }
        arrayFirst.put(arraySecond);
        return arrayFirst;
    }

    public static void addFreezeActionToActionJSON(JSONObject actionJson, List<DataRange> ranges) {
        // Only the first range is read, so ranges must be non-empty. The freeze covers everything
        // above and to the left of its start: start row 3 gives freezeRowRange 0..2, while start
        // column 0 gives a column range of 0..-1. A negative start leaves that axis out.
        DataRange range = ranges.get(0);
        int sr = range.getStartRowIndex();
        int sc = range.getStartColIndex();
        JSONObject freezePane = new JSONObject();
        freezePane.put("asn", range.getAssociatedSheetName());
        if(sr >= 0) {
            JSONObject freezeRowRange = new JSONObject();
            freezeRowRange.put("sr", 0);
            freezeRowRange.put("er", sr - 1);
            freezePane.put("freezeRowRange", freezeRowRange);
        }
        if(sc >= 0) {
            JSONObject freezeColRange = new JSONObject();
            freezeColRange.put("sc", 0);
            freezeColRange.put("ec", sc - 1);
            freezePane.put("freezeColRange", freezeColRange);
        }
        actionJson.put("freezePane", freezePane);
    }

    public static void addUnFreezeActionToActionJSON(JSONObject actionJson, List<DataRange> ranges) {
        // actionJson must hold "asn" or getString throws. Null ranges unfreeze both axes;
        // otherwise an axis is unfrozen only when the first range's end index on that axis is 0.
        String asn = actionJson.getString("asn");
        boolean unfreezeRows = true;
        boolean unfreezeCols = true;
        if(ranges != null) {
            DataRange range = ranges.get(0);
            unfreezeRows = range.getEndRowIndex() == 0;
            unfreezeCols = range.getEndColIndex() == 0;
        }
        JSONObject unfreezePane = new JSONObject();
        unfreezePane.put("asn", asn);
        unfreezePane.put("unfreezeRows", unfreezeRows);
        unfreezePane.put("unfreezeCols", unfreezeCols);
        actionJson.put("unfreezePane", unfreezePane);
    }

    public static boolean isAcrossSheet(JSONArray array) {
        // True only when the array has exactly one group, however many sheets it holds. A null
        // array or any other group count gives false.
        if(array != null && array.length() == 1)
        {
            return true;
        }
        return false;
    }

    public static boolean isOverLappingRanges(JSONArray array) {
        List<DataRange> allRangesList;
        // Overlap is checked only among ranges of the same group; ranges in different groups are
        // never compared with each other.
        for(int i = 0; i < array.length(); i++) {
            allRangesList = new ArrayList<DataRange>();
            JSONArray array1 = array.getJSONArray(i);
            for(int j = 0; j < array1.length(); j++) {
                JSONObject innerObject = array1.getJSONObject(j);
                // A fixed sheet name is used, because only the coordinates take part in the
                // overlap test.
                allRangesList.add(new DataRange("0#", innerObject.getInt("sr"), innerObject.getInt("sc"), innerObject.getInt("er"), innerObject.getInt("ec")));
            }
            if(isOverLappingRanges(allRangesList)) {
                    return true;
            }
        }        
        return false;
    }

    /**
     * Checks whether the ranges together form a grid, where ranges in the same row band
     * share their rows and ranges in the same column band share their columns.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isRectangularSelection(JSONArray array) {
        // Ranges of all groups are pooled here, unlike isOverLappingRanges, which checks group by
        // group.
        List<DataRange> allRangesList = new ArrayList<>();
        for(int i = 0; i < array.length(); i++) {
            JSONArray array1 = array.getJSONArray(i);
            for(int j = 0; j < array1.length(); j++) {
                JSONObject innerObject = array1.getJSONObject(j);
                allRangesList.add(new DataRange("0#", innerObject.getInt("sr"), innerObject.getInt("sc"), innerObject.getInt("er"), innerObject.getInt("ec")));
            }
        }
        // Zero or one range counts as rectangular.
        if(allRangesList.size() > 1) {
            // List.sort is stable, so sorting by column and then by row leaves the list ordered by
            // start row, with ties kept in start-column order.
            allRangesList.sort(ActionJsonUtil::compareByStartCol);
            allRangesList.sort(ActionJsonUtil::compareByStartRow);
            Map<DataRange, Integer> rowMatchCount = new HashMap<>();
            Map<DataRange, Integer> colMatchCount = new HashMap<>();
            DataRange lastRowRange = allRangesList.get(0);
            DataRange lastColRange = lastRowRange;
            int rowBands = 0;
            int colBands = 0;
            // rowBands rises at each new, larger start row, so it ends as the number of distinct
            // start rows minus one. colBands rises whenever a start column exceeds that of the
            // last range that raised it.
            for(int i = 0; i < allRangesList.size(); i++) {
                DataRange range = allRangesList.get(i);
                if(lastRowRange.getStartRowIndex() < range.getStartRowIndex()) {
                    rowBands++;
                    lastRowRange = range;
                }
                if(lastColRange.getStartColIndex() < range.getStartColIndex()) {
                    colBands++;
                    lastColRange = range;
                }
                for(int j = i + 1; j < allRangesList.size(); j++) {
                    DataRange range1 = allRangesList.get(j);
                    // A pair that shares some rows or columns without sharing exactly the same
                    // span ends the test at once; for example, rows 0..2 beside rows 1..3 gives
                    // false. Pairs with identical spans add one to each range's match count.
                    int rowResult = compareDataRangesForRow(range, range1);
                    if(rowResult < 0) {
                        return false;
                    }
                    if(rowResult == 1) {
                        increaseCount(rowMatchCount, range);
                        increaseCount(rowMatchCount, range1);
                    }
                    int colResult = compareDataRangesForCol(range, range1);
                    if(colResult < 0) {
                        return false;
                    }
                    if(colResult == 1) {
                        increaseCount(colMatchCount, range);
                        increaseCount(colMatchCount, range1);
                    }
                }
            }
            // Example: the 2x2 grid A(r0,c0), B(r0,c2), C(r5,c0), D(r5,c2) gives rowBands=1 and
            // colBands=1, and each range gets one row match and one column match. Both loops below
            // compare counts against rowBands, so every range passes and the result is true.
            if(rowBands > 0) {
                for(DataRange range : allRangesList) {
                    Integer count = rowMatchCount.get(range);
                    if(count == null || count < rowBands) {
                        return false;
                    }
                }
            }
            if(colBands > 0) {
                for(DataRange range : allRangesList) {
                    Integer count = colMatchCount.get(range);
                    if(count == null || count < rowBands) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static List<DataRange> sortRanges(List<DataRange> list, int action) {
        switch(action) {
            case 42:
            case 44:
            case 674:
            case 676:
                list.sort(ActionJsonUtil::compareByStartRowDesc);
                break;
            case 43:
            case 45:
            case 673:
            case 675:
                list.sort(ActionJsonUtil::compareByStartColDesc);
                break;
            default:
                break;
        }
        return list;
    }

    /**
     * Comparator for List.sort that puts the larger start row first. Ties give 0, so the stable
     * sort keeps their order.
     */
    public static int compareByStartRowDesc(DataRange o1, DataRange o2)
    {
        return compareRowDescValues(o1, o2);
    }

    
    /**
     * Comparator that puts the larger start column first, with ties keeping their order.
     */
    public static int compareByStartColDesc(DataRange o1, DataRange o2) 
    {
        return compareColDescValues(o1, o2);
    }

    /**
     * Ascending by start row; isRectangularSelection uses it.
     */
    public static int compareByStartRow(DataRange o1, DataRange o2)
    {
        return compareRowValues(o1, o2);
    }


    public static int compareByStartCol(DataRange o1, DataRange o2)
    {
        return compareColValues(o1, o2);
    }


    /**
     * Builds a new array with the same group structure without modifying the input. Only groups
     * whose ranges overlap go through RangeUtil.splitAndMergeDataRanges; other groups are copied
     * coordinate by coordinate.
     */
    public static JSONArray splitOverLappingRanges(JSONArray array) {
        List<DataRange> allRangesList;
        JSONArray finalArray = new JSONArray();
        for(int i = 0; i < array.length(); i++) {
            allRangesList = new ArrayList<DataRange>();
            JSONArray array1 = array.getJSONArray(i);
            for(int j = 0; j < array1.length(); j++) {
                JSONObject innerObject = array1.getJSONObject(j);
                allRangesList.add(new DataRange("0#", innerObject.getInt("sr"), innerObject.getInt("sc"), innerObject.getInt("er"), innerObject.getInt("ec")));
            }
            if(isOverLappingRanges(allRangesList)) {
                    allRangesList = RangeUtil.splitAndMergeDataRanges(allRangesList);
            }
            JSONArray finalArray1 = new JSONArray();
            for(DataRange range : allRangesList){
                JSONObject finalObj = new JSONObject();
                finalObj.put("sr", range.getStartRowIndex());
                finalObj.put("sc", range.getStartColIndex());
                finalObj.put("er", range.getEndRowIndex());
                finalObj.put("ec", range.getEndColIndex());
                finalArray1.put(finalObj);
            }
            finalArray.put(finalArray1);
        }
        return finalArray;
    }

    /**
     * Returns a fresh empty HashSet whatever the argument, which lets it serve as the
     * computeIfAbsent factory in buildMultiRangeJsonObject; createEmptySet below does the same.
     */
    public static  Set createEmptySheetRangeSet(SheetRange range )
    {
        return newSheetRangeSet(range);
    }

    private static  Set newSheetRangeSet(SheetRange range)
    {
        return new HashSet();
    }

    public static Set createEmptySet(Set list)
    {
        return newStringSet(list);
    }

    private static Set newStringSet(Set list)
    {
        return new HashSet();
    }

    public static boolean isSingleRangeOrSheet(JSONArray array) {
        // True only for exactly one group holding exactly one entry, such as [["a"]]. [["a","b"]]
        // and [["a"],["b"]] both give false.
        if(array != null && array.length() == 1 && array.getJSONArray(0) != null && array.getJSONArray(0).length() == 1) {
            return true;
        }
        return false;
    }

    /**
     * Compares each pair once, n*(n-1)/2 checks, and any non-null RangeUtil.intersection means
     * overlap. Empty and single-element lists give false.
     */
    public static boolean isOverLappingRanges(List<DataRange> allRangesList) {
        for(int i = 0; i < allRangesList.size(); i++) {
            DataRange range = allRangesList.get(i);
            for(int j = i+1; j < allRangesList.size(); j++) {
                DataRange range1 = allRangesList.get(j);
                if(RangeUtil.intersection(range, range1)!=null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads [{"asn":..., "pos":[{"idx":i,"count":c}, ...]}, ...] into a map from sheet name to a
     * map of index to count; jsoniseASNToIndexToCount writes the same shape. A repeated asn or idx
     * keeps the later value.
     */
    public static Map<String, Map<Integer, Integer>> dejsoniseASNToIndexToCount(JSONArray asnToIndexToCount) {
        Map<String, Map<Integer, Integer>> map = new HashMap<>();
        for (int i = 0; i < asnToIndexToCount.length(); i++) {  
            JSONObject objectI = asnToIndexToCount.getJSONObject(i);  
            String asn = objectI.getString("asn");
            JSONArray posArray = objectI.getJSONArray("pos");
            Map<Integer, Integer> idxToCountMap = new HashMap<>();
            for(int j=0; j<posArray.length(); j++) {
                JSONObject posJson = posArray.getJSONObject(j);
                idxToCountMap.put(posJson.getInt("idx"), posJson.getInt("count"));
            }
            map.put(asn, idxToCountMap);
        }
        return map;
    }

    private static void increaseCount(Map<DataRange, Integer> map, DataRange o1)
    {
        // Keys are DataRange objects, so two ranges that DataRange treats as equal share one
        // counter.
        Integer count = map.get(o1);
        if (count == null)
        {
            count = 0;
        }
        map.put(o1, count+1);
    }

    private static int compareRowValues(DataRange o1, DataRange o2)
    {
        int row1 = o1.getStartRowIndex();
        int row2 = o2.getStartRowIndex();
        if(row1 > row2)
        {
            return 1;
        }
        else if (row1 < row2)
        {
            return -1;
        }
        return 0; 
    }

    private static int compareColValues(DataRange o1, DataRange o2)
    {
        int col1 = o1.getStartColIndex();
        int col2 = o2.getStartColIndex();
        if(col1 > col2)
        {
            return 1;
        }
        else if (col1 < col2)
        {
            return -1;
        }
        return 0; 
    }

    private static int compareRowDescValues(DataRange o1, DataRange o2)
    {
        int row1 = o1.getStartRowIndex();
        int row2 = o2.getStartRowIndex();
        if(row1 > row2)
        {
            return -1;
        }
        else if (row1 < row2)
        {
            return 1;
        }
        return 0; 
    }

    private static int compareColDescValues(DataRange o1, DataRange o2)
    {
        int col1 = o1.getStartColIndex();
        int col2 = o2.getStartColIndex();
        if(col1 > col2)
        {
            return -1;
        }
        else if (col1 < col2)
        {
            return 1;
        }
        return 0; 
    }

    private static int compareDataRangesForCol(DataRange range0, DataRange range1)
    {
        // Returns 1 when both ranges span exactly the same columns, 0 when their columns do not
        // meet, and -1 for any other overlap. Columns 2..4 with 2..4 overlap over 3 columns, equal
        // to each size, giving 1; 2..4 with 3..5 overlap over only 2 columns, giving -1; 2..4 with
        // 6..7 give 0.
        int colStartIndex = Math.max(range0.getStartColIndex(), range1.getStartColIndex());
        int colEndIndex = Math.min(range0.getEndColIndex(), range1.getEndColIndex());
        if(colStartIndex <= colEndIndex)
        {
            if(range0.getColSize() == range1.getColSize())
            {
                if(range0.getColSize() == (colEndIndex - colStartIndex + 1))
                {
                    return 1;
                }
            }
            return -1;//invalid cols
        }
        return 0;//no intersection
    } 

    private static int compareDataRangesForRow(DataRange range0, DataRange range1)
    {
        // Row counterpart of compareDataRangesForCol, with the same meaning for 1, 0 and -1.
        int rowStartIndex = Math.max(range0.getStartRowIndex(), range1.getStartRowIndex());
        int rowEndIndex = Math.min(range0.getEndRowIndex(), range1.getEndRowIndex());
        if(rowStartIndex <= rowEndIndex)
        {
            if(range0.getRowSize() == range1.getRowSize())
            {
                if(range0.getRowSize() == (rowEndIndex - rowStartIndex + 1))
                {
                    return 1;
                }
            }
            return -1;//invalid rows
        }
        return 0;//no intersection
    } 

    public static boolean isRangeOfSheet(String asn, Range range)
    {
        return belongsToSheet(asn, range);
    }

    /**
     * Both isRangeOfSheet and isRangeOnSheet come here. asn must be non-null, since equals is
     * called on it, and the range must have a sheet.
     */
    private static boolean belongsToSheet(String asn, Range range)
    {
        return asn.equals(range.getSheet().getAssociatedName());
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Map<Integer,Integer> constructGroupMap(JSONObject json)
    {
        Map<Integer,Integer>map = new HashMap<>();
        // Each key is parsed with Integer.valueOf and each value read with getInt, so {"3":7}
        // gives 3 -> 7. A non-numeric key throws NumberFormatException.
        json.keys().forEachRemaining(key -> putIntGroupEntry(json, map, key));
        return map;
    }

    public static void putIntGroupEntry(JSONObject json, Map map, Object key)
    {
        putIntEntry(json, map, key);
    }

    private static void putIntEntry(JSONObject json, Map map, Object key)
    {
        // json.keys() yields the keys as plain objects, hence the cast to String.
        String key2 = (String) key;
        String str = key2;
        int i = json.getInt(key2);
        map.put(Integer.valueOf(str), Integer.valueOf(i));
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Map<String, String> constructGroupMapString(JSONObject json)
    {
        // Same walk as constructGroupMap, but keys stay strings and values are read with
        // getString.
        HashMap hashMap = new HashMap();
        json.keys().forEachRemaining(key -> putStringGroupEntry(json, hashMap, key));
        return hashMap;
    }

    public static void putStringGroupEntry(JSONObject json, Map map, Object object)
    {
        putStringEntry(json, map, object);
    }

    private static void putStringEntry(JSONObject json, Map map, Object key)
    {
        String key2 = (String) key;
        String string = key2;
        String value = json.getString(key2);
        map.put(string, value);
    }

    public static JSONArray jsoniseASNToIndexToCount(Map<String, Map<Integer, Integer>> asnToSortOrdersMap)
    {
        // Inverse of dejsoniseASNToIndexToCount. Entries come out in the maps' iteration order, so
        // both arrays follow HashMap order.
        JSONArray asnToIndexToCount = new JSONArray();
        for (Map.Entry<String, Map<Integer, Integer>> asnToSortOrders : asnToSortOrdersMap.entrySet()) 
        {  
            JSONObject asnRow = new JSONObject();  
            String asn = asnToSortOrders.getKey();
            asnRow.put("asn", asn);

            JSONArray posArray = new JSONArray();
            Map<Integer, Integer> sortOrders = asnToSortOrders.getValue();
            for (Map.Entry<Integer, Integer> sortOrder : sortOrders.entrySet())
            {
                JSONObject posJson = new JSONObject();
                posJson.put("idx", sortOrder.getKey());
                posJson.put("count", sortOrder.getValue());
                posArray.put(posJson);
            }

            asnRow.put("pos", posArray);
            asnToIndexToCount.put(asnRow);
        }
        return asnToIndexToCount;
    }

    /**
     * Groups the ranges by the set of sheets they appear in.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static MultiRangeJsonObject buildMultiRangeJsonObject(Collection<DataRange> ranges) {
        // First pass: for each distinct SheetRange key, collect the names of all sheets whose
        // ranges produced that key.
        Map<SheetRange, Set<String>> rangeToSheets = new HashMap<>();
        for(DataRange range : ranges) {
            rangeToSheets.computeIfAbsent(SheetRange.fromDataRange(range), key -> createEmptySheetRangeSet(key)).add(range.getAssociatedSheetName());
        }
        // Second pass inverts that map, so ranges found on exactly the same set of sheets share
        // one group; for example, (1,0,1,0) and (1,2,1,2), each on sheet1 and sheet2, become one
        // group under [sheet1, sheet2]. The Set<String> keys compare by content and are not
        // changed after insertion.
        Map<Set<String>, Set<SheetRange>> sheetsToRanges = new HashMap<>();
        for(Map.Entry<SheetRange, Set<String>> entry : rangeToSheets.entrySet()) {
            SheetRange range = entry.getKey();
            sheetsToRanges.computeIfAbsent(entry.getValue(), key -> createEmptySet(key)).add(range);
        }
        return buildMultiRangeJsonObject(sheetsToRanges);
    }

    public static MultiRangeJsonObject buildMultiRangeJsonObject(Map<Set<String>, Set<SheetRange>> map) {
        //  {["sheet1","sheet2"] => {(1,0,1,0), (1,2,1,2)}}
        //  {["sheet2","sheet3"] => {(1,0,1,1), (10,11,12,13)}}
        // arrayOfSheetLists = [["sheet1","sheet2"], ["sheet2","sheet3"]]
        // arrayOfRanges = [{(1,0,1,0), (1,2,1,2)}, {(1,0,1,1), (10,11,12,13)}]
        JSONArray arrayOfSheetLists = new JSONArray(); 
        JSONArray arrayOfRanges = new JSONArray();
        // Entries come out in HashMap order, so group order is unspecified. What holds is that
        // index i of both arrays describes the same group.
        for (Map.Entry<Set<String>, Set<SheetRange>> entry : map.entrySet()){  
            Set<String> asn = entry.getKey();
            JSONArray asnArray = new JSONArray(asn);
            JSONArray rangeArray = new JSONArray();
            Set<SheetRange> ranges = entry.getValue();
            for(SheetRange range : ranges) {
                JSONObject rangeJson = toJsonObject(range);
                rangeArray.put(rangeJson);
            }
            arrayOfSheetLists.put(asnArray);
            arrayOfRanges.put(rangeArray);
        }
        MultiRangeJsonObject multiRangeJsonObject = new MultiRangeJsonObject(arrayOfSheetLists, arrayOfRanges);
        return multiRangeJsonObject;
    }

/********************List TO JSON Conversions or vice versa**************************/
     

    public static JSONObject toJsonObject(SheetRange range) {
        // Writes the four coordinates under the same keys that this class's readers expect.
        JSONObject json = new JSONObject();
        json.put("sr", range.getStartRowIndex());
        json.put("sc", range.getStartColIndex());
        json.put("er", range.getEndRowIndex());
        json.put("ec", range.getEndColIndex());
        return json;
    }
    
/********************Misc actions**************************/
    
    
    public static void appendRangeToJsonArray(JSONArray array, Range range) {
         // appendRangeToJsonArray and appendRange both add into the first group, creating it when
         // needed; a range with any -1 coordinate is skipped.
         appendRange(array, range);
    }
    /**
     * appends range to jsonarray
     * @param array
     * @param range 
     */
    public static void appendRange(JSONArray array, Range range) {
        ActionJsonUtil.addRangeInJsonArray(array, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), true);
    }

    public static void appendSheetRangeToJsonArray(JSONArray array, SheetRange range) {
         appendSheetRange(array, range);
    }

    public static void appendSheetRange(JSONArray array, SheetRange range) {
        ActionJsonUtil.addRangeInJsonArray(array, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), true);
    }

    public static void transFormRangeSelectionKeysInActionObject(JSONObject sourceSelection, Workbook workbook) {
        // An object already in list form is left as is, including any nested "aparams".
        if(sourceSelection.has("sheetList") || sourceSelection.has("rangeList")) {
            return;
        }else {
            JSONObject aparams = sourceSelection.optJSONObject("aparams");
            if(aparams != null) {
                // Nested parameters are converted first, whether or not the outer object names a
                // sheet.
                transFormRangeSelectionKeysInActionObject(aparams, workbook);
            }
            // The sheet comes from "asn" when present, otherwise from looking up "sn" in the
            // workbook. If neither resolves, no "sheetList" or "s" is added, but the coordinates
            // below are still converted.
            String isn = sourceSelection.optString("asn", null);
            if(isn == null) {
                String sn = sourceSelection.optString("sn", null);
                if(sn != null) {
                    Sheet sheetObj = workbook.getSheet(sn);
                    if(sheetObj != null) {
                        isn = sheetObj.getAssociatedName();
                    }
                }
            }
            if(isn != null) {
                //for some action range selection will be a sheet selection in that case
                sourceSelection.put("sheetList", addSheetInJsonArray(null, isn, true));
                sourceSelection.put("s", isn);
                // With a "cstylejson" payload, its "datarange" text is turned into ranges for
                // ActionManager.removeRangeInActionObjAndAddDestRange, and the first range of the
                // resulting "rangeList" sets "r" and "c". The method then returns, so the legacy
                // coordinate keys below are not converted.
                if(sourceSelection.has("cstylejson")) {
                    String rangeStr = sourceSelection.getJSONObject("cstylejson").optString("datarange");
                    if(rangeStr != null) {
                        Sheet sobj= workbook.getSheetByAssociatedName(isn);
                        List<Range> rangeList = ConditionFormatUtils.createConditionalStyleRanges(sobj, rangeStr);
                        ActionManager.removeRangeInActionObjAndAddDestRange(rangeList, sourceSelection);
                        JSONObject range = getFirstRangeFromJsonArray(sourceSelection.getJSONArray("rangeList"));
                        sourceSelection.put("r", range.getInt("sr"));
                        sourceSelection.put("c", range.getInt("sc"));
                    }
                    return;
                }
            }
            // Legacy single-range keys; any that are missing read as -1.
            String sasn = sourceSelection.optString("sasn");
            int sr = sourceSelection.optInt("sr", -1);
            int sc = sourceSelection.optInt("sc", -1);
            int er = sourceSelection.optInt("er", -1);
            int ec = sourceSelection.optInt("ec", -1);
            int ssr = sourceSelection.optInt("ssr", -1);
            int ssc = sourceSelection.optInt("ssc", -1);
            int ser = sourceSelection.optInt("ser", -1);
            int sec = sourceSelection.optInt("sec", -1);

            // A source sheet is recorded only when "sasn" is present and not empty.
            if(sasn != null && !sasn.equals("")) {
                sourceSelection.put("srcSheetList", addSheetInJsonArray(null, sasn, true));
            }
            // A target range is built when either start is given. Missing starts become 0 and
            // missing ends become 65535 rows and 255 columns. Example: only sr=4 gives rows
            // 4..65535 across columns 0..255, with "r"=4 and "c"=0.
            if(sr != -1 || sc != -1) {
                sr = sr == -1 ? 0 : sr;
                sc = sc == -1 ? 0 : sc;
                er = er == -1 ? 65535 : er;
                ec = ec == -1 ? 255 : ec;
                sourceSelection.put("rangeList", addRangeInJsonArray(null, sr, sc, er, ec, true));
                sourceSelection.put("r", sr);
                sourceSelection.put("c", sc);
            }
            // The source range uses the same defaults but writes only "srcRangeList", with no "r"
            // or "c".
            if(ssr != -1 || ssc != -1) {
                ssr = ssr == -1 ? 0 : ssr;
                ssc = ssc == -1 ? 0 : ssc;
                ser = ser == -1 ? 65535 : ser;
                sec = sec == -1 ? 255 : sec;
                sourceSelection.put("srcRangeList", addRangeInJsonArray(null, ssr, ssc, ser, sec, true));
            }
        }
    }

    public static void updateOldRequestForFreezepane(HttpServletRequest object){
        // Turns a "freezePane" attribute of the shape built by addFreezeActionToActionJSON back
        // into count attributes: freezeRowRange er=2 gives FREEZEDROW "3", and a missing axis
        // gives "0". ISFREEZE is true when either count is not "0". Without the attribute nothing
        // is set.
        JSONObject freezePane = (JSONObject) object.getAttribute("freezePane");
        if(freezePane != null){
            String freezedRow = freezePane.has("freezeRowRange") ? String.valueOf(freezePane.getJSONObject("freezeRowRange").getInt("er") + 1) : "0";
            String freezedCol = freezePane.has("freezeColRange") ? String.valueOf(freezePane.getJSONObject("freezeColRange").getInt("ec") + 1) : "0";
            object.setAttribute("ISFREEZE", !"0".equals(freezedRow) || !"0".equals(freezedCol));
            object.setAttribute("FREEZEDROW", freezedRow);
            object.setAttribute("FREEZEDCOL", freezedCol);
            object.setAttribute("FREEZETYPE", "JUNK");
        }
    }
    /**
     * Builds one list per object of jmap, holding the values of the keys listed in array
     * in that order ("" for a missing key).
     * @param array
     * @param jmap
     * @return 
     */
    public static List<List<String>> constructListOfStringList(JSONArray array, JSONArray jmap) {
        // Example: keys ["a","b"] with jmap [{"a":"1"},{"b":"2"}] give [["1",""],["","2"]].
        List<List<String>> list = new ArrayList<>();
        for(int i = 0; i < jmap.length(); i++) {
            JSONObject map = jmap.getJSONObject(i);
            List<String> slist = new ArrayList<>();
            for(int j = 0; j < array.length(); j++) {
                String key = array.getString(j);
                String str = map.optString(key, "");
                slist.add(str);
            }
            list.add(slist);
        }
        return list;
    }

    public static Map<String, List<Integer>> extractFieldToIdxListMap(Collection<String> fields, JSONObject json) {
        // Only fields present in json appear in the map. Each present field must hold an array of
        // integers, or getJSONArray or getInt throws.
        Map<String, List<Integer>> fieldToIdxListMap = new HashMap<>();
        for(String field : fields) {
            if(json.has(field)) {
                fieldToIdxListMap.put(field, constructIntegerList(json.getJSONArray(field)));
            }
        }
        return fieldToIdxListMap;
    }
    
    /**
     * 
     * @param jmap 
     * [{
      "0": "First Name",
      "1": "Last Name",
      "2": "Scriptname",
      "3": "Score",
      "4": "Accuracy"
     }]
     * @return 
     */
    public static List<Map<String, String>> constructListOfMap(JSONArray jmap) {
        // Each object becomes its own string map through constructGroupMapString, in array order.
        List<Map<String, String>> list = new ArrayList<>();
        for(int i = 0; i < jmap.length(); i++) {
            list.add(ActionJsonUtil.constructGroupMapString(jmap.getJSONObject(i)));
        }
        return list;
    }

    public static List<Integer> constructIntegerList(JSONArray apositions) {
        List<Integer> intList = new ArrayList<Integer>();
        for(int i = 0; i < apositions.length(); i++) {
            intList.add(apositions.getInt(i));
        }
        return intList;
    }

    public static List<String> constructStringList(JSONArray table) {
        List<String> intList = new ArrayList<String>();
        for(int i = 0; i < table.length(); i++) {
            intList.add(table.getString(i));
        }
        return intList;
    }

    public static List<List<String>> constructListOfStringList(JSONArray table) {
        // Expects an array of string arrays and keeps the nesting: [["a","b"],["c"]] gives two
        // lists of two and one strings.
        List<List<String>> list = new ArrayList<>();
        for(int i = 0; i < table.length(); i++) {
            list.add(constructStringList(table.getJSONArray(i)));
        }
        return list;
    }

    public static Map<String,String> constructMacroNameToContentMap(JSONArray map){
        // Each entry must have "mname" and "mcontent". The content goes through
        // Utility.getDecodedString before it is stored, and a repeated name keeps the last
        // content.
        Map<String,String> macroNameMap = new HashMap<>();
        for(int i=0; i<map.length(); i++){
            JSONObject macro = map.getJSONObject(i);
            macroNameMap.put(macro.getString("mname"), Utility.getDecodedString(macro.getString("mcontent")));
        }
        return macroNameMap;
    }

    public static void insertColumnsInClip(String asn, int column, int count, JSONArray sheetList, JSONArray rangeList) {
        // Only the first range of the first group is considered, and only when the first sheet of
        // that group equals asn. The comparison uses the swapped and clamped values from
        // getListOfDataRanges, but the shifted values are written into the JSON object itself.
        List<DataRange> temp = ActionJsonUtil.getListOfDataRanges(sheetList, rangeList);
        DataRange range = temp.get(0);
        if(asn.equals(range.getAssociatedSheetName())) {
            JSONObject obj = rangeList.getJSONArray(0).getJSONObject(0);
            int sc = range.getStartColIndex();
            // Each edge at or right of the inserted column moves by count. With sc=4 and ec=6,
            // inserting 2 columns at 5 gives sc=4, ec=8, while inserting at 4 gives sc=6, ec=8.
            if(sc >= column) {
                obj.set("sc", sc + count);
            }
            int ec = range.getEndColIndex();
            if(ec >= column) {
                obj.set("ec", ec + count);
            }
        }
    }

    public static void insertRowsInClip(String asn, int row, int count, JSONArray sheetList, JSONArray rangeList) {
        List<DataRange> temp = ActionJsonUtil.getListOfDataRanges(sheetList, rangeList);
        DataRange range = temp.get(0);
        if(asn.equals(range.getAssociatedSheetName())) {
            JSONObject obj = rangeList.getJSONArray(0).getJSONObject(0);
            int sr = range.getStartRowIndex();
            // Row counterpart of insertColumnsInClip. With sr=10 and er=12, inserting 3 rows at 11
            // gives sr=10, er=15.
            if(sr >= row) {
                obj.set("sr", sr + count);
            }
            int er = range.getEndRowIndex();
            if(er >= row) {
                obj.set("er", er + count);
            }
        }
    }

	/**
	 * Holds two parallel arrays: element i of the sheet-name array lists the sheets to which range
	 * group i applies. The constructor stores the given arrays without copying, so later changes
	 * to them show through the getters.
	 */
	public static class MultiRangeJsonObject {
        
        private final JSONArray arrayOfAssociateSheetNames;
        private final JSONArray arrayOfRanges;
    
        public MultiRangeJsonObject(JSONArray arrayOfSheetLists, JSONArray arrayOfRanges) {
            this.arrayOfAssociateSheetNames = arrayOfSheetLists;
            this.arrayOfRanges = arrayOfRanges;
        }
    
        public JSONArray getArrayOfAssociateSheetNames() {
            return arrayOfAssociateSheetNames;
        }
    
        public JSONArray getArrayOfRanges() {
            return arrayOfRanges;
        }
    }
    
    public static  MultiRangeJsonObject excludeInvisibleRanges(Workbook workbook, JSONArray originalArrayOfAssociateSheetNames, JSONArray originalArrayOfRanges) {
        //  {["sheet1","sheet2"] => {(1,0,1,0), (1,2,1,2)}}
        //  {["sheet2","sheet3"] => {(1,0,1,1), (10,11,12,13)}}
        List<DataRange> initialRanges = getListOfDataRanges(originalArrayOfAssociateSheetNames, originalArrayOfRanges);
        // Expands the groups into one DataRange per sheet and range, then replaces each with the
        // visible pieces that RangeUtil.getVisibleRanges reports on its sheet. The pieces are
        // regrouped by sheet set through buildMultiRangeJsonObject, so the groups can differ in
        // number and order from the input.
        List<DataRange> finalRanges = new LinkedList<>();
        for(DataRange range : initialRanges) {
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            List<DataRange> ranges = RangeUtil.getVisibleRanges(sheet, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
            finalRanges.addAll(ranges);
        }
        return buildMultiRangeJsonObject(finalRanges);
    }

    public static boolean isRangeOnSheet(String asn, Range range) {
        // Same test as isRangeOfSheet.
        return belongsToSheet(asn, range);
    }
}
