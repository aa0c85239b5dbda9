package com.adventnet.zoho.websheet.model.paste;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.standard.ZSDeepCopyVisitor;
import com.adventnet.zoho.websheet.model.paste.pasteblock.Block;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteCell;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteRange;
import com.adventnet.zoho.websheet.model.paste.pastetype.Paste;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.util.ActionConstants;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.VisibleRows;
import com.singularsys.jep.JepException;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

public class CopyPaste extends PasteAction {

    boolean isSameDocument, isTranspose;

    boolean isSkipBlankCells; 

    Map<String, String> associatedSheetNamesMap; 

    @TargetApi(Build.VERSION_CODES.N)
    public CopyPaste(boolean isSameDocument, List<Range> srcRanges, List<Range> destRanges, ActionConstants.PasteSpecialEnum pasteType,
            boolean isTranspose, boolean isSkipBlankCells) {
        // One side may hold several ranges, but not both. Both lists must be non-empty, since
        // their first entries are read directly.
        if (srcRanges.size() > 1 && destRanges.size() > 1) {
            throw new IllegalArgumentException("Both Source and Destination Ranges cannot be multiple ");
        }
        // The overlap test uses the bounding rectangle of all source ranges. A destination that
        // falls in a gap between two sources therefore still counts as overlapping and is
        // rejected.
        if ((isTranspose || srcRanges.size() > 1) && srcRanges.get(0).getSheet() == destRanges.get(0).getSheet()) {
            DataRange subRange = getScaledRectangularDataRangeInASheet(srcRanges);
            destRanges.stream().filter(range -> intersectsDataRange(subRange, range)).forEachOrdered(range -> {
                throwOverlapException(isTranspose, range);
            });
        }
        this.isSameDocument = isSameDocument;
        this.srcRanges = srcRanges;
        this.pasteTypeEnum = getLocalPasteSpecialEnumFromActionConstant(pasteType);
        this.isTranspose = isTranspose;
        this.isSkipBlankCells = isSkipBlankCells;
        // This must run after srcRanges, pasteTypeEnum and isTranspose are set, because it reads
        // them. It also sorts the caller's srcRanges list in place, so subSrcRange below is the
        // first range after that sort.
        this.destRanges = getTranslatedDestinanationRanges(destRanges);
        this.subSrcRange = this.srcRanges.get(0);
        this.subDestRange = this.destRanges.get(0);
        // The map pairs each source sheet's associated name with that of the same-named
        // destination sheet. Sheets without a match stay unmapped. In the same document the map
        // stays null.
        if (!isSameDocument) {
            associatedSheetNamesMap = new HashMap<>();
            Workbook srcWB = this.srcRanges.get(0).getSheet().getWorkbook();
            Workbook destWB = this.destRanges.get(0).getSheet().getWorkbook();
            for (Sheet sheet : srcWB.getSheets()) {
                Sheet destSheet = destWB.getSheet(sheet.getName());
                if (destSheet != null) {
                    associatedSheetNamesMap.put(sheet.getAssociatedName(), destSheet.getAssociatedName());
                }
            }
        }

        srcVisibleRows = VisibleRows.forSheet(this.subSrcRange.getSheet());
        destVisibleRows = VisibleRows.forSheet(this.subDestRange.getSheet());
    }

    public static int compareByStartCol(Range range1, Range range2) {
        int startCol1 = range1.getStartColIndex();
        int startCol2 = range2.getStartColIndex();
        if (startCol1 > startCol2) {
            return 1;
        } else if (startCol1 < startCol2) {
            return -1;
        }
        return 0;
    }

    public static int compareByStartRow(Range range1, Range range2) {
        int startRow1 = range1.getStartRowIndex();
        int startRow2 = range2.getStartRowIndex();
        if (startRow1 > startRow2) {
            return 1;
        } else if (startRow1 < startRow2) {
            return -1;
        }
        return 0;
    }

    public static void throwOverlapException(boolean isTranspose, Range range) {
        if (isTranspose) {
            throw new IllegalArgumentException("Source and Destination Ranges overlap in Paste Transpose");
        }
        throw new IllegalArgumentException("Source and Destination Ranges cannot overlap for multiple selection ");
    }

