/*
 * Measures the used area of each sheet from parse events and ignores almost everything else.
 * startSheet resets the counters and startRow restarts the column count. updateCell advances the
 * column count by each cell's repeats, and endRow advances the row count by the row's repeats.
 * Only cells with a value or annotation push out the used extent. endSheet appends the sheet's
 * used row and column extent to two lists that callers read after parsing.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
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

import java.util.ArrayList;
import java.util.List;

public class ODSSizeTransformer implements ODSEventListener {

    // Rows holding only empty cells do not count towards the used row index.
    private boolean isRowWithEmptyCell = true;

    /**
     * Running counts of the columns in the current row and the rows in the current sheet, repeats
     * included, so each points one past the last cell or row read.
     */
    private int colIndex;
    private int rowIndex;

    /**
     * Largest column and row counts reached where a used cell or used row ended, giving the extent
     * of the used area in the current sheet.
     */
    private int usedColIndex;
    private int usedRowIndex;

    /**
     * One entry per finished sheet, in the order the sheets end; the lists grow across sheets and
     * are never cleared.
     */
    private List<Integer> usedRowIndexList = new ArrayList<>();
    private List<Integer> usedColIndexList = new ArrayList<>();

    /**
     * Returns the field itself, so the caller sees sheets added later and any change it makes
     * affects this listener.
     */
    public List<Integer> getUsedColIndexList() {
        return usedColIndexList;
    }

    public List<Integer> getUsedRowIndexList() {
        return usedRowIndexList;
    }

    @Override
    public void constructWorkbook(String otherVersion) {
    }

    @Override
    public void createAndSetExpressionForReferredCells() {
    }

    @Override
    public void endRow(Row row) {
        // A row repeated 5 times advances the count by 5, and if it holds a used cell all 5 count,
        // so a used first row repeated 5 times gives usedRowIndex 5.
        rowIndex = rowIndex + row.getRowsRepeated();
        if ( !isRowWithEmptyCell && ( usedRowIndex < rowIndex ) ) {
            usedRowIndex = rowIndex;
        }
    }

    @Override
    public void endSheet(Sheet sheet) {
        // Both lists gain an entry together, which keeps them the same length and aligned by
        // sheet.
        usedRowIndexList.add(usedRowIndex);
        usedColIndexList.add(usedColIndex);
    }

    @Override
    public void endWorkbook() {
    }

    @Override
    public void publishDefaultColumnWidth(String defaultColumnWidth) {
    }

    @Override
    public void putCellExpressionNameEntry(String cellAddress, Cell cell) {
    }

    @Override
    public void putExpressionNameExpressionEntry(String expressionName, String expression) {
    }

    @Override
    public void startConditionalFormat(String type, String operator) throws SheetEngineException {
    }

    @Override
    public void startConditionalFormats() {
    }

    @Override
    public void startRow(Row row) {
        // The column count restarts each row, but usedColIndex carries across rows as a sheet-wide
        // maximum.
        this.colIndex = 0;
        this.isRowWithEmptyCell = true;
    }

    @Override
    public void startSheet(Sheet sheet) {
        // rowIndex is not reset per row, so this is where each sheet's extent starts again from
        // zero.
        this.rowIndex = 0;
        this.colIndex = 0;
        this.usedRowIndex = 0;
        this.usedColIndex = 0;
    }

    @Override
    public void startWorkbook(String targetUri) {
        // Hands this listener and the target to OdsListenerHelper; a subclass that overrides this
        // without calling super skips that step.
        OdsListenerHelper.attachListener(this, targetUri);
    }

    @Override
    public void updateArrayParentCells(Cell cell, int repeatedRows, int repeatedCols) {
    }

    @Override
    public void updateAutoArrayParentCells(Cell cell, int repeatedRows, int repeatedCols) {
    }

    @Override
    public void updateCell(Cell cell) {
        // The count is advanced before the check so the extent includes the cell's repeats.
        // Example: an empty cell repeated 3 times, then a cell with a value, gives colIndex 4 and
        // usedColIndex 4.
        this.colIndex = colIndex + cell.getColsRepeated();
        // A cell with an annotation but no value still counts as used; repeated empty cells to its
        // right raise colIndex but not the extent.
        if( cell.getValue().getValue() != null || cell.getAnnotation() != null) {
            this.isRowWithEmptyCell = false;
            if( usedColIndex < this.colIndex ) {
                usedColIndex = colIndex;
            }
        }
    }

    @Override
    public void updateCellStyle(CellStyle cellStyle) {
    }

    @Override
    public void updateCheckboxRange(String startCellRef, String endCellRef) {
    }

    @Override
    public void updateColorScale(boolean isMaxType, boolean isMidType) {
    }

    @Override
    public void updateColorScaleEntry(ConditionalFormatEntry.Entry_Type type, String percentage, String color) {
    }

    /**
     * Column headers do not change the extent, so formatted but empty columns are not counted.
     */
    @Override
    public void updateColumnHeader(ColumnHeader columnHeader) {
    }

    @Override
    public void updateColumnStyle(ColumnStyle columnStyle) {
    }

    @Override
    public void updateCommentRange(String cellAddr, String author, String comment) {
    }

    @Override
    public void updateCondition(String type, String value, String color) {
    }

    public void updateConditionStyle(String font, String fontFamily, String backgroundColor, String textShadowColor, String textUnderlineType) {
    }

    public void updateConditionalFormats(String range, ConditionalStyle style) {
    }

    @Override
    public void updateContentValidation(String startCell, String endCell, String conditionFormula, boolean isCheckbox, String valueType, DVHelpMessage helpMessage, DVErrorMessage errorMessage) {
    }

    @Override
    public void updateDataBar(DataBar.Direction direction, DataBar.Type minType, String minValue, String minColor, DataBar.Type maxType, String maxValue, String maxColor, DataBar.Axis axis, String axisColor, boolean isNegFill, boolean showValue) {
    }

    @Override
    public void updateDataBarEntry(ConditionalFormatEntry.Entry_Type type, String percentage) {
    }

    @Override
    public void updateDerivedPatternCells(Cell cell) {
    }

    /**
     * Repeated dummy cells do not advance colIndex here.
     */
    @Override
    public void updateDummyCellRepeated(int repeatedCellCount) {
    }

    @Override
    public void updateFilterRange(FilterRange filterRange) {
    }

    @Override
    public void updateFontFace(FontFace fontFace) {
    }

    @Override
    public void updateFormRange(String cellRange, String controlUrl) {
    }

    @Override
    public void updateForms(Forms subForm) {
    }

    @Override
    public void updateFrameList(Frame frame) {
        // Unlike the other handlers, a frame event throws instead of being ignored.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateGraphicStyle(GraphicStyle graphicStyle) {
    }

    @Override
    public void updateIconSet(String iconSet, boolean reverse, boolean default_icon, boolean custom_icon, boolean isPercentile) {
    }

    @Override
    public void updateIconSetEntry(ConditionalFormatEntry.Entry_Type type, String value, String operator, Integer index, String graphUrl) {
    }

    @Override
    public void updateMapStyle(String key, String name, String fontName, Object _StyleProperties) {
    }

    /**
     * Merge spans are ignored; only a cell's own repeat count widens the extent.
     */
    @Override
    public void updateMergeCells(Cell cell, int colSpan, int rowSpan) {
    }

    @Override
    public void updateNamedExpression(String range, String address, String name, boolean baseCellReplace) {
    }

    @Override
    public void updateNumberStyle(NumberStyle numberStyle) {
    }

    @Override
    public void updateParagraphStyle(ParagraphStyle paraStyle) {
    }

    @Override
    public void updatePivotTable(PivotTable pTable) {
    }

    @Override
    public void updateProtectedRange(String range, String cellFormula, String encoding, String algorithmName, String saltValue, String iterationCount, String algorithmType) {
    }

    @Override
    public void updateRowStyle(RowStyle rowStyle) {
    }

    @Override
    public void updateSparkline(String startCellRef, String endCellRef, String axisColor, String axisType, String curveColor) {
    }

    @Override
    public void updateSparklineProperties(String lineColor, String firstColor, boolean inverse, String highColor, String lowColor, String negColor, String rightToLeft, String lastColor, String lineWeight, String markersColor, String seriesColor, boolean showMarkers, String firstColor1, String axisColor, boolean showAxis) {
    }

    @Override
    public void updateSparklinesGroup() {
    }

    @Override
    public void updateTableStyle(TableStyle tableStyle) {
    }

    @Override
    public void updateTextStyle(TextStyle textStyle) {
    }

}
