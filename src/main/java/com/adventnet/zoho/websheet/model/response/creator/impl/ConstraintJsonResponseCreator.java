/*
 * Builds the JSON reply for a workbook action from what a ConstraintResponseHolder has collected,
 * such as header, hidden row and column, merge, filter, freeze, validation, conditional format,
 * checkbox, chart, button and sparkline changes. getCreatedResponse runs a fixed series of update
 * steps. Most of them read one part of the holder, often query the live Sheet through the Workbook
 * or a ResponseUtils helper, and write into the shared responseJson map keyed by associated sheet
 * name. Steps look up an existing per-sheet object and sub-object before creating new ones, so
 * several steps, and several wrappers for one sheet, merge into one tree. The finished map is
 * wrapped under key "77", with the faulty sheets placed beside it.
 */
package com.adventnet.zoho.websheet.model.response.creator.impl;

import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.response.data.CellResponse;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.response.holder.ConstraintResponseHolder;
import com.adventnet.zoho.websheet.model.style.ConditionalStyleResponse;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.SparklineResponse;
import com.zoho.sheet.util.ButtonUtils;
import com.zoho.sheet.util.FilterBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Holds per-call state, so one instance collects one reply: responseJson keeps what earlier calls
 * wrote, and getCreatedResponse appends to it rather than starting fresh.
 */
public class ConstraintJsonResponseCreator implements ResponseCreator {

    public static final Logger LOGGER = Logger.getLogger(ConstraintJsonResponseCreator.class.getName());
    /**
     * Source of the live Sheet objects. Steps look sheets up here by associated name, which is the
     * same string used as the top-level key in responseJson.
     */
    Workbook workbook;
    /**
     * Used only by the ButtonUtils calls in updateButtonInfo.
     */
    WorkbookContainer container;
    ConstraintResponseHolder responseHolder;
    /**
     * Accumulator for the reply. Its top-level keys are associated sheet names, and each holds an
     * object whose numeric-string keys are filled by the update steps.
     */
    JSONObject responseJson;
    /**
     * Stays null unless updateFaultySheets finds faulty sheets. getCreatedResponse adds it under
     * "sheetfaultylist" only when it is set.
     */
    JSONObject faultySheetObj = null;

    public ConstraintJsonResponseCreator(WorkbookContainer container, Workbook workbook, ConstraintResponseHolder responseHolder) {
        this.workbook = workbook;
        this.container = container;
        this.responseHolder = responseHolder;
        // Created once here and shared by the update steps, which reach it through the field,
        // except where a local variable of the same name hides it.
        responseJson = new JSONObject();
    }

    /**
     * Joins two arrays by appending the source items to the end of the target and returning the
     * target, so earlier entries stay first. When one side is empty, the other is returned as it
     * is, which means the caller may end up storing the source array object itself. Example:
     * source [a, b] and target [c] give target [c, a, b]; source [] and target [c] give [c]
     * untouched.
     */
    private JSONArray mergeJsonArrays(JSONArray sourceArray, JSONArray targetArray) {
        if (sourceArray.isEmpty()) {
            return targetArray;
        }
        if (targetArray.isEmpty()) {
            return sourceArray;
        }

        // The target is changed in place, so an array already stored in the reply grows without
        // another put. Callers still put the result, because it may be the source array.
        for (int i = 0; i < sourceArray.length(); i++) {
            targetArray.put(sourceArray.get(i));
        }
        return targetArray;
    }

    /**
     * Reports the active cell, the active ranges and the persisted positions from the holder's
     * ActiveInfoBean under key "41" of the active sheet. With no bean, nothing is written.
     */
    private void updateActiveInfo() {

        ActiveInfoBean bean = responseHolder.getActiveInfoBean();
        JSONObject activeJsonObject = null;

        if (bean != null) {
            activeJsonObject = new JSONObject();
            String activeSheetName = bean.getActiveSheetName();

            activeJsonObject.put(Integer.toString(37), bean.getActiveCell());
            activeJsonObject.put(Integer.toString(42), bean.getActiveRanges());
            activeJsonObject.put(Integer.toString(1), bean.getPersistedPositions());

            JSONObject prevValue;

            // Reuses the active sheet's object if an earlier step created it, so its other keys
            // survive. Key "41" is then set, replacing any earlier value there.
            if (responseJson.has(activeSheetName)) {
                prevValue = responseJson.getJSONObject(activeSheetName);
            } else {
                prevValue = new JSONObject();
            }

            prevValue.put(Integer.toString(41), activeJsonObject);
            responseJson.put(activeSheetName, prevValue);
        }

    }

