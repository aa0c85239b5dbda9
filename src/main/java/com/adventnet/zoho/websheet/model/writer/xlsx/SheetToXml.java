/*
 * Serializes one sheet of the spreadsheet model into SpreadsheetML worksheet XML and writes it to
 * the output stream. write_sheet builds the whole document in a StringBuilder in this order:
 * header, sheet view, column definitions, then the rows. Each row is handled by write_row, which
 * calls write_cell for every column up to the used column index. After the rows come the auto
 * filter, merged ranges, conditional formats and data validations. Shared strings, cell style
 * indexes and the dxfBuilder map are instance fields filled as cells are written, so sheets
 * written through one instance share the same string and style indexes.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SheetToXml {

    /**
     * Each distinct string maps to its index. A new string gets the map's current size, so indexes
     * run 0, 1, 2 in first-seen order, and the LinkedHashMap iterates in that same order.
     */
    final Map<String, Integer> sharedStrings = new LinkedHashMap<>();
    final StylesBuilder stylesBuilder = new StylesBuilder();
    /**
     * Shared with the auto filter and conditional format writers, which receive this map from
     * write_sheet.
     */
    final Map<StylesBuilder, Integer> dxfBuilder = new LinkedHashMap<>();
    private final OutputStream outputStream;

    public SheetToXml(OutputStream outputStream) {
        this.outputStream = outputStream;
    }
    
/**
 * Divides by 6.0 × 1.006319444 ≈ 6.0379, so a value of 64 becomes about 10.6.
 */
