/*
 * Answers filter requests on a sheet and returns a JSON string or null. execute resolves the sheet
 * from the first entry of sheetList or from currentSheet, then reads the numeric action code. It
 * acts only when the sheet has a FilterRange, and handles three codes. Code 263 builds per-column
 * filter data: unique values, colours, a header label, the data type and the column's current
 * conditions, with operators renamed by findFilterOperatorString. Code 274 runs the request
 * through ActionManager, and code 273 returns row heights for a row span. Any exception is logged
 * and yields null.
 */
package com.zoho.sheet.action;

import com.adventnet.zoho.websheet.model.ActionManager;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Operator;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public final class FilterDataAction {
    
    public static final Logger LOGGER =  Logger.getLogger(FilterDataAction.class.getName());

    public static String execute(WorkbookContainer container,String req) throws IOException {
        if (container != null) {
            try {
                Workbook wb = container.getWorkbook(null);
                JSONObject jsonObject = new JSONObject(req);
                if (wb != null) {
                    Sheet currSheet = null;
                    // The presence of sheetList alone marks a multi-sheet request. That flag is
                    // also passed to getUniqueColumnValues, and for code 273 it selects rangeList
                    // over startRow and endRow.
                    boolean isMultiSelected = jsonObject.has("sheetList")?true:false;
                    if(isMultiSelected){
                        String sheetList = jsonObject.getString("sheetList");
                        String currSheetName = ActionJsonUtil.getFirstSheetFromJsonArray(JSONArray.fromString(sheetList));
                        currSheet = wb.getSheetByAssociatedName(currSheetName);
                    }
                    else{
                        String currentSheet = jsonObject.getString("currentSheet");
                        currSheet = wb.getSheetByAssociatedName(currentSheet) ;
                    }
                   // action arrives as a string and is parsed, so a non-numeric value throws and
                   // ends in the catch with a null result.
                   int actionCode = Integer.parseInt(jsonObject.getString("action"));
                   // isDataNeed defaults to true and is read only by code 263, where it decides
                   // whether the value and colour lists are sent.
                   boolean isDataNeeded = jsonObject.has("isDataNeed")?Boolean.parseBoolean(jsonObject.getString("isDataNeed")):true;
                   // A sheet name that matches no sheet leaves currSheet null, so this call throws
                   // and the method returns null after logging.
                   FilterRange filterRange = currSheet.getFilterRange();
                   // Without a filter range on the sheet no code is handled, and the method
                   // returns null.
                   if(filterRange!=null){
                       JSONObject filterRes = null;
                      switch(actionCode){
  
                          case 263:     {
                                            Range filterAppliedRange = filterRange.getRange();
                                            // Data starts one row below the range start when the
                                            // filter has a header; for example, range rows 4 to 20
                                            // with a header give data rows 5 to 20.
                                            int startRow = filterRange.containsHeader() ? (filterAppliedRange.getStartRowIndex() + 1) : filterAppliedRange.getStartRowIndex();
                                            int endRow = filterAppliedRange.getEndRowIndex();
                                            int columnIndex = Integer.parseInt(jsonObject.getString("filterCol"));
                                            String reqIndex = jsonObject.getString("index");

                                            Collection sortedCellData = new ArrayList();
                                            sortedCellData.add("");
                                            Map<String, Object> map = filterRange.getUniqueColumnValues(columnIndex,isMultiSelected);
                                            Collection cellData = (Collection) map.get("columnData");
                                            List selectedItemIndexes = (List) map.get("selectedItemIndexes");
                                            String filterType = (String) map.get("appliedFilterType");
                                            Collection cellColorsList = (Collection) map.get("cellColorList");
                                            Collection textColorsList = (Collection) map.get("textColorList");

                                            // smd turns true at 5000 or more distinct values, and
                                            // sci and sti at 256 or more cell or text colours. For
                                            // example, 4999 values give smd false, and maxfc is
                                            // always sent as mfc with 300.
                                            boolean sd = cellData.size() >= 5000 ? true : false;
                                            boolean sci = cellColorsList.size() >= 256 ? true : false;
                                            boolean sti = textColorsList.size() >= 256 ? true : false;
                                            int maxfc = 300;
                                            // The label comes from the row just above startRow,
                                            // which with a header is the header row itself. An
                                            // empty label becomes "(Column X)" from the column
                                            // reference. A label over 20 characters is cut to 17
                                            // characters plus "...", so the result is exactly 20
                                            // long.
                                            String hV = currSheet.getCell(startRow - 1,columnIndex).getContent();
                                            hV = hV == null || "".equals(hV) ? "(Column " + CellUtil.getColumnReference(columnIndex) + ")" : hV;
                                            if ((hV != null && hV.length() > 20)) {
                                                StringBuilder sb = new StringBuilder();
                                                sb.append(hV.substring(0, 17));
                                                sb.append("...");
                                                hV = sb.toString();
                                            }
                                            JSONArray dataArray = new JSONArray(cellData);
                                            filterRes = new JSONObject();
                                            // When isDataNeed is false, only the summary keys
                                            // below are sent, without cD, ccs, tcs and
                                            // selectedItemIndexes.
                                            if(isDataNeeded){
                                                filterRes.put("cD", dataArray);
                                                filterRes.put("ccs", cellColorsList);
                                                filterRes.put("tcs", textColorsList);
                                                filterRes.put("selectedItemIndexes", selectedItemIndexes);
                                            }
                                            filterRes.put("fC", columnIndex);
                                            List<Range> ranges = new ArrayList();
                                            // The data type is taken from the data rows of the
                                            // filtered column alone and sent upper-cased as dT.
                                            Range r = new Range(currSheet, startRow, columnIndex, endRow, columnIndex);
                                            ranges.add(r);
                                            filterRes.put("dT", RangeUtil.getDataType(ranges).toUpperCase());
                                            filterRes.put("hV", hV);
                                            filterRes.put("index", reqIndex);
                                            filterRes.put("smd", sd);
                                            filterRes.put("mfc", maxfc);
                                            filterRes.put("sci", sci);
                                            filterRes.put("sti", sti);
                                            if (filterType != null) {
                                                filterRes.put("aft", filterType);
                                            }
                                            // These defaults (AND, empty operators and values, isc
                                            // false) are what gets sent when the column has no
                                            // stored conditions.
                                            String ft = "AND";
                                            HashMap currentColumnConditions = filterRange.getCurrentColumnConditions(columnIndex);
                                            String op1 = "", op2 = "", v1 = "", v2 = "", sOpr = "", sC = "", sVal = "";
                                            boolean isc = false ;
                                            if (currentColumnConditions != null && !currentColumnConditions.isEmpty()) {
                                                ft = currentColumnConditions.get("FilterType").toString();
                                                List<FilterCondition> conditionsList = (List<FilterCondition>) currentColumnConditions.get("Conditions");
                                                int len = conditionsList.size();
                                                // Top and bottom value or percent operators fill
                                                // sOpr, sC and sVal and set isc. Other operators
                                                // fill the first or second slot by list position, so
                                                // conditions [>, <] give o1 gt and o2 lt. Once isc
                                                // is true it stays true, so later plain conditions
                                                // in the same list are not stored.
                                                for (int i = 0; i < len; i++) {
                                                    FilterCondition condition = conditionsList.get(i);
                                                    String operator = condition.getOperator();
                                                    String value = condition.getValue();
                                                    Operator.FilterOperator op = Operator.getFilterOperator(operator);
                                                    if (op == Operator.FilterOperator.TOP_VALUES) {
                                                        sVal = value;
                                                        sC = "items";
                                                        sOpr = "top";
                                                        isc = true;
                                                    } else if (op == Operator.FilterOperator.TOP_PERCENT) {
                                                        sVal = value;
                                                        sOpr = "top";
                                                        sC = "percent";
                                                        isc = true;
                                                    } else if (op == Operator.FilterOperator.BOTTOM_VALUES) {
                                                        sVal = value;
                                                        sC = "items";
                                                        sOpr = "bottom";
                                                        isc = true;
                                                    } else if (op == Operator.FilterOperator.BOTTOM_PERCENT) {
                                                        sVal = value;
                                                        sOpr = "bottom";
                                                        sC = "percent";
                                                        isc = true;
                                                    }
                                                    if (!isc) {
                                                        if (i == 0) {
                                                            op1 = operator;
                                                            v1 = value;
                                                        } else {
                                                            op2 = operator;
                                                            v2 = value;
                                                        }
                                                    }
                                                }
                                            }
                                            // Symbols are renamed into word codes, while empty
                                            // strings and unrecognised operators pass through
                                            // unchanged.
                                            op1 = findFilterOperatorString(op1);
                                            op2 = findFilterOperatorString(op2);
                                            filterRes.put("o1", op1);
                                            filterRes.put("o2", op2);
                                            filterRes.put("v1", v1);
                                            filterRes.put("v2", v2);
                                            filterRes.put("ft", ft);
                                            filterRes.put("isc", isc);
                                            filterRes.put("sOpr", sOpr);
                                            filterRes.put("sC", sC);
                                            filterRes.put("sVal", sVal);
                                        }
        
                                    break;
        
                          // Only an isCurrentVersion string that parseBoolean accepts as true, in
                          // any letter case, runs the action. The action object is built from the
                          // whole request, and the resulting JSON becomes the reply. Otherwise
                          // filterRes stays null.
                          case 274:
                            String isCurrVersion = jsonObject.getString("isCurrentVersion");
                            if(isCurrVersion!= null ? Boolean.parseBoolean(isCurrVersion) : false){
                                filterRes = ActionManager.doAction(container,ActionObject.getActionObject(jsonObject).toString(),null,null,false).getJSON(container,null);
                            }
                            break;
                            
                        // The row span comes from the first range of rangeList for multi-sheet
                        // requests, else from the startRow and endRow strings. rh holds
                        // getRowsHeight's result for that span.
                        case 273:
                            {
                                    int startRow;
                                    int endRow ;
                                    if(isMultiSelected){
                                        JSONObject rangeObject = ActionJsonUtil.getFirstRangeFromJsonArray(JSONArray.fromString(jsonObject.getString("rangeList")));
                                        startRow = rangeObject.getInt("startRow");
                                        endRow = rangeObject.getInt("endRow");
                                    }
                                    else{
                                        startRow = Integer.parseInt(jsonObject.getString("startRow"));
                                        endRow = Integer.parseInt(jsonObject.getString("endRow"));
                                    }
                                    JSONArray allHeights = ActionUtil.getRowsHeight(currSheet, startRow, endRow);
                                    filterRes = new JSONObject();
                                    filterRes.put("rh", allHeights);
                                    break;
                            } 
                      }
                      // A null filterRes, from an unhandled code or a skipped 274, falls through
                      // to the final null return.
                      if(filterRes!= null){
                          return filterRes.toString();
                      }
                   }
                }
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "Exception in getting filter column data ",e);
            }
        }
        return null ;
    }

    /**
     * Maps comparison symbols to word codes; for example, "<=" becomes "lte" and "!=" becomes
     * "!eq". Each check runs on the value left by the previous one. No output equals a later
     * input, so at most one replacement happens.
     */
    private static String findFilterOperatorString(String operator) {
        operator = operator.equals("=") ? "eq" : operator;
        operator = operator.equals("!=") ? "!eq" : operator;
        operator = operator.equals("<") ? "lt" : operator;
        operator = operator.equals(">") ? "gt" : operator;
        operator = operator.equals("<=") ? "lte" : operator;
        operator = operator.equals(">=") ? "gte" : operator;
        return operator;
    }

}