    /**
     * Adds conditional-style results for cell ranges in two passes: first the styles applied to
     * each sheet's listed ranges, then the faulty ranges. The second pass reads the key "224"
     * object that the first pass stored and adds its own key "84" to it, so the passes must stay
     * in this order.
     */
    private void updateAppliedConditionalCellStyleToRanges() {

        Map<String, List<RangeWrapper>> cfRangeList = responseHolder.getCFRangeList();
        Map<String, List<RangeWrapper>> cfFaultyRangeList = responseHolder.getCFFaultyRangeList();
        if (cfRangeList != null && !cfRangeList.isEmpty()) {
            JSONObject appliedCFStyleJson = null;
            JSONArray appliedCFArray = null;
            for (String sheetName : cfRangeList.keySet()) {
                List<RangeWrapper> cfRanges = cfRangeList.get(sheetName);
                if (!cfRanges.isEmpty()) {
                    Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
                    JSONObject sheetJson;
                    // This read uses the field, because the local responseJson declared below does
                    // not exist yet. From that declaration on, a plain responseJson means the
                    // sheet's key "78" object, and the field must be written as this.responseJson.
                    if (responseJson.has(sheetName)) {
                        sheetJson = responseJson.getJSONObject(sheetName);
                    } else {
                        sheetJson = new JSONObject();
                    }
                    JSONObject responseJson;
                    if (sheetJson.has(Integer.toString(78))) {
                        responseJson = sheetJson.getJSONObject(Integer.toString(78));
                    } else {
                        responseJson = new JSONObject();
                    }
                    // Each wrapper becomes a DataRange on this sheet, and the set of them is what
                    // the style query receives.
                    HashSet<DataRange> ranges = new HashSet<>();
                    for (RangeWrapper rangeWrapper : cfRanges) {
                        DataRange range = new DataRange(sheetName, rangeWrapper.getstartRow(), rangeWrapper.getstartCol(), rangeWrapper.getEndRow(), rangeWrapper.getEndCol());
                        ranges.add(range);
                    }
                    // A fresh object for each sheet, so it replaces any key "224" value left there
                    // before this method ran.
                    appliedCFStyleJson = new JSONObject();
                    try {
                        appliedCFArray = ConditionalStyleResponse.getAppliedConditionalCellStylesToRanges(sheet, ranges);
                        if (!appliedCFArray.isEmpty()) {
                            appliedCFStyleJson.put(Integer.toString(76), appliedCFArray);
                        }
                    } catch (ConditionalStyleResponse.ConditionalStyleResponseFailedException ex) {
                        appliedCFStyleJson.put(Integer.toString(104), "cfRespTimeoutError");
                    }

                    // Nothing is written for a sheet whose query succeeded with an empty result,
                    // so a sheet with no applied styles gets no key "78" from this pass.
                    if (!appliedCFStyleJson.isEmpty()) {
                        responseJson.put(Integer.toString(224), appliedCFStyleJson);
                        sheetJson.put(Integer.toString(78), responseJson);
                        this.responseJson.put(sheetName, sheetJson);
                    }
                }
            }

        }

        // Second pass. For each sheet, ResponseUtils turns the faulty ranges into an array, which
        // goes under "84" → "86" inside the key "224" object, reusing the objects the first pass
        // made for the same sheet.
        if (cfFaultyRangeList != null && !cfFaultyRangeList.isEmpty()) {
            JSONArray appliedCFArray = null;
            for (String sheetName : cfFaultyRangeList.keySet()) {
                List<RangeWrapper> cfRanges = cfFaultyRangeList.get(sheetName);
                JSONObject sheetJson;
                if (responseJson.has(sheetName)) {
                    sheetJson = responseJson.getJSONObject(sheetName);
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject responseJson;
                if (sheetJson.has(Integer.toString(78))) {
                    responseJson = sheetJson.getJSONObject(Integer.toString(78));
                } else {
                    responseJson = new JSONObject();
                }
                JSONObject jsonObject;
                if (responseJson.has(Integer.toString(224))) {
                    jsonObject = responseJson.getJSONObject(Integer.toString(224));
                } else {
                    jsonObject = new JSONObject();
                }

                Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
                appliedCFArray = ResponseUtils.getCFFaultyRanges(cfRanges, sheet);
                if (!appliedCFArray.isEmpty()) {
                    // A new "84" object each time, so any earlier "84" inside "224" is replaced,
                    // not merged.
                    JSONObject FrJson = new JSONObject();
                    FrJson.put(Integer.toString(86), appliedCFArray);
                    jsonObject.put(Integer.toString(84), FrJson);
                    responseJson.put(Integer.toString(224), jsonObject);
                    sheetJson.put(Integer.toString(78), responseJson);
                    this.responseJson.put(sheetName, sheetJson);
                }

            }

        }

    }

    /**
     * For wrappers whose operation is GENERATE_LIST, stores the sheet's full array-formula range
     * list under key "4" → "76", replacing any earlier list. Other operation types add nothing,
     * but the sheet entry is still written back.
     */
    private void updateArrayFormulaRanges() {
        List<RangeWrapper> rangeWrapperList = responseHolder.getArrayFormulasRanges();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            Sheet sheet;
            for (RangeWrapper wrapper : rangeWrapperList) {
                JSONArray arrayFormulasRangeList;
                sheet = workbook.getSheetByAssociatedName(wrapper.getSheetName());
                JSONObject sheetJson;
                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject resultBean;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(4))) {
                    resultBean = sheetJson.getJSONObject(Integer.toString(4));
                } else {
                    resultBean = new JSONObject();
                }
                if (wrapper.getOperationType() == CommandConstants.OperationType.GENERATE_LIST) {
                    arrayFormulasRangeList = ResponseUtils.getArrayFormulasRangeList(sheet);
                    resultBean.put(Integer.toString(76), arrayFormulasRangeList);
                }
                // Key "4" is added only when it holds something, yet the sheet object is written
                // to the reply in every case, which can leave an empty sheet entry.
                if (!resultBean.isEmpty()) {
                    sheetJson.put(Integer.toString(4), resultBean);
                }
                this.responseJson.put(wrapper.getSheetName(), sheetJson);
            }
        }
    }

    private void updateCellMetaHeader(int metaHeader) {
    }

    /**
     * Places the row and column data of the cell response under key "78" for each sheet named in
     * the ROWDATA map. Only ROWDATA keys are visited, so a sheet present only in COLDATA gets
     * nothing here.
     */
    private void updateCellResposneData(HashMap<String, Object> cellResponse) {
        HashMap rowDataMap = (HashMap) cellResponse.get("ROWDATA");
        HashMap colDataMap = (HashMap) cellResponse.get("COLDATA");

        for (Object sheetName : rowDataMap.keySet()) {
            JSONObject sheetJson;
            if (responseJson.has((String) sheetName)) {
                sheetJson = responseJson.getJSONObject((String) sheetName);
            } else {
                sheetJson = new JSONObject();
            }
            JSONObject toJson;
            if (sheetJson.has(Integer.toString(78))) {
                toJson = sheetJson.getJSONObject(Integer.toString(78));
            } else {
                toJson = new JSONObject();
            }
            toJson.put(Integer.toString(7), rowDataMap.get(sheetName));
            toJson.put(Integer.toString(8), colDataMap.get(sheetName));
            // The same meta header from the holder is copied to every sheet.
            toJson.put(Integer.toString(92), responseHolder.getCellMetaHeader());
            // The read-or-created toJson is nested in a fresh wrapper under "76", and that wrapper
            // replaces the sheet's key "78". Any step that wrote key "78" before this one would
            // lose its data. This is why the step runs before the faulty-cell, insert/delete-cell
            // and conditional-style steps, which add into "78".
            JSONObject crJson = new JSONObject();
            crJson.put(Integer.toString(76), toJson);
            sheetJson.put(Integer.toString(78), crJson);
            responseJson.put((String) sheetName, sheetJson);
        }

    }

    /**
     * Splits the holder's CellResponse into its three parts and passes each non-empty part on.
     * Cell data goes first, because updateFaultyCells and updateFaultyRanges add into the key "78"
     * object it creates.
     */
    private void updateCellsResponse() {
        CellResponse cellResponse = responseHolder.getCellsReponse();
        int cellMetaHeader = responseHolder.getCellMetaHeader();

        HashMap<String, Object> response;
        HashMap<String, HashSet<Long>> faultyCells;
        HashMap<String, JSONArray> faultyRanges;

        if (cellResponse != null) {

            response = (HashMap) cellResponse.getCellResponse();
            faultyCells = (HashMap) cellResponse.getFaultyCells();
            faultyRanges = (HashMap) cellResponse.getFaultyRanges();
            if (response != null && !response.isEmpty()) {
                updateCellResposneData(response);
                updateCellMetaHeader(cellMetaHeader);
            }
            if (faultyCells != null && !faultyCells.isEmpty()) {
                updateFaultyCells(faultyCells);
            }
            if (faultyRanges != null && !faultyRanges.isEmpty()) {
                updateFaultyRanges(faultyRanges);
            }
        }
    }

    /**
     * Records chart changes per sheet under key "141", with a sub-key chosen by the bean's
     * operation type. An array found under that sub-key is reused, so beans for the same sheet
     * accumulate. An array is stored only when it holds entries.
     */
    private void updateChartInfo() {
        List<ChartBean> list = responseHolder.getChartBean();
        JSONObject resujsonobj = null;

        if (list != null && !list.isEmpty()) {
            for (ChartBean bean : list) {
                if (bean != null) {
                    String sheetName = bean.getSheetName();
                    String chartName = bean.getChartId();
                    bean.getAction();
                    CommandConstants.OperationType ot = bean.getOperationType();
                    JSONObject sheetobj = null;
                    if (responseJson.has(sheetName)) {
                        sheetobj = responseJson.getJSONObject(sheetName);
                    } else {
                        sheetobj = new JSONObject();
                    }
                    workbook.getSheetByAssociatedName(sheetName).getName();

                    bean.getSubAction();
                    bean.getValue();

                    // This object is reused across beans, so a second chart bean for the same
                    // sheet adds to the first bean's key "141" object.
                    if (sheetobj.has(Integer.toString(141))) {
                        resujsonobj = sheetobj.getJSONObject(Integer.toString(141));
                    } else {
                        resujsonobj = new JSONObject();
                    }
                    bean.getTargetSheetName();
                    bean.isYAxis();
                    if (ot == CommandConstants.OperationType.GENERATE_LIST) {
                        JSONObject json = new JSONObject();
                        if (!json.isEmpty()) {
                            resujsonobj.put(Integer.toString(76), json);
                        }

                    } else if (ot == CommandConstants.OperationType.INSERT) {
                        JSONArray jsonarr;
                        if (resujsonobj.has(Integer.toString(48))) {
                            jsonarr = resujsonobj.getJSONArray(Integer.toString(48));
                        } else {
                            jsonarr = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonarr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonarr.isEmpty()) {
                            resujsonobj.put(Integer.toString(48), jsonarr);
                        }
                    } else if (ot == CommandConstants.OperationType.MOVE) {
                        JSONArray jsonArray;
                        if (resujsonobj.has(Integer.toString(52))) {
                            jsonArray = resujsonobj.getJSONArray(Integer.toString(52));
                        } else {
                            jsonArray = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonArray.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonArray.isEmpty()) {
                            resujsonobj.put(Integer.toString(52), jsonArray);
                        }
                    } else if (ot == CommandConstants.OperationType.RESIZE) {
                        JSONArray jsonarr;
                        if (resujsonobj.has(Integer.toString(83))) {
                            jsonarr = resujsonobj.getJSONArray(Integer.toString(83));
                        } else {
                            jsonarr = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonarr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonarr.isEmpty()) {
                            resujsonobj.put(Integer.toString(83), jsonarr);
                        }
                    } else if (ot == CommandConstants.OperationType.MODIFY) {
                        JSONArray jsonarr;
                        // For MODIFY, the stored array is reused only when it is present and
                        // non-empty; otherwise a new array is started.
                        if (!resujsonobj.isEmpty() && resujsonobj.has(Integer.toString(46)) && !resujsonobj.getJSONArray(Integer.toString(46)).isEmpty()) {
                            jsonarr = resujsonobj.getJSONArray(Integer.toString(46));
                        } else {
                            jsonarr = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonarr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonarr.isEmpty()) {
                            resujsonobj.put(Integer.toString(46), jsonarr);
                        }
                    } else if (ot == CommandConstants.OperationType.CHART_MODIFY) {
                        JSONArray jsonarr;
                        if (!resujsonobj.isEmpty() && resujsonobj.has(Integer.toString(266)) && !resujsonobj.getJSONArray(Integer.toString(266)).isEmpty()) {
                            jsonarr = resujsonobj.getJSONArray(Integer.toString(266));
                        } else {
                            jsonarr = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonarr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonarr.isEmpty()) {
                            resujsonobj.put(Integer.toString(266), jsonarr);
                        }
                    } else if (ot == CommandConstants.OperationType.DELETE) {
                        JSONArray jsonArr;
                        if (resujsonobj.has(Integer.toString(49))) {
                            jsonArr = resujsonobj.getJSONArray(Integer.toString(49));
                        } else {
                            jsonArr = new JSONArray();
                        }
                        // A deletion entry names the sheet under "asn" and the chart under "id",
                        // both taken straight from the bean. Example: two DELETE beans for one
                        // sheet leave two such objects in that sheet's key "49" array.
                        JSONObject json = new JSONObject();
                        try {
                            json.put("asn", sheetName);
                            json.put("id", chartName);
                            if (!json.isEmpty()) {
                                jsonArr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonArr.isEmpty()) {
                            resujsonobj.put(Integer.toString(49), jsonArr);
                        }
                    } else if (ot == CommandConstants.OperationType.EDIT) {
                        JSONArray jsonarr;
                        if (resujsonobj.has(Integer.toString(202))) {
                            jsonarr = resujsonobj.getJSONArray(Integer.toString(202));
                        } else {
                            jsonarr = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonarr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonarr.isEmpty()) {
                            resujsonobj.put(Integer.toString(202), jsonarr);
                        }
                    } else if (ot == CommandConstants.OperationType.UPDATE) {
                        JSONArray jsonarr;
                        if (resujsonobj.has(Integer.toString(265))) {
                            jsonarr = resujsonobj.getJSONArray(Integer.toString(265));
                        } else {
                            jsonarr = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonarr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonarr.isEmpty()) {
                            resujsonobj.put(Integer.toString(265), jsonarr);
                        }
                    } else if (ot == CommandConstants.OperationType.PUBLISH) {
                        JSONArray jsonarr;
                        if (resujsonobj.has(Integer.toString(215))) {
                            jsonarr = resujsonobj.getJSONArray(Integer.toString(215));
                        } else {
                            jsonarr = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonarr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonarr.isEmpty()) {
                            resujsonobj.put(Integer.toString(215), jsonarr);
                        }
                    } else if (ot == CommandConstants.OperationType.UNPUBLISH) {
                        JSONArray jsonarr;
                        if (resujsonobj.has(Integer.toString(262))) {
                            jsonarr = resujsonobj.getJSONArray(Integer.toString(262));
                        } else {
                            jsonarr = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonarr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonarr.isEmpty()) {
                            resujsonobj.put(Integer.toString(262), jsonarr);
                        }
                    } else if (ot == CommandConstants.OperationType.RENAME) {
                        JSONArray jsonarr;
                        if (resujsonobj.has(Integer.toString(53))) {
                            jsonarr = resujsonobj.getJSONArray(Integer.toString(53));
                        } else {
                            jsonarr = new JSONArray();
                        }
                        JSONObject json = new JSONObject();
                        try {
                            if (!json.isEmpty()) {
                                jsonarr.put(json);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (!jsonarr.isEmpty()) {
                            resujsonobj.put(Integer.toString(53), jsonarr);
                        }
                    }
                    // The sheet object is written back only when key "141" has content.
                    if (!resujsonobj.isEmpty()) {
                        sheetobj.put(Integer.toString(141), resujsonobj);
                        responseJson.put(sheetName, sheetobj);
                    }
                }
            }
        }
    }

    /**
     * Reports checkbox ranges per wrapper under key "135". GENERATE_LIST builds a new list for
     * "76" and replaces any old one. MODIFY and ADD append the sheet's current checkbox ranges to
     * "46" and "45". REMOVE appends the wrapper's own bounds to "47".
     */
    private void updateCheckBoxRanges() {

        List<RangeWrapper> rangeWrapperList = responseHolder.getCheckBoxRanges();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            for (RangeWrapper wrapper : rangeWrapperList) {
                CommandConstants.OperationType type = wrapper.getOperationType();
                Sheet sheet = workbook.getSheetByAssociatedName(wrapper.getSheetName());
                JSONArray CkRanges;
                JSONObject sheetJson;
                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {

                    sheetJson = new JSONObject();
                }

                JSONObject checkBoxJson;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(135))) {
                    checkBoxJson = sheetJson.getJSONObject(Integer.toString(135));
                } else {
                    checkBoxJson = new JSONObject();
                }

                if (type == CommandConstants.OperationType.GENERATE_LIST) {
                    // RangeUtil finds the checkbox ranges inside the wrapper's bounds. Each one
                    // becomes a four-number array of start row, start column, end row and end
                    // column.
                    List<Range> ranges = RangeUtil.getCheckboxRanges(sheet, wrapper.getstartRow(), wrapper.getstartCol(), wrapper.getEndRow(), wrapper.getEndCol());
                    JSONArray resArray = new JSONArray();
                    for (Range rng : ranges) {
                        JSONArray respAry = new JSONArray();
                        respAry.put(rng.getStartRowIndex());
                        respAry.put(rng.getStartColIndex());
                        respAry.put(rng.getEndRowIndex());
                        respAry.put(rng.getEndColIndex());
                        resArray.put(respAry);
                    }
                    // An empty result leaves any earlier "76" list in place rather than clearing
                    // it.
                    if (!resArray.isEmpty()) {
                        checkBoxJson.put(Integer.toString(76), resArray);
                    }

                } else if (type == CommandConstants.OperationType.MODIFY) {

                    if (!checkBoxJson.isEmpty() && checkBoxJson.has(Integer.toString(46))) {
                        CkRanges = checkBoxJson.getJSONArray(Integer.toString(46));
                    } else {
                        CkRanges = new JSONArray();
                    }
                    List<Range> ranges = RangeUtil.getCheckboxRanges(sheet, wrapper.getstartRow(), wrapper.getstartCol(), wrapper.getEndRow(), wrapper.getEndCol());
                    for (Range rng : ranges) {
                        JSONArray respAry = new JSONArray();
                        respAry.put(rng.getStartRowIndex());
                        respAry.put(rng.getStartColIndex());
                        respAry.put(rng.getEndRowIndex());
                        respAry.put(rng.getEndColIndex());
                        CkRanges.put(respAry);
                    }
                    if (!CkRanges.isEmpty()) {
                        checkBoxJson.put(Integer.toString(46), CkRanges);
                    }

                } else if (type == CommandConstants.OperationType.ADD) {
                    if (!checkBoxJson.isEmpty() && checkBoxJson.has(Integer.toString(45))) {
                        CkRanges = checkBoxJson.getJSONArray(Integer.toString(45));
                    } else {
                        CkRanges = new JSONArray();
                    }
                    List<Range> ranges = RangeUtil.getCheckboxRanges(sheet, wrapper.getstartRow(), wrapper.getstartCol(), wrapper.getEndRow(), wrapper.getEndCol());
                    for (Range rng : ranges) {
                        JSONArray resAry = new JSONArray();
                        resAry.put(rng.getStartRowIndex());
                        resAry.put(rng.getStartColIndex());
                        resAry.put(rng.getEndRowIndex());
                        resAry.put(rng.getEndColIndex());
                        CkRanges.put(resAry);
                    }
                    if (!CkRanges.isEmpty()) {
                        checkBoxJson.put(Integer.toString(45), CkRanges);
                    }
                } else if (type == CommandConstants.OperationType.REMOVE) {
                    if (!checkBoxJson.isEmpty() && checkBoxJson.has(Integer.toString(47))) {
                        CkRanges = checkBoxJson.getJSONArray(Integer.toString(47));
                    } else {
                        CkRanges = new JSONArray();
                    }
                    // The removed range is taken from the wrapper rather than queried from the
                    // sheet. Unlike the other branches, it is stored without an emptiness check,
                    // so a REMOVE always produces key "47".
                    JSONArray resArray = new JSONArray();
                    resArray.put(wrapper.getstartRow());
                    resArray.put(wrapper.getstartCol());
                    resArray.put(wrapper.getEndRow());
                    resArray.put(wrapper.getEndCol());
                    CkRanges.put(resArray);
                    checkBoxJson.put(Integer.toString(47), CkRanges);
                }
                if (!checkBoxJson.isEmpty()) {
                    sheetJson.put(Integer.toString(135), checkBoxJson);
                }
                this.responseJson.put(wrapper.getSheetName(), sheetJson);
            }
        }
    }

    /**
     * Sends column header details under key "32", with one sub-key per operation type. ADD, MODIFY
     * and INSERT merge the details ResponseUtils returns for the wrapper's column span into "76",
     * "83" and "48".
     */
    private void updateColHeaders() {
        List<RangeWrapper> rangeWrapperList = responseHolder.getColumnHeaderRanges();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            Sheet sheet;
            for (RangeWrapper wrapper : rangeWrapperList) {
                sheet = workbook.getSheetByAssociatedName(wrapper.getSheetName());
                // Computed for every wrapper, although the DELETE branch reports a start and a
                // count instead.
                JSONArray colHeadArray = ResponseUtils.getColHeadDetails(sheet, wrapper.getstartCol(), wrapper.getEndCol());
                JSONObject sheetJson;
                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject resultBean;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(32))) {
                    resultBean = sheetJson.getJSONObject(Integer.toString(32));
                } else {
                    resultBean = new JSONObject();
                }

                if (wrapper.getOperationType() == CommandConstants.OperationType.ADD) {
                    JSONArray alts;
                    if (!resultBean.isEmpty() && resultBean.has(Integer.toString(76))) {
                        alts = resultBean.getJSONArray(Integer.toString(76));
                    } else {
                        alts = new JSONArray();
                    }
                    JSONArray mergeJsonArrays = mergeJsonArrays(colHeadArray, alts);
                    resultBean.put(Integer.toString(76), mergeJsonArrays);

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.MODIFY) {
                    JSONArray mds;
                    if (!resultBean.isEmpty() && resultBean.has(Integer.toString(83))) {
                        mds = resultBean.getJSONArray(Integer.toString(83));
                    } else {
                        mds = new JSONArray();
                    }
                    JSONArray mergeJsonArrays = mergeJsonArrays(colHeadArray, mds);
                    resultBean.put(Integer.toString(83), mergeJsonArrays);

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.INSERT) {

                    JSONArray ics;
                    if (!resultBean.isEmpty() && resultBean.has(Integer.toString(48))) {
                        ics = resultBean.getJSONArray(Integer.toString(48));
                    } else {
                        ics = new JSONArray();
                    }
                    JSONArray mergeJsonArrays = mergeJsonArrays(colHeadArray, ics);
                    resultBean.put(Integer.toString(48), mergeJsonArrays);

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.DELETE) {

                    JSONArray dcs;
                    if (!resultBean.isEmpty() && resultBean.has(Integer.toString(49))) {
                        dcs = resultBean.getJSONArray(Integer.toString(49));
                    } else {
                        dcs = new JSONArray();
                    }

                    // Deleted columns are reported as start column and count rather than as header
                    // details. Example: columns 3 to 5 give [3, 3], added as one more entry in the
                    // "49" list.
                    JSONArray newColHead = new JSONArray();
                    JSONArray jObj = new JSONArray();
                    jObj.put(wrapper.getstartCol());
                    jObj.put(wrapper.getEndCol() - wrapper.getstartCol() + 1);
                    newColHead.put(jObj);
                    JSONArray mergeJsonArrays = mergeJsonArrays(newColHead, dcs);

                    resultBean.put(Integer.toString(49), mergeJsonArrays);
                }

                // Written even when no branch matched, so an unhandled operation type still leaves
                // a possibly empty "32" object on the sheet.
                sheetJson.put(Integer.toString(32), resultBean);

                this.responseJson.put(wrapper.getSheetName(), sheetJson);
            }

        }
    }

    /**
     * Sends column-level cell styles for the wrapper's column span under key "69". ADD merges them
     * into "76" and MODIFY into "46"; other types write the object back unchanged.
     */
    private void updateColumnLevelFormats() {

        List<RangeWrapper> rangeWrapperList = responseHolder.getColumnLevelFormats();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            for (RangeWrapper wrapper : rangeWrapperList) {
                JSONArray ar = ResponseUtils.getColumnLevelCellStyles(workbook.getSheetByAssociatedName(wrapper.getSheetName()), wrapper.getstartCol(), wrapper.getEndCol());
                JSONObject sheetJson;
                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }

                JSONObject resultBean;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(69))) {
                    resultBean = sheetJson.getJSONObject(Integer.toString(69));
                } else {
                    resultBean = new JSONObject();
                }

                if (wrapper.getOperationType() == CommandConstants.OperationType.ADD) {
                    JSONArray alts;
                    if (!resultBean.isEmpty() && resultBean.has(Integer.toString(76))) {
                        alts = resultBean.getJSONArray(Integer.toString(76));
                    } else {
                        alts = new JSONArray();
                    }
                    JSONArray mergedJSONArrays = mergeJsonArrays(ar, alts);
                    resultBean.put(Integer.toString(76), mergedJSONArrays);

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.MODIFY) {

                    JSONArray mds;
                    if (!resultBean.isEmpty() && resultBean.has(Integer.toString(46))) {
                        mds = resultBean.getJSONArray(Integer.toString(46));
                    } else {
                        mds = new JSONArray();
                    }
                    JSONArray mergedJSONArrays = mergeJsonArrays(ar, mds);
                    resultBean.put(Integer.toString(46), mergedJSONArrays);
                }
                sheetJson.put(Integer.toString(69), resultBean);
                this.responseJson.put(wrapper.getSheetName(), sheetJson);

            }

        }
    }

    /**
     * For GENERATE_LIST wrappers, stores the sheet-wide conditional-format range list under key
     * "74" → "76", replacing the previous list. The "74" object is written even when it is empty.
     */
    private void updateConditionalFormatRanges() {

        List<RangeWrapper> rangeWrapperList = responseHolder.getCondtionalFormatRanges();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            JSONArray cfrArray;
            Sheet sheet;
            for (RangeWrapper wrapper : rangeWrapperList) {

                sheet = workbook.getSheetByAssociatedName(wrapper.getSheetName());
                JSONObject sheetJson;
                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject resultBean;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(74))) {
                    resultBean = sheetJson.getJSONObject(Integer.toString(74));
                } else {
                    resultBean = new JSONObject();
                }
                if (wrapper.getOperationType() == CommandConstants.OperationType.GENERATE_LIST) {
                    cfrArray = ResponseUtils.getConditionalFormatRangeList(sheet);
                    resultBean.put(Integer.toString(76), cfrArray);
                }

                sheetJson.put(Integer.toString(74), resultBean);
                this.responseJson.put(wrapper.getSheetName(), sheetJson);
            }

        }

    }

    private void updateDataCleaningInfo() {
    }

    /**
     * Handles data validation under key "75". GENERATE_LIST stores the sheet's full list under
     * "76", and REMOVE stores the wrapper's four bounds under "47".
     */
    private void updateDataValidationRanges() {
        List<RangeWrapper> rangeWrapperList = responseHolder.getDataValidationRanges();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            JSONArray dvrArray;
            JSONObject sheetJson;
            Sheet sheet;
            for (RangeWrapper wrapper : rangeWrapperList) {

                sheet = workbook.getSheetByAssociatedName(wrapper.getSheetName());
                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject resultBean;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(75))) {
                    resultBean = sheetJson.getJSONObject(Integer.toString(75));
                } else {
                    resultBean = new JSONObject();
                }

                if (wrapper.getOperationType() == CommandConstants.OperationType.GENERATE_LIST) {
                    dvrArray = ResponseUtils.getDataValidationRangeList(sheet);
                    resultBean.put(Integer.toString(76), dvrArray);

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.REMOVE) {

                    // This array is put directly, so a later REMOVE wrapper for the same sheet
                    // replaces it rather than adding to it.
                    JSONArray resArray = new JSONArray();
                    resArray.put(wrapper.getstartRow());
                    resArray.put(wrapper.getstartCol());
                    resArray.put(wrapper.getEndRow());
                    resArray.put(wrapper.getEndCol());

                    resultBean.put(Integer.toString(47), resArray);
                }

                if (!resultBean.isEmpty()) {
                    sheetJson.put(Integer.toString(75), resultBean);
                }
                this.responseJson.put(wrapper.getSheetName(), sheetJson);
            }

        }

    }

    /**
     * Puts each sheet's set of faulty cell values under "78" → "84" → "85", reusing the objects
     * the cell-data step made for that sheet.
     */
    private void updateFaultyCells(HashMap<String, HashSet<Long>> faultyCells) {
        for (String assocSheetName : faultyCells.keySet()) {
            JSONObject sheetJson;
            JSONObject toJson;
            if (responseJson.has(assocSheetName)) {
                sheetJson = responseJson.getJSONObject(assocSheetName);
            } else {
                sheetJson = new JSONObject();
            }
            if (sheetJson.has(Integer.toString(78))) {
                toJson = sheetJson.getJSONObject(Integer.toString(78));
            } else {
                toJson = new JSONObject();
            }
            HashSet faultyCellsSet = faultyCells.get(assocSheetName);
            JSONObject faultyJson;
            if (toJson.has(Integer.toString(84))) {
                faultyJson = toJson.getJSONObject(Integer.toString(84));
            } else {
                faultyJson = new JSONObject();
            }
            // The set's values are copied into a JSON array in the set's iteration order,
            // replacing any earlier "85".
            faultyJson.put(Integer.toString(85), JSONArray.fromCollection(faultyCellsSet));
            toJson.put(Integer.toString(84), faultyJson);
            sheetJson.put(Integer.toString(78), toJson);
            this.responseJson.put(assocSheetName, sheetJson);
        }
    }

    /**
     * Uses the same nesting as faulty cells, but the ready-made JSON array goes under "86",
     * sharing the "84" object with "85".
     */
    private void updateFaultyRanges(HashMap<String, JSONArray> faultyRanges) {
        for (String assocSheetName : faultyRanges.keySet()) {
            JSONObject sheetJson;
            JSONObject toJson;
            if (responseJson.has(assocSheetName)) {
                sheetJson = responseJson.getJSONObject(assocSheetName);
            } else {
                sheetJson = new JSONObject();
            }
            if (sheetJson.has(Integer.toString(78))) {
                toJson = sheetJson.getJSONObject(Integer.toString(78));
            } else {
                toJson = new JSONObject();
            }
            JSONObject faultyJson;
            if (toJson.has(Integer.toString(84))) {
                faultyJson = toJson.getJSONObject(Integer.toString(84));
            } else {
                faultyJson = new JSONObject();
            }
            faultyJson.put(Integer.toString(86), faultyRanges.get(assocSheetName));
            toJson.put(Integer.toString(84), faultyJson);
            sheetJson.put(Integer.toString(78), toJson);
            this.responseJson.put(assocSheetName, sheetJson);
        }
    }

    /**
     * Collects faulty sheet names outside the per-sheet map, in faultySheetObj under key "21". A
     * null or empty set leaves the field null.
     */
    private void updateFaultySheets() {
        HashSet<String> faultySheetList = responseHolder.getFaultySheets();
        if (faultySheetList != null && !faultySheetList.isEmpty()) {
            faultySheetObj = new JSONObject();
            faultySheetObj.put(Integer.toString(21), faultySheetList.toArray());
        }

    }

    private void updateFilterDetails() {
        // The keys are associated sheet names, and the bean for a key may be null; the sheet's
        // filter range is read live either way.
        Map<String, FilterBean> filterBeanMap = responseHolder.getFilterBean();
        if (filterBeanMap != null && !filterBeanMap.isEmpty()) {
            for (String sheetName : filterBeanMap.keySet()) {
                FilterBean filterBean = filterBeanMap.get(sheetName);
                JSONObject jsonObject;
                if (responseJson.has(sheetName)) {
                    jsonObject = responseJson.getJSONObject(sheetName);
                } else {
                    jsonObject = new JSONObject();
                }
                Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
                FilterRange sfr = sheet.getFilterRange();
                JSONObject filterJsonObject = new JSONObject();
                // When the sheet has a filter range, its bounds go under "62", the filtered rows
                // from ResponseUtils under "63" and the sheet name under "35", and key "67" starts
                // as true.
                if (sfr != null) {
                    Range range = sfr.getRange();
                    int filterStartRow = range.getStartRowIndex();
                    int filterStartCol = range.getStartColIndex();
                    int filterEndRow = range.getEndRowIndex();
                    int filterEndCol = range.getEndColIndex();

                    JSONArray numArr = new JSONArray();
                    numArr.put(0, filterStartRow);
                    numArr.put(1, filterStartCol);
                    numArr.put(2, filterEndRow);
                    numArr.put(3, filterEndCol);

                    JSONArray filteredRowArray = ResponseUtils.getFilteredRow(sheet, sfr);

                    filterJsonObject.put(Integer.toString(35), sheetName);
                    filterJsonObject.put(Integer.toString(62), numArr);
                    filterJsonObject.put(Integer.toString(63), filteredRowArray);

                    // The criteria columns arrive as text and are parsed into a JSON array. A null
                    // result leaves "65" out.
                    String filterColumns = ActionUtil.getFilterCriteriaAppliedCols(sfr);
                    if (filterColumns != null) {
                        JSONArray colArray = new JSONArray(filterColumns);
                        filterJsonObject.put(Integer.toString(65), colArray);
                    }
                    filterJsonObject.put(Integer.toString(67), true);
                }
                // A bean overrides "67" with its removed flag. Example: a sheet that is still
                // filtered, with a bean that reports not removed, ends with "67" false. A sheet
                // with no filter range but with a bean gets an object that holds only "67".
                if (filterBean != null) {
                    boolean isFilterRemoved = filterBean.isFilterRemoved();
                    filterJsonObject.put(Integer.toString(67), isFilterRemoved);
                }
                // With neither a filter range nor a bean, the list is skipped, yet the sheet entry
                // is still written back. Otherwise "64" is replaced by a new one-element list.
                if (!filterJsonObject.isEmpty()) {
                    JSONArray filterListArr = new JSONArray();
                    filterListArr.put(filterJsonObject);
                    jsonObject.put(Integer.toString(64), filterListArr);
                }
                this.responseJson.put(sheetName, jsonObject);
            }
        }
    }

    /**
     * Reports the form range for the single wrapper the holder keeps. Nothing happens unless the
     * sheet has a form range; when it does, its four bounds go under "28" → "76".
     */
    private void updateFormRanges() {
        RangeWrapper rangeWrapper = responseHolder.getFormRanges();
        if (rangeWrapper != null) {
            String sheetName = rangeWrapper.getSheetName();
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            Range formRange = sheet.getFormRange();
            JSONArray arr = null;
            JSONObject sheetJson = null;
            if (formRange != null) {
                arr = new JSONArray();
                if (responseJson.has(sheetName)) {
                    sheetJson = responseJson.getJSONObject(sheetName);
                } else {
                    sheetJson = new JSONObject();
                }
                arr.put(0, formRange.getStartRowIndex());
                arr.put(1, formRange.getStartColIndex());
                arr.put(2, formRange.getEndRowIndex());
                arr.put(3, formRange.getEndColIndex());
                JSONObject resjson = new JSONObject();
                resjson.put(Integer.toString(76), arr);
                sheetJson.put(Integer.toString(28), resjson);
                this.responseJson.put(sheetName, sheetJson);
            }
        }
    }

    /**
     * Writes each freeze wrapper's end row and end column as a two-item array under "13".
     * GENERATE_LIST uses sub-key "76" and every other type uses "46". A later wrapper with the
     * same sub-key on the same sheet replaces the earlier pair.
     */
    private void updateFreezePanes() {
        List<FreezeWrapper> freezePanesList = responseHolder.getFreezePanes();
        // Only null is checked; an empty list just skips the loop.
        if (freezePanesList != null) {
            for (FreezeWrapper freezePWrapper : freezePanesList) {
                int key = 46;
                if (freezePWrapper.getOperationType() == CommandConstants.OperationType.GENERATE_LIST) {
                    key = 76;
                }
                JSONObject sheetJson;
                if (responseJson.has(freezePWrapper.getAssociatedSheetName())) {
                    sheetJson = responseJson.getJSONObject(freezePWrapper.getAssociatedSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject freezeJson;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(13))) {
                    freezeJson = sheetJson.getJSONObject(Integer.toString(13));
                } else {
                    freezeJson = new JSONObject();
                }
                JSONArray rowColArray = new JSONArray();
                rowColArray.put(0, freezePWrapper.getFreezedRowPosEnd());
                rowColArray.put(1, freezePWrapper.getFreezedColPosEnd());
                freezeJson.put(Integer.toString(key), rowColArray);

                if (!freezeJson.isEmpty()) {
                    sheetJson.put(Integer.toString(13), freezeJson);
                }
                this.responseJson.put(freezePWrapper.getAssociatedSheetName(), sheetJson);
            }

        }
    }

    /**
     * Reports hidden columns under key "12". GENERATE_LIST merges the hidden columns in the span
     * into "76". ADD merges those hidden within the range into "45". REMOVE merges the column
     * header details for the span into "47".
     */
    private void updateHiddenColumns() {

        JSONObject sheetJson;
        Sheet sheet;
        JSONArray hiddeenCols, resArray;

        List<RangeWrapper> rangeWrapperList = responseHolder.getHiddenColumns();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            for (RangeWrapper wrapper : rangeWrapperList) {

                CommandConstants.OperationType opType = wrapper.getOperationType();
                sheet = workbook.getSheetByAssociatedName(wrapper.getSheetName());

                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject cgJson;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(12))) {
                    cgJson = sheetJson.getJSONObject(Integer.toString(12));
                } else {
                    cgJson = new JSONObject();
                }
                if (opType == CommandConstants.OperationType.GENERATE_LIST) {

                    if (!cgJson.isEmpty() && cgJson.has(Integer.toString(76))) {
                        hiddeenCols = cgJson.getJSONArray(Integer.toString(76));
                    } else {
                        hiddeenCols = new JSONArray();
                    }
                    // ResponseUtils returns the hidden columns between the wrapper's start and end
                    // column. In the merged result, existing "76" entries come first.
                    JSONArray hiddenCol = ResponseUtils.getHiddenColumns(sheet, wrapper.getstartCol(), wrapper.getEndCol());
                    JSONArray resultArray = mergeJsonArrays(hiddenCol, hiddeenCols);
                    // The check is on the new list, not the merged one. With no new hidden
                    // columns, the stored "76" array, if any, stays as it was.
                    if (!hiddenCol.isEmpty()) {
                        cgJson.put(Integer.toString(76), resultArray);
                    }

                } else if (opType == CommandConstants.OperationType.ADD) {
                    if (!cgJson.isEmpty() && cgJson.has(Integer.toString(45))) {
                        hiddeenCols = cgJson.getJSONArray(Integer.toString(45));
                    } else {
                        hiddeenCols = new JSONArray();
                    }
                    resArray = ResponseUtils.getHiddenColumnsWithinRange(sheet, wrapper.getstartCol(), wrapper.getEndCol());
                    JSONArray resultArray = mergeJsonArrays(resArray, hiddeenCols);
                    if (!resultArray.isEmpty()) {
                        cgJson.put(Integer.toString(45), resultArray);
                    }

                } else if (opType == CommandConstants.OperationType.REMOVE) {
                    if (!cgJson.isEmpty() && cgJson.has(Integer.toString(47))) {
                        hiddeenCols = cgJson.getJSONArray(Integer.toString(47));
                    } else {
                        hiddeenCols = new JSONArray();
                    }
                    // For REMOVE, the header details of the span are sent, not a hidden-column
                    // list.
                    resArray = ResponseUtils.getColHeadDetails(sheet, wrapper.getstartCol(), wrapper.getEndCol());
                    JSONArray resultArray = mergeJsonArrays(resArray, hiddeenCols);
                    if (!resultArray.isEmpty()) {
                        cgJson.put(Integer.toString(47), resultArray);
                    }

                }
                if (!cgJson.isEmpty()) {
                    sheetJson.put(Integer.toString(12), cgJson);
                }
                this.responseJson.put(wrapper.getSheetName(), sheetJson);

            }

        }
    }

    /**
     * Mirrors updateHiddenColumns for rows, under key "11". Here REMOVE sends the rows that
     * ResponseUtils reports as unhidden in the span, under "47".
     */
    private void updateHiddenRows() {

        JSONObject sheetJson;
        Sheet sheet;
        JSONArray hiddenRows, resArray;

        List<RangeWrapper> rangeWrapperList = responseHolder.getHiddenRows();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            for (RangeWrapper wrapper : rangeWrapperList) {
                CommandConstants.OperationType opType = wrapper.getOperationType();
                JSONObject rowJson;
                sheet = workbook.getSheetByAssociatedName(wrapper.getSheetName());

                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(11))) {
                    rowJson = sheetJson.getJSONObject(Integer.toString(11));
                } else {
                    rowJson = new JSONObject();
                }
                if (opType == CommandConstants.OperationType.GENERATE_LIST) {

                    if (!rowJson.isEmpty() && rowJson.has(Integer.toString(76))) {
                        hiddenRows = rowJson.getJSONArray(Integer.toString(76));
                    } else {
                        hiddenRows = new JSONArray();
                    }
                    JSONArray hiddenRowsArr = ResponseUtils.getHiddenRows(sheet, wrapper.getstartRow(), wrapper.getEndRow());
                    JSONArray resultArray = mergeJsonArrays(hiddenRowsArr, hiddenRows);
                    // As for columns, an empty new list leaves "76" untouched instead of writing
                    // the old array back.
                    if (!hiddenRowsArr.isEmpty()) {
                        rowJson.put(Integer.toString(76), resultArray);
                    }

                } else if (opType == CommandConstants.OperationType.ADD) {
                    if (!rowJson.isEmpty() && rowJson.has(Integer.toString(45))) {
                        hiddenRows = rowJson.getJSONArray(Integer.toString(45));
                    } else {
                        hiddenRows = new JSONArray();
                    }
                    resArray = ResponseUtils.getHiddenRowsWithingRange(sheet, wrapper.getstartRow(), wrapper.getEndRow());
                    JSONArray resultArray = mergeJsonArrays(resArray, hiddenRows);
                    if (!resultArray.isEmpty()) {
                        rowJson.put(Integer.toString(45), resultArray);
                    }

                } else if (opType == CommandConstants.OperationType.REMOVE) {
                    if (!rowJson.isEmpty() && rowJson.has(Integer.toString(47))) {
                        hiddenRows = rowJson.getJSONArray(Integer.toString(47));
                    } else {
                        hiddenRows = new JSONArray();
                    }
                    resArray = ResponseUtils.getUnHiddenRows(sheet, wrapper.getstartRow(), wrapper.getEndRow());
                    JSONArray resultArray = mergeJsonArrays(resArray, hiddenRows);
                    if (!resultArray.isEmpty()) {
                        rowJson.put(Integer.toString(47), resultArray);
                    }

                }
                if (!rowJson.isEmpty()) {
                    sheetJson.put(Integer.toString(11), rowJson);

                }
                this.responseJson.put(wrapper.getSheetName(), sheetJson);

            }
        }
    }

    /**
     * Reports grid-line visibility under key "117" as [associated name, showGridLines].
     * HIDE_SHOW_GRID uses sub-key "76" and other types use "46". The flag is read from the sheet
     * at this point, not from the wrapper.
     */
    private void updateHideGrid() {
        List<HideGridWrapper> hideGridOptionList = responseHolder.getHideGrid();
        if (hideGridOptionList != null && !hideGridOptionList.isEmpty()) {
            Sheet sheet;

            JSONArray hideGridArr;
            for (HideGridWrapper hideGridOptionWrapper : hideGridOptionList) {
                JSONObject sheetJson;
                if (responseJson.has(hideGridOptionWrapper.getAssociatedSheetName())) {
                    sheetJson = responseJson.getJSONObject(hideGridOptionWrapper.getAssociatedSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject gridJson;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(117))) {
                    gridJson = sheetJson.getJSONObject(Integer.toString(117));
                } else {
                    gridJson = new JSONObject();
                }
                hideGridArr = new JSONArray();
                sheet = workbook.getSheetByAssociatedName(hideGridOptionWrapper.getAssociatedSheetName());
                boolean showGridLines = ActionUtil.isShowGridLines(sheet);
                hideGridArr.put(0, hideGridOptionWrapper.getAssociatedSheetName());
                hideGridArr.put(1, showGridLines);
                int key = 46;
                if (hideGridOptionWrapper.getOperationType() == CommandConstants.OperationType.HIDE_SHOW_GRID) {
                    key = 76;
                }
                gridJson.put(Integer.toString(key), hideGridArr);
                if (!gridJson.isEmpty()) {
                    sheetJson.put(Integer.toString(117), gridJson);
                }
                this.responseJson.put(hideGridOptionWrapper.getAssociatedSheetName(), sheetJson);
            }

        }
    }

    private void updateImageInfo() {
    }

    /**
     * Reports cell insert and delete operations under "78", with a sub-key picked from the
     * operation type: 99, 98, 100 or 101 for INSERT_CELL_LEFT, INSERT_CELL_TOP, DELETE_CELL_BOTTOM
     * and DELETE_CELL_RIGHT. Example: INSERT_CELL_TOP over rows 2 to 4 in column 1 gives "98": [2,
     * 1, 4, 1].
     */
    private void updateInsertDeleteCells() {
        List<RangeWrapper> rangeWrapperList = responseHolder.getinsertDeleteCellRangeWrapper();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            for (RangeWrapper rangeWrapper : rangeWrapperList) {
                String sheetName = rangeWrapper.getSheetName();
                JSONObject sheetJson;
                if (responseJson.has(sheetName)) {
                    sheetJson = responseJson.getJSONObject(sheetName);
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject toJson;
                if (sheetJson.has(Integer.toString(78))) {
                    toJson = sheetJson.getJSONObject(Integer.toString(78));
                } else {
                    toJson = new JSONObject();
                }
                CommandConstants.OperationType opType = rangeWrapper.getOperationType();
                // -1 marks an operation type this step does not report. Such a wrapper writes
                // nothing, not even the sheet entry.
                int insertType = -1;
                if (opType == CommandConstants.OperationType.INSERT_CELL_LEFT) {
                    insertType = 99;
                } else if (opType == CommandConstants.OperationType.INSERT_CELL_TOP) {
                    insertType = 98;
                } else if (opType == CommandConstants.OperationType.DELETE_CELL_BOTTOM) {
                    insertType = 100;
                } else if (opType == CommandConstants.OperationType.DELETE_CELL_RIGHT) {
                    insertType = 101;
                }
                if (insertType != -1) {
                    JSONArray rangeArray = new JSONArray();
                    rangeArray.put(0, rangeWrapper.getstartRow());
                    rangeArray.put(1, rangeWrapper.getstartCol());
                    rangeArray.put(2, rangeWrapper.getEndRow());
                    rangeArray.put(3, rangeWrapper.getEndCol());
                    // A second wrapper of the same type on one sheet replaces this range.
                    toJson.put(Integer.toString(insertType), rangeArray);
                    sheetJson.put(Integer.toString(78), toJson);
                    this.responseJson.put(sheetName, sheetJson);
                }
            }
        }

    }

    /**
     * Reports the extent of the one sheet the holder names. Its used row and column indices go
     * under "113" → "76", and its size, as row count − 1 and column count − 1, goes under "206" →
     * "76". Example: a sheet with 1000 rows and 26 columns gives [999, 25] for the second array.
     */
    private void updateMaxUsedCells() {
        RangeWrapper rangeWrapper = responseHolder.getMaxUsedCells();
        String sheetName;
        JSONObject sheetJson;
        JSONArray usedArray;
        JSONArray lastArray;

        if (rangeWrapper != null) {
            sheetName = rangeWrapper.getSheetName();
            if (responseJson.has(sheetName)) {
                sheetJson = responseJson.getJSONObject(sheetName);
            } else {
                sheetJson = new JSONObject();
            }
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);

            usedArray = new JSONArray();
            lastArray = new JSONArray();
            usedArray.put(sheet.getUsedRowIndex());
            usedArray.put(sheet.getUsedColumnIndex());
            lastArray.put(sheet.getRowNum() - 1);
            lastArray.put(sheet.getColNum() - 1);

            JSONObject usedCellJson = new JSONObject();
            JSONObject lastCellJson = new JSONObject();
            usedCellJson.put(Integer.toString(76), usedArray);
            lastCellJson.put(Integer.toString(76), lastArray);

            sheetJson.put(Integer.toString(113), usedCellJson);
            sheetJson.put(Integer.toString(206), lastCellJson);

            this.responseJson.put(sheetName, sheetJson);

        }

    }

    /**
     * Reports merged cells under two keys: "10" for merge ranges and "203" for the merge-across
     * list, both taken from the map ResponseUtils returns under "mergeCellAry" and
     * "mergeAcrossAry". GENERATE_LIST replaces "76" in each. MERGE appends to "45" in each.
     * MERGE_SPLIT appends the wrapper's own bounds to "47" in key "10".
     */
    private void updateMergeCells() {

        List<RangeWrapper> rangeWrapperList = responseHolder.getMergeCells();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            for (RangeWrapper wrapper : rangeWrapperList) {

                Sheet sheet = workbook.getSheetByAssociatedName(wrapper.getSheetName());
                JSONArray mergeCellAry;
                JSONObject sheetJson;
                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject resultBean;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(10))) {
                    resultBean = sheetJson.getJSONObject(Integer.toString(10));
                } else {
                    resultBean = new JSONObject();
                }
                JSONObject mergeAcrossBean;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(203))) {
                    mergeAcrossBean = sheetJson.getJSONObject(Integer.toString(203));
                } else {
                    mergeAcrossBean = new JSONObject();
                }
                if (wrapper.getOperationType() == CommandConstants.OperationType.GENERATE_LIST) {

                    // Both GENERATE_LIST and MERGE query only the wrapper's bounds, not the whole
                    // sheet.
                    Map mergeCellsList = ResponseUtils.getMergeCellsList(sheet,
                            wrapper.getstartRow(), wrapper.getstartCol(), wrapper.getEndRow(), wrapper.getEndCol());
                    // A missing key in the map is treated as an empty list.
                    if (!mergeCellsList.isEmpty() && mergeCellsList.containsKey("mergeCellAry")) {
                        mergeCellAry = (JSONArray) mergeCellsList.get("mergeCellAry");
                    } else {
                        mergeCellAry = new JSONArray();
                    }
                    JSONArray mergeCellFosterArray;
                    if (!mergeCellsList.isEmpty() && mergeCellsList.containsKey("mergeAcrossAry")) {
                        mergeCellFosterArray = (JSONArray) mergeCellsList.get("mergeAcrossAry");
                    } else {
                        mergeCellFosterArray = new JSONArray();
                    }
                    if (!mergeCellAry.isEmpty()) {
                        resultBean.put(Integer.toString(76), mergeCellAry);

                    }
                    if (!mergeCellFosterArray.isEmpty()) {
                        mergeAcrossBean.put(Integer.toString(76), mergeCellFosterArray);
                    }

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.MERGE) {

                    Map mergeCellsList = ResponseUtils.getMergeCellsList(sheet,
                            wrapper.getstartRow(), wrapper.getstartCol(), wrapper.getEndRow(), wrapper.getEndCol());
                    if (!mergeCellsList.isEmpty() && mergeCellsList.containsKey("mergeCellAry")) {
                        mergeCellAry = (JSONArray) mergeCellsList.get("mergeCellAry");
                    } else {
                        mergeCellAry = new JSONArray();
                    }
                    JSONArray acs;
                    if (!resultBean.isEmpty() && resultBean.has(Integer.toString(45))) {
                        acs = resultBean.getJSONArray(Integer.toString(45));
                    } else {
                        acs = new JSONArray();
                    }

                    JSONArray mergedArrays = mergeJsonArrays(mergeCellAry, acs);

                    JSONArray mergeCellFosterArray;
                    if (!mergeCellsList.isEmpty() && mergeCellsList.containsKey("mergeAcrossAry")) {
                        mergeCellFosterArray = (JSONArray) mergeCellsList.get("mergeAcrossAry");
                    } else {
                        mergeCellFosterArray = new JSONArray();
                    }

                    JSONArray acrossAr;
                    if (!mergeAcrossBean.isEmpty() && mergeAcrossBean.has(Integer.toString(45))) {
                        acrossAr = mergeAcrossBean.getJSONArray(Integer.toString(45));
                    } else {
                        acrossAr = new JSONArray();
                    }
                    JSONArray mergedAcrossArrays = mergeJsonArrays(mergeCellFosterArray, acrossAr);
                    // The merged array is stored only when the new list is non-empty; otherwise
                    // the existing "45" array stays as it was.
                    if (!mergeCellAry.isEmpty()) {
                        resultBean.put(Integer.toString(45), mergedArrays);
                    }
                    if (!mergeCellFosterArray.isEmpty()) {
                        mergeAcrossBean.put(Integer.toString(45), mergedAcrossArrays);
                    }

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.MERGE_SPLIT) {

                    // The split range is taken from the wrapper rather than queried from the
                    // sheet, and it is added as one four-number entry.
                    JSONArray newMergeCell = new JSONArray();
                    JSONArray rowColJson = new JSONArray();

                    rowColJson.put(0, wrapper.getstartRow());
                    rowColJson.put(1, wrapper.getstartCol());
                    rowColJson.put(2, wrapper.getEndRow());
                    rowColJson.put(3, wrapper.getEndCol());
                    newMergeCell.put(rowColJson);

                    JSONArray dcs;
                    if (!resultBean.isEmpty() && resultBean.has(Integer.toString(47))) {
                        dcs = resultBean.getJSONArray(Integer.toString(47));
                    } else {
                        dcs = new JSONArray();
                    }
                    JSONArray mergedDcArray = mergeJsonArrays(newMergeCell, dcs);
                    resultBean.put(Integer.toString(47), mergedDcArray);

                }
                if (!resultBean.isEmpty()) {
                    sheetJson.put(Integer.toString(10), resultBean);
                }
                if (!mergeAcrossBean.isEmpty()) {
                    sheetJson.put(Integer.toString(203), mergeAcrossBean);
                }
                this.responseJson.put(wrapper.getSheetName(), sheetJson);

            }
        }

    }

    /**
     * Reports row header details under "31", as updateColHeaders does for columns. ADD goes into
     * "76", MODIFY into "83" and INSERT into "48". DELETE adds [start row, count] to "49".
     * Example: deleting rows 10 to 12 adds [10, 3].
     */
    private void updateRowHeaders() {
        List<RangeWrapper> rangeWrapperList = responseHolder.getRowHeaderRanges();
        if (rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
            for (RangeWrapper wrapper : rangeWrapperList) {
                JSONArray rowHeads = ResponseUtils.getRowHeadDetails(workbook.getSheetByAssociatedName(wrapper.getSheetName()), wrapper.getstartRow(), wrapper.getEndRow());

                JSONObject sheetJson;
                if (responseJson.has(wrapper.getSheetName())) {
                    sheetJson = responseJson.getJSONObject(wrapper.getSheetName());
                } else {
                    sheetJson = new JSONObject();
                }
                JSONObject rhJson;
                if (!sheetJson.isEmpty() && sheetJson.has(Integer.toString(31))) {
                    rhJson = sheetJson.getJSONObject(Integer.toString(31));
                } else {
                    rhJson = new JSONObject();
                }

                if (wrapper.getOperationType() == CommandConstants.OperationType.ADD) {

                    JSONArray alt = null;
                    if (!rhJson.isEmpty() && rhJson.has(Integer.toString(76))) {
                        alt = rhJson.getJSONArray(Integer.toString(76));
                    } else {
                        alt = new JSONArray();
                    }
                    JSONArray mergeJsonArrays = mergeJsonArrays(rowHeads, alt);
                    rhJson.put(Integer.toString(76), mergeJsonArrays);

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.MODIFY) {
                    JSONArray mds;
                    if (!rhJson.isEmpty() && rhJson.has(Integer.toString(83))) {
                        mds = rhJson.getJSONArray(Integer.toString(83));
                    } else {
                        mds = new JSONArray();
                    }
                    JSONArray mergeJsonArrays = mergeJsonArrays(rowHeads, mds);
                    rhJson.put(Integer.toString(83), mergeJsonArrays);

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.INSERT) {

                    JSONArray ics = null;
                    if (!rhJson.isEmpty() && rhJson.has(Integer.toString(48))) {
                        ics = rhJson.getJSONArray(Integer.toString(48));
                    } else {
                        ics = new JSONArray();
                    }
                    JSONArray mergeJsonArrays = mergeJsonArrays(rowHeads, ics);
                    rhJson.put(Integer.toString(48), mergeJsonArrays);

                } else if (wrapper.getOperationType() == CommandConstants.OperationType.DELETE) {

                    JSONArray dcs = null;
                    if (!rhJson.isEmpty() && rhJson.has(Integer.toString(49))) {
                        dcs = rhJson.getJSONArray(Integer.toString(49));
                    } else {
                        dcs = new JSONArray();
                    }

                    JSONArray newColHead = new JSONArray();
                    JSONArray jObj = new JSONArray();
                    jObj.put(wrapper.getstartRow());
                    jObj.put(wrapper.getEndRow() - wrapper.getstartRow() + 1);
                    newColHead.put(jObj);
                    JSONArray mergeJsonArrays = mergeJsonArrays(newColHead, dcs);
                    rhJson.put(Integer.toString(49), mergeJsonArrays);
                }
                // Written even when no branch matched.
                sheetJson.put(Integer.toString(31), rhJson);
                this.responseJson.put(wrapper.getSheetName(), sheetJson);
            }
        }

    }

    /**
     * Stores the string form of the view that ActionUtil extracts from the sheet under key "298",
     * replacing any earlier value.
     */
    private void updateSheetView() {

        List<SheetWrapper> sheetWrapperList = responseHolder.getSheetViewList();
        if (sheetWrapperList != null && !sheetWrapperList.isEmpty()) {
            for (SheetWrapper sheetWrapper : sheetWrapperList) {
                String sheetName = sheetWrapper.getAssociatedSheetName();
                Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
                JSONObject sheetJson;
                if (responseJson.has(sheetName)) {
                    sheetJson = responseJson.getJSONObject(sheetName);
                } else {
                    sheetJson = new JSONObject();
                }

                String view = ActionUtil.extractView(sheet).toString();
                sheetJson.put(Integer.toString(298), view);
                this.responseJson.put(sheetName, sheetJson);
            }
        }
    }

    /**
     * Stores the workbook's zoom value for each listed sheet under "73". The settings are looked
     * up by the sheet's name, while the reply is keyed by its associated name.
     */
    private void updateSheetZoom() {

        List<SheetWrapper> sheetWrapperList = responseHolder.getSheetZoomList();
        if (sheetWrapperList != null && !sheetWrapperList.isEmpty()) {
            for (SheetWrapper sheetWrapper : sheetWrapperList) {
                String sheetName = sheetWrapper.getAssociatedSheetName();
                Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
                JSONObject sheetJson;
                if (responseJson.has(sheetName)) {
                    sheetJson = responseJson.getJSONObject(sheetName);
                } else {
                    sheetJson = new JSONObject();
                }
                int zoom = workbook.getWorkbookSettings().getZoomValue(sheet.getName());
                sheetJson.put(Integer.toString(73), zoom);
                this.responseJson.put(sheetName, sheetJson);
            }
        }
    }

    /**
     * Reports sparkline changes under key "242" for the bean's sheet. The bean picks one of three
     * paths. Undo/redo fills sparklineBean through putMetaForUndo. GENERATE_LIST lets
     * putMetaForReload write into the reply map itself. Any other operation replaces sparklineBean
     * with the object getSparklineResponse builds. Faulty sheets are also written straight into
     * the reply map.
     */
    private void updateSparklineInfo() {

        JSONObject sparklineBean = new JSONObject();
        SparklineBean resbean = responseHolder.getSparklineBean();
        if (resbean == null) {
            return;
        }
        Collection<Sheet> faultySheetCollection = resbean.getFaultySheetList();
        boolean isValueChanged = resbean.isValueChanged();
        Sheet sheet = workbook.getSheetByAssociatedName(resbean.getAssociatedSheetName());
        JSONObject sheetJson;
        // Looked up before the SparklineResponse calls, which receive responseJson and may add to
        // it. This object is the one written back at the end.
        if (responseJson.has(sheet.getAssociatedName())) {
            sheetJson = responseJson.getJSONObject(sheet.getAssociatedName());
        } else {
            sheetJson = new JSONObject();
        }

        if (resbean.isFromUndoRedo()) {
            SparklineResponse.putMetaForUndo(workbook, resbean, sparklineBean);
        } else if (resbean.getOperationType() == CommandConstants.OperationType.GENERATE_LIST) {
            SparklineResponse.putMetaForReload(workbook, responseJson, sheet);
        } else {
            sparklineBean = SparklineResponse.getSparklineResponse(workbook, resbean, responseJson);
        }
        if (!faultySheetCollection.isEmpty()) {
            SparklineResponse.putMetaForFaulty(faultySheetCollection, responseJson);
        }
        List<DataRange> dataRangeList = resbean.getModifiedCells();
        // Modified cells are reported only when the operation is not ADD and the bean says values
        // changed.
        if (dataRangeList != null && !dataRangeList.isEmpty() && resbean.getOperationType() != CommandConstants.OperationType.ADD) {
            if (isValueChanged) {
                JSONArray modifiedCells = new JSONArray();
                for (DataRange dataRange : dataRangeList) {
                    // Each cell is wrapped twice: the outer list holds one single-entry array per
                    // range, and that entry is [start row, start column, associated sheet name].
                    // Example: a range starting at row 5, column 2 on sheet "s1" gives [[5, 2,
                    // "s1"]].
                    JSONArray rangeContent = new JSONArray();
                    JSONArray rangeData = new JSONArray();
                    rangeData.put(dataRange.getStartRowIndex());
                    rangeData.put(dataRange.getStartColIndex());
                    rangeData.put(dataRange.getAssociatedSheetName());
                    rangeContent.put(rangeData);
                    modifiedCells.put(rangeContent);
                }
                if (!modifiedCells.isEmpty()) {
                    sparklineBean.put(Integer.toString(81), modifiedCells);
                }
                List<SparklinesGroup> sparklines = sheet.getSparklinesGroupList();

                Boolean max = false;
                Boolean min = false;
                JSONArray sun = new JSONArray();
                // Groups whose vertical axis maximum or minimum is set to SAME report their shared
                // axis bounds. The flags are reset for each group, so one group's settings do not
                // carry into the next.
                for (SparklinesGroup sparklinesGroup : sparklines) {
                    SparklinesGroup.SparklineProperties sparklineProperties = sparklinesGroup.getSparklineProperties();
                    min = false;
                    max = false;

                    if (sparklineProperties.getVerticalAxesMaximum() == SparklinesGroup.VerticalAxesValue.SAME) {
                        max = true;
                    }

                    if (sparklineProperties.getVerticalAxesMinimum() == SparklinesGroup.VerticalAxesValue.SAME) {
                        min = true;
                    }
                    if (max || min) {
                        JSONArray sm = new JSONArray();
                        // Only the first sparkline of the group is used to place the entry.
                        SparklinesGroup.Sparkline sl = (SparklinesGroup.Sparkline) sparklinesGroup.getSparklinesList().get(0);
                        if (sl != null) {
                            Range destRange = sl.getDestinationRange();

                            // cell position encoded as row * 256 + column
                            int location = destRange.getStartRowIndex() * 256 + destRange.getStartColIndex();
                            // Example: a destination starting at row 3, column 2 gives 3 × 256 + 2
                            // = 770. The entry is then [location, axis minimum, axis maximum].
                            sm.put(location);
                            sm.put(sparklinesGroup.getVerticalAxisMinimum());
                            sm.put(sparklinesGroup.getVerticalAxisMaximum());
                            sun.put(sm);
                        }
                    }

                }
                if (!sun.isEmpty()) {
                    sparklineBean.put(Integer.toString(245), sun);
                }
            }
        }
        // Key "242" and the sheet entry are written only when they have content, so an undo or
        // reload with nothing to add leaves the sheet's own object unchanged here.
        if (!sparklineBean.isEmpty()) {
            sheetJson.put(Integer.toString(242), sparklineBean);

        }
        if (!sheetJson.isEmpty()) {
            this.responseJson.put(sheet.getAssociatedName(), sheetJson);
        }
    }

    /**
     * Appends each sheet's list of target strings to the array under "254" → "261". Sheets with a
     * null or empty list are skipped, and strings for the same sheet accumulate in one array.
     */
    private void updateZiaInfo() {

        Map<String, List<String>> ziaInfoList = responseHolder.getZiaInfoList();
        if (ziaInfoList != null && !ziaInfoList.isEmpty()) {
            JSONObject sheetJson;
            for (String sheetName : ziaInfoList.keySet()) {
                List<String> targetList = ziaInfoList.get(sheetName);
                if (targetList != null && !targetList.isEmpty()) {
                    if (responseJson.has(sheetName)) {
                        sheetJson = responseJson.getJSONObject(sheetName);
                    } else {
                        sheetJson = new JSONObject();
                    }
                    JSONObject ziaJson;
                    if (sheetJson.has(Integer.toString(254))) {
                        ziaJson = sheetJson.getJSONObject(Integer.toString(254));
                    } else {
                        ziaJson = new JSONObject();
                    }
                    JSONArray rowColArray;
                    if (ziaJson.has(Integer.toString(261))) {
                        rowColArray = ziaJson.getJSONArray(Integer.toString(261));
                    } else {
                        rowColArray = new JSONArray();
                    }
                    for (String aTarget : targetList) {
                        rowColArray.put(aTarget);
                    }
                    ziaJson.put(Integer.toString(261), rowColArray);
                    sheetJson.put(Integer.toString(254), ziaJson);
                    responseJson.put(sheetName, sheetJson);
                }
            }
        }
    }

    /**
     * Runs the update steps once each, in a fixed order, then wraps the per-sheet map under key
     * "77" of a new object. The order matters where steps share sub-objects: the cell-data step
     * must come before the steps that add to key "78", and steps that merge arrays build on what
     * earlier steps left. Because the map lives in a field, a second call would append to the same
     * arrays again.
     */
    @Override
    public Object getCreatedResponse() {
        updateRowHeaders();
        updateColHeaders();
        updateFreezePanes();
        updateDataValidationRanges();
        updateConditionalFormatRanges();
        updateMergeCells();
        updateArrayFormulaRanges();
        updateFilterDetails();
        updateCellsResponse();
        updateColumnLevelFormats();
        updateHiddenRows();
        updateHiddenColumns();
        updateActiveInfo();
        updateInsertDeleteCells();
        updateFormRanges();
        updateAppliedConditionalCellStyleToRanges();
        updateMaxUsedCells();
        updateFaultySheets();
        updateHideGrid();
        updateCheckBoxRanges();
        updateImageInfo();
        updateChartInfo();
        updateButtonInfo();
        updateSparklineInfo();
        updateZiaInfo();
        updateSheetZoom();
        updateSheetView();
        updateDataCleaningInfo();
        JSONObject responseJSON = new JSONObject();
        responseJSON.put(Integer.toString(77), responseJson);
        // Faulty sheet names sit beside the per-sheet map, not inside it.
        if (faultySheetObj != null) {
            responseJSON.put("sheetfaultylist", faultySheetObj);
        }
        return responseJSON;
    }

    /**
     * Reports button changes under key "236", with one sub-key per operation type. GENERATE_LIST
     * lists every button in the sheet under "76". INSERT or CLONE go under "48", EDIT or
     * ASSIGNMACRO under "46", MOVE under "52" and RESIZE under "83", each built by ButtonUtils
     * from the bean's ID. Unlike the chart step, resJson is new for each bean, so a later bean for
     * the same sheet replaces key "236" when it has content.
     */
    public void updateButtonInfo() {
        List<ButtonBean> buttonBeanList = responseHolder.getButtonBeans();
        if (buttonBeanList != null && !buttonBeanList.isEmpty()) {
            for (ButtonBean buttonBean : buttonBeanList) {
                if (buttonBean != null) {
                    String sheetName = buttonBean.getSheetName();
                    JSONObject sheetJson;
                    if (responseJson.has(sheetName)) {
                        sheetJson = responseJson.getJSONObject(sheetName);
                    } else {
                        sheetJson = new JSONObject();
                    }
                    Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
                    JSONArray arr;
                    JSONObject resJson = new JSONObject();
                    CommandConstants.OperationType opType = buttonBean.getOperationType();
                    if (opType == CommandConstants.OperationType.GENERATE_LIST) {
                        arr = ButtonUtils.getAllButtonDetailsInSheet(container, workbook, sheet);
                        if (!arr.isEmpty()) {
                            resJson.put(Integer.toString(76), arr);
                        }
                    } else if (opType == CommandConstants.OperationType.INSERT || opType == CommandConstants.OperationType.CLONE) {
                        String buttonId = buttonBean.getID();
                        arr = ButtonUtils.getButtonDetailsAsArray(container, sheet, buttonId);
                        if (!arr.isEmpty()) {
                            resJson.put(Integer.toString(48), arr);
                        }
                    } else if (opType == CommandConstants.OperationType.DELETE) {
                        String buttonId = buttonBean.getID();
                        // A deletion sends only the ID, and only when the bean has one.
                        if (buttonId != null) {
                            arr = new JSONArray();
                            arr.put(buttonId);
                            resJson.put(Integer.toString(49), arr);
                        }
                    } else if (opType == CommandConstants.OperationType.EDIT || opType == CommandConstants.OperationType.ASSIGNMACRO) {
                        String buttonId = buttonBean.getID();
                        arr = ButtonUtils.getButtonDetailsAsArray(container, sheet, buttonId);
                        if (!arr.isEmpty()) {
                            resJson.put(Integer.toString(46), arr);
                        }
                    } else if (opType == CommandConstants.OperationType.MOVE) {
                        String buttonId = buttonBean.getID();
                        arr = ButtonUtils.getButtonDetailsAsArray(container, sheet, buttonId);
                        if (!arr.isEmpty()) {
                            resJson.put(Integer.toString(52), arr);
                        }
                    } else if (opType == CommandConstants.OperationType.RESIZE) {
                        String buttonId = buttonBean.getID();
                        arr = ButtonUtils.getButtonDetailsAsArray(container, sheet, buttonId);
                        if (!arr.isEmpty()) {
                            resJson.put(Integer.toString(83), arr);
                        }
                    }
                    if (!resJson.isEmpty()) {
                        sheetJson.put(Integer.toString(236), resJson);
                    }
                    // The sheet entry is written back even when resJson stayed empty, so the sheet
                    // still appears in the reply.
                    this.responseJson.put(sheetName, sheetJson);
                }
            }
        }
    }

}
