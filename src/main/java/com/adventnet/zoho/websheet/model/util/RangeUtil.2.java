package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.Link;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.ColumnStyle;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class RangeUtil {

    /**
     * Clears the range for a merge of the given type, optionally moving content into the
     * first cell, and carries the outer borders over to the merged area.
     */
    public static void clearForMerge(Sheet sheet, int startRow, int startCol, int endRow, int endCol, int type, boolean toCenter) {
        sheet.setIsModified(true);
        boolean fullColumnSelected = ((startRow == 0) && (endRow == 65535));

        Row row;
        Cell cell;

        // 150 merges each column, 151 each row, 149 and 152 the whole area
        if (toCenter) {
            switch (type) {
            case 149:
            case 152: {
                movefirstNonEmptyCellIntoFirstCell(sheet, startRow, startCol, endRow, endCol);
                break;
            }
            case 150: {
                for (int j = startCol; j <= endCol; j++) {
                    movefirstNonEmptyCellIntoFirstCell(sheet, startRow, j, endRow, j);
                }
                break;
            }
            case 151: {
                for (int k = startRow; k <= endRow; k++) {
                    movefirstNonEmptyCellIntoFirstCell(sheet, k, startCol, k, endCol);
                }
                break;
            }
            }
        }
        // Cleared styles
        int r, c;
        // Indexed by row (0..65535) and by column (0..255). They collect the accumulated
        // top/bottom borders per row and left/right borders per column.
        String[] trBorder = new String[65536];
        String[] brBorder = new String[65536];
        String[] clBorder = new String[256];
        String[] crBorder = new String[256];
        HashMap<CellImpl.BorderStyleKey, String> borderStyleLookupMapping = new HashMap<CellImpl.BorderStyleKey, String>();

        row = sheet.getRow(endRow);

        // Rows are visited one repeated block at a time, so trBorder and brBorder get entries only
        // at the first row of each block. The per-row loop in case 151 must step the same way.
        for (r = startRow; r <= endRow; r += row.getRowsRepeated()) {
            row = sheet.getRow(r);

            if (r + row.getRowsRepeated() - 1 > endRow) {
                // Called only for its effect on the sheet, and only when the block starting at r
                // repeats past endRow. The returned row is discarded.
                sheet.getRow(endRow + 1);
            }

            // The returned cell is discarded. The cell variable is assigned at the top of the loop
            // body before the step expression reads it.
            sheet.getCell(r, endCol);
            for (c = startCol; c <= endCol; c += cell.getColsRepeated()) {

                cell = sheet.getCell(r, c);

                if (c + cell.getColsRepeated() - 1 > endCol) {
                    // Called only for its effect on the sheet, and only when the block at c
                    // repeats past endCol. The loop below steps by getColsRepeated().
                    sheet.getCell(r, endCol + 1);
                }
                CellImpl impl = (CellImpl)cell;
                CellStyle cellStyle = impl.getCellStyleReadOnly(); // existing style
                String linkedTopStyle = null, linkedBottomStyle = null;
                String linkedLeftStyle = null, linkedRightStyle = null;
                boolean isAnchor = false;
                /*
                 * Update top/bottom border styles
                 */
                if (type == 150) {
                    if (r == startRow) {
                        isAnchor = true;
                        linkedTopStyle = getBorderFromCellStyle(cellStyle, 16);
                    }
                    if (r == endRow) {
                        linkedBottomStyle = getBorderFromCellStyle(cellStyle, 17);
                    }
                } else {
                    if (type == 151 || r == startRow) {
                        trBorder[r] = updateBorder(cellStyle, 16, trBorder[r]);
                    }
                    if (type == 151 || r == endRow) {
                        brBorder[r] = updateBorder(cellStyle, 17, brBorder[r]);
                    }
                }

                /*
                 * Update left/right border styles
                 */
                if (type == 151) {
                    if (c == startCol) {
                        linkedLeftStyle = getBorderFromCellStyle(cellStyle, 13);
                        isAnchor = true;
                    }
                    if (c == endCol) {
                        linkedRightStyle = getBorderFromCellStyle(cellStyle, 14);
                    }
                } else {
                    if (type == 150 || c == startCol) {
                        clBorder[c] = updateBorder(cellStyle, 13, clBorder[c]);
                    }
                    if (type == 150 || c == endCol) {
                        crBorder[c] = updateBorder(cellStyle, 14, crBorder[c]);
                    }
                }

                // For a whole-area merge only the top-left cell is the anchor
                if (type == 149 || type == 152) {
                    isAnchor = (r == startRow && c == startCol);
                }
                impl.clearForMerge(borderStyleLookupMapping, cellStyle, linkedTopStyle, linkedBottomStyle, linkedLeftStyle, linkedRightStyle, isAnchor);

            }
        }
        sheet.removeMergeRanges(new DataRange(sheet.getAssociatedName(), startRow, startCol, endRow, endCol));

        // With every row of the columns selected (0..65535), the column headers are cleared as
        // well and receive the outer left and right borders.
        if (fullColumnSelected) {
            clearCHStyleForMerge(sheet, startCol, endCol, clBorder[startCol], crBorder[endCol]);
        }
        // Check and remove checkbox ranges in merged range
        List<Range> lstChkBoxRanges = new ArrayList<Range>(); /* to check on horizontal/vertical merge may split checkbox range into two */
        // Checkbox ranges are removed everywhere except where merged blocks keep their anchors. A
        // whole-area merge keeps only the top-left cell, a per-column merge keeps the start row,
        // and a per-row merge keeps the start column.
        switch (type) {
        case 149:
        case 152: {
            /*
             * Now set this border styles to the outer cells
             */
            if (!(isBorderNone(trBorder[startRow]))) {
                setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, startCol, startRow, endCol,
                    16, trBorder[startRow], true);
            }

            if (!(isBorderNone(brBorder[endRow]))) {
                setBorderLookingupMap(borderStyleLookupMapping, type, sheet, endRow, startCol, endRow, endCol,
                    17, brBorder[endRow], true);
            }
            if (!(isBorderNone(clBorder[startCol]))) {
                setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, startCol, endRow, startCol,
                    13, clBorder[startCol], true);
            }
            if (!(isBorderNone(crBorder[endCol]))) {
                setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, endCol, endRow, endCol,
                    14, crBorder[endCol], true);
            }
            // Horizontal Split
            if (endCol > startCol) {
                // Top range
                lstChkBoxRanges.add(new Range(sheet, startRow, startCol + 1, startRow, endCol));
            }
            // Vertical Split
            if (endRow > startRow) {
                lstChkBoxRanges.add(new Range(sheet, startRow + 1, startCol, endRow, endCol));
            }
            break;
        }
        case 150: {
            /*
             * Now set this border styles to left/right column cells
             */
            int i = startCol;
            for (; i <= endCol; i++) {
                if (!(isBorderNone(clBorder[i]))) {
                    setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, i, endRow, i,
                        13, clBorder[i], false);
                }

                if (!(isBorderNone(crBorder[i]))) {
                    setBorderLookingupMap(borderStyleLookupMapping, type, sheet, startRow, i, endRow, i,
                        14, crBorder[i], false);
                }
            }
            // Vertical Split
            if (endRow > startRow) {
                lstChkBoxRanges.add(new Range(sheet, startRow + 1, startCol, endRow, endCol));
            }

            break;
        }
        case 151: {
            int i = startRow;
            for (; i <= endRow;) {
                row = sheet.getRow(i);
                if (!(isBorderNone(trBorder[i]))) {
                    setBorderLookingupMap(borderStyleLookupMapping, type, sheet, i, startCol, i, endCol,
                        16, trBorder[i], false);
                }
                if (!(isBorderNone(brBorder[i]))) {
                    setBorderLookingupMap(borderStyleLookupMapping, type, sheet, i, startCol, i, endCol,
                        17, brBorder[i], false);
                }
                // Steps by repeated blocks to match how trBorder and brBorder were filled.
                i += row.getRowsRepeated();
            }
            // horizontal split
            if (endCol > startCol) {
                lstChkBoxRanges.add(new Range(sheet, startRow, startCol + 1, endRow, endCol));
            }
            break;
        }
        default: {
            // Only the merge types 149 to 152 are accepted. Content has already been moved and
            // cells cleared by the time this is thrown.
            throw new IllegalArgumentException("type cannot be " + type);
        }
        }
        for (Range chr : lstChkBoxRanges) {
            sheet.removeCheckboxRanges(chr);
        }

    }

    /**
     * Clears protection, from Protection model
     */
    public static void clearProtection(Workbook workbook, List<DataRange> dataRanges) {

        // Only the first range in the list is used. An empty list throws
        // IndexOutOfBoundsException.
        DataRange _dr = dataRanges.get(0);
        int sr = _dr.getStartRowIndex();
        int sc = _dr.getStartColIndex();
        int er = _dr.getEndRowIndex();
        int ec = _dr.getEndColIndex();

        Sheet sheet = workbook.getSheetByAssociatedName(_dr.getAssociatedSheetName());

        Range range = new Range(sheet,sr, sc, er, ec);

        sheet.removeLockedRanges(range);
    }

    /**
     * Clears the style of the range
     */
    public static void clearStyle(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        clear(sheet, startRow, startCol, endRow, endCol, 31);
    }


    /**
     * Compares 2 ranges with the comparator used for visible ranges
     */
    public static int compareVisibleRanges(final LinearIntegralRange _r1, final LinearIntegralRange _r2) {
        return _lambda$getVisibleRanges$31(_r1, _r2);
    }

    /**
     * Detects and returns exact data range within a specified rangeContext
     *
     * @return r data range, or null if the range is unchanged and its first cell is blank
     */
    public static DataRange detectDataRange(Sheet sheet, int sr, int sc, int er, int ec, boolean isApplyingFilter) throws Exception {
        int x1 = sc;
        int x2 = ec;
        for(int i = sr; i <= er; i++) {
            x1 = findColumnIndex(sheet, sr, x1, -1, true);
            x2 = findColumnIndex(sheet, sr, x2, 1, true);
        }
        // expand vertical direction
        DataRange expandedDataRange = expandFilterRange(sheet, sr, x1, er, x2, true);
        int y1 = expandedDataRange.getStartRowIndex();
        x1 = expandedDataRange.getStartColIndex();
        int y2 = expandedDataRange.getEndRowIndex();
        x2 = expandedDataRange.getEndColIndex();
        if (sr == y1 && sc == x1 && er == y2 && ec == x2) {
            if (isBlankCell(sheet, y1, x1, true) && !isApplyingFilter) {
                return null;
            }
        }
        return new DataRange(sheet.getAssociatedName(), y1, x1, y2, x2);
    }

    /**
     * Compares 2 ranges with the second comparator used for visible ranges
     */
    public static int compareVisibleRangesReversed(final LinearIntegralRange _r1, final LinearIntegralRange _r2) {
        return _lambda$getVisibleRanges$32(_r1, _r2);

    }

    /**
     * Expands the range upward and downward while the adjacent rows hold values in the
     * covered columns, widening the columns where the adjacent rows extend further.
     */
    public static DataRange expandFilterRange(Sheet sheet, int startRow, int startColumn, int endRow, int endColumn, boolean isApplyingFilter) throws Exception {
        // Detect and expand the filter range
        for(int selectionProcessingDirection = 0; selectionProcessingDirection < 2; selectionProcessingDirection++) {
            // The first pass grows the range upward from startRow and the second grows it downward
            // from endRow. Both stop at row 0 and at the sheet's used row index.
            boolean topDirection = (selectionProcessingDirection == 0);
            int nextRow = (topDirection) ? (startRow - 1) : (endRow + 1);
            int direction = (topDirection) ? -1 : 1;
            for (; nextRow >= 0 && nextRow <= sheet.getUsedRowIndex(); nextRow += direction) {
                // taking the same columns under consideration, for top/bottom, and check if any extra columns are selected
                int nextStartCol = findColumnIndex(sheet, nextRow, startColumn, -1, isApplyingFilter);
                int nextEndCol = findColumnIndex(sheet, nextRow, endColumn, 1, isApplyingFilter);
                // When the column span is unchanged, the row must hold at least one non-null value
                // to be taken in. A row whose span widens is always taken in, and its wider span
                // replaces the current columns.
                if (nextStartCol == startColumn && nextEndCol == endColumn) {
                    // only when the total is unchanged, check whether provided row range are fully empty or not
                    RangeIterator innerRangeIterator = new RangeIterator(sheet, nextRow, startColumn, nextRow, endColumn, RangeIterator.IterationStartPositionEnum.TOP_LEFT, isApplyingFilter, false, false, false, false);
                    ReadOnlyCell cellIterator = innerRangeIterator.next();
                    // A row for which the iterator yields no cell is stepped over without stopping
                    // and without moving the bound. It ends up inside the range only if a later
                    // non-empty row extends the bound past it.
                    if (cellIterator == null) {
                        continue;
                    }

                    boolean stopSignal = true;
                    while (cellIterator != null) {
                        ReadOnlyCell iterCell = cellIterator;
                        Cell cell = iterCell.getCell();

                        if (cell != null) {
                            if(sheet.isCoveredUnderMerge(cell.getRowIndex(), cell.getColumnIndex())) {
                                cell = sheet.getMergeParentCell(cell.getRowIndex(), cell.getColumnIndex());
                            }
                            Object cellValue = cell.getValue().getValue();
                            if (cellValue != null) {
                                stopSignal = false;
                                // A merged cell's value is read from its merge parent, and the
                                // scan jumps past the rest of the merge's rows in the current
                                // direction. For example, going down with a parent spanning 3 rows
                                // found at row 10, nextRow becomes 12 and the loop's step then
                                // moves on to 13.
                                nextRow += direction * (sheet.getMergeCellSpans(cell)[0] - 1);
                            }
                        }
                        cellIterator = innerRangeIterator.next();
                    }

                    if (stopSignal) {
                        break;
                    }
                }
                else {
                    // In case we have new columns which are not covered previously, then we need to update them
                    startColumn = nextStartCol;
                    endColumn = nextEndCol;
                }

                if (topDirection) {
                    startRow = Math.max(0, nextRow) ;
                }
                else {
                    endRow =  Math.min(65535, nextRow) ;
                }
            }
        }

        return new DataRange(sheet.getAssociatedName(), startRow, startColumn, endRow, endColumn);
    }


    /**
     * Detects and returns the pivot data range around the specified cell
     */
    public static DataRange expandPivotRange(Sheet sheet, int sr, int sc) throws Exception {

        DataRange expandedDataRange = expandFilterRange(sheet, sr, sc, sr, sc, false);
        int y1 = expandedDataRange.getStartRowIndex();
        int x1 = expandedDataRange.getStartColIndex();
        int x2 = expandedDataRange.getEndColIndex();

        // The range is trimmed to the non-empty cells of its first row, from both ends. At least
        // one column always remains because the loops stop once x1 meets x2.
        while(x1 < x2) {
            Cell cellIn = sheet.getCell(y1, x1);
            if(cellIn != null) {
                Object columnvalueIn = cellIn.getValue().getValue();
                if (columnvalueIn != null) {
                    break;
                }
            }
            x1++;
        }

        while(x2 > x1) {
            Cell cellEn = sheet.getCell(y1, x2);
            if(cellEn != null) {
                Object columnvalueEn = cellEn.getValue().getValue();
                if(columnvalueEn != null) {
                    break;
                }
            }
            x2--;
        }

        return new DataRange(sheet.getAssociatedName(), y1, x1, expandedDataRange.getEndRowIndex(), x2);
    }


    /**
     * Compares 2 ranges with the comparator used for ascending column order
     */
    public static int compareForColAscendingOrder(DataRange range, DataRange range1) {
        return _lambda$sortColAscendingOrder$41(range, range1);
    }

    /**
     * Moves from the given column in the given direction while the next column is within
     * bounds and its cell is not blank; returns the last column reached.
     */
    public static int findColumnIndex(Sheet sheet, int row, int column, int direction, boolean isApplyingFilter) throws Exception {
        try {
            while (true) {
                int nextIndex = column + direction;
                if (!CellUtil.isColumnRangeBound(nextIndex) || isBlankCell(sheet, row, nextIndex, isApplyingFilter)) {
                    return column;
                }
                column = nextIndex;
            }
        } catch (Exception e) {
        }
        return column;
    }

    /**
     * Compares 2 ranges with the comparator used for descending row order
     */
    public static int compareForRowDescendingOrder(DataRange range, DataRange range1) {
        return _lambda$sortRowDescendingOrder$38(range, range1);
    }

    /**
     * Returns the list of vars from rngAst
     *
     * @param rngAst
     *
     * @return the list of vars from rngAst
     */
    public static List<ASTVarNode> getAsVarNodesList(ASTRangeNode rngAst) {
        List<ASTVarNode> varNodes = new ArrayList<ASTVarNode>();
        for (int i = 0; i < rngAst.jjtGetNumChildren(); i++) {
            Node child = rngAst.jjtGetChild(i);
            if (child instanceof ASTVarNode) {
                varNodes.add((ASTVarNode)child);
            } else {
                // Flattens depth first, left to right. Any child that is not a var node must be a
                // range node, otherwise the cast throws ClassCastException.
                varNodes.addAll(getAsVarNodesList((ASTRangeNode)child));
            }
        }
        return varNodes;
    }


    /**
     * Border codes are 13 left, 14 right, 16 top and 17 bottom. The shorthand border wins, and the
     * side-specific border is read only when the shorthand is none. A null style gives null.
     */
    private static String getBorderFromCellStyle(CellStyle cs, int borderType) {
        String border = null;

        if (cs != null) {
            border = cs.getBorder();
            if (isBorderNone(border)) {
                switch (borderType) {
                case 13: {
                    border = cs.getBorderLeft();
                    break;
                }
                case 14: {
                    border = cs.getBorderRight();
                    break;
                }
                case 16: {
                    border = cs.getBorderTop();
                    break;
                }
                case 17: {
                    border = cs.getBorderBottom();
                    break;
                }
                default: {
                    throw new IllegalArgumentException("borderType cannot be " + borderType);
                }
                }
            }
        }

        return border;
    }

    /**
     * Returns the bottommost of the two vars of the range node
     *
     * @exception EvaluationException
     *                if any error occurs
     */
    public static ASTVarNode getBottom(ASTRangeNode rngAst, int rowNum) throws EvaluationException {
        int rowIndex1 = FormulaUtil.getVarRowIndex((ASTVarNode)rngAst.jjtGetChild(0), rowNum);
        int rowIndex2 = FormulaUtil.getVarRowIndex((ASTVarNode)rngAst.jjtGetChild(1), rowNum);

        // When both vars are on the same row, the second child is returned.
        return (rowIndex1 > rowIndex2) ? ((ASTVarNode)rngAst.jjtGetChild(0)) : ((ASTVarNode)rngAst.jjtGetChild(1));
    }

    /**
     * Returns cell if exists for specified column index. If cell is missing, it is created when
     * isUseSetOperation is set, or when it is the last cell and a read-only cell exists there.
     */
    private Cell getCell(Sheet sheet, int rowIndex, int cellIndex, int lastCellIndex, boolean isUseSetOperation) {
        // A missing cell is created when set operations are requested. Otherwise it is created
        // only at the last column, and only if a read-only cell there holds a cell.
        Cell cell = sheet.getCellReadOnly(rowIndex, cellIndex);
        if (cell == null) {
            if (isUseSetOperation) {
                cell = sheet.getCell(rowIndex, cellIndex);
            }
            else {
                if ((cellIndex == lastCellIndex) && sheet.getReadOnlyCell(rowIndex, cellIndex).getCell() != null) {
                    return sheet.getCell(rowIndex, cellIndex);
                }
            }
        }
        return cell;
    }

    /**
     * Returns the 'effective' (i.e. calculated using the style-inheritance
     * rules) value of the style-property. Returns null, if the value differs
     * within the range.
     *
     * @return String
     *
     * @throws IllegalArgumentException
     *             if style-group or style-property-name is invalid
     */
    public static String getCellStyleProperty(Sheet sheet, int startRow, int startCol, int endRow, int endCol, String propertyGroup, String propertyName) throws IllegalArgumentException {
        int sheetRowCount = sheet.getRowNum();
        int sheetColCount = sheet.getColNum();

        String effPropertyValue = null;
        String propertyValue;

        // Columns are stepped by the smallest repeat count seen across the rows. For example, if
        // column 2 repeats 4 columns in every row, the next column read is 6.
        for (int col = startCol, effLookaheadCount = 1; col <= endCol; col += effLookaheadCount, effLookaheadCount = 1) {
            for (int row = startRow; row <= endRow; row++) {
                if (row < sheetRowCount && col < sheetColCount) {
                    ReadOnlyCell roCell = sheet.getReadOnlyCell(row, col);
                    Cell cell = roCell.getCell();
                    if (cell != null) {
                        if ((effLookaheadCount == 1) || cell.getColsRepeated() < effLookaheadCount) {
                          /* set the look ahead count using the
                           * minimum of repeated-cell-counts */
                            effLookaheadCount = cell.getColsRepeated();
                        }
                        CellImpl cellAPI = (CellImpl)cell;
                        CellStyle cellStyle = cellAPI.getCellStyleReadOnly();
                        if (cellStyle != null) {
                            Object propValObj = cellStyle.getStyleProperty(propertyGroup, propertyName);
                            propertyValue = (propValObj != null) ? String.valueOf(propValObj) : null;
                        }
                        else {
                            propertyValue = null;
                        }
                    }
                    else {
                        propertyValue = null;
                     }

                     if (row == startRow && col == startCol) {
                         effPropertyValue = propertyValue;
                     }
                     else if ((propertyValue != null) ? !propertyValue.equals(effPropertyValue) : (effPropertyValue != null && !"none".equals(effPropertyValue))) {
                         return null;
                     }
                     row = row + roCell.getRowsRepeated() - 1;
                } else {
                    if (effPropertyValue != null && !"none".equals(effPropertyValue)) {
                        return null;
                    }
                    break;
                }
            }
            // The column header's style is consulted only while no value has been found yet. It
            // also caps how far the next column step may jump.
            if (effPropertyValue == null) { // If cell style property is not found in rows, check in respective column-header
                ReadOnlyColumnHeader roColHead = sheet.getReadOnlyColumnHeader(col);
                ColumnHeader colHead = roColHead.getColumnHeader();
                if(colHead != null){
                    CellStyle colStyle = colHead.getCellStyleReadOnly();
                    if(colStyle != null){
                        Object propValObj = colStyle.getStyleProperty(propertyGroup, propertyName);
                        effPropertyValue = propValObj != null ? String.valueOf(propValObj) : null;
                    }
                }
                effLookaheadCount = (roColHead.getColsRepeated() < effLookaheadCount) ? roColHead.getColsRepeated() : effLookaheadCount;
            }
        }
        // Returning default style's value, if effPropertyValue is still null
        if(effPropertyValue == null){
            CellStyle defaultCellStyle = sheet.getWorkbook().getCellStyle("Default");
            Object propertyValueObject = defaultCellStyle.getStyleProperty(propertyGroup, propertyName);
            // Falls back to the "Default" cell style, and to an empty string if that style lacks
            // the property.
            effPropertyValue = String.valueOf(propertyValueObject != null ? propertyValueObject : "");
        }
        return effPropertyValue;
    }

    /**
     * Returns the list of cell objects in the range with annotation.
     *
     * @return a list of Cell object
     */
    public static List<Cell> getCellsHavingAnnotation(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        List<ReadOnlyCell> roCellList = Range.getReadOnlyRange(sheet, startRow, startCol, endRow, endCol, false);

        List<Cell> cellsHavingAnnotation = new ArrayList<Cell>();
        int roRngCount  = roCellList.size();
        for (int m=0; m<roRngCount; m++) {
            ReadOnlyCell roCell = roCellList.get(m);
            Cell cell = roCell.getCell();
            if (cell != null) {
                if(cell.getAnnotation() != null) {
                    cellsHavingAnnotation.add(roCell.getCell());
                }
            }
        }
        return cellsHavingAnnotation;
    }

    public static List<Cell> getCellsHavingLink(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
        List<ReadOnlyCell> roCellList = Range.getReadOnlyRange(sheet, startRow, startCol, endRow, endCol, false);

        List<Cell> cellsHavingDefaultHref = new ArrayList<Cell>();
        int range = roCellList.size();
        for (int i=0; i < range; i++) {
            ReadOnlyCell spCell = roCellList.get(i);
            Cell cell = spCell.getCell();
            if (cell != null) {
                List<Link> hrefList = cell.getLinks();
                // Only cells with exactly one link whose label equals the cell's content are
                // collected.
                if (hrefList != null && hrefList.size() == 1) {
                    Link href = hrefList.get(0);
                    String hrefTitle = href.getLabel();
                    if ((cell.getContent().equals(hrefTitle))) {
                        cellsHavingDefaultHref.add(cell);
                    }
                }
            }
        }
        return cellsHavingDefaultHref;
    }

    public static List<Range> getCheckboxRanges(Sheet sheet, int sr, int sc, int er, int ec) {
        List<Range> list = new ArrayList<Range>();
        DataRange dr = new DataRange(sheet.getAssociatedName(), sr, sc, er, ec);
        for (Range chr : sheet.getCheckboxRangeList()) {
            // Each checkbox range is clipped to the given area. Ranges that do not overlap it are
            // left out.
            DataRange intersection = RangeUtil.intersection(dr, chr.toDataRange());
            if (intersection != null) {
                list.add(new Range(sheet, intersection.getStartRowIndex(), intersection.getStartColIndex(), intersection.getEndRowIndex(),
                    intersection.getEndColIndex()));
            }
        }
        return list;
    }

    public static int getColSizeOfRectangularRanges(List<Range> rngSelections) {
        int totalCols = 0;
        Set<Integer> colUnionIndexes = new HashSet<Integer>();
        for (Range dataRng : rngSelections) {
            // Ranges that share a start column are counted once, using the width of the first such
            // range. For example, A1:B5 with A7:B9 gives 2, and A1:B5 with C1:C5 gives 3.
            if(!colUnionIndexes.contains(dataRng.getStartColIndex())) {
                totalCols += dataRng.getColSize();
                colUnionIndexes.add(dataRng.getStartColIndex());
            }
        }
        return totalCols;
    }

    public static List<ColumnHeader> getColumnHeaders(Sheet sheet, int sc, int ec) {
        List<ColumnHeader> columnHeaders = new ArrayList<ColumnHeader>();

        // Clamped so that at least column sc is examined even when sc lies beyond the sheet's last
        // column.
        int sheetMaxColIndex = Math.max(sc, sheet.getColNum() - 1);
        int coveredMaxColIndex = Math.min(ec, sheetMaxColIndex);

        int c = sc;
        while( c <= coveredMaxColIndex) {
            ColumnHeader columnHeader = sheet.getColumnHeaderReadOnly(c);
            if (columnHeader == null) {
                // the column-header corresponding to 'c' column index doesn't exist.
                /*
                 * Than the nearest preceeding header(if available),might be repeating and hence the
                 * column-index-range of repetition might be extended till current index 'c' So
                 * first check if prev column exists, next check if the repetition of that column
                 * covers column index 'c', if no such column was found, create and add a new
                 * column-header object
                 */
                ColumnHeader lastColHeader = null;
                for (int i = c - 1; i >= 0; i--) {
                    lastColHeader = sheet.getColumnHeaderReadOnly(i);
                    if (lastColHeader != null) {
                        // prev column-header found
                        break;
                    }
                }
                // The nearest preceding header covers c when its repetition reaches past c. For
                // example, a header at column 3 repeating 4 columns covers 3..6, so for c = 5 we
                // get 4 > 2.
                if(lastColHeader != null && lastColHeader.getColsRepeated() > c - lastColHeader.getColumn().getColumnIndex() ) {
                    // since the prev-col-header exits, and prev-col-header's repetition covers current index 'c', we can use it.
                    columnHeader = sheet.getColumnHeader(c);
                }
                else {
                    int overlappedConsecutiveColCount = GeneralUtil.getConsecutiveNullCount(sheet.getColumnHeaders(), c, ec);
                    columnHeader = sheet.getColumnHeader(c);
                    columnHeader.setColsRepeated(overlappedConsecutiveColCount);
                }
            }

            // The header repeats beyond ec. Fetching the header at ec + 1 is done only for its
            // effect on the sheet, and its result is discarded.
            if(columnHeader.getColsRepeated() > ec - c + 1) {
                sheet.getColumnHeader(ec+1);
            }
            columnHeaders.add(columnHeader);

            c = c + columnHeader.getColsRepeated();
        }

        // Columns past the sheet's column count are returned as a single header repeated over the
        // remaining ec - coveredMaxColIndex columns.
        if(ec > coveredMaxColIndex){
            ColumnHeader writableColumnHeader = sheet.getColumnHeader(coveredMaxColIndex+1);
            writableColumnHeader.setColsRepeated(ec - coveredMaxColIndex);
            columnHeaders.add(writableColumnHeader);
        }

        return columnHeaders;
    }

    /**
     * Returns the column-style-property of column-headers in range [startCol,endCol], or null
     * if it differs between the columns. Falls back to the default column style.
     *
     * @throws IllegalArgumentException
     *             if style-group or style-property does not exists.
     *
     * @return style-property-map with effective-column-style-property
     */
    public static Properties getColumnStyleProperty(Sheet sheet, int startCol, int endCol, String propertyName) throws IllegalArgumentException {

        int colcount = sheet.getColNum();
        // Columns beyond maxCol are not examined. Headers without a column style take no part in
        // the comparison.
        int maxCol = Math.max(startCol, Math.min(endCol, colcount));
        String propVal = null;
        for (int c = startCol; c <= endCol; c++) {
            if (c <= maxCol) {
                ReadOnlyColumnHeader colHeader = sheet.getReadOnlyColumnHeader(c);
                ColumnHeader column = colHeader.getColumnHeader();
                if (column != null) {
                    ColumnStyle colStyle = column.getColumnStyleReadOnly();
                    if (colStyle != null) {
                        String effValue = String.valueOf(colStyle.getStyleProperty(propertyName));
                        if (c == startCol) {
                            propVal = effValue;
                        } else if (!effValue.equals(propVal)) {
                            return null;
                        }
                    }
                }
                // Skips the columns covered by this header's repetition. The loop's own increment
                // then moves to the next header.
                c += colHeader.getColsRepeated() - 1;
            }
        }
        // A null value falls back to the default column style. The result is a Properties map with
        // the single entry propertyName.
        if(propVal == null){
            ColumnStyle defaultCellStyle = sheet.getWorkbook().createDefaultColumnStyle();
            propVal = String.valueOf(defaultCellStyle.getStyleProperty(propertyName));
        }
        Properties propMap = new Properties();
        propMap.setProperty(propertyName, propVal);
        return propMap;
    }


}
