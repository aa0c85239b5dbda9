package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.ActionManager;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.zoho.sheet.parse.HTMLParser;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {

    public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

    /**
     * Pastes the rows of data starting at the top-left cell of the first range and returns the
     * range covered. nullDataTypes maps a date type, "Hide" or "Text" to the data column offsets
     * it applies to.
     */
    public static Range copyPasteTextContent(Workbook workbook, List<DataRange> srcRangeList, List<List<String>> data, Locale locale, Map<String,List<Integer>> nullDataTypes , int handleMerge,boolean skipMerge, boolean delimiter, boolean isPasteAsText){
        DataRange destRange = srcRangeList.get(0);
        int startRow = destRange.getStartRowIndex();
        int startCol = destRange.getStartColIndex();
        int endRow = startRow;
        int endCol = startCol;
        int max_col_size = -1;
        Sheet destSheet = workbook.getSheetByAssociatedName(destRange.getAssociatedSheetName());
        int totalRows = data.size();
        // Visibility is taken over the whole sheet, rows 0 to 65535 and columns 0 to 255.
        IntegralSet visibleRowSet = RangeUtil.getVisibleRows(destSheet, 0, 65535);
        IntegralSet visibleColSet = RangeUtil.getVisibleCols(destSheet, 0, 255);
        List<Cell> changedNullCells = new ArrayList<>();
        HashMap<Integer, String> colList = new HashMap<>();
        // Later keys overwrite earlier ones for the same column. If a column is listed under
        // several types, Text wins over Hide, Hide over YMD, YMD over MDY and MDY over DMY.
        if(nullDataTypes != null){
            if(nullDataTypes.containsKey(DateUtil.DateFormatType.DMY.toString())){
                List<Integer> tempList = nullDataTypes.get(DateUtil.DateFormatType.DMY.toString());
                for(int i=0;i<tempList.size();i++){
                    colList.put(tempList.get(i),DateUtil.DateFormatType.DMY.toString());
                }
            }
            if(nullDataTypes.containsKey(DateUtil.DateFormatType.MDY.toString())){
                List<Integer> tempList = nullDataTypes.get(DateUtil.DateFormatType.MDY.toString());
                for(int i=0;i<tempList.size();i++){
                    colList.put(tempList.get(i),DateUtil.DateFormatType.MDY.toString());
                }
            }
            if(nullDataTypes.containsKey(DateUtil.DateFormatType.YMD.toString())){
                List<Integer> tempList = nullDataTypes.get(DateUtil.DateFormatType.YMD.toString());
                for(int i=0;i<tempList.size();i++){
                    colList.put(tempList.get(i),DateUtil.DateFormatType.YMD.toString());
                }
            }
            if(nullDataTypes.containsKey("Hide")) {
                List<Integer> tempList = nullDataTypes.get("Hide");
                for (int i = 0; i < tempList.size(); i++) {
                    colList.put(tempList.get(i), "Hide");
                }
            }
            if(nullDataTypes.containsKey("Text")) {
                List<Integer> tempList = nullDataTypes.get("Text");
                for (int i = 0; i < tempList.size(); i++) {
                    colList.put(tempList.get(i), "Text");
                }
            }
        }

        // With a delimiter, the first string of the first row is handed to HTMLParser. If it
        // returns a range, that range is the whole result. If it returns null, the same data is
        // pasted cell by cell below.
        if(delimiter && data.size()>0){
            List<String> currentRowData = data.get(0);
            // The first row must hold at least one value here.
            String pastedContent = currentRowData.get(0); 
            HTMLParser htmlParser = new HTMLParser(pastedContent, destSheet, startRow, startCol, currentRowData, locale, nullDataTypes, handleMerge, skipMerge, isPasteAsText);
            Range htmlRange = htmlParser.getUpdatedRange();
            if(htmlRange != null)
                return htmlRange;
        }
        
        for (int i = 0; i < totalRows; i++) {
            // The target row comes from the visible-row set, so pasted rows are placed with hidden
            // rows stepped over.
            int currentRow = TreeBasedIntegralSet.plus((TreeBasedIntegralSet) visibleRowSet, startRow, i);
            endRow = currentRow;
            List<String> currentRowData = data.get(i);
            int currentColSize = currentRowData.size();
            max_col_size = Math.max(max_col_size, currentColSize);
            for (int j = 0; j < currentColSize; j++) {
                int currentCol = TreeBasedIntegralSet.plus((TreeBasedIntegralSet) visibleColSet, startCol, j);
                // endCol keeps the column of the last value placed in the last non-empty row, and
                // endRow keeps the last pasted row.
                endCol = currentCol;
                String stringValue = currentRowData.get(j);
                DateUtil.DateFormatType type = null;
                // colList is keyed by the column offset j within the pasted data, not by the sheet
                // column.
                if (colList.get(j) != null) {
                    String dateType= colList.get(j);
                    // A hidden column still uses up its offset j. Its target cell is left
                    // untouched, and later values do not shift left into it.
                    if (dateType.equals("Hide")) {
                        continue;
                    } else if(!dateType.equals("Text")) {
                        type = DateUtil.DateFormatType.valueOf(dateType);
                    } else {
                        stringValue = androidx.browser.trusted.g_2.a("'",stringValue);
                        type=null;
                    }
                }
                // Decoding comes before the empty check, so a value that decodes to "" is skipped
                // under skipMerge and the existing cell is kept. Trimming comes after, so "  " is
                // not skipped and is written as "". A null value is passed on unchanged.
                if (stringValue != null) {
                    stringValue = Utility.getDecodedString(stringValue);
                    if(skipMerge && stringValue.equals("")){
                        continue;
                    }
                    stringValue = stringValue.trim();
                }
                setCellValue(destSheet.getCell(currentRow, currentCol), stringValue, locale, type);
            }
        }
        Range range;
        // With no rows, or only empty rows (max_col_size stays at most 0), the result is the
        // single start cell.
        if(totalRows > 0 && max_col_size >0) {
            range = new Range(destSheet, startRow, startCol, endRow, endCol);
        }else {
            range = new Range(destSheet, startRow, startCol, startRow, startCol);
        }
        return range;
    }


    public static Range insertCell(Sheet sheet, int startRow, int startCol, int endRow, int endCol, boolean isColumn, int requestId) {
        // Counts are inclusive: rows 3 to 5 give 3 rows.
        return sheet.insertCells(startRow, startCol, (endRow - startRow + 1), (endCol - startCol + 1), isColumn, requestId);
    }

    public static void setCellValue(Cell cell, String value) {
        setCellValue(cell, value, null);
    }

    /**
     * numberPattern must carry integer "r" and "c" keys giving the target cell.
     */
    public static void setNumberFormat(Sheet sheet, JSONObject numberPattern) {
        int i = numberPattern.getInt("r");
        int j = numberPattern.getInt("c");
        Pattern pattern = getPattern(numberPattern);
        Cell cell = sheet.getCell(i, j);
        cell.setPattern(pattern);
    }

    /**
     * Applies bold to each range on the sheet named by that range.
     */
    public static void setRangeBold(Workbook workbook, List<DataRange> rangeList, int bold) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            // fullRow is true only when the range spans row 0 through 65535. The other range-style
            // methods below compute the flag the same way.
            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeBold(sheet, startRow, startCol, endRow, endCol, bold, fullRow);
        }
    }

    public static void setRangeColor(Workbook workbook, List<DataRange> rangeList, String color) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeColor(sheet, startRow, startCol, endRow, endCol, color, fullRow);
        }
    }

    public static void setRangeFontSize(Workbook workbook, List<DataRange> rangeList, String fontSize) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeFontSize(sheet, startRow, startCol, endRow, endCol, fontSize, fullRow);
        }
    }

    public static void setRangeHalign(Workbook workbook, List<DataRange> rangeList, String halign) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeHalign(sheet, startRow, startCol, endRow, endCol, halign, fullRow);
        }
    }

    public static void setRangeItalic(Workbook workbook, List<DataRange> rangeList, int italic) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeItalic(sheet, startRow, startCol, endRow, endCol, italic, fullRow);
        }
    }

    public static void setRangeStrikeThrough(Workbook workbook, List<DataRange> rangeList, int strike) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeStrikeThrough(sheet, startRow, startCol, endRow, endCol, strike, fullRow);
        }
    }

    public static void setRangeTextColor(Workbook workbook, List<DataRange> rangeList, String textColor) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeTextColor(sheet, startRow, startCol, endRow, endCol, textColor, fullRow);
        }
    }

    public static void setRangeUnderline(Workbook workbook, List<DataRange> rangeList, int underline) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeUnderline(sheet, startRow, startCol, endRow, endCol, underline, fullRow);
        }
    }

    public static void setRangeValign(Workbook workbook, List<DataRange> rangeList, String valign) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeValign(sheet, startRow, startCol, endRow, endCol, valign, fullRow);
        }
    }

    public static void setRangeWrap(Workbook workbook, List<DataRange> rangeList, int wrap) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            boolean fullRow = startRow == 0 && endRow == 65535;
            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            setRangeWrap(sheet, startRow, startCol, endRow, endCol, wrap, fullRow);
        }
    }

    /**
     * Streams need API level 24 on Android. Returns the cells collected from every per-sheet
     * column deletion.
     */
    @TargetApi(24)
    public static List<Cell> deleteColumn(Workbook workbook, Map<String, Map<Integer, Integer>> sheetCol) throws SheetEngineException, Exception {
        List<Cell> changedNullCells = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Integer>> entry : sheetCol.entrySet()) {
            String sheetName = entry.getKey();
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            // highest index first, so the lower indices stay valid
            List<Map.Entry<Integer, Integer>> colList = entry.getValue().entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getKey())).collect(Collectors.toList());
            for (Map.Entry<Integer, Integer> col : colList) {
                changedNullCells.addAll(deleteColumn(sheet, col.getKey(), col.getValue()));
            }
        }
        return changedNullCells;
    }

    /**
     * Streams need API level 24 on Android. Returns the cells collected from every per-sheet row
     * deletion.
     */
    @TargetApi(24)
    public static List<Cell> deleteRow(Workbook workbook, Map<String, Map<Integer, Integer>> sheetRow) throws SheetEngineException, Exception {
        List<Cell> changedNullCells = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Integer>> entry : sheetRow.entrySet()) {
            String sheetName = entry.getKey();
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            // highest index first, so the lower indices stay valid
            List<Map.Entry<Integer, Integer>> rowList = entry.getValue().entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getKey())).collect(Collectors.toList());
            for (Map.Entry<Integer, Integer> row : rowList) {
                changedNullCells.addAll(deleteRow(sheet, row.getKey(), row.getValue()));
            }
        }
        return changedNullCells;
    }

    /**
     * Streams need API level 24 on Android. Returns the cells collected from every per-sheet
     * column insertion.
     */
    @TargetApi(24)
    public static List<Cell> insertColumn(Workbook workbook, Map<String, Map<Integer, Integer>> sheetCol, int requestId) throws SheetEngineException, Exception {
        List<Cell> changedNullCells = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Integer>> entry : sheetCol.entrySet()) {
            String sheetName = entry.getKey();
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            // highest index first, so the lower indices stay valid
            List<Map.Entry<Integer, Integer>> colList = entry.getValue().entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getKey())).collect(Collectors.toList());
            for (Map.Entry<Integer, Integer> col : colList) {
                changedNullCells.addAll(insertColumn(sheet, col.getKey(), col.getValue(), requestId));
            }
        }
        return changedNullCells;
    }

    /**
     * Streams need API level 24 on Android. Returns the cells collected from every per-sheet row
     * insertion.
     */
    @TargetApi(24)
    public static List<Cell> insertRow(Workbook workbook, Map<String, Map<Integer, Integer>> sheetRow, int requestId) throws SheetEngineException, Exception {
        List<Cell> changedNullCells = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, Integer>> entry : sheetRow.entrySet()) {
            String sheetName = entry.getKey();
            Sheet sheet = workbook.getSheetByAssociatedName(sheetName);
            // highest index first, so the lower indices stay valid
            List<Map.Entry<Integer, Integer>> rowList = entry.getValue().entrySet().stream().sorted(Comparator.comparingInt((Map.Entry<Integer, Integer> e) -> -e.getKey())).collect(Collectors.toList());
            for (Map.Entry<Integer, Integer> row : rowList) {
                changedNullCells.addAll(insertRow(sheet, row.getKey(), row.getValue(), requestId));
            }
        }
        return changedNullCells;
    }

    public static void setCellValue(Cell cell, String value, Locale locale) {
        setCellValue(cell, value, locale, null);
    }

    public static List<Range> sort(Sheet sheet, List<DataRange> rangeList,
            String attrColStr, String ordersStr,
            boolean caseSensitive, boolean copy, boolean hasHeaders, ArrayList customOrders) {
        List<Boolean> ascendingList = new ArrayList<>();
        List<Integer> attrColList = new ArrayList<>();
        List<Boolean> isTextList = new ArrayList<>();

        // ordersStr needs at least as many comma-separated entries as attrColStr. Each column
        // index pairs with the order at the same position, and every column is treated as
        // non-text.
        String[] attrColArray = attrColStr.split(",");
        String[] ordersArray = ordersStr.split(",");

        for(int i = 0; i < attrColArray.length; i++) {
            attrColList.add(Integer.parseInt(attrColArray[i]));
            ascendingList.add(Boolean.parseBoolean(ordersArray[i]));
            isTextList.add(Boolean.FALSE);
        }

        List<DataRange> range = null;
        if (rangeList.size() > 1) {
            return ActionManager.getRangesFromListOfDataRanges(sheet.getWorkbook(), rangeList);
        }
        DataRange dr = rangeList.get(0);
        // The end is clamped to the used area but never below the start. For rows 5 to 65535 with
        // used row 40, rows 5 to 40 are taken. With used row 2, only row 5 is taken.
        range = RangeUtil.getVisibleRowsRange(sheet, dr.getStartRowIndex(), dr.getStartColIndex(), Math.min(dr.getEndRowIndex(), Math.max(dr.getStartRowIndex(), sheet.getUsedRowIndex())), Math.min(dr.getEndColIndex(), Math.max(dr.getStartColIndex(), sheet.getUsedColumnIndex())), caseSensitive);
        return sort(sheet, range, ascendingList, attrColList, isTextList, caseSensitive, copy, hasHeaders, customOrders);
    }

    /**
     * Applies the hyperlink action to each range on the sheet named by that range.
     */
    public static void HyperlinkAction(Workbook workbook, String action, List<DataRange> rangeList, JSONArray link,JSONArray linkText,JSONArray titles,String type) {
        for(DataRange range : rangeList) {
            int startRow = range.getStartRowIndex();
            int startCol = range.getStartColIndex();
            int endRow = range.getEndRowIndex();
            int endCol = range.getEndColIndex();

            Sheet sheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
            HyperlinkAction(sheet, action, startRow, startCol, endRow, endCol, link,linkText,titles,type);
        }
    }

    public static void documentSetting(WorkbookContainer workbookContainer, Workbook workbook, String locale, String currency, boolean applySetting, String requestDateFormat, String isRTL, Workbook.View view) {

        Locale localeObj = null;
        if(locale!= null){
            // locale must be a language and a country joined by "_", such as "en_US". Without the
            // second part, arrOfStr[1] throws.
            String[] arrOfStr = locale.split("_");
            localeObj = LocaleUtil.getLocale(arrOfStr[0], arrOfStr[1]);
        }
        // A null isRTL is passed on as null, not as false.
        boolean regenerateContent = documentSetting(workbookContainer, workbook, localeObj , currency, isRTL !=null?Boolean.valueOf(isRTL): null, view);
        // Timing starts after the settings call, so only regeneration and the writing-mode update
        // are measured.
        long start = System.currentTimeMillis();
        List<Cell> changedNullCells = new ArrayList<>();
        if(regenerateContent) {
            changedNullCells = workbook.regenerateContent();
        }
        if (isRTL != null){
            for (int i=0;i<workbook.getSheetCount();i++){
               TableStyle tableStyle = workbook.getSheet(i).getTableStyle();
                // Any value other than "true" (ignoring case) gives left-to-right.
                if (Boolean.parseBoolean(isRTL))
                    tableStyle.setWritingMode("rl-tb");
                else
                    tableStyle.setWritingMode("lr-tb");
                // The style is written back to the sheet after the writing mode changes.
                workbook.getSheet(i).setTableStyle(tableStyle);
            }
        }
        long totalTime = System.currentTimeMillis() - start;
        LOGGER.log(Level.INFO, "Total time taken to regenrate the content is:{0} no of changedCells are:{1}",new Object[]{totalTime,changedNullCells.size()});
    }

    /**
     * Returns true only when every column from startIndex to endIndex is hidden. Repeated header
     * blocks are checked once each, and an empty span (startIndex > endIndex) returns true.
     */
    public static boolean isHiddenColumns(Sheet sheet, int startIndex, int endIndex) {
        int i = startIndex;
        int colsRepeated;
        while (i <= endIndex) {
            ReadOnlyColumnHeader roHeader = sheet.getReadOnlyColumnHeader(i);
            ColumnHeader colHeader = roHeader.getColumnHeader();
            colsRepeated = roHeader.getColsRepeated();
            // Once this block reaches past endIndex, the step is set to 65536 - i, so i becomes
            // 65536 and the loop ends after this last visibility check.
            if((colsRepeated + i) > endIndex) {
                colsRepeated = 65536 - i;
            }
            // A column with no header counts as visible.
            if(colHeader == null || "visible".equals(colHeader.getVisibility())) {
                return false;
            }
            i += colsRepeated;
        }
        return true;
    }

    /**
     * Returns true only when every row from startIndex to endIndex is hidden. Repeated row blocks
     * are checked once each, and an empty span (startIndex > endIndex) returns true.
     */
    public static boolean isHiddenRows(Sheet sheet, int startIndex, int endIndex) {
        int i = startIndex;
        int rowsRepeated;
        while (i <= endIndex) {
            ReadOnlyRow roRow = sheet.getReadOnlyRow(i);
            Row row = roRow.getRow();
            rowsRepeated = roRow.getRowsRepeated();
            // Once this block reaches past endIndex, the step is set to 65536 - i, so i becomes
            // 65536 and the loop ends after this last visibility check.
            if((rowsRepeated + i) > endIndex) {
                rowsRepeated = 65536 - i;
            }
            // A row with no row object counts as visible.
            if(row == null || "visible".equals(row.getVisibility())) {
                return false;
            }
            i += rowsRepeated;
        }
        return true;
    }
}
