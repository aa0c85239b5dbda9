package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

public class RangeUtil {
    
    public static enum Orientation{VERTICAL,HORIZONTAL;};
    public static enum RangeVertex {TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT};
    public static enum RangeEdge {TOP, BOTTOM, LEFT, RIGHT};


    
    public static void setCHCellStyleProperty(Sheet sheet, int startColIndex, int endColIndex, List<String> propertyNameList, List<String> propertyValueList, List<String> optionList) {
        sheet.setIsModified(true);
        // Filled before the headers are restyled, so each entry holds the column's style from
        // before this call, keyed per column over each header's repeat span.
        HashMap<String, String> newStyles = new HashMap();
        HashMap<Integer, CellStyle> columnIndexCellStyleMap = new HashMap();
        for (ColumnHeader columnHeader : getColumnHeaders(sheet, startColIndex, endColIndex)) {
            CellStyle cellStyleRef = columnHeader.getCellStyleReadOnly();
            int startInd = columnHeader.getColumn().getColumnIndex();
            for (int i = 0; i < columnHeader.getColsRepeated(); i++) {
                columnIndexCellStyleMap.put(startInd + i, cellStyleRef);
            }
            setNewCellStyle(columnHeader, newStyles, propertyNameList, propertyValueList, optionList, true);
        }
        int rowNum = sheet.getRowNum();
        int maxColNum = sheet.getColNum();
        for (int rowIndex = 0; rowIndex < rowNum; rowIndex++) {
            Row row = sheet.getRowReadOnly(rowIndex);
            if (row  != null) {
                Cell cell;
                // Clamped to at least startColIndex so every row gets one pass even past its used
                // columns; e.g. start 5, end 10, 4 used columns gives max(5, 3) = 5, then min(10,
                // 5) = 5.
                int colNum = Math.min(endColIndex, Math.max(startColIndex,  maxColNum - 1));
                int colIndex = startColIndex;
                int inc;
                while (colIndex <= colNum) {
                    cell = sheet.getCellReadOnly(rowIndex, colIndex);
                    if (cell == null) {
                        cell = null;
                        // No cell object starts here; the nearest one to the left may be a
                        // repeated cell that spans this column.
                        for (int i = colIndex - 1; i >= 0; i--) {
                            cell = sheet.getCellReadOnly(rowIndex, i);
                            if (cell != null) {
                                break;
                            }
                        }
                        // Inside that cell's repeat span, getCell splits it out at colIndex;
                        // otherwise a new cell is created covering the whole null run, capped at
                        // endColIndex.
                        if (cell != null && cell.getColsRepeated() > (colIndex - cell.getColumnIndex()) ) {
                            cell = sheet.getCell(rowIndex, colIndex);
                        } else {
                            int count = GeneralUtil.getConsecutiveNullCount(row.getCells(), colIndex, endColIndex);
                            cell = sheet.getCell(rowIndex, colIndex);
                            cell.setColsRepeated(count);
                        }
                    }
                    if (cell.getColsRepeated() > (endColIndex - colIndex) + 1) {
                        // Fetching the cell just past the range splits the repeated cell at the range end.
                        sheet.getCell(rowIndex, endColIndex + 1);
                    }
                    if (cell.getStyleName() != null) {
                        if (row.getVisibility() == null || "visible".equals(row.getVisibility())) {
                            // A cell on the "Default" style drops its existing properties instead
                            // of merging into them.
                            setNewCellStyle(cell, newStyles, propertyNameList, propertyValueList, optionList, cell.getStyleName().equals("Default"));
                        }
                    } else if (row.getVisibility() != null && !"visible".equals(row.getVisibility())) {
                        // Hidden rows are left out of the restyle, so a cell there with no own
                        // style is pinned to the style its column had before this call, captured
                        // in columnIndexCellStyleMap, and keeps its current look.
                        CellStyle style = columnIndexCellStyleMap.get(colIndex);
                        if (style == null) {
                            ((CellImpl)cell).setStyleName("Default", false);
                        } else {
                            // The column's old style is registered with the workbook if it is
                            // missing, so the style name set on the cell resolves.
                            if (sheet.getWorkbook().getCellStyle(style.getStyleName()) == null) {
                                sheet.getWorkbook().addCellStyle(style);
                            }
                            ((CellImpl)cell).setStyleName(style.getStyleName(), false);
                        }
                    } else {
                        ((CellImpl)cell).setStyleName(null, false);
                    }
                    inc = cell.getColsRepeated() - 1;
                    colIndex += inc;
                    colIndex++;
                }
                // Skips the rows this row repeats over; the loop's own increment adds the last 1.
                rowIndex = rowIndex + row.getRowsRepeated() - 1;
            }
        }
        // Rows are indexed 0 to 65535; the part past the last used row becomes one repeated row,
        // e.g. rowNum 100 gives a row at 100 repeated 65436 times.
        if (rowNum < 65536) {
            Row tempRow = sheet.getRow(rowNum);
            tempRow.setRowsRepeated(65536 - rowNum);
        }
    }

