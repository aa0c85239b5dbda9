/*
 * Builds an in-memory Workbook from callbacks that an ODS spreadsheet parser fires in document
 * order. The startSheet, startRow, updateColumnHeader, updateCell, endRow and endSheet callbacks
 * use cursor fields (sheetIndex, rowIndex, colIndex, colHeaderIndex) to place each incoming row,
 * column header and cell. Content validations, old map styles, newer conditional formats, merges,
 * array spans, derived patterns, named-expression cells and sparklines depend on the whole
 * document, so they are first buffered in maps and lists keyed by sheet or name. endWorkbook then
 * turns those buffers into model objects once every sheet exists. Every event reads the workbook
 * field, so constructWorkbook has to run first, and transform returns the finished result only
 * after endWorkbook.
 */
package com.adventnet.zoho.websheet.model.parser;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.ColorScale;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.DVErrorMessage;
import com.adventnet.zoho.websheet.model.DVHelpMessage;
import com.adventnet.zoho.websheet.model.DataBar;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.FormRange;
import com.adventnet.zoho.websheet.model.Forms;
import com.adventnet.zoho.websheet.model.Frame;
import com.adventnet.zoho.websheet.model.IconSet;
import com.adventnet.zoho.websheet.model.MapStyleAdapter;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.FontFace;
import com.adventnet.zoho.websheet.model.style.GraphicStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.style.NumberElement;
import com.adventnet.zoho.websheet.model.style.NumberStyle;
import com.adventnet.zoho.websheet.model.style.ParagraphStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.style.Style;
import com.adventnet.zoho.websheet.model.style.TableStyle;
import com.adventnet.zoho.websheet.model.style.TextStyle;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

/**
 * No method here clears the buffer fields; endSheet resets only the per-sheet cursors. One
 * instance therefore carries the state of a single parse from constructWorkbook through
 * endWorkbook.
 */
public class ODSWorkbookTransformer implements ODSEventListener {

    /**
     * Shared logger that records items dropped because their construction threw, mostly at INFO
     * level.
     */
    public static final Logger LOGGER = Logger.getLogger(ODSWorkbookTransformer.class.getName());

    /**
     * Stays null until constructWorkbook assigns or creates it; every callback dereferences it.
     */
    private Workbook workbook = null;
    /**
     * Index of the sheet currently being parsed. endSheet advances it, so the sheets added by
     * startSheet and the sheet callbacks have to arrive in the same order.
     */
    private int sheetIndex = 0;
    /**
     * Index of the current row. Only endRow moves it, by the row's repeat count: a row starting at
     * 5 and repeated 3 times puts the next row at 8.
     */
    private int rowIndex = 0;
    /**
     * updateCell and updateDummyCellRepeated advance this by repeat counts, and endRow resets it
     * to 0.
     */
    private int colIndex = 0;//actual column index(not repeated)
    /**
     * Next column index for an incoming column header. It advances by each header's repeat count
     * and is reset in endSheet.
     */
    private int colHeaderIndex = 0;
    /**
     * Stays true until a cell with a value or an annotation appears in the current row. endRow
     * reads it and then sets it back to true.
     */
    private boolean isRowWithEmptyCell = true;
    /**
     * Last row index of the latest row that held data. endSheet hands it to the sheet as the used
     * row index.
     */
    private int rowHasDataIndex = 0;
    /**
     * Highest column index holding data in any row of the current sheet. endSheet hands it to the
     * sheet as the used column index.
     */
    private int colHasDataIndex = 0;
    /**
     * Maps a merged cell to {rowSpan, colSpan}. updateMergeCells fills it and endWorkbook applies
     * it.
     */
    private Map<Cell, int[]> mergeCellDetails = new HashMap<>();
    /**
     * Sparkline groups per sheet. The last group in each list is the one updateSparkline and
     * updateSparklineProperties fill in.
     */
    private Map<Sheet, List<TempSparklinesGroup>> sparklinesMap = new HashMap<>();
    /**
     * Array formula parent cells mapped to {rows, columns}; the spans are set only in endWorkbook.
     */
    private Map<Cell, int[]> arrayParentCells = new HashMap<>();
    /**
     * Same shape as arrayParentCells, but applied in endWorkbook through setAutoArraySpan.
     */
    private Map<Cell, int[]> autoArrayParentCells = new HashMap<>();
    /**
     * Cells whose pattern endWorkbook moves to a derived pattern.
     */
    private List<Cell> derivedPatternCells = new ArrayList<>();
    /**
     * Pending validations keyed by name. A second validation with the same name replaces the
     * first.
     */
    private final Map<String, ContentValidationTemp> contentValidationMap = new HashMap<>();
    /**
     * Column headers whose default cell style owns old map styles. endWorkbook turns each of them
     * into a full-height conditional range.
     */
    private final Map<Sheet, List<ColumnHeader>> conditionalStyleColumnsMap = new HashMap<>();
    /**
     * Set by startConditionalFormats. It makes endWorkbook build conditional formats from
     * conditionalStyleMapForSheets instead of from the old map styles.
     */
    private boolean isUpdateConditionStyle = false;
    /**
     * Old map-style entries keyed by the name of the style that owns them. A style name present as
     * a key marks cells and columns using that style for conditional handling.
     */
    Map<String, List<MapStyleTempOld>> mapStyleTempOldMap = new HashMap<>();
    /**
     * Cells per sheet whose style owns old map styles. updateCell and
     * transferCellStyleFromColumnToRange fill it.
     */
    private final Map<Sheet, List<Cell>> conditionalcellStyleMap = new HashMap<>();
    /**
     * For each sheet and validation name, the single-cell or repeated-run ranges carrying that
     * validation. endWorkbook merges them.
     */
    private final Table<Sheet, String, Collection<RangeUtil.SheetRange>> sheetToCVToRanges = HashBasedTable.create();

    private int currentPriority = 0;                   //Current CF priority
    /**
     * Once any conditional format arrives without a priority, this stays true for the rest of the
     * parse, and endWorkbook applies the formats in descending priority.
     */
    private boolean isCFInReverseOrder = false;        //CF in reverse application order of priority
    /**
     * Target ranges of the conditional format that is currently open. The same list object is
     * shared by the cache and by every ConditionalStyleTemp made while it is open.
     */
    private List<Range> currentCFTargetRanges = new ArrayList<>();
    /**
     * Parsed target ranges keyed by the raw expression text. The cache spans all sheets.
     */
    private final Map<String, List<Range>> existingCFRangeMap = new HashMap<>();
    /**
     * Collects color-scale, data-bar or icon-set entries until the closing update call. That call
     * hands the list to the new ConditionalStyleTemp and starts a fresh list.
     */
    private List<ConditionalFormatEntryTemp> conditionalStyleList = new ArrayList<>();// Info is temporary
    /**
     * Pending conditional formats per sheet, keyed by their (possibly bumped) priority.
     */
    Map<Sheet, Map<Integer, ConditionalStyleTemp>> conditionalStyleMapForSheets = new HashMap<>();

    /**
     * Expression string for each named expression, per sheet.
     */
    private final Table<Sheet, String, String> sheetExpressionNameToExpressionStringMap = HashBasedTable.create();
    /**
     * Cells that refer to each named expression, per sheet. createAndSetExpressionForReferredCells
     * uses it.
     */
    private final Table<Sheet, String, Collection<Cell>> sheetExpressionNameRefferredCells = HashBasedTable.create();

    @Override
    public void startWorkbook(String mimeType) {
        // Delegates to the interface's default method; this class adds no work at workbook start.
        ODSEventListener.super.startWorkbook(mimeType);
    }

    @Override
    public void constructWorkbook(String mimeType) {
        // A new Workbook is created only when none was supplied earlier through the two-argument
        // overload.
        if (workbook == null) {
            workbook = new Workbook();
        }
        constructWorkbook(workbook, mimeType);
    }


