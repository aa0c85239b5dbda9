package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import android.graphics.Color;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.zoho.sheet.chart.Chart;
import com.zoho.sheet.util.FilterBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {
        
        public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

    public static Pattern getPatternFormat(String patternFormat, Locale locale, Locale currencyLocale, String customPattern, boolean isUserPattern) {
        if (patternFormat == null) {
            return null;
        }
        if ("STANDARD".equalsIgnoreCase(patternFormat) || "AUTOMATIC".equalsIgnoreCase(patternFormat)) {
            return Pattern.EMPTY_PATTERN;
        }
        if ("CUSTOM".equals(patternFormat)) {
            return Pattern.getCustomPattern(customPattern, locale, false);
        }
        Cell.Type cellType = Cell.Type.UNDEFINED;
        Locale currencyLocaleToUse;
        boolean isAccounting = false;
        // Formats like "lang_COUNTRY" or "lang_COUNTRY_x" name the currency locale directly
        if (patternFormat.contains("_")) {
            cellType = Cell.Type.CURRENCY;
            String[] localeParts = patternFormat.split("_");
            String currencyLanguage = localeParts[0];
            String currencyCountry = localeParts[1];
            // Exactly three parts mark the accounting variant, so "en_US" gives a plain currency
            // and "en_US_x" an accounting one. At least two parts are required, or reading the
            // country fails.
            isAccounting = localeParts.length == 3;
            currencyLocaleToUse = LocaleUtil.getLocale(currencyLanguage, currencyCountry);
        } else if ("DOLLAR".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            // The fixed currency names keep the language of the given locale and only set the
            // currency country.
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "US");
        } else if ("YEN".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "JP");
        } else if ("EURO".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "DE");
        } else if ("POUND".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "GB");
        } else if ("RUPEE".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "IN");
        } else if ("RMB".equals(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            currencyLocaleToUse = LocaleUtil.getLocale(locale.getLanguage(), "CN");
        } else {
            // The currencyLocale argument is used only when the format does not name a currency
            // itself.
            currencyLocaleToUse = currencyLocale;
        }
        // A named currency in non-accounting form returns its default pattern here, so a custom
        // pattern passed with it is ignored. Only the plain "CURRENCY" keyword and the accounting
        // forms reach the custom-pattern branch below.
        if (cellType == Cell.Type.CURRENCY && !isAccounting) {
            return Pattern.getDefaultPattern(cellType, locale, currencyLocaleToUse);
        }
        if ("DATE".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.DATE;
        } else if ("TIME".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.TIME;
        } else if ("DATETIME".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.DATETIME;
        } else if ("CURRENCY".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
        } else if ("ACCOUNTING".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.CURRENCY;
            isAccounting = true;
        } else if ("PERCENT".equalsIgnoreCase(patternFormat) || "PERCENTAGE".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.PERCENTAGE;
        } else if ("FRACTION".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.FRACTION;
        } else if ("SCIENTIFIC".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.SCIENTIFIC;
        } else if ("TEXT".equalsIgnoreCase(patternFormat) || "STRING".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.STRING;
        } else if ("FLOAT".equalsIgnoreCase(patternFormat) || "NUMBER".equalsIgnoreCase(patternFormat) || "REGIONAL".equalsIgnoreCase(patternFormat)) {
            cellType = Cell.Type.FLOAT;
        }
        // A non-empty custom pattern overrides the type's default. With an unrecognised format
        // name it is still built, with type UNDEFINED.
        if (customPattern != null && !"".equals(customPattern)) {
            if (cellType == Cell.Type.CURRENCY && !isAccounting) {
                return Pattern.getCurrencyPattern(customPattern, locale, currencyLocaleToUse, isUserPattern);
            }
            if (cellType == Cell.Type.CURRENCY && isAccounting) {
                return new Pattern(Cell.Type.CURRENCY, customPattern, locale, currencyLocaleToUse, isUserPattern, isAccounting);
            }
            return new Pattern(cellType, customPattern, locale, isUserPattern);
        }
        // An unrecognised name without a custom pattern gives null, not an empty pattern.
        if (cellType == Cell.Type.UNDEFINED) {
            return null;
        }
        // Accounting is a base pattern plus a conditional one for values ">=0". The two differ
        // only in the last flag passed to getDefaultAccountingFormat: true for the base, false for
        // the non-negative branch.
        if (isAccounting) {
            SpecialFormat accountingFormat = LocaleUtil.getDefaultAccountingFormat(locale, currencyLocaleToUse, true);
            Pattern pattern = new Pattern(Cell.Type.CURRENCY, locale, accountingFormat, null, false, false, true);
            pattern.addConditionalPatternFromParser(">=0",
                    new Pattern(Cell.Type.CURRENCY, locale, LocaleUtil.getDefaultAccountingFormat(locale, currencyLocaleToUse, false),
                    null, false, false, true));
            return pattern;
        }
        return Pattern.getDefaultPattern(cellType, locale, currencyLocaleToUse);
    }

    public static Pattern getPatternFromActionJSON(Sheet sheet, JSONObject jsonObject) {
        String patternFormat = jsonObject.getString("v");
        String customPattern = null;
        if(jsonObject.has("fs")) {
            // "AM/PM" is rewritten to "a" after decoding, so the replacement works on the decoded
            // text.
            customPattern = Utility.getDecodedString(jsonObject.getString("fs")).replaceAll("AM/PM", "a");
            // A lone "@" becomes "{0}" except for CUSTOM formats, which keep "@" as given.
            if ("@".equals(customPattern) && !"CUSTOM".equals(patternFormat)) {
                customPattern = "{0}";
            }
        }
        // Each of the four locale fields falls back on its own to the workbook's function locale.
        // A JSON with only "cy" therefore pairs that country with the function locale's language.
        String country = jsonObject.has("cy") ? jsonObject.getString("cy") : sheet.getWorkbook().getFunctionLocale().getCountry();
        String language = jsonObject.has("l") ? jsonObject.getString("l") : sheet.getWorkbook().getFunctionLocale().getLanguage();
        Locale localeFromJson = LocaleUtil.getLocale(language, country);
        String currencyLang = jsonObject.has("cl") ? jsonObject.getString("cl") : sheet.getWorkbook().getFunctionLocale().getLanguage();
        String currencyCountry = jsonObject.has("ccy") ? jsonObject.getString("ccy") : sheet.getWorkbook().getFunctionLocale().getCountry();
        Locale currencyLocale = LocaleUtil.getLocale(currencyLang, currencyCountry);
        return getPatternFormat(patternFormat, localeFromJson, currencyLocale, customPattern, true);
    }

    private static Pattern getPatternFromJsonObject(JSONObject objectFormatArray) {
        if (objectFormatArray.has("p")) {
            int patternType = objectFormatArray.getInt("ft");
            boolean isCustom = Boolean.parseBoolean(objectFormatArray.getString("icp"));
            String patternLanguage = objectFormatArray.has("la") ? objectFormatArray.getString("la") : java.util.Locale.getDefault().getLanguage();
            String patternCountry = objectFormatArray.has("cy") ? objectFormatArray.getString("cy") : java.util.Locale.getDefault().getCountry();
            Locale patternLocale = LocaleUtil.getLocale(patternLanguage, patternCountry);
            patternLocale = alignWithFNLocale(java.util.Locale.getDefault(), patternLocale);
            Cell.Type patternCellType = Cell.Type.valueOf(objectFormatArray.getString("pT"));
            if (patternCellType == null || patternCellType == Cell.Type.UNDEFINED) {
                return Pattern.EMPTY_PATTERN;
            }
            String pattern = objectFormatArray.getString("fs");
            if (patternType == 7 && "@".equals(pattern)) {
                pattern = "{0}";
            }
            if(isCustom) {
                return Pattern.getCustomPattern(pattern, patternLocale, true);
            }
            if (patternCellType == Cell.Type.CURRENCY) {
                String currencyLanguage = objectFormatArray.has("cl") ? objectFormatArray.getString("cl") : java.util.Locale.getDefault().getLanguage();
                String currencyCountry = objectFormatArray.has("ccy") ? objectFormatArray.getString("ccy") : java.util.Locale.getDefault().getCountry();
                Locale currencyLocale = LocaleUtil.getLocale(currencyLanguage, currencyCountry);
                return Pattern.getCurrencyPattern(pattern, patternLocale, currencyLocale, true);
            }
            return new Pattern(patternCellType, pattern, patternLocale, true);
        }
        return null;
    }
    
    public static JSONArray getPickList(Sheet sheet, int row, int col, boolean isKeepPriceAndCurrencyCode) throws Exception {
        String content;
        Set set = new HashSet();  //To maintain set of unique values
        int usedRowIndex = sheet.getUsedRowIndex();
        int upperRow = row - 1;
        // When the row above is already past the used area there is nothing to scan, and the
        // result is an empty array.
        if (upperRow <= usedRowIndex) {
            int count = 0;//at most 500 rows below, and 1000 rows in both directions together, are listed as picklist
            // Only the unbroken run of non-empty cells next to the row is read, and the first
            // empty or undefined cell ends the scan in that direction. Non-string cells such as
            // numbers are not listed but do not end the scan. The row itself is never read.
            for (int lowerRow = row + 1; lowerRow <= usedRowIndex; ) {
                ReadOnlyCell cell = sheet.getReadOnlyCell(lowerRow, col);
                Cell cellObj = cell.getCell();
                if (cellObj != null && cellObj.getType() != Cell.Type.UNDEFINED) {
                    if (cellObj.getType() == Cell.Type.STRING) {
                        content = cellObj.getContent();
                        if (isKeepPriceAndCurrencyCode == true) {
                            set.add(content);
                        } else {
                            set.add(Utility.getEncodedString(content).replace("+", "%20"));
                        }
                    }
                } else {
                    break;
                }
                lowerRow = lowerRow + cell.getRowsRepeated();
                // Both limits count read steps, not rows. A block of repeated rows advances by its
                // repeat count but counts once. The upward scan continues the same counter, so it
                // gets 1000 minus the steps spent below; 500 steps below leaves 500 above.
                if ((++count) == 500) {
                    break;
                }
            }
            while (upperRow >= 0) {
                ReadOnlyCell cell = sheet.getReadOnlyCell(upperRow, col);
                Cell cellObj = cell.getCell();
                if (cellObj != null && cellObj.getType() != Cell.Type.UNDEFINED) {
                    if (cellObj.getType() == Cell.Type.STRING) {
                        content = cellObj.getContent();
                        if (isKeepPriceAndCurrencyCode == true) {
                            set.add(content);
                        } else {
                            set.add(Utility.getEncodedString(content).replace("+", "%20"));
                        }
                    }
                } else {
                    break;
                }
                upperRow = upperRow - cell.getRowsRepeated();
                if ((++count) == 1000) {
                    break;
                }
            }
        }
        String[] valueSet = (String[]) set.toArray( new String[] {} );
        // The set removes repeats case-sensitively, so "Apple" and "apple" are both listed; only
        // the ordering ignores case.
        Arrays.sort(valueSet, String.CASE_INSENSITIVE_ORDER);
        JSONArray picklist = null;
        try {
            picklist = JSONArray.fromArray(valueSet);
        } catch (Exception ex) {
            LOGGER.log(Level.INFO, "exception while adding in array in getPickList");
        }
        return picklist;
    }

    public static JSONArray getPivotFields(Sheet sheet, int startRow, int startCol, int endCol) {
        return getPivotFields(sheet, startRow, startCol, -1, endCol);
    }
    
    public static JSONObject getPivotFilterData(Workbook workbook,String sheetAssociatedName,String filterRange){
        return null;
    }
    
    /**
     * Color.valueOf(int) and its component getters need API level 26. Strings not starting with
     * "#" are returned unchanged. The color must not be null, and Color.parseColor throws on a "#"
     * value it cannot parse.
     */
    @TargetApi(26)
    public static String getRGBColorValue(String color){
        if(color.startsWith("#")){
            int colorNum = Color.parseColor(color);
            Color c = Color.valueOf(colorNum);
            color = "rgb("+c.red()  + ","+c.green()+","+c.blue() + ")";
        }
        return color;
    }
        
        public static JSONArray getRangeArray(JSONObject obj) {
                JSONObject resultObj = getJsonToExtractRangeIndicesFrom(obj);
                return resultObj.optJSONArray("rangeList");
        }

    public static JSONArray getRangeJsonArrayFromActionJson(JSONObject jsonObject){
        JSONArray arr = new JSONArray();
        // Only the first range of the first range group and the first sheet name are read. The
        // result is ordered [sr, sc, er, ec, sheet].
        JSONObject range = jsonObject.getJSONArray("rangeList").getJSONArray(0).getJSONObject(0);
        arr.put(range.get("sr"));
        arr.put(range.get("sc"));
        arr.put(range.get("er"));
        arr.put(range.get("ec"));
        arr.put(jsonObject.getJSONArray("sheetList").getJSONArray(0).getString(0));
        return arr;
    }
    
    /**
     * Lists the sheets the given sheet depends on: its dependency map keys, the sheets of its
     * chart data ranges, and the sources of pivot tables that target this sheet from elsewhere.
     * The sheet itself is left out, but repeats are possible, and the caller removes them.
     */
    private static List<String> getRefList(Workbook workbook, String associatedName) {

       Set<String> referredSheets;
       List<String> referredSheetsList = new ArrayList<>();
       
       Sheet sheet =  workbook.getSheetByAssociatedName(associatedName);
       
       Map<String,Integer> dependencyMap = sheet.getSheetDependencyMap();
       if(dependencyMap != null) {
           referredSheets = dependencyMap.keySet();
           referredSheetsList.addAll(referredSheets);
       }
       referredSheetsList.remove(associatedName);
       
       Map<String,Chart> associatedChartMap = workbook.getSheetChartMap(associatedName);
       String refSheet;
       if(associatedChartMap != null) {
           Collection<Chart> charts = associatedChartMap.values();
           for(Chart chart : charts) {
               List<Range> dataRanges = chart.getDataRange();
               for(Range dataRange : dataRanges) {
                   refSheet = dataRange.getSheet().getAssociatedName();
                   if(!associatedName.equals(refSheet)) {
                       referredSheetsList.add(refSheet);
                   }
               }
           }
       }
       
       List<PivotTable> pivotTableList = workbook.getPivotTables();
       if(pivotTableList != null) {
           for(PivotTable pivotTable : pivotTableList) {
               Range souceRange = pivotTable.getSourceCellRange();
               Range targetRange = pivotTable.getTargetCellRange();
               String souceSheet = souceRange.getSheet().getAssociatedName();
               String targetSheet = targetRange.getSheet().getAssociatedName();
               if(!souceSheet.equals(targetSheet) && !associatedName.equals(souceSheet) && associatedName.equals(targetSheet)) {
                   referredSheetsList.add(souceSheet);
               }
           }
       }
       LOGGER.log(Level.INFO, "reflist :{0}", referredSheetsList);
       return referredSheetsList;
   }

    public static List<String> getReferredSheetList(Workbook workbook, List<String> sheets, String sessionId) throws Exception {
        int sheetCount = workbook.getSheetCount();
        List<String> referredSheets = new ArrayList<>();
        sheetLoop:
        for (String sheetAssociatedName : sheets) {
            Sheet sheet = workbook.getSheetByAssociatedName(sheetAssociatedName);
            if (sheet != null) {
                referredSheets.add(sheetAssociatedName);
                // The list grows while this loop walks it by index, so each sheet added here has
                // its own references collected in turn, giving the transitive closure. getRefList
                // does not skip names already gathered, so a cycle such as A referring to B and B
                // to A would keep appending without the size cap below.
                for (int i = 0; i < referredSheets.size(); i++) {
                    referredSheets.addAll(getRefList(workbook, referredSheets.get(i)));
                    // Once the list, repeats included, holds as many entries as the workbook has
                    // sheets, the whole search ends, including requested sheets not yet visited.
                    if (referredSheets.size() >= sheetCount) {
                        LOGGER.log(Level.INFO, "Exiting out of getReferredSheetList loop:{0}", referredSheets);
                        break sheetLoop;
                    }
                }
            }else {
                // A missing requested sheet drops the session's clip object and aborts, discarding
                // any sheets already gathered.
                removeServerClipObject("none", sessionId);
                throw new Exception("Error.Sheet.Deleted");
            }
        }
        // The result excludes the requested sheets, holds each name once and is sorted
        // alphabetically.
        referredSheets.removeAll(sheets);
        Set referredSet = new HashSet(referredSheets);
        referredSheets.clear();
        referredSheets.addAll(referredSet);
        Collections.sort(referredSheets);
        return referredSheets;
    }
        
        /**
         * For each array anchor cell, arrayCellMap gives the old size as {rows, cols} and
         * shrinkedArrayCellMap the new size. An anchor absent from the new map counts as shrunk to
         * 1x1. Returns the existing cells inside the old area but outside the new one.
         */
        public static List<Cell> getRemovedAutoArrayCells(Map<Cell, int[]> arrayCellMap, Map<Cell, int[]> shrinkedArrayCellMap) {
                List<Cell> removedCellList = new ArrayList<Cell>();
                for (Cell cell : arrayCellMap.keySet()) {
                        int noOfRows, noOfCols;
                        int[] dimensionArr = arrayCellMap.get(cell);
                        noOfRows = dimensionArr[0];
                        noOfCols = dimensionArr[1];
                        int rowIndex = cell.getRowIndex();
                        int startRow = rowIndex;
                        int colIndex = cell.getColumnIndex();
                        int startCol = colIndex;
                        rowIndex += noOfRows - 1;
                        colIndex += noOfCols - 1;
                        int endRow = rowIndex;
                        int endCol = colIndex;

                        int arrayBufferRowCount;
                        int arrayBufferColCount = 0;
                        /* Check whether array size is shrinked or not */
                        if (shrinkedArrayCellMap.containsKey(cell)) {
                                int[] shrinkedArr = shrinkedArrayCellMap.get(cell);
                                arrayBufferRowCount = shrinkedArr[0];
                                arrayBufferColCount = shrinkedArr[1];
                                rowIndex = startRow + arrayBufferRowCount - 1;
                                colIndex = startCol + arrayBufferColCount - 1;
                        } else {
                                rowIndex = startRow;
                                colIndex = startCol;
                        }

                        // Take an anchor at row 2, col 3, old size 3x2 and new size 2x1. The old
                        // area is rows 2-4, cols 3-4, and the new one is rows 2-3, col 3. So
                        // (2,4), (3,4), (4,3) and (4,4) are returned.
                        if (rowIndex < endRow || colIndex < endCol) {
                                int rowOffset = rowIndex;
                                int colOffset = colIndex;
                                for(rowIndex = startRow; rowIndex <= endRow ; rowIndex++ ) {
                                        for(colIndex = startCol; colIndex <= endCol ; colIndex++) {
                                                if(rowIndex > rowOffset || colIndex > colOffset ) {
                                                Cell deletedCell = cell.getRow().getSheet().getCellReadOnly(rowIndex, colIndex);
                                                if (deletedCell != null) {
                                                        removedCellList.add(deletedCell);
                                                }
                                                }
                                        }
                                }
                        }
                }
                return removedCellList;
        }
    
        /**
         * realtimeObj holds only the start and end rows of the filter range. It stays null, and
         * the enabled flag false, unless a filter range with a filter set is given.
         */
        public static FilterBean getRemovedFilterBean(FilterRange filter,  boolean isNotifyDelete) {
                JSONObject realtimeObj = null;
                boolean filterEnabledFlag = false;
                if (filter != null) {
                        if(filter.getFilter() != null) {

                        Range range = filter.getRange();
                        Sheet sheet = range.getSheet();
                        int startRowIndex = range.getStartRowIndex() ;
                        int startColIndex = range.getStartColIndex() ;
                        int endRowIndex = range.getEndRowIndex();
                        int endColIndex = range.getEndColIndex() ;
                        
                        realtimeObj = new JSONObject();
                        realtimeObj.put("sr", startRowIndex);
                        realtimeObj.put("er", endRowIndex);
                        
                        // Chart regeneration is flagged only when the caller asks for delete
                        // notification.
                        if(isNotifyDelete)   range.updateChartReGenStatus(true);
                        filterEnabledFlag = true;
                        }
                }
                return new FilterBean(false, true, filterEnabledFlag, false, realtimeObj);
        }
    
        public static JSONObject getRowData(Sheet sheet, int r) {
                ReadOnlyRow rowReadOnly = sheet.getReadOnlyRow(r);
                Cell cellObj;
                String cellContent;
                JSONObject rowData = new JSONObject();
                // Only rows whose visibility is set and is not "visible" are read; any other row
                // yields an empty object.
                if (rowReadOnly.getRow() != null && rowReadOnly.getRow().getVisibility() != null && !"visible".equals(rowReadOnly.getRow().getVisibility())) {
                List<Cell> cellList = rowReadOnly.getRow().getCells();
                        int colIndex = 0, cIndex;
                        int maxLength;
                        while (colIndex < cellList.size()) {
                                cellContent = null;
                                cIndex = 1;
                                maxLength = 1;
                                cellObj = cellList.get(colIndex);
                                if (cellObj != null) {
                                        cIndex = cellObj.getColsRepeated();
                                        maxLength = sheet.getMergeCellSpans(cellObj)[1];
                                        cellContent = Utility.getEncodedString(cellObj.getFormula());
                                        
                                }
                                if (!(cellContent == null || "".equals(cellContent))) {
                                        // Keys are column numbers as strings, and a repeated cell
                                        // writes its encoded formula under each of its columns.
                                        // Content at column 4 repeated 3 times fills "4", "5" and
                                        // "6".
                                        for (int k = 0; k < cIndex; k++) {
                                                int c = colIndex + k;
                                                rowData.put(String.valueOf(c), cellContent);
                                        }
                                        // Advances by the larger of merge span and repeat count,
                                        // so cells covered by a merge are not read separately.
                                        colIndex = colIndex + Math.max(maxLength, cIndex);
                                }else {
                                        colIndex = colIndex + Math.max(maxLength, cIndex);
                                }
                                
                        }
                }      
                return rowData;
        }
        
        /**
         * Returns runs of consecutive rows sharing one height as {sr, er, v}. Rows hidden by
         * "collapse" or "filter" count as height 0. A missing row counts as one row of the
         * workbook's default height.
         */
        public static JSONArray getRowsHeight(Sheet sheet, int startRow, int endRow) {
            JSONArray heightArray = new JSONArray();
            List<Integer> rowIterList = new ArrayList<>();
            List<Integer> heightList = new ArrayList<>();
            List<Boolean> visibilityList = new ArrayList<>();
            for (int i = startRow; i <= endRow;) {
                boolean isVisible = true;
                int height = 0;
                int iter = 1;
                Row row = sheet.getRowReadOnly(i);
                Workbook workbook = sheet.getWorkbook();

                height = workbook.getDefaultRowHeight();
                if (row != null) {
                    iter = row.getRowsRepeated();
                    isVisible = "collapse".equals(row.getVisibility()) || "filter".equals(row.getVisibility()) ? false : true;
                    height = isVisible ? row.getRowHeight() : 0;
                }
                rowIterList.add(iter);
                heightList.add(height);
                visibilityList.add(isVisible);
                i = i + iter;
            }
            int defaultRowHeight = sheet.getWorkbook().getDefaultRowHeight();

            int prevHeight = defaultRowHeight, prevIter = 0;
            if (!rowIterList.isEmpty()) {
                prevHeight = heightList.get(0);
                prevIter = rowIterList.get(0);
            }
            for (int i = 1, len = rowIterList.size(); i < len; i++) {
                int iter, height;

                iter = rowIterList.get(i);
                height = visibilityList.get(i) ? heightList.get(i) : 0;

                // Adjacent blocks of equal height are merged. Rows 0-4 at 20 followed by filtered
                // rows 5-6 give [{sr:0, er:4, v:20}, {sr:5, er:6, v:0}].
                if (prevHeight != height) {
                    JSONObject heightObj = new JSONObject();
                    heightObj.put("sr", startRow);
                    startRow = startRow + prevIter;
                    heightObj.put("er", startRow - 1);
                    heightObj.put("v", Long.valueOf(prevHeight));
                    heightArray.put(heightObj);
                    prevHeight = height;
                    prevIter = iter;
                } else {
                    prevIter = prevIter + iter;
                }
            }
            // The last run is always written. When startRow is greater than endRow no block is
            // read, and the single entry is {sr:startRow, er:startRow-1, v:default height}.
            JSONObject heightObj = new JSONObject();
            heightObj.put("sr", startRow);
            heightObj.put("er", startRow + prevIter - 1);
            heightObj.put("v", Long.valueOf(prevHeight));
            heightArray.put(heightObj);
            return heightArray;
        }

}