    public static void setCellStyleProperty(Sheet sheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, List<String> propertyNameList, List<String> propertyValueList, List<String> optionList) throws IllegalArgumentException {
        // The three lists are read in parallel by index, so their sizes must match.
        if (!((propertyNameList.size() == propertyValueList.size()) && (propertyValueList.size() == optionList.size()))) {
            throw new IllegalArgumentException("The 3 lists must be uniform in size ...");
        }
        // A selection of every row, 0 to 65535, is handled as a whole-column change through the
        // column headers.
        if (startRowIndex == 0 && endRowIndex == 65535) {
            RangeUtil.setCHCellStyleProperty(sheet, startColIndex, endColIndex, propertyNameList, propertyValueList, optionList);
            return;
        }
        // Only visible rows are restyled; each returned block is handled as its own range.
        List<DataRange> list = RangeUtil.getVisibleRowsRange(sheet, startRowIndex, startColIndex, endRowIndex, endColIndex, false);
        for (DataRange dataRange : list) {
            int inc;
            startRowIndex = dataRange.getStartRowIndex();
            endRowIndex = dataRange.getEndRowIndex();
            sheet.setIsModified(true);
            boolean dropExistingPropertyList = false;
            // Existing properties are dropped if any option is non-null and not "none".
            for (String s : optionList) {
                if (s != null && !s.equals("none")) {
                    dropExistingPropertyList = true;
                    break;
                }
            }
            HashMap<String, String> newStyles = new HashMap();
            int maxRowNum = sheet.getRowNum();
            // Clamped like the column bound: at least one row is walked even when the range starts
            // past the used rows.
            int endReferencedRowIndex = Math.min(endRowIndex, Math.max(startRowIndex, maxRowNum - 1));
            int rowIndex = startRowIndex;
            while (rowIndex <= endReferencedRowIndex) {
                Row row = sheet.getRowReadOnly(rowIndex);
                if (row == null) {
                    row = null;
                    for (int i = rowIndex - 1; i >= 0; i--) {
                        row = sheet.getRowReadOnly(i);
                        if (row != null) {
                            break;
                        }
                    }
                    // Same rule as for cells: split a repeated row that covers rowIndex, or create
                    // one row covering the null run up to endRowIndex.
                    if (row != null && row.getRowsRepeated() > (rowIndex - row.getRowIndex()) ) {
                        row = sheet.getRow(rowIndex);
                    } else {
                        int count =  GeneralUtil.getConsecutiveNullCount(sheet.getRows(), rowIndex, endRowIndex);
                        row = sheet.getRow(rowIndex);
                        row.setRowsRepeated(count);
                    }
                }
                if (row.getRowsRepeated() > (endRowIndex - rowIndex) + 1) {
                    // Fetching the row just past the range splits the repeated row at the range end.
                    sheet.getRow(endRowIndex + 1);
                }
                int colNum = Math.min(endColIndex, Math.max(startColIndex, row.getCellNum() - 1));
                for (int colIndex = startColIndex; colIndex <= colNum; colIndex += inc) {
                    Cell cell = sheet.getCellReadOnly(rowIndex, colIndex);
                    if (cell == null) {
                        cell = null;
                        for (int i = colIndex - 1; i >= 0; i--) {
                            cell = sheet.getCellReadOnly(rowIndex, i);
                            if (cell != null) {
                                break;
                            }
                        }
                        if (cell != null && cell.getColsRepeated() > colIndex - cell.getColumnIndex() ) {
                            cell = sheet.getCell(rowIndex, colIndex);
                        } else {
                            int count = GeneralUtil.getConsecutiveNullCount(row.getCells(), colIndex, endColIndex);
                            cell = sheet.getCell(rowIndex, colIndex);
                            cell.setColsRepeated(count);
                        }
                    }
                    if (cell.getColsRepeated() > (endColIndex - colIndex) + 1) {
                        // Fetching the cell just past the range splits the repeated cell at the range end.
                        sheet.getCell(rowIndex, endColIndex + 1);
                    }
                    // A cell without its own style shows its column's style; splitting it where
                    // the column header's repeat ends keeps the new style from spreading past that
                    // header's columns.
                    if (cell.getStyleName() == null) {
                        ColumnHeader colHeader = sheet.getColumnHeader(cell.getColumnIndex());
                        sheet.getCell(rowIndex, cell.getColumnIndex() + Math.min(cell.getColsRepeated(),colHeader.getColsRepeated()));
                    }
                    setNewCellStyle(cell, newStyles, propertyNameList, propertyValueList, optionList, dropExistingPropertyList);
                    // Steps past the whole repeated cell, which the split above has cut at the
                    // range end.
                    inc = cell.getColsRepeated();
                }
                // Columns past the row's last cell get one repeated cell covering the rest of the
                // range.
                if (endColIndex > colNum) {
                    Cell cell = sheet.getCell(rowIndex, colNum + 1);
                    setNewCellStyle(cell, newStyles, propertyNameList, propertyValueList, optionList, dropExistingPropertyList);
                    cell.setColsRepeated(endColIndex - colNum);
                }
                rowIndex = rowIndex + row.getRowsRepeated() - 1;
                rowIndex++;
            }
            // Rows past the used rows get one repeated cell in one repeated row; e.g. rows used up
            // to 49 and endRowIndex 99 give row 50 repeated 50 times, cols start to end.
            if (endRowIndex > endReferencedRowIndex) {
                Cell cell = sheet.getCell(endReferencedRowIndex + 1, startColIndex);
                setNewCellStyle(cell, newStyles, propertyNameList, propertyValueList, optionList, dropExistingPropertyList);
                cell.setColsRepeated((endColIndex - startColIndex)+1);
                cell.getRow().setRowsRepeated(endRowIndex - endReferencedRowIndex);
            }
        }
    }