private static double convertColWidth(double width){
    width= width/(6.0*1.006319444);
    return width;
}

    /**
     * Converts the formula from the spreadsheet's own format to Excel format.
     *
     * @param formula
     * @return formula - which has been translated to Excel format.
     */
    public static String convertToExcelFormula(String formula) {
        // A null formula is returned unchanged instead of producing an empty string.
        if (formula == null) {
            return formula;
        }
        StringBuilder new_formula = new StringBuilder();
        boolean singleQuote = false;
        boolean quote = false;
        int parenthesis = 0;
        // Stays true while only digits have appeared since the start, a space, a dot, an operator,
        // a parenthesis or a separator. A dot in
        // that state is kept, so a leading "3.14" survives, while "Sheet1.A1" becomes "Sheet1!A1"
        // because the letters before the digits cleared the flag.
        boolean continous_zero = true;

        for (int i = 0; i < formula.length(); i++) {
            char ch = formula.charAt(i);
            String replacement = String.valueOf(ch);
            switch (ch) {
                case '"':
                    quote = !quote;
                    break;
                case '\'':
                    singleQuote = !singleQuote;
                    break;
                // Outside quotes, a dot turns into a sheet separator only after a non-digit,
                // non-separator character. So "Sheet1.A1" becomes "Sheet1!A1", while "(0.5" keeps
                // its dot.
                case '.':
                    if (!singleQuote && !quote && !continous_zero) {
                        replacement = "!";
                    }
                    break;
                case '(':
                    parenthesis++;
                    break;
                case ')':
                    parenthesis--;
                    break;
                // Only semicolons inside parentheses and outside quotes become commas. For
                // example, "SUM(A1;B2)" becomes "SUM(A1,B2)", while a top-level semicolon is kept.
                case ';':
                    if (parenthesis > 0 && !singleQuote && !quote) {
                        replacement = ",";
                    }
                    break;
                // The formula text is placed directly inside the f element, so XML special
                // characters must be escaped here.
                case '<':
                    replacement = "&lt;";
                    break;
                case '>':
                    replacement = "&gt;";
                    break;
                case '&':
                    replacement = "&amp;";
                    break;
            }
            // The flag is tested against the original character, not the escaped replacement.
            // Quote characters and letters clear it; separators and operators set it again.
            if (ch == ' ' || ch == '.' || "+-*/^&=<>(;,".indexOf(ch) >= 0) {
                continous_zero = true;
            } else if (ch == '0' || ch == '1' || ch == '2' || ch == '3' || ch == '4' || ch == '5' || ch == '6' || ch == '7' || ch == '8' || ch == '9') {
                // Don't change anything
            } else {
                continous_zero = false;
            }
            new_formula.append(replacement);
        }
        return new_formula.toString();
    }

    /**
     * Converts pixels to inches through EngineUtils1 with a factor of 100, then divides by 1/72
     * inch to get points. The int cast truncates, so 0.2 inch gives 14.4 and becomes 14.
     */
    private int getHeightInPt(int height) {
        double result = EngineUtils1.convertPixelsToInchesDouble(String.valueOf(height), 100);
        double val=0.0138888889;
        result = result / val;
        return ((int) result);
    }

    /**
     * Same conversion as getHeightInPt but with a factor of 90. The truncated point value is then
     * passed to convertColWidth by write_col.
     */
    private int getWidthInPt(int width) {
        double result = EngineUtils1.convertPixelsToInchesDouble(String.valueOf(width), 90);
        double val=0.0138888889;
        result = result / val;
        return ((int) result);
    }

    /**
     * Map.getOrDefault, used for the shared-string lookup, needs Android API level 24.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void write_cell(StringBuilder sb, ReadOnlyCell reader) {
        Cell cell = reader.getCell();
        // Absent or empty cells produce no c element at all, so rows are written sparsely.
        if (cell == null || cell.isEmpty()) {
            return;
        }
        Value value = cell.getValue();
        // The casts require the cell to be a CellImpl; any other Cell implementation throws
        // ClassCastException here.
        int style_index = stylesBuilder.getXfIndex(((CellImpl)cell).getCellStyleReadOnly(), ((CellImpl)cell).getPatternFromWriter());
        ArrayList<String> propKey = new ArrayList<String>();
        ArrayList<String> propVal = new ArrayList<String>();
        propKey.add("r");
        propKey.add("s");
        propVal.add(CellUtil.getCellReference(reader.getColIndex(), reader.getRowIndex()));
        propVal.add(String.valueOf(style_index));
        String type = null;
        // Only strings and booleans get a t attribute. Without it the value is read as a number,
        // which covers numbers, dates and times.
        switch (value.getType()) {
            case STRING:
                type = "s";
                break;
            case BOOLEAN:
                type = "b";
                break;
        }
        if (type != null) {
            propKey.add("t");
            propVal.add(type);
        }
        
        String[] arrRow = new String[0];
        String[] arrCol = new String[0];
        
        // The final false leaves the c element open; it is closed at the end of this method after
        // the optional f and v children.
        sb.append(Utility.getTag("c", propKey.toArray(arrRow), propVal.toArray(arrCol), false));
        if (cell.isFormula()) {
            String formula = cell.getFormula();
            if (formula != null) {
                ArrayList<String> propkey = new ArrayList<String>();
            ArrayList<String> propval = new ArrayList<String>();
                
                // A positive row span marks an array formula covering earRows × earCols cells from
                // this cell. For example, 3 rows by 2 columns starting at row 0, column 0 ends at
                // row 2, column 1.
                int earRows=cell.getArrayRowSpan();
                if(earRows>0){
                    int earCols=cell.getArrayColSpan();
                    int lastRow=earRows+reader.getRowIndex()-1;
                    int lastCol=earCols+reader.getColIndex()-1;
                    String refRange=CellUtil.getCellReference(reader.getColIndex(), reader.getRowIndex());
                    refRange+=":";
                    refRange+=CellUtil.getCellReference(lastCol, lastRow);
                    
                    propkey.add("ref");
                    propval.add(refRange);
                    propkey.add("t");
                    propval.add("array");
                }
                String[] propKarr = new String[0];
                propKarr = propkey.toArray(propKarr);
                String[] propVarr = new String[0];
                propVarr = propval.toArray(propVarr);
                sb.append(Utility.getTag("f", propKarr, propVarr, false));
                // Drops the first character of the stored formula before converting it.
                sb.append(convertToExcelFormula(formula.substring(1)));
                sb.append(Utility.getCloseTag("f"));
            }
        }
        // Formula cells whose value is undefined or null still get their f element but no v
        // element.
        if (value.getType() != Cell.Type.UNDEFINED && value.getValue() != null) {
            String cellValue = null;
            Object _value = value.getValue();
            switch (value.getType()) {
                case STRING:
                    String string = (String) _value;
                    // An existing string keeps its index. Putting it again does not change the
                    // LinkedHashMap's insertion order, so indexes stay aligned with iteration
                    // order.
                    Integer index = sharedStrings.getOrDefault(string, sharedStrings.size());
                    sharedStrings.put(string, index);
                    cellValue = index.toString();
                    break;
                case BOOLEAN:
                    boolean bool = (Boolean) _value;
                    // Booleans are written as 1 or 0.
                    cellValue = String.valueOf(bool ? 1 : 0);
                    break;
                // Date-times and times keep the fractional part of the serial number. Plain dates
                // are truncated to a whole number, so 45000.75 would be written as 45000.
                case DATETIME:
                case TIME:
                    ZSDate dt = (ZSDate) _value;
                    double dbl = dt.getNumberValue().doubleValue();
                    cellValue = String.valueOf(dbl);
                    break;
                case DATE:
                    ZSDate d = (ZSDate) _value;
                    long num = d.getNumberValue().longValue();
                    cellValue = String.valueOf(num);
                    break;
                default:
                    cellValue = String.valueOf(_value);
                    break;
            }
            if (cellValue != null) {
                sb.append(Utility.getEmptyTag("v"));
                sb.append(cellValue);
                sb.append(Utility.getCloseTag("v"));
            }
        }
        sb.append(Utility.getCloseTag("c"));

        
    }

    private void write_col(StringBuilder sb, ColumnHeader col) {
        if (col == null) {
            return;
        }
        ArrayList<String> propKey = new ArrayList<String>();
        ArrayList<String> propVal = new ArrayList<String>();
        // Column indexes in the model are 0-based while min and max are 1-based. A run of repeated
        // columns collapses into one range, so index 2 repeated 3 times gives min 3 and max 5.
        int minRepeat = col.getColumn().getColumnIndex() + 1;
        int maxRepeat = minRepeat + col.getColsRepeated() - 1;
        propKey.add("min");
        propVal.add(String.valueOf(minRepeat));
        propKey.add("max");
        propVal.add(String.valueOf(maxRepeat));
        CellStyle cellStyle = col.getCellStyleReadOnly();
        // Columns with no style or the style named Default get no style attribute.
        if (cellStyle != null && !"Default".equals(cellStyle.getStyleName())) {
            Pattern pattern = col.getPatternFromWriter();
            int style_index = stylesBuilder.getXfIndex(cellStyle, pattern);
            propKey.add("style");
            propVal.add(String.valueOf(style_index));
        }
        // Width goes from pixels to truncated points and then to the column-width unit computed by
        // convertColWidth.
        int colWidth = col.getColumnWidth();
        colWidth = getWidthInPt(colWidth);
        propKey.add("width");
        propVal.add(String.valueOf(convertColWidth(colWidth)));

        String[] arrRow = new String[0];
        arrRow = propKey.toArray(arrRow);
        String[] arrCol = new String[0];
        arrCol = propVal.toArray(arrCol);

        sb.append(Utility.getTag("col", arrRow, arrCol, true));
    }

    private void write_cols(StringBuilder sb, List<ColumnHeader> cols) {
        // No cols element is written when the sheet has no column headers.
        if (cols.isEmpty()) {
            return;
        }
        sb.append(Utility.getEmptyTag("cols"));
        for (ColumnHeader col : cols) {
            write_col(sb, col);
        }
        sb.append(Utility.getCloseTag("cols"));
    }

    /**
     * Write the mergeCells information to the builder
     *
     * @param sb - StringBuilder
     * @param cellMergeDetails - collection of mergeCells
     */
    private void write_mergeCells(StringBuilder sb, Collection<Range> cellMergeDetails) {
        if (cellMergeDetails.isEmpty()) {
            return;
        }
        // The count attribute is the size of the collection, matching the number of mergeCell
        // children written below.
        sb.append(Utility.getTag("mergeCells", new String[]{"count"}, new String[]{String.valueOf(cellMergeDetails.size())}, false));
        for (Range range : cellMergeDetails) {
            sb.append(Utility.getTag("mergeCell", new String[]{"ref"}, new String[]{range.getRangeString()}, true));
        }
        sb.append(Utility.getCloseTag("mergeCells"));
    }

    private void write_row(StringBuilder sb, ReadOnlyRow reader) {
        Row row = reader.getRow();
        Sheet sheet = row.getSheet();

        ArrayList<String> propKey = new ArrayList<String>();
        ArrayList<String> propVal = new ArrayList<String>();
        // A row is marked hidden only when its visibility string is exactly "filter".
        if ("filter".equals(reader.getRow().getVisibility())) {
            propKey.add("hidden");
            propVal.add("1");
        }
        propKey.add("r");
        // Row numbers in the XML are 1-based.
        propVal.add(String.valueOf(reader.getRowIndex() + 1));
         // customHeight is set only when optimal row height is off, but ht is written for every
         // row either way.
         String OptimalRow =String.valueOf(row.getRowStyleReadOnly().getUseOptimalRowHeight());
         if("false".equals(OptimalRow)){
        propKey.add("customHeight");
        propVal.add(String.valueOf(1));
         }
        int rowHeight = row.getRowHeight();
        rowHeight = getHeightInPt(rowHeight);
        propKey.add("ht");
        propVal.add(String.valueOf(rowHeight));
        String styleName = row.getDefaultCellStyleName();
        // The row's default style is looked up by name in the workbook and indexed with no
        // pattern. customFormat tells readers to apply it to the row.
        if (styleName != null && !"Default".equals(styleName)) {
            propKey.add("customFormat");
            propVal.add(String.valueOf(1));
            CellStyle cellStyle = sheet.getWorkbook().getCellStyle(styleName);
            int style_index = stylesBuilder.getXfIndex(cellStyle, null);
            propKey.add("s");
            propVal.add(String.valueOf(style_index));
        }
        String[] arrRow = new String[0];
        arrRow = propKey.toArray(arrRow);
        String[] arrCol = new String[0];
        arrCol = propVal.toArray(arrCol);
        sb.append(Utility.getTag("row", arrRow, arrCol, false));
        // Every column up to the used column index is visited, and write_cell skips the empty
        // ones. The work is therefore rows × used columns, even for sparse sheets.
        for (int i = 0; i <= sheet.getUsedColumnIndex(); i++) {
            ReadOnlyCell cell_reader = sheet.getReadOnlyCell(reader.getRowIndex(), i);
            write_cell(sb, cell_reader);
        }
        sb.append(Utility.getCloseTag("row"));
    }

    public void write_sheet(Sheet sheet) throws IOException {
        StringBuilder sb = new StringBuilder("");
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        String[] key = {"xmlns", "xmlns:r"};
        String[] val = {"http://schemas.openxmlformats.org/spreadsheetml/2006/main", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"};
        sb.append(Utility.getTag("worksheet", key, val, false));
        String[] keyDim = {"ref"};
        // The dimension is always written as A1, regardless of how far the data extends.
        String[] valDim = {"A1"};
        sb.append(Utility.getTag("dimension", keyDim, valDim, true));

        sb.append(Utility.getEmptyTag("sheetViews"));
        String[] key1 = {"workbookViewId"};
        String[] val1 = {String.valueOf(0)};
        sb.append(Utility.getTag("sheetView", key1, val1, true));
        sb.append(Utility.getCloseTag("sheetViews"));

        write_cols(sb, sheet.getColumnHeaders());

        // A sheet whose used indexes are both 0 and which has no cell at (0, 0) gets a
        // self-closing sheetData element with no rows.
        if (sheet.getUsedRowIndex() == 0 && sheet.getUsedColumnIndex() == 0 && sheet.getReadOnlyCell(0, 0) == null) {
            sb.append(Utility.getTag("sheetData",new String[0],new String[0], true));
        } 
        else {sb.append(Utility.getEmptyTag("sheetData"));
        // Every row from 0 to the used row index is written, including rows with no cells, so each
        // one carries its height and style.
        for (int i = 0; i <= sheet.getUsedRowIndex(); i++) {
            ReadOnlyRow reader = sheet.getReadOnlyRow(i);
            write_row(sb, reader);
        }
        sb.append(Utility.getCloseTag("sheetData"));
        }
        // These calls follow the element order required by the SpreadsheetML worksheet schema
        // after sheetData. Reordering them can produce a file that readers reject.
        AutoFilterToXML.write_autoFilter(sb, sheet.getFilterRange(), dxfBuilder);
        write_mergeCells(sb, sheet.getMergeCellDetails().values());
        ConditionalFormatToXML.write_conditionalFormats(sb, sheet, dxfBuilder);
        DataValidationsToXML.write_dataValidations(sb,sheet.getContentValidationRangeMap());
         
        sb.append(Utility.getCloseTag("worksheet"));
        // The whole worksheet is buffered in memory and written to the stream in a single call.
        outputStream.write(sb.toString().getBytes());
    }

}