    public static boolean intersectsDataRange(DataRange dataRange1, Range range2) {
        return RangeUtil.intersection(dataRange1, range2.toDataRange()) != null ? true : false;
    }

    /**
     * Any constant not listed falls back to ALL.
     */
    public static PasteSpecialEnum getLocalPasteSpecialEnumFromActionConstant(ActionConstants.PasteSpecialEnum enumInActionConstants) {
        switch (enumInActionConstants) {
            case ALL:
                return PasteSpecialEnum.ALL;
            case ALL_EXCEPT_COMMENTS:
                return PasteSpecialEnum.ALL_EXCEPT_COMMENTS;
            case ALL_EXCEPT_BORDERS:
                return PasteSpecialEnum.ALL_EXCEPT_BORDERS;
            case FORMULAS_AND_NUMBERFORMATS:
                return PasteSpecialEnum.FORMULAS_AND_NUMBERFORMATS;
            case VALUES_AND_NUMBERFORMATS:
                return PasteSpecialEnum.VALUES_AND_NUMBERFORMATS;
            case FORMULAS:
                return PasteSpecialEnum.FORMULAS;
            case VALUES:
                return PasteSpecialEnum.VALUES;
            case FORMATS:
                return PasteSpecialEnum.FORMATS;
            case COMMENTS:
                return PasteSpecialEnum.COMMENTS;
            case VALIDATION:
                return PasteSpecialEnum.VALIDATION;
            case FORMATS_AND_VALIDATION:
                return PasteSpecialEnum.FORMATS_AND_VALIDATION;
            case FOR_FILL_PASTE:
                return PasteSpecialEnum.FOR_FILL_PASTE;
            default:
                return PasteSpecialEnum.ALL;
        }
    }

    /**
     * The node is deep-copied before inversion so the source expression is never mutated. Without
     * relative references the original instance is returned.
     */
    public static Expression getRelativeReferencesInversedExpression(ZSDeepCopyVisitor visitor, Expression expression) throws JepException {
        Node node = expression.getNode();

        boolean isRelative = isContainsRowOrColRelativeReferences(node);

        if (isRelative) {
            Node inversedNode = visitor.deepCopy(node);
            inverseRelativeReferences(inversedNode);
            return new ExpressionImpl(inversedNode);
        }
        return expression;
    }