    /**
     * Splits a range around one cell and leaves that cell out. If the cell is inside, index 0
     * holds the parts before it (full-width rows above, then the left part of its row) and index 1
     * the parts after it (right part of its row, then full-width rows below); either list may be
     * empty. If the cell is outside, the array has one element holding the original range. E.g.
     * rows 0-4, cols 0-4 around (2,2): before = rows 0-1 cols 0-4 and row 2 cols 0-1; after = row
     * 2 cols 3-4 and rows 3-4 cols 0-4.
     */
    public static List<DataRange>[] split (DataRange originalRange, int rowIndex, int colIndex) {
        List<DataRange>[] splittedParts;
        if ( (rowIndex >= originalRange.getStartRowIndex() && rowIndex <= originalRange.getEndRowIndex()) && (colIndex >= originalRange.getStartColIndex() && colIndex <= originalRange.getEndColIndex()) ) {
            ArrayList<DataRange> partStartRange = new ArrayList<>(2);
            ArrayList<DataRange> partEndRange = new ArrayList<>(2);
            int endRowIndexInStartRange = rowIndex - 1;
            int endColIndexInStartRange = colIndex - 1;
            int startRowIndexInEndRange = rowIndex + 1;
            int startColIndexInEndRange = colIndex + 1;
            if (endRowIndexInStartRange >= originalRange.getStartRowIndex()) {
                partStartRange.add(new DataRange(originalRange.getAssociatedSheetName(), originalRange.getStartRowIndex(), originalRange.getStartColIndex(), endRowIndexInStartRange, originalRange.getEndColIndex()));
            }
            if (endColIndexInStartRange >= originalRange.getStartColIndex()) {
                partStartRange.add(new DataRange(originalRange.getAssociatedSheetName(), rowIndex, originalRange.getStartColIndex(), rowIndex, endColIndexInStartRange));
            }
            if (startColIndexInEndRange <= originalRange.getEndColIndex()) {
                partEndRange.add(new DataRange(originalRange.getAssociatedSheetName(), rowIndex, startColIndexInEndRange, rowIndex, originalRange.getEndColIndex()));
            }
            if (startRowIndexInEndRange <= originalRange.getEndRowIndex()) {
                partEndRange.add(new DataRange(originalRange.getAssociatedSheetName(), startRowIndexInEndRange, originalRange.getStartColIndex(), originalRange.getEndRowIndex(), originalRange.getEndColIndex()));
            }
            splittedParts = new List[] {partStartRange, partEndRange};
        } else {
            ArrayList<DataRange> same = new ArrayList<DataRange>(1);
            same.add(originalRange);
            splittedParts = new List[] {same};
        }
        return splittedParts;
    }

