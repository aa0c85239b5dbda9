package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.parser.ASTVarNode;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class RangeUtil {

    /**
     * Value type compared by column index only, so equal indices match as set or map keys.
     */
    public static class SheetColumn {
        private final int colIndex;
        
        public SheetColumn(int colIndex) {
            this.colIndex = colIndex;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            SheetColumn other = (SheetColumn) obj;
            return colIndex == other.colIndex;
        }
        
        
        public int getColIndex() {
            return colIndex;
        }
        
        @Override
        public int hashCode() {
            final int prime = 679;
            int result = 1;
            result = prime * result + colIndex;
            return result;
        }
    }

    /**
     * Value type compared by row index only, so equal indices match as set or map keys.
     */
    public static class SheetRow {
        private final int rowIndex;

        public SheetRow(int rowIndex) {
            this.rowIndex = rowIndex;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            SheetRow other = (SheetRow) obj;
            return rowIndex == other.rowIndex;
        }
        
        public int getRowIndex() {
            return rowIndex;
        }

        @Override
        public int hashCode() {
            final int prime = 679;
            int result = 1;
            result = prime * result + rowIndex;
            return result;
        }
    }

    /**
     * Returns the property in a Properties object, or null as soon as a styled row after startRow
     * differs from the last styled value seen.
     */
    public static Properties getRowStyleProperty(Sheet sheet, int startRow, int endRow,  String property) throws IllegalArgumentException {
        String existingVal            = null, prevRowStyleProperty = null;
        // Rows past max are stepped over one at a time without being read.
        int max = Math.max(startRow, Math.min(endRow, sheet.getRowNum()));
        for (int rowIndex = startRow; rowIndex <= endRow;) {
            if(rowIndex > max)  { //No Need to go for loop
                rowIndex++;
                continue;
            }
            ReadOnlyRow prowro  = sheet.getReadOnlyRow(rowIndex);
            Row prow = prowro.getRow();
            if(prow != null) {
                RowStyle pCurrentRowStyle = prow.getRowStyleReadOnly();
                if(pCurrentRowStyle != null) {
                    // String.valueOf turns a missing property into the text "null", which then
                    // compares like any other value.
                    String currentVal = String.valueOf(pCurrentRowStyle.getStyleProperty(property));
                    if(rowIndex != startRow) {   
                        if(!currentVal.equals(existingVal))     { //Property value differs between rows
                            return null;
                        }
                    }
                    else  {
                        prevRowStyleProperty = currentVal;
                    }
                    existingVal = currentVal;  
                }
            }                
            rowIndex += prowro.getRowsRepeated();
        }
        
        // When the start row has no row or no style, the default row style's value is returned.
        if(prevRowStyleProperty == null) {
            existingVal = String.valueOf(sheet.getWorkbook().createDefaultRowStyle().getStyleProperty(property));
        }
        else {
            existingVal = prevRowStyleProperty;
        }
        
        Properties toReturn = new Properties();
        toReturn.setProperty(property, existingVal);
        return toReturn;
    }

    /**
     * Returns one Row per repeated block from startRow to endRow, so one entry may stand for
     * several rows. Missing rows are taken through sheet.getRow, so a call can change the sheet's
     * rows. With useVisibilityConstraint, blocks whose visibility is set and not "visible" are
     * left out.
     */
    public static List<Row> getRows(Sheet sheet, int startRow, int endRow, boolean useVisibilityConstraint) {
        List<Row> encapsulatedRows = new ArrayList<>();
        int maxRow = Math.max(startRow, sheet.getRowNum() - 1);
        int minRow = Math.min(endRow, maxRow);
        int rowIndex = startRow;
        while (rowIndex <= minRow) {
            Row sRow = sheet.getRowReadOnly(rowIndex);
            if (sRow == null) {
                // Find the nearest existing row above this one
                Row prevRow = null;
                for (int prevIndex = rowIndex - 1; prevIndex >= 0; prevIndex--) {
                    prevRow = sheet.getRowReadOnly(prevIndex);
                    if (prevRow != null) {
                        break;
                    }
                }
                // If the nearest existing row above repeats far enough to cover rowIndex, the row
                // comes from that block. Otherwise a new row gets a repeat count spanning the run
                // of null rows up to endRow.
                if (prevRow != null && prevRow.getRowsRepeated() > rowIndex - prevRow.getRowIndex()) {
                    sRow = sheet.getRow(rowIndex);
                } else {
                    int nullRepeat = GeneralUtil.getConsecutiveNullCount(sheet.getRows(), rowIndex, endRow);
                    sRow = sheet.getRow(rowIndex);
                    sRow.setRowsRepeated(nullRepeat);
                }
            }
            if ((sRow.getRowsRepeated() > (endRow - rowIndex + 1))) {
                // The returned row is not used; the call is made only for its effect on the sheet
                // when the current block repeats past endRow.
                sheet.getRow(endRow + 1);
            }
            if (useVisibilityConstraint == false
                    || (sRow.getVisibility() == null)
                    || ("visible".equals(sRow.getVisibility()))) {
                encapsulatedRows.add(sRow);
            }
            rowIndex = rowIndex + sRow.getRowsRepeated();
        }
        // Rows past the sheet's last row come back as one row at minRow + 1 repeated to endRow.
        // With 10 rows, startRow 5 and endRow 20, the loop covers 5..9 and this adds row 10
        // repeated 11 times. The visibility constraint is not applied to it.
        if (endRow > minRow) {
            Row r = sheet.getRow(minRow + 1);
            r.setRowsRepeated((endRow - minRow));
            encapsulatedRows.add(r);
        }
        return encapsulatedRows;

    }

    /**
     * The stream calls need API level 24 (N) on Android.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static SheetRange getSheetRange(String rangeString) throws SheetEngineException {
        String[] pointers                 = rangeString.split(":");
        LinkedList<SheetRow> rows         = new LinkedList<>();
        LinkedList<SheetColumn> columns   = new LinkedList<>();
        LinkedList<SheetCell> cells       = new LinkedList<>();

        for (int i = 0; i < pointers.length; i++) {
            String cellStr = pointers[i];
            int crow = CellUtil.getRow(cellStr);
            int ccol = CellUtil.getColumn(cellStr);
            if(!(crow == -1 || ccol == -1)) {
                cells.add(new SheetCell(crow, ccol));
            }
            else if(crow != -1) {
                rows.add(new SheetRow(crow));
            }
            else if(ccol != -1) {
                columns.add(new SheetColumn(ccol));
            }
            else {
                // Each part must be a cell, a whole row or a whole column.
                throw new SheetEngineException("Invalid Range String: "+rangeString);
            }
        }

        if(rows.isEmpty() && columns.isEmpty() && cells.isEmpty()) {
            throw new SheetEngineException("Invalid Range String: "+rangeString);
        }

        /*
        ** A lone row or column reference does not form a range
         */
         if(rows.size() == 1 || columns.size() == 1) {
            // This also rejects one row or column part alongside cells; two or more of a kind are
            // allowed.
            throw new SheetEngineException("Invalid Range String: "+rangeString);
        }

        int leftCol    = -1;
        int rightCol   = -1;
        int topRow     = -1;
        int bottomRow  = -1;

        /*
        ** Infer the rest of the details
         */

        // Whole rows span all columns
        if(rows.isEmpty() == false) {
            // Cell parts then have no say in the columns.
            leftCol = 0;
            rightCol = 255;
        }

        // Whole columns span all rows
        if(columns.isEmpty() == false) {
            // Cell parts then have no say in the rows. Whole rows and whole columns together give
            // the full grid.
            topRow = 0;
            bottomRow = 65535;
        }


        // leftCol is still -1 only when there are no whole-row parts. The empty check above then
        // leaves columns or cells non-empty, so getAsInt always finds a value. The same holds for
        // the rows below.
        if(leftCol == -1 && rightCol == -1) {
            leftCol = IntStream.concat(columns.stream().mapToInt(SheetColumn::getColIndex),
                    cells.stream().mapToInt(SheetCell::getColIndex)
            ).min().getAsInt();
            rightCol = IntStream.concat(columns.stream().mapToInt(SheetColumn::getColIndex),
                    cells.stream().mapToInt(SheetCell::getColIndex)
            ).max().getAsInt();
        }


        if(topRow == -1 && bottomRow == -1) {
            topRow = IntStream.concat(rows.stream().mapToInt(SheetRow::getRowIndex),
                    cells.stream().mapToInt(SheetCell::getRowIndex)
            ).min().getAsInt();
            bottomRow = IntStream.concat(rows.stream().mapToInt(SheetRow::getRowIndex),
                    cells.stream().mapToInt(SheetCell::getRowIndex)
            ).max().getAsInt();
        }


        return new SheetRange(topRow, leftCol, bottomRow, rightCol);
    }

    /**
     * Finds rectangles matching toFind inside the range, clipped to the used area. When
     * concatOperand is given, the result is passed on to the overload.
     */
    public static List<DataRange> getSpecialCells(Sheet sheet, int startRow, int startCol, int endRow,
                                                  int endCol, String toFind, String concatOperand) {

        List<DataRange> dataRanges = new ArrayList<DataRange>();
        boolean isContinuity = false;
        int startContRow = 0;
        int startContCol = 0;

        int maxRow = sheet.getUsedRowIndex();
        int maxCol = sheet.getUsedColumnIndex();
        // A range wholly outside the used area yields an empty list.
        endRow = endRow > maxRow ? maxRow : endRow;
        endCol = endCol > maxCol ? maxCol : endCol;

        if (startRow > endRow || startCol > endCol) {
            return dataRanges;
        }

        switch (toFind) {
            case "LastCell":
                // Ignores the requested range and returns the single cell at the used corner.
                dataRanges.add(new DataRange(sheet.getAssociatedName(),
                		 sheet.getUsedRowIndex(), sheet.getUsedColumnIndex(), 
                		 sheet.getUsedRowIndex(), sheet.getUsedColumnIndex()));                
                break;
            case "AllFormatConditions":
                return dataRanges;

            case "AllValidation":
                return dataRanges;

            case "visible":
                // The clipped rectangle is returned as it stands.
                dataRanges.add(new DataRange(sheet.getAssociatedName(), startRow, startCol, endRow, endCol));
                if (concatOperand != null) {
                    return getSpecialCells(sheet, dataRanges, concatOperand);
                }
                break;

            case "SameFormatConditions":
                return dataRanges;

            case "SameValidation":
                return dataRanges;

            default:
                // Matching cells are gathered into runs along each row block. A run closes at col
                // - 1 on the first non-matching cell, so matches in columns 2..4 followed by a
                // miss at 5 give columns 2..4. A run still open at the end of the row block closes
                // at endCol. An unknown toFind matches nothing and yields an empty list.
                for (int row = startRow; row <= endRow;) {

                    int colInc = 0;
                    int rowInc = 0;
                    int ccr = 0;
                    int ccc = 0;
                    for (int col = startCol; col <= endCol;) {

                        ReadOnlyCell roc = sheet.getReadOnlyCell(row, col);
                        Cell cell = roc.getCell();
                        boolean isSkipCol = true;
                        if (toFind.equals("Formulas")) {
                            if (cell != null && cell.isFormula()) {
                                if (isContinuity == false) {
                                    isContinuity = true;
                                    startContRow = row;
                                    startContCol = col;
                                }
                                isSkipCol = false;
                            }
                        } else if (toFind.equals("Blanks")) {
                            if (cell == null || cell.getType() == Cell.Type.UNDEFINED) {
                                if (isContinuity == false) {
                                    isContinuity = true;
                                    startContRow = row;
                                    startContCol = col;
                                }

                                isSkipCol = false;
                            }
                        } else if (toFind.equals("Comments")) {
                            if (cell != null && cell.getAnnotation() != null) {
                                if (isContinuity == false) {
                                    isContinuity = true;
                                    startContRow = row;
                                    startContCol = col;
                                }

                                isSkipCol = false;
                            }
                        } else if (toFind.equals("Constants")) {
                            if (cell == null || cell.isFormula() || cell.getType() == Cell.Type.UNDEFINED) {
                            } else {
                                if (isContinuity == false) {
                                    isContinuity = true;
                                    startContRow = row;
                                    startContCol = col;
                                }

                                isSkipCol = false;
                            }
                        }

                        if (isSkipCol && isContinuity) {
                            isContinuity = false;
                            dataRanges.add(new DataRange(sheet.getAssociatedName(), startContRow, startContCol, row, col - 1));
                        }
                        ccc = roc.getColsRepeated();
                        colInc = col + ccc;
                        ccr = roc.getRowsRepeated();
                        col = colInc;
                    }
                    // The row step uses the rows repeated of the last cell read in the row.
                    rowInc = row + (ccr - 1);
                    row = rowInc;
                    row++;

                    if (isContinuity) {
                        isContinuity = false;
                        dataRanges.add(new DataRange(sheet.getAssociatedName(), startContRow, startContCol, row - 1, endCol));
                    }
                }
                if (isContinuity) {
                    dataRanges.add(new DataRange(sheet.getAssociatedName(), startContRow, startContCol, endRow, endCol));
                    isContinuity = false;
                }
                if (concatOperand != null) {
                    return getSpecialCells(sheet, dataRanges, concatOperand);
                }

        }

        return dataRanges;
    }

    /**
     * Returns the child with the smaller row; on a tie, the left child.
     */
    public static ASTVarNode getTop(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode leftSide = (ASTVarNode) rangeNode.jjtGetChild(0);
        ASTVarNode rightSide = (ASTVarNode) rangeNode.jjtGetChild(1);
        int leftRow = FormulaUtil.getVarRowIndex(leftSide, sheetIdx);
        int rightRow = FormulaUtil.getVarRowIndex(rightSide, sheetIdx);
        if (rightRow < leftRow) {
            return (ASTVarNode) rangeNode.jjtGetChild(1);
        }
        return (ASTVarNode) rangeNode.jjtGetChild(0);
    }

    public static String[][] getValueArray(Sheet sheet, int starRowIndex, int startColIndex, int endRowIndex,
                                           int endColIndex) throws IllegalArgumentException {
        return getFormulaOrValueArray(sheet, starRowIndex, startColIndex, endRowIndex, endColIndex, false);
    }

    public static int getVarBottomRowIndex(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode bottomWS = RangeUtil.getBottom(rangeNode, sheetIdx);
        return FormulaUtil.getVarRowIndex(bottomWS, sheetIdx);
    }

    public static int getVarLeftColIndex(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode leftWS = RangeUtil.getLeft(rangeNode, sheetIdx);
        return FormulaUtil.getVarColIndex(leftWS, sheetIdx);
    }

    public static int getVarRightColIndex(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode rightWS = RangeUtil.getRight(rangeNode, sheetIdx);
        return FormulaUtil.getVarColIndex(rightWS, sheetIdx);
    }

    public static int getVarTopRowIndex(ASTRangeNode rangeNode, int sheetIdx) throws EvaluationException {
        ASTVarNode topWS = RangeUtil.getTop(rangeNode, sheetIdx);
        return FormulaUtil.getVarRowIndex(topWS, sheetIdx);
    }

    /**
     * Collects visible column indices, stepping by repeat blocks; a missing header counts as
     * visible.
     */
    public static IntegralSet getVisibleCols(Sheet sheet, int start, int end) {
        IntegralSet rangeSet = new TreeBasedIntegralSet();
        for (int i = start; i <= end;) {
            ReadOnlyColumnHeader cro = RangeIterator.getReadOnlyColumnHeaderAtSheet(sheet, i);
            ColumnHeader colHead = cro.getColumnHeader();
            boolean isAdd = colHead == null || (colHead.getVisibility() == null);
            // When colHead is null, isAdd is already true, so the || never reads a null header.
            isAdd = isAdd || "visible".equals(colHead.getVisibility());
            if (isAdd) {
                // The count is clipped to end: at i = 8 with 10 repeats and end 12, min(10, 12 -
                // 7) gives 5 columns, 8..12.
                rangeSet.add(i, Math.min(cro.getColsRepeated(), end - (i - 1)));
            }
            i = i + cro.getColsRepeated();
        }
        return rangeSet;
    }

    /**
     * Returns every pairing of a visible row run with a visible column run. Sorting by start puts
     * the ranges in row-major order.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static List<DataRange> getVisibleRanges(Sheet sheet, int startRowIndex,
                                                   int startColIndex, int endRowIndex, int endColIndex) {
        List<LinearIntegralRange> rows = getVisibleRows(sheet, startRowIndex, endRowIndex).toLinearIntegralRangeSet()
                                            .stream()
                                            .sorted((a, b) -> a.getStartInt() - b.getStartInt())
                                            .collect(Collectors.toList());
        List<LinearIntegralRange> cols = getVisibleCols(sheet, startColIndex, endColIndex).toLinearIntegralRangeSet()
                                            .stream()
                                            .sorted((a, b) -> a.getStartInt() - b.getStartInt())
                                            .collect(Collectors.toList());
        LinkedList<DataRange> dataRanges = new LinkedList<>();
        for(LinearIntegralRange r : rows) {
            for(LinearIntegralRange c : cols) {
                dataRanges.add(new DataRange(sheet.getAssociatedName(), r.getStartInt(), c.getStartInt(), r.getEndInt(), c.getEndInt()));
            }
        }
        return dataRanges;
    }

    /**
     * Only "filter" visibility breaks a run here; other hidden states count as shown. Rows that do
     * not exist are skipped without closing a run.
     */
    public static List<Integer[]> getVisibleRangesList(Sheet sheet, int startRowIndex, int endRowIndex) {
        Integer[] range 		= new Integer[2];
        List<Integer[]> list	= new ArrayList<Integer[]>();
        // Starts true so the first shown row opens a new range.
        boolean prevSkip	 	= true;
        for(int rowIndex = startRowIndex; rowIndex <= endRowIndex; rowIndex++) {
            Row row  	= sheet.getRow(rowIndex);
            if(row == null) {
                continue;
            }

            boolean isSkip = "filter".equals(row.getVisibility());
            if(isSkip == true) {
                if(prevSkip == false) {
                    if(range[1] == null) {
                        range[1] = range[0];
                    }
                    list.add(range);
                }
                prevSkip = true;
                continue;
            }
            else if(isSkip == false) {
                if(prevSkip == true) {
                    range 		= new Integer[2];
                    range[0]	= rowIndex;
                    prevSkip    = false;
                }
                range[1] = rowIndex;
                if(rowIndex == endRowIndex) {
                    list.add(range);
                }
                continue;
            }
        }
        return list;
    }

    /**
     * A given VisibleRows answers directly; otherwise the sheet is scanned.
     */
    public static int getVisibleRowCount(Sheet sheet, int startRowIndex, int endRowIndex, VisibleRows visibleRows) {
        if(visibleRows == null ) {
            return getVisibleRowCount(sheet, startRowIndex, endRowIndex);
        }
        return visibleRows.getVisibleRowCount(startRowIndex, endRowIndex); 
    }

    public static List<Integer> getVisibleRowIndices(Sheet sheet, int startRowIndex, int endRowIndex) {
        List<Integer> visibleIndices = new ArrayList<>();
        for(int i = startRowIndex; i <= endRowIndex;) {
            ReadOnlyRow ror = sheet.getReadOnlyRow(i);
            int rowsRepeated = ror.getRowsRepeated();
            Row row	= ror.getRow();
            boolean isAdd = row == null || (row.getVisibility() == null) || ("visible".equals(row.getVisibility()));
            if(isAdd) {
                // Capped at endRowIndex + 1, so a block repeating past the end adds only indices
                // up to endRowIndex.
                int max = Math.min(i + rowsRepeated, endRowIndex + 1);
                for(int rows = i; rows < max; rows++) {
                    visibleIndices.add(rows);
                }
            }
            i += rowsRepeated;
        }
        return visibleIndices;
    }

    /**
     * Ranges are deduplicated by start row only: a later range with the same start is skipped even
     * if its end row differs.
     */
    public static int getVisibleRowSizeOfRectangularRanges(Sheet sheet, List<Range> ranges) {
        Set<Integer> doneStartRows = new HashSet<>();
        int rows = 0;
        for (Range rowRange : ranges) {
            if (doneStartRows.contains(rowRange.getStartRowIndex())) {
                continue;
            }
            rows += getVisibleRowCount(sheet, rowRange.getStartRowIndex(), rowRange.getEndRowIndex());
            doneStartRows.add(rowRange.getStartRowIndex());
        }
        return rows;
    }

    public static IntegralSet getVisibleRows(Sheet sheet, int start, int end) {
        IntegralSet rangeSet = new TreeBasedIntegralSet();
        for (int i = start; i <= end;) {
            ReadOnlyRow ror = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            Row row = ror.getRow();
            boolean isAdd = row == null || (row.getVisibility() == null);
            isAdd = isAdd || "visible".equals(row.getVisibility());
            if (isAdd) {
                // Clipped to end in the same way as getVisibleCols.
                rangeSet.add(i, Math.min(ror.getRowsRepeated(), end - (i - 1)));
            }
            i = i + ror.getRowsRepeated();
        }
        return rangeSet;
    }

    /**
     * Runs of visible rows become ranges spanning startCol..endCol. A run closes at the row before
     * a hidden block. A run still open at the end closes at endRow, even when its last block
     * repeats past it.
     */
    public static List<DataRange> getVisibleRowsRange(Sheet sheet, int startRow, int startCol,
                                                      int endRow, int endCol, boolean isSkipCol) {
        List<DataRange> l = new ArrayList<>();
        boolean isStarred = false;
        int prevRow = -1;
        for (int i = startRow; i <= endRow;) {
            ReadOnlyRow ror = sheet.getReadOnlyRow(i);
            int rowRepeated = ror.getRowsRepeated();
            Row row = ror.getRow();
            if (row == null || (row.getVisibility() == null) || "visible".equals(row.getVisibility())) {
                if (isStarred == false) {
                    isStarred = true;
                    prevRow = i;
                }
            } else {
                if(isStarred == true) {
                    l.add(new DataRange(sheet.getAssociatedName(), prevRow, startCol, i - 1, endCol));
                    isStarred = false;
                }
            }
            i = i + rowRepeated;
        }
        if (isStarred) {
            l.add(new DataRange(sheet.getAssociatedName(), prevRow, startCol, endRow, endCol));
        }
        return l;
    }

    public static int compareRowsAscending(DataRange dr1, DataRange dr2) {
        return RangeUtil.compareRowAscendingOrder(dr1,dr2);
    }

    /**
     * Returns TRUE when every cell is a formula, FALSE when none is, and null when they mix.
     */
    public static Boolean hasFormula(Sheet sheet, int startrow, int startcol, int endrow,int endcol){
        Boolean hasFormulaState = null;
        for(int rowIdx = startrow;rowIdx <= endrow ;) {
            ReadOnlyRow ror = sheet.getReadOnlyRow(rowIdx);
            for(int colIdx = startcol;colIdx <= endcol;){
                ReadOnlyCell roc = null;
                boolean curCellState = false;
                if (ror.getRow() != null){
                    roc = sheet.getReadOnlyCell(ror.getRowIndex(), colIdx);
                    Cell cell = roc.getCell();
                    curCellState = cell != null && cell.isFormula();
                }

                /*
                 The first cell sets the state. A later cell whose state differs
                 means the range mixes formula and non-formula cells, and null is returned.
                 */
                if(rowIdx == startrow && colIdx == startcol){
                    hasFormulaState = curCellState;
                }else if( hasFormulaState != curCellState){ // Mixed content
                    hasFormulaState = null;
                    return hasFormulaState;
                }
                // A missing row is checked as one non-formula cell, and its remaining columns are
                // skipped.
                if(roc == null) { // Row does not exist; move on to the next row
                    break;
                }
                int colInc = colIdx + (roc.getColsRepeated()-1);
                colInc = colInc + 1;
                colIdx = colInc;
            }

            int rowInc = rowIdx + (ror.getRowsRepeated()-1);
            rowInc = rowInc + 1;
            rowIdx = rowInc;
        }
        return hasFormulaState;
    }

    private static boolean hasHiddenColumnsIn(Sheet sheet, int start, int end) {
        for (int i = start; i <= end; ) {
            ReadOnlyColumnHeader cro = RangeIterator.getReadOnlyColumnHeaderAtSheet(sheet, i);
            ColumnHeader colHead = cro.getColumnHeader();
            // The && keeps a null header from being read.
            boolean isHidden = colHead != null && (colHead.getVisibility() != null);
            isHidden = isHidden && !"visible".equals(colHead.getVisibility());
            if (isHidden) {
                return true;
            }
            i = i + cro.getColsRepeated();
        }
        return false;
    }

    private static boolean hasHiddenRowsIn(Sheet sheet, int start, int end) {
        for (int i = start; i <= end;) {
            ReadOnlyRow ror = RangeIterator.getReadOnlyRowAtSheet(sheet, i);
            Row row = ror.getRow();
            // The && keeps a null row from being read.
            boolean isHidden = row != null && (row.getVisibility() != null);
            isHidden = isHidden && !"visible".equals(row.getVisibility());
            if (isHidden) {
                return true;
            }
            i = i + ror.getRowsRepeated();
        }
        return false;
    }
    
    /**
     * The style's own name is seeded so a chain leading back to it is caught. The walk stops at
     * null or "Default".
     */
    public static boolean hasLoopingParent(Workbook workbook, CellStyle style) {
        Set<String> parentStyleSet = new HashSet<>();
        parentStyleSet.add(style.getStyleName());
        String parent = style.getParenStyleName();
        while(parent != null && !"Default".equals(parent)) {
            if(parentStyleSet.contains(parent)) {
                return true;
            }
            parentStyleSet.add(parent);
            parent = workbook.getCellStyle(parent).getParenStyleName();
        }
        return false;
    }

    public static void hideColumns(Sheet sheet, int startIndex, int endIndex) {
    	setVisibilityOfCol(sheet, startIndex, endIndex, "collapse");
    }

    public static void hideRows(Sheet sheet, int startIndex, int endIndex) {
        sheet.setIsModified(true);
        // The visibility constraint is off, so rows hidden in any way are seen here, and getRows
        // may create rows to cover up to endIndex.
        for(Row row : getRows(sheet, startIndex, endIndex, false)) {
            String preVisibility = row.getVisibility();
            // Rows already hidden another way, such as by a filter, keep their state instead of
            // becoming "collapse".
            if ((preVisibility != null) && (!"visible".equals(preVisibility))) {
                continue;
            }
            
            row.setVisibility("collapse", false);
        }
    }
    public static int compareColsDescending(DataRange dr1, DataRange dr2) {
        return RangeUtil.compareColDescendingOrder(dr1,dr2);
    }
    /**
     * Returns null when the ranges are on different sheets or do not overlap. Sharing an edge
     * counts, so rows 2..5 and 5..9 give row 5.
     */
    public static DataRange intersection(DataRange dr1,DataRange dr2){

        if(dr1.getAssociatedSheetName().equals(dr2.getAssociatedSheetName())){
            int maxStartR = Math.max(dr1.getStartRowIndex(),dr2.getStartRowIndex());
            int maxStartC = Math.max(dr1.getStartColIndex(),dr2.getStartColIndex());

            int minEndR = Math.min(dr1.getEndRowIndex(),dr2.getEndRowIndex());
            int minEndC = Math.min(dr1.getEndColIndex(),dr2.getEndColIndex());
            if(minEndR >= maxStartR && minEndC>= maxStartC){
                return new DataRange(dr1.getAssociatedSheetName(),maxStartR,maxStartC,minEndR,minEndC);
            }
        }
        return null;
    }

    public static boolean isAnyRangeLockedInSheet(Sheet sheet,String rangeString){
        
        return false;
    }

    /**
     * Checks the one cell as a one-by-one range.
     */
    private static boolean isBlankCell(Sheet sheet, int rowIndex, int colIndex, boolean ignoreStyles) {
        return isBlankRange(sheet, rowIndex, colIndex, rowIndex, colIndex, ignoreStyles);
    }
}
