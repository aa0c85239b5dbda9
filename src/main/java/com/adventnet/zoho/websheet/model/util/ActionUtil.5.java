package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import android.os.Build;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeActionConsumer;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindInputBean;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindScope;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.zoho.sheet.util.FilterBean;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {

    public static Map<String, FilterBean> filterByValue(Sheet sh, int selectedRowIndex, int selectedColIndex, String value) throws Exception {
        FilterBean existingFilterBean,afterFilterBean;
        Map<String, FilterBean> filterBeanMap = null;
        if (sh != null) {
            FilterRange filterRange = sh.getFilterRange();
            boolean isMember = false;
            boolean recreated = false;
            Range range = null;
            if (filterRange != null) {
                range = filterRange.getRange();
                isMember = range.isMember(sh, selectedRowIndex, selectedColIndex);
            }
            JSONObject displayRange = new JSONObject();
            // No filter, or the cell lies outside it: a filter range is detected around the single
            // selected cell. If none is found the method returns null and nothing is changed.
            if (filterRange == null || !isMember) {
                displayRange.put("rangeList", ActionJsonUtil.addRangeInJsonArray(null, selectedRowIndex, selectedColIndex, selectedRowIndex, selectedColIndex, true));
                if (ActionJsonUtil.findFilterRange(sh, displayRange)) {
                    // The old filter is dropped before the new one is created, and recreated
                    // records this so the reply can cover both areas.
                    if (filterRange != null) {
                        sh.removeFilterRange();
                        recreated = true;
                    }
                    JSONObject convertedRange = ActionJsonUtil.getFirstRangeFromJsonArray(displayRange.getJSONArray("rangeList"));
                    createFilter(sh, convertedRange.getInt("sr"), convertedRange.getInt("sc"), convertedRange.getInt("er"), convertedRange.getInt("ec"));
                    filterRange = sh.getFilterRange();
                } else {
                    return null;
                }
            }

            // The criteria column is relative to the filter's first column, e.g. selected column 7
            // in a filter starting at column 4 gives 3.
            int startRelColIndex = selectedColIndex - filterRange.getRange().getStartColIndex();
            int startRowIndex = filterRange.getRange().getStartRowIndex();
            int endRowIndex = filterRange.getRange().getEndRowIndex();
            JSONArray values = new JSONArray();
            values.put(value);
            filterBeanMap = applyFilterCriteria(sh, -1, startRelColIndex, values.toString(), "eq", null, null, RangeUtil.getDataType(Arrays.asList(new Range[]{new Range(sh, startRowIndex, selectedColIndex, endRowIndex, selectedColIndex)})).toUpperCase(), null);
            JSONObject filterJSON = new JSONObject();
            if (recreated) {
                // After a recreate, the reported rows are the union of the old and new filter
                // rows. Old rows 2..10 and new rows 5..20 give sr 2, er 20.
                startRowIndex = Math.min(range.getStartRowIndex(), startRowIndex);
                endRowIndex = Math.max(range.getEndRowIndex(), endRowIndex);
            }
            filterJSON.put("sr", startRowIndex);
            filterJSON.put("er", endRowIndex);
            existingFilterBean = filterBeanMap.get(sh.getAssociatedName());
            afterFilterBean = new FilterBean(true, recreated, true, true, filterJSON);
            afterFilterBean.setReconstructFilterIcon(true);
            afterFilterBean.setActualAction(644);
            afterFilterBean.setOutputInfo(existingFilterBean.getOutputInfo());
            filterBeanMap.put(sh.getAssociatedName(), afterFilterBean);

        }
        return filterBeanMap;
    }

    public static ReadOnlyCell find(Workbook workbook, int sheetIndex, int selectedRow, int selectedColumn, String findText, boolean isDirectionDown, boolean isMatchCase, boolean isMatchCell, boolean isWrapAround, int find_scope_action, boolean isBackWardDirection) {
        Sheet selectedSheet = workbook.getSheet(sheetIndex);
        ReadOnlyCell targetCell;
        targetCell = selectedSheet.getReadOnlyCell(selectedRow, selectedColumn);

        FindScope scope = FindScope.getZSFindScopeForAction(find_scope_action);
        FindInputBean inputBean = new FindInputBean(findText, targetCell, scope);
        inputBean.setMatchCase(isMatchCase);
        inputBean.setMatchEntireCellContent(isMatchCell);
        // The find bean stores "up", so it receives the inverse of isDirectionDown.
        inputBean.setDirectionUp(!isDirectionDown);

        ReadOnlyCell commonNextCellReference;
        List<DataRange> rangeLst = new ArrayList<DataRange>();
        rangeLst = FindInputBean.getSelectedDataRanges(scope, rangeLst, targetCell);
        commonNextCellReference = find(inputBean, rangeLst);
        return commonNextCellReference;
    }



    public static List<Cell> findAll(Workbook workbook, int sheetIndex, int selectedRow, int selectedColumn,String findText, boolean isMatchCase, boolean isMatchCell,  int find_scope_action) {
        Sheet selectedSheet = workbook.getSheet(sheetIndex);
        ReadOnlyCell targetCell;
        // Negative indices are clamped to 0, e.g. row -1 becomes row 0, so the start cell is
        // always a valid read.
        selectedRow = selectedRow < 0 ? 0 : selectedRow;
        selectedColumn = selectedColumn < 0 ? 0 : selectedColumn;
        targetCell = selectedSheet.getReadOnlyCell(selectedRow, selectedColumn);
        FindScope scope = FindScope.getZSFindScopeForAction(find_scope_action);
        FindInputBean inputBean = new FindInputBean(findText, targetCell, scope);
        inputBean.setMatchCase(isMatchCase);
        inputBean.setMatchEntireCellContent(isMatchCell);
        List<DataRange> rangeLst = new ArrayList<DataRange>();
        rangeLst = FindInputBean.getSelectedDataRanges(scope, rangeLst, targetCell);
        return findAll(inputBean, rangeLst);
    }

    /**
     * Returns -1 when pos is null, unrecognised, or the named sheet is not found. For sheets A, B,
     * C with current B: "BeforeCurrentSheet" gives 1, "AfterCurrentSheet" gives 2, "At End" gives
     * 3, "At First" gives 0.
     */
    public static int findSheetPosition(WorkbookContainer wbc,String currentSheet,String pos, String afterSheetName) throws Exception {
        Integer absPosition = -1;
        Workbook workbook = wbc.getWorkbook(null);
        String[] sheetNames = workbook.getSheetNames(false);
        if(pos==null)
        {
            return absPosition;
        }
        switch (pos)
        {
            case "BeforeCurrentSheet":
            {
                for (int i = 0; i < sheetNames.length; i++) {
                    if (currentSheet.equals(sheetNames[i])) {
                        absPosition = i;
                        break;
                    }
                }
                break;
            }
            case "AfterCurrentSheet":
            {
                for (int i = 0; i < sheetNames.length; i++) {
                    if (currentSheet.equals(sheetNames[i])) {
                        absPosition = i + 1;
                        break;
                    }
                }
                break;
            }
            case "At End":
            {
                absPosition = sheetNames.length ;
                break;
            }
            case "At First":
            {
                absPosition = 0;
                break;
            }
            case "After":
            {
                for (int i = 0; i < sheetNames.length; i++) {
                    if (afterSheetName.equals(sheetNames[i])) {
                        absPosition = i + 1;
                        break;
                    }
                }
                break;
            }
        }
        return absPosition;
    }

    public static String formatNumber(Workbook wb, List<DataRange> dataRanges, Sheet sh, int startRow, int startCol, String listName, String country, String language) {
        Locale locale = new Locale(language, country);
        Locale functionLocale = alignWithFNLocale(wb.getFunctionLocale(), locale);
         // One cache is shared by all ranges so equal source patterns map to the same result
         // pattern.
         HashMap<Pattern, Pattern> patternCache = new HashMap<>();
        int decimalPlaces = 0;
        boolean isGroupingUsed = false;
        Cell anchorCell = sh.getCellReadOnly(startRow, startCol);
        if (listName != null) {
            switch (listName) {
                case "decimalDec":
                case "decimalInc": {
                    // Decimal places or grouping are read once from the anchor cell and applied to
                    // every range, so all ranges step from the anchor's format.
                    decimalPlaces = getFractionDigitOfCellValue(anchorCell, functionLocale);
                    break;
                }
                case "comma": {
                    isGroupingUsed = isGroupingUsedInCellValue(anchorCell, functionLocale);
                    break;
                }
            }

        }
        for (DataRange dataRange : dataRanges) {
            int startR, startC, endR, endC;
            Sheet sheet = wb.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
            startR = dataRange.getStartRowIndex();
            startC = dataRange.getStartColIndex();
            endR = dataRange.getEndRowIndex();
            endC = dataRange.getEndColIndex();
            // the range spans every row of the sheet
            boolean fullColumn = startR == 0 && endR == 65535;
            formatNumber(sheet, functionLocale, wb.getFunctionLocale(), startR, startC, endR, endC, isGroupingUsed, decimalPlaces, listName, fullColumn, patternCache);
        }
        // The anchor pattern is read after formatting, so it reflects the new format. The result
        // is null when the anchor cell is absent or its format is neither a DecimalFormat nor a
        // SpecialFormat.
        String formattedPattern = null;
        if(anchorCell!=null) {
            CellImpl cellImpl = (CellImpl) anchorCell;
            Pattern anchorPattern = cellImpl.getPattern(2);
            if (anchorPattern == null || anchorPattern.getFormatReadOnly() == null ||
                    !((anchorPattern.getFormatReadOnly() instanceof DecimalFormat) || (anchorPattern.getFormatReadOnly() instanceof SpecialFormat))) {
                return null;
            }
            formattedPattern = anchorPattern.getLocalizedPatternString();
        }
        return formattedPattern;
    }

    public static void freezePaneCols(Sheet sh,int sc,int ec){
    	sh.getWorkbook().getWorkbookSettings().setFreezePaneCols(sh.getName(), sc, ec);
    }

    public static void freezePaneRows(Sheet sh,int sc,int ec){
    	sh.getWorkbook().getWorkbookSettings().setFreezePaneRows(sh.getName(), sc, ec);
    }

    public static LinearIntegralRange toLinearIntegralRange(DataRange dataRange) {
        return toInsertRowLinearRange(dataRange);
    }

    public static String generateNewPivotName(Workbook wb) {
        String pivotName = ActionUtil.getNewPivotName(wb);
        wb.addPivotName(pivotName);
        return pivotName;
    }
    public static String generateNewSheetName(Workbook workbook, String sheetName1) throws Exception {
        String[] sheetNames = workbook.getSheetNames(true);
        String sheetName = sheetName1 + "1";
        int len = sheetNames.length;
        // More than 255 existing sheets is rejected before any name is tried.
        if (len > 255) {
            throw new Exception("Error.Sheet.Limit.Exceed");
        }
        boolean trueflag = true;
        int i = 1;
        // Candidates are tried as base1, base2, ... with a case-insensitive match, and the scan
        // restarts after every clash. With at most 255 existing names, at least one of the 256
        // candidates is always free. Existing "Sheet1" and "sheet2" give "Sheet3".
        while (trueflag && (i <= 256)) {
            boolean flag = false;
            for (int j = 0; j < len; j++) {
                String cSheetName = sheetNames[j];
                if (sheetName.equalsIgnoreCase(cSheetName)) {
                    flag = true;
                    i += 1;
                    sheetName = sheetName1 + i;
                    break;
                }
            }
            if (!flag) {
                trueflag = false;
            }
        }
        return sheetName;
    }
    public static JSONArray getASNJsonArray(JSONObject actionJSON) {
        JSONObject jsonToExtractRangeIndicesFrom = getJsonToExtractRangeIndicesFrom(actionJSON);
        return jsonToExtractRangeIndicesFrom.optJSONArray("sheetList");
    }

    public static Map<String, FilterBean> getAffectedFilterDetails(Workbook workbook, List<DataRange> dataRanges, int actionId, Map<DataRange, List<DataRange>> rangeMap) {
        DataRange dataRange;
        Map<String, FilterBean> filterDetails = new HashMap<>();
        Sheet sheet;
        int len = dataRanges.size();
        // These three actions judge each destination range against its own source ranges from
        // rangeMap. All other actions look only at the range bounds.
        if (actionId == 53 || actionId == 673 || actionId == 674)
        {
            for (int i=0;i<len;i++) {
                dataRange = dataRanges.get(i);
                sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
                FilterBean filterBean = getAffectedFilterDetailsWithDestinationRange(sheet, actionId,dataRange,rangeMap.get(dataRange));
                if (filterBean != null ) {
                    FilterBean oldFilterBean = filterDetails.get(dataRange.getAssociatedSheetName());
                    // Per sheet, a later bean replaces an earlier one unless the earlier one
                    // already reports the filter removed, so a removal result is never
                    // overwritten.
                    if (oldFilterBean == null || (oldFilterBean != null && !oldFilterBean.isFilterRemoved())) {
                        filterDetails.put(dataRange.getAssociatedSheetName(), filterBean);
                    }
                }
            }
        } else {
            for (int i=0;i<len;i++) {
                dataRange = dataRanges.get(i);
                sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
                int startRow, endRow, startCol, endCol;
                startRow = dataRange.getStartRowIndex();
                endRow = dataRange.getEndRowIndex();
                startCol = dataRange.getStartColIndex();
                endCol = dataRange.getEndColIndex();
                FilterBean filterBean = getAffectedFilterDetails(sheet, startRow, startCol, endRow, endCol, actionId);
                if (filterBean != null) {
                    FilterBean oldFilterBean = filterDetails.get(dataRange.getAssociatedSheetName());
                    if (oldFilterBean == null || (oldFilterBean != null && !oldFilterBean.isFilterRemoved())) {
                        filterDetails.put(dataRange.getAssociatedSheetName(), filterBean);
                    }
                }
            }
        }
        return filterDetails;
    }

    /**
     * Decides whether the filter on the destination sheet survives a paste-style action. A filter
     * lying wholly inside the destination range is treated as removed. The result is null when the
     * destination sheet has no filter.
     */
    private static FilterBean getAffectedFilterDetailsWithDestinationRange(Sheet sheet, int actionId, DataRange destinationRange, List<DataRange> sourceRanges) {
        FilterBean sourceRangeFilterBean = null;
        if (sheet != null) {
            boolean filterCreated = false;
            boolean filterRemoved = false;
            boolean sameSheetSelectedRange = false;
            FilterRange tempFilterRange = sheet.getFilterRange();
            if (tempFilterRange != null) {
                Range filterRange = tempFilterRange.getRange();
                int filterRangeStartRow = filterRange.getStartRowIndex();
                int filterRangeStartColumn = filterRange.getStartColIndex();
                int filterRangeEndRow = filterRange.getEndRowIndex();
                int filterRangeEndColumn = filterRange.getEndColIndex();
                int sourceRangeStartRow = destinationRange.getStartRowIndex();
                int sourceRangeStartColumn = destinationRange.getStartColIndex();
                int sourceRangeEndRow = destinationRange.getEndRowIndex();
                int sourceRangeEndColumn = destinationRange.getEndColIndex();

                if (filterRangeStartRow >= sourceRangeStartRow && filterRangeEndRow <= sourceRangeEndRow && filterRangeStartColumn >= sourceRangeStartColumn && filterRangeEndColumn <= sourceRangeEndColumn) {
                    filterRemoved = true;
                    if (tempFilterRange.getFilter() != null) {
                        sourceRangeFilterBean = getRemovedFilterBean(tempFilterRange, true);
                    }
                    // a source range on the same sheet recreates the filter
                    for (DataRange srcDataRange : sourceRanges) {
                        Sheet srcSheet = sheet.getWorkbook().getSheetByAssociatedName(srcDataRange.getAssociatedSheetName());
                        if (srcSheet != null && srcSheet.getName().equals(sheet.getName())) {
                            if (sourceRangeFilterBean != null) {
                                sourceRangeFilterBean.setFilterCreated(true);
                                sourceRangeFilterBean.setActualAction(actionId);
                                return sourceRangeFilterBean;
                            }
                            sameSheetSelectedRange = true;
                            filterCreated = true;
                        }
                    }
                }
                // Runs even when the destination does not cover the filter. The first source whose
                // own sheet filter lies wholly inside that source range ends the search, but only
                // if that filter has criteria.
                for (DataRange srcDataRange : sourceRanges) {
                    if (srcDataRange != null) {
                        Sheet srcSheet = sheet.getWorkbook().getSheetByAssociatedName(srcDataRange.getAssociatedSheetName());
                        sourceRangeStartRow = srcDataRange.getStartRowIndex();
                        sourceRangeStartColumn = srcDataRange.getStartColIndex();
                        sourceRangeEndRow = srcDataRange.getEndRowIndex();
                        sourceRangeEndColumn = srcDataRange.getEndColIndex();

                        FilterRange filterRangeOfSrc = srcSheet.getFilterRange();
                        if (filterRangeOfSrc != null) {
                            Range filterRangeOfSrcSheet = filterRangeOfSrc.getRange();               //check if filter range of src lies within src selected range or not
                            int filterRangeOfSrcStartRow = filterRangeOfSrcSheet.getStartRowIndex();
                            int filterRangeOfSrcStartColumn = filterRangeOfSrcSheet.getStartColIndex();
                            int filterRangeOfSrcEndRow = filterRangeOfSrcSheet.getEndRowIndex();
                            int filterRangeOfSrcEndColumn = filterRangeOfSrcSheet.getEndColIndex();

                            if ((filterRangeOfSrcStartRow >= sourceRangeStartRow && filterRangeOfSrcEndRow <= sourceRangeEndRow && filterRangeOfSrcStartColumn >= sourceRangeStartColumn && filterRangeOfSrcEndColumn <= sourceRangeEndColumn)) {
                                if (filterRangeOfSrc.getFilter() != null) {
                                    return getRemovedFilterBean(filterRangeOfSrc, true);
                                }
                                filterRemoved = true;
                            }
                        }
                    }
                }
                // Only reached without criteria on the destination filter. It reports a recreate,
                // with no filter JSON, when a same-sheet source was seen.
                if (sameSheetSelectedRange) {
                    sourceRangeFilterBean = new FilterBean(filterCreated, filterRemoved, false, sameSheetSelectedRange, null);
                    sourceRangeFilterBean.setActualAction(actionId);
                }
            }
        }
        return sourceRangeFilterBean;
    }

    public static String getBoldValue(int value) {
        return value == 1 ? "bold" : null;
    }
    /**
     * Gets the border value from the cell style and replaces its color, leaving the border style attribute unchanged.
     */
    public static String getBorderColor(Sheet sh, int startR, int startC, int endR, int endC, int cellAction, String borderColor) throws Exception {
        String borderValue = getBorderValue(sh, startR, startC, endR, endC, cellAction);
        StringBuilder sb = new StringBuilder(borderValue);
        int index1 = sb.indexOf("#");
        if (index1 == -1) {
            throw new Exception("Color attribute is not available in BorderValue");
        }
        // Everything from the first '#' to the end is replaced. "0.0138in solid #000000" with
        // "#ff0000" gives "0.0138in solid #ff0000".
        sb.replace(index1, sb.length(), borderColor);
        return sb.toString();
    }

    public static String getBorderStyle(Sheet sh, int startR, int startC, int endR, int endC, int cellAction, String borderType) {
        if (borderType.equalsIgnoreCase("none")) {
            return borderType;
        }
        String borderValue = getBorderValue(sh, startR, startC, endR, endC, cellAction);
        StringBuilder sb = new StringBuilder(borderValue);
        int index1 = sb.indexOf("#");
        // Everything before the space that precedes '#' is replaced, so the width goes along with
        // the style. "0.0138in solid #000000" with "dashed" gives "dashed #000000".
        sb.replace(0, index1 - 1, borderType);
        return sb.toString();
    }
    public static String getBorderValue(Sheet sh, int startR, int startC, int endR, int endC, int cellAction) {
        // Actions 119 and 120 read the border one column or row past the start. This happens only
        // when the range spans more than one column or row and the start is not already the last
        // column 255 or last row 65535.
        if ((cellAction == 119) && (startC != endC) && (startC != 255)) {
            startC++;
        }
        if ((cellAction == 120) && (startR != endR) && (startR != 65535)) {
            startR++;
        }
        // Action 17 reads the bottom row and 14 the right column. Every other action reads at the
        // start row and column.
        int r = (cellAction == 16) ? startR : (cellAction == 17) ? endR : startR;
        int c = (cellAction == 13) ? startC : (cellAction == 14) ? endC : startC;
        String borderValue = null;
        Cell cell = sh.getReadOnlyCell(r, c).getCell();
        CellStyle style = null;
        if (cell != null) {
            CellImpl cellImpl = (CellImpl) cell;
            style = cellImpl.getCellStyleReadOnly();
        }
        if (style != null) {
            borderValue = style.getBorder();
            // A side-specific border is consulted only when the cell has no overall border.
            if (borderValue == null) {
                switch (cellAction) {
                    case 17:
                    case 116:
                        borderValue = style.getBorderBottom();
                        break;
                    case 13:
                    case 19:
                    case 25:
                    case 113:
                    case 119:
                        borderValue = style.getBorderLeft();
                        break;
                    case 14:
                    case 114:
                        borderValue = style.getBorderRight();
                        break;
                    case 16:
                    case 115:
                    case 120:
                        borderValue = style.getBorderTop();
                        break;
                    default:
                        break;
                }
            }
        }
        // A missing or "none" border falls back to a thin solid black border, so callers always
        // get a string containing '#'.
        if (borderValue == null || borderValue.contains("none")) {
            borderValue = "0.0138in solid #000000";
        }
        return borderValue;
    }

    /**
     * Maps a style action to its style class and property name, or to null when the action has
     * none.
     */
    public static String[] getClassAndProperty(int action) {
        String[] retVal = new String[2];
        switch (action) {
            case 38:
                retVal[0] = "TextStyle";
                retVal[1] = "fontWeight";
                break;
            case 17:
                retVal[0] = "CellStyle";
                retVal[1] = "borderBottom";
                break;
            case 13:
                retVal[0] = "CellStyle";
                retVal[1] = "borderLeft";
                break;
            case 14:
                retVal[0] = "CellStyle";
                retVal[1] = "borderRight";
                break;
            case 25:
            case 36:
                retVal[0] = "CellStyle";
                retVal[1] = "border";
                break;
            case 16:
                retVal[0] = "CellStyle";
                retVal[1] = "borderTop";
                break;
            case 3:
                retVal[0] = "TextStyle";
                retVal[1] = "fontName";
                break;
            case 4:
                retVal[0] = "TextStyle";
                retVal[1] = "fontSize";
                break;
            case 1:
                retVal[0] = "TextStyle";
                retVal[1] = "fontStyle";
                break;
            case 2:
                retVal[0] = "TextStyle";
                retVal[1] = "textUnderlineStyle";
                break;
            case 77:
                retVal[0] = "TextStyle";
                retVal[1] = "textLineThroughStyle";
                break;
            case 8:
                retVal[0] = "TextStyle";
                retVal[1] = "color";
                break;
            case 7:
                retVal[0] = "CellStyle";
                retVal[1] = "backgroundColor";
                break;
            case 6:
                retVal[0] = "ParagraphStyle";
                retVal[1] = "textAlign";
                break;
            case 5:
                retVal[0] = "CellStyle";
                retVal[1] = "verticalAlign";
                break;
            case 9:
                retVal[0] = "CellStyle";
                retVal[1] = "wrapOption";
                break;
            default:
                return null;
        }
        return retVal;
    }

    /**
     * Client flags are "1" when set and "-1" otherwise. Wrap alone uses "0" for unset.
     */
    public static String getClientBoldValue(String bold) {
        return "bold".equals(bold) ? "1" : "-1";
    }

    public static String getClientItalicValue(String italic) {
        return "italic".equals(italic) ? "1" : "-1";
    }

    public static String getClientStrikeThroughValue(String st) {
        return "solid".equals(st) ? "1" : "-1";
    }

    public static String getClientUnderlineValue(String ul) {
        return "solid".equals(ul) ? "1" : "-1";
    }

    public static String getClientWrapValue(String wrapText) {
        return "wrap".equals(wrapText) ? "1" : "0";
    }

    public static int getClipTimeToLive() {
        return -1;
    }

    /**
     * Returns null for null, "-1" or "default". "#..." values are returned as given. Text
     * containing "(" has the part up to ")" converted to hex. Any other text is returned
     * unchanged.
     */
    public static String getColorValue(String actionParam) {
        String color = actionParam;
        if (color == null || color.equals("-1") || color.equals("default")) {
            color = null;
        } else if (!color.startsWith("#")) {
            int rgbStart = color.indexOf("(");
            if (rgbStart >= 0) {
                String rgb = color.substring(rgbStart + 1, color.indexOf(")"));
                color = EngineUtils1.getColorValueAsHex(rgb);
            }
        }
        return color;
    }
    /**
     * Iterable.forEach needs API level 24, which this annotation declares.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static JSONArray getColumnDetails(Workbook selectedWorkbook, Sheet activeSheet, List<List<Integer>> selectedRange, int actionId, int defaultWidth, int zoomBasedHeaderHeight, int maxTextWidth, int zoomFactor)
    {
        JSONArray columnLst = new JSONArray();
        HashMap<Integer,Integer> selectedColumns = new HashMap<Integer,Integer>();
        selectedRange.forEach(new SheetListConsumer(activeSheet, actionId, zoomFactor, selectedColumns));
        // Copying into a TreeMap emits the columns in ascending index order.
        TreeMap<Integer,Integer> sortedColumns = new TreeMap<>(selectedColumns);
        sortedColumns.entrySet().forEach(new RangeActionConsumer(columnLst, 3));
        return columnLst;
    }
    public static int getDateSeparator(Locale locale){
		Date today = new Date();
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT,locale);
		String dateStr = df.format(today);
		int sep = 0;
		for(int i = 0; i < dateStr.length(); i++){
			// Skips ASCII digits and Devanagari digits U+0966 to U+096F, so locales that print
			// native digits still yield their separator. The first other character is returned as
			// its code, e.g. '/' gives 47. The result is 0 if every character is a digit.
			if ((dateStr.charAt(i) > '9' || dateStr.charAt(i) < '0') && (dateStr.charAt(i) < '\u0966' || dateStr.charAt(i) > '\u096f'))
			{
				sep = dateStr.charAt(i);
				break;
			}
		}
		return sep;
	}
    public static HashSet<Cell> getDependentCells(int sheetIndex, List<Cell> todoCells, List<Range> uncommittedRanges, boolean repairFlag) {
        // Collecting into a set collapses dependents reached through more than one range or cell.
        HashSet<Cell> reEvaluateDependents = new HashSet<>();
        reEvaluateDependents.addAll(ReEvaluate.getReEvaluateDependents(uncommittedRanges, todoCells, repairFlag));
        return reEvaluateDependents;
    }

    /**
     * Only a single row of more than one cell is horizontal. A single column, a single cell and a
     * block of several rows and columns all give vertical.
     */
    public static SparklinesGroup.SparklineOrientation getDestinationOrientation(Range range) {
        int startRow = range.getStartRowIndex();
        int endRow = range.getEndRowIndex();
        int startColumn = range.getStartColIndex();
        int endColumn = range.getEndColIndex();
        if (startRow == endRow && range.getSize() > 1) {
            return SparklinesGroup.SparklineOrientation.HORIZONTAL;
        } else if (startColumn == endColumn && range.getSize() > 1) {
            return SparklinesGroup.SparklineOrientation.VERTICAL;
        } else {
            return SparklinesGroup.SparklineOrientation.VERTICAL;
        }
    }

}
