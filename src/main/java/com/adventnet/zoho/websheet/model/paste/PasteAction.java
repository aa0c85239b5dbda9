/*
 * Pastes source ranges onto destination ranges in a spreadsheet, repeating the source block across
 * each destination as many times as it fits. paste() runs preTask and, for some paste types, a
 * range-level pass. It then calls pasteRangeToCell for every tile. That method splits a source
 * away from the cells it will overwrite in the same document, walks the source cells and hands
 * each pair to the abstract pasteCellToCell, splitting repeated destination rows, cells and column
 * headers at block edges. The public compute* and transpose* hooks set offsets, tile sizes and
 * remainders, and subclasses may override them. Styles and validations from another workbook are
 * cloned under fresh names through a shared name cache, and cleanUpTask runs last to flush the map
 * that preTask set up.
 */
package com.adventnet.zoho.websheet.model.paste;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteCell;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteColumn;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteColumnStyleToCell;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteRow;
import com.adventnet.zoho.websheet.model.paste.pastetype.Paste;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteAll;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteAllExceptBorders;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteAllExceptComments;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteComments;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteExceptFormats;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteForFillPaste;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteFormats;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteFormatsAndValidation;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteFormulas;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteFormulasAndNumberFormats;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteValidation;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteValue;
import com.adventnet.zoho.websheet.model.paste.pastetype.PasteValuesAndNumberFormats;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.adventnet.zoho.websheet.model.style.RowStyle;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.VisibleRows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.UUID;
import java.util.logging.Logger;

/**
 * Holds the state of one paste run: current sub-ranges, per-tile collections and the name cache
 * are fields reused across every tile, so one instance drives one paste at a time.
 */
public abstract class PasteAction
{
    public static final Logger LOGGER = Logger.getLogger(PasteAction.class.getName());
    /**
     * Selects the Paste implementation through getPasteObject and decides whether partial tiles at
     * the bottom and right edges are pasted.
     */
    PasteSpecialEnum pasteTypeEnum;
    /**
     * Maps source-workbook style or validation names to the names cloned for them in the
     * destination workbook, so a name that resolves is cloned only once per action.
     */
    Map<String, String> styleNamesMap;
    /**
     * The first source's sheet and workbook count as the source side for headers and style lookup;
     * sub-sources are taken from this list in turn.
     */
    List<Range> srcRanges;
    /**
     * Each range is tiled with the source; the first one's sheet and workbook receive cloned
     * styles, validations and column headers.
     */
    List<Range> destRanges;
    /**
     * Pair being tiled at the moment in paste(); the compute* hooks and pasteArrayFormula read
     * them, so they only hold meaning while that loop runs.
     */
    Range subSrcRange;
    Range subDestRange;
    /**
     * Passed to RangeUtil whenever rows are counted or stepped on the destination and source
     * sheets, so sizes and offsets are measured in visible rows.
     */
    VisibleRows destVisibleRows;
    VisibleRows srcVisibleRows;
    /**
     * Recreated empty at the start of every pasteRangeToCell call, so it only ever holds entries
     * from the current tile.
     */
    List<Cell> contentValidationCellList;
    //used to set array spans once all array cells are moved to their position
    Map<Cell, int[]> arrayParentCellsMap;

    public enum StyleTypeEnum
    {
        CELL,
        ROW,
        COLUMN,
        /**
         * Has no case in translateStyleNameLocalToWorkbook, so a NUMBER name falls to the default
         * branch and comes back unchanged.
         */
        NUMBER,
        CONTENT_VALIDATION;
    }

    /**
     * Only the name cache is created here; the range lists and paste type are left null and must
     * be set before paste(), which reads srcRanges.get(0) at once.
     */
    public PasteAction()
    {
        styleNamesMap = new HashMap<>();
    }