    @Override
    public void startSheet(Sheet sheet) {
        // The name is checked against sheets already added; a duplicate throws and stops the
        // parse.
        if (Arrays.asList(workbook.getSheetNames(true)).contains(sheet.getName())) {
            throw new IllegalStateException("Duplicate Sheets attempted to add: " + sheet.getName());
        }
        // The sheet is linked to the workbook before it is registered, so later lookups through
        // workbook.getSheet(sheetIndex) find it.
        sheet.setWorkbook(workbook);
        workbook.addSheetFromParser(sheet);
    }

    @Override
    public void updateCell(Cell cell) {
        // The cell is placed at the current cursor: row rowIndex and column colIndex of the
        // current sheet.
        Sheet sheet = workbook.getSheet(sheetIndex);
        Row row = sheet.getRow(rowIndex);
        Column col = sheet.getColumn(colIndex);
        cell.setRow(row);
        cell.setColumn(col);
        sheet.addCellFromParser(cell);
        // Formula cells are registered separately so the sheet can find them later.
        if (cell.isFormula()) {
            sheet.signAsFormulaCell(cell);
        }
        int colsRepeated = cell.getColsRepeated();
        // A cell counts as data when it has a value or an annotation; this marks the whole current
        // row as used.
        if (cell.getValue().getValue() != null || cell.getAnnotation() != null) {
            isRowWithEmptyCell = false;
        }
        // A data cell repeated across columns extends the used column index to the end of its run.
        // A cell at column 4 repeated 3 times with a value sets it to 6.
        if (colHasDataIndex < colIndex + colsRepeated - 1 && (cell.getValue().getValue() != null || cell.getAnnotation() != null)) {
            colHasDataIndex = (colIndex + colsRepeated - 1);
        }
        // The cursor moves past the whole run, so the next cell of the row lands after it.
        colIndex = colIndex + colsRepeated;
        if (cell.getDrawControlList() != null) {
            sheet.addDrawControlCell(cell);
        }

        // The style named "Default" is never recorded as used.
        String cellStyleName = cell.getStyleName();
        if (cellStyleName != null && !"Default".equals(cellStyleName)) {
            sheet.addUsedCellStyleName(cellStyleName);
        }
        // A cell whose style owns old map styles is remembered so endWorkbook can attach those
        // styles' conditions to the cell's range.
        Style parentStyle = workbook.getCellStyle(cellStyleName);
        if (parentStyle != null && mapStyleTempOldMap.containsKey(parentStyle.getStyleName())) {
            List<Cell> cells = conditionalcellStyleMap.get(sheet);
            if (cells == null) {
                cells = new ArrayList<>();
                conditionalcellStyleMap.put(sheet, cells);
            }
            cells.add(cell);
        }
        String contentValidationName = cell.getContentValidationName();
        if (contentValidationName != null) {
            // A cell outside the allowed row or column bound loses its validation name. The return
            // leaves the method, so no range is recorded for it.
            if (!CellUtil.isRowRangeBound(cell.getRowIndex()) || !CellUtil.isColumnRangeBound(cell.getColumnIndex())) {
                //ContentValidation on whole column is not supported as of now
                ((CellImpl) cell).setContentValidationNameFromParser(null);

                return;
            }

            sheet.addUsedContentValidation(contentValidationName);
            Collection<RangeUtil.SheetRange> ranges = sheetToCVToRanges.get(sheet, cell.getContentValidationName());
            if (ranges == null) {
                ranges = new ArrayList<>();
                sheetToCVToRanges.put(sheet, cell.getContentValidationName(), ranges);
            }

            // The recorded range spans the cell's repeated run, clamped to row 65535 and column
            // 255. A cell at row 65530 whose row is repeated 10 times ends at 65535, not 65539;
            // column 250 repeated 10 times ends at 255.
            int startRowIndex = cell.getRowIndex();
            int endRowIndex = Math.min(65535, cell.getRowIndex() + cell.getRow().getRowsRepeated() - 1);
            int startColIndex = cell.getColumnIndex();
            int endColIndex = Math.min(255, cell.getColumnIndex() + cell.getColsRepeated() - 1);
            ranges.add(new RangeUtil.SheetRange(startRowIndex, startColIndex, endRowIndex, endColIndex));
        }

    }

    @Override
    public void updateDummyCellRepeated(int dummyRepeated) {
        // Dummy cells only move the column cursor; no cell is added.
        colIndex += dummyRepeated;
    }

    @Override
    public void updateColumnHeader(ColumnHeader colHeader) {
        // The header goes at colHeaderIndex, and the index then moves by its repeat count. A
        // header at 2 repeated 4 times puts the next header at 6.
        Sheet sheet = workbook.getSheet(sheetIndex);
        sheet.addColumnHeaderFromParser(colHeaderIndex, colHeader);
        colHeaderIndex = colHeaderIndex + colHeader.getColsRepeated() - 1 + 1;

        // Only a default cell style other than "Default" is recorded. Headers whose style owns old
        // map styles are collected for full-column conditional ranges.
        String cellStyleName = colHeader.getDefaultCellStyleName();
        if (cellStyleName != null && !"Default".equals(cellStyleName)) {
            sheet.addUsedCellStyleName(cellStyleName);
            Style parentStyle = workbook.getCellStyle(cellStyleName);
            if (parentStyle != null && mapStyleTempOldMap.containsKey(parentStyle.getStyleName())) {
                List<ColumnHeader> cols = conditionalStyleColumnsMap.get(sheet);
                if (cols == null) {
                    cols = new ArrayList<>();
                    conditionalStyleColumnsMap.put(sheet, cols);
                }
                cols.add(colHeader);
            }
        }

        String styleName = colHeader.getStyleName();
        // The column style named "default_co" is not recorded as used.
        if (styleName != null && !"default_co".equals(styleName)) {
            sheet.addUsedColumnStyleName(styleName);
        }
    }