    // Collects, row by row, runs of consecutive cells whose content matches the given type.
    private static List<DataRange> getSpecialCells(Sheet sheet, List<DataRange> ranges, String type) {
        List<DataRange> errorRanges = new ArrayList<>();
        for (DataRange range : ranges) {
            int startRowIndex = range.getStartRowIndex(), cellStartRowIndex = 0, cellStartColIndex = 0, startColIndex = range.getStartColIndex();
            int endRowIndex = range.getEndRowIndex();
            int endColIndex = range.getEndColIndex();
            boolean isStartFound = false;
            while (startRowIndex <= endRowIndex) {
                int endReferencedRowIndex = startRowIndex;
                isStartFound = false;
                int colIndex = startColIndex;
                int rowRepeatCount = 0;
                while (colIndex <= endColIndex) {
                    ReadOnlyCell readOnlyCell = sheet.getReadOnlyCell(endReferencedRowIndex, colIndex);
                    Cell cell = readOnlyCell.getCell();
                    // Known types are "Errors", "Logical", "Numbers" and "TextValues"; any other
                    // type matches no cell and adds no range.
                    if (type.equals("Errors") && (cell != null) && cell.getType() == Cell.Type.ERROR) {
                        if (!isStartFound) {
                            cellStartRowIndex = endReferencedRowIndex;
                            cellStartColIndex = colIndex;
                            isStartFound = true;
                        }
                    } else if (type.equals("Logical") && (cell != null) && cell.getType() == Cell.Type.BOOLEAN) {
                        if (!isStartFound) {
                            cellStartRowIndex = endReferencedRowIndex;
                            cellStartColIndex = colIndex;
                            isStartFound = true;
                        }
                    } else if (type.equals("Numbers") && (cell != null) && (cell.getValue().getValue() instanceof Number || cell.getValue().getValue() instanceof Date)) {
                        if (!isStartFound) {
                            cellStartRowIndex = endReferencedRowIndex;
                            cellStartColIndex = colIndex;
                            isStartFound = true;
                        }
                    } else if (type.equals("TextValues") && (cell != null) && cell.getType() == Cell.Type.STRING) {
                        if (!isStartFound) {
                            cellStartRowIndex = endReferencedRowIndex;
                            cellStartColIndex = colIndex;
                            isStartFound = true;
                        }
                    } else if (isStartFound) {
                        errorRanges.add(new DataRange(sheet.getAssociatedName(), cellStartRowIndex, cellStartColIndex, endReferencedRowIndex, colIndex - 1));
                        isStartFound = false;
                    }
                    // Steps over the whole repeated cell.
                    colIndex = colIndex + readOnlyCell.getColsRepeated() - 1;
                    colIndex++;
                    // The row step is taken from the last cell read in the row.
                    rowRepeatCount = readOnlyCell.getRowsRepeated() - 1;
                }
                endReferencedRowIndex=endReferencedRowIndex+rowRepeatCount;
                if (isStartFound) {
                    // A run still open at row end is closed at endColIndex and reaches down over
                    // the repeated rows.
                    errorRanges.add(new DataRange(sheet.getAssociatedName(), cellStartRowIndex, cellStartColIndex, endReferencedRowIndex, endColIndex));
                    isStartFound = false;
                }
                startRowIndex = endReferencedRowIndex + 1;
            }
            if (isStartFound) {
                errorRanges.add(new DataRange(sheet.getAssociatedName(), cellStartRowIndex, cellStartColIndex, endRowIndex, endColIndex));
            }
        }
        return errorRanges;
    }


    /**
     * Value type for a cell position, usable as a hash key; equality is by row and column only.
     */
    public static class SheetCell {
        private final int rowIndex;
        private final int colIndex;

        public SheetCell(int rowIndex, int colIndex) {
            this.rowIndex = rowIndex;
            this.colIndex = colIndex;
        }