    /**
     * The source is repeated over each destination sub-range. The number of whole tiles is the
     * visible destination row count divided by the source's visible rows, and the same for
     * columns. Example: 7 visible destination rows and a 3-row source give rowIter 2 and remRows
     * 1, so tiles start at visible offsets 0, 3 and 6, and the last one uses only the first source
     * row. Remainders are kept only for FORMATS and the three fill types.
     */
    public void paste()
    {
        // Must come first, because block pastes use the style-border map it sets up.
        preTask();
        // Built with no block, this object only answers which entities the paste type copies; when
        // it copies non-border styles, the subclass's range-level pass runs before tiling.
        final Paste pasteForAll = getPasteObject(pasteTypeEnum, null);
        if (pasteForAll.shouldCopyEntity(Paste.PasteEntitiesEnum.STYLE_EXCEPT_BORDER))
        {
            pasteRangeToRange(srcRanges, destRanges);
        }
        // Total visible height and width across all sources are handed to splitDestRange; the
        // default splitter ignores them.
        final int srcVisibleRowSize = RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges);
        final int srcColSize = RangeUtil.getColSizeOfRectangularRanges(srcRanges);
        for (final Range destRange : destRanges)
        {
            final List<Range> destSubRanges = splitDestRange(destRange, srcVisibleRowSize, srcColSize);
            for (int i = 0; i < destSubRanges.size(); i++)
            {
                subDestRange = destSubRanges.get(i);
                // Sub-ranges take sources in turn: with two sources, sub-ranges 0, 1 and 2 use
                // sources 0, 1 and 0.
                subSrcRange = srcRanges.get(i % srcRanges.size());

                final int destVisibleRowCount = RangeUtil.getVisibleRowCount(subDestRange.getSheet(), subDestRange.getStartRowIndex(), subDestRange.getEndRowIndex(), destVisibleRows);
                final int destColSize = subDestRange.getColSize();

                // By default the tile size is the source's visible row count and its column count.
                final int subDestRowSize = computeSubDestRowSize(subSrcRange);
                final int subDestColSize = computeSubDestColSize(subSrcRange);

                // Integer division counts whole tiles; the loops below run up to rowIter and
                // colIter inclusive, so the last index is the partial strip.
                final int rowIter = destVisibleRowCount / subDestRowSize;
                final int colIter = destColSize / subDestColSize;

                // Visible rows left over after whole tiles, e.g. 10 rows with 4-row tiles leave 2.
                int remRows = RangeUtil.getVisibleRowCount(subDestRange.getSheet(), subDestRange.getStartRowIndex(), subDestRange.getEndRowIndex(), destVisibleRows) % subDestRowSize;

                int remCols = subDestRange.getColSize() % subDestColSize;
                // For every other paste type the remainders are zeroed, so only whole tiles are
                // pasted.
                if (!(pasteTypeEnum == PasteSpecialEnum.FILL_EXCEPT_FORMATS_PASTE ||
                      pasteTypeEnum == PasteSpecialEnum.FORMATS ||
                      pasteTypeEnum == PasteSpecialEnum.FOR_FILL_PASTE ||
                      pasteTypeEnum == PasteSpecialEnum.FOR_FILL_FORMATS_PASTE))
                {
                    remRows = 0;
                    remCols = 0;
                }

                // changeSrcRange is called once per destination sub-range, right after its first
                // tile is pasted.
                boolean srcRangeChanged = false;
                for (int currRowIter = 0; currRowIter <= rowIter; currRowIter++)
                {
                    for (int currColIter = 0; currColIter <= colIter; currColIter++)
                    {
                        final int currDestRow = computeSubDestStartRow(currRowIter, subDestRowSize);
                        final int currDestCol = computeSubDestStartCol(currColIter, subDestColSize);
                        Range tempSrcRange = subSrcRange;
                        // The last row or column slot is a partial tile: it is skipped when that
                        // direction has no remainder, otherwise it is pasted from a source trimmed
                        // to the remainder.
                        if (currRowIter == rowIter || currColIter == colIter)
                        {
                            // With remRows 0 the whole last row of slots is skipped, the corner
                            // slot included, even when remCols is nonzero.
                            if ((currRowIter == rowIter && remRows == 0) || (currColIter == colIter && remCols == 0))
                            {
                                continue;
                            }
                            final int srcRangeStartRow = computeSrcRangeStartRowForRem(currRowIter == rowIter, currColIter == colIter, remRows, remCols);
                            final int srcRangeStartCol = computeSrcRangeStartColForRem(currRowIter == rowIter, currColIter == colIter, remRows, remCols);
                            final int srcRangeEndRow = computeSrcRangeEndRowForRem(currRowIter == rowIter, currColIter == colIter, remRows, remCols);
                            final int srcRangeEndCol = computeSrcRangeEndColForRem(currRowIter == rowIter, currColIter == colIter, remRows, remCols);
                            // The trimmed source keeps its start. Example: a 4x3 source with
                            // remRows 2 on the last row ends at its second visible row with all 3
                            // columns; the corner slot also cuts columns to remCols.
                            tempSrcRange = new Range(subSrcRange.getSheet(), srcRangeStartRow, srcRangeStartCol, srcRangeEndRow, srcRangeEndCol);
                        }
                        // The tile's top-left is the start row and column computed above for this
                        // slot.
                        pasteRangeToCell(tempSrcRange, subDestRange.getSheet(), currDestRow, currDestCol);
                        if (!srcRangeChanged)
                        {
                            changeSrcRange();
                            srcRangeChanged = true;
                        }
                    }
                }
            }
        }
        // Runs as the last step, outside any finally block, so it runs only when every tile
        // completed.
        cleanUpTask();
    }

    /**
     * Called at the end of every tile with the tile's source range and its destination top-left;
     * it does nothing here.
     */
    public void aggregateContentValidationAndArrayFormulae(final Range range, final Sheet destSheet, final int destStartRow, final int destStartCol)
    {
    }

    /**
     * Called once per destination sub-range after its first tile; it does nothing here.
     */
    public void changeSrcRange()
    {
    }

    /**
     * Clears the header slots covered by a repeated header so that only the block's first index
     * holds it. For startIndex 4 and colsRepeated 3, slots 5 and 6 become null; the loop stops at
     * the list's last index, and colsRepeated of 1 or less clears nothing.
     */
    public static void nullifyInnerColHeaders(final Sheet sheet, final int startIndex, final int colsRepeated)
    {
        for (int i = startIndex + 1; i <= Math.min(startIndex + colsRepeated - 1, sheet.getColumnHeaders().size() - 1); i++)
        {
            sheet.getColumnHeaders().set(i, null);
        }
    }

    /**
     * Sets up Block's shared style-border map for the source workbook before any block pastes.
     */
    public void preTask()
    {
        Block.initializeStyleBorderCompositeStyleMap(srcRanges.get(0).getSheet().getWorkbook());
    }

    /**
     * Flushes the shared map that preTask set up.
     */
    public void cleanUpTask()
    {
        Block.flushStyleBorderCompositeStyleMap();
    }

    /**
     * Returns a cached name at once. Otherwise it clones the source entity into the destination
     * workbook under "temp" plus a random UUID and returns that name. When the source has no
     * entity of that name, or the type is NUMBER, the input name is returned. recursiveDepSet
     * holds the cell style names being translated along the current parent chain.
     */
    public String translateStyleNameLocalToWorkbook(final String styleNameLocal, final StyleTypeEnum type, final Set<String> recursiveDepSet)
    {
        String styleNameWorkbook = styleNamesMap.get(styleNameLocal);
        final String localStyleName = styleNameLocal;
        if (styleNameWorkbook == null)
        {
            final Workbook localWorkbook = srcRanges.get(0).getSheet().getWorkbook();
            final Workbook workbook = destRanges.get(0).getSheet().getWorkbook();
            switch (type)
            {
                case CELL:
                    // A name seen again on its own parent chain becomes "Default", which ends
                    // cycles: if A's parent is B and B's parent is A, translating A reaches A
                    // again inside B and gets "Default".
                    if ((recursiveDepSet.contains(styleNameLocal)))
                    {
                        return "Default";
                    }
                    final CellStyle styleLocal = localWorkbook.getCellStyle(styleNameLocal);
                    if (styleLocal != null)
                    {
                        recursiveDepSet.add(styleNameLocal);
                        // The clone is marked as not default and loses its data style name before
                        // it is registered under the fresh name.
                        final CellStyle copyStyle = styleLocal.clone();
                        copyStyle.setIsDefaultStyle(false);
                        copyStyle.setDataStyleName(null);
                        styleNameWorkbook = "temp" + UUID.randomUUID();
                        copyStyle.setStyleName(styleNameWorkbook);
                        workbook.addCellStyle(copyStyle);
                        // The parent is translated recursively and its destination name replaces
                        // the parent on the clone; the name then leaves the set, so other chains
                        // can pass through it.
                        copyStyle.setParenStyleName(translateStyleNameLocalToWorkbook(copyStyle.getParenStyleName(), StyleTypeEnum.CELL, recursiveDepSet));
                        recursiveDepSet.remove(styleNameLocal);
                    }
                    break;

                case ROW:
                    // Row and column styles are cloned whole under a fresh name, with no nested
                    // names translated.
                    final RowStyle rowStyleLocal = localWorkbook.getRowStyle(styleNameLocal);
                    if (rowStyleLocal != null)
                    {
                        final RowStyle copyRowStyle = rowStyleLocal.clone();
                        styleNameWorkbook = "temp" + UUID.randomUUID();
                        copyRowStyle.setStyleName(styleNameWorkbook);
                        workbook.addRowStyle(copyRowStyle);
                    }
                    break;

                case COLUMN:
                    final ColumnStyle colStyleLocal = localWorkbook.getColumnStyle(styleNameLocal);
                    if (colStyleLocal != null)
                    {
                        final ColumnStyle cloneColStyle = colStyleLocal.clone();
                        styleNameWorkbook = "temp" + UUID.randomUUID();
                        cloneColStyle.setStyleName(styleNameWorkbook);
                        workbook.addColumnStyle(cloneColStyle);
                    }
                    break;

                case CONTENT_VALIDATION:
                    final ContentValidation contentValidationLocal = localWorkbook.getContentValidation(styleNameLocal);
                    if (contentValidationLocal != null)
                    {
                        String value = contentValidationLocal.getValue(localWorkbook);
                        // The new validation sits on the first destination sheet with the source's
                        // condition type, number and value, and commas in the value are replaced
                        // by semicolons; the source's empty-cell, list display, help and error
                        // settings are copied after naming.
                        ContentValidation contentValidationWorkbook = new ContentValidation(destRanges.get(0).getSheet(), 0, 0, contentValidationLocal.getConditionType(), contentValidationLocal.getCondnNum(), value.replace(",", ";"));
                        styleNameWorkbook = "temp" + UUID.randomUUID();
                        contentValidationWorkbook.setName(styleNameWorkbook);
                        contentValidationWorkbook.setIsAllowEmptyCell(contentValidationLocal.isAllowEmptyCell());
                        contentValidationWorkbook.setDisplayList(contentValidationLocal.getDisplayList());
                        contentValidationWorkbook.setHelpMessage(contentValidationLocal.getHelpMessage());
                        contentValidationWorkbook.setErrorMessage(contentValidationLocal.getErrorMessage());
                        workbook.addContentValidation(contentValidationWorkbook);
                    }
                    break;

                default:
                    break;
            }
            // The result is stored even when null; a null entry does not count as a hit in the
            // lookup above, so an absent name is looked up again next time.
            styleNamesMap.put(localStyleName, styleNameWorkbook);
        }
        // Falls back to the input name when nothing was cloned.
        return styleNameWorkbook != null ? styleNameWorkbook : localStyleName;
    }

    /**
     * Copies one source cell onto one destination cell; during the call the destination cell spans
     * one column and its row spans one row.
     */
    public abstract void pasteCellToCell(ReadOnlyCell src, Cell dest);
    /**
     * Range-level pass that runs once before tiling when the paste type copies non-border styles.
     */
    public abstract void pasteRangeToRange(List<Range> srcRanges, List<Range> destRanges);
    
    /**
     * true turns on overlap splitting in pasteRangeToCell and turns off style-name translation; an
     * override returning false reverses both.
     */
    public boolean isSameDocument()
    {
        return true;
    }

    /**
     * Pastes one tile whose destination top-left is (rowIndex, colIndex). In the same document,
     * each round maps the current overlap piece to the rectangle it will be written to, pushes the
     * parts of the piece outside that rectangle onto a stack, and carries on with the overlap of
     * the two until none is left. Pieces are then pasted in last-in, first-out order, and the
     * aggregation hook runs at the end.
     */
    private void pasteRangeToCell(final Range range, final Sheet destSheet, final int rowIndex, final int colIndex)
    {
        // Both per-tile collections start empty, so entries from the previous tile do not carry
        // over.
        contentValidationCellList = new ArrayList<Cell>();
        arrayParentCellsMap = new HashMap<Cell, int[]>();
        final Sheet currSheet = range.getSheet();
        final int startRow = range.getStartRowIndex();
        final int startCol = range.getStartColIndex();
        final Stack<Range> nonIntersectingRangeStack = new Stack<Range>();
        DataRange destIntersectionRange = range.toDataRange();
        // only for same doc paste, find intersection between src and dest
        if (isSameDocument())
        {
            // Ends when RangeUtil.intersection finds no overlap, or earlier when a piece maps
            // exactly onto itself.
            while (destIntersectionRange != null)
            {
                final Range intersectionPart = destIntersectionRange.toRange(currSheet.getWorkbook());
                final int currDestRow = computeDestRowOffset(intersectionPart.getStartRowIndex(), intersectionPart.getStartColIndex(), currSheet, startRow, startCol);
                final int currDestCol = computeDestColOffset(intersectionPart.getStartRowIndex(), intersectionPart.getStartColIndex(), currSheet, startRow, startCol);
                // Destination rectangle of the piece. A piece 2 visible rows and 1 column into a
                // tile at (10, 5), 3 visible rows tall and 2 wide, covers rows 12 to 14 when none
                // are hidden and columns 6 to 7.
                final DataRange dataRange = new DataRange(destSheet.getAssociatedName(), RangeUtil.getNthVisibleRowIndex(destSheet, rowIndex, currDestRow + 1, destVisibleRows), colIndex + currDestCol,
                                                          RangeUtil.getNthVisibleRowIndex(destSheet, RangeUtil.getNthVisibleRowIndex(destSheet, rowIndex, currDestRow + 1, destVisibleRows), computeSubDestRowSize(intersectionPart), destVisibleRows), currDestCol + colIndex
                                                                                                                                                                                                                                                    + computeSubDestColSize(intersectionPart) - 1);
                if (destIntersectionRange.equals(dataRange))
                {
                    // src and dest are exactly the same: nothing to paste for ALL, other paste types still paste
                    if (pasteTypeEnum == PasteSpecialEnum.ALL)
                    {
                        return;
                    }
                    // For any other type the whole piece is queued and splitting stops, so it is
                    // pasted onto itself.
                    nonIntersectingRangeStack.add(intersectionPart);
                    break;
                }
                final Range ranges[] = new Range[]
                    {
                        intersectionPart
                };
                final List<Range> destRangeList = Arrays.asList(ranges);
                
                // Parts of the piece outside its destination rectangle are queued whole; only the
                // overlap is examined again.
                nonIntersectingRangeStack.addAll(Sheet.splitRanges(destRangeList, dataRange));
                destIntersectionRange = RangeUtil.intersection(destIntersectionRange, dataRange);
            }
        }
        else
        {
            // A paste from another document has no overlap to account for, so the tile is one
            // piece.
            nonIntersectingRangeStack.add(range);
        }
        while (!nonIntersectingRangeStack.isEmpty())
        {
            final Range currRange = nonIntersectingRangeStack.pop();
            // Offsets are measured from the whole tile's origin, not the piece's, so each piece
            // lands at its relative place in the tile.
            final int currDestRow = computeDestRowOffset(currRange.getStartRowIndex(), currRange.getStartColIndex(), range.getSheet(), range.getStartRowIndex(), range.getStartColIndex());
            final int currDestCol = computeDestColOffset(currRange.getStartRowIndex(), currRange.getStartColIndex(), range.getSheet(), range.getStartRowIndex(), range.getStartColIndex());
            pasteNonIntersectingRangeToCell(currRange, destSheet, RangeUtil.getNthVisibleRowIndex(destSheet, rowIndex, currDestRow + 1, destVisibleRows), colIndex + currDestCol);
        }
        // Receives the whole tile, not the pieces, with the tile's destination origin.
        aggregateContentValidationAndArrayFormulae(range, destSheet, rowIndex, colIndex);
    }
    
    /**
     * Pastes one piece whose destination top-left is (startRow, startCol). Each source cell from
     * RangeIterator may stand for a repeated block; its destination block is walked one visible
     * row span at a time and, within a row, one destination cell run at a time, so each write
     * covers only positions sharing one row and one cell object. Whole-row sources also copy row
     * entities, and whole-column sources copy column headers at the end.
     */
    private void pasteNonIntersectingRangeToCell(final Range currRange, final Sheet destSheet, final int startRow, final int startCol)
    {
        final Sheet currSheet = currRange.getSheet();
        final int currStartRow = currRange.getStartRowIndex();
        final int currStartCol = currRange.getStartColIndex();
        boolean isEntireRow = computeIsEntireRow(currRange);
        boolean isEntireCol = computeIsEntireCol(currRange);
        // The iteration start corner comes from a hook; the default is TOP_LEFT.
        final RangeIterator.IterationStartPositionEnum startPos = computeSrcStartPos(currRange, startRow, startCol);
        final RangeIterator srcIter = new RangeIterator(currRange, startPos, true, false, false, false, false);
        while (srcIter.hasNext())
        {
            final ReadOnlyCell source = srcIter.next();
            final int currDestRow = computeDestRowOffset(source.getRowIndex(), source.getColIndex(), currSheet, currStartRow, currStartCol);
            final int currDestCol = computeDestColOffset(source.getRowIndex(), source.getColIndex(), currSheet, currStartRow, currStartCol);
            // Destination block of this source cell. A cell at offset (1, 2), repeated 3 rows by 2
            // columns, into start (20, 4) covers rows 21 to 23 when none are hidden and columns 6
            // to 7.
            final int currStartRow1 = RangeUtil.getNthVisibleRowIndex(destSheet, startRow, currDestRow + 1, destVisibleRows);
            final int currStartCol1 = currDestCol + startCol;
            final int nextDestVisRowIndex = RangeUtil.getNthVisibleRowIndex(destSheet, currStartRow1, computeDestRowsRepeated(source), destVisibleRows);
            final int nextDestCol = currStartCol1 + computeDestColsRepeated(source) - 1;
            int startDestVisRowIndex = currStartRow1;
            // consider only visible rows for pasting
            while (startDestVisRowIndex <= nextDestVisRowIndex)
            {
                // srcRow is read from the destination sheet; rowSpan is capped by its repeat
                // count, so one pass covers only rows that share one row object.
                final ReadOnlyRow srcRow = destSheet.getReadOnlyRow(startDestVisRowIndex);
                final int rowSpan = Math.min(srcRow.getRowsRepeated(), computeDestRowsRepeated(source));
                // When both the source cell and the destination row are absent, this span is left
                // untouched.
                if ((source.getCell() != null) || (srcRow.getRow() != null))
                {
                    // Splitting the destination row at the span end means the row fetched next
                    // covers only this span.
                    checkAndGetOuterRow(srcRow, startDestVisRowIndex + rowSpan);
                    final Row row = destSheet.getRow(startDestVisRowIndex);
                    int startDestColIndex = currStartCol1;
                    while (startDestColIndex <= nextDestCol)
                    {
                        final ReadOnlyCell destCell = RangeIterator.getReadOnlyCellAtSheet(destSheet, startDestVisRowIndex, startDestColIndex, false);
                        // colSpan stops at the block end or at the end of the destination's
                        // current cell run, whichever comes first: from column 6 with the block
                        // ending at 9 and a run of 2, it is 2.
                        final int colSpan = Math.min(nextDestCol - startDestColIndex + 1, destCell.getColsRepeated());
                        // For a whole-column source, an empty source over an empty destination is
                        // skipped; otherwise every position is written.
                        if ((source.getCell() != null) || (destCell.getCell() != null) || (!isEntireCol))
                        {
                            checkAndGetOuterCell(destCell, startDestColIndex + colSpan);
                            final Cell destCellTstage = destSheet.getCell(startDestVisRowIndex, startDestColIndex);
                            // The cell and row are narrowed to one before pasteCellToCell, and the
                            // cell is widened back to colSpan after, so the paste acts on a single
                            // position that is then repeated.
                            destCellTstage.setColsRepeated(1);
                            row.setRowsRepeated(1);
                            pasteCellToCell(source, destCellTstage);
                            destCellTstage.setColsRepeated(colSpan);
                            pasteColStyleToCell(new ReadOnlyCell(currSheet, source.getCell(), source.getRowIndex(), source.getColIndex() + startDestColIndex - currStartCol1, source.getRowsRepeated(), source.getColsRepeated() - (startDestColIndex - currStartCol1)), destCellTstage); // arguments are translated to the source cell from dest due to rowsRepeated cols repeated etc
                        }
                        startDestColIndex += colSpan;
                    }
                    // Whole-row sources also paste the row entity; across documents the row's
                    // style name is translated into the destination workbook.
                    if (isEntireRow)
                    {
                        final ReadOnlyRow currReadRow = currSheet.getReadOnlyRow(source.getRowIndex());
                        final Paste pasteObject = getPasteObject(pasteTypeEnum, new PasteRow(currReadRow, row));
                        pasteObject.paste();
                        if ((!isSameDocument()) && (pasteObject.shouldCopyEntity(Paste.PasteEntitiesEnum.STYLE_EXCEPT_BORDER) || pasteObject.shouldCopyEntity(Paste.PasteEntitiesEnum.BORDER)))
                        {
                            row.setStyleName(translateStyleNameLocalToWorkbook(row.getStyleName(), StyleTypeEnum.ROW, new HashSet<String>()));
                        }
                    }
                    // Restores the row's repeat count after the per-cell passes narrowed it to
                    // one.
                    row.setRowsRepeated(rowSpan);
                }
                // Steps past the span to the next visible row; getting back the same index ends
                // the loop, so a failure to advance cannot repeat forever.
                final int newStartRowVisibleIndex = RangeUtil.getNthVisibleRowIndex(destSheet, startDestVisRowIndex, rowSpan + 1, destVisibleRows);
                if (newStartRowVisibleIndex == startDestVisRowIndex)
                {
                    break;
                }
                startDestVisRowIndex = newStartRowVisibleIndex;
            }
        }
        // Column headers are copied only after every cell of the piece is written.
        if (isEntireCol)
        {
            copyColProperties(currRange.getStartColIndex(), currRange.getEndColIndex(), startCol);
        }
    }

    /**
     * For an array-formula source cell, finds where the array's parent lands in the tile that
     * contains realDest. Only when realDest is that cell does it write the parent's formula if
     * realDest has none and record the destination spans for setArraySpans. Spans are the parent's
     * spans minus any part before the tile's source start, clipped to the tile's end.
     */
    public void pasteArrayFormula(final ReadOnlyCell copyEntity, final Cell realDest)
    {
        final Cell pseudoSource = copyEntity.getCell();
        if ((pseudoSource != null) && (((CellImpl) pseudoSource).isArrayCell()))
        {
            // getArrayParentForCopy is used when set; otherwise the cell itself is taken as the
            // parent.
            Cell arraySource = ((CellImpl) pseudoSource).getArrayParentForCopy() != null ? ((CellImpl) pseudoSource).getArrayParentForCopy() : pseudoSource;
            //for residual part in the end
            int tempRowIter = computeRowIter(computeSubDestRowSize(subSrcRange), realDest.getRowIndex());
            // Locates realDest's tile by dividing its offset by the tile size, then clips the tile
            // to the sub-destination: width 3 and column 8 in a range starting at 2 give colIter
            // 2, start 8, end 10.
            int tempColIter = computeColIter(computeSubDestColSize(subSrcRange), realDest.getColumnIndex());
            int tempSubDestStartRow = computeSubDestStartRow(tempRowIter, computeSubDestRowSize(subSrcRange));
            int tempSubDestStartCol = computeSubDestStartCol(tempColIter, computeSubDestColSize(subSrcRange));
            int tempSubDestEndRow = Math.min(subDestRange.getEndRowIndex(), RangeUtil.getNthVisibleRowIndex(subDestRange.getSheet(), tempSubDestStartRow, computeSubDestRowSize(subSrcRange), destVisibleRows));
            int tempSubDestEndCol = Math.min(subDestRange.getEndColIndex(), tempSubDestStartCol + computeSubDestColSize(subSrcRange) - 1);

            // In the last, partial tile row, the end row is shortened to the row remainder counted
            // from the tile's start row.
            if (tempRowIter == RangeUtil.getVisibleRowCount(subDestRange.getSheet(), subDestRange.getStartRowIndex(), subDestRange.getEndRowIndex(), destVisibleRows) / computeSubDestRowSize(subSrcRange))
            {
                tempSubDestEndRow = RangeUtil.getVisibleRowCount(subDestRange.getSheet(), subDestRange.getStartRowIndex(), subDestRange.getEndRowIndex(), destVisibleRows) % computeSubDestRowSize(subSrcRange) + tempSubDestStartRow - 1;
            }
            // Example: 8 columns from column 2 with width 3 leave 2, so the tile starting at
            // column 8 ends at 9.
            if (tempColIter == subDestRange.getColSize() / computeSubDestColSize(subSrcRange))
            {
                tempSubDestEndCol = subDestRange.getColSize() % computeSubDestColSize(subSrcRange) + tempSubDestStartCol - 1;
            }
            
            // By default the tile's source start is the sub-source's top-left, whatever the tile
            // bounds.
            int tempSrcRangeStartRow = computeTempSrcRowStart(tempSubDestStartRow, tempSubDestEndRow);
            int tempSrcRangeStartCol = computeTempSrcColStart(tempSubDestStartCol, tempSubDestEndCol);
            
            int destRowOffset = 0;
            int destColOffset = 0;
            int checkRowIndex = transposeAndGetRowInt(arraySource.getRowIndex(), arraySource.getColumnIndex());
            int checkColIndex = transposeAndGetColInt(arraySource.getRowIndex(), arraySource.getColumnIndex());
            // A parent lying before the source start on an axis, as seen through the transpose
            // hooks, is placed at the tile's edge on that axis; otherwise it goes at its offset
            // from the source start.
            if (checkRowIndex < transposeAndGetRowInt(tempSrcRangeStartRow, tempSrcRangeStartCol))
            {
                destRowOffset = 0;
            }
            else
            {
                destRowOffset = computeDestRowOffset(arraySource.getRowIndex(), arraySource.getColumnIndex(), subSrcRange.getSheet(), tempSrcRangeStartRow, tempSrcRangeStartCol);
            }
            if (checkColIndex < transposeAndGetColInt(tempSrcRangeStartRow, tempSrcRangeStartCol))
            {
                destColOffset = 0;
            }
            else
            {
                destColOffset = computeDestColOffset(arraySource.getRowIndex(), arraySource.getColumnIndex(), subSrcRange.getSheet(), tempSrcRangeStartRow, tempSrcRangeStartCol);
            }
            int tempStartRow = RangeUtil.getNthVisibleRowIndex(subDestRange.getSheet(), tempSubDestStartRow, destRowOffset + 1, destVisibleRows);
            int tempStartCol = destColOffset + tempSubDestStartCol;
            
            final Cell currCell = subDestRange.getSheet().getCell(tempStartRow, tempStartCol);
            // Only the cell where the parent lands records the array; every other member returns
            // here.
            if (currCell != realDest)
            {
                return;
            }
            
            // The parent's formula is written with the FORMULAS type only when the landing cell
            // has no formula.
            if (!currCell.isFormula())
            {
                final Paste formulasOnly = getPasteObject(PasteSpecialEnum.FORMULAS, new PasteCell(new ReadOnlyCell(subSrcRange.getSheet(), arraySource, arraySource.getRowIndex(), arraySource.getColumnIndex(), 1, 1), realDest));
                formulasOnly.paste();
            }
            // Cuts the part of the array before the source start: a parent at row 3 spanning 5
            // rows, with the source starting at row 5, keeps 5 - 2 = 3 rows.
            int rowSpanForArray = arraySource.getArrayRowSpan() - Math.max(0, tempSrcRangeStartRow - arraySource.getRowIndex());
            int colSpanForArray = arraySource.getArrayColSpan() - Math.max(0, tempSrcRangeStartCol - arraySource.getColumnIndex());
            // Spans pass through the transpose hooks and are clipped to the tile end: with end row
            // 12 and landing row 11, the row span is at most 2.
            final int destRowSpan = Math.min(tempSubDestEndRow - tempStartRow + 1, transposeAndGetRowInt(rowSpanForArray, colSpanForArray));
            final int destColSpan = Math.min(tempSubDestEndCol - tempStartCol + 1, transposeAndGetColInt(rowSpanForArray, colSpanForArray));
            // Keyed by the destination cell, so a later record for the same cell replaces the
            // earlier spans.
            arrayParentCellsMap.put(currCell, new int[]
            {
                destRowSpan, destColSpan
            });
        }
    }

    /**
     * Applies each recorded {rows, cols} pair to its cell; because pasteRangeToCell recreates the
     * map, only the entries of the latest tile are present.
     */
    public void setArraySpans()
    {
        for (final Map.Entry<Cell, int[]> arrayCellParent : arrayParentCellsMap.entrySet())
        {
            arrayCellParent.getKey().setArraySpan(arrayCellParent.getValue()[0], arrayCellParent.getValue()[1]);
        }
    }

    /**
     * Copies source columns srcStartCol to srcEndCol of the first source sheet onto consecutive
     * columns from destCol on the first destination sheet, one source header run at a time. Runs
     * with no header on either side are skipped. Otherwise the destination header is split at the
     * run end, narrowed to one column for the paste, translated across documents, then widened
     * back while the covered slots are cleared.
     */
    private void copyColProperties(final int srcStartCol, final int srcEndCol, final int destCol)
    {
        int currSrcCol = srcStartCol;
        int currDestCol = destCol;

        final Sheet currSheet = srcRanges.get(0).getSheet();
        final Sheet destSheet = destRanges.get(0).getSheet();

        while (currSrcCol <= srcEndCol)
        {
            final ReadOnlyColumnHeader srcColHeader = currSheet.getReadOnlyColumnHeader(currSrcCol);
            final ReadOnlyColumnHeader destColHeader = destSheet.getReadOnlyColumnHeader(currDestCol);
            // Run length: a source header at column 2 repeated 5 times, with srcEndCol 4, gives
            // min(5, 3) = 3.
            final int colRepeated = Math.min(srcColHeader.getColsRepeated(), srcEndCol - srcColHeader.getColIndex() + 1);
            if ((srcColHeader.getColumnHeader() != null) || (destColHeader.getColumnHeader() != null))
            {
                checkAndGetOuterColHeader(destSheet, destColHeader, currDestCol + colRepeated);
                final ColumnHeader currDestColHeader = destSheet.getColumnHeader(currDestCol);
                currDestColHeader.setColsRepeated(1);
                final Paste pasteObject = getPasteObject(pasteTypeEnum, new PasteColumn(srcColHeader, currDestColHeader));
                pasteObject.paste();
                if ((!isSameDocument()) && (pasteObject.shouldCopyEntity(Paste.PasteEntitiesEnum.STYLE_EXCEPT_BORDER) || pasteObject.shouldCopyEntity(Paste.PasteEntitiesEnum.BORDER)))
                {
                    currDestColHeader.setStyleName(translateStyleNameLocalToWorkbook(currDestColHeader.getStyleName(), StyleTypeEnum.COLUMN, new HashSet<String>()), false);
                    String defaultStyleName = currDestColHeader.getDefaultCellStyleName();
                    // A header with no default cell style is treated as "Default", so that name is
                    // translated as well.
                    if (defaultStyleName == null)
                    {
                        defaultStyleName = "Default";
                    }
                    currDestColHeader.setDefaultCellStyleName(translateStyleNameLocalToWorkbook(defaultStyleName, StyleTypeEnum.CELL, new HashSet<String>()));
                }
                // Widening comes after the paste, and the inner slots are cleared so that only the
                // run's first index holds the header.
                currDestColHeader.setColsRepeated(colRepeated);
                PasteAction.nullifyInnerColHeaders(destSheet, currDestCol, colRepeated);
            }
            currSrcCol = currSrcCol + colRepeated;
            currDestCol = currDestCol + colRepeated;
        }
    }

    public List<Range> getDestRanges()
    {
        return destRanges;
    }

    // fetching the cell at the boundary splits a repeated cell block there
    public static void checkAndGetOuterCell(final ReadOnlyCell currDest, final int nextStartColIndex)
    {
        final Sheet destSheet = currDest.getSheet();
        // An absent cell leaves nothing to split.
        if (currDest.getCell() != null)
        {
            final int startCol = currDest.getCell().getColumnIndex();

            // Splits only when the run goes past the boundary: a run from column 4 repeated 5
            // times covers 4 to 8, so boundary 7 is fetched and boundary 9 is not.
            if (startCol + currDest.getCell().getColsRepeated() > nextStartColIndex)
            {
                destSheet.getCell(currDest.getRowIndex(), nextStartColIndex);
            }
        }
    }

    // fetching the column header at the boundary splits a repeated header block there
    public static void checkAndGetOuterColHeader(final Sheet destSheet, final ReadOnlyColumnHeader currDest, final int nextStartColIndex)
    {
        final int startCol = currDest.getColIndex();
        // No null check is made here; the header's start index and repeat count alone decide: a
        // run from 10 repeated 4 times splits at 12 but not at 14.
        if (startCol + currDest.getColsRepeated() > nextStartColIndex)
        {
            destSheet.getColumnHeader(nextStartColIndex);
        }
    }

    // fetching the row at the boundary splits a repeated row block there
    public static void checkAndGetOuterRow(final ReadOnlyRow currDest, final int nextStartRowIndex)
    {
        final Sheet destSheet = currDest.getSheet();
        if (currDest.getRow() != null)
        {
            final int startRow = currDest.getRow().getRowIndex();
            // A row run from 20 repeated 3 times covers 20 to 22, so boundary 22 splits it and
            // boundary 23 does not.
            if (startRow + currDest.getRow().getRowsRepeated() > nextStartRowIndex)
            {
                destSheet.getRow(nextStartRowIndex);
            }
        }
    }

    /**
     * Applies source column defaults to a destination cell that was already pasted. It walks the
     * destination's columns in runs shared with the source column headers. Each run under a header
     * with a default cell style or a pattern is split off, narrowed to one column, pasted through
     * PasteColumnStyleToCell, translated across documents and widened back.
     */
    private void pasteColStyleToCell(final ReadOnlyCell source, final Cell dest)
    {
        final Sheet sourceSheet = source.getSheet();
        final Sheet destSheet = dest.getRow().getSheet();
        final Cell srcCellTstage = source.getCell();

        if (srcCellTstage != null)
        {
            // A source cell with both a style name and a pattern keeps its own formatting, and the
            // method returns before looking at any column header.
            if ((srcCellTstage.getStyleName() != null) && (((CellImpl) srcCellTstage).getPattern(1) != null))
            {
                return; // source cell has its own style and pattern, column styles are not applied
            }
        }

        final int destColIndex = dest.getColumnIndex();
        // Last destination column covered by dest's current repeat count.
        final int nextStartCol = destColIndex + dest.getColsRepeated() - 1;
        int sourceColIndex = source.getColIndex();
        int destColIter = dest.getColumnIndex();
        Cell lastPastedCell = dest;
        while (destColIter <= nextStartCol)
        {
            final ReadOnlyColumnHeader sourceColHeaderIter = RangeIterator.getReadOnlyColumnHeaderAtSheet(sourceSheet, sourceColIndex);
            final ColumnHeader srcCol = sourceColHeaderIter.getColumnHeader();
            // Run length is the smaller of the destination cell's repeat and the source header's
            // repeat, e.g. 4 and 2 give 2.
            final int colSpanSrcAndDest = Math.min(lastPastedCell.getColsRepeated(), sourceColHeaderIter.getColsRepeated());
            if ((srcCol != null) && ((srcCol.getDefaultCellStyleName() != null) || (srcCol.getPattern() != null)))
            {
                // Splitting at the run end keeps the narrowing below from touching columns past
                // this run.
                checkAndGetOuterCell(new ReadOnlyCell(destSheet, lastPastedCell, lastPastedCell.getRowIndex(), destColIter, lastPastedCell.getRow().getRowsRepeated(), lastPastedCell.getColsRepeated()), destColIter + colSpanSrcAndDest);
                lastPastedCell.setColsRepeated(1);
                final Paste pasteCellStyleToCell = getPasteObject(pasteTypeEnum, new PasteColumnStyleToCell(sourceColHeaderIter, lastPastedCell, srcCellTstage));
                pasteCellStyleToCell.paste();
                if ((!isSameDocument()) && (pasteCellStyleToCell.shouldCopyEntity(Paste.PasteEntitiesEnum.STYLE_EXCEPT_BORDER) || pasteCellStyleToCell.shouldCopyEntity(Paste.PasteEntitiesEnum.BORDER)))
                {
                    final String copyCellStyleName = translateStyleNameLocalToWorkbook(lastPastedCell.getStyleName(), StyleTypeEnum.CELL, new HashSet<String>());
                    ((CellImpl)lastPastedCell).setStyleName(copyCellStyleName, false);
                }
                lastPastedCell.setColsRepeated(colSpanSrcAndDest);
                sourceColIndex = sourceColIndex + colSpanSrcAndDest;
                // The cell fetched at the run end becomes the next run's start.
                lastPastedCell = dest.getRow().getSheet().getCell(dest.getRowIndex(), destColIter + colSpanSrcAndDest);
                destColIter = destColIter + colSpanSrcAndDest;
            }
            else
            {
                // Runs with no column defaults are stepped over and the destination is left
                // unchanged.
                sourceColIndex = sourceColIndex + colSpanSrcAndDest;
                destColIter = destColIter + colSpanSrcAndDest;
                lastPastedCell = dest.getRow().getSheet().getCell(dest.getRowIndex(), destColIter);
            }
        }
    }

    /**
     * The default start corner is TOP_LEFT whatever the destination position.
     */
    public RangeIterator.IterationStartPositionEnum computeSrcStartPos(final Range currRange, final int currDestVisRowIndex, final int currDestCol)
    {
        return RangeIterator.IterationStartPositionEnum.TOP_LEFT;
    }

    /**
     * Counts visible source rows from startRow to currRow and subtracts one, so startRow itself
     * gives 0.
     */
    public int computeDestRowOffset(final int currRow, final int currCol, final Sheet currSheet, final int startRow, final int startCol)
    {
        return RangeUtil.getVisibleRowCount(currSheet, startRow, currRow, srcVisibleRows) - 1;
    }

    /**
     * Plain column difference, e.g. column 7 from start 4 gives 3.
     */
    public int computeDestColOffset(final int currRow, final int currCol, final Sheet currSheet, final int startRow, final int startCol)
    {
        return currCol - startCol;
    }

    /**
     * Tile rowIt starts at the (rowIt*size+1)th visible row from the sub-destination start: tile 2
     * of height 3 starts at the 7th visible row.
     */
    public int computeSubDestStartRow(final int rowIt, final int subDestRowSize)
    {
        return RangeUtil.getNthVisibleRowIndex(subDestRange.getSheet(), subDestRange.getStartRowIndex(), rowIt * subDestRowSize + 1, destVisibleRows);
    }

    /**
     * Tile 2 of width 3, from column 4, starts at column 10.
     */
    public int computeSubDestStartCol(final int colIt, final int subDestColSize)
    {
        return colIt * subDestColSize + subDestRange.getStartColIndex();
    }

    /**
     * Reverses computeSubDestStartRow: the 8th visible row with tile height 3 gives (8-1)/3 = 2.
     */
    public int computeRowIter(final int subDestRowSize, final int destRow)
    {
        return (RangeUtil.getVisibleRowCount(subDestRange.getSheet(), subDestRange.getStartRowIndex(), destRow, destVisibleRows) - 1) / subDestRowSize;
    }

    /**
     * Column 9 in a range starting at 2 with width 3 gives (9-2)/3 = 2.
     */
    public int computeColIter(final int subDestColSize, final int destCol)
    {
        return (destCol - subDestRange.getStartColIndex()) / subDestColSize;
    }

    /**
     * Both transpose hooks return their argument for their axis unchanged; every array comparison
     * and span in pasteArrayFormula goes through them.
     */
    public int transposeAndGetRowInt(final int row, final int col)
    {
        return row;
    }

    public int transposeAndGetColInt(final int row, final int col)
    {
        return col;
    }

    /**
     * Tile height is the source's visible row count, not its raw height.
     */
    public int computeSubDestRowSize(final Range range)
    {
        return RangeUtil.getVisibleRowCount(range.getSheet(), range.getStartRowIndex(), range.getEndRowIndex(), srcVisibleRows);
    }

    public int computeSubDestColSize(final Range range)
    {
        return range.getColSize();
    }
    
    /**
     * A range exactly 256 columns wide counts as whole rows, so pasteNonIntersectingRangeToCell
     * also pastes row entities for it.
     */
    public boolean computeIsEntireRow(final Range srcRange)
    {
        return srcRange.getColSize() == 256;
    }

    /**
     * Starts at 0 when the source index does not exceed the destination, else at size - 1: size 5
     * with source 7 and destination 3 gives 4.
     */
    public int computeRowOrColIndexStart(final int size, final int destIndex, final int srcIndex)
    {
        return srcIndex <= destIndex ? 0 : size - 1;
    }

    /**
     * Steps 1 forward when the source index is at or before the destination, otherwise 1 backward,
     * matching computeRowOrColIndexStart.
     */
    public int computeRowOrColIndexIncr(final int destIndex, final int srcIndex)
    {
        return srcIndex <= destIndex ? 1 : -1;
    }

    /**
     * A range exactly 65536 rows tall counts as whole columns, which makes headers get copied and
     * empty-over-empty cells get skipped.
     */
    public boolean computeIsEntireCol(final Range srcRange)
    {
        return srcRange.getRowSize() == 65536;
    }

    /**
     * By default the destination block of a source cell is as wide and as tall as the source
     * cell's repeat counts.
     */
    public int computeDestColsRepeated(final ReadOnlyCell source)
    {
        return source.getColsRepeated();
    }

    public int computeDestRowsRepeated(final ReadOnlyCell source)
    {
        return source.getRowsRepeated();
    }

    /**
     * Counts rowOffset + 1 visible rows from nextStartRow, so offset 0 gives nextStartRow itself
     * when it is visible.
     */
    public int computeCurrDestRow(final Sheet currSheet, final int nextStartRow, final int absStartRow, final int absStartCol, final int rowOffset, final int colOffset)
    {
        return RangeUtil.getNthVisibleRowIndex(currSheet, nextStartRow, rowOffset + 1, destVisibleRows);
    }

    public int computeCurrDestCol(final Sheet currSheet, final int nextStartCol, final int absStartRow, final int absStartCol, final int rowOffset, final int colOffset)
    {
        return nextStartCol + colOffset;
    }

    /**
     * Returns the destination as a one-element list, so paste() pairs it with the first source.
     */
    public List<Range> splitDestRange(final Range range, final int srcVisibleRowSize, final int srcColSize)
    {
        final List<Range> destRanges = new ArrayList<Range>();
        destRanges.add(range);
        return destRanges;
    }

    /**
     * Remainder tiles keep the sub-source's start row and column; only their end is trimmed.
     */
    public int computeSrcRangeStartRowForRem(boolean isLastRow, boolean isLastCol, int rem_row, int rem_col)
    {
        return subSrcRange.getStartRowIndex();
    }

    public int computeSrcRangeStartColForRem(boolean isLastRow, boolean isLastCol, int rem_row, int rem_col)
    {
        return subSrcRange.getStartColIndex();
    }

    /**
     * On the last tile row the end is the rem_row-th visible source row: remRows 2 from row 5 with
     * none hidden ends at 6.
     */
    public int computeSrcRangeEndRowForRem(boolean isLastRow, boolean isLastCol, int rem_row, int rem_col)
    {
        if (isLastRow)
        {
            return RangeUtil.getNthVisibleRowIndex(subSrcRange.getSheet(), subSrcRange.getStartRowIndex(), rem_row, srcVisibleRows);
        }
        else
        {
            return subSrcRange.getEndRowIndex();
        }
    }

    /**
     * On the last tile column the end is start + rem_col - 1: start 3 with remCols 2 gives 4.
     */
    public int computeSrcRangeEndColForRem(boolean isLastRow, boolean isLastCol, int rem_row, int rem_col)
    {
        if (isLastCol)
        {
            return subSrcRange.getStartColIndex() + rem_col - 1;
        }
        else
        {
            return subSrcRange.getEndColIndex();
        }
    }

    /**
     * Array placement measures from the sub-source's top-left whatever the tile bounds given.
     */
    public int computeTempSrcRowStart(int tempSubDestStartRow, int tempSubDestEndRow)
    {
        return subSrcRange.getStartRowIndex();
    }

    public int computeTempSrcColStart(int tempSubDestStartCol, int tempSubDestEndCol)
    {
        return subSrcRange.getStartColIndex();
    }
    
    /**
     * Wraps block in the Paste class for the given type; block may be null when only
     * shouldCopyEntity is asked. A null type throws NullPointerException from the switch.
     */
    public static Paste getPasteObject(PasteSpecialEnum parseEnum, Block block)
    {
        switch (parseEnum)
        {
            case ALL:
                return new PasteAll(block);

            case ALL_EXCEPT_COMMENTS:
                return new PasteAllExceptComments(block);

            case ALL_EXCEPT_BORDERS:
                return new PasteAllExceptBorders(block);

            case FORMULAS_AND_NUMBERFORMATS:
                return new PasteFormulasAndNumberFormats(block);

            case VALUES_AND_NUMBERFORMATS:
                return new PasteValuesAndNumberFormats(block);

            case FORMULAS:
                return new PasteFormulas(block);

            case VALUES:
                return new PasteValue(block);

            case FORMATS:
                return new PasteFormats(block);

            case COMMENTS:
                return new PasteComments(block);

            case VALIDATION:
                return new PasteValidation(block);

            case FORMATS_AND_VALIDATION:
                return new PasteFormatsAndValidation(block);

            case FOR_FILL_PASTE:
                return new PasteForFillPaste(block);

            // Shares PasteFormats with FORMATS, so both types copy the same entities.
            case FOR_FILL_FORMATS_PASTE:
                return new PasteFormats(block);

            case FILL_EXCEPT_FORMATS_PASTE:
                return new PasteExceptFormats(block);

            // Any type not listed falls back to PasteAll.
            default:
                return new PasteAll(block);
        }
    }
}