    private DataRange getScaledRectangularDataRangeInASheet(List<Range> ranges) {
        // The seeds are the sheet limits also tested in computeIsEntireCol and computeIsEntireRow,
        // so any real range lowers them. An empty list fails at ranges.get(0).
        int startRow = 65536;
        int startCol = 256;
        int endRow = -1;
        int endCol = -1;
        for (Range r : ranges) {
            if (r.getStartRowIndex() < startRow) {
                startRow = r.getStartRowIndex();
            }
            if (r.getStartColIndex() < startCol) {
                startCol = r.getStartColIndex();
            }
            if (r.getEndRowIndex() > endRow) {
                endRow = r.getEndRowIndex();
            }
            if (r.getEndColIndex() > endCol) {
                endCol = r.getEndColIndex();
            }
        }
        return new DataRange(ranges.get(0).getSheet().getAssociatedName(), startRow, startCol, endRow, endCol);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private List<Range> getTranslatedDestinanationRanges(List<Range> destRanges) {

        // Multiple sources end up ordered by start row, then column. Under transpose they are
        // ordered by start column, then row.
        if (srcRanges.size() > 1) {
            Comparator<Range> startFirst = (x, y) -> compareByStartCol(x, y);
            Comparator<Range> startSecond = (x, y) -> compareByStartRow(x, y);
            // Sorts are stable, so the last comparator applied decides the primary order
            if (isTranspose) {
                srcRanges.sort(startSecond);
                srcRanges.sort(startFirst);
            } else {
                srcRanges.sort(startFirst);
                srcRanges.sort(startSecond);
            }
        }

        // Under transpose, the pattern's row count comes from the source column width and its
        // column count from the source's visible rows. Hidden source rows never count.
        int srcPattternRepeatRowCount = isTranspose? RangeUtil.getColSizeOfRectangularRanges(srcRanges): RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges);
        int srcPattternRepeatColCount = isTranspose? RangeUtil.getVisibleRowSizeOfRectangularRanges(srcRanges.get(0).getSheet(), srcRanges): RangeUtil.getColSizeOfRectangularRanges(srcRanges);
        
        List<Range> translatedRanges = new ArrayList<>();

        // FORMATS and FOR_FILL_PASTE keep the selected destination size instead of trimming it to
        // whole pattern repeats.
        boolean shouldComputeAccordingToSrcPatternSize = pasteTypeEnum == PasteSpecialEnum.FORMATS || pasteTypeEnum == PasteSpecialEnum.FOR_FILL_PASTE ? false : true;

        for (int i = 0; i < destRanges.size(); i++) {

            Range range = destRanges.get(i);
            int rowSize = RangeUtil.getVisibleRowCount(range.getSheet(), range.getStartRowIndex(), range.getEndRowIndex(), destVisibleRows);
            int colSize = range.getColSize();

            if (shouldComputeAccordingToSrcPatternSize) {
                // Trims the destination to whole repeats of the source pattern. Example: a 3-row
                // pattern over 10 visible rows gives 10 % 3 = 1, so rowSize becomes 9. A 2-row
                // destination trims to 0 and is regrown to 3 below.
                int rowRepeat = rowSize%srcPattternRepeatRowCount;
                rowSize -= rowRepeat;
                int colRepeat = colSize%srcPattternRepeatColCount;
                colSize -= colRepeat;
            }

            // A destination smaller than one pattern grows to a full pattern. A single-cell
            // destination grows even for FORMATS and FOR_FILL_PASTE. The count is in visible rows,
            // so the end row can pass hidden rows.
            if (rowSize < srcPattternRepeatRowCount && (shouldComputeAccordingToSrcPatternSize || range.getSize() == 1)) {
                int rowIndex = RangeUtil.getNthVisibleRowIndex(range.getSheet(), range.getStartRowIndex(), srcPattternRepeatRowCount, destVisibleRows);
                rowSize = RangeUtil.getVisibleRowCount(range.getSheet(), range.getStartRowIndex(), rowIndex, destVisibleRows);
            }
            if (colSize < srcPattternRepeatColCount && (shouldComputeAccordingToSrcPatternSize || range.getSize() == 1)) {
                colSize = srcPattternRepeatColCount;
            }

            int endRowIndex = RangeUtil.getNthVisibleRowIndex(range.getSheet(), range.getStartRowIndex(), rowSize, destVisibleRows);
            int endColIndex = range.getStartColIndex() + colSize - 1;
            translatedRanges.add(new Range(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), endRowIndex, endColIndex));
        }

