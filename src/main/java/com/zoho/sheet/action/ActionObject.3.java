package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.ProhibitedActionException;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.Utility;
import com.zoho.sheet.util.textimport.ContentParser;
import com.zoho.sheet.util.textimport.PasteTextListener;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionObject {
    private static final Logger LOGGER = Logger.getLogger(ActionObject.class.getName());

    /**
     * Insertion order is kept, so getActionSelectionProperties lists actions in registration
     * order.
     */
    private static final HashMap<Integer, ActionInfo> ACTION_INFO_MAP = new LinkedHashMap<>();

    /**
     * Returns comma-joined field indexes and sort flags at matching positions, e.g. entries
     * {f:2,s:"TRUE"},{f:0,s:"no"} give "2,0" and "true,false". An empty list leaves both elements
     * null.
     */
    private static String[] findSortAndIndexOrder(JSONObject adtionSortOrder) {
        StringBuilder sb = new StringBuilder(128);
        StringBuilder sbSortOrder = new StringBuilder(128);
        String[] arr = new String[2];
        net.sf.json.JSONArray sortAndIndexOrder = net.sf.json.JSONArray.fromString(getValFromJson(adtionSortOrder, "sortAndIndex"));
        int length = sortAndIndexOrder.length();
        // Only the first three entries (i = 0, 1, 2) are read.
        for (int i = 0; i < length && i <= 2; i++) {
            JSONObject jsonObject = sortAndIndexOrder.getJSONObject(i);
            String isSortElement = jsonObject.getString("s");
            if (isSortElement != null) {
                // Any value other than "TRUE", in any case, counts as false.
                boolean sort = isSortElement.equalsIgnoreCase("TRUE");
                int index = jsonObject.getInt("f");
                // A negative field index drops the entry from both strings, so they stay aligned.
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
     * Returns null when the action key is missing or not registered; a non-numeric action makes
     * parseInt throw.
     */
    public static JSONObject getActionObject(JSONObject jsonObject) throws Exception {
        Integer action = null;
        String actionStr = getValFromJson(jsonObject, "action");
        if (actionStr != null) {
            action = Integer.parseInt(getValFromJson(jsonObject, "action"));
        }
        ActionInfo actionInfo = ACTION_INFO_MAP.get(action);
        if (actionInfo == null) {
            return null;
        }
        JSONObject returnJSON = getActionObject(jsonObject, actionInfo);
        // An absent rsid defaults to "01". The view port is attached only when rsid is present but
        // empty.
        String rsid = jsonObject.has("rsid") ? getValFromJson(jsonObject, "rsid") : "01";
        //rsid validation
        if (rsid != null && !rsid.equals("")) {
            returnJSON.put("rsid",rsid);
        } else {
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
        String utid = jsonObject.has("utid") ? getValFromJson(jsonObject, "utid") : null;
        returnJSON.put("utid", utid);

        String tabType = jsonObject.has("tabType") ? getValFromJson(jsonObject, "tabType") : null;
        returnJSON.put("tabType", tabType);

        return returnJSON;
    }

    public static String getActionObjectFromString(String message) throws Exception{
        JSONObject jsonObjectInput = new JSONObject(message);
        return getActionObject(jsonObjectInput).toString();
    }

    /**
     * Maps each action id, as a string, to the array [ast, is_ao].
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
            jsonArray.put(ast);
            jsonArray.put(is_ao);
            jsonObject.put(key, jsonArray);
        }
        return jsonObject;
    }

    public static ActionInfo getActionInfo(int actionId) {
        return ACTION_INFO_MAP.get(actionId);
    }

    /**
     * The first name of the first sheetList group wins; otherwise currentSheet, then "0#". An
     * empty result throws.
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

    public static void getDataUsingContentParser(ContentParser dataParser, JSONObject obj, String v, int sr, int sc) throws Exception {
        int rows = 0, maxColumns = 0;
        JSONArray valJSON = new JSONArray();
        // HTML data is not decoded or parsed; it is kept as one 1x1 cell, so only the column limit
        // applies to it.
        if (!obj.has("isHtmlData")) {
            v = Utility.getDecodedString(v);
            if (v == null) {
                v = "";
            }
            PasteTextListener pasteTextListener = new PasteTextListener();
            dataParser.addListener(pasteTextListener);
            dataParser.parseContent(v);
            valJSON = pasteTextListener.getParsedDataAsJSON();
            rows = valJSON.length();
            // Rows are limited to 65536, so with sr 65530 a paste of 7 rows gives 65537 and is
            // rejected before anything is written to obj.
            if (sr + rows > 65536) {
                throw new ProhibitedActionException("Error.Row.Limit.Exceed");
            }
        }
        else {
            valJSON.put(new JSONArray().put(v));
            rows = 1;
        }
        obj.put("v", valJSON);
        for (int ir = 0; ir < rows; ir++) {
            int cols = ((JSONArray) valJSON.get(ir)).length();
            // Each row is checked on its own, so one wide row rejects the whole paste; with sc 250
            // a row of 7 cells gives 257, over the 256 limit.
            if (sc + cols > 256) {
                throw new ProhibitedActionException("Error.Column.Limit.Exceed");
            }
            maxColumns = Math.max(maxColumns, cols);
        }
        // The end is inclusive, so sr 4 with 3 rows gives er 6; zero parsed rows clamp to er = sr
        // instead of sr - 1.
        int er = Math.max(0, rows - 1) + sr;
        int ec = Math.max(0, maxColumns - 1) + sc;
        int action = obj.optInt("a", -1);
        // Actions 134 and 135 take flat sr/sc/er/ec keys; every other action takes a single-range
        // rangeList instead.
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
     * Keeps the nested shape of sheetList. Names not found in workbook "0" become the REF error
     * string. Any exception, or null input, yields null.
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
     * A missing srcSheet is treated as a modified or deleted sheet.
     */
    private static String getSrcSheet(JSONObject jsonObject) throws Exception {
        String srcSheetId = getValFromJson(jsonObject, "srcSheet");
        if (srcSheetId == null) {
            throw new Exception("Error.Sheet.Modified.Or.Deleted");
        }
        return srcSheetId;
    }
    /**
     * An absent key gives null, which callers use to tell it apart from a present value.
     */
    private static String getValFromJson(JSONObject jsonObject, String key) {
        return jsonObject.has(key) ? jsonObject.getString(key) : null;
    }
    private static boolean isLockAction(int action) {
        return action == 282 || action == 283 || action == 284 || action == 283 || action == 287 || action == 286
            || action == 289 || action == 288;
    }
    /**
     * Entries are replaced in place with short-key copies, and the same array is returned.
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
                    eachRange.put(j, range);
                }
            }
        }
        return rangesJson;
    }

    private static void updateTextToColumnJSON(JSONObject jsonObject,JSONObject returnJSON) {
        returnJSON.put("ttcd",Utility.getDecodedString(getValFromJson(jsonObject, "delimiters")));
        returnJSON.put("ttce",getValFromJson(jsonObject, "enclosure"));
        // A missing flag reads as false, since Boolean.valueOf(null) is false.
        returnJSON.put("ttcismdc",Boolean.valueOf(getValFromJson(jsonObject, "isMergeDelimitersChecked")));
        returnJSON.put("v",getValFromJson(jsonObject, "cellContent"));
        // startsFromRow must be present and numeric, or parseInt throws.
        int sfr = Integer.parseInt(getValFromJson(jsonObject, "startsFromRow"));
        returnJSON.put("ttcsfr",sfr);
    }

    private static JSONObject getActionObject(JSONObject jsonObject,ActionInfo actionInfo) throws Exception {
        return getActionObject(null, jsonObject, actionInfo);
    }
}
