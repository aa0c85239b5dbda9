/*
 * Callback contract for building a workbook while an ODS document is parsed. The listener receives
 * style definitions, sheets, column headers, rows and cells, plus sheet-level features such as
 * merges, array formulas, conditional formats, validations, sparklines, named expressions,
 * filters, pivot tables, forms and frames. Paired start and end callbacks exist for the workbook,
 * each sheet and each row. Many arguments arrive as plain strings, so implementations do their own
 * parsing and conversion. startWorkbook is the only method with a default body.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.Forms;
import com.adventnet.zoho.websheet.model.Frame;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.GraphicStyle;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;

public interface ODSEventListener {

    public void constructWorkbook(String sXML);

    public void updateColumnHeader(ColumnHeader ch);

    public void startRow(Row r);

    public void updateCell(Cell c);

    public void updateRowStyle(RowStyle rs);

    public void updateTableStyle(TableStyle ts);

    public void updateColumnStyle(ColumnStyle cs);

    public void updateTextStyle(TextStyle ts);

    public void updateParagraphStyle(ParagraphStyle ps);

    public void updateGraphicStyle(GraphicStyle gs);

    public void updateCellStyle(CellStyle cs);

    public void updateNumberStyle(NumberStyle ns);
    
    /**
     * The width arrives as a String, so the implementation converts it.
     */
    public void publishDefaultColumnWidth(String defaultColWidth);

    public void putCellExpressionNameEntry(String expressionName, Cell cell);

    public void putExpressionNameExpressionEntry(String expressionName, String content);

    /**
     * Takes no arguments, so it can only act on state the implementation gathered earlier, such as
     * the entries from the two calls above, both keyed by expression name.
     */
    public void createAndSetExpressionForReferredCells();

    public void endRow(Row r);

    public void endSheet(Sheet s);

    /**
     * Row and column arrive as strings and the style as Object, so the implementation has to parse
     * and cast them.
     */
    public void updateMapStyle(String workSheetName, String row, String col, Object mapStyle);

    public void updateFontFace(FontFace fontFace);

    public void updateMergeCells(Cell cell, int rowSpan, int colSpan);

    public void updateDummyCellRepeated(int numRepeat);

    public void endWorkbook();

    /**
     * Attaches the listener for the workbook being parsed.
     */
    public default void startWorkbook(String workBookName) {
        OdsListenerHelper.attachListener(this, workBookName);
    }

    public void startSheet(Sheet s);

    public void updateSparkline(String sparklineRef, String sparklineType, String groupId, String color, String dataRef);

    public void updateSparklineProperties(String groupId, String minmaxGroup, boolean showFirst, String colorSeries, String colorFirst, String colorLast, String colorHigh,
            String colorLow, String colorNegative, String colorMarkers, String colorAxis, boolean manualMinMaxValue, String min, String max, boolean rightToLeft);

    /**
     * Takes no arguments, so it can only work from sparkline data already passed in, which the
     * calls above link through groupId.
     */
    public void updateSparklinesGroup();

    public void updateFormRange(String name, String rangeAddress);

    public void updateCheckboxRange(String name, String rangeAddress);

    /**
     * Array cells come with row and column counts, while the auto variant below receives maximum
     * row and column values instead.
     */
    public void updateArrayParentCells(Cell cell, int rowCount, int colCount);

    public void updateAutoArrayParentCells(Cell cell, int maxRow, int maxCol);

    public void updateDerivedPatternCells(Cell cell);

    public void updateCondition(String range, String operator, String values);

    public void updateContentValidation(String range, String formula, String condName, boolean allowBlank, String displayHlp, DVHelpMessage helpMsg, DVErrorMessage errMsg);

    /**
     * Entry callbacks for data bars, colour scales and icon sets carry no range, so the
     * implementation has to keep state to tie each entry to a conditional format.
     */
    public void updateDataBarEntry(ConditionalFormatEntry.Entry_Type type, String value);
    
    public void updateDataBar(DataBar.Direction direction, DataBar.Type minType, String minType_Value, String minType_Color, DataBar.Type maxType, String maxType_Value,
            String maxType_Color, DataBar.Axis axisPosition, String axisColor, boolean showValue, boolean isGradient);

    public void updateColorScaleEntry(ConditionalFormatEntry.Entry_Type type, String value, String color);

    public void updateColorScale(boolean isTwoPointColor,boolean isGradient);

    /**
     * Every protection value, including the cell count, arrives as a string.
     */
    public void updateProtectedRange(String sheetName, String numCellsText, String range, String algorithm, String hexValueEnc, String saltBase64, String count);
 
    /**
     * Print ranges come through this same call and are told apart by isPrintRange.
     */
    public void updateNamedExpression(String name, String expression, String baseCellAddress, boolean isPrintRange);
    
    public void updateFilterRange(FilterRange rangeObj);

    public void updatePivotTable(PivotTable pivotTable);
    
    public void updateForms(Forms forms);

    public void updateCommentRange(String cellRange, String displayField, String imgName);

    public void updateFrameList(Frame frame);
    
    public void startConditionalFormats();

    /**
     * The only callback here that declares SheetEngineException, so callers must handle or
     * propagate it.
     */
    public void startConditionalFormat(String rangeAddress, String type) throws SheetEngineException;

    public void updateIconSet(String iconName, boolean reverse, boolean showCFValue, boolean reverseRule, boolean isPercent);

    public void updateIconSetEntry(ConditionalFormatEntry.Entry_Type type, String op, String value, Integer index, String color);
}