        return translatedRanges;
    }

    private DataRange getTranslatedSubRange(int blockRow, int blockCol, Sheet sheet, int minRow, int minCol, int subStartRow, int subStartCol) {
    	
    	// subStartRow and subStartCol act here as block height in visible rows and block width in
    	// columns. Example: height 3, blockRow 2 starts at the 7th visible row from minRow, since
    	// the 1st visible row is minRow itself.
    	int blockStartRow = RangeUtil.getNthVisibleRowIndex(sheet, minRow, blockRow*subStartRow + 1, destVisibleRows);
        int blockStartCol = minCol + blockCol*subStartCol;
                
    	// The end is the subStartRow-th visible row counting blockStartRow as the first.
    	int blockEndRow = RangeUtil.getNthVisibleRowIndex(sheet, blockStartRow, subStartRow, destVisibleRows);
        int blockEndCol = blockStartCol + subStartCol - 1;

        return new DataRange(sheet.getAssociatedName(), blockStartRow, blockStartCol, blockEndRow, blockEndCol);
    }

    private static String getTransposedCellStyleName(Workbook srcWB, String styleName) {
        CellStyle styleObj = srcWB.getCellStyle(styleName);

        String border = styleObj.getBorder();
        String borderTop = styleObj.getBorderTop();
        String borderBottom = styleObj.getBorderBottom();

        String borderLeft = styleObj.getBorderLeft();
        String borderRight = styleObj.getBorderRight();

        return Block.getCompositeCellStyleName(srcWB, styleName, border, borderLeft, borderRight, borderTop, borderBottom);
    }

    /**
     * This mutates the node in place, so callers pass a deep copy. Only references relative in
     * both row and column are swapped; mixed references are left as they are.
     */
    public static void inverseRelativeReferences(Node node) {
        if (node instanceof ASTVarNode) {
            ASTVarNode varNode = (ASTVarNode) node;
            if (varNode.isVariableValid() && varNode.isRowRelative() && varNode.isColRelative()) {
                int swap = varNode.getRowValue();
                varNode.setRowValue(varNode.getColValue());
                varNode.setColValue(swap);
            }
        } else {
            for (int i = 0; i < node.jjtGetNumChildren(); i++) {
                inverseRelativeReferences(node.jjtGetChild(i));
            }
        }
    }

    /**
     * This returns true if any reference is relative in either direction, including mixed ones
     * that inverseRelativeReferences leaves unchanged.
     */
    public static boolean isContainsRowOrColRelativeReferences(Node node) {
        if (node instanceof ASTVarNode) {
            ASTVarNode varNode = (ASTVarNode) node;
            if (varNode.isRowRelative() || varNode.isColRelative()) {
                return true;
            } else {
                return false;
            }
        } else {
            for (int i = 0; i < node.jjtGetNumChildren(); i++) {
                if (isContainsRowOrColRelativeReferences(node.jjtGetChild(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void aggregateContentValidationAndArrayFormulae(Range destRange, Sheet destSheet, int startRow, int startCol) {
        int endRow = RangeUtil.getNthVisibleRowIndex(destSheet, startRow, computeSubDestRowSize(destRange), destVisibleRows);
        int endCol = startCol + computeSubDestColSize(destRange) - 1;
        Range subRange = new Range(destSheet, startRow, startCol, endRow, endCol);
        Paste pasteObj = PasteAction.getPasteObject(pasteTypeEnum, new PasteRange(Arrays.asList(destRange), Arrays.asList(subRange), this.isTranspose, false));
        if (pasteObj.shouldCopyEntity(Paste.PasteEntitiesEnum.VALIDATION)) {
            // Validation ranges over the whole sub range are removed first, then rebuilt from the
            // cells collected in pasteCellToCell. Reversing the order would drop them.
            destSheet.removeContentValidationRanges(subRange);
            if (!contentValidationCellList.isEmpty()) {
                destSheet.addContentValidationRanges(contentValidationCellList);
            }
        }
        if (pasteObj.shouldCopyEntity(Paste.PasteEntitiesEnum.FORMULA)) {
            setArraySpans();
        }
    }

    @Override
    public void changeSrcRange() {
        if (!isTranspose) {
            // Despite its name, destRowSize holds a row index. It is the n-th visible destination
            // row, where n is the source's visible row count, so hidden destination rows are
            // stepped over.
            int destRowSize = RangeUtil.getNthVisibleRowIndex(subDestRange.getSheet(), subDestRange.getStartRowIndex(), RangeUtil.getVisibleRowCount(subSrcRange.getSheet(), subSrcRange.getStartRowIndex(), subSrcRange.getEndRowIndex(), srcVisibleRows), destVisibleRows);
            int destColSize = subDestRange.getStartColIndex() + subSrcRange.getColSize() - 1;
            subSrcRange = new Range(subDestRange.getSheet(), subDestRange.getStartRowIndex(), subDestRange.getStartColIndex(), destRowSize, destColSize);
        }
    }

    @Override
    public int computeDestColOffset(int startRow, int endRow, Sheet sheet, int srcStartRow, int srcStartCol) {
        // Under transpose the column offset is the source's visible-row distance. Example: source
        // rows 5 to 7 with none hidden gives an offset of 2.
        return isTranspose ? RangeUtil.getVisibleRowCount(sheet, srcStartRow, startRow, srcVisibleRows) - 1 : endRow - srcStartCol;
    }

    @Override
    public int computeDestColsRepeated(ReadOnlyCell srcCell) {
        // Under transpose, row and column repeat counts swap roles.
        return isTranspose ? srcCell.getRowsRepeated() : srcCell.getColsRepeated();
    }

    @Override
    public int computeDestRowOffset(int endRow, int endCol, Sheet sheet, int srcStartRow, int srcStartCol) {
        return isTranspose ? endCol - srcStartCol : RangeUtil.getVisibleRowCount(sheet, srcStartRow, endRow, srcVisibleRows) - 1;
    }

    @Override
    public int computeDestRowsRepeated(ReadOnlyCell srcCell) {
        return isTranspose ? srcCell.getColsRepeated() : srcCell.getRowsRepeated();
    }

    @Override
    public boolean computeIsEntireCol(Range range) {
        // A transposed paste is never treated as an entire column or entire row.
        return !isTranspose && range.getRowSize() == 65536;
    }

    @Override
    public boolean computeIsEntireRow(Range range) {
        return !isTranspose && range.getColSize() == 256;
    }

    @Override
    public int computeSrcRangeEndColForRem(boolean isEndOfPasteBlock, boolean isColPasteBlock, int nPasteBlocks, int rem) {
        return ((isTranspose ? isEndOfPasteBlock : isColPasteBlock)) ? subSrcRange.getStartColIndex() + rem - 1 : subSrcRange.getEndColIndex();
    }

    @Override
    public int computeSrcRangeEndRowForRem(boolean isEndOfPasteBlock, boolean isColPasteBlock, int nPasteBlocks, int rem) {
        return ((isTranspose ? isColPasteBlock : isEndOfPasteBlock)) ? RangeUtil.getNthVisibleRowIndex(subSrcRange.getSheet(), subSrcRange.getStartRowIndex(), nPasteBlocks, srcVisibleRows) : subSrcRange.getEndRowIndex();
    }

    @Override
    public int computeSubDestColSize(Range subDest) {
        return isTranspose ? RangeUtil.getVisibleRowCount(subDest.getSheet(), subDest.getStartRowIndex(), subDest.getEndRowIndex(), srcVisibleRows) : subDest.getColSize();
    }

    @Override
    public int computeSubDestRowSize(Range subDest) {
        return isTranspose ? subDest.getColSize() : RangeUtil.getVisibleRowCount(subDest.getSheet(), subDest.getStartRowIndex(), subDest.getEndRowIndex(), srcVisibleRows);
    }

    @Override
    public boolean isSameDocument() {
        return isSameDocument;
    }

    @Override
    public void pasteCellToCell(ReadOnlyCell srcCell, Cell destCell) {
        Paste pasteObj = PasteAction.getPasteObject(this.pasteTypeEnum, new PasteCell(srcCell, destCell));
        Cell cell = srcCell.getCell();
        // A cell counts as blank when it is null, has a null value, or has an UNDEFINED value. A
        // skipped cell gets nothing pasted, not even format or comment.
        if (isSkipBlankCells && ((cell == null) || (cell.getValue() == null) || (cell.getValue() != null && cell.getValue().getType() == Cell.Type.UNDEFINED))) {
            return;
        }
        pasteObj.paste();

        if (pasteObj.shouldCopyEntity(Paste.PasteEntitiesEnum.FORMULA)) {
            pasteArrayFormula(srcCell, destCell);

            // Sheet references are remapped to the destination workbook before transposing
            // relative references. A sheet with no same-named counterpart becomes a REF error.
            if (!isSameDocument() && destCell.isFormula()) {
                try {
                    destCell.setExpression(translateAssociatedSheetNames(destCell.getExpression()), true);
                } catch (JepException e) {
                    LOGGER.log(Level.INFO, "################ JepException in formula : ", e);
                }
            }

            // Row and column offsets of fully relative references are swapped so the formula keeps
            // pointing at the transposed layout.
            if (isTranspose && destCell.isFormula()) {
            	try {
            		Expression oldExpression = destCell.getExpression();
            		Workbook workbook = subSrcRange.getSheet().getWorkbook();
                    Expression newExpression = getRelativeReferencesInversedExpression(workbook.getDeepCopyVisitor(), oldExpression);
                    // getRelativeReferencesInversedExpression returns the same instance when
                    // nothing is relative, so the expression is reset only when a copy was made.
                    if (!oldExpression.equals(newExpression)) {
                    	destCell.setExpression(newExpression , true);
                    }
				} catch (JepException e) {
				 LOGGER.log(Level.INFO, "################ JepException in formula : ", e);
				}                   
            }
        }

        if (isTranspose && pasteObj.shouldCopyEntity(Paste.PasteEntitiesEnum.BORDER)) {
            Workbook workbook = srcCell.getSheet().getWorkbook();
            String styleObjName = destCell.getStyleName();
            String transposedStyleName = getTransposedCellStyleName(workbook, styleObjName);
            ((CellImpl) destCell).setStyleName(transposedStyleName, false);
        }

        // This runs after the transpose border step, so the transposed style name is the one
        // translated into the destination workbook.
        if (!isSameDocument() && (pasteObj.shouldCopyEntity(Paste.PasteEntitiesEnum.STYLE_EXCEPT_BORDER) ||
                pasteObj.shouldCopyEntity(Paste.PasteEntitiesEnum.BORDER))) {
            String newStyleName = translateStyleNameLocalToWorkbook(destCell.getStyleName(), StyleTypeEnum.CELL, new HashSet<String>());
            ((CellImpl) destCell).setStyleName(newStyleName, false);
        }

        // Every cell left with a validation name is collected, even when validation is not copied.
        // aggregateContentValidationAndArrayFormulae re-adds these cells.
        String destContentValidationName = destCell.getContentValidationName();

        if (destContentValidationName != null) {
            if (!isSameDocument() && pasteObj.shouldCopyEntity(Paste.PasteEntitiesEnum.VALIDATION)) {
                destCell.setContentValidationName(translateStyleNameLocalToWorkbook(destContentValidationName, StyleTypeEnum.CONTENT_VALIDATION, new HashSet<String>()));
            }
            contentValidationCellList.add(destCell);
        }
    }

    @Override
    public void pasteRangeToRange(List<Range> srcRangeList, List<Range> destRangeList) {
        Paste pasteObj = PasteAction.getPasteObject(this.pasteTypeEnum, new PasteRange(srcRangeList, destRangeList, isTranspose, false, srcVisibleRows, destVisibleRows));
        pasteObj.paste();

        // Only sparklines whose destination intersects a pasted range are remapped. Any failure is
        // logged and leaves that sparkline's source expression unchanged.
        if (!isSameDocument) {
            for (Range range : destRangeList) {
                for (SparklinesGroup groups : range.getSheet().getSparklinesGroupList()) {
                    for (SparklinesGroup.Sparkline sparkline : groups.getSparklinesList()) {
                        if (RangeUtil.intersection(sparkline.getDestinationRange().toDataRange(), range.toDataRange()) != null) {
                            Expression sourceExpr = sparkline.getSourceExpression();
                            try {
                                sparkline.setSourceExpression(translateAssociatedSheetNames(sourceExpr));
                            } catch (Exception e) {
                                LOGGER.log(Level.INFO, "################ JepException in formula Sparkline Paste : ", e);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public List<Range> splitDestRange(Range range, int startRow, int startCol) {

        List<Range> block = new ArrayList<>();

        // Under transpose the block height and width swap.
        int subStartRow = isTranspose ? startCol : startRow;
        int subStartCol = isTranspose ? startRow : startCol;

        int rowSize = RangeUtil.getVisibleRowCount(range.getSheet(), range.getStartRowIndex(), range.getEndRowIndex(), destVisibleRows);
        int colSize = range.getColSize();

        // Example: 10 visible rows with a block height of 3 gives 3 full blocks and a remainder of
        // 1, so a 4th, partial block row is added.
        int rowCount = rowSize/subStartRow;
        int colCount = colSize/subStartCol;

        int excessRowCount = rowSize%subStartRow;
        int excessColCount = colSize%subStartCol;

        int nBlockRows = excessRowCount > 0 ? 1 : 0;
        int nBlockCols = excessColCount > 0 ? 1 : 0;

        for (int blockRow = 0; blockRow < rowCount + nBlockRows; blockRow++) {

            for (int blockCol = 0; blockCol < colCount + nBlockCols; blockCol++) {

                DataRange blockDataRange = getTranslatedSubRange(blockRow, blockCol, range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), subStartRow, subStartCol);

                int newStartRow = blockDataRange.getStartRowIndex();
                int newStartCol = blockDataRange.getStartColIndex();

                // Lay the source ranges out left to right inside the block, wrapping to the next row band at the block's end column
                for (Range srcRange : srcRanges) {

                    int pasteRowCount = isTranspose ? srcRange.getColSize() : RangeUtil.getVisibleRowCount(srcRange.getSheet(), srcRange.getStartRowIndex(), srcRange.getEndRowIndex(), srcVisibleRows);
                    int pasteColCount = isTranspose ? RangeUtil.getVisibleRowCount(srcRange.getSheet(), srcRange.getStartRowIndex(), srcRange.getEndRowIndex(), srcVisibleRows) : srcRange.getColSize();

                    // The partial last block is clipped to the destination's own end row and end
                    // column.
                    int endRow = blockRow == rowCount ? range.getEndRowIndex() : RangeUtil.getNthVisibleRowIndex(range.getSheet(), newStartRow, pasteRowCount, destVisibleRows);
                    int endCol = blockCol == colCount ? range.getEndColIndex() : newStartCol + pasteColCount - 1;

                    Range copyRange =new Range(range.getSheet(), newStartRow, newStartCol, endRow, endCol);

                    block.add(copyRange);

                    // Wrapping to the next row band happens only when endCol lands exactly on the
                    // block's end column. Otherwise the next source starts just right of this one.
                    if (blockDataRange.getEndColIndex() != endCol) {
                        newStartCol = endCol + 1;
                    } else {
                        newStartCol = blockDataRange.getStartColIndex();
                        newStartRow = endRow + 1;
                    }
                }
            }
        }
        return block;
    }

    /**
     * The copy is made with the source workbook's visitor, so the passed expression is not
     * changed.
     */
    public Expression translateAssociatedSheetNames(Expression expression) throws JepException {
        Workbook wb = subSrcRange.getSheet().getWorkbook();
        ZSDeepCopyVisitor visitor = wb.getDeepCopyVisitor();
        Node newNode = visitor.deepCopy(expression.getNode());
        translateAssociatedSheetNames(newNode, associatedSheetNamesMap);
        return new ExpressionImpl(newNode);
    }

    @Override
    public int transposeAndGetColInt(int rowInt, int colInt) {
        return isTranspose ? rowInt : colInt;
    }

    @Override
    public int transposeAndGetRowInt(int rowInt, int colInt) {
        return isTranspose ? colInt : rowInt;
    }

    /**
     * References without an associated sheet name are left alone. Names missing from the map
     * become the REF error string. The map exists only for cross-document pastes.
     */
    public static void translateAssociatedSheetNames(Node formulaNode, Map<String, String> associatedSheetNamesMap) {
        if (formulaNode instanceof ASTVarNode) {
            ASTVarNode varNode = (ASTVarNode) formulaNode;
            String associatedSheetName = varNode.getASN();
            if (associatedSheetName != null) {
                String newAssociatedSheetName = associatedSheetNamesMap.get(associatedSheetName);
                if (newAssociatedSheetName != null) {
                    varNode.setASN(newAssociatedSheetName);
                }
                else {
                	varNode.setASN(CellUtil.getErrorString(Cell.Error.REF));
                }
            }
        } else {
            int children = formulaNode.jjtGetNumChildren();
            for (int i = 0; i < children; i++) {
                translateAssociatedSheetNames(formulaNode.jjtGetChild(i), associatedSheetNamesMap);
            }
        }
    }
}
