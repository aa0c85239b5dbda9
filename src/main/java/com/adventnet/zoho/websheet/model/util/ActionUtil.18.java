package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.ActionManager;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.paste.CopyPaste;
import com.adventnet.zoho.websheet.model.paste.PasteAction;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.zoho.sheet.util.FilterBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {


    /**
     * Changes the number format of startRow..endRow × startCol..endCol. Repeated rows and cells
     * are split at the range edges, so nothing outside the range is changed.
     */
    private static void formatNumber(Sheet sheet, Locale previousLocal, Locale clientLocal, int startRow, int startCol, int endRow, int endCol, boolean formatFlag, int oper, String formatCode, boolean isConditional, Map<Pattern, Pattern> prevNewPatternMap) {
        int sr, ei, ej;
        int si1, ei1;
        Row row = null;
        if (isConditional) {
            // cells of hidden rows get their current pattern (or the empty one) set on themselves
            si1 = 0;
            ei1 = sheet.getRowNum();
            for (int i = si1; i < ei1; i++) {
                row = sheet.getRowReadOnly(i);
                if (row != null) {
                    // Clamps the scan to the row's last real cell, but never below startCol or
                    // above endCol. With startCol 2, endCol 10 and 5 cells, ej is 4; with 1 cell,
                    // ej is 2.
                    ej = Math.min(endCol, Math.max(startCol, row.getCellNum() - 1));
                    for (int j = startCol; j <= ej; j++) {
                        Cell cell = sheet.getCellReadOnly(i, j);
                        if (cell == null) {
                            Cell param = null;
                            int t = j - 1;
                            for (; t >= 0; t--) {
                                param = sheet.getCellReadOnly(i, t);
                                if (param != null) {
                                    break;
                                }
                            }
                            // A null slot may lie inside a repeated cell to its left. A cell at
                            // column 3 repeated 4 times covers 3..6, so j = 5 is covered (4 > 5 -
                            // 3). Otherwise the gap is uncovered, and the new cell is given the
                            // count of consecutive nulls up to endCol.
                            if (param != null && param.getColsRepeated() > j - param.getColumnIndex()) {
                                cell = sheet.getCell(i, j);
                            } else {
                                int rep = GeneralUtil.getConsecutiveNullCount(row.getCells(), j, endCol);
                                cell = sheet.getCell(i, j);
                                cell.setColsRepeated(rep);
                            }
                        }
                        // The result is discarded. The call only makes a cell exist at endCol + 1,
                        // so a repeated run stops at endCol and columns past it keep their
                        // pattern.
                        if(cell.getColsRepeated() > endCol - j + 1){
                            sheet.getCell(i,endCol+1);
                        }
                        if (row.getVisibility() != null && !"visible".equals(row.getVisibility())) {
                            CellImpl cellImpl = (CellImpl) cell;
                            Pattern oldPattern = cellImpl.getPattern(2);
                            if (oldPattern == null) {
                                oldPattern = Pattern.EMPTY_PATTERN;
                            }
                            cellImpl.setPattern(oldPattern, false, false);
                        }
                        // Jumps over every column the cell repeats; the loop's j++ supplies the
                        // last step.
                        j += cell.getColsRepeated() - 1;
                    }
                    i += row.getRowsRepeated() - 1;
                }
            }
            List<ColumnHeader> columnHeaderRefs = RangeUtil.getColumnHeaders(sheet,startCol,endCol);
            for(ColumnHeader chref : columnHeaderRefs){
					Pattern oldPattern =  chref.getPattern();
					// prevNewPatternMap is shared with the cell passes and the caller, so each
					// distinct pattern is converted only once. A null conversion leaves the header
					// as it is and is not cached.
					Pattern newPattern = (Pattern) prevNewPatternMap.get(oldPattern);
					if (newPattern == null) {
						newPattern = getNewPattern(oldPattern, previousLocal, clientLocal, oper, formatFlag, formatCode);
						if (newPattern == null)
							continue;
						prevNewPatternMap.put(oldPattern, newPattern);
					}
                    chref.setPattern(newPattern,false);
                }
        }
        // Only visible row blocks get the new format here. Hidden rows were handled by the
        // conditional pass above.
        List<DataRange> rangeList = RangeUtil.getVisibleRowsRange(sheet, startRow, startCol, endRow, endCol, false);
        for (DataRange dataRange : rangeList) {
            si1 = dataRange.getStartRowIndex();
            // ei keeps the requested end row, while ei1 is cut to the sheet's last existing row.
            // For rows 0..99 on a sheet with 40 rows, ei1 is 39, and rows 40..99 are filled in
            // after the loop.
            ei = ei1 = dataRange.getEndRowIndex();
            ei1 = Math.min(ei1, Math.max(si1, sheet.getRowNum() - 1));
            // The increment reads the row fetched in the body, so it adds that row's repeat count
            // minus one on top of sr++ and moves to the first row after the block.
            for (sr = si1; sr <= ei1; sr++, sr += (row.getRowsRepeated() - 1)) {
                row = sheet.getRowReadOnly(sr);
                if (row == null) {
                    Row param = null;
                    for (int t = sr - 1; t >= 0; t--) {
                        param = sheet.getRowReadOnly(t);
                        if (param != null) {
                            break;
                        }
                    }
                    // Same covered-or-gap test as for cells, applied to a repeated row above sr.
                    if (param != null && param.getRowsRepeated() > sr - param.getRowIndex()) {
                        row = sheet.getRow(sr);
                    } else {
                        int rep = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), sr, ei);
                        row = sheet.getRow(sr);
                        row.setRowsRepeated(rep);
                    }
                }
                // As with columns, making row ei + 1 ends a repeated block at ei, so rows below
                // the range stay untouched.
                if(row.getRowsRepeated() > ei - sr + 1){
                    sheet.getRow(ei+1);
                }
                ej = Math.min(endCol, Math.max(startCol, row.getCellNum() - 1));
                for (int j = startCol; j <= ej; j++) {
                    Cell cell = sheet.getCellReadOnly(sr, j);
                    if (cell == null) {
                        Cell param = null;
                        int t = j - 1;
                        for (; t >= 0; t--) {
                            param = sheet.getCellReadOnly(sr, t);
                            if (param != null) {
                                break;
                            }
                        }
                        if (param != null && param.getColsRepeated() > j - param.getColumnIndex()) {
                            cell = sheet.getCell(sr, j);
                        } else {
                            int rep = GeneralUtil.getConsecutiveNullCount(row.getCells(), j, endCol);
                            cell = sheet.getCell(sr, j);
                            cell.setColsRepeated(rep);
                        }
                    }
                    if(cell.getColsRepeated() > endCol - j + 1){
                        sheet.getCell(sr,endCol+1);
                    }
                    setPatternFromMap(cell, previousLocal, oper, formatFlag, formatCode, prevNewPatternMap, isConditional);
                    j += cell.getColsRepeated() - 1;
                }
                // Columns past the row's last cell become one new cell. With ej 4 and endCol 10,
                // the cell at column 5 repeats 6 times and covers 5..10.
                if (endCol > ej) {
                    Cell cell = sheet.getCell(sr, ej + 1);
                    cell.setColsRepeated(endCol - ej);
                    setPatternFromMap(cell, previousLocal, oper, formatFlag, formatCode, prevNewPatternMap, isConditional);
                }
            }
            // Rows past the sheet's end become one cell spanning startCol..endCol on a row
            // repeated ei - ei1 times. With ei 99 and ei1 39, row 40 repeats 60 times.
            if (ei > ei1) {
                Cell cell = sheet.getCell(ei1 + 1, startCol);
                cell.setColsRepeated(endCol - startCol + 1);
                setPatternFromMap(cell, previousLocal, oper, formatFlag, formatCode, prevNewPatternMap, isConditional);
                Row r = cell.getRow();
                r.setRowsRepeated(ei - ei1);
            }
        }
        sheet.setIsModified(true);
    }


    /**
     * Returns null when there is no sheet, no filter range, or the action code does not touch the
     * filter. Otherwise returns a bean saying whether the filter is removed, reset, or only its
     * icons need rebuilding.
     */
    private static FilterBean getAffectedFilterDetails(Sheet sheet, int actionStartRow, int actionStartCol, int actionEndRow, int actionEndCol, int actionName) {
        JSONObject cd = null;
        boolean filterAffected = false, filterIconAffected = false;
        boolean nullFilter = false;
        // These stay -1 without a filter range. They are read only when filterAffected is set,
        // which needs one.
        int start = -1, end = -1;
        if (sheet != null) {
            FilterRange filterRange = sheet.getFilterRange();
            int filterStartRow, filterStartCol, filterEndRow, filterEndCol;
            if (filterRange != null) {
                Range range = filterRange.getRange();
                filterStartRow = start = range.getStartRowIndex();
                filterStartCol = range.getStartColIndex();
                filterEndRow = end = range.getEndRowIndex();
                filterEndCol = range.getEndColIndex();

                switch (actionName) {
                    case 0:
                    case 51:
                    case 52:
                    case 54:
                    case 134:
                    case 321:
                    case 322:
                    case 767:
                        // For these codes, any existing filter range is reported as reset.
                        if (sheet.getFilterRange() != null) {
                            nullFilter = true;
                        }
                        break;
                    case 32:
                    case 61:
                        if ((filterStartRow >= actionStartRow) && (filterStartRow <= actionEndRow) && (filterStartCol >= actionStartCol) && (filterEndCol <= actionEndCol)) {
                            return getRemovedFilterBean(filterRange, true);
                        }
                        break;
                    case 42:
                    case 281:
                        // An action starting strictly inside the filter rows resets the filter.
                        // Starting at or above its first row only moves the icons.
                        if (actionStartRow > filterStartRow) {
                            if (actionStartRow < filterEndRow) {
                                nullFilter = true;
                            }
                        } else {
                            filterIconAffected = true;
                        }
                        break;
                    case 43:
                        if (actionStartCol <= filterEndCol) {
                            filterIconAffected = true;
                        }
                        break;
                    case 44:
                        // A range reaching the filter's first row removes the filter. A range
                        // wholly above only moves the icons, and one starting inside the filter
                        // rows resets it.
                        if (actionStartRow <= filterStartRow) {
                            if (actionEndRow >= filterStartRow) {
                                return getRemovedFilterBean(filterRange, true);
                            }
                            filterIconAffected = true;
                        } else if (actionStartRow <= filterEndRow) {
                            nullFilter = true;
                        }
                        break;
                    case 45:
                    case 640:
                        // A range running from the filter's first column past its last removes the
                        // filter. A range overlapping its columns while a Filter exists also sends
                        // the filter rows in cd.
                        if (actionStartCol <= filterStartCol && actionEndCol > filterEndCol) {
                            return getRemovedFilterBean(filterRange, true);
                        }
                        if (actionStartCol <= filterEndCol) {
                            if (filterRange.getFilter() != null && ((actionStartCol <= filterStartCol && actionEndCol > filterStartCol) || (actionStartCol >= filterStartCol && actionStartCol <= filterEndCol))) {
                                filterAffected = true;
                            }
                            filterIconAffected = true;
                        }
                        break;
                    default:
                        break;
                }

            }

            if (filterIconAffected || filterAffected || nullFilter) {
                if (filterAffected) {
                    cd = boofcv.generate.a_2.v("sr", start, "er", end);
                }
                FilterBean fb = new FilterBean(false, false, false, nullFilter, cd);
                fb.setActualAction(actionName);
                // Only a true value is set; otherwise the bean keeps its own default.
                if (filterIconAffected) {
                    fb.setReconstructFilterIcon(filterIconAffected);
                }
                return fb;
            }
        }
        return null;
    }

    public static void clearAll(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        RangeUtil.clearAll(sheet, startRow, startCol, endRow, endCol);
        clearFilter(sheet, startRow, startCol, endRow, endCol);
    }

    /**
     * @param sortKeepHidden It maintains any row hidden.
     */
    public static Range sort(Sheet sheet, int startRow, int startCol, int endRow, int endCol, List<Integer> sortOn, List<Boolean> isAscending, List<Boolean> caseSensitive, boolean sortKeepHidden, boolean containsHeaders, boolean deleteHeaders, ArrayList tiebreakerRowIndcies) {
        Range range = null;
        List<DataRange> ranges = null;
        // If the start is beyond the used area, nothing is sorted and a one-cell range at the
        // start is returned. Otherwise the end is cut down to the used area.
        if (startRow > sheet.getUsedRowIndex() || startCol > sheet.getUsedColumnIndex()) {
            range = new Range(sheet, startRow, startCol, startRow, startCol);
        } else {
            ranges = RangeUtil.getVisibleRowsRange(sheet, startRow, startCol, Math.min(endRow, sheet.getUsedRowIndex()), Math.min(endCol, sheet.getUsedColumnIndex()), !sortKeepHidden);
            range = sort(sheet, ranges, isAscending, sortOn, caseSensitive, !sortKeepHidden, containsHeaders, deleteHeaders, tiebreakerRowIndcies).get(0);
        }
        return range;
    }

    private static JSONObject mergeWithServerClipObject(JSONObject localClipData, JSONObject serverClipData, int actionName) {

        // serverClipData must hold "sheetList" and "rangeList", or getJSONArray throws.
        localClipData.put("srcSheetList", serverClipData.getJSONArray("sheetList"));
        localClipData.put("srcRangeList", serverClipData.getJSONArray("rangeList"));
        // An empty version string is stored as null.
        if (actionName == 53 || actionName == 52) {
            String ver = serverClipData.getString("ver");
            localClipData.put("ver", (ver.isEmpty()) ? null : serverClipData.getString("ver"));
        }
        switch (actionName) {
            case 121:
            case 123: {
                updateDestinationRange(localClipData, serverClipData, true);
                DataRange destinationRangeList = (DataRange) ActionJsonUtil.getListOfDataRangesFromJsonObject(localClipData, false).get(0);
                ActionJsonUtil.insertRowsInClip(destinationRangeList.getAssociatedSheetName(), destinationRangeList.getStartRowIndex(), destinationRangeList.getRowSize(), localClipData.getJSONArray("srcSheetList"), localClipData.getJSONArray("srcRangeList"));

                break;
            }
            case 122:
            case 124: {
                updateDestinationRange(localClipData, serverClipData, false);
                DataRange destinationRangeList = (DataRange) ActionJsonUtil.getListOfDataRangesFromJsonObject(localClipData, false).get(0);
                ActionJsonUtil.insertColumnsInClip(destinationRangeList.getAssociatedSheetName(), destinationRangeList.getStartColIndex(), destinationRangeList.getColSize(), localClipData.getJSONArray("srcSheetList"), localClipData.getJSONArray("srcRangeList"));
                break;
            }
        }
        return localClipData;
    }

    /**
     * Returns null for a null or empty list. All ranges write into one shared array, in list
     * order.
     */
    public static JSONArray calculateOptimalRowHeight(List<Range> rangeList, boolean createStyle, boolean useOptimalHeight) {
        if (rangeList != null && !rangeList.isEmpty()) {
            JSONArray jArray = new JSONArray();
            for (Range range : rangeList) {
                Sheet sheet = range.getSheet();
                calculateOptimalRowHeight(sheet, range.getStartRowIndex(), range.getEndRowIndex(), createStyle, useOptimalHeight, jArray);
            }
            return jArray;
        }
        return null;
    }

    /**
     * Collection.forEach and stream need Android API level 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static List<SparklinesGroup> setSparklineExtremeValues(Workbook wb, List<Cell> cellList, HashSet<Cell> cellsToSetMinMax, List<Range> ranges) {
        List<SparklinesGroup> sparklineGroup = new ArrayList<>();
        List<DataRange> sortedRange = new ArrayList<>();
        if (cellList != null) {
            cellList.forEach(cell -> sortedRange.add(new DataRange(cell.getRow().getSheet().getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex())));
        }
        if (cellsToSetMinMax != null) {
            cellsToSetMinMax.forEach(cell -> sortedRange.add(new DataRange(cell.getRow().getSheet().getAssociatedName(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex())));
        }
        if (ranges != null) {
            sortedRange.addAll(ranges.stream().map(Range::toDataRange).collect(Collectors.toList()));
        }
        for (DataRange mRange : sortedRange) {
            Sheet sheet = wb.getSheetByAssociatedName(mRange.getAssociatedSheetName());
            for (SparklinesGroup group : sheet.getSparklinesGroupList()) {
                for (SparklinesGroup.Sparkline sparkLine : group.getSparklinesList()) {
                    Range range = sparkLine.getSourceRange();
                    if(range == null){
                        continue;
                    }
                    DataRange commonRange = RangeUtil.intersection(mRange, range.toDataRange());
                    if (commonRange != null) {
                        // A group is added once per overlapping sparkline and range, so the list
                        // may hold the same group more than once.
                        if (setSparklineExtremeValues(group)) {
                            sparklineGroup.add(group);
                        }
                        SparklinesGroup.SparklineOrientation orientation = sparkLine.getSourceOrientation();
                        int startRow = commonRange.getStartRowIndex();
                        int startCol = commonRange.getStartColIndex();
                        int endRow = commonRange.getEndRowIndex();
                        int endCol = commonRange.getEndColIndex();
                        while (startRow <= endRow && startCol <= endCol) {
                            if (orientation == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
                                startRow++;
                            } else {
                                startCol++;
                            }
                        }
                    }
                }
            }
        }
        return (List<SparklinesGroup>) sparklineGroup;
    }


    private static JSONArray calculateOptimalRowHeight(Sheet sheet, int startRowIndex, int endRowIndex, boolean createStyle, boolean useOptimalHeight, JSONArray jArray) {
        if (createStyle) {
            ArrayList<String> styleList = new ArrayList<>();
            ArrayList<String> styleValue = new ArrayList<>();
            styleList.add("useOptimalRowHeight");
            styleValue.add("true");
            RangeUtil.setRowStyleProperty(sheet, startRowIndex, endRowIndex, styleList, styleValue);
        }
        if (jArray == null)
            jArray = new JSONArray();
        List<Row> rows = RangeUtil.getRows(sheet, startRowIndex, endRowIndex, true);
        if (rows == null || rows.isEmpty()) {
            return jArray;
        }
        Row r1 = rows.get(0);
        int sr = r1.getRowIndex(), er = sr + r1.getRowsRepeated() - 1;
        RowStyle style1 = r1.getRowStyleReadOnly();
        int oh = (useOptimalHeight && style1.getUseOptimalRowHeight()) ? r1.getOptimalHeight() : r1.getRowHeight();
        // style of the last row looked at
        RowStyle style2 = style1;
        for (int i = 1; i < rows.size(); i++) {
            Row r2 = rows.get(i);
            style2 = r2.getRowStyleReadOnly();
            int oh1 = (useOptimalHeight && style2.getUseOptimalRowHeight()) ? r2.getOptimalHeight() : r2.getRowHeight();
            // A run ends when the height changes or when rows are missing between er and the next
            // row. Missing rows are reported with height 0. Rows 0 (repeated 3, height 20), 3
            // (height 20) and 6 (height 30) give 0..3 at 20, 4..5 at 0, then 6.. at 30.
            if (oh1 != oh || er != r2.getRowIndex()-1) {

                // Runs with height -1 are never reported. A new run starts as soon as a real
                // height appears.
                if (oh != -1) {
                    if (useOptimalHeight && style2.getUseOptimalRowHeight())
                        ActionUtil.setRowsHeight(sheet, sr, r2.getRowIndex() - 1, EngineUtils1.convertPixelsToInches(String.valueOf(oh), 100), true, null);
                    jArray.put(ResponseUtil.getRowHeightJson(sr, er, oh));
                    if(er != r2.getRowIndex()-1){
                        jArray.put(ResponseUtil.getRowHeightJson(er+1, r2.getRowIndex() - 1, 0));
                    }
                    sr = r2.getRowIndex();
                    oh = oh1;
                } else if (oh1 != -1) {
                    sr = r2.getRowIndex();
                    oh = oh1;
                }
            }
            er = r2.getRowIndex() + r2.getRowsRepeated() - 1;
        }
        if (oh != -1) {
            if (useOptimalHeight && style2.getUseOptimalRowHeight())
                ActionUtil.setRowsHeight(sheet, sr, endRowIndex, EngineUtils1.convertPixelsToInches(String.valueOf(oh), 100), true, null);
            jArray.put(ResponseUtil.getRowHeightJson(sr, er, oh));
            // Rows from the last row seen up to endRowIndex are reported with height 0.
            if(er < endRowIndex){
                jArray.put(ResponseUtil.getRowHeightJson(er + 1, endRowIndex, 0));
            }
        }
        return jArray;
    }


    public static Range copyPaste(Sheet sheet, int srcStartRow, int srcStartCol, int srcEndRow, int srcEndCol, int destStartRow, int destStartCol, int destEndRow, int destEndCol, String sourceSheetName, ActionConstants.PasteSpecialEnum pasteSpecialEnum, boolean cutPaste, boolean isClientClipboard) {
        // The named sheet is used only when it differs from the target sheet; otherwise the source
        // is the target itself.
        Sheet srcSheet = ((sourceSheetName != null) && (!sourceSheetName.equals(sheet.getAssociatedName()))) ? sheet.getWorkbook().getSheetByAssociatedName(sourceSheetName) : sheet;
        Range srcRange = new Range(srcSheet, srcStartRow, srcStartCol, srcEndRow, srcEndCol);
        Range destRange = new Range(sheet, destStartRow, destStartCol, destEndRow, destEndCol);
        List<Range> srcDataRanges = Arrays.asList(srcRange);
        List<Range> destDataRanges = Arrays.asList(destRange);
        PasteAction pasteAction = new CopyPaste(true, srcDataRanges, destDataRanges, pasteSpecialEnum, isClientClipboard, isClientClipboard);
        pasteAction.paste();
        List<Range> outDRange = pasteAction.getDestRanges();
        Range outputRange = outDRange.get(0);
        if (outputRange != null) {
            // The filter is extended over the pasted cells, which may grow it downward.
            updateFilterRange(sheet, outputRange.getStartRowIndex(), outputRange.getStartColIndex(), outputRange.getEndRowIndex(), outputRange.getEndColIndex());
        }
        return outputRange;
    }

    private static List<Range> sort(Sheet sheet, List<DataRange> dRanges, List<Boolean> isAcceding, List<Integer> cols, List<Boolean> caseSensitive, boolean sortKeepHidden, boolean headerRow, boolean deleteHeaders, ArrayList tiebreakerRowIndcies) {
        // The caller already negated sortKeepHidden, and it is negated again here, so SortUtil
        // gets the caller's original flag.
        SortUtil.sort(sheet, dRanges, isAcceding, cols, caseSensitive, !sortKeepHidden, 0, deleteHeaders, tiebreakerRowIndcies);
        return ActionManager.getRangesFromListOfDataRanges(sheet.getWorkbook(), dRanges);
    }


    public static void updateFilterRange(Sheet sheet, int startRow, int startColumn, int endRow, int endColumn) {
        if (sheet != null) {
            FilterRange filterRange = sheet.getFilterRange();
            int si, sj, ei, ej;
            if (filterRange != null) {
                // Filter ranges ending at row 65535 or later are left as they are.
                if (filterRange.getRange().getEndRowIndex() < 65535) {
                    Range range = filterRange.getRange();
                    si = range.getStartRowIndex();
                    sj = range.getStartColIndex();
                    ei = range.getEndRowIndex();
                    ej = range.getEndColIndex();
                    DataRange inputRange = new DataRange(sheet.getAssociatedName(), startRow, startColumn, endRow, endColumn);
                    DataRange originalFilterRange = new DataRange(sheet.getAssociatedName(), si, sj, ei + 1, ej);
                    DataRange resultRange = RangeUtil.intersection(originalFilterRange, inputRange);
                    if (resultRange != null) {
                        // The filter range is taken one row deeper, so an edit just below it
                        // counts. Non-blank rows after it are then added one by one. For a filter
                        // on rows 0..10, non-blank rows 11 and 12 and a blank row 13 give 0..12;
                        // if row 11 is blank, nothing changes.
                        int r = ei + 1;
                        while (CellUtil.isRowRangeBound(r) && !RangeUtil.isBlankRange(sheet, r, sj, r, ej, true)) {
                            r++;
                        }
                        if (r != ei + 1) {
                            filterRange.setRange(new Range(sheet, si, sj, r - 1, ej));
                        }
                    }
                }
            }
        }
    }

    public static void updateFilterRange(Sheet sheet, JSONObject filterObject) {
        if (sheet != null && filterObject != null) {
            FilterRange filterRange = sheet.getFilterRange();
            if (filterRange != null) {
                Filter filter = filterRange.getFilter();
                Range range = filterRange.getRange();
                // All five keys must be present, or getInt throws.
                int sr = filterObject.getInt("sr");
                int sc = filterObject.getInt("sc");
                int er = filterObject.getInt("er");
                int ec = filterObject.getInt("ec");
                int c = filterObject.getInt("c");
                filterRange.setRange(new Range(sheet, sr, sc, er, ec));
                if (c > 0 && filter != null) {
                    updateFilterConditions(filter, c);
                }
            }
        }
    }

    public static void setCellValue(Cell cell, Object value) throws IllegalArgumentException {
        Cell.Type type;
        // Any Number, integers included, is stored as FLOAT. A null value fails every test and is
        // rejected.
        if (value instanceof Number) {
            type = Cell.Type.FLOAT;
        } else if (value instanceof Date) {
            type = DateUtil.getDateType(DateUtil.convertDateToNumber(((Date) value)));
        } else if (value instanceof String) {
            type = Cell.Type.STRING;
        } else if (value instanceof Boolean) {
            type = Cell.Type.BOOLEAN;
        } else if (value instanceof Throwable) {
            type = Cell.Type.ERROR;
        } else {
            throw new IllegalArgumentException(value + " is not supported...");
        }
        cell.setValue(Value.getInstance(type, value));
        // The value is set first, so the blank-row check while extending the filter sees this cell
        // as non-blank.
        ActionUtil.updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());
        // Only boolean values keep a checkbox on the cell.
        if (type != Cell.Type.BOOLEAN) {
            Sheet sheet = cell.getRow().getSheet();
            sheet.removeCheckboxRanges(new Range(sheet, cell, cell));
        }
    }

}
