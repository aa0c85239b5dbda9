package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.pivot.PivotUtil;
import com.brarovel.jep.JepException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {

    public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

    /*
    The method toggles the orientation of the particular sparkline group if the make vertical/horizontal sparklines
    option is executed on that sparkline group 
     */
    public static SparklinesGroup changeSparklineOrientation(Sheet sheet, DataRange srcRange) {
        SparklinesGroup sparklineGroup = null;
        // There is no break, so when several groups meet srcRange, the last one in list order
        // wins.
        for (SparklinesGroup group : sheet.getSparklinesGroupList()) {
            for (SparklinesGroup.Sparkline sparkline : group.getSparklinesList()) {
                DataRange intersection = RangeUtil.intersection(sparkline.getDestinationRange().toDataRange(), srcRange);
                if (intersection != null) {
                    sparklineGroup = group;
                }
            }
        }
        if (sparklineGroup == null) {
            return null;
        }
        List<SparklinesGroup.Sparkline> sparklinelist = sparklineGroup.getSparklinesList();
        // The first sparkline's orientation sets the direction for the whole group, so every
        // sparkline ends up with the same, opposite orientation. The group must hold at least one
        // sparkline.
        SparklinesGroup.SparklineOrientation sourceOrientation = sparklinelist.get(0).getSourceOrientation();
        List<Range> sourceRangeList = new ArrayList<Range>();
        Range sourcerange = sparklinelist.get(0).getSourceRange();
        if (sourcerange == null) {
            return null;
        }
        // This is the source length along the orientation: columns for horizontal, rows for
        // vertical. Example: a horizontal source A1:E1 gives 5.
        int rowColcount = -1;
        if (sparklinelist.get(0).getSourceOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
            rowColcount = sourcerange.getColSize();
        } else {
            rowColcount = sourcerange.getRowSize();
        }
        // Every sparkline needs a source of that same length along its own orientation. A null
        // source or a mismatch returns null before anything is changed.
        for (SparklinesGroup.Sparkline sparkline : sparklinelist) {
            Range range = sparkline.getSourceRange();
            if (range == null) {
                return null;
            }
            if (sparkline.getSourceOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL && rowColcount != range.getColSize()) {
                return null;
            }
            if (sparkline.getSourceOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL && rowColcount != range.getRowSize()) {
                return null;
            }
            RangeUtil.mergeAndAddRangeToList(range, sourceRangeList);
        }
        int startrow = 0,
                startcol = 0,
                endrow = 0,
                endcol = 0;
        // Expressions are rewritten only when all sources merge into one rectangle. Otherwise the
        // group is returned unchanged, so a non-null result does not prove the toggle happened.
        if (sourceRangeList.size() == 1) {
            Range range = sourceRangeList.get(0);

            startrow = range.getStartRowIndex();
            startcol = range.getStartColIndex();
            endrow = range.getEndRowIndex();
            endcol = range.getEndColIndex();
            for (SparklinesGroup.Sparkline sparkline : sparklinelist) {
                Range sourceRange = sparkline.getSourceRange();
                if (sourceRange == null) {
                    return null;
                }
                Expression newExpression = null;
                if (sourceOrientation == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
                    // The new expression is anchored at the top-left cell of the sparkline's
                    // destination range.
                    newExpression = new ExpressionImpl(sheet.getWorkbook(), getStringFromSparklineRange(sourceRange, SparklinesGroup.SparklineOrientation.VERTICAL), sparkline.getDestinationRange().getStartRowIndex(), sparkline.getDestinationRange().getStartColIndex(), false, CellReference.ReferenceMode.A1);
                    sparkline.setSourceExpression(newExpression);
                    sparkline.setSourceOrientation(SparklinesGroup.SparklineOrientation.VERTICAL);
                } else {
                    String expressionString = getStringFromSparklineRange(sourceRange, SparklinesGroup.SparklineOrientation.HORIZONTAL);
                    newExpression = new ExpressionImpl(sheet.getWorkbook(), expressionString, sparkline.getDestinationRange().getStartRowIndex(), sparkline.getDestinationRange().getStartColIndex(), false, CellReference.ReferenceMode.A1);

                    sparkline.setSourceExpression(newExpression);
                    sparkline.setSourceOrientation(SparklinesGroup.SparklineOrientation.HORIZONTAL);

                }

            }
        }
        return sparklineGroup;
    }

    /**
     * 
     * @param sheetNames
     * @param sheetName
     * @return checks the renaming sheet length and validate the existing sheets and returnes the valid sheet name 
     * which does not exist in the workbook sheets list
     */
    public static String checkAndChangeSheetName(List<String> sheetNames, String sheetName) {
        int i = 1;
        String tempSheetName = sheetName;
        // Truncation to 27 characters happens only for a longer name that is already taken; a long
        // free name is returned as is. Example: a taken 30-character name becomes its first 27
        // characters plus "_1", then "_2", and so on, while a shorter taken name gets the suffix
        // on its full text.
        if (tempSheetName.length() > 27) {
            if (sheetListContains(sheetNames, tempSheetName)) {
                tempSheetName = tempSheetName.substring(0, 27);
                sheetName = tempSheetName + "_" + 1;
                i++;
            }
        }
        while (sheetListContains(sheetNames, sheetName)) {
            sheetName = tempSheetName + "_" + i;
            i++;
        }
        return sheetName;
    }
    /**
     * 
     * @param workbook
     * @param sourceDatarange
     * @param object
     * @throws Exception 
     */
    public static void checkAndDeletePivotTables(Workbook workbook, List<DataRange> sourceDatarange, JSONObject object) throws Exception {
        JSONArray dataInsertedPivotList = null;
        JSONArray sourceDataDeletedPivotlist = null;
        /*
        * Each of the given ranges is checked against the pivot tables of its sheet
        */
        for (DataRange sourceDatarange1 : sourceDatarange) {
            if (workbook.isPivotSheet(sourceDatarange1.getAssociatedSheetName())) {
                // The code is read once per range. A missing "a" gives -1, so only the containment
                // check above applies.
                int actionCode = -1;
                if ((object.has("a"))) {
                    actionCode = object.getInt("a");
                }
                Sheet sheet = sourceDatarange1.toRange(workbook).getSheet();
                for (String pivotName : (List<String>) PivotUtil.getPivotTablesInSheet(workbook, sheet)) {
                    PivotTable pivottable = workbook.getDataPivotTable(pivotName);
                    Range pivottargetcellrange = pivottable.getTargetCellRange();
                    Range pivotsourcecellrange = pivottable.getSourceCellRange();
                    DataRange pivotTarget = pivottargetcellrange.toDataRange();
                    /*
                     * A pivot table whose target lies wholly inside the range is removed from the workbook
                     */
                    if ((sourceDatarange1.getAssociatedSheetName()).equals(pivotTarget.getAssociatedSheetName()) && RangeUtil.isContainsRange(pivotTarget, sourceDatarange1)) {
                        deletePivotFromWorkbook(workbook, pivotName);
                        if (dataInsertedPivotList == null) {
                            dataInsertedPivotList = new JSONArray();
                        }
                        dataInsertedPivotList.put(pivotName);
                        // A deleted pivot skips the action checks below. It is reported only under
                        // the first list.
                        continue;
                    }
                    int psr = pivotTarget.getStartRowIndex();
                    int psc = pivotTarget.getStartColIndex();
                    int per = pivotTarget.getEndRowIndex();
                    int pec = pivotTarget.getEndColIndex();
                    int ssr = sourceDatarange1.getStartRowIndex();
                    int ssc = sourceDatarange1.getStartColIndex();
                    int ser = sourceDatarange1.getEndRowIndex();
                    int sec = sourceDatarange1.getEndColIndex();
                    /*
                     * Pivot tables lying right of or below the range are listed; for 675 and 676 their target is
                     * also moved by the size of the range
                     */
                    switch (actionCode) {
                        case 675:
                        case 45: {
                            // The range must end left of the pivot's first column and cover all of
                            // its rows. Example: a range over columns 2..4 is 3 wide, so a pivot
                            // starting at column 10 moves to column 7.
                            if (sec < psc && ssr <= psr && ser >= per) {
                                if (sourceDataDeletedPivotlist == null) {
                                    sourceDataDeletedPivotlist = new JSONArray();
                                }
                                sourceDataDeletedPivotlist.put(pivotName);
                                if (actionCode == 675) {
                                    updatePivotRange(workbook, sheet, pivottable, pivottargetcellrange, psr, psc - (sec - ssc + 1));
                                }
                            }
                            break;
                        }
                        case 676:
                        case 44: {
                            // The range must end above the pivot and cover all of its columns.
                            // Example: a range over rows 5..6 moves a pivot starting at row 20 up
                            // to row 18.
                            if (ser < psr && ssc <= psc && sec >= pec) {
                                if (sourceDataDeletedPivotlist == null) {
                                    sourceDataDeletedPivotlist = new JSONArray();
                                }
                                sourceDataDeletedPivotlist.put(pivotName);
                                if (actionCode == 676) {
                                    updatePivotRange(workbook, sheet, pivottable, pivottargetcellrange, psr - (ser - ssr + 1), psc);
                                }
                            }
                            break;
                        }
                        case 43: {
                            // This case tests the pivot's source range, not its target. It
                            // compares the sheet and the end column only; rows are not considered.
                            if (sourceDatarange1.getAssociatedSheetName().equals(pivotsourcecellrange.getSheet().getAssociatedName()) && sec < pivotsourcecellrange.getEndColIndex()) {
                                if (sourceDataDeletedPivotlist == null) {
                                    sourceDataDeletedPivotlist = new JSONArray();
                                }
                                sourceDataDeletedPivotlist.put(pivotName);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
        }

        // Lists gather matches across all ranges, and a pivot matched by several ranges is listed
        // once per match. "pivotinfo" is written into the action object only when at least one
        // list exists.
        if (!((dataInsertedPivotList == null) && (sourceDataDeletedPivotlist == null))) {
            JSONObject pivottosendci = new JSONObject();

            if (dataInsertedPivotList != null) {
                pivottosendci.put(Integer.toString(49), dataInsertedPivotList);
            }

            if (sourceDataDeletedPivotlist != null) {
                pivottosendci.put(Integer.toString(265), sourceDataDeletedPivotlist);
            }
            object.put("pivotinfo", pivottosendci);

        }

    }

    /**
     * Finds the rows of the given range that are alike in the comma separated columns.
     *
     * @return the groups of similar rows
     */
    public static Collection<Collection<Integer>> checkDuplicateOption(Workbook workbook, Sheet sheet, int sr, int sc, int er, int ec, String selectedColumns, boolean containsHeader, boolean isRemove, boolean isCombine) throws SheetEngineException, JepException {
        DataRange range = new DataRange(sheet.getAssociatedName(), sr, sc, er, ec);
        // Entries must be plain integers. A space, an empty entry or an empty string throws
        // NumberFormatException.
        String[] columnsArray = selectedColumns.split(",");
        List<Integer> columns = new ArrayList<Integer>();
        for (String column : columnsArray) {
            columns.add(Integer.parseInt(column));
        }
        Collection<Collection<Integer>> sortInfo = getSimilarRows(workbook, range, columns, containsHeader, isRemove, true, !isCombine, 1);
        return sortInfo;
    }



    /**
     * Utility to check the workbook locale mismatch during copy paste
     *
     * @param srcWorkbook  Source Workbook
     * @param destWorkbook Destination workbook
     * @return {@code true} if both workbooks have the same function locale, else {@code false}.
     */
    public static boolean checkLocale(Workbook srcWorkbook, Workbook destWorkbook) {
        String workbookLocale = srcWorkbook.getFunctionLocale();
        String clipboardLocale = destWorkbook.getFunctionLocale();
        return (workbookLocale.equals(clipboardLocale));
    }

    public static Boolean checkRangeHavingPartialArrayFormulas(Sheet sheet, int sr, int sc, int er, int ec) {

        Collection<Cell> arrayFormulas = sheet.getArrayFormulaCells();
        if (!arrayFormulas.isEmpty()) {
            DataRange inDataRange = new DataRange(sheet.getAssociatedName(), sr, sc, er, ec);
            LOGGER.log(java.util.logging.Level.INFO, "inDataRange {0}", inDataRange);
            for (Cell cell : arrayFormulas) {
                int arrayStartRow = (int) cell.getRowIndex();
                int arrayStartCol = (int) cell.getColumnIndex();
                int arrayEndRow = arrayStartRow + cell.getArrayRowSpan() - 1;
                int arrayEndCol = arrayStartCol + cell.getArrayColSpan() - 1;
                DataRange arrayDataRange = new DataRange(sheet.getAssociatedName(), arrayStartRow, arrayStartCol, arrayEndRow, arrayEndCol);
                LOGGER.log(java.util.logging.Level.INFO, "arrayDataRange{0}", arrayDataRange);
                LOGGER.log(java.util.logging.Level.INFO, "RangeUtil.intersection(arrayDataRange, inDataRange) {0}", RangeUtil.intersection(arrayDataRange, inDataRange));
                if (RangeUtil.intersection(arrayDataRange, inDataRange) != null) {
                    // Only an array formula that overlaps the range and also reaches past one of
                    // its edges counts. Arrays wholly inside or wholly outside the range do not.
                    // Example: an array at row 2 with row span 3 covers rows 2..4, so a range
                    // ending at row 3 returns true.
                    if (arrayStartRow < sr || arrayEndRow > er || arrayStartCol < sc || arrayEndCol > ec) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fits the destination ranges of a paste to the size of the source ranges and stores them back as "rangeList".
     *
     * @param srcSheet  The source sheet whose ranges are pasted
     * @param destSheet The destination sheet
     * @param object    The JSON Object of the paste action, a-action Type, itr-transposed paste
     * @throws Exception
     */
    public static void checkServerClipSizeAndExtendDestRanges(Sheet srcSheet, Sheet destSheet, JSONObject object) throws Exception {
        Workbook workbook = srcSheet.getWorkbook();
        List<Range> rangeList = ActionJsonUtil.getListOfRangesFromJsonObject(workbook, object, true);
        // A missing "a" gives 0, and a missing "zuid" gives null.
        int actionid = object.optInt("a");
        boolean isTransposed = object.optBoolean("itr", false);
        String destApid = object.optString("zuid", null);
        // With no source or no destination ranges, the method returns without writing "rangeList".
        if (rangeList == null || rangeList.isEmpty()) {
            return;
        }
        int srcRowCount = RangeUtil.getVisibleRowSizeOfRectangularRanges(srcSheet, rangeList);
        int srcColCount = RangeUtil.getColSizeOfRectangularRanges(rangeList);
        List<DataRange> destRangeList = ActionJsonUtil.getListOfDataRangesFromJsonObject(object, false);
        List<RangeUtil.SheetRange> rangeListToSet = new LinkedList<RangeUtil.SheetRange>();
        if (destRangeList == null || destRangeList.isEmpty()) {
            return;
        }
        for (DataRange dataRange : destRangeList) {
            DataRange clippedRange = null;
            // A transposed paste swaps the counts. Example: a 3-row by 5-column source sizes each
            // destination for 5 rows by 3 columns.
            int rowCount = isTransposed ? srcColCount : srcRowCount;
            int colCount = isTransposed ? srcRowCount : srcColCount;
            // Each destination range is fitted on its own to the same size. The results replace
            // "rangeList" in the action object.
            clippedRange = checkServerClipSizeAndExtendDestRanges(srcSheet, destSheet, rowCount, colCount, dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(), actionid, destApid);
            rangeListToSet.add(RangeUtil.SheetRange.fromDataRange(clippedRange));
        }
        object.put("rangeList", ActionJsonUtil.getJsonArrayOfRanges(rangeListToSet));

    }

    /**
     * Trims (on delete) or expands (on paste) the sparklines meeting the given ranges and returns the groups
     * affected. When not pasting, a group split by a range is returned alone. Groups left without sparklines
     * are removed from the sheet.
     */
    public static List<SparklinesGroup> checkSparklineRangeExpansion(Workbook workbook, boolean isPaste, boolean isUndoRedoDelete, List<DataRange> destRangesList) {
        List<SparklinesGroup> toBeRemovedSparklineGroupList = new ArrayList<SparklinesGroup>();
        for (DataRange destRange : destRangesList) {
            Sheet sheet = workbook.getSheetByAssociatedName(destRange.getAssociatedSheetName());
            Iterator<SparklinesGroup> groupIterator = sheet.getSparklinesGroupList().iterator();
            while (groupIterator.hasNext()) {
                SparklinesGroup sparklineGroup = groupIterator.next();
                if(!isPaste) {
                    // When not pasting, the first group that the range splits ends the whole call.
                    // It is returned alone in a fixed-size list from Arrays.asList, and no later
                    // group or range is processed. Changes already made to earlier groups stay in
                    // place.
                    if (!sparklineGroup.splitSparklinesGroupRanges(destRange).isEmpty()) {
                        return Arrays.asList(sparklineGroup);
                    }
                }
                // For undo/redo of a delete the per-sparkline pass is skipped. Every group that is
                // not empty is then reported.
                boolean isSparklineInsideDestRange = isUndoRedoDelete;
                if (!isUndoRedoDelete) {
                    List<SparklinesGroup.Sparkline> sparklineList = (List<SparklinesGroup.Sparkline>) sparklineGroup.getSparklinesList();
                    List<SparklinesGroup.Sparkline> newSparklineList = new ArrayList<SparklinesGroup.Sparkline>();
                    Iterator<SparklinesGroup.Sparkline> iterator = sparklineList.iterator();
                    while (iterator.hasNext()) {
                        SparklinesGroup.Sparkline sparkline = iterator.next();
                        Expression formula = sparkline.getSourceExpression();
                        Range sparklineRange = sparkline.getDestinationRange();
                        SparklinesGroup.SparklineOrientation orientation = sparkline.getDestinationOrientation();
                        DataRange intersection = RangeUtil.intersection(destRange, sparkline.getDestinationRange().toDataRange());
                        if (intersection != null) {
                            isSparklineInsideDestRange = true;
                            // On paste, a sparkline the paste range overlaps is left as it is, and
                            // its group is still reported.
                            if(isPaste) {
                                continue;
                            }
                        }
                        // Entire-row ranges are walked one row at a time, all others one column at
                        // a time. On delete the walk starts from the last row or column; on paste
                        // it starts from the first.
                        int pasteStartInX = destRange.isEntireRow() ? (int) destRange.getRowSize() : (int) destRange.getColSize();
                        for (int i = 0; i < pasteStartInX; i++) {
                            if(!isPaste) {
                                DataRange clipRange = null;
                                if (destRange.isEntireRow()) {
                                    clipRange = new DataRange(destRange.getAssociatedSheetName(), destRange.getEndRowIndex() - i, destRange.getStartColIndex(), destRange.getEndRowIndex() - i, destRange.getEndColIndex());
                                } else {
                                    clipRange = new DataRange(destRange.getAssociatedSheetName(), destRange.getStartRowIndex(), destRange.getEndColIndex() - i, destRange.getEndRowIndex(), destRange.getEndColIndex() - i);
                                }
                                if ((clipRange.getEndRowIndex() == sparklineRange.getEndRowIndex() && clipRange.isEntireRow()) || (clipRange.getEndColIndex() == sparklineRange.getEndColIndex() && clipRange.isEntireColumn())) {
                                    // Trimming applies only when the sparkline still keeps at
                                    // least one cell before the removed slice. The replacement
                                    // ends on the line just before the slice, keeps the old source
                                    // expression and source orientation, and gets a destination
                                    // orientation computed again from its new range. A sparkline
                                    // whose end meets a removed slice is dropped from the group
                                    // either way.
                                    if (((clipRange.getStartRowIndex() - 1 - i) >= sparklineRange.getStartRowIndex() && sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL) || ((clipRange.getStartColIndex() - 1 - i) >= sparklineRange.getStartColIndex() && sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.HORIZONTAL)) {
                                        Range finalRange = null;
                                        if (sparkline.getDestinationOrientation() == SparklinesGroup.SparklineOrientation.VERTICAL) {
                                            finalRange = new Range(sparklineRange.getSheet(), sparklineRange.getStartRowIndex(), sparklineRange.getStartColIndex(), clipRange.getStartRowIndex() - 1, sparklineRange.getEndColIndex());
                                        } else {
                                            finalRange = new Range(sparklineRange.getSheet(), sparklineRange.getStartRowIndex(), sparklineRange.getStartColIndex(), sparklineRange.getEndRowIndex(), clipRange.getStartColIndex() - 1);
                                        }

                                        SparklinesGroup.Sparkline sparkline1 = new SparklinesGroup.Sparkline(formula, finalRange, sparkline.getSourceOrientation(), getDestinationOrientation(finalRange));
                                        newSparklineList.add(sparkline1);
                                    }
                                    iterator.remove();
                                }
                            }
                            else {
                                DataRange clipRange = null;
                                if (destRange.isEntireRow()) {
                                    clipRange = new DataRange(destRange.getAssociatedSheetName(), destRange.getStartRowIndex() + i, destRange.getStartColIndex(), destRange.getStartRowIndex() + i, destRange.getEndColIndex());
                                } else {
                                    clipRange = new DataRange(destRange.getAssociatedSheetName(), destRange.getStartRowIndex(), destRange.getStartColIndex() + i, destRange.getEndRowIndex(), destRange.getStartColIndex() + i);
                                }

                                DataRange clipExtended = null;

                                if (destRange.isEntireColumn()) {
                                    // The probed line is always the one just outside the paste:
                                    // start + i - 1 - i leaves the column left of the paste, or
                                    // the row above it. For each slice, a sparkline on that line
                                    // gets a copy over the slice, limited to the cells it
                                    // overlaps. Example: a sparkline over C1:C5 and a paste of
                                    // whole columns D:E give new sparklines at D1:D5 and E1:E5.
                                    clipExtended = new DataRange(clipRange.getAssociatedSheetName(), clipRange.getStartRowIndex(), clipRange.getStartColIndex() - 1 - i, clipRange.getEndRowIndex(), clipRange.getStartColIndex() - 1 - i);
                                } else {
                                    clipExtended = new DataRange(clipRange.getAssociatedSheetName(), clipRange.getStartRowIndex() - 1 - i, clipRange.getStartColIndex(), clipRange.getStartRowIndex() - 1 - i, clipRange.getEndColIndex());
                                }
                                DataRange intersectionFormulaRange = RangeUtil.intersection(sparkline.getDestinationRange().toDataRange(), clipExtended);
                                if (intersectionFormulaRange != null) {
                                    Range expandedDestRange = null;
                                    if (destRange.isEntireColumn()) {
                                        expandedDestRange = new Range(sparklineRange.getSheet(), intersectionFormulaRange.getStartRowIndex(), intersectionFormulaRange.getStartColIndex() + 1 + i, intersectionFormulaRange.getEndRowIndex(), intersectionFormulaRange.getStartColIndex() + 1 + i);
                                    } else {
                                        expandedDestRange = new Range(sparklineRange.getSheet(), intersectionFormulaRange.getStartRowIndex() + 1 + i, intersectionFormulaRange.getStartColIndex(), intersectionFormulaRange.getStartRowIndex() + 1 + i, intersectionFormulaRange.getEndColIndex());
                                    }
                                    SparklinesGroup.Sparkline sparkline1 = new SparklinesGroup.Sparkline(formula, expandedDestRange, sparkline.getSourceOrientation(), getDestinationOrientation(expandedDestRange));
                                    newSparklineList.add(sparkline1);
                                    isSparklineInsideDestRange = true;
                                }
                            }
                        }
                    }
                    // New sparklines are collected apart and appended only after the iteration
                    // ends. Adding them while the iterator is open would be a structural change
                    // under a live list iterator.
                    sparklineList.addAll(newSparklineList);
                }
                // An empty group is removed from the sheet through the iterator and is never
                // reported, even if it was marked above.
                if (sparklineGroup.getSparklinesList().isEmpty()) {
                    groupIterator.remove();
                    isSparklineInsideDestRange = false;
                }

                if (isSparklineInsideDestRange) {
                    toBeRemovedSparklineGroupList.add(sparklineGroup);
                }
            }
        }
        return toBeRemovedSparklineGroupList;
    }

    public static void clearAll(Sheet sheet, JSONObject jsonObject) {
        int srcStartRowIndex = jsonObject.getInt("sr");
        int srcStartColIndex = jsonObject.getInt("sc");
        int srcEndRowIndex = jsonObject.getInt("er");
        int srcEndColIndex = jsonObject.getInt("ec");

        boolean removeContent = jsonObject.has("wd") ? jsonObject.getBoolean("wd") : false;
        boolean removeCellFormat = jsonObject.has("ws") ? jsonObject.getBoolean("ws") : false;
        // && binds tighter than ?:, so "ns" is read only when "ws" is true. Any missing flag
        // counts as false.
        boolean syncCellStyles = removeCellFormat && jsonObject.has("ns")? jsonObject.getBoolean("ns") : false;

        // With both flags, everything is cleared first and style names are nulled afterwards if
        // "ns" is set. With only "ws", exactly one of clearStyle or setCellStyleNameAsNull runs.
        // With neither flag nothing is cleared.
        if (removeContent && removeCellFormat) {
            RangeUtil.clearAll(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
            if (syncCellStyles) {
                RangeUtil.setCellStyleNameAsNull(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex,
                        srcEndColIndex);
            }
        } else if (removeContent) {
            RangeUtil.clearContent(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
        } else if (removeCellFormat) {
            if(!syncCellStyles) {
                RangeUtil.clearStyle(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
            }
            else{
                RangeUtil.setCellStyleNameAsNull(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
            }
        }
    }

    public static void clearContents(Workbook workbook, List<DataRange> dataRangeList) {
        for (DataRange dataRange : dataRangeList) {
            int srcStartRowIndex = dataRange.getStartRowIndex();;
            int srcStartColIndex = dataRange.getStartColIndex();;
            int srcEndRowIndex = dataRange.getEndRowIndex();;
            int srcEndColIndex = dataRange.getEndColIndex();
            // Each range is resolved against its own sheet, so one list can span several sheets.
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
            clearContents(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
        }
    }

    /*
     * Clear the filter if the filter start row index is within the given rows and its columns within the given columns
     */
    public static void clearFilter(Sheet sheet, int srcStartRowIndex, int srcStartColIndex, int srcEndRowIndex, int srcEndColIndex) {
        if (sheet != null) {
            FilterRange filterRange = sheet.getFilterRange();
            if (filterRange != null) {
                int startRowIndex = filterRange.getRange().getStartRowIndex();
                int startcolIndex = filterRange.getRange().getStartColIndex();
                int endColIndex = filterRange.getRange().getEndColIndex();
                // The filter is removed only when its first row falls within the given rows and
                // all of its columns lie within the given columns. The filter's end row is never
                // checked.
                if ((startRowIndex >= srcStartRowIndex && startRowIndex <= srcEndRowIndex) && (startcolIndex >= srcStartColIndex && endColIndex <= srcEndColIndex)) {
                    sheet.removeFilterRange();
                }
            }
        }
    }


    /**
     * To clear the sparklines in the cut range
     * @param srcSheet
     * @param clipRange
     */
    public static List<SparklinesGroup> clearSparklinesForCut(Sheet srcSheet, DataRange clipRange) {
        List<DataRange> sparkline_range = new ArrayList<DataRange>();
        sparkline_range.add(clipRange);
        List<SparklinesGroup> toBeRemovedSparkllineGroupList = null;
        try {
            // Any failure is logged at INFO level, and null is returned in place of a list, so
            // callers must handle null.
            toBeRemovedSparkllineGroupList = removeSparklines(srcSheet, sparkline_range);
        } catch (Exception e) {
            LOGGER.log(java.util.logging.Level.INFO, "{0}", e.toString());
        }
        return toBeRemovedSparkllineGroupList;
    }

    public static void clearStyles(Workbook workbook, List<DataRange> dataRangeList) {
        for (DataRange dataRange : dataRangeList) {
            int srcStartRowIndex = dataRange.getStartRowIndex();
            int srcStartColIndex = dataRange.getStartColIndex();
            int srcEndRowIndex = dataRange.getEndRowIndex();
            int srcEndColIndex = dataRange.getEndColIndex();
            // skipCache is true only for ranges whose rows run from 0 to 65535, whatever their
            // columns.
            boolean skipCache = srcStartRowIndex == 0 && srcEndRowIndex == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
            clearStyles(sheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex, skipCache);
        }
    }

    public static void cloneImageFromJson(WorkbookContainer workbookContainer, JSONObject jsonObject) throws Exception{

    }

    public static boolean compareClipContentWithServerClip(WorkbookContainer container, String srcApid, String pasteKey) {

        return false;
    }

    /**
     * This method writes the given formulas into the cells at the given indexes, or clears those cells if isClear is true.
     * @param indexes
     * @param sheet
     * @param isClear
     * @return list of the cells written
     */
    public static List<Cell> computeSum(List<Map<String, String>> indexes, Sheet sheet, boolean isClear) {
        List<Cell> cells = new ArrayList<Cell>();
        for (Map<String, String> index : indexes) {
            // Every map needs "r" and "c". A missing key makes parseInt throw. "f" is used only
            // when not clearing, and clearing writes an empty string.
            int x = Integer.parseInt(index.get("r")), y = Integer.parseInt(index.get("c"));
            String formula = index.get("f");
            Cell cell = sheet.getCell(x, y);
            if (isClear) {
                setCellValue(cell, "");
            } else {
                setCellValue(cell, formula);
            }
            // Cells are returned in input order. A repeated index yields the same cell twice.
            cells.add(cell);
        }
        return cells;
    }

}
