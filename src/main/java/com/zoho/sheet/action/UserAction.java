/*
 * Runs one client action, passed as a JSON string, against the workbook held by a
 * WorkbookContainer and returns the reply as a JSON string. execute parses and normalises the
 * action, reads its numeric id from "a", resolves the target sheet, then switches on the id. Most
 * branches hand the normalised action to UserActionManager.doAction and copy chosen entries of the
 * returned map into a shared response object. Some branches return a string straight away instead.
 * Goal seek and solver save cell values before the call and put them back after it, so the
 * workbook is left as it was. Any exception is turned into an error JSON built by ErrorCode.
 * addRangeEntry and appendRange write a Range's four bounds into a JSON range list.
 */
package com.zoho.sheet.action;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ErrorCode;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.TabInfo;
import com.adventnet.zoho.websheet.model.UserActionManager;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;
import com.zoho.sheet.util.ClientUtils;
import com.zoho.sheet.util.ConditionFormatUtils;
import com.zoho.sheet.util.I18nMessage;
import com.zoho.sheet.util.LocaleMsg;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Holds only static members; the logger below is its only state.
 */
public class UserAction {

    /**
     * Used for warnings when goal seek, format or solver calls fail, and for one info line in the
     * sorting branch.
     */
    public static final Logger LOGGER = Logger.getLogger(UserAction.class.getName());

