package com.adventnet.zoho.websheet.model;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RangeIterator implements Iterator<ReadOnlyCell> {
    public static final Logger LOGGER = Logger.getLogger( com.adventnet.zoho.websheet.model.RangeIterator.class.getName() );
    Sheet rangeSheet;
    private int startRowIndex;
    private int startColIndex;
    private int endRowIndex;
    private int endColIndex;
    private boolean isRowIncrPositive;
    private boolean isColIncrPositive;
    private boolean skipHiddenRows;
    private boolean skipEmptyRows;
    private boolean skipHiddenCols;
    private boolean isRepeatRedundant;

    private ReadOnlyCell storedReadOnlyCell;
    private ReadOnlyCell nextReadOnlyCell;

    public enum IterationStartPositionEnum {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
    }

    private int getOColIndexForNegativeIncrAndNullOCell(int nextRowIndex, int nextColIndex) {
        int adjCol = nextColIndex - 1;
        while (adjCol >= startColIndex) {
            // Row Repeat can be ignored as the matter is about columns
            ReadOnlyCell oCell = rangeSheet.getReadOnlyCell(nextRowIndex, adjCol);
            if (oCell.getCell() == null) {
                --adjCol;
            }
            else {
                // If adjCol has value, then it is not needed but the next column is needed.
                // Returning next Col with value.
                return adjCol + 1;
            }
        }
        return startColIndex;
    }

    private int getORowIndexForNegativeIncrAndNullOCell(int nextRowIndex) {
        Row oRow = rangeSheet.getRowReadOnly(nextRowIndex);
        if (oRow == null) {
            int adjRow = Math.min(nextRowIndex - 1, rangeSheet.getRows().size() - 1);
            Row rowWithAdjIndex = null;
            while (adjRow >= startRowIndex) {
                rowWithAdjIndex = rangeSheet.getRowReadOnly(adjRow);
                if (rowWithAdjIndex != null) {
                    break;
                }
                --adjRow;
            }
            if (rowWithAdjIndex != null && rowWithAdjIndex.getRowsRepeated() > (nextRowIndex - rowWithAdjIndex.getRowIndex())) {
                return rowWithAdjIndex.getRowIndex();
            }
            return rangeSheet.getRows().size() - 1 + (rangeSheet.getRows().get(rangeSheet.getRows().size() - 1).getRowsRepeated()) - 1;
        }
        return oRow.getRowIndex();

    }

    /**
     * This method will return a <code>ReadOnlyCell</code> corresponding to the given column of the row
     * and will have its colsRepeated adjusted depending on the nextColToIterateFrom
     * Column Header visibility is ignored here
     *
     * @param nextColToIterateFrom starting column from which we have to iterate from
     * @param useColumnHeaderLimit indicates whether to use the columnheader in getting cols repeated value
     */
    public static ReadOnlyCell getReadOnlyCellAtRow(Row oRow, int nextColToIterateFrom, boolean useColumnHeaderLimit) {
        int colsRepeated;
        Cell oCell = oRow.getCellReadOnly(nextColToIterateFrom);
        if (oCell == null) {
            int adjacentColIndex = Math.min(nextColToIterateFrom - 1, oRow.getCells().size() - 1);
            Cell adjCellWithValue = null;
            while (adjacentColIndex >= 0) {
                adjCellWithValue = oRow.getCellReadOnly(adjacentColIndex);
                if (adjCellWithValue != null) {
                    break;
                }
                --adjacentColIndex;
            }
            if (adjCellWithValue != null && adjCellWithValue.getColsRepeated() > (nextColToIterateFrom - adjCellWithValue.getColumnIndex())) {
                // Cut down Col Repeated to needed val
                oCell = adjCellWithValue;
                colsRepeated = oCell.getColsRepeated() - (nextColToIterateFrom - oCell.getColumnIndex());
            } else {
                adjacentColIndex = nextColToIterateFrom + 1;
                while (adjacentColIndex < oRow.getCells().size()) {
                    if (oRow.getCells().get(adjacentColIndex) != null) {
                        // Found non-null Cell After NextColToIterateFrom, so break
                        break;
                    }
                    ++adjacentColIndex;
                }
                colsRepeated = adjacentColIndex < oRow.getCells().size() ? adjacentColIndex - nextColToIterateFrom : 256 - nextColToIterateFrom;
            }
        } else {
            colsRepeated = oCell.getColsRepeated();
        }

        if (useColumnHeaderLimit) {
            ReadOnlyColumnHeader columnHeaderAtSheet = getReadOnlyColumnHeaderAtSheet(oRow.getSheet(), nextColToIterateFrom);
            colsRepeated = Math.min(colsRepeated, columnHeaderAtSheet.getColsRepeated());
        }
        return new ReadOnlyCell(oRow.getSheet(), oCell, oRow.getRowIndex(), nextColToIterateFrom, oRow.getRowsRepeated(), colsRepeated);
    }

    /**
     * This method will return a <code>ReadOnlyCell</code> corresponding to the given row and column of the sheet
     * and will have its colsRepeated adjusted depending on the nextColToIterateFrom
     * Column Header cols repeat limits the isVisible flag is ignored here
     *
     * @param sheet                Sheet Object
     * @param nextRowToIterateFrom starting cell from which we have to iterate from
     * @param nextColToIterateFrom starting cell from which we have to iterate from
     * @param useColumnHeaderLimit indicates whether to use the columnheader in getting cols repeated value
     */
    public static ReadOnlyCell getReadOnlyCellAtSheet(Sheet sheet, int nextRowToIterateFrom, int nextColToIterateFrom, boolean useColumnHeaderLimit) {
        int colsRepeated;
        int rowsRepeated;
        ReadOnlyCell oCell = sheet.getReadOnlyCell(nextRowToIterateFrom, nextColToIterateFrom);
        rowsRepeated = oCell.getRowsRepeated();
        colsRepeated = oCell.getColsRepeated();
        if (oCell.getCell() == null) {
            int adjacentColIndex = oCell.getColIndex()+1;
            ReadOnlyRow readOnlyRow = getReadOnlyRowAtSheet(sheet, nextRowToIterateFrom);
            Row oRow = readOnlyRow.getRow();
            if(oRow != null) {
                while (adjacentColIndex < oRow.getCells().size()) {
                    if (oRow.getCells().get(adjacentColIndex) != null) {
                        // Found non-null Cell After NextColToIterateFrom, so break
                        break;
                    }
                    ++adjacentColIndex;
                }
                if (adjacentColIndex >= oRow.getCells().size()) {
                    adjacentColIndex = 256;
                }
            }
            colsRepeated = adjacentColIndex - nextColToIterateFrom;
            rowsRepeated = readOnlyRow.getRowsRepeated();
        }
        if (useColumnHeaderLimit) {
            ReadOnlyColumnHeader columnHeaderAtSheet = getReadOnlyColumnHeaderAtSheet(sheet, nextColToIterateFrom);
            colsRepeated = Math.min(colsRepeated, columnHeaderAtSheet.getColsRepeated());
        }

        return new ReadOnlyCell(sheet, oCell.getCell(), nextRowToIterateFrom, nextColToIterateFrom, rowsRepeated, colsRepeated);
    }

    /**
     * This method will return a <code>ReadOnlyColumnHeader</code> corresponding to the Col Index
     * and will have its colsRepeated adjusted depending on the nextColToIterateFrom
     * The visibility flag is ignored here
     *
     * @param sheet                Sheet Object
     * @param nextColToIterateFrom starting cell from which we have to iterate from
     */
    public static ReadOnlyColumnHeader getReadOnlyColumnHeaderAtSheet(Sheet sheet, int nextColToIterateFrom) {
        ReadOnlyColumnHeader columnHeader = sheet.getReadOnlyColumnHeader(nextColToIterateFrom);
        if (columnHeader.getColumnHeader() == null) {
            int adjacentColIndex = columnHeader.getColIndex()+1;
            while (adjacentColIndex < sheet.getColumnHeaders().size()) {
                if (sheet.getColumnHeaders().get(adjacentColIndex) != null) {
                    // Found non-null Cell After NextColToIterateFrom, so break
                    break;
                }
                ++adjacentColIndex;
            }
            if (adjacentColIndex >= sheet.getColumnHeaders().size()) {
                adjacentColIndex = 256;
            }
            int colsRepeated = adjacentColIndex - nextColToIterateFrom;
            columnHeader = new ReadOnlyColumnHeader(sheet, columnHeader.getColumnHeader(), nextColToIterateFrom, colsRepeated);
        }
        return columnHeader;
    }

    /**
     * This method will return a <code>ReadOnlyRow</code> corresponding to the Row Index
     * and will have its rowsRepeated adjusted depending on the nextRowToIterateFrom
     * The visibility flag is ignored here
     *
     * @param sheet                Sheet Object
     * @param nextRowToIterateFrom starting cell from which we have to iterate from
     */
    public static ReadOnlyRow getReadOnlyRowAtSheet(Sheet sheet, int nextRowToIterateFrom) {
        ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(nextRowToIterateFrom);
        if (readOnlyRow.getRow() == null) {
            int adjacentRowIndex = readOnlyRow.getRowIndex()+1;
            while (adjacentRowIndex < sheet.getRows().size()) {
                if (sheet.getRows().get(adjacentRowIndex) != null) {
                    // Found non-null Row After nextRowToIterateFrom, so break
                    break;
                }
                ++adjacentRowIndex;
            }
            if (adjacentRowIndex >= sheet.getRows().size()) {
                adjacentRowIndex = 65536;
            }
            int rowsRepeated = adjacentRowIndex - nextRowToIterateFrom;
            readOnlyRow = new ReadOnlyRow(sheet, readOnlyRow.getRow(), nextRowToIterateFrom, rowsRepeated);
        }
        return readOnlyRow;
    }

    private ReadOnlyCell getStoredReadOnlyCellAt(int nextRowIndex, int nextColIndex) {
        int actualRowsReapeatCount = 1, actualColsRepeatCount = 1;
        if (nextRowIndex < startRowIndex || nextRowIndex > endRowIndex || nextColIndex < startColIndex || nextColIndex > endColIndex) {
            return null;
        }
        ReadOnlyCell oCell = getReadOnlyCellAtSheet(rangeSheet, nextRowIndex, nextColIndex, true);
        int oCellRowsRepeated = oCell.getRowsRepeated();
        int oCellColsRepeated = oCell.getColsRepeated();
        int adjRowIndex = nextRowIndex;
        int adjColIndex = nextColIndex;

        if (isColIncrPositive) {
            // Col Incr Positive, then Need to alter the Cols Repeat value
            int neededColsRepeat = oCellColsRepeated;
            if (oCell.getColsRepeated() + adjColIndex > endColIndex) {
                neededColsRepeat = endColIndex - adjColIndex + 1;
            }
            actualColsRepeatCount = neededColsRepeat;
        } else {
            int adjacentColIndex;
            if(oCell.getCell() != null) {
                // Without adjusting colsRepeat, fetch the visible Col Index
                adjacentColIndex = Math.max(startColIndex, oCell.getCell().getColumnIndex());
            } else {
                adjacentColIndex = getOColIndexForNegativeIncrAndNullOCell(nextRowIndex, nextColIndex);
            }
            adjColIndex = adjacentColIndex;
            actualColsRepeatCount = nextColIndex - adjColIndex + 1;
        }

        if (isRowIncrPositive) {
            // Row Incr Positive, then Need to alter the Rows Repeat value
            if (oCell.getRowsRepeated() + nextRowIndex > endRowIndex) {
                actualRowsReapeatCount = endRowIndex - nextRowIndex + 1;
            } else {
                actualRowsReapeatCount = oCellRowsRepeated;
            }
        } else {
            int adjacentRowIndex;
            if (oCell.getCell() != null) {
                // Without adjusting rowsRepeat, fetch the visible Row Index
                adjacentRowIndex = Math.max(startRowIndex, oCell.getCell().getRowIndex());
            } else {
                adjacentRowIndex = getORowIndexForNegativeIncrAndNullOCell(nextRowIndex);
            }
            adjRowIndex = adjacentRowIndex;
            actualRowsReapeatCount = nextRowIndex - adjRowIndex + 1;
        }

        if (actualRowsReapeatCount == oCell.getRowsRepeated() && actualColsRepeatCount == oCell.getColsRepeated()) {
            return oCell;
        }
        return new ReadOnlyCell(rangeSheet, oCell.getCell(), adjRowIndex, adjColIndex, actualRowsReapeatCount, actualColsRepeatCount);
    }

    /**
     * This method returns whether a <code>Cell</code> has any value or not
     *
     * @param cell <code>Cell</code> Object
     */
    public static boolean isCellEmpty(Cell cell) {
        if (cell == null) {
            return true;
        }
        Value value = cell.getValue();
        if (value == null || Value.EMPTY_VALUE.equals(value)) {
            return true;
        }
        return false;
    }

    /**
     * This method returns whether a row contains values only in the requested range.
     * i.e. between startCol and endCol.
     *
     * @param oRow The row which needs to be checked
     * @param startCol The starting index of the range to be checked
     * @param endCol The ending index of the range to be checked
     *
     * @return true if all the cells in the above range within the row are empty
     *         false otherwise
     */
    public static boolean isRowEmpty(Row oRow, int startCol, int endCol) {
        if (oRow == null) {
            return true;
        }
        int nextCol = startCol;
        while (nextCol <= endCol) {
            ReadOnlyCell readOnlyCell = getReadOnlyCellAtRow(oRow, nextCol, false);
            if (!isCellEmpty(readOnlyCell.getCell())) {
                return false;
            }
            nextCol += readOnlyCell.getColsRepeated();
        }
        return true;
    }

    private int rectifyNextColIndex(int nextCol) {
        if (nextCol >= startColIndex && nextCol <= endColIndex) {
            if (skipHiddenCols) {
                ReadOnlyColumnHeader readOnlyColumnHeader = rangeSheet.getReadOnlyColumnHeader(nextCol);
                while (nextCol >= startColIndex && nextCol <= endColIndex && skipHiddenCols && readOnlyColumnHeader.getColumnHeader() != null && readOnlyColumnHeader.getColumnHeader().getVisibility() != null &&
                        !"visible".equals(readOnlyColumnHeader.getColumnHeader().getVisibility())) {
                    if (isColIncrPositive) {
                        nextCol = nextCol + readOnlyColumnHeader.getColsRepeated();
                    } else {
                        nextCol = nextCol - 1;
                    }
                    readOnlyColumnHeader = rangeSheet.getReadOnlyColumnHeader(nextCol);
                }
            }
        }
        return nextCol;
    }

    private int rectifyNextRowIndex(int nextRow) {
        if (nextRow >= startRowIndex && nextRow <= endRowIndex) {
            if (skipHiddenRows || skipEmptyRows) {
                ReadOnlyRow readOnlyRow = rangeSheet.getReadOnlyRow(nextRow);
                while (nextRow >= startRowIndex && nextRow <= endRowIndex && ((skipHiddenRows && readOnlyRow.getRow() != null && readOnlyRow.getRow().getVisibility() != null &&
                        !"visible".equals(readOnlyRow.getRow().getVisibility())) || (skipEmptyRows && isRowEmpty(readOnlyRow.getRow(), startColIndex, endColIndex)))) {
                    if (isRowIncrPositive) {
                        nextRow = nextRow + readOnlyRow.getRowsRepeated();
                    } else {
                        nextRow = nextRow - 1;
                    }
                    readOnlyRow = rangeSheet.getReadOnlyRow(nextRow);
                }
            }
        }
        return nextRow;
    }

    private void updateNextReadOnlyCell() {
        if(nextReadOnlyCell == null || storedReadOnlyCell == null) {
            nextReadOnlyCell = null;
            return;
        }
        int nextColIndex = nextReadOnlyCell.getColIndex();
        int nextRowIndex = nextReadOnlyCell.getRowIndex();

        int neededColsRepeat = nextReadOnlyCell.getColsRepeated();
        int neededRowsReapeat = nextReadOnlyCell.getRowsRepeated();

        if ((isColIncrPositive && nextReadOnlyCell.getColsRepeated() > 1) || (!isColIncrPositive && (nextReadOnlyCell.getColIndex() > storedReadOnlyCell.getColIndex()))) {
            nextColIndex = isColIncrPositive ? nextColIndex + 1 : nextColIndex - 1;
            neededColsRepeat = isColIncrPositive ? neededColsRepeat - 1 : neededColsRepeat + 1;
        } else if ((isRowIncrPositive && nextReadOnlyCell.getRowsRepeated() > 1) || (!isRowIncrPositive && (nextReadOnlyCell.getRowIndex() > storedReadOnlyCell.getRowIndex()))) {
            nextColIndex = isColIncrPositive ? storedReadOnlyCell.getColIndex() : storedReadOnlyCell.getColIndex() + storedReadOnlyCell.getColsRepeated() - 1;
            nextRowIndex = isRowIncrPositive ? nextRowIndex + 1 : nextRowIndex - 1;
            neededRowsReapeat = isRowIncrPositive ? neededRowsReapeat - 1 : neededRowsReapeat + 1;
            neededColsRepeat = isColIncrPositive ? storedReadOnlyCell.getColsRepeated() : 1;
        } else {
            updateStoredReadOnlyCell();
            if(storedReadOnlyCell != null) {
                nextColIndex = isColIncrPositive ? storedReadOnlyCell.getColIndex() : storedReadOnlyCell.getColIndex() + storedReadOnlyCell.getColsRepeated() - 1;
                nextRowIndex = isRowIncrPositive ? storedReadOnlyCell.getRowIndex() : storedReadOnlyCell.getRowIndex() + storedReadOnlyCell.getRowsRepeated() - 1;

                neededRowsReapeat = isRowIncrPositive ? storedReadOnlyCell.getRowsRepeated() : 1;
                neededColsRepeat = isColIncrPositive ? storedReadOnlyCell.getColsRepeated() : 1;
                nextReadOnlyCell = new ReadOnlyCell(rangeSheet, storedReadOnlyCell.getCell(), nextRowIndex, nextColIndex, neededRowsReapeat, neededColsRepeat);
                return;
            } else {
                nextReadOnlyCell = null;
                return;
            }
        }
        nextReadOnlyCell = new ReadOnlyCell(rangeSheet, nextReadOnlyCell.getCell(), nextRowIndex, nextColIndex, neededRowsReapeat, neededColsRepeat);
    }

    private void updateStoredReadOnlyCell() {
        if (nextReadOnlyCell == null || storedReadOnlyCell == null) {
            storedReadOnlyCell = null;
            return;
        }
        // Store another cell
        int nextColIndex = storedReadOnlyCell.getColIndex();
        int nextRowIndex = storedReadOnlyCell.getRowIndex();
        nextColIndex = isColIncrPositive ? nextColIndex + storedReadOnlyCell.getColsRepeated() : nextColIndex - 1;
        nextColIndex = rectifyNextColIndex(nextColIndex);
        if (nextColIndex < startColIndex) {
            nextColIndex = rectifyNextColIndex(endColIndex);
            nextRowIndex = isRowIncrPositive ? nextRowIndex + storedReadOnlyCell.getRowsRepeated() : nextRowIndex - 1;
            nextRowIndex = rectifyNextRowIndex(nextRowIndex);
        } else if(nextColIndex > endColIndex) {
            nextColIndex = rectifyNextColIndex(startColIndex);
            nextRowIndex = isRowIncrPositive ? nextRowIndex + storedReadOnlyCell.getRowsRepeated() : nextRowIndex -1;
            nextRowIndex = rectifyNextRowIndex(nextRowIndex);
        }
        storedReadOnlyCell = getStoredReadOnlyCellAt(nextRowIndex, nextColIndex);
    }

    public RangeIterator(Range range, IterationStartPositionEnum iterationStartPositionEnum, boolean isSkipHiddenRows, boolean isSkipEmptyRows,
                         boolean isSkipHiddenCols, boolean isLimitToUsedArea, boolean isRepeatRedundantCells) {
        this(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex(),
                iterationStartPositionEnum, isSkipHiddenRows, isSkipEmptyRows, isSkipHiddenCols, isLimitToUsedArea, isRepeatRedundantCells);
    }

    public RangeIterator(Sheet rangeSheet, int startRowIndex, int startColIndex, int endRowIndex, int endColIndex, IterationStartPositionEnum iterationStartPositionEnum,
                         boolean isSkipHiddenRows, boolean isSkipEmptyRows, boolean isSkipHiddenCols, boolean isLimitToUsedArea, boolean isRepeatRedundantCells) {
        if (startRowIndex > endRowIndex) {
            int temp = endRowIndex;
            endRowIndex = startRowIndex;
            startRowIndex = temp;
        }
        if (startColIndex > endColIndex) {
            int temp = endColIndex;
            endColIndex = startColIndex;
            startColIndex = temp;
        }

        int maxRowIndex = isLimitToUsedArea ? Math.min(rangeSheet.getUsedRowIndex(), 65535) : 65535;
        int maxColIndex = isLimitToUsedArea ? Math.min(rangeSheet.getUsedColumnIndex(), 255) : 255;

        if (startRowIndex < 0 || startRowIndex > 65535 || startColIndex < 0 || startColIndex > 255 ||
                endRowIndex < 0 || endRowIndex > 65535 || endColIndex < 0 || endColIndex > 255) {
            LOGGER.log(Level.INFO, "Indices beyond Contoso Sheet Limits:  startRow: "+startRowIndex + "  startCol: "+startColIndex + "  endRow: "+endRowIndex +"  endCol: "+endColIndex, new Exception());
        }
        if (startRowIndex > maxRowIndex || startColIndex > maxColIndex || endRowIndex < 0 || endColIndex < 0) {
            storedReadOnlyCell = null;
            nextReadOnlyCell = null;
        } else {
            startRowIndex = Math.max(startRowIndex, 0);
            startColIndex = Math.max(startColIndex, 0);
            endRowIndex = Math.min(endRowIndex, maxRowIndex);
            endColIndex = Math.min(endColIndex, maxColIndex);

            this.rangeSheet = rangeSheet;
            this.startRowIndex = startRowIndex;
            this.startColIndex = startColIndex;
            this.endRowIndex = endRowIndex;
            this.endColIndex = endColIndex;
            this.isRowIncrPositive = iterationStartPositionEnum == IterationStartPositionEnum.TOP_LEFT || iterationStartPositionEnum == IterationStartPositionEnum.TOP_RIGHT;  // Moving Row Positive from TopRow to BottomRow;
            this.isColIncrPositive = iterationStartPositionEnum == IterationStartPositionEnum.TOP_LEFT || iterationStartPositionEnum == IterationStartPositionEnum.BOTTOM_LEFT;
            this.skipHiddenRows = isSkipHiddenRows;
            this.skipEmptyRows = isSkipEmptyRows;
            this.skipHiddenCols = isSkipHiddenCols;
            this.isRepeatRedundant = isRepeatRedundantCells;

            int nextStoredRowIndex = rectifyNextRowIndex(isRowIncrPositive ? startRowIndex : endRowIndex);
            int nextStoredColIndex = rectifyNextColIndex(isColIncrPositive ? startColIndex : endColIndex);
            storedReadOnlyCell = getStoredReadOnlyCellAt(nextStoredRowIndex, nextStoredColIndex);
            nextReadOnlyCell = storedReadOnlyCell == null ? null : new ReadOnlyCell(this.rangeSheet, storedReadOnlyCell.getCell(), storedReadOnlyCell.getRowIndex(), storedReadOnlyCell.getColIndex(), storedReadOnlyCell.getRowsRepeated(), storedReadOnlyCell.getColsRepeated());
        }
    }

    @Override
    public boolean hasNext() {
        ReadOnlyCell nextToCheck = isRepeatRedundant ? nextReadOnlyCell : storedReadOnlyCell;
        return nextToCheck != null;
    }

    @Override
    public ReadOnlyCell next() {
        ReadOnlyCell oCell = isRepeatRedundant ? nextReadOnlyCell : storedReadOnlyCell;
        if (isRepeatRedundant) {
            updateNextReadOnlyCell();
        } else {
            updateStoredReadOnlyCell();
        }
        return oCell;
    }
}