        public static SheetCell fromCell(Cell cell) {
            return new SheetCell(cell.getRowIndex(), cell.getColumnIndex());
        }

        public Cell toCell(Sheet associateSheet) {

            return associateSheet.getCell(rowIndex, colIndex);
        }

        public int getColIndex() {
            return colIndex;
        }

        public int getRowIndex() {
            return rowIndex;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 67 * hash + this.rowIndex;
            hash = 67 * hash + this.colIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SheetCell other = (SheetCell) obj;
            if (this.rowIndex != other.rowIndex) {
                return false;
            }
            return this.colIndex == other.colIndex;
        }

    }

    /**
     * Value type for a row index, usable as a hash key.
     */
    public static class SheetRow {

        private final int rowIndex;

        public SheetRow(int rowIndex) {
            this.rowIndex = rowIndex;
        }

        public int getRowIndex() {
            return rowIndex;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 97 * hash + this.rowIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SheetRow other = (SheetRow) obj;
            return this.rowIndex == other.rowIndex;
        }

    }

    /**
     * Value type for a column index, usable as a hash key.
     */
    public static class SheetColumn {

        private final int colIndex;

        public SheetColumn(int colIndex) {
            this.colIndex = colIndex;
        }

        public int getColIndex() {
            return colIndex;
        }

        @Override
        public int hashCode() {
            int hash = 7;
            hash = 97 * hash + this.colIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SheetColumn other = (SheetColumn) obj;
            return this.colIndex == other.colIndex;
        }


    }

    /**
     * Corners are normalised, so start is never after end; e.g. (5, 3, 2, 7) gives start (2, 3)
     * and end (5, 7).
     */
    public static class SheetRange {

        public SheetRange(int startRowIndex, int startColIndex,
                          int endRowIndex, int endColIndex) {
            this.startRowIndex = Math.min(startRowIndex, endRowIndex);
            this.startColIndex = Math.min(startColIndex, endColIndex);
            this.endRowIndex = Math.max(startRowIndex, endRowIndex);
            this.endColIndex = Math.max(startColIndex, endColIndex);
        }

        public static SheetRange fromDataRange(DataRange dataRange) {
            return new SheetRange(dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex());
        }

        public static SheetRange fromRange(Range range) {
            return new SheetRange(range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
        }

        public Range toRange(Sheet associateSheet) {
            return new Range(associateSheet, startRowIndex, startColIndex, endRowIndex, endColIndex);
        }

        private final int startRowIndex;

        private final int startColIndex;

        private final int endRowIndex;

        private final int endColIndex;

        public int getEndColIndex() {
            return endColIndex;
        }

        public int getEndRowIndex() {
            return endRowIndex;
        }

        public int getStartColIndex() {
            return startColIndex;
        }

        public int getStartRowIndex() {
            return startRowIndex;
        }

        @Override
        public String toString() {
            return "SheetRange{" + "startRowIndex=" + startRowIndex + ", startColIndex=" + startColIndex + ", endRowIndex=" + endRowIndex + ", endColIndex=" + endColIndex + '}';
        }

        @Override
        public int hashCode() {
            int hash = 3;
            hash = 59 * hash + this.startRowIndex;
            hash = 59 * hash + this.startColIndex;
            hash = 59 * hash + this.endRowIndex;
            hash = 59 * hash + this.endColIndex;
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            final SheetRange other = (SheetRange) obj;
            if (this.startRowIndex != other.startRowIndex) {
                return false;
            }
            if (this.startColIndex != other.startColIndex) {
                return false;
            }
            if (this.endRowIndex != other.endRowIndex) {
                return false;
            }
            return this.endColIndex == other.endColIndex;
        }

    }

