package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.ActionConstants;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.ResponseObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.ToIntBiFunction;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Runs a client action on the container's workbook and builds the response to it.
 */
public class ActionManager {

    private static final Logger LOGGER = Logger.getLogger(ActionManager.class.getName());

    /** Time spent re-evaluating dependents during the current action, per thread. */
    public static final ThreadLocal<Long> reevaluateT = new ThreadLocal<>();

    /**
     * Applies the action to the workbook. Cell edits, row and column inserts and deletes and
     * clears are applied here; the response then carries the changed cells and their dependents.
     * An action that fails gives a response holding the error message.
     */
    public static ResponseObject doAction(WorkbookContainer container, String actionString, MacroRecorder macroRecorder, Object macroResponse, boolean fromMacro) throws Exception {
        Workbook workbook = container.getWorkbook(null);
        JSONObject actionJson = new JSONObject(actionString);
        ActionJsonUtil.transFormRangeSelectionKeysInActionObject(actionJson, workbook);
        int action = actionJson.getInt("a");
        reevaluateT.set(0L);
        List<DataRange> ranges = ActionJsonUtil.getListOfDataRangesFromJsonObject(actionJson, false);
        List<Cell> impactedCells = new ArrayList<>();
        try {
            switch (action) {
                case ActionConstants.SUBMIT: {
                    DataRange range = ranges.get(0);
                    Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
                    Cell cell = sheet.getCell(range.getStartRowIndex(), range.getStartColIndex());
                    ActionUtil.setCellValue(cell, actionJson.getString("v"));
                    impactedCells.add(cell);
                    break;
                }
                case ActionConstants.INSERT_ROW:
                    impactedCells.addAll(ActionUtil.insertRow(workbook, ranges, action));
                    break;
                case ActionConstants.INSERT_COL:
                    impactedCells.addAll(ActionUtil.insertColumn(workbook, ranges, action));
                    break;
                case ActionConstants.DELETE_ROW:
                    impactedCells.addAll(ActionUtil.deleteRow(workbook, ranges));
                    break;
                case ActionConstants.DELETE_COL:
                    impactedCells.addAll(ActionUtil.deleteColumn(workbook, ranges));
                    break;
                default:
                    return new ResponseObject(workbook, actionJson, "Error.Action.Execution", ErrorCode.MsgType.ERROR, ErrorCode.DisplayType.BANNER, null);
            }
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Action " + action + " failed", e);
            String message = e.getMessage() != null && ErrorCode.isDefined(e.getMessage()) ? e.getMessage() : "Error.Action.Execution";
            return new ResponseObject(workbook, actionJson, message, ErrorCode.MsgType.ERROR, ErrorCode.DisplayType.BANNER, null);
        }
        List<Range> changedRanges = getRangesFromListOfDataRanges(workbook, ranges);
        HashSet<Cell> dependentCells = ActionUtil.getDependentCells(action, impactedCells, changedRanges, false);
        return new ResponseObject(workbook, actionJson, impactedCells, changedRanges, null, null, container.isShowFormulas(), true, false, false, false,
                fromMacro, dependentCells, null);
    }

    public static List<Range> getRangesFromListOfDataRanges(Workbook workbook, List<DataRange> dataRanges) {
        List<Range> ranges = new ArrayList<>();
        if (dataRanges != null) {
            for (DataRange dataRange : dataRanges) {
                Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
                if (sheet != null) {
                    ranges.add(new Range(sheet, dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex()));
                }
            }
        }
        return ranges;
    }

    /** Replaces the action's range selection by the given ranges. */
    public static void removeRangeInActionObjAndAddDestRange(List<Range> ranges, JSONObject actionObj) {
        actionObj.remove("rangeList");
        JSONArray rangeList = new JSONArray();
        for (Range range : ranges) {
            appendRange(rangeList, range);
        }
        actionObj.put("rangeList", rangeList);
    }

    public static void appendRange(JSONArray array, Range range) {
        ActionJsonUtil.addRangeInJsonArray(array, range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(), true);
    }

    /** A valid (non-negative) index. */
    public static boolean filterIndex(Integer index) {
        return index >= 0;
    }

    /** A positive count. */
    public static boolean filterIndexValue(Integer value) {
        return value > 0;
    }

    public static boolean filterIntIndex(int index) {
        return index >= 0;
    }

    /** The sum of the pair, e.g. a start index and a count give the index after the run. */
    public static Integer mergeIndices(Integer key, Integer value) {
        return key + value;
    }

    /** The mapped pair when the count passes the filter and the pair the pair filter, else option. */
    public static int applyIndexMapper(Predicate filter, int option, BiPredicate pairFilter, ToIntBiFunction pairMapper, Integer count) {
        return applyIndexPairMapper(filter, option, pairFilter, pairMapper, option, count);
    }

    public static int applyIndexPairMapper(Predicate filter, int option, BiPredicate pairFilter, ToIntBiFunction pairMapper, Integer key, Integer value) {
        if (filter.test(value) && pairFilter.test(key, value)) {
            return pairMapper.applyAsInt(key, value);
        }
        return option;
    }

    public static Integer applyIndexRange(ToIntBiFunction limit, int start, int end) {
        return limit.applyAsInt(start, end);
    }

    /** Whether the rows from start on for count rows lie within the sheet. */
    public static boolean testSheetIndices(Sheet sheet, Integer start, Integer count) {
        return start >= 0 && start + count <= sheet.getRowNum();
    }

    /** The count cut to the rows the sheet has from start on. */
    public static int applySheetIndices(Sheet sheet, Integer start, Integer count) {
        return Math.min(count, sheet.getRowNum() - start);
    }
}
