package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.Find;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindInputBean;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.FindResponseCellBean;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.Replace;
import com.adventnet.zoho.websheet.model.actions.findAndReplace.ReplaceResponseBean;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.paste.CopyPaste;
import com.adventnet.zoho.websheet.model.paste.CutPaste;
import com.adventnet.zoho.websheet.model.paste.PasteAction;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.style.ZSDurationFormat;
import com.zoho.sheet.chart.ChartUtils;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import net.sf.json.JSONObject;

public class ActionUtil {

        public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());


        /**
         * Stores user-typed text in a cell. The text may become a boolean, a formula, a plain
         * string or a parsed typed value, depending on checkbox, pattern and locale.
         */
        public static void setCellValue(Cell cell, String value, Locale currentLocale,
            DateUtil.DateFormatType dateFormatType) {
        if (cell == null) {
            return;
        }

        boolean isCheckboxTyped = CellUtil.isCheckboxPresent(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex());

        if (isCheckboxTyped) {
                // A checkbox cell keeps its checkbox only for these true/false spellings, which
                // are matched case-insensitively. Any other text falls through and the checkbox
                // range is removed at the end.
                switch (value.toUpperCase()) {
                        case "TRUE":
                        case "Y":
                        case "1":
                        case "T":
                                cell.setValue(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
                                updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());
                                // Returns early, so the shared filter update and checkbox removal
                                // below are skipped. The filter range is refreshed here instead.
                                return;
                        case "FALSE":
                        case "N":
                        case "0":
                        case "F":
                                cell.setValue(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
                                updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());
                                return;
                }
        }

        // A null locale falls back to the cell's function locale.
        if (currentLocale == null) {
            currentLocale = cell.getFunctionLocale();
        }
        CellImpl cellImpl = ((CellImpl) cell);
        Pattern pattern = cellImpl.getPattern(2);

        // A text-typed, non-conditional pattern stores the input verbatim, even input starting
        // with "=". Only the empty string clears the cell.
        if (pattern != null && !pattern.isConditionalPattern() && pattern.getType() == Cell.Type.STRING) {
            cell.setValue("".equals(value) ? Value.EMPTY_VALUE : Value.getInstance(pattern.getType(), value));
        } else {

            int len = value.length();
            // A lone "=" has length 1 and is parsed as a value rather than a formula.
            if (value.startsWith("=") && len > 1) {
                String converted = Utility.convertExcelStyleFormulaToOO(value, currentLocale);
                cell.setFormula(converted, true);

            } else {
                Value val = Value.EMPTY_VALUE;
                if (!"".equals(value)) {
                    // With a number-typed pattern, unsigned input containing "/" is parsed with a
                    // leading "+". If that still yields a string, the original text without "+" is
                    // stored.
                    if (pattern != null && !pattern.isConditionalPattern() && pattern.getType().isNumberType() && value.contains("/") && !value.startsWith("+") && !value.startsWith("-")) {
                        val = Value.getInstance("+" + value, currentLocale, dateFormatType);

                        if (val.getType() == Cell.Type.STRING) {
                            val = Value.getInstance(Cell.Type.STRING, value);
                        }
                    } else {
                        String currentLocaleCountry = currentLocale.getCountry();
                        // Normalize the en-IN currency symbol before parsing
                        if (currentLocaleCountry != null && currentLocaleCountry.equals("IN")) {
                            DecimalFormatSymbols symbol = new DecimalFormatSymbols(LocaleUtil.getLocale("en", "IN"));
                            String currencySymbol = symbol.getCurrencySymbol();
                            if (value.contains(currencySymbol)) {
                                value = value.replace(currencySymbol, LocaleUtil.getCurrencySymbol(symbol.getCurrency().getCurrencyCode()));
                            }
                        }
                        val = Value.getInstance(value, currentLocale, dateFormatType);
                    }
                }
                // Signed input that parses to a Date is stored as a formula instead. For example,
                // "-3/4" becomes the formula "=-3/4".
                if (val.getValue() instanceof Date && (value.startsWith("+") || value.startsWith("-"))) {
                    String converted = Utility.convertExcelStyleFormulaToOO("=" + value, currentLocale);
                    cell.setFormula(converted, true);

                } else {
                    if (val.getType() == Cell.Type.CURRENCY) {
                        Locale currencyLocale = currentLocale;
                        // Without the locale's own currency symbol in the input, the value is taken as USD
                        if (!value.contains(LocaleUtil.getCurrencySymbol(DecimalFormatSymbols.getInstance(currentLocale).getCurrency().getCurrencyCode()))) {
                            cellImpl.setCurrencyCode("USD");
                            currencyLocale = EngineConstants.DEFAULT_LOCALE;
                        }
                        // The pattern is replaced only when the cell already has a currency
                        // pattern whose currency locale differs.
                        if (pattern != null && pattern.getType() == Cell.Type.CURRENCY && currencyLocale != ((SpecialFormat) pattern.getFormatReadOnly()).getCurrencyLocale()) {
                            cellImpl.setPattern(Pattern.getDefaultPattern(Cell.Type.CURRENCY, currentLocale, currencyLocale));
                        }
                    } else if (pattern != null) {
                        // Under a percentage pattern, a plain number is scaled down. Typing 25
                        // stores 0.25.
                        if (pattern.getType() == Cell.Type.PERCENTAGE && val.getType() == Cell.Type.FLOAT) {
                            val = Value.getInstance(Cell.Type.PERCENTAGE, ((Number) val.getValue()).doubleValue() / 100);
                        }
                    }

                    /*
                        If the value is date, apply the corresponding pattern, but if the pattern is already set by the user, skip it
                     */
                    if (val.getValue() instanceof ZSDate) {
                        Pattern currentPattern = cellImpl.getPattern(2);
                        ZSDate date = (ZSDate) val.getValue();
                        Cell.Type type = val.getType();

                        boolean applyPattern = true;
                        // An existing pattern of the same type is kept. The one exception is a
                        // non-duration date whose current format is a duration format; in that
                        // case the date pattern is applied.
                        if (currentPattern != null && currentPattern.getType() == type) {
                            if ((date.getTimeType() == ZSDate.TimeType.DURATION) || (!(currentPattern.getFormatReadOnly() instanceof ZSDurationFormat))) {
                                applyPattern = false;
                            }
                        }

                        if (applyPattern) {
                            Pattern newPattern = Pattern.getPatternforDate(date, currentLocale, type);

                            if (newPattern != null) {
                                cell.setPattern(newPattern);
                            }
                        }
                    }
                    cell.setValue(val);
                }
            }
        }
        // Every non-checkbox path reaches this update, including formulas and plain strings.
        updateFilterRange(cell.getRow().getSheet(), cell.getRowIndex(), cell.getColumnIndex(), cell.getRowIndex(), cell.getColumnIndex());

        if (isCheckboxTyped) {
                cell.getRow().getSheet().removeCheckboxRanges(new Range(cell.getRow().getSheet(), cell, cell));
        }
    }

    /**
     * The destination sheet is looked up by associated name only when a different name is given; a
     * null name or the source sheet's own name pastes within the source sheet.
     */
    public static Range cutPaste(Sheet srcSheet, int srcStartRowIndex, int srcStartColIndex, int srcEndRowIndex, int srcEndColIndex, int destStartRowIndex, int destStartColIndex, String destAssociatedSheetName) {
        Sheet destSheet = srcSheet;
        if (destAssociatedSheetName != null && !destAssociatedSheetName.equals(srcSheet.getAssociatedName())) {
            destSheet = srcSheet.getWorkbook().getSheetByAssociatedName(destAssociatedSheetName);
        }
        FilterRange filterRange = destSheet.getFilterRange();
        if (filterRange != null) {
            // The filter range is kept only when the source rectangle covers it completely.
            // Otherwise the local reference is dropped and the sheet's filter is left where it is.
            if (srcStartRowIndex > filterRange.getRange().getStartRowIndex() || srcEndRowIndex < filterRange.getRange().getEndRowIndex() || srcStartColIndex > filterRange.getRange().getStartColIndex() || srcEndColIndex < filterRange.getRange().getEndColIndex()) {
                filterRange = null;
            } else {
                // A covered filter range is removed before the paste. It is put back further down
                // only for a same-sheet move, so moving it to another sheet leaves no filter range
                // behind.
                destSheet.removeFilterRange();
            }
        }
        Range sourceRange = new Range(destSheet, srcStartRowIndex, srcStartColIndex, srcEndRowIndex, srcEndColIndex);
        Cell destCell = srcSheet.getCell(destStartRowIndex, destStartColIndex);
        PasteAction cutPaste = new CutPaste(sourceRange, destCell);
        cutPaste.paste();
        List<Range> ranges = cutPaste.getDestRanges();
        // The first destination range is the one returned and refreshed, so the paste must produce
        // at least one range.
        Range destRange = ranges.get(0);

        if (srcSheet == destSheet && filterRange != null) {
            // Shifts the filter range by the move offset. For example, a source starting at row 2
            // pasted at row 10 gives rowDiff -8, so filter rows 2..5 become 10..13. The filter
            // criteria are cleared.
            int rowDiff = srcStartRowIndex - destStartRowIndex;
            int colDiff = srcStartColIndex - destStartColIndex;
            Range range = filterRange.getRange();
            filterRange.setRange(new Range(srcSheet, range.getStartRowIndex() - rowDiff, range.getStartColIndex() - colDiff, range.getEndRowIndex() - rowDiff, range.getEndColIndex() - colDiff));
            filterRange.setFilter(null);
            srcSheet.setFilterRange(filterRange);
        }
        if (destRange != null) {
            updateFilterRange(srcSheet, destRange.getStartRowIndex(), destRange.getStartColIndex(), destRange.getEndRowIndex(), destRange.getEndColIndex());
        }
        return destRange;
    }

    /**
     * Collects filtered columns from the filter and at most two nested child filters. Deeper
     * levels are not read. A null filter range gives an empty list.
     */
    public static List<Integer> getFilteredCols(FilterRange filterRange) {
        List<Integer> filteredColumnIndex = new ArrayList<Integer>();
        if (filterRange != null) {
            Filter filter = filterRange.getFilter();
            int startColIndex = filterRange.getRange().getStartColIndex();
            if (filter != null) {
                filteredColumnIndex = getFilteredCols(filter, startColIndex, filteredColumnIndex);
                filter = filter.getChildFilter();
                if (filter != null) {
                    filteredColumnIndex = getFilteredCols(filter, startColIndex, filteredColumnIndex);
                    filter = filter.getChildFilter();
                    if (filter != null) {
                        filteredColumnIndex = getFilteredCols(filter, startColIndex, filteredColumnIndex);
                    }
                }
            }
        }
        return filteredColumnIndex;
    }

    public static Pattern getPattern(Workbook workbook, String category, String format, String country, String language, String currencyCountry, String currencyLanguage) {
        Locale formatLocale = null;

        // The format is decoded and "AM/PM" becomes "a". A bare "@" becomes "{0}" unless the
        // category is CUSTOM.
        if (format != null) {
            format = Utility.getDecodedString(format);
            format = format.replaceAll("AM/PM", "a");
            if ("@".equals(format) && !"CUSTOM".equals(category)) {
                format = "{0}";
            }
        }
        // Each missing country or language falls back separately to the workbook function locale.
        // The currency locale is resolved independently of the format locale.
        if (country == null) {
            country = workbook.getFunctionLocale().getCountry();
        }
        if (language == null) {
            language = workbook.getFunctionLocale().getLanguage();
        }
        formatLocale = LocaleUtil.getLocale(language, country);


        if (currencyCountry == null) {
            currencyCountry = workbook.getFunctionLocale().getCountry();
        }
        if (currencyLanguage == null) {
            currencyLanguage = workbook.getFunctionLocale().getLanguage();
        }
        Locale currencyLocale = LocaleUtil.getLocale(currencyLanguage, currencyCountry);

        Pattern result = getPatternFormat(category, formatLocale, currencyLocale, format, true);

        return result;
    }

    /**
     * Content is cleared first, then the filter, then any checkbox ranges in the area.
     */
    public static void clearContents(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        RangeUtil.clearContent(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
        clearFilter(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
        sheet.removeCheckboxRanges(new Range(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex));

    }

    public static void clearStyles(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, boolean retainHyperlinkFormat) {

        RangeUtil.clearStyle(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
    }

    @TargetApi(value = 24)
    public static List<Range> copyPaste(boolean isSpecialPaste, Workbook sourceWB, List<DataRange> sourceRanges, Workbook destWB, List<DataRange> destRanges, ActionConstants.PasteSpecialEnum type, boolean isFilledCopy, boolean copyChartData) {
        ArrayList<Range> sourceDataRangesList = new ArrayList<Range>();
        ArrayList<Range> destDataRangesList = new ArrayList<Range>();

        sourceRanges.forEach(new WorkbookDataRangeConsumer(sourceWB, sourceDataRangesList, 0));
        destRanges.forEach(new WorkbookDataRangeConsumer(destWB, destDataRangesList, 1));

        PasteAction action = new CopyPaste(isSpecialPaste, sourceDataRangesList, destDataRangesList, type, copyChartData, isFilledCopy);
        action.paste();
        List<Range> resultRanges = action.getDestRanges();
        if (resultRanges != null) {
            for (Range r : resultRanges) {
                updateFilterRange(r.getSheet(), r.getStartRowIndex(), r.getStartColIndex(), r.getEndRowIndex(), r.getEndColIndex());
            }
        }
        return resultRanges;
    }

    /**
     * Sets the decoded value into the start cell and, if needed, spreads it over the given range.
     *
     * @param s Sheet in Workbook
     * @param startRowIndex row start index
     * @param startColIndex column start index
     * @param endRowIndex row end index
     * @param endColIndex column end index
     * @param val encoded cell value
     * @param height row height in pixels, or -1 to leave row heights unchanged
     * @param isArrayFormula whether the value spans the given range
     * @return Range of the cells that were set, or null if there is no start cell
     */
    public static Range detectAndSetCellValue(Sheet s, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String val, int height,boolean isArrayFormula) {
        String resultVal = Utility.getDecodedString(val);
        Cell cCell = s.getCell(startRowIndex, startColIndex);
        Range destRange = null;
        ChartUtils.ExpandChartRange(cCell);
        int expandedRows = 0;
        int expandedCols = 0;
        // Without the array flag both sizes stay 0, so only the start cell is written.
        if (isArrayFormula) {
            expandedRows = endRowIndex - startRowIndex + 1;
            expandedCols = endColIndex - startColIndex + 1;
        }
        if (cCell != null) {
            setCellValue(cCell, resultVal);
            // For an array formula the span is the full size. For example, rows 3..5 and columns
            // 1..2 give a 3 x 2 span.
            if (cCell.isFormula() && expandedRows != 0 && expandedCols != 0) {
                cCell.setArraySpan(expandedRows, expandedCols);
            } else {
                // Sizes become offsets here, so the end index is start plus size minus 1. The
                // start cell is then copied with formulas and number formats across the rest of
                // the range.
                if(expandedRows > 0)
                    expandedRows--;
                if (expandedCols > 0) {
                    expandedCols--;
                }
                int finalEndRowIndex = startRowIndex + expandedRows;
                int finalEndColIndex = startColIndex + expandedCols;
                if ((startRowIndex != finalEndRowIndex) || (startColIndex != finalEndColIndex)) {
                    destRange = copyPaste(s, startRowIndex, startColIndex, startRowIndex, startColIndex, startRowIndex, startColIndex, finalEndRowIndex, finalEndColIndex, s.getAssociatedName(), ActionConstants.PasteSpecialEnum.FORMULAS_AND_NUMBERFORMATS, false, false);
                }
            }
            // Falls back to the single start cell when nothing was pasted, so the row-height step
            // always has a range.
            if(destRange == null){
                destRange = new Range(s, startRowIndex, startColIndex, startRowIndex, startColIndex);
        }
            // A height of -1 leaves row heights as they are. Otherwise the pixel value is
            // converted and applied to every row of the result range.
            if (height != -1) {
                String validHeight = CustomConverterUtil.convertPixelsToInches(String.valueOf(height), 100);
                ActionUtil.setRowsHeight(s, destRange.getStartRowIndex(), destRange.getEndRowIndex(), validHeight, true, null);
            }
            
        }
        return destRange;
    }

    /**
     * Forces find-all and hidden-row search on the caller's bean. This changes the bean itself.
     */
    public static List<Cell> findAll(FindInputBean inputBean, List<DataRange> ranges) {
        inputBean.setFindAll(true);
        inputBean.setFindInHiddenRows(true);
        Find find = new Find(inputBean);
        List<FindResponseCellBean> responseBeans = find.find(ranges);
        List<Cell> cells = new ArrayList<>();
        for (FindResponseCellBean bean : responseBeans) {
            ReadOnlyCell cell = bean.getCell();
            if (cell != null) {
                // Each read-only result is turned into a cell from its sheet. Null results are
                // skipped.
                cells.add(cell.getSheet().getCell(cell.getRowIndex(), cell.getColIndex()));
            }
        }
        return cells;
    }

    public static JSONObject getDuplicatesInfo(Workbook workbook, Sheet sheet, List<List<Integer>> duplicatesRows, int startColIndex, int endColIndex, int startRowIndex, int endRowIndex, boolean header, String actionType) {
        JSONObject duplicateInfo = new JSONObject();
        int count = 0;
        int uniqueCount = 0, duplicateCount = 0, duplicateSetsCount = 0;
        // Groups with more than one row count as duplicate sets and single-row groups as unique.
        // For example, [[1],[2,3],[4,5,6]] gives unique 1, sets 2 and duplicateCount 5.
        for (List<Integer> row : duplicatesRows) {
            if (row.size() > 1) {
                duplicateSetsCount++;
                duplicateCount += row.size();
            } else {
                uniqueCount++;
            }
        }
        switch (actionType) {
            case "duplicate":
                // For "duplicate" without header the first row of each set counts as unique. With
                // the example above that gives count 3 and duplicateCount 5 - 2 = 3.
                count = header ? uniqueCount : uniqueCount + duplicateSetsCount;
                if (!header) {
                    duplicateCount -= duplicateSetsCount;
                }
                duplicateInfo.put("rowCount", duplicateCount);
                break;
            case "unique":
                // For "unique" with header the first row of each set counts as unique. With the
                // example above that gives count 3 and duplicateCount 3.
                count = header ? uniqueCount + duplicateSetsCount : uniqueCount;
                if (header) {
                    duplicateCount -= duplicateSetsCount;
                }
                duplicateInfo.put("rowCount", count);
                break;
            // Any other action type reports zero counts and no rowCount key.
            default:
                duplicateCount = 0;
                break;
        }
        duplicateInfo.put("uniqueValueCount", count);
        duplicateInfo.put("duplicateCount", duplicateCount);
        duplicateInfo.put("actionType", actionType);
        return duplicateInfo;
    }

    public static void mergeCellRange(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, int mergeDirection) {
        mergeCellRange(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, mergeDirection, false);
    }

    public static ReplaceResponseBean replace(FindInputBean inputBean, String replaceText, List<DataRange> ranges) {
        // Only the active cell is searched, and no replacement formula text is used.
        List<FindResponseCellBean> responseCellBeans = new Find(inputBean).findInActiveCell();
        Replace replace = new Replace(inputBean.getSearchText(), replaceText, null);
        replace.setMatchCase(inputBean.isMatchCase());
        return replace.replace(responseCellBeans);
    }

    public static ReplaceResponseBean replaceAll(FindInputBean inputBean, List<DataRange> ranges, String replaceText, String replaceFormulaText) {
        // Mutates the caller's bean to search all matches, including hidden rows.
        inputBean.setFindInHiddenRows(true);
        inputBean.setFindAll(true);
        List<FindResponseCellBean> responseCellBeans = new Find(inputBean).find(ranges);
        Replace replace = new Replace(inputBean.getSearchText(), replaceText, replaceFormulaText);
        replace.setMatchCase(inputBean.isMatchCase());
        return replace.replace(responseCellBeans);
    }

    public static void setColumnsWidth(Workbook workbook, List<DataRange> ranges, String width, String unit) {
        for (DataRange dataRange : ranges) {
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());
            int startColIndex = dataRange.getStartColIndex();
            int endColIndex = dataRange.getEndColIndex();
            if (width != null) {
                // A width of "-1" means optimal width. A null width is passed on unchanged.
                if (!"-1".equals(width)) {
                    setColumnsWidth(sheet, startColIndex, endColIndex, width, false, unit);
                } else {
                    setOptimalColumnWidth(sheet, startColIndex, endColIndex);
                }
            } else {
                setColumnsWidth(sheet, startColIndex, endColIndex, null, false, unit);
            }
        }
    }

    public static String setNumberFormat(Workbook workbook, List<DataRange> ranges, String category, String format, String country, String language, String currencyCountry, String currencyLanguage) {
        // One pattern is built and shared by all ranges. It is also returned when the list is
        // empty.
        Pattern pattern = getPattern(workbook, category, format, country, language, currencyCountry, currencyLanguage);
        for (DataRange dataRange : ranges) {
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());

            //row and col range
            int startRowIndex = dataRange.getStartRowIndex();
            int startColIndex = dataRange.getStartColIndex();
            int endRowIndex = dataRange.getEndRowIndex();
            int endColIndex = dataRange.getEndColIndex();
            // The last flag is true only when the range covers rows 0 through 65535, which is
            // 65536 rows.
            setNumberFormat(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, pattern, (startRowIndex == 0 && endRowIndex == 65535));

        }

        String result = pattern.getLocalizedPatternString();
        return result;
    }

    public static void setRangeAlign(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, int align, boolean performEndCellValidation) {
        // The low two bits select horizontal alignment and the remaining bits vertical. For
        // example, align 6 (binary 110) gives halign code 2 and valign code 1.
        String halign = getHalign(align & 0x00000003);
        String valign = getValign(align >> 2);

        String[] halignProperty = getClassAndProperty(6);
        String[] valignProperty = getClassAndProperty(5);

        ArrayList<String> families = new ArrayList<String>();
        ArrayList<String> properties = new ArrayList<String>();
        ArrayList<String> values = new ArrayList<String>();

        // The three lists are parallel by index, so each family, property and value must be added
        // together.
        families.add(valignProperty[0]);
        properties.add(valignProperty[1]);
        values.add(valign);

        families.add(halignProperty[0]);
        properties.add(halignProperty[1]);
        values.add(halign);

        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex,
            endRowIndex, endColIndex, families, properties, values);

    }

    public static void setRangeFontName(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, String fontName) {
        String[] props = getClassAndProperty(3);
        // A null font name or "-1" clears the property.
        RangeUtil.setCellStyleProperty(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, props[0], props[1], fontName == null || fontName.equals("-1") ? null : fontName);
    }

    public static void setRowsHeight(Workbook workbook, List<DataRange> ranges, String visibility, String height, String unit) {

        for (DataRange dataRange : ranges) {
            Sheet sheet = workbook.getSheetByAssociatedName(dataRange.getAssociatedSheetName());

            //row range
            int startRowIndex = dataRange.getStartRowIndex();
            int endRowIndex = dataRange.getEndRowIndex();
            // Visibility is applied before the height.
            if (visibility != null) {
                RangeUtil.setVisibility(sheet, startRowIndex, endRowIndex, visibility);
            }

            if (height != null) {
                // A height of "-1" triggers optimal row height. A null height is passed on.
                if (!"-1".equals(height)) {
                    setRowsHeight(sheet, startRowIndex, endRowIndex, height, false, unit);
                } else {
                    calculateOptimalRowHeight(sheet, startRowIndex, endRowIndex, true);
                }
            } else {
                setRowsHeight(sheet, startRowIndex, endRowIndex, null, true, unit);
            }
        }
    }

    /**
     * Removes merges from every cell in the range, clamped to the sheet's last row and column.
     */
    public static void splitCellRange(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex) {
        int maxRow = sheet.getRowNum() - 1;
        int maxCol = sheet.getColNum() - 1;

        int row = startRowIndex, col = startColIndex;
        int lastRow = Math.min(endRowIndex, maxRow);
        int lastCol = Math.min(endColIndex, maxCol);

        Cell cell = null;
        ReadOnlyCell readOnlyCell = null;
        ReadOnlyRow readOnlyRow = null;

        while (row <= lastRow) {
            readOnlyRow = sheet.getReadOnlyRow(row);
            // Rows with no row object are skipped together with their repeated block.
            if (readOnlyRow.getRow() != null) {
                col = startColIndex;
                while (col <= lastCol) {
                    readOnlyCell = sheet.getReadOnlyCell(row, col);
                    cell = readOnlyCell.getCell();

                    if (cell != null) {
                        Range mergeCellSpanRange = sheet.getMergeCellSpanRange(cell);
                        sheet.removeMergeCellDetails(cell);

                        // Jumps past the repeated block and then past the rest of a removed merge.
                        // A cell repeated once whose merge spans 3 columns advances col by 3.
                        col = col + readOnlyCell.getColsRepeated();
                        if (mergeCellSpanRange != null) {
                            col += (mergeCellSpanRange.getColSize() - 1);
                        }
                    } else {
                        col = col + readOnlyCell.getColsRepeated();
                    }
                }
            }
            row = row + readOnlyRow.getRowsRepeated();
        }
    }

    public static ReadOnlyCell find(FindInputBean inputBean, List<DataRange> ranges) {
        Find find = new Find(inputBean);
        List<FindResponseCellBean> beanList = find.find(ranges);
        ReadOnlyCell readOnlyCell = null;
        // At most one match is expected. More matches are logged and the first one is used. No
        // match returns null.
        if (!beanList.isEmpty()) {
            if (beanList.size() > 1) {
                LOGGER.log(Level.SEVERE, "Find Should Have Returned Only One Result but result size is :{0}", beanList.size());
            }
            FindResponseCellBean findResponseBean = beanList.get(0);
            readOnlyCell = findResponseBean.getCell();
        }
        return readOnlyCell;
    }

}