    /**
     * Executes user triggered action
     *
     * @param container
     * @param actionJSON
     * @return response JSON
     * @throws IOException
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static String execute(WorkbookContainer container, String actionJSON) throws IOException {
        // Filled only in the catch block and returned in place of the normal response.
        JSONObject errorObj;
        JSONObject actionObj = null;
        // Collects the keys set by branches that break out of the switch; it is serialised at the
        // end, so a branch that puts nothing returns an empty JSON object.
        JSONObject response = new JSONObject();
        int actionId = 0;
        String sheetName = null;
        // sheet stays null when the action carries neither "s" nor "sheetList"; branch 272 and
        // branch 679 read it without a null check.
        Sheet sheet = null;
        // Stays null for action 548, and that null workbook is what branch 548 passes to doAction.
        Workbook workbook = null;
        try {
            // The parsed request is kept apart from the normalised actionObj; later branches read
            // "tabType" from it and test whether the request itself carried "sheetList" or
            // "rangeList".
            JSONObject tmpActionObj = new JSONObject(actionJSON);//original action json
            // The parsed request is wrapped in a new JSONObject before ActionObject normalises it,
            // and every later branch works on the normalised result.
            actionObj = ActionObject.getActionObject(new JSONObject(tmpActionObj));
            actionId = actionObj.getInt("a");
            // Every id except 548 loads workbook "0" before the sheet lookup below, which
            // dereferences workbook.
            if(actionId != 548) {
                workbook = container.getWorkbook("0");
            }

            // An explicit "s" wins over "sheetList", and the lookup goes by associated name rather
            // than display name.
            if (actionObj.has("s")) {
                sheetName = actionObj.getString("s");
                sheet = workbook.getSheetByAssociatedName(sheetName);
            } else if(actionObj.has("sheetList")) {
                // Only the first sheet of the list is used to set sheet; any other sheets are left
                // to the action itself.
                sheetName = ActionJsonUtil.getFirstSheetFromJsonArray(actionObj.optJSONArray("sheetList"));
                sheet = workbook.getSheetByAssociatedName(sheetName);
            }

            // These locals are declared once because the whole switch body is one scope; several
            // cases reuse them for their own values.
            HashMap<String, Object> actionResponseRegistry;
            HashMap<String, Object> map;
            String cacheResponse;
            String tabType;
            TabInfo.TabType tabTypeValue;
            JSONObject result;
            switch (actionId) {
                case 131:
                    // The boolean passed to getSheetNames is fixed to true; the names go into the
                    // reply as a JSON array under "sl".
                    response.put("sl", JSONArray.fromArray(workbook.getSheetNames(true)));
                    break;

                case 144: { // goal seek
                    // Dependencies are refreshed before seeking so that
                    // ActionUtil.getDependentCells and ReEvaluate below see current links.
                    if (!workbook.isDependenciesUpdated()) {
                        workbook.updateCellDependencies();
                    }
                    // The value cell comes from sheet "vcsn" at reference "vc"; its formula is
                    // saved next so the cell can be put back once the result is known.
                    Cell goaldc = workbook.getSheet(actionObj.getString("vcsn")).getCell(actionObj.getString("vc"));
                    String oldFormula = goaldc.getFormula();
                    ArrayList<Cell> goalDependentCells = new ArrayList<Cell>();
                    goalDependentCells.add(goaldc);
                    // If doAction throws, a localised goal-seek error is returned at once as the
                    // whole reply.
                    try {
                        result=(JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("responseJson");
                    } catch(Exception e) {
                        LOGGER.log(Level.WARNING, "ActionManager throws error on Goal Seek :: message: {0}",e.getMessage());
                        response.put("message", LocaleMsg.getMsg("GoalSeek.Msg.Error"));
                        return response.toString();
                    }
                    // doAction returns a message key; it is swapped for its localised text, and
                    // for the Success and NotSuccess keys the request's "tc" value fills the first
                    // parameter.
                    if(result.has("message"))  {
                        String[] args = new String[1];
                        args[0] = actionObj.getString("tc");
                        String goalSeekMsg=result.getString("message");
                        result.set("message", LocaleMsg.getMsg(goalSeekMsg));
                        if("GoalSeek.Msg.Success".equals(goalSeekMsg) || "GoalSeek.Msg.NotSuccess".equals(goalSeekMsg)) {
                            result.set("message", I18nMessage.replaceParams(result.getString("message"), args));
                        }
                        // The action bounds are set to the single value cell (sr = er = its row,
                        // sc = ec = its column), so the ResponseObject covers that cell and its
                        // dependents only.
                        if(result.has("solution"))  {
                            actionObj.put("sr", goaldc.getRowIndex());
                            actionObj.put("sc", goaldc.getColumnIndex());
                            actionObj.put("er", goaldc.getRowIndex());
                            actionObj.put("ec", goaldc.getColumnIndex());
                            HashSet<Cell> dependentcells = ActionUtil.getDependentCells(actionId, goalDependentCells, null, false);
                            ResponseObject goalseekResObj = new ResponseObject(workbook, actionObj, goalDependentCells, null, null, null, container.isShowFormulas(), true, false, false, false, true, dependentcells, null);
                            container.getUserProfile("0");
                            tabType = null;
                            // A missing "tabType" leaves null, which ClientUtils.getTabType maps
                            // to a tab type; only CACHED triggers the fixer.
                            if(tmpActionObj.has("tabType"))
                            {
                                tabType = tmpActionObj.getString("tabType");
                            }
                            tabTypeValue = ClientUtils.getTabType(tabType);
                            if(tabTypeValue == TabInfo.TabType.CACHED) {
                                goalseekResObj.getResponseObjectFixer();
                            }
                        }
                        // The old formula is written back and its dependents are re-evaluated, so
                        // the goal-seek outcome reaches the client only through result and the
                        // workbook keeps its earlier state.
                        ActionUtil.setCellValue(goaldc, oldFormula);
                        ReEvaluate.getReEvaluateDependents(null, goalDependentCells, true);
                    }
                    else  {
                        // A result without a message is treated as a failure and given the generic
                        // goal-seek error text.
                        result.put("message", LocaleMsg.getMsg("GoalSeek.Msg.Error"));
                        LOGGER.log(Level.WARNING, "message is not returned by goal seek function");
                    }
                    // The goal-seek JSON is returned as the whole reply instead of being nested in
                    // response.
                    return result.toString();
                }

                case 145: {
                    // Uses the same single-cell bounds as goal seek but calls no doAction; it only
                    // builds a ResponseObject for cell "vc" on sheet "vcsn", and response stays
                    // empty.
                    final String valueCellSheetName = actionObj.getString("vcsn");
                    Cell scenariovc = workbook.getSheet(valueCellSheetName).getCell(actionObj.getString("vc"));
                    ArrayList<Cell> scenarioCells = new ArrayList<Cell>();
                    scenarioCells.add(scenariovc);
                    actionObj.put("sr", scenariovc.getRowIndex());
                    actionObj.put("sc", scenariovc.getColumnIndex());
                    actionObj.put("er", scenariovc.getRowIndex());
                    actionObj.put("ec", scenariovc.getColumnIndex());
                    HashSet<Cell> dependentcells = ActionUtil.getDependentCells(actionId, scenarioCells, null, false);
                    new ResponseObject(workbook, actionObj, scenarioCells, null, null, null, container.isShowFormulas(), true, false, false, false, true, dependentcells, null);
                    container.getUserProfile(actionObj.getString("zuid"));
                    break;
                }

                case 153:
                case 760: {
                    // The container's executed action id is stored under "xaidc" before doAction
                    // runs.
                    actionObj.put("xaidc", container.getExecutedActionId());
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    /**
                     * Check response in case of deferred update of cache doc and shared doc
                     */
                    if (actionObj.has("octs")) {
                        return null;
                    }
                    // For these ids the "range" entry holds a String and "isHtml" a Boolean,
                    // unlike the branches that store a Range or JSON under "range".
                    cacheResponse = (String) actionResponseRegistry.get("range");
                    boolean isHTML = (boolean) actionResponseRegistry.get("isHtml");