    @Override
    public void startRow(Row row) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        // The row takes the current row index. The cursor moves only in endRow, so every startRow
        // must be matched by an endRow before the next row starts.
        row.setRowIndex(rowIndex);
        row.setSheet(sheet);
        sheet.addRowFromParser(row);
    }

    @Override
    public void endRow(Row row) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        int rowRepeated = row.getRowsRepeated();
        // If the row held data, the used row index becomes the last row of its repeated run. A
        // data row at 10 repeated 3 times sets it to 12. The flag is then reset for the next row.
        if (!isRowWithEmptyCell) {
            rowHasDataIndex = rowIndex + rowRepeated - 1;
            isRowWithEmptyCell = true;
        }
        // The row cursor moves past the repeated rows, and the column cursor goes back to the
        // first column.
        rowIndex += rowRepeated;
        colIndex = 0;
        String styleName = row.getStyleName();
        // The row style named "default_ro" is not recorded as used.
        if (styleName != null && !"default_ro".equals(styleName)) {
            sheet.addUsedRowStyleName(styleName);
        }
    }


    @Override
    public void endSheet(Sheet sheet) {
        // Column default cell styles are copied into the cells only when the sheet has fewer than
        // 65536 rows. Otherwise the headers keep their default style names.
        if (sheet.getRowNum() < 65536) {
            for (int j = 0, ncols = sheet.getColNum(); j < ncols; j++) {
                ColumnHeader columnHeader = sheet.getColumnHeaderReadOnly(j);
                if (columnHeader != null && !columnHeader.getDefaultCellStyleName().equals("Default")) {
                    transferCellStyleFromColumnToRange(columnHeader, sheet);
                }
            }
        }

        // Moves the cursors to the next sheet, stores the used row and column indexes gathered for
        // this sheet, and clears the modified flag set while loading.
        sheetIndex++;
        rowIndex = 0;
        colIndex = 0;
        colHeaderIndex = 0;
        sheet.setUsedRowIndex(rowHasDataIndex);
        rowHasDataIndex = 0;
        isRowWithEmptyCell = true;
        sheet.setUsedColumnIndex(colHasDataIndex);
        colHasDataIndex = 0;
        sheet.setIsModified(false);

    }

    @Override
    @TargetApi(24)
    public void endWorkbook() {
        // Builds each buffered validation. A validation whose construction or display-list mapping
        // throws IllegalArgumentException is left out, and the others still load.
        for (String validationName : contentValidationMap.keySet()) {
            try {
                ContentValidationTemp get = contentValidationMap.get(validationName);
                ContentValidation cv = new ContentValidation(workbook, get.condition, get.baseCellAddress);
                cv.setName(validationName);
                cv.setIsAllowEmptyCell(get.isAllowEmptyCell);
                String displayList = get.displayList;
                // "SORT-ASCENDING" is mapped by hand because it cannot match an enum name. Any
                // other value is uppercased and looked up with valueOf; an unknown value throws
                // and drops the validation.
                if (displayList != null) {
                    cv.setDisplayList(displayList.equalsIgnoreCase("SORT-ASCENDING")
                            ? ContentValidation.LIST_DISPLAY_TYPE.SORT_ASCENDING
                            : ContentValidation.LIST_DISPLAY_TYPE.valueOf(get.displayList.toUpperCase()));
                }
                cv.setHelpMessage(get.helpMessage);
                cv.setErrorMessage(get.errorMessage);
                workbook.addContentValidation(cv);
            } catch (IllegalArgumentException ex) {
                //Do Nothing
            }
        }

        // For each sheet, the ranges of each validation are merged by RangeUtil.MergeCells into
        // Range objects and handed to the sheet in one map keyed by validation name.
        sheetToCVToRanges.rowMap().entrySet().forEach(entry -> {
            Sheet sheet = entry.getKey();
            Map<String, Collection<RangeUtil.SheetRange>> cvToRanges = entry.getValue();
            sheet.addContentValidationRangesFromParser(cvToRanges.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey, e -> new RangeUtil.MergeCells(sheet, e.getValue()).toRanges())));
        });


        //Adding Conditional Styles
        Map<String, List<MapStyle>> styleNameToConditionalFormatMap = new HashMap<>();
        // Turns old map-style entries into MapStyle objects. Number-style entries attach to their
        // NumberStyle; cell-style entries are gathered by owning style name.
        for (String styleName : mapStyleTempOldMap.keySet()) {
            List<MapStyleTempOld> mapOldList = mapStyleTempOldMap.get(styleName);
            if (mapOldList == null) {
                continue;
            }
            // Without the newer conditional-format section, every list is converted. With it, only
            // lists whose first entry belongs to a NumberStyle are converted, judged by the first
            // entry alone.
            if (isUpdateConditionStyle == false || (mapOldList.size() > 0 && mapOldList.get(0).style instanceof NumberStyle)) {
                for (MapStyleTempOld temp : mapOldList) {
                    temp.createAndAddMapStyleToStyle(styleNameToConditionalFormatMap);
                }
            }
        }

        // The old path attaches gathered map styles to the collected cells, then to whole columns
        // whose default cell style owns map styles.
        if (!isUpdateConditionStyle) {
            for (Sheet sheet : conditionalcellStyleMap.keySet()) {
                sheet.addConditionalStyleRangesFromParser(styleNameToConditionalFormatMap, conditionalcellStyleMap.get(sheet));
            }
            for (Sheet sheet : conditionalStyleColumnsMap.keySet()) {
                List<ColumnHeader> conditionalStyleColumnList = conditionalStyleColumnsMap.get(sheet);
                for (ColumnHeader colHeader : conditionalStyleColumnList) {
                    String styleName = colHeader.getDefaultCellStyleName();
                    // parentStyle was non-null when updateColumnHeader collected this header, so
                    // its name is looked up directly.
                    Style parentStyle = workbook.getCellStyle(styleName);
                    List<MapStyle> mapStyles = styleNameToConditionalFormatMap.get(parentStyle.getStyleName());
                    if (mapStyles == null || mapStyles.isEmpty()) {
                        continue;
                    }
                    Column column = colHeader.getColumn();
                    int startColIndex = column.getColumnIndex();
                    // The range covers every row from 0 to 65535 across the header's columns,
                    // clamped to column 255. A header at 254 repeated 5 times ends at 255 instead
                    // of 258.
                    int endColIndex = startColIndex + colHeader.getColsRepeated() - 1;
                    if (endColIndex >= 256) {
                        endColIndex = 255;
                    }
                    Range range = new Range(sheet, 0, startColIndex, 65535, endColIndex);
                    List<Range> rangeList = new ArrayList<>();
                    rangeList.add(range);
                    for (MapStyle mapStyle : mapStyles) {
                        sheet.addMapStyleToFormatMap(rangeList, mapStyle);
                    }
                }
            }
        } else {
            // It's new ConditionalStyle, which is by defination.
            for (Map.Entry<Sheet, Map<Integer, ConditionalStyleTemp>> sheetEntry : conditionalStyleMapForSheets.entrySet()) {
                Sheet sheet = sheetEntry.getKey();
                Map<Integer, ConditionalStyleTemp> priorityMap = sheetEntry.getValue();
                ArrayList<Integer> keyList = new ArrayList<>(priorityMap.keySet());
                // Priorities are applied in ascending order, or in descending order once any
                // format arrived without a priority. The order of the createConditionalStyle calls
                // sets the order in which each sheet receives its formats.
                if (isCFInReverseOrder) {
                    Collections.sort(keyList, Collections.reverseOrder());
                } else {
                    Collections.sort(keyList);  // in ascending order
                }
                for (int key : keyList) {
                    ConditionalStyleTemp conStyleTemp = priorityMap.get(key);
                    conStyleTemp.createConditionalStyle(sheet);
                }
            }
        }


        // Merges are applied through each cell's row's sheet, so cells from any sheet are handled
        // in one pass.
        for (Cell cell : mergeCellDetails.keySet()) {
            int[] rowColSpan = mergeCellDetails.get(cell);
            Row row = (Row) cell.getRow();
            row.getSheet().addMergeCellDetails(cell, rowColSpan[0], rowColSpan[1]);
        }

        // Named-expression cells are resolved only here, after every sheet and every expression
        // string has been read.
        createAndSetExpressionForReferredCells();

        // Array spans are set only now that all cells they cover exist.
        for (Map.Entry<Cell, int[]> entry : arrayParentCells.entrySet()) {
            entry.getKey().setArraySpan(entry.getValue()[0], entry.getValue()[1]);
        }

        for (Map.Entry<Cell, int[]> entry : autoArrayParentCells.entrySet()) {
            Cell parentCell = entry.getKey();
            int rowSpan = entry.getValue()[0];
            int colSpan = entry.getValue()[1];
            ((CellImpl) parentCell).setAutoArraySpan(rowSpan,colSpan,true);
        }
        for (Cell cell : derivedPatternCells){
            ((CellImpl)cell).movePatternToDerivedPattern();
        }
        // Entry j of the source, destination and orientation lists forms one sparkline. A pair
        // that fails to parse is logged and skipped. A group is added only if at least one
        // sparkline survives, to the sheet of its first destination range.
        for (Map.Entry<Sheet, List<TempSparklinesGroup>> entry : sparklinesMap.entrySet()) {
            for (TempSparklinesGroup tempSparklinesGroup : entry.getValue()) {
                int len = tempSparklinesGroup.destinationList.size();
                List<SparklinesGroup.Sparkline> sparkLines = new ArrayList<>();
                for (int j = 0; j < len; j++) {
                    try {
                        RangeUtil.SheetRange sRange = RangeUtil.getSheetRange(tempSparklinesGroup.destinationList.get(j));
                        Range destinationRange = new Range(entry.getKey(), sRange.getStartRowIndex(), sRange.getStartColIndex(), sRange.getEndRowIndex(), sRange.getEndColIndex());
                        SparklinesGroup.SparklineOrientation orientation = SparklinesGroup.SparklineOrientation.valueOf(tempSparklinesGroup.orientationList.get(j));
                        SparklinesGroup.SparklineOrientation autoOrientation = ActionUtil.getDestinationOrientation(destinationRange);
                        // The source is parsed in R1C1 mode relative to row 0 and column 0.
                        ExpressionImpl sourceExpression = new ExpressionImpl(workbook, tempSparklinesGroup.sourceList.get(j), 0, 0, false, CellReference.ReferenceMode.R1C1);
                        SparklinesGroup.Sparkline sparkline = new SparklinesGroup.Sparkline(sourceExpression, destinationRange, orientation, autoOrientation);
                        sparkLines.add(sparkline);
                    } catch (Exception ex) {
                        LOGGER.log(Level.INFO, "Error while creating SparklinesGroups from XML >> " + ex);
                    }
                }
                if (!sparkLines.isEmpty()) {
                    SparklinesGroup sparklinesGroup = new SparklinesGroup(sparkLines, tempSparklinesGroup.property, tempSparklinesGroup.minValue, tempSparklinesGroup.maxValue);
                    sparkLines.get(0).getDestinationRange().getSheet().addSparklinesGroup(sparklinesGroup);
                }
            }
        }
    }


    /**
     * Returns the same workbook that the callbacks filled; it is complete only after endWorkbook
     * has run.
     */
    public Workbook transform() {
        return workbook;
    }

    /**
     * Pushes a column header's default cell style into every existing cell under it. Cells without
     * a style get the header's style, and cells named "Default" lose their name. The header is
     * then reset to "Default" and leaves the conditional column list, since its cells are now
     * listed one by one.
     */
    private void transferCellStyleFromColumnToRange(ColumnHeader colHeader, Sheet sheet) {
        Column column = colHeader.getColumn();
        String defaultCellStyleName = colHeader.getDefaultCellStyleName();
        Style parentStyle = workbook.getCellStyle(defaultCellStyleName);
        boolean isExistingStyle = false;
        // isExistingStyle tells whether the header's style owns old map styles. If it does, each
        // restyled cell is also added for conditional ranges.
        if (parentStyle != null) {
            isExistingStyle = mapStyleTempOldMap.containsKey(parentStyle.getStyleName());
        }
        int colIdx = column.getColumnIndex();
        int colsRepeated = colHeader.getColsRepeated();
        int rcount = sheet.getRowNum();
        for (int i = 0; i < rcount; i++) {
            Row row = sheet.getRowReadOnly(i);
            if (row != null) {
                Cell cell = sheet.getCell(i, colIdx);
                int actualColsRepeated = 0, prevRepeated = 0;
                // Adds up the repeat counts of successive cells until they cover exactly the
                // header's colsRepeated columns. For a header of 5 columns and cells repeated 2
                // and 3, the sum goes 2, then 5, and the loop stops.
                while (actualColsRepeated != colsRepeated) {
                    actualColsRepeated += cell.getColsRepeated();

                    // When a cell runs past the header span, its count is taken back out, getCell
                    // is called for the column just after the span, and the count is read again.
                    // The loop ends only on an exact match: for a 3-column header and a cell
                    // repeated 5, the second read must give 3.
                    if (actualColsRepeated > colsRepeated) {
                        //Split the cell, so that only few part of the cell may have the style
                        actualColsRepeated -= cell.getColsRepeated();
                        sheet.getCell(i, colIdx + colHeader.getColsRepeated());
                        actualColsRepeated += cell.getColsRepeated();
                    }

                    // A cell without a style takes the header's default cell style and, when that
                    // style owns map styles, is listed for conditional ranges.
                    if (cell.getStyleName() == null) {
                        ((CellImpl) cell).setStyleNameFromParser(defaultCellStyleName);
                        //add condition
                        if (isExistingStyle) {
                            List<Cell> cells = conditionalcellStyleMap.get(sheet);
                            if (cells == null) {
                                cells = new ArrayList<>();
                                conditionalcellStyleMap.put(sheet, cells);
                            }
                            cells.add(cell);
                        }
                    } else if (cell.getStyleName().equals("Default")) {
                        ((CellImpl) cell).setStyleNameFromParser(null);
                    }

                    // If the header span is not yet covered, the next cell is fetched at the
                    // column just past the columns counted so far.
                    prevRepeated = actualColsRepeated;
                    if (prevRepeated < colsRepeated) {
                        cell = sheet.getCell(i, colIdx + prevRepeated);
                    }
                }
                // Rows repeated more than once are handled once. A row at 10 repeated 4 times
                // moves i to 13, and the loop's increment makes it 14.
                int rowRepeated = row.getRowsRepeated();
                if (rowRepeated > 1) {
                    i = i + rowRepeated - 1;
                }
            }
        }
        // After the transfer the header no longer carries the style. This keeps endWorkbook from
        // also applying a full-column conditional range for it.
        colHeader.setDefaultCellStyleNameFromParser("Default");
        List<ColumnHeader> conditionalColumns = conditionalStyleColumnsMap.get(sheet);
        if (conditionalColumns != null && conditionalColumns.contains(colHeader)) {
            conditionalColumns.remove(colHeader);
        }
    }

    public void constructWorkbook(Workbook book, String mimeType) {
        // The mimeType argument is not used here; only the workbook reference is kept.
        workbook = book;
    }


    @Override
    public void updateCommentRange(String name, String expression, String baseCellAddress) {
        try {
            // The range is parsed in A1 mode against the base cell address and stored under the
            // name in its own sheet's discussion range map. A parse failure is logged and the
            // range dropped.
            Range nr = new Range(workbook, expression, baseCellAddress, CellReference.ReferenceMode.A1, true);
            nr.getSheet().getDiscussionRangeMap().put(name, nr);
        } catch (SheetEngineException sexp) {
            LOGGER.log(Level.INFO, "********Error in creating NamedRange : {0} :: Expression : {1} :: BaseCellAddress : {2}", new Object[]{name, expression, baseCellAddress});
        }
    }

    @Override
    public void updateCheckboxRange(String expression, String baseCellAddress) {
        try {
            Range nr = new Range(workbook, expression,baseCellAddress, CellReference.ReferenceMode.A1, true);
            // The checkbox range is merged into the checkbox list of its own sheet instead of
            // being appended blindly.
            RangeUtil.mergeAndAddRangeToList(nr, nr.getSheet().getCheckboxRangeList());
        } catch (SheetEngineException sexp) {
            LOGGER.log(Level.INFO, "Unable to create checkbox range {0} : ", new Object[]{expression});
        }
    }

    @Override
    public void updateMapStyle(String condition, String baseCellAddress, String applyStyleName, Object style) {
        MapStyleTempOld mapStyleTemp = new MapStyleTempOld(condition, baseCellAddress, applyStyleName, style);
        String styleName;
        // The owning style must be a Style or a NumberStyle. Any other type fails on the
        // NumberStyle cast.
        if (style instanceof Style) {
            styleName = ((Style) style).getStyleName();
        } else {
            styleName = ((NumberStyle) style).getStyleName();
        }
        // Entries are grouped under the owning style's name. endWorkbook later converts them, and
        // updateCell uses the key to spot conditionally styled cells.
        List<MapStyleTempOld> mapStyleList = mapStyleTempOldMap.get(styleName);
        if (mapStyleList == null) {
            mapStyleList = new ArrayList<>();
            mapStyleTempOldMap.put(styleName, mapStyleList);
        }
        mapStyleList.add(mapStyleTemp);
    }

    @Override
    public void updateContentValidation(String condition, String baseCellAddress, String validationName, boolean isAllowEmptyCell, String displayList, DVHelpMessage helpMessage, DVErrorMessage errorMessage) {
        // Only buffered here. The ContentValidation is built in endWorkbook, when all sheets that
        // a condition may refer to exist.
        ContentValidationTemp contentValidationTemp = new ContentValidationTemp(condition, baseCellAddress, validationName, isAllowEmptyCell, displayList, helpMessage, errorMessage);
        contentValidationMap.put(validationName, contentValidationTemp);
    }

    @Override
    public void updateFormRange(String expression, String baseCellAddress) {
        try {
            // The form range is added to the sheet named in its expression; if parsing fails, it
            // is logged and skipped.
            FormRange fr = new FormRange(workbook, expression, baseCellAddress);
            fr.getSheet().addFormRangeFromParser(fr);
        } catch (SheetEngineException sexp) {
            LOGGER.log(Level.INFO, "Unable to create the form range {0} : ", new Object[]{expression});
        }
    }


    @Override
    public void updateNamedExpression(String name, String expression, String baseCellAddress, boolean isGlobal) {
        try {
            // Any exception from building the named expression is logged, and the name is left out
            // of the workbook.
            NamedExpression namedExpression = new NamedExpression(workbook, name, expression, baseCellAddress, isGlobal, CellReference.ReferenceMode.A1);
            workbook.addNamedExpressionFromParser(namedExpression);
        } catch (Exception exp) {
            LOGGER.log(Level.INFO, "********Error in creating NamedRange : {0} :: Expression : {1} :: BaseCellAddress : {2}", new Object[]{name, expression, baseCellAddress});
        }
    }

    @Override
    public void putCellExpressionNameEntry(String expressionName, Cell cell) {
        // The cell is recorded under the current sheet and the expression name; its expression is
        // set later in createAndSetExpressionForReferredCells.
        Sheet sheet = workbook.getSheet(sheetIndex);
        Collection<Cell> cells = sheetExpressionNameRefferredCells.get(sheet, expressionName);
        if (cells == null) {
            cells = new ArrayList<>();
            sheetExpressionNameRefferredCells.put(sheet, expressionName, cells);
        }
        cells.add(cell);
    }

    @Override
    public void updateArrayParentCells(Cell cell, int numberOfRows, int numberOfColumns) {
        // A parent is recorded only when at least one span is positive; 0 by 0 leaves the cell
        // alone.
        if (numberOfRows > 0 || numberOfColumns > 0) {
            arrayParentCells.put(cell, new int[]{numberOfRows, numberOfColumns});
        }
    }

    @Override
    public void updateAutoArrayParentCells(Cell cell, int numberOfRows, int numberOfColumns) {
        if (numberOfRows > 0 || numberOfColumns > 0) {
            autoArrayParentCells.put(cell, new int[]{numberOfRows, numberOfColumns});
        }
    }

    @Override
    public void updateDerivedPatternCells(Cell cell) {
        derivedPatternCells.add(cell);
    }

    @Override
    public void createAndSetExpressionForReferredCells() {
        //Tracing and Corresponding cells now updated, create Expression for each named expression and update sheet with that expression
        for (Sheet sheet : workbook.getSheets()) {
            Map<String, String> thisSheetExpressionNameToExpressionStringMap = sheetExpressionNameToExpressionStringMap.row(sheet);
            Map<String, Collection<Cell>> sheetExpressionNameReferredCellsForSheet = sheetExpressionNameRefferredCells.row(sheet);
            for (Map.Entry<String, String> e : thisSheetExpressionNameToExpressionStringMap.entrySet()) {
                String expressionName = e.getKey();
                String expressionString = e.getValue();
                Expression expression = workbook.getExpressionPool().getExpression(workbook, expressionString, 0, 0, false, true, CellReference.ReferenceMode.R1C1);
                Collection<Cell> cellsForThisExpression = sheetExpressionNameReferredCellsForSheet.get(expressionName);
                if (cellsForThisExpression != null) {
                    for (Cell cell : cellsForThisExpression) {
                        cell.setExpression(expression, false);
                    }
                }
            }
        }
    }


    @Override
    public void updateMergeCells(Cell cell, int rowSpan, int colSpan) {
        // Spans of 1 by 1 are not recorded, since such a cell merges with nothing.
        if (rowSpan > 1 || colSpan > 1) {
            mergeCellDetails.put(cell, new int[]{rowSpan, colSpan});
        }

    }

    @Override
    public void updateCellStyle(CellStyle cellStyle) {
        // Adding the default cell style also marks the workbook as having a default style.
        workbook.addCellStyle(cellStyle);
        if (cellStyle.isDefaultStyle()) {
            workbook.setIsDefaultStyle(true);
        }
    }

    @Override
    public void updateNumberStyle(NumberStyle numberStyle) {
        workbook.addNumberStyle(numberStyle);
    }

    @Override
    public void updateColumnStyle(ColumnStyle columnStyle) {
        workbook.addColumnStyle(columnStyle);
    }

    @Override
    public void updateRowStyle(RowStyle rowStyle) {
        workbook.addRowStyle(rowStyle);
    }

    @Override
    public void updateFontFace(FontFace fontFace) {
        workbook.addFontFace(fontFace);
    }

    @Override
    public void updateSparklinesGroup() {
        // Opens a new, empty group for the current sheet. The following updateSparkline and
        // updateSparklineProperties calls fill in the last group, so this call must come before
        // them or they find no list.
        Sheet sheet = workbook.getSheet(sheetIndex);// Current Sheet in worksheet
        List<TempSparklinesGroup> sparklinesMapList = sparklinesMap.get(sheet);// Get Sparklines from list of sheet's Sparkline
        if (sparklinesMapList == null) {
            sparklinesMapList = new ArrayList<>();
            sparklinesMap.put(sheet, sparklinesMapList);
        }
        sparklinesMapList.add(new TempSparklinesGroup());// Add group to Sparkline one by one.
    }

    @Override
    public void updateSparkline(String sourceCellRangeAddress, String destinationCellRangeAddress, String sparklinesOrientation, String axistype, String dateRange) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        List<TempSparklinesGroup> sparklinesMapList = sparklinesMap.get(sheet);
        // Appends one source, destination and orientation triple to the open group. The two
        // trailing strings are parsed as doubles into the group's min and max, so the last
        // sparkline's values win. A non-numeric string throws NumberFormatException.
        TempSparklinesGroup tempWorkbook = sparklinesMapList.get(-1 + sparklinesMapList.size());
        tempWorkbook.sourceList.add(sourceCellRangeAddress);
        tempWorkbook.destinationList.add(destinationCellRangeAddress);
        tempWorkbook.orientationList.add(sparklinesOrientation);
        tempWorkbook.minValue = Double.parseDouble(axistype);
        tempWorkbook.maxValue = Double.parseDouble(dateRange);
    }

    @Override
    public void updateSparklineProperties(String type, String sparklinesColor, boolean markerInStatus, String hiddenItemsTag,
                                          String emptyCellType, String displayExcelsColor, String displayNegativeColor, String displayHiddenItems,
                                          String displayFrom, String displayTo, String visibility, boolean dateAxisStatus, String hideEmptyCellType,
                                          String markerColor, boolean showAxis) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        List<TempSparklinesGroup> sparklinesMapList = sparklinesMap.get(sheet);
        TempSparklinesGroup tempWorkbook = sparklinesMapList.get(-1 + sparklinesMapList.size());
        boolean highDisplayed, lowDisplayed, firstDisplayed, lastDisplayed, negativeDisplayed;
        // Each displayed flag is true unless its string is the literal text "null". The enum
        // fields come from valueOf on the given strings, and hideEmptyCellType becomes true only
        // for "true" ignoring case. An unknown enum name throws IllegalArgumentException, which is
        // not caught here.
        lastDisplayed = !displayExcelsColor.equals("null");
        highDisplayed = !displayHiddenItems.equals("null");
        negativeDisplayed = !displayNegativeColor.equals("null");
        lowDisplayed = !displayFrom.equals("null");
        firstDisplayed = !emptyCellType.equals("null");
        tempWorkbook.property = new SparklinesGroup.SparklineProperties(SparklinesGroup.SparklineType.valueOf(type.toUpperCase()),
                lastDisplayed, displayExcelsColor, highDisplayed, displayHiddenItems, negativeDisplayed, displayNegativeColor, lowDisplayed, displayFrom,
                firstDisplayed, emptyCellType, markerInStatus, sparklinesColor, hiddenItemsTag, showAxis, SparklinesGroup.VerticalAxesValue.valueOf(visibility),
                SparklinesGroup.VerticalAxesValue.valueOf(displayTo), SparklinesGroup.EmptyCells.valueOf(markerColor), Boolean.valueOf(hideEmptyCellType), dateAxisStatus
        );
    }

    @Override
    public void updateColorScale(boolean isAutoColor, boolean isHideText) {
        // Closes a color scale: the entries gathered so far go into the new temp, and a fresh list
        // starts for the next format.
        addToConditionalStyleMap(new ConditionalStyleTemp(ConditionalStyleType.COLORSCALE, currentCFTargetRanges, conditionalStyleList, isAutoColor, isHideText));
        conditionalStyleList = new ArrayList<>();
    }

    @Override
    public void updateColorScaleEntry(ConditionalFormatEntry.Entry_Type type, String val, String color) {
        conditionalStyleList.add(new ConditionalFormatEntryTemp(type, val, color));
    }

    @Override
    public void updateDataBar(DataBar.Direction dbDirection, DataBar.Type fillType, String fillPColor, String fillNColor, DataBar.Type borderType, String borderPColor, String borderNColor, DataBar.Axis axisPostion, String axisColor, boolean isAutoColor, boolean isHideText) {
        // Closes a data bar the same way, handing over its gathered entries and starting a fresh
        // list.
        addToConditionalStyleMap(new ConditionalStyleTemp(ConditionalStyleType.DATABAR, currentCFTargetRanges, conditionalStyleList, dbDirection, fillType, fillPColor, fillNColor, borderType, borderPColor, borderNColor, axisPostion, axisColor, isAutoColor, isHideText));
        conditionalStyleList = new ArrayList<>();
    }

    @Override
    public void updateDataBarEntry(ConditionalFormatEntry.Entry_Type type, String val) {
        conditionalStyleList.add(new ConditionalFormatEntryTemp(type, val));
    }

    @Override
    public void updateIconSet(String iconSetName, boolean iconDefaultSize, boolean iconReverseOrder, boolean isAutoColor, boolean isHideText) {
        // Closes an icon set the same way.
        addToConditionalStyleMap(new ConditionalStyleTemp(ConditionalStyleType.ICONSET, currentCFTargetRanges, conditionalStyleList, iconSetName, iconDefaultSize, iconReverseOrder, isAutoColor, isHideText));
        conditionalStyleList = new ArrayList<>();
    }

    @Override
    public void updateIconSetEntry(ConditionalFormatEntry.Entry_Type type, String val, String iconSetName, Integer iconSetId, String iconSetCriteria) {
        conditionalStyleList.add(new ConditionalFormatEntryTemp(type, val, iconSetName, iconSetId, iconSetCriteria));
    }

    @Override
    public void updateParagraphStyle(ParagraphStyle paragraphStyle) {
        workbook.addParagraphStyle(paragraphStyle);
    }

    @Override
    public void updateTextStyle(TextStyle textStyle) {
        workbook.addTextStyle(textStyle);
    }

    @Override
    public void updateGraphicStyle(GraphicStyle graphicStyle) {
        workbook.addGraphicStyle(graphicStyle);
    }

    @Override
    public void updateTableStyle(TableStyle tableStyle) {
        workbook.addTableStyle(tableStyle);
    }

    @Override
    public void updateFrameList(Frame frame) {
        // A frame is kept only when it has an image whose link is non-empty.
        if (frame.getImage() != null && !frame.getImage().getXlinkHref().equals("")) {
            Sheet sheet = workbook.getSheet(sheetIndex);
            sheet.addFrame(frame);
        }
    }

    @Override
    public void startConditionalFormats(){
        // Called before the conditional-formats section; it switches endWorkbook to the newer
        // conditional-format path.
        isUpdateConditionStyle = true;
    }

    @Override
    public void startConditionalFormat(String expression, String priority) throws SheetEngineException {
        // The same target expression can occur multiple times, so its ranges are cached.
        currentCFTargetRanges = existingCFRangeMap.get(expression);
        if (currentCFTargetRanges == null) {
            currentCFTargetRanges = new ArrayList<>();
            // Splits on runs of spaces that are followed by an even number of single quotes, which
            // means outside any quoted sheet name. "Sheet1.A1:B2 'My Sheet'.C3" yields
            // "Sheet1.A1:B2" and "'My Sheet'.C3", because the space inside the quotes is followed
            // by one quote.
            String[] refList = expression.split(" +(?=(?:[^']*'[^']*')*[^']*$)");   //split references pertaining to CF
            for (String ref : refList) {
                currentCFTargetRanges.add(new Range(workbook, ref, null, CellReference.ReferenceMode.A1, true));
            }
            existingCFRangeMap.put(expression, currentCFTargetRanges);
        }
        // A missing priority turns on reverse ordering for good. It also takes the previous
        // priority plus one, so three unnumbered formats after priority 0 get 1, 2 and 3. A
        // non-numeric priority throws NumberFormatException.
        if (isCFInReverseOrder == true || priority == null) {
            isCFInReverseOrder = true;
        }
        currentPriority = priority == null ? currentPriority + 1 : Integer.parseInt(priority);
    }

    @Override
    public void updateCondition(String applyStyleName, String condition, String baseCellAddress) {
        // A classic condition has no entry list. It is applied through the named style when
        // endWorkbook builds it.
        addToConditionalStyleMap(new ConditionalStyleTemp(ConditionalStyleType.CLASSIC, currentCFTargetRanges, null, applyStyleName, condition, baseCellAddress));
    }

    @Override
    public void updatePivotTable(PivotTable pivot) {
        try {
            // The pivot is initialized against the workbook before being added. Any exception is
            // logged at WARNING, and the pivot is dropped.
            pivot.init(workbook);
            workbook.addPivotTable(pivot);
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Exception ", e);
        }
    }

    @Override
    public void updateProtectedRange(String rangeName, String expression, String authusers, String unauthusers, String authgroups, String unauthgroups, String defPermission) {
        try {
            // Protection is built from permission sets parsed out of the four user and group
            // strings; a null default permission stays null.
            Range pr = new Range(workbook, rangeName, expression, CellReference.ReferenceMode.A1, true);
            EnumMap pObj = Protection.createPermissionMap(
                    ODSWorkbookParser.createSetFromString(authusers),
                    ODSWorkbookParser.createSetFromString(unauthusers),
                    ODSWorkbookParser.createSetFromString(authgroups),
                    ODSWorkbookParser.createSetFromString(unauthgroups),
                    defPermission == null ? null : Boolean.parseBoolean(defPermission));
            Protection metaObj = new Protection(pObj);
            // Ranges are grouped in the sheet's protection map by their Protection object, so
            // ranges with equal Protection keys share one list.
            List<Range> rangesWithProtection = pr.getSheet().getProtectionRangeMap().get(metaObj);
            if (rangesWithProtection == null) {
                rangesWithProtection = new ArrayList<>();
                pr.getSheet().getProtectionRangeMap().put(metaObj, rangesWithProtection);
            }
            rangesWithProtection.add(pr);
        } catch (SheetEngineException sexp) {
            LOGGER.log(Level.INFO, "Unable to create the protected range {0} : with permissions: AUTHUSERS {1} , UNAUTHUSERS {2}, AUTHGROUPS {3}, UNAUTHGROUPS {4}"
                    , new Object[]{rangeName, authusers, unauthusers, authgroups, unauthgroups});
        }
    }

    @Override
    public void updateFilterRange(FilterRange fr) {
        try {
            // The filter range is initialized first, and the sheet it belongs to is taken from its
            // resolved range. Failures are logged and the filter is skipped.
            fr.initFilterRange(workbook);
            fr.getRange().getSheet().setFilterRange(fr);
        } catch (Exception exp) {
            LOGGER.log(Level.WARNING, "Engine: Parsing... problem creating filter range ", exp);
        }
    }

    @Override
    public void updateForms(Forms forms) {
        workbook.getSheet(sheetIndex).setForms(forms);
    }

    @Override
    public void putExpressionNameExpressionEntry(String expressionName, String expressionString) {
        Sheet sheet = workbook.getSheet(sheetIndex);
        // Stored against the current sheet; a repeated name on the same sheet replaces the earlier
        // string.
        sheetExpressionNameToExpressionStringMap.put(sheet, expressionName, expressionString);
    }

    @Override
    public void publishDefaultColumnWidth(String strWidth) {
        // A width string that is not an integer throws NumberFormatException.
        workbook.setDefaultColumnWidthFromParser(Integer.valueOf(strWidth));
    }

    private void addToConditionalStyleMap(ConditionalStyleTemp conditionalStyleTemp) {
        // Every conditional format of the current sheet goes into one priority map.
        Sheet sheet = workbook.getSheet(sheetIndex);
        Map<Integer, ConditionalStyleTemp> priorityMap = conditionalStyleMapForSheets.get(sheet);
        if (priorityMap == null) {
            priorityMap = new HashMap<>();
            conditionalStyleMapForSheets.put(sheet, priorityMap);
        }
        // On a clash the priority is bumped until it is free, and currentPriority keeps the bumped
        // value for the next entry.
        while (priorityMap.containsKey(currentPriority)) {
            currentPriority++;
        }
        // If priorities 2 and 3 are taken and currentPriority is 2, the entry lands at 4, and the
        // next unnumbered format starts counting from there.
        priorityMap.put(currentPriority, conditionalStyleTemp);
    }

    /**
     * Holds one parsed conditional format until endWorkbook. The type decides which constructor
     * was used and which fields createConditionalStyle reads. Being an inner class, it reaches the
     * enclosing workbook.
     */
    public class ConditionalStyleTemp {
        private final ConditionalStyleType type;
        /**
         * The list shared with existingCFRangeMap, so formats with the same target expression
         * point at the same ranges.
         */
        private final List<Range> ranges;
        private final List<ConditionalFormatEntryTemp> csTempList;   // Entries in the CF
        private DataBar.Direction dbDirection;
        private DataBar.Type fillType;
        private String fillPColor;                       //Positive Fill Color
        private String fillNColor;                       //Negative Fill Color
        private DataBar.Type borderType;               //Border Type
        private String borderPColor;                     //Border Positive Color
        private String borderNColor;                     //Border Negative Color
        private DataBar.Axis axisPosition;
        private String axisColor;                        //Axis Color
        private String applyStyleName;
        private String condition;
        private String baseCellAddress;
        private String iconSetName;
        private boolean iconDefaultSize;                 //True if default Icon size,false if small
        private boolean iconReverseOrder;
        private boolean isAutoColor;
        private boolean isHideText;

        /**
         * Constructor for classic conditions, which pass a null entry list.
         */
        public ConditionalStyleTemp(ConditionalStyleType type, List<Range> ranges, List<ConditionalFormatEntryTemp> csTempList, String applyStyleName, String condition, String baseCellAddress) {
            this(type, ranges, csTempList);
            this.applyStyleName = applyStyleName;
            this.condition = condition;
            this.baseCellAddress = baseCellAddress;
        }

        /**
         * Classic formats become a MapStyleAdapter. The other types first turn each temp entry
         * into a ConditionalFormatEntry. ColorScale and IconSet are built for their types; the
         * default branch builds a DataBar. An IllegalArgumentException anywhere leaves this format
         * out quietly.
         */
        public void createConditionalStyle(Sheet sheet) {
            try {
                ConditionalStyle conditionalStyle;
                if(type.equals(ConditionalStyleType.CLASSIC)){
                    conditionalStyle = new MapStyleAdapter(workbook, condition, baseCellAddress, applyStyleName, false);
                }else{
                    List<ConditionalFormatEntry> checkList = new ArrayList<>();
                    for (ConditionalFormatEntryTemp entryTemp : csTempList) {
                        checkList.add(entryTemp.createInstance());
                    }
                    switch (type) {
                        case COLORSCALE:
                            conditionalStyle = new ColorScale(checkList);
                            break;
                        case ICONSET:
                            conditionalStyle = new IconSet(iconSetName, checkList, iconDefaultSize, iconReverseOrder);
                            break;
                        default:
                            conditionalStyle = new DataBar(checkList, dbDirection, fillType, fillPColor, fillNColor, borderType, borderPColor, borderNColor, axisPosition, axisColor);
                            break;
                    }
                }

                // Formats are added with no theme and carry the auto-color and hide-text flags
                // given at parse time.
                sheet.addToFormatMap(ranges, conditionalStyle, ConditionalStyleObject.CONDITIONALSTYLE_THEME.NO_THEME, isAutoColor, isHideText);
            } catch (IllegalArgumentException ex) {

            }
        }

        /**
         * Constructor for color scales; the icon-set and data-bar constructors chain through it.
         */
        public ConditionalStyleTemp(ConditionalStyleType type, List<Range> ranges, List<ConditionalFormatEntryTemp> csTempList, boolean isAutoColor, boolean isHideText) {
            this(type, ranges, csTempList);
            this.isAutoColor = isAutoColor;
            this.isHideText = isHideText;
        }

        public ConditionalStyleTemp(ConditionalStyleType type, List<Range> ranges, List<ConditionalFormatEntryTemp> csTempList, String iconSetName, boolean iconDefaultSize, boolean iconReverseOrder, boolean isAutoColor, boolean isHideText) {
            this(type, ranges, csTempList, isAutoColor, isHideText);
            this.iconSetName = iconSetName;
            this.iconDefaultSize = iconDefaultSize;
            this.iconReverseOrder = iconReverseOrder;
        }

        public ConditionalStyleTemp(ConditionalStyleType type, List<Range> ranges, List<ConditionalFormatEntryTemp> csTempList, DataBar.Direction dbDirection, DataBar.Type fillType, String fillPColor, String fillNColor, DataBar.Type borderType, String borderPColor, String borderNColor, DataBar.Axis axisPostion, String axisColor, boolean isAutoColor, boolean isHideText) {
            this(type, ranges, csTempList, isAutoColor, isHideText);
            this.dbDirection = dbDirection;
            this.fillType = fillType;
            this.fillPColor = fillPColor;
            this.fillNColor = fillNColor;
            this.borderType = borderType;
            this.borderPColor = borderPColor;
            this.borderNColor = borderNColor;
            this.axisPosition = axisPostion;
            this.axisColor = axisColor;
        }

        /**
         * Every public constructor ends here, setting the three final fields.
         */
        private ConditionalStyleTemp(ConditionalStyleType type, List<Range> ranges, List<ConditionalFormatEntryTemp> csTempList) {
            this.type = type;
            this.ranges = ranges;
            this.csTempList = csTempList;
        }

        @Override
        public String toString() {
            return "ConditionalStyleTemp{" + "ranges=" + ranges + ", csTempList=" + csTempList + ", isAutoColor=" + isAutoColor + ", isHideText=" + isHideText + '}';
        }
    }

    /**
     * One old-style map entry: a condition, its base cell address, the style to apply, and the
     * owning style, which is either a CellStyle or a NumberStyle.
     */
    public class MapStyleTempOld {
        private final String condition;
        private final String baseCellAddress;
        private String applyStyleName;
        private final Object style;

        public MapStyleTempOld(String condition, String baseCellAddress, String applyStylename, Object style) {
            this.condition = condition;
            this.baseCellAddress = baseCellAddress;
            this.applyStyleName = applyStylename;
            this.style = style;
        }

        /**
         * For a NumberStyle owner, the adapter is attached to that style. If building it throws,
         * the owner is cloned under the apply-style name, a leading "-" element is dropped, the
         * clone is registered, and the build is retried. For any other owner, the adapter is
         * gathered under the owning CellStyle's name. A failure is logged, and the entry is
         * skipped.
         */
        private void createAndAddMapStyleToStyle(Map<String, List<MapStyle>> styleNameToConditionalFormatList) {
            try {
                boolean isNumberStyle = style instanceof NumberStyle;
                if (isNumberStyle) {
                    MapStyleAdapter conditionalFormat;
                    try {
                        conditionalFormat = new MapStyleAdapter(workbook, condition, baseCellAddress, applyStyleName, isNumberStyle);
                    } catch (IllegalArgumentException ex) {
                        NumberStyle clonedStyle = ((NumberStyle) style).absoluteClone(workbook);
                        clonedStyle.setStyleName(applyStyleName);
                        List<NumberElement> list = clonedStyle.getNumberElementList();
                        // Only a first element whose content is exactly "-" is removed; any other
                        // first element stays.
                        if (list.get(0).getContent() != null) {
                            String content = list.get(0).getContent();
                            if (content.equals("-")) {
                                list.remove(0);
                            }
                        }
                        workbook.addNumberStyle(clonedStyle);
                        conditionalFormat = new MapStyleAdapter(workbook, condition, baseCellAddress, applyStyleName, isNumberStyle);
                    }
                    ((NumberStyle) style).addMapStyle(conditionalFormat);
                } else {
                    MapStyleAdapter conditionalFormat = new MapStyleAdapter(workbook, condition, baseCellAddress, applyStyleName, isNumberStyle);
                    List<MapStyle> styleNameToConditionalFormatEntityList = styleNameToConditionalFormatList.get(((CellStyle) style).getStyleName());
                    if (styleNameToConditionalFormatEntityList == null) {
                        styleNameToConditionalFormatEntityList = new ArrayList<>();
                        styleNameToConditionalFormatList.put(((CellStyle) style).getStyleName(), styleNameToConditionalFormatEntityList);
                    }
                    styleNameToConditionalFormatEntityList.add(conditionalFormat);
                }
            } catch (IllegalArgumentException ex) {
                LOGGER.log(Level.INFO, ex.toString());
            }
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(condition).append(" : ").append(applyStyleName);
            return builder.toString();
        }
    }

    /**
     * One entry of a color scale, icon set or data bar. The constructor used fixes the type: a
     * color gives COLORSCALE, icon details give ICONSET, and type with value gives DATABAR.
     */
    public class ConditionalFormatEntryTemp {
        private final ConditionalStyleType type;
        private final ConditionalFormatEntry.Entry_Type entryType;
        private final String value;
        private Object conditionalFormatEntry;

        public ConditionalFormatEntryTemp(ConditionalFormatEntry.Entry_Type entryType, String value, String color) {
            this.type = ConditionalStyleType.COLORSCALE;
            this.entryType = entryType;
            this.value = value;
            this.conditionalFormatEntry = new ConditionalFormatEntry.ColorScaleObj(color);
        }

        public ConditionalFormatEntryTemp(ConditionalFormatEntry.Entry_Type entryType, String value, String name, Integer id, String conditionCriteria) {
            this.type = ConditionalStyleType.ICONSET;
            this.entryType = entryType;
            this.value = value;
            conditionalFormatEntry = new ConditionalFormatEntry.IconSetObj(name, id, conditionCriteria);
        }

        public ConditionalFormatEntryTemp(ConditionalFormatEntry.Entry_Type entryType, String value) {
            this.type = ConditionalStyleType.DATABAR;
            this.entryType = entryType;
            this.value = value;
        }

        public ConditionalFormatEntry createInstance() {
            Object value;
            // A value starting with "=" is parsed as a condition formula in A1 mode with no base
            // cell. Any other value is passed on as plain text.
            if (this.value.startsWith("=")) {
                value = ExpressionImpl.getInstanceFromXMLConditionFormula(workbook, this.value, null, CellReference.ReferenceMode.A1);
            } else {
                value = this.value;
            }
            switch (type) {
                case COLORSCALE:
                    return new ConditionalFormatEntry(entryType, value, ((ConditionalFormatEntry.ColorScaleObj) conditionalFormatEntry).getColor());
                case ICONSET:
                    ConditionalFormatEntry.IconSetObj iconSetObj = (ConditionalFormatEntry.IconSetObj) conditionalFormatEntry;
                    return new ConditionalFormatEntry(entryType, value, iconSetObj.getName(), iconSetObj.getId(), iconSetObj.getIconCriteria().toString());
                default:
                    return new ConditionalFormatEntry(entryType, value);
            }
        }
    }


    /**
     * CLASSIC marks plain style conditions; the other three are the entry-based formats.
     */
    public enum ConditionalStyleType {CLASSIC, COLORSCALE, ICONSET, DATABAR}

    /**
     * The three lists are parallel: index j of each describes the same sparkline. The min, max and
     * properties apply to the whole group.
     */
    public static class TempSparklinesGroup {

        public List<String> sourceList = new ArrayList<>();                       //store source cell range adresss as string
        public List<String> destinationList = new ArrayList<>();                  //store destination cell range adresss as string
        public List<String> orientationList = new ArrayList<>();               //store orientation list of corrosponding source and destination pair
        double maxValue;
        double minValue;
        SparklinesGroup.SparklineProperties property;

    }

    /**
     * Plain holder for one validation until endWorkbook builds it.
     */
    public class ContentValidationTemp {
        String condition;
        String baseCellAddress;
        String validationName;
        boolean isAllowEmptyCell;
        String displayList;
        DVHelpMessage helpMessage;
        DVErrorMessage errorMessage;

        public ContentValidationTemp(String condition, String baseCellAddress, String validationName, boolean isAllowEmptyCell, String displayList, DVHelpMessage helpMessage, DVErrorMessage errorMessage) {
            this.condition = condition;
            this.baseCellAddress = baseCellAddress;
            this.validationName = validationName;
            this.isAllowEmptyCell = isAllowEmptyCell;
            // "SORTED-ASCENDING" is rewritten to "SORT-ASCENDING" so the special case in
            // endWorkbook matches it.
            if (displayList != null && displayList.equalsIgnoreCase("SORTED-ASCENDING")) {
                displayList = "SORT-ASCENDING";
            }

            this.displayList = displayList;
            this.helpMessage = helpMessage;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Attaches the validation ranges of a sheet-to-(validation name to ranges) entry to the sheet,
     * the ranges of each validation merged first.
     */
    public static void addContentValidationRanges(Map.Entry entry) {
        // Does the same as the per-sheet step in endWorkbook, for one entry shaped like those of
        // sheetToCVToRanges.rowMap(). The key must be a Sheet and the value a map of validation
        // names to SheetRange collections.
        Sheet sheet = (Sheet) entry.getKey();
        Map<String, Collection<RangeUtil.SheetRange>> cvToRanges = (Map<String, Collection<RangeUtil.SheetRange>>) entry.getValue();
        Map<String, Collection<Range>> merged = new HashMap<>();
        for (Map.Entry<String, Collection<RangeUtil.SheetRange>> e : cvToRanges.entrySet()) {
            merged.put(extractKey(e), mergeCellRanges(sheet, e));
        }
        sheet.addContentValidationRangesFromParser(merged);
    }

    public static String extractKey(Map.Entry entry) {
        // A key that is not a String throws ClassCastException.
        return (String) entry.getKey();
    }

    /**
     * The sheet ranges of a name-to-ranges entry merged into ranges of the sheet.
     */
    public static List<Range> mergeCellRanges(Sheet sheet, Map.Entry entry) {
        // The entry's value must be a collection of SheetRange; it is cast without checking.
        return new RangeUtil.MergeCells(sheet, (Collection<RangeUtil.SheetRange>) entry.getValue()).toRanges();
    }
}