    /**
     * Joins ranges into fewer rectangles, kept as four parallel lists that share one index per
     * range.
     */
    public static class MergeCells {
        List<Integer> startRowList;
        List<Integer> startColList;
        List<Integer> endRowList;
        List<Integer> endColList;
        Sheet sheet;
        public static SheetRange rangeOfCell(Cell cell) {
            return buildRangeOfCell(cell);
        }
        public static int compareSheetRanges(SheetRange range1, SheetRange range2){
            return compareRangeOrder(range1,range2);
        }
        /**
         * Orders ranges by start row, then by start column.
         */
        private static int compareRangeOrder(SheetRange range1, SheetRange range2){
           int r1 = range1.startRowIndex;
           int r2 = range2.startRowIndex;
           if (r1 == r2){
                r1 = range1.startColIndex;
                r2 = range2.startColIndex;
           }
           return (r1 > r2) ? +1 : ((r1 < r2) ? -1 : 0) ;
        }
        /**
         * Covers the cell's column repeat and its row's row repeat; e.g. a cell at (4, 2) with 3
         * cols and 2 rows repeated gives rows 4-5, cols 2-4.
         */
        private static SheetRange buildRangeOfCell(Cell cell){
            int startRow = cell.getRowIndex();
            int startCol = cell.getColumnIndex(); 
            int endRow = cell.getRowIndex() + cell.getRow().getRowsRepeated() - 1 ;
            int endCol = cell.getColumnIndex() + cell.getColsRepeated() - 1;
            return new SheetRange(startRow, startCol, endRow, endCol);
        }
        /**
         * Streams need Android API level 24.
         */
        @TargetApi(24)
        public MergeCells(Sheet sheet, Collection<SheetRange> sheetRanges) {
            startRowList =  new ArrayList<>();
            startColList =  new ArrayList<>();
            endRowList = new ArrayList<>();
            endColList =  new ArrayList<>();
            this.sheet = sheet;

            // Sorting first puts same-row neighbours next to each other, which the join loop below
            // needs.
            List<SheetRange> sortedRanges =  sheetRanges.stream().sorted((range1, range2) -> {
                return MergeCells.compareRangeOrder(range1, range2);
            }).collect(Collectors.toList());

            for(int i=0 ; i<sortedRanges.size() ; i++){
                SheetRange sheetRangeIter = sortedRanges.get(i);
                int startRow = sheetRangeIter.startRowIndex;
                int startCol = sheetRangeIter.startColIndex;
                int endRow = sheetRangeIter.endRowIndex;
                int endCol = sheetRangeIter.endColIndex;
                // Join ranges that directly follow each other in the same row.
                while( i < sortedRanges.size() - 1 ){
                    i++;
                    SheetRange sheetRangeNext = sortedRanges.get(i);
                    int startRowNext = sheetRangeNext.startRowIndex;
                    int startColNext = sheetRangeNext.startColIndex;
                    if ( (startColNext == (endCol + 1)) && ( startRowNext == startRow)){
                        // Only the column end grows; the merged range keeps the first range's end
                        // row.
                        endCol = sheetRangeNext.endColIndex;
                    } else{
                        // Steps back so the outer loop starts the next range from this one.
                        i--;
                        break;
                    }
                }
                // Extend a range with the same columns that ends in the row just above.
                int firstOccurence = endRowList.indexOf(startRow - 1);
                    boolean duplicateFound = false;
                    if( firstOccurence != -1 ){
                        int lastOccurence = endRowList.lastIndexOf( startRow - 1 );
                        for( int j=firstOccurence ; j<=lastOccurence ; j++ ){
                            if( startColList.get(j) == startCol && endColList.get(j) == endCol ){
                                if( endRowList.get(j) == startRow - 1 ){
                                    duplicateFound = true;
                                    firstOccurence = j;
                                    break;
                                }
                            }
                        }
                    }
                    if(duplicateFound){
                        endRowList.set(firstOccurence, endRow);
                        continue;
                    }
                startRowList.add(startRow);
                startColList.add(startCol);
                endRowList.add(endRow);
                endColList.add(endCol);
            }
        }

        @TargetApi(24)
        public MergeCells(List<Cell> cells){
            this(cells.get(0).getRow().getSheet(), cells.stream().map(cell -> rangeOfCell(cell)).collect(Collectors.toList()));
        }

        public List<DataRange> toDataRanges(){
            List<DataRange> ranges = new ArrayList<>();
            for(int i=0 ; i<startRowList.size() ; i++){
                ranges.add(new DataRange(sheet.getAssociatedName(), startRowList.get(i), startColList.get(i), endRowList.get(i), endColList.get(i)));
            }
            return ranges;
        }

        public List<Range> toRanges(){
            List<Range> ranges = new ArrayList<>();
            for(int i=0 ; i<startRowList.size() ; i++){
                ranges.add(new Range(sheet, startRowList.get(i), startColList.get(i), endRowList.get(i), endColList.get(i)));
            }
            return ranges;
        }

    }

}