                    tabType = null;
                    if(tmpActionObj.has("tabType")) {
                        tabType = tmpActionObj.getString("tabType");
                    }
                    tabTypeValue = ClientUtils.getTabType(tabType);
                    // For a CACHED tab the plain content is wrapped: key "68" holds the content
                    // under "81" with "82" set to "TEXT", and key "292" holds a server clip under
                    // "cC"; other tabs get the raw string.
                    if (tabTypeValue == TabInfo.TabType.CACHED) {
                        JSONObject cacheResponseObject = new JSONObject();
                        JSONObject cpToClipCacheInfo = new JSONObject();
                        cpToClipCacheInfo.put("81", cacheResponse); //put cache response
                        cpToClipCacheInfo.put("82", "TEXT");
                        String documnetId = container.getDocId();
                        String sessionId = container.getResourceKey();
                        Workbook wk = container.getWorkbook("0");
                        int actionIdHashcode = container.getExecutedActionId();
                        String zuid = actionObj.optString("zuid", null);
                        String versionId = actionObj.optString("ver", null);

                        JSONArray rangeList = actionObj.optJSONArray("rangeList");
                        JSONArray cpSheetList = actionObj.optJSONArray("sheetList");
                        String sheetNameServerClip = actionObj.optString("sn");
                        String flag = actionObj.optString("fl", null);
                        String rangeSetId = actionObj.optString("rsid", null);

                        // The server clip is built from the container's doc id and resource key,
                        // the executed action id and the request's zuid, ver, rangeList,
                        // sheetList, sn, fl and rsid.
                        JSONObject serverClip = ActionUtil.createServerClipForRange(container, sessionId, documnetId, wk, actionIdHashcode, actionId, zuid, versionId, rangeList, cpSheetList,
                                sheetNameServerClip, flag, rangeSetId);
                        JSONObject metaData = new JSONObject();
                        metaData.put("cC", serverClip);
                        cacheResponseObject.put("68", cpToClipCacheInfo);
                        cacheResponseObject.put("292", metaData);
                        cacheResponse = cacheResponseObject.toString();
                    }
                    return cacheResponse.toString();
                }

                case 155:
                    // Here "range" holds a JSONObject; when it is null the case breaks and an
                    // empty response is returned.
                    result = (JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("range");
                    if (result != null) {
                        return result.toString();
                    }
                    break;

                case 157: {
                    // A null Range leaves response empty; otherwise its four bounds are copied
                    // under sr, sc, er and ec.
                    Range range = (Range) UserActionManager.doAction(container, workbook, actionObj).get("range");
                    if (range != null) {
                        response.put("sr", range.getStartRowIndex());
                        response.put("sc", range.getStartColIndex());
                        response.put("er", range.getEndRowIndex());
                        response.put("ec", range.getEndColIndex());
                    }
                    break;
                }

                case 159:
                    response.put("result", (JSONArray) UserActionManager.doAction(container, workbook, actionObj).get("range"));
                    break;

                case 161: {
                    // Same as the previous Range branch, but the range's sheet name is also added
                    // under "sn".
                    Range range = (Range) UserActionManager.doAction(container, workbook, actionObj).get("range");
                    if (range != null) {
                        response.put("sr", range.getStartRowIndex());
                        response.put("sc", range.getStartColIndex());
                        response.put("er", range.getEndRowIndex());
                        response.put("ec", range.getEndColIndex());
                        response.put("sn", range.getSheet().getName());
                    }
                    break;
                }

                case 165:
                    map = UserActionManager.doAction(container, workbook, actionObj);
                    // The map's row and col entries are copied as they are.
                    response.put("row", map.get("row"));
                    response.put("col", map.get("col"));
                    break;

                case 195:
                    LOGGER.log(Level.INFO, "SORT_DETAILS >>> useraction");
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The map's "responseArray" entry is returned as "response_array".
                    response.put("response_array", actionResponseRegistry.get("responseArray"));
                    break;

                case 241:
                case 247:
                    map = UserActionManager.doAction(container, workbook, actionObj);
                    // A data type is sent only when the map has "dtype", while the
                    // conditional-format entry is always put.
                    if(map.containsKey("dtype")){
                        response.put("DATATYPE",map.get("dtype"));
                    }
                    response.put("CONDITIONALFORMAT",map.get("responsecf"));
                    break;

                case 242:
                case 243:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    response.put("CONDITIONALFORMAT", actionResponseRegistry.get("responsecf"));
                    break;

                case 254: {
                    // Here "range" holds a ReadOnlyCell; when none is found the reply carries row
                    // and col -1 and no sheet key.
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    ReadOnlyCell roCell = (ReadOnlyCell) actionResponseRegistry.get("range");
                    if(roCell != null) {
                        response.put("row", roCell.getRowIndex());
                        response.put("col", roCell.getColIndex());
                        response.put("sheet", roCell.getCell().getRow().getSheet().getName());
                    } else {
                        response.put("row", -1);
                        response.put("col", -1);
                    }
                    // "nom" and "ma" are copied only when doAction put them in the map.
                    if(actionResponseRegistry.containsKey("nom")) {
                        response.put("nom", actionResponseRegistry.get("nom"));
                    }
                    if(actionResponseRegistry.containsKey("ma")) {
                        response.put("ma", actionResponseRegistry.get("ma"));
                    }
                    break;
                }

                case 271:
                case 1698:
                    // The "responseJson" entry is cast to a JSONObject here, while branch 688
                    // casts the same key to a JSONArray.
                    response.put("data", (JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("responseJson"));
                    break;

                case 272: {
                    // Only the first range of "rangeList" is checked, against the sheet's
                    // used-column index and column count.
                    JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(actionObj.optJSONArray("rangeList"));
                    int startCol = firstRange.getInt("sc");
                    int endCol = firstRange.getInt("ec");
                    // When both ends lie beyond the used columns, only is_sc is set, and only if
                    // one end is below getColNum. Otherwise both is_vc and is_sc are set. Example:
                    // with used index 10 and 256 columns, sc 20 and ec 25 give is_sc only, while
                    // sc 5 and ec 25 give both.
                    if (endCol > sheet.getUsedColumnIndex() && startCol > sheet.getUsedColumnIndex()) {
                        if (endCol < sheet.getColNum() || startCol < sheet.getColNum()) {
                            actionObj.put("is_sc", true);
                        }
                    } else {
                        actionObj.put("is_vc", true);
                        actionObj.put("is_sc", true);
                    }
                    HashSet<Cell> dependentcells = ActionUtil.getDependentCells(actionId, null, null, false);
                    // Unlike the other ResponseObject calls, this one passes no cells or ranges
                    // and false for show-formulas.
                    ResponseObject responseObj = new ResponseObject(workbook, actionObj, null, null, null, null, false, false, false, false, false, true, dependentcells, null);
                    if (container.getUserProfile(actionObj.getString("zuid")) != null) {
                        sheet.getAssociatedName();
                    }
                    // The ResponseObject's JSON for this container is nested under "response".
                    response.put("response", responseObj.getJSON(container, null));
                    break;
                }

                case 309:
                    // Only flips the container's status; the reply is an empty object.
                    container.changeIsNewDocStatus();//used to unmark doc as inappropriate
                    break;

                case 548:
                case 1548:
                    // The whole result map from doAction goes under "result", not one entry of it.
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    response.put("result", actionResponseRegistry);
                    break;

                case 607:
                    try {
                        // On failure the warning is logged and the case breaks, so the client gets
                        // an empty object; on success the JSON is returned directly.
                        result = (JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("responseJson");
                    } catch (Exception e) {
                        LOGGER.log(Level.WARNING, "user ActionManager throws error on format cells  :: message: {0}", e.getMessage());
                        break;
                    }
                    return result.toString();

                case 609: { // solver
                    // The first range of "rangeList", placed on sheet "vcsns", marks the variable
                    // cells the solver may change.
                    JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(actionObj.optJSONArray("rangeList"));
                    int startRow = firstRange.getInt("sr");
                    int startCol = firstRange.getInt("sc");
                    int endRow = firstRange.getInt("er");
                    int endCol = firstRange.getInt("ec");
                    // Dependencies are refreshed first so the re-evaluation after the restore
                    // reaches every dependent.
                    if (!workbook.isDependenciesUpdated()) {
                        workbook.updateCellDependencies();
                    }
                    JSONObject solverResJson = new JSONObject();
                    Sheet solvesheet = workbook.getSheet(actionObj.getString("vcsns"));
                    Range actualRange = new Range(solvesheet, startRow, startCol, endRow, endCol);
                    // The variable cells' current values are saved as one string, which is used
                    // both to report them and to restore them.
                    String oldValues = ActionUtil.getValueFromVariableRange(actualRange);

                    // If doAction throws, a localised solver error is returned as the whole reply.
                    try{
                        solverResJson= (JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("solveResponseJson");
                    } catch(Exception e)  {
                        LOGGER.log(Level.WARNING,null,e.getMessage());
                        response.put("message", LocaleMsg.getMsg("Solver.Error"));
                        return response.toString();
                    }

                    // On a solution the localised message, the URL-encoded old and new values and
                    // "resultValue" are sent. A ResponseObject is built over the variable range
                    // while it still holds the solved values.
                    if(solverResJson.has("solution"))
                    {
                        String resultMsg = solverResJson.getString("solution");
                        String newVals = ActionUtil.getValueFromVariableRange(actualRange);
                        response.set("solution", LocaleMsg.getMsg(resultMsg));
                        response.put("oldValues", URLEncoder.encode(oldValues));
                        response.put("variableCellValues", URLEncoder.encode(newVals));
                        response.put("resultValue", solverResJson.getString("resultValue"));
                        HashSet<Cell> dependentcells = ActionUtil.getDependentCells(actionId, null, Arrays.asList(actualRange), false);
                        ResponseObject solveResObj = new ResponseObject(workbook, actionObj, null, Arrays.asList(actualRange), null, null, container.isShowFormulas(), true, false, false, false, true, dependentcells, null);
                        tabType = null;
                        if (tmpActionObj.has("tabType")) {
                            tabType = tmpActionObj.getString("tabType");
                        }
                        tabTypeValue = ClientUtils.getTabType(tabType);
                        if (tabTypeValue == TabInfo.TabType.CACHED) {
                            solveResObj.getResponseObjectFixer();
                        }

                    }
                    else if(solverResJson.has("exception") || solverResJson.has("exceptionformula") || solverResJson.has("noNumber") || solverResJson.has("exceptionformulaConstraint")){
                        if(solverResJson.has("exception")){
                            response.put("exception", LocaleMsg.getMsg(solverResJson.getString("exception")));
                            // Only in the "exception" case are the values restored before the
                            // ResponseObject is built; they are restored again below.
                            ActionUtil.setValueToVariableRange(actualRange, oldValues);
                            HashSet<Cell> dependentcells = ActionUtil.getDependentCells(actionId, null, Arrays.asList(actualRange), false);
                            new ResponseObject(workbook, actionObj, null, Arrays.asList(actualRange), null, null, container.isShowFormulas(), true, false, false, false, true, dependentcells, null);
                        } else if (solverResJson.has("noNumber")) {
                            response.put("noNumber", LocaleMsg.getMsg(solverResJson.getString("noNumber")));
                        } else if (solverResJson.has("exceptionformula")) {
                            response.put("exceptionformula", LocaleMsg.getMsg(solverResJson.getString("exceptionformula")));
                        } else {
                                // The constraint message is localised first, and then the solver's
                                // "label" fills its first parameter.
                                String label = solverResJson.getString("label");
                                solverResJson.set("exceptionformulaConstraint", LocaleMsg.getMsg(solverResJson.getString("exceptionformulaConstraint")));
                                response.put("exceptionformulaConstraint", I18nMessage.replaceParams(solverResJson.getString("exceptionformulaConstraint"), new String[] {label}));
                        }
                    }
                    // Every path that reaches this point puts the saved values back and
                    // re-evaluates dependents, so the solved values reach the client only through
                    // this reply.
                    ActionUtil.setValueToVariableRange(actualRange, oldValues);
                    ReEvaluate.getReEvaluateDependents(Arrays.asList(actualRange), Collections.<Cell>emptyList(), true);
                    break;
                }

                case 610: {
                    // Builds the variable range from the first range of "rangeList" on sheet
                    // "vcsns" and produces a ResponseObject for it, without calling doAction;
                    // response stays empty.
                    JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(actionObj.optJSONArray("rangeList"));
                    int startRow = firstRange.getInt("sr");
                    int startCol = firstRange.getInt("sc");
                    int endRow = firstRange.getInt("er");
                    int endCol = firstRange.getInt("ec");
                    Sheet variableSheet = workbook.getSheet(actionObj.getString("vcsns"));
                    Range variableRange = new Range(variableSheet, startRow, startCol, endRow, endCol);
                    HashSet<Cell> dependentcells = ActionUtil.getDependentCells(actionId, null, Arrays.asList(variableRange), false);
                    new ResponseObject(workbook, actionObj, null, Arrays.asList(variableRange), null, null, container.isShowFormulas(), true, false, false, false, true, dependentcells, null);
                    container.getUserProfile(actionObj.getString("zuid"));
                    break;
                }

                case 613:
                case 614:
                case 615:
                case 616:
                    // The document owner is added under "down" before these pivot-related ids run.
                    actionObj.put("down", container.getDocOwner());
                    response.put("pvtr", UserActionManager.doAction(container, workbook, actionObj).get("pvtr"));
                    break;

                case 622:
                    response.put("fsi", UserActionManager.doAction(container, workbook, actionObj).get("fsi"));
                    break;

                case 661: {
                    // Three entries go back unchanged except for their names: range1 as a
                    // JSONArray, range2 as a String and range3 as it is.
                    HashMap<String, Object> parsermap = UserActionManager.doAction(container, workbook, actionObj);
                    response.put("result1", (JSONArray) parsermap.get("range1"));
                    response.put("result2", (String) parsermap.get("range2"));
                    response.put("result3", parsermap.get("range3"));
                    break;
                }

                case 664:
                case 665:
                case 669:
                case 671:
                    map = UserActionManager.doAction(container, workbook, actionObj);
                    // All four ids share the same reply shape: the map's "dval" entry under
                    // "dataval".
                    response.put("dataval", map.get("dval"));
                    break;

                case 672:
                case 679:
                    // For 679 without explicit sheetList or rangeList in the request, ranges are
                    // built from the "datarange" text in "valInpsJson" on the resolved sheet.
                    if (actionId == 679 && !tmpActionObj.has("sheetList") && !tmpActionObj.has("rangeList")) {
                        JSONObject vcJson = actionObj.getJSONObject("valInpsJson");
                        String vsr = vcJson.getString("datarange");
                        List<Range> styleRanges = ConditionFormatUtils.createConditionalStyleRanges(sheet, vsr);
                        JSONArray rangeArr = new JSONArray();
                        styleRanges.forEach(styleRange -> addRangeEntry(rangeArr, styleRange));
                        actionObj.put("rangeList", rangeArr);
                        // The sheet list is read back from the normalised action, which may hold
                        // one even when the request did not; s, r and c are set only when both a
                        // sheet and a first range exist.
                        String sheetN = ActionJsonUtil.getFirstSheetFromJsonArray(actionObj.optJSONArray("sheetList"));
                        JSONObject firstRange = ActionJsonUtil.getFirstRangeFromJsonArray(actionObj.optJSONArray("rangeList"));
                        if (sheetN != null && firstRange != null) {
                            actionObj.put("s", sheetN);
                            actionObj.put("r", firstRange.getInt("sr"));
                            actionObj.put("c", firstRange.getInt("sc"));
                        }
                    }

                    response.put("valinp", UserActionManager.doAction(container, workbook, actionObj).get("valinp"));
                    break;

                case 677:
                    // The map's "invalidCells" entry is copied as it is.
                    map = UserActionManager.doAction(container, workbook, actionObj);
                    response.put("invalidCells",map.get("invalidCells"));
                    break;

                case 678:
                case 700:
                case 773:
                case 920:
                case 921:
                case 9003:
                    // These ids need only the side effect of doAction; the reply is an empty
                    // object.
                    UserActionManager.doAction(container, workbook, actionObj);
                    break;

                case 688:
                    // Here "responseJson" is cast to a JSONArray.
                    response.put("data", (JSONArray) UserActionManager.doAction(container, workbook, actionObj).get("responseJson"));
                    break;

                case 689:
                case 690:
                    // The action's JSON is returned directly as the reply.
                    result = (JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("responseJson");
                    return result.toString();

                case 695:
                case 1697:
                case 6005:
                    // Three ids share one reply shape, built from the map's "chartDetails" entry.
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    response.put("response_array", actionResponseRegistry.get("chartDetails"));
                    break;

                case 696:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The map's "co" entry is returned as "chartOptions".
                    response.put("chartOptions", actionResponseRegistry.get("co"));
                    break;

                case 697:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The "decTable" entry is copied under the same name.
                    response.put("decTable", actionResponseRegistry.get("decTable"));
                    break;

                case 698:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The map's "clearedStatus" entry is returned as "cleared".
                    response.put("cleared", actionResponseRegistry.get("clearedStatus"));
                    break;

                case 701:
                case 702: {
                    // The chart details are nested under key "70" together with the action id, so
                    // the client can tell 701 from 702.
                    actionResponseRegistry=UserActionManager.doAction(container, workbook, actionObj);
                    JSONObject resp = new JSONObject();
                    resp.put("a", actionId);
                    resp.put("chartdetails", actionResponseRegistry.get("chartDetails"));
                    response.put(String.valueOf(70), resp);
                    break;
                }

                case 759:
                case 761:
                case 765: {
                    // The reply is only the server clip under "292", or an empty object when
                    // doAction put no "sheetserverclip".
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    JSONObject cacheResponseObject = new JSONObject();
                    if(actionResponseRegistry.containsKey("sheetserverclip")) {
                        cacheResponseObject.put(Integer.toString(292), (JSONObject)actionResponseRegistry.get("sheetserverclip"));
                    }
                    return cacheResponseObject.toString();
                }

                case 766:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // Both sheet lists are copied unchanged.
                    response.put("sheetList", actionResponseRegistry.get("sheetList"));
                    response.put("refsheetList",actionResponseRegistry.get("refsheetList"));
                    break;

                case 769:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The new id from doAction is passed on as "newRID".
                    response.put("newRID", actionResponseRegistry.get("newRID"));
                    break;

                case 771:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The "isl" entry is copied unchanged.
                    response.put("isl", actionResponseRegistry.get("isl"));
                    break;

                case 889:
                    // The "recList" entry is copied unchanged.
                    response.put("recList", UserActionManager.doAction(container, workbook, actionObj).get("recList"));
                    break;

                case 890:
                case 9008:
                    // The "QUERY" JSON is returned as the whole reply.
                    result = (JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("QUERY");
                    return result.toString();

                case 901:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The cell style definitions go under key "348".
                    response.put(Integer.toString(348), actionResponseRegistry.get("cellstylesdef"));
                    break;

                case 906:
                    map = UserActionManager.doAction(container, workbook, actionObj);
                    // The "isSame" entry is copied unchanged.
                    response.put("isSame", map.get("isSame"));
                    break;

                case 1224:
                case 1225:
                case 1226:
                case 1227:
                case 1228:
                case 1229:
                case 1230:
                case 1231:
                case 1235:
                    // These nine ids share one reply key, filled from the map entry of the same
                    // name.
                    map = UserActionManager.doAction(container, workbook, actionObj);
                    response.put("delugeResponse", map.get("delugeResponse"));
                    break;

                case 1558:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // As in branch 548, the whole map is sent, here under "auditTrailDialog".
                    response.put("auditTrailDialog", actionResponseRegistry);
                    break;

                case 1559:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The map's "responseJson" is returned as "documentSettings".
                    response.put("documentSettings", actionResponseRegistry.get("responseJson"));
                    break;

                case 1560:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The "isRemoved" entry is copied unchanged.
                    response.put("isRemoved", actionResponseRegistry.get("isRemoved"));
                    break;

                case 6000:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The map's "crv" entry is returned as "cellRef".
                    response.put("cellRef", actionResponseRegistry.get("crv"));
                    break;

                case 6003:
                    actionResponseRegistry = UserActionManager.doAction(container, workbook, actionObj);
                    // The map's "ccs" entry is returned as "copiedStyle".
                    response.put("copiedStyle", actionResponseRegistry.get("ccs"));
                    break;

                case 6009:
                    map = UserActionManager.doAction(container, workbook, actionObj);
                    // The map's "pbd" entry is returned under "pivotBottonRef", spelled as shown.
                    response.put("pivotBottonRef", map.get("pbd"));
                    break;

                case 6010:
                    // The map is ignored; the reply only carries the flag.
                    UserActionManager.doAction(container, workbook, actionObj);
                    response.put("VIRTUAL_CHART",true);
                    break;

                case 9000:
                case 9002:
                case 9004:
                case 9005:
                case 9006:
                case 9009:
                case 9010:
                    // For these ids the "META" JSON is the whole reply.
                    result = (JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("META");
                    return result.toString();

                case 9001:
                    // The "SYNC" JSON is the whole reply.
                    result = (JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("SYNC");
                    return result.toString();

                case 9007:
                    // The "DTD" JSON is the whole reply.
                    result = (JSONObject) UserActionManager.doAction(container, workbook, actionObj).get("DTD");
                    return result.toString();

                case 10101:
                    // The map's "webDataList" entry is returned as "WEBDATA_LIST".
                    map = UserActionManager.doAction(container, workbook, actionObj);
                    response.put("WEBDATA_LIST", map.get("webDataList"));
                    break;

                // Ids not listed run no action and get an empty object.
                default:
                    break;
            }
        }catch(Exception e) {
           // The exception message is treated as an error code; a null message keeps the generic
           // error below.
           String error_code = e.getMessage();
           ErrorCode.MsgType type = ErrorCode.MsgType.ERROR;
           ErrorCode.DisplayType displayType = ErrorCode.DisplayType.BANNER;
           String rec_obj_name = null;
           // By default the reply is the generic execution error, shown as an ERROR banner.
           errorObj = ErrorCode.getErrorMessage("Error.Action.Execution", rec_obj_name, type, displayType);
           // A message that is itself a defined code replaces the generic error but keeps the
           // banner display.
           if (error_code != null && ErrorCode.isDefined(error_code)) {
                 errorObj = ErrorCode.getErrorMessage(error_code, rec_obj_name, type, displayType);
                 String sessionId = container != null ? container.getResourceId() : null;
           } else  if(error_code != null && (error_code.contains("Error.Copyclip.Does.Not.Exist") || error_code.contains("Error.Sheet.Limit.Exceed")
                    || error_code.contains("Error.Source.Document.Trashed") || error_code.contains("Error.Document.Not.In.Shared.State") || error_code.contains("Error.Sheet.Deleted"))) {
                String[] src = error_code.split("#");
                errorObj = ErrorCode.getErrorMessage(src[0],rec_obj_name, ErrorCode.MsgType.WARNING,ErrorCode.DisplayType.DIALOG,src[1]);
            }
           // Failures are returned as error JSON, not rethrown.
           return errorObj.toString();
        }
        return response.toString();
    }

    /**
     * Adds the range's start and end row and column to rangeList through ActionJsonUtil, always
     * passing true as the last argument.
     */
    private static void addRangeEntry(JSONArray rangeList, Range range)
    {
        ActionJsonUtil.addRangeInJsonArray(rangeList, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), true);
    }

    /**
     * Public entry point so code outside this class can add ranges in the same format as branch
     * 679.
     */
    public static void appendRange(JSONArray rangeList, Range range) {
        addRangeEntry(rangeList, range);
    }
}
