/*
 * Moves a block of cells to a new place and rewrites every reference the move affects: formula
 * cells in or depending on the source, named expressions, conditional formats, content validations
 * and sparklines. preTask rewrites these and keeps the changed formula cells in dependentsList.
 * pasteCellToCell and pasteRangeToRange then copy content with paste type ALL, and collect
 * validated cells for aggregateContentValidationAndArrayFormulae. cleanUpTask refreshes
 * dependencies, clears the parts of the source the destination does not cover and puts back
 * borders on the overlap. The static transpose helpers walk a formula tree, split each reference
 * into two-corner ranges, and shift, shrink or grow each one by where its corners lie relative to
 * source and destination.
 */
package com.adventnet.zoho.websheet.model.paste;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Condition;
import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.ConditionalStyle;
import com.adventnet.zoho.websheet.model.ConditionalStyleObject;
import com.adventnet.zoho.websheet.model.ContentValidation;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.ExpressionImpl;
import com.adventnet.zoho.websheet.model.NamedExpression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.SpecialRange;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteCell;
import com.adventnet.zoho.websheet.model.paste.pasteblock.PasteRange;
import com.adventnet.zoho.websheet.model.paste.pastetype.Paste;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.style.MapStyle;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.ConditionalFormatOperator;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.adventnet.zoho.websheet.model.util.VisibleRows;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.JepException;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.UUID;
import java.util.logging.Level;
import java.util.stream.Collectors;

/**
 * Cut operation built on PasteAction: the destination is sized from the source when the object is
 * made, and the source is cleared only in cleanUpTask, so source content stays readable until
 * then.
 */
@SuppressWarnings("Duplicates")
public class CutPaste extends PasteAction {

    /**
     * Names the edge of the source/destination overlap that a remembered border belongs to;
     * restoreIntersectingOuterBorders turns each constant into a border position for
     * RangeUtil.setRangeBorder.
     */
    public enum BorderType {TOP, BOTTOM, LEFT, RIGHT}

    /**
     * Formula cells whose expressions preTask rewrote; cleanUpTask calls updateDependencies on
     * each. It starts empty, so cleanUpTask does nothing here if preTask never filled it.
     */
    List<Cell> dependentsList = new ArrayList<>();

    public CutPaste(Range srcRange, Cell destCell) {

        // The destination height is a count of visible rows: the visible rows between the source's
        // start and end are counted, and the end row comes from RangeUtil.getNthVisibleRowIndex
        // with that count, starting at the destination cell.
        int rowEnd = RangeUtil.getNthVisibleRowIndex(destCell.getRow().getSheet(), destCell.getRowIndex(), RangeUtil.getVisibleRowCount(srcRange.getSheet(), srcRange.getStartRowIndex(), srcRange.getEndRowIndex()));
        int col = destCell.getColumnIndex();
        // Columns are not adjusted for visibility: a source spanning columns 3 to 5 has 3 columns,
        // so a destination cell in column 7 gives colEnd 7 + 3 - 1 = 9.
        int colEnd = col + srcRange.getColSize() - 1;
        this.subSrcRange = srcRange;
        this.subDestRange = new Range(destCell.getRow().getSheet(), destCell.getRowIndex(), destCell.getColumnIndex(), rowEnd, colEnd);
        // The action works on exactly one source and one destination range, so each list holds a
        // single range.
        this.srcRanges = Arrays.asList(subSrcRange);
        this.destRanges = Arrays.asList(subDestRange);
        // A cut always pastes everything; pasteCellToCell, pasteRangeToRange and
        // aggregateContentValidationAndArrayFormulae build their Paste objects from this type.
        this.pasteTypeEnum = PasteSpecialEnum.ALL;
        // Visible-row snapshots of both sheets, handed to PasteRange in pasteRangeToRange and used
        // to size blocks in aggregateContentValidationAndArrayFormulae.
        this.srcVisibleRows = VisibleRows.forSheet(srcRange.getSheet());
        this.destVisibleRows = VisibleRows.forSheet(subDestRange.getSheet());
    }

    /**
     * Walks a formula tree and rewrites its references in place. Range and variable nodes go to
     * transposeRangeTree and transposeVarNode, and are skipped when not valid; any other node is a
     * container whose children are visited in turn. Exceptions from a reference node at the root
     * reach the caller, while EvaluationExceptions from a child are caught here.
     */
    public static void transposeTreeForCutPaste(Node node, Cell targetCell, Range src, Range dest, boolean copyOrCutPaste, boolean circularity) throws JepException {
        if (node instanceof ASTRangeNode) {
            ASTRangeNode rangeNode = (ASTRangeNode) node;
            if (rangeNode.isRangeValid()) {
                transposeRangeTree(rangeNode, targetCell, src, dest, copyOrCutPaste, circularity);
            }
        } else if (node instanceof ASTVarNode) {
            ASTVarNode varNode = (ASTVarNode) node;
            if (varNode.isVariableValid()) {
                transposeVarNode(varNode, targetCell, src, dest, copyOrCutPaste, circularity);
            }
        } else {

            for (int ichild = 0; ichild < node.jjtGetNumChildren(); ichild++) {
                Node child = node.jjtGetChild(ichild);
                try {
                    transposeTreeForCutPaste(child, targetCell, src, dest, copyOrCutPaste, circularity);
                } catch (EvaluationException ex) {
                    // A child reference that fails with the REF error text is replaced in its
                    // parent's slot by a constant holding that text, so the formula shows the
                    // error; EvaluationExceptions with other messages are swallowed and the child
                    // stays as the failed transpose left it.
                    if (CellUtil.getErrorString(Cell.Error.REF).equals(ex.getMessage()) && (child instanceof ASTRangeNode || child instanceof ASTVarNode)) {
                        ASTConstant errRefNode = new ASTConstant(8);
                        errRefNode.setValue(CellUtil.getErrorString(Cell.Error.REF));
                        errRefNode.jjtSetParent(node);
                        node.jjtAddChild(errRefNode, ichild);
                    }
                }
            }
        }
    }

    /**
     * Reads borders from the overlap of source and destination, only on edges where the source
     * reaches past the overlap, which is where cleared source cells touch it. The table maps edge
     * and border value to the cells carrying it. Example: source rows 0 to 9 and destination rows
     * 5 to 14 in the same columns overlap in rows 5 to 9; destination start 5 is greater than 0,
     * so row 5 is read for top borders, while destination end 14 is not below 9, so no bottom edge
     * is read.
     */
    private Table<BorderType, String, Collection<ReadOnlyCell>> rememberIntersectingOuterBorders() {
        // Remembers the outer borders of the part where source and destination overlap,
        // since clearing the source range removes them.

        Table<BorderType, String, Collection<ReadOnlyCell>> borderTypeTableString = HashBasedTable.create();
        if (!isSameDocument()) { // Only needed within the same document
            return borderTypeTableString;
        }
        // Both ranges are compared as DataRanges; a null result means they do not meet.
        DataRange dataRange = RangeUtil.intersection(this.subSrcRange.toDataRange(), this.subDestRange.toDataRange());
        if (dataRange == null) { // No overlap, nothing to remember
            return borderTypeTableString;
        }
        if (dataRange.equals(this.subSrcRange.toDataRange())) { // Pasting exactly over the source, nothing to remember
            return borderTypeTableString;
        }
        Sheet sheet = this.subSrcRange.getSheet();
        if (this.subDestRange.getStartRowIndex() > this.subSrcRange.getStartRowIndex()) { //Top edge of the intersection
            RangeIterator rangeIterator = new RangeIterator(sheet, dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getStartRowIndex(), dataRange.getEndColIndex(),
                    RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false, false, false);
            while (rangeIterator.hasNext()) {
                ReadOnlyCell roc = rangeIterator.next();
                CellStyle cellstyle = null;
                Cell cell = roc.getCell();
                if (cell != null) {
                    cellstyle = ((CellImpl) cell).getCellStyleReadOnly();
                }
                // A whole-cell border value wins over the side-specific one; cells without a cell
                // object or without a style yield null.
                String value = (cellstyle == null ? null : (cellstyle.getBorder() == null ? cellstyle.getBorderTop() : cellstyle.getBorder()));
                if (!RangeUtil.isBorderNone(value)) {
                    // Cells are grouped by edge and border value, so one table entry holds every
                    // cell that needs the same border put back.
                    Collection<ReadOnlyCell> colCollection = borderTypeTableString.get(BorderType.TOP, value);
                    if (colCollection == null) {
                        colCollection = new LinkedList<>();
                        borderTypeTableString.put(BorderType.TOP, value, colCollection);
                    }
                    colCollection.add(roc);
                }

            }
        }
        if (this.subDestRange.getEndRowIndex() < this.subSrcRange.getEndRowIndex()) { //Bottom edge of the intersection
            RangeIterator rangeIterator = new RangeIterator(sheet, dataRange.getEndRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(),
                    RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false, false, false);
            while (rangeIterator.hasNext()) {
                ReadOnlyCell roc = rangeIterator.next();
                CellStyle cellstyle = null;
                Cell cell = roc.getCell();
                if (cell != null) {
                    cellstyle = ((CellImpl) cell).getCellStyleReadOnly();
                }
                String bottomborder = (cellstyle == null ? null : (cellstyle.getBorder() == null ? cellstyle.getBorderBottom() : cellstyle.getBorder()));
                if (!RangeUtil.isBorderNone(bottomborder)) {
                    Collection<ReadOnlyCell> colCollection = borderTypeTableString.get(BorderType.BOTTOM, bottomborder);
                    if (colCollection == null) {
                        colCollection = new LinkedList<>();
                        borderTypeTableString.put(BorderType.BOTTOM, bottomborder, colCollection);
                    }
                    colCollection.add(roc);
                }
            }
        }
        if (this.subDestRange.getStartColIndex() > this.subSrcRange.getStartColIndex()) { //Left edge of the intersection
            RangeIterator rangeIterator = new RangeIterator(sheet, dataRange.getStartRowIndex(), dataRange.getStartColIndex(), dataRange.getEndRowIndex(), dataRange.getStartColIndex(),
                    RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false, false, false);
            while (rangeIterator.hasNext()) {
                ReadOnlyCell roc = rangeIterator.next();
                CellStyle cellstyle = null;
                Cell cell = roc.getCell();
                if (cell != null) {
                    cellstyle = ((CellImpl) cell).getCellStyleReadOnly();
                }
                String value = (cellstyle == null ? null : (cellstyle.getBorder() == null ? cellstyle.getBorderLeft() : cellstyle.getBorder()));
                if (!RangeUtil.isBorderNone(value)) {
                    Collection<ReadOnlyCell> colCollection = borderTypeTableString.get(BorderType.LEFT, value);
                    if (colCollection == null) {
                        colCollection = new LinkedList<>();
                        borderTypeTableString.put(BorderType.LEFT, value, colCollection);
                    }
                    colCollection.add(roc);
                }
            }
        }
        if (this.subDestRange.getEndColIndex() < this.subSrcRange.getEndColIndex()) { //Right edge of the intersection
            RangeIterator rangeIterator = new RangeIterator(sheet, dataRange.getStartRowIndex(), dataRange.getEndColIndex(), dataRange.getEndRowIndex(), dataRange.getEndColIndex(),
                    RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false, false, false);
            while (rangeIterator.hasNext()) {
                ReadOnlyCell roc = rangeIterator.next();
                CellStyle cellstyle = null;
                Cell cell = roc.getCell();
                if (cell != null) {
                    cellstyle = ((CellImpl) cell).getCellStyleReadOnly();
                }
                String rightborder = (cellstyle == null ? null : (cellstyle.getBorder() == null ? cellstyle.getBorderRight() : cellstyle.getBorder()));
                if (!RangeUtil.isBorderNone(rightborder)) {
                    Collection<ReadOnlyCell> colCollection = borderTypeTableString.get(BorderType.RIGHT, rightborder);
                    if (colCollection == null) {
                        colCollection = new LinkedList<>();
                        borderTypeTableString.put(BorderType.RIGHT, rightborder, colCollection);
                    }
                    colCollection.add(roc);
                }
            }
        }

        return borderTypeTableString;
    }

    /**
     * Writes each remembered border back onto the destination sheet. A ReadOnlyCell may stand for
     * a block of repeated cells, so its range runs to row + rowsRepeated - 1 and column +
     * colsRepeated - 1: a cell at row 5, column 2 with rowsRepeated 1 and colsRepeated 3 gets the
     * border on row 5, columns 2 to 4.
     */
    private void restoreIntersectingOuterBorders(Table<BorderType, String, Collection<ReadOnlyCell>> borderTypeTableString) {
        for (Table.Cell<BorderType, String, Collection<ReadOnlyCell>> tableCell : borderTypeTableString.cellSet()) {
            int position;
            // Each edge maps to the position code RangeUtil.setRangeBorder expects; all four
            // BorderType constants have a case, so the default is not reached with them.
            switch (tableCell.getRowKey()) {
                case TOP:
                    position = 16;
                    break;
                case BOTTOM:
                    position = 17;
                    break;
                case LEFT:
                    position = 13;
                    break;
                case RIGHT:
                    position = 14;
                    break;
                default:
                    throw new IllegalStateException();
            }
            // The column key is the border value string read from the style, passed on unchanged.
            String color = tableCell.getColumnKey();
            for (ReadOnlyCell cell : tableCell.getValue()) {
                RangeUtil.setRangeBorder(subDestRange.getSheet(), cell.getRowIndex(), cell.getColIndex(), cell.getRowIndex() + cell.getRowsRepeated() - 1, cell.getColIndex() + cell.getColsRepeated() - 1, position, color);
            }
        }
    }

    /**
     * Clears the source apart from where the destination lies, so cells just pasted into the
     * overlap are kept, and removes sparklines in each cleared piece. With source rows 0 to 9 and
     * destination rows 5 to 14 in the same columns, rows 0 to 4 are the part cleared.
     */
    private void clearSrcRange() {
        List<Range> splitRanges = Sheet.splitRanges(Arrays.asList(subSrcRange), subDestRange.toDataRange());
        for (Range range : splitRanges) {
            RangeUtil.clearForCutPaste(range.getSheet(), range.getStartRowIndex(), range.getStartColIndex(), range.getEndRowIndex(), range.getEndColIndex());
            ActionUtil.clearSparklinesForCut(range.getSheet(), range.toDataRange());
        }
    }

    /**
     * Rewrites every reference the move changes and returns the affected cells. Formula cells
     * inside or depending on the source get transposed expressions; named expressions without
     * relative references are transposed and updated through the workbook; conditional formats on
     * every sheet and content validations on the source sheet are cut along the source and
     * destination edges and rewritten per piece. The result holds the rewritten formula cells plus
     * cells the named-expression updates report. A JepException is logged and the loop goes on
     * with the next item.
     */
    public static List<Cell> changeFormulaCellAndExpression(Range src, Range dest, boolean isCutPaste) {
        Sheet srcSheet = src.getSheet();
        Sheet destSheet = dest.getSheet();
        List<Cell> allChangedCells = new ArrayList<>();
        Collection<Cell> containingAndDependentCells = Sheet.getDependentAndContainingFormulaCellsForCut(src, dest);

        for (Cell cell : containingAndDependentCells) {
            try {
                // movedOutside is true for dependents outside the source, which stay where they
                // are, and false for cells inside the source, which move with it.
                Expression cellExpression = getTransposedExpressionForCutPaste(cell.getExpression(), cell, src, dest, !src.isMember(cell), isCutPaste);
                // The array spans are read before setExpression and set again after it, so an
                // array formula keeps its shape.
                int arrayRowSpan = cell.getArrayRowSpan();
                int arrayColSpan = cell.getArrayColSpan();
                cell.setExpression(cellExpression, false);
                cell.setArraySpan(arrayRowSpan, arrayColSpan);
            } catch (JepException jepException) {
                LOGGER.log(Level.INFO, "################ JepException in formula : ", jepException);
            }
        }
        allChangedCells.addAll(containingAndDependentCells);
        List<NamedExpression> namedExpressionToUpdate = new ArrayList<>();
        for (int index = 0; index < srcSheet.getWorkbook().getNamedExpressions().size(); index++) {
            NamedExpression namedExpression = (NamedExpression) srcSheet.getWorkbook().getNamedExpressions().get(index);
            if (!namedExpression.hasRelativeReferences()) { // only named expressions without relative references
                try {
                    // A named expression has no cell of its own, so a fresh cell at row 0, column
                    // 0 of the source sheet serves as target and movedOutside is forced true.
                    Expression cellExpression = getTransposedExpressionForCutPaste(namedExpression, new CellImpl(new Row(srcSheet, 0), new Column(srcSheet, 0)), src, dest, true, isCutPaste);
                    // getTransposedExpressionForCutPaste hands back the same object when nothing
                    // needs rewriting, so a reference comparison finds the changed names.
                    if (cellExpression != namedExpression) {
                        namedExpressionToUpdate.add(new NamedExpression(namedExpression.getName(), cellExpression.getNode()));
                    }
                } catch (JepException jepException) {
                    LOGGER.log(Level.INFO, "################ JepException in formula : ", jepException);
                }
            }
        }
        for (NamedExpression namedExpression : namedExpressionToUpdate) {
            // Each updated name reports the cells that use it; those inside the destination but
            // outside the source are left out, all others are returned.
            for (Cell cell : srcSheet.getWorkbook().updateNamedExpression(namedExpression, namedExpression, false)) {
                if (dest.isMember(cell) && !src.isMember(cell)) {
                    continue;
                }
                allChangedCells.add(cell);
            }
        }
        // Conditional formats on every sheet of the workbook are checked, since a format on any
        // sheet may refer to the moved cells.
        for (Sheet sheet : srcSheet.getWorkbook().getSheets()) {
            HashMap<Condition, List<Range>> conditionToUpdate = new HashMap<>();
            for (ConditionalStyleObject object : sheet.getConditionalStyleMap().values()) {
                ConditionalStyle condition = object.getConditionalStyle();
                if (condition instanceof Condition) {
                    List<DataRange> originalDataRanges = ((List<Range>) object.getSpecialRange().getRanges()).stream().map(Range::toDataRange).collect(Collectors.toList());
                    // The format's ranges are cut at the source edges and again at the destination
                    // edges, so pieces on different sides can get different rewritten conditions;
                    // each piece's top-left cell is the target for transposing.
                    List<DataRange> splitRanges = RangeUtil.breakRanges(RangeUtil.breakRanges(originalDataRanges, src.toDataRange()), dest.toDataRange());
                    try {
                        Map<Condition, List<Range>> newRangesPerConditionMap = new HashMap<>();
                        for (DataRange splitRange : splitRanges) {
                            Condition changed = getChangedConditionForShift((Condition) condition, splitRange.toRange(sheet.getWorkbook()).getTopLeft().getCell(), src, dest, isCutPaste);
                            // Pieces whose rewritten conditions are equal share one key, which
                            // relies on Condition's equals and hashCode.
                            newRangesPerConditionMap.computeIfAbsent(changed, x -> new ArrayList<>()).add(splitRange.toRange(sheet.getWorkbook()));
                        }
                        // The group the HashMap iterator returns first takes over the existing
                        // style object; every other group becomes a new map style.
                        Map.Entry<Condition, List<Range>> condRangeEntry = newRangesPerConditionMap.entrySet().iterator().next();
                        Condition condition1 = condRangeEntry.getKey();
                        List<Range> ranges = condRangeEntry.getValue();
                        object.setSpecialRange(new SpecialRange(ranges, true));
                        object.setConditionalStyle((MapStyle) condition1);
                        newRangesPerConditionMap.remove(condition1);
                        for (Map.Entry<Condition, List<Range>> condRangeListEntry : newRangesPerConditionMap.entrySet()) {
                            condition1 = condRangeListEntry.getKey();
                            ranges = condRangeListEntry.getValue();
                            // New styles are gathered in conditionToUpdate and added only after
                            // the loop over the sheet's style map ends, so that map is not changed
                            // while it is iterated.
                            conditionToUpdate.computeIfAbsent(condition1, x -> new ArrayList<>()).addAll(ranges);
                        }
                    } catch (JepException jepException) {
                        LOGGER.log(Level.INFO, "################ JepException in condition : ", jepException);
                    }
                } else {
                    // Other style kinds are not cut by range; each formula entry is rewritten
                    // once, with the row 0, column 0 cell as target, and written back through
                    // changeFormulaCSE.
                    for (ConditionalFormatEntry condFormatEntry : condition.getConditionalStyleEntries()) {
                        if (condFormatEntry.hasFormula()) {//For conditional format based on formula
                            Condition cond = condFormatEntry.getCondition(sheet);
                            try {
                                Condition changed = getChangedConditionForShift(cond, new CellImpl(new Row(srcSheet, 0), new Column(srcSheet, 0)), src, dest, isCutPaste);
                                condFormatEntry.changeFormulaCSE(sheet.getWorkbook(), changed.getValueToWrite(sheet.getWorkbook()));
                            } catch (JepException jepException) {
                                LOGGER.log(Level.INFO, "################ JepException in condition : ", jepException);
                            }
                        }
                    }
                }

            }

            for (Map.Entry<Condition, List<Range>> condRangeEntry : conditionToUpdate.entrySet()) {
                sheet.addMapStyleToFormatMap(condRangeEntry.getValue(), (MapStyle) condRangeEntry.getKey());
            }
        }

        //Content Validation in Source range
        Map<ContentValidation, List<Range>> cvsToRangeOriginal = srcSheet.getContentValidationRangeMap();
        HashMap<ContentValidation, List<Range>> conditionToUpdate = new HashMap<>();
        // Only validations of the source sheet are processed; each is cut like the conditional
        // formats and rewritten per piece.
        for (ContentValidation cv : cvsToRangeOriginal.keySet()) {
            List<DataRange> originalDataRanges = cvsToRangeOriginal.get(cv).stream().map(Range::toDataRange).collect(Collectors.toList());
            List<DataRange> splitRanges = RangeUtil.breakRanges(RangeUtil.breakRanges(originalDataRanges, src.toDataRange()), dest.toDataRange());
            List<Range> originalSourceRanges = new ArrayList<>();
            try {
                for (DataRange splitRange : splitRanges) {
                    ContentValidation changed = getChangedConditionForShift(cv, splitRange.toRange(srcSheet.getWorkbook()).getTopLeft().getCell(), src, dest, isCutPaste);
                    // An unchanged piece comes back as the same object; such pieces are gathered
                    // and merged back as the original validation's ranges.
                    if (cv == changed) {
                        originalSourceRanges.add(splitRange.toRange(srcSheet.getWorkbook()));
                        continue;
                    }
                    // A changed validation gets a fresh random name before grouping, so it is
                    // registered as a validation of its own rather than under the original's name.
                    changed.setName("temp" + UUID.randomUUID().toString());
                    List<Range> ranges = conditionToUpdate.get(changed);
                    if (ranges == null) {
                        ranges = new ArrayList<>();
                        conditionToUpdate.put((ContentValidation) changed, ranges);
                    }
                    ranges.add(splitRange.toRange(srcSheet.getWorkbook()));
                }
            } catch (JepException jepException) {
                LOGGER.log(Level.INFO, "################ JepException in condition for Content Validation : ", jepException);
                // After a JepException the validation's own ranges are not replaced and the loop
                // moves on.
                continue;
            }
            // If no piece kept the original rule, the original's range list is left as it was.
            if (!originalSourceRanges.isEmpty()) {
                List<Range> mergedRanges = RangeUtil.mergeRanges(originalSourceRanges);
                cvsToRangeOriginal.put(cv, mergedRanges);
            }
        }
        // Each new validation's pieces are merged, set on the destination sheet's cells, and when
        // non-empty recorded in that sheet's range map and added to the workbook.
        for (ContentValidation condition : conditionToUpdate.keySet()) {
            List<Range> ranges = conditionToUpdate.get(condition);
            List<Range> mergedRanges = RangeUtil.mergeRanges(ranges);
            RangeUtil.setContentValidationToCell(destSheet, mergedRanges, condition);
            if (!mergedRanges.isEmpty()) {
                destSheet.getContentValidationRangeMap().put((ContentValidation) condition, mergedRanges);
                destSheet.getWorkbook().addContentValidation((ContentValidation) condition);
            }
        }
        return allChangedCells;
    }

    /**
     * Splits sparklines on the source sheet where the move changes their data reference from cell
     * to cell. The cells of each sparkline's own range are walked from the top left and the source
     * expression is transposed for each; a run of adjacent cells with equal results becomes one
     * new sparkline, ending at the cell before the first different result. Example: cells in rows
     * 1 to 4 with results X, X, Y, Y give one sparkline over rows 1 to 2 with X and one over rows
     * 3 to 4 with Y. The new list replaces the group's list.
     */
    public static void changeSparklineExpression(Range src, Range dest, boolean isCutPaste) {
        Sheet srcSheet = src.getSheet();
        src.toDataRange();
        for (SparklinesGroup sparklinesGroup : srcSheet.getSparklinesGroupList()) {
            List<SparklinesGroup.Sparkline> newSparklineList = new ArrayList<>();
            for (SparklinesGroup.Sparkline sparkline : sparklinesGroup.getSparklinesList()) {
                Range destRange = sparkline.getDestinationRange();
                Expression sourceExpression = sparkline.getSourceExpression();

                int firstRowOfNewRangeToAdd = destRange.getStartRowIndex();
                int firstColOfNewRangeToAdd = destRange.getStartColIndex();
                Iterator<ReadOnlyCell> iterator = new RangeIterator(srcSheet, destRange.getStartRowIndex(), destRange.getStartColIndex(),
                        destRange.getEndRowIndex(), destRange.getEndColIndex(),
                        RangeIterator.IterationStartPositionEnum.TOP_LEFT, false, false, false, false, true);
                Expression previousExpression = null;
                ReadOnlyCell previousCell = null;
                while (iterator.hasNext()) {
                    try {
                        ReadOnlyCell currentCell = iterator.next();
                        // movedOutside is true for sparkline cells outside the source. A cell
                        // whose transpose throws is logged and left out, so previousCell keeps
                        // pointing at the last cell that succeeded.
                        Expression changedExpression = getTransposedExpressionForCutPaste(sourceExpression, srcSheet.getCell(currentCell.getRowIndex(), currentCell.getColIndex()), src, dest, !src.isMember(srcSheet, currentCell.getRowIndex(), currentCell.getColIndex()), isCutPaste);
                        if (previousExpression == null) {
                            previousExpression = changedExpression;
                        }
                        if (!previousExpression.equals(changedExpression)) {
                            Range newRangeToAdd = new Range(src.getSheet(), firstRowOfNewRangeToAdd, firstColOfNewRangeToAdd, previousCell.getRowIndex(), previousCell.getColIndex());
                            SparklinesGroup.Sparkline newSparkline = new SparklinesGroup.Sparkline(previousExpression, newRangeToAdd, sparkline.getSourceOrientation(), sparkline.getDestinationOrientation());
                            newSparklineList.add(newSparkline);

                            firstRowOfNewRangeToAdd = currentCell.getRowIndex();
                            firstColOfNewRangeToAdd = currentCell.getColIndex();
                            previousExpression = changedExpression;
                        }
                        previousCell = currentCell;
                    } catch (JepException jepException) {
                        LOGGER.log(Level.INFO, "################ JepException in sparkline formula : ", jepException);
                    }
                }
                // The last run always reaches the end of the sparkline's range, even when it is
                // the only run.
                Range newRangeToAdd = new Range(src.getSheet(), firstRowOfNewRangeToAdd, firstColOfNewRangeToAdd, destRange.getEndRowIndex(), destRange.getEndColIndex());
                SparklinesGroup.Sparkline newSparkline = new SparklinesGroup.Sparkline(previousExpression, newRangeToAdd, sparkline.getSourceOrientation(), sparkline.getDestinationOrientation());
                newSparklineList.add(newSparkline);
            }
            if (!newSparklineList.isEmpty()) {
                sparklinesGroup.setSparklinesList(newSparklineList);
            }
        }
    }

    /**
     * Rebuilds content validations and array spans for one pasted block. ds and cs become the
     * top-left of the destination range; its end row is found by counting visible rows through
     * destVisibleRows, its end column by adding the column count. When the paste type copies
     * validations, the destination's validation ranges are removed and set again from the cells
     * pasteCellToCell collected.
     */
    @Override
    public void aggregateContentValidationAndArrayFormulae(Range se, Sheet dest, int ds, int cs) {
        Range destRange = new Range(dest, ds, cs, RangeUtil.getNthVisibleRowIndex(dest, ds,
                computeSubDestRowSize(se), destVisibleRows), cs + computeSubDestColSize(se) - 1);
        Paste pasteObject = PasteAction.getPasteObject(pasteTypeEnum, new PasteRange(Arrays.asList(se), Arrays.asList(destRange), false, true));
        if (pasteObject.shouldCopyEntity(Paste.PasteEntitiesEnum.VALIDATION)) {
            dest.removeContentValidationRanges(destRange);
            if (!contentValidationCellList.isEmpty()) {
                dest.addContentValidationRanges(contentValidationCellList);
            }
        }
        // Array spans are set whether or not validations were copied.
        setArraySpans();
    }

    /**
     * Order matters: dependencies are refreshed for the rewritten formulas first, the overlap's
     * borders are read before clearSrcRange runs and written back after it, and only then does the
     * superclass finish.
     */
    @Override
    public void cleanUpTask() {
        for (Cell dependentCell : dependentsList) {
            ((CellImpl) dependentCell).updateDependencies();
        }
        Table<BorderType, String, Collection<ReadOnlyCell>> borderTypeTableString = rememberIntersectingOuterBorders();
        clearSrcRange();
        restoreIntersectingOuterBorders(borderTypeTableString);
        super.cleanUpTask();
    }

    /**
     * Pastes one cell with all its content; a destination cell that ends up with a validation name
     * is kept for aggregateContentValidationAndArrayFormulae, and array formula data goes through
     * pasteArrayFormula.
     */
    @Override
    public void pasteCellToCell(ReadOnlyCell src, Cell dest) {
        Paste paste = PasteAction.getPasteObject(pasteTypeEnum, new PasteCell(src, dest));
        paste.paste();
        if (dest.getContentValidationName() != null) {
            contentValidationCellList.add(dest);
        }
        pasteArrayFormula(src, dest);
    }

    /**
     * Pastes whole ranges at once, passing the visible-row snapshots taken in the constructor.
     */
    @Override
    public void pasteRangeToRange(List<Range> srcRanges, List<Range> destRanges) {
        Paste paste = PasteAction.getPasteObject(pasteTypeEnum, new PasteRange(srcRanges, destRanges, false, true, srcVisibleRows, destVisibleRows));
        paste.paste();
    }

    /**
     * References are rewritten after the superclass step; the changed cells are kept in
     * dependentsList for cleanUpTask.
     */
    @Override
    public void preTask() {
        super.preTask();
        dependentsList = changeFormulaCellAndExpression(subSrcRange, subDestRange, true);
        changeSparklineExpression(subSrcRange, subDestRange, false);
    }

    /**
     * Returns a rewritten copy of a condition or validation for one target cell, or the same
     * object when nothing changes, which callers detect by reference. Quoted list values and
     * conditions whose values hold no variable node return at once. Otherwise the expression tree
     * is deep-copied, adjusted for destCell with circularTranspose, and transposed with
     * movedOutside set when destCell lies outside the source; if that gives a new expression, a
     * clone receives it and, for non-list types or lists of expressions, each value is transposed
     * too.
     */
    private static <C extends Condition> C getChangedConditionForShift(C cond, Cell destCell, Range src, Range dest, boolean isCutPaste) throws JepException {
        Sheet sheet = src.getSheet();
        if (cond.getConditionType() == ConditionalFormatOperator.ConditionType.LIST && cond.getValue(sheet.getWorkbook()) != null && cond.getValue(sheet.getWorkbook()).startsWith("\"")) {
            return cond;//return directly if list type as the value is a quoted list
        }
        if (!isConditionValueContainsVarNodeFormula(cond)) {
            return cond;
        }
        Node node = cond.getExpression().getNode();
        // The deep copy keeps circularTranspose from altering the tree the original condition
        // still uses.
        node = Workbook.getDeepCopyVisitor().deepCopy(node);
        FormulaUtil.circularTranspose(node, destCell.getRow().getSheet(), destCell.getRowIndex(), destCell.getColumnIndex());
        boolean movedOutside = !RangeUtil.isCellInsideRange(src.getSheet().getAssociatedName(), src.getStartRowIndex(), src.getStartColIndex(), src.getEndRowIndex(), src.getEndColIndex(),
                destCell.getRow().getSheet().getAssociatedName(), destCell.getRowIndex(), destCell.getColumnIndex());//if the cell lies outside the source range of the cut
        Expression originalExpression = new ExpressionImpl(node);
        Expression changed = getTransposedExpressionForCutPaste(originalExpression, destCell, src, dest, movedOutside, isCutPaste);
        if (changed != originalExpression) {
            Condition temp = cond.clone();
            temp.setExpressionForFormula(changed);
            // Values are transposed one by one only for non-list conditions or lists whose first
            // value is an Expression; every value is then read as an Expression.
            if (cond.getConditionType() != ConditionalFormatOperator.ConditionType.LIST || temp.getValueList().get(0) instanceof Expression) {
                List<Object> valueList = temp.getValueList();
                List<Object> convertedValue = new ArrayList<Object>();// converted to a new ArrayList

                for (Expression val : (List<Expression>) (List) valueList) {
                    Expression transposedExpressionForCutPaste = getTransposedExpressionForCutPaste(val, destCell, src, dest, movedOutside, isCutPaste);
                    convertedValue.add(transposedExpressionForCutPaste);
                }
                temp.setValueList(convertedValue);
            }
            return (C) temp;
        }
        return cond;
    }

    /**
     * True when any value is an Expression whose tree has a variable node; an empty value list
     * gives false.
     */
    private static boolean isConditionValueContainsVarNodeFormula(Condition cond) {
        return cond.getValueList().stream().anyMatch(objectValue -> objectValue instanceof Expression && FormulaUtil.isContainsVarNode(((Expression) objectValue).getNode()));
    }

    /**
     * Returns a rewritten copy of the expression, or the same object when no rewrite is needed,
     * which is when movedOutside is false and
     * RangeUtil.isTreeContainsRelRefsOutsideOrAbsRefsInsideRange reports false. The tree is
     * deep-copied first, so the passed expression is not changed.
     */
    public static Expression getTransposedExpressionForCutPaste(Expression expression, Cell destCell, Range src, Range dest, boolean movedOutside, boolean isCutPaste) throws JepException {
        if (movedOutside || RangeUtil.isTreeContainsRelRefsOutsideOrAbsRefsInsideRange(expression.getNode(), destCell, src)) {
            Node node = expression.getNode();
            Workbook workbook = destCell.getRow().getSheet().getWorkbook();
            node = workbook.getDeepCopyVisitor().deepCopy(node);
            try {
                // movedOutside fills the callee's copyOrCutPaste parameter and isCutPaste its
                // circularity parameter; transposeSimpleRangeNode picks its branch from the first,
                // and shrinkOrExpand clamps by the second.
                transposeTreeForCutPaste(node, destCell, src, dest, movedOutside, isCutPaste);
            } catch (EvaluationException ex) {
                // A REF failure on a root range node, or any EvaluationException on a root
                // variable node, turns the whole expression into a REF error constant; otherwise
                // the copy is kept as far as it was changed.
                if ((CellUtil.getErrorString(Cell.Error.REF).equals(ex.getMessage()) && node instanceof ASTRangeNode) || node instanceof ASTVarNode) {
                    ASTConstant errRefNode = new ASTConstant(8);
                    errRefNode.setValue(CellUtil.getErrorString(Cell.Error.REF));
                    node = errRefNode;// assigned to a new Node of type ASTConstant
                }
            }
            expression = new ExpressionImpl(node);// converted to a new Expression
        }
        return expression;
    }

    /**
     * Trims a reference so it no longer reaches into dest. The edges of the reference lying inside
     * dest are found; more than one throws the REF error, none leaves the node alone. A single
     * edge is moved just past dest: with reference rows 3 to 10, dest rows 0 to 5 and the top edge
     * inside, the top shrinks by 5 - 3 + 1 = 3 and becomes row 6.
     */
    private static void eclipseRange(ASTRangeNode rangeNode, Cell targetCell, Range dest) throws EvaluationException {
        int topRow = RangeUtil.getVarTopRowIndex(rangeNode, targetCell.getRowIndex());
        int bottomRow = RangeUtil.getVarBottomRowIndex(rangeNode, targetCell.getRowIndex());
        int leftColumn = RangeUtil.getVarLeftColIndex(rangeNode, targetCell.getColumnIndex());
        int rightColumn = RangeUtil.getVarRightColIndex(rangeNode, targetCell.getColumnIndex());
        Set<RangeUtil.RangeEdge> containingEdges = RangeUtil.getContainingEdges(rangeNode, targetCell, dest);
        if (containingEdges.size() > 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        if (containingEdges.contains(RangeUtil.RangeEdge.TOP)) {
            RangeUtil.shrinkTopBy(rangeNode, targetCell.getRowIndex(), dest.getEndRowIndex() - topRow + 1);
        }
        if (containingEdges.contains(RangeUtil.RangeEdge.BOTTOM)) {
            RangeUtil.shrinkBottomBy(rangeNode, targetCell.getRowIndex(), bottomRow - dest.getStartRowIndex() + 1);
        }
        if (containingEdges.contains(RangeUtil.RangeEdge.LEFT)) {
            RangeUtil.shrinkLeftBy(rangeNode, targetCell.getColumnIndex(), dest.getEndColIndex() - leftColumn + 1);
        }
        if (containingEdges.contains(RangeUtil.RangeEdge.RIGHT)) {
            RangeUtil.shrinkRightBy(rangeNode, targetCell.getColumnIndex(), rightColumn - dest.getStartColIndex() + 1);
        }
    }

    /**
     * Adjusts a reference with a corner outside the source. Across sheets it only trims against
     * the destination. On one sheet the first source-contained edge, checked in the order bottom,
     * top, right, left, is moved by the offset so the range stretches or shrinks with the moved
     * cells; whole columns or horizontal moves leave top and bottom alone, whole rows or vertical
     * moves leave left and right alone. With isCutPaste set, the moved edge is kept within one row
     * or column beyond the source.
     */
    private static void shrinkOrExpand(ASTRangeNode rangeNode, Cell targetCell, Range src, Range dest, boolean isCutPaste) throws EvaluationException {
        if (src.getSheet() != dest.getSheet()) {
            eclipseRange(rangeNode, targetCell, dest);
        } else {
            int top = RangeUtil.getVarTopRowIndex(rangeNode, targetCell.getRowIndex());
            int bottom = RangeUtil.getVarBottomRowIndex(rangeNode, targetCell.getRowIndex());
            int left = RangeUtil.getVarLeftColIndex(rangeNode, targetCell.getColumnIndex());
            int right = RangeUtil.getVarRightColIndex(rangeNode, targetCell.getColumnIndex());
            int rowOffset = dest.getStartRowIndex() - src.getStartRowIndex();
            int colOffset = dest.getStartColIndex() - src.getStartColIndex();
            Set<RangeUtil.RangeEdge> containingEdges = RangeUtil.getContainingEdges(rangeNode, targetCell, src);
            if (containingEdges.contains(RangeUtil.RangeEdge.BOTTOM)) {
                // Just extend or shrink the range.
                if (!((top == 0 && bottom == 65535) || colOffset != 0)) {
                    // Example: reference rows 2 to 8 with its bottom in a source of rows 6 to 9,
                    // moved to start at row 4, gives rowOffset -2 and movedBottom 6; the top stays
                    // min(2, 4) = 2 and in cut mode the bottom becomes max(6, 5) = 6, giving rows
                    // 2 to 6. Moving to row 10 instead gives movedBottom 12 and grows the range to
                    // rows 2 to 12.
                    int movedBottom = bottom + rowOffset;
                    // A bottom moved up but still in the range pulls the top up to the destination
                    // start when that lies above it; a bottom moved above the top changes nothing.
                    if (movedBottom >= top && movedBottom < bottom) {
                        int clampedTop = Math.min(top, dest.getStartRowIndex());
                        RangeUtil.shrinkTopBy(rangeNode, targetCell.getRowIndex(), clampedTop - top);
                    }
                    if (movedBottom >= top) {
                        int clampedBottom = isCutPaste ? Math.max(movedBottom, src.getStartRowIndex() - 1) : movedBottom;
                        RangeUtil.shrinkBottomBy(rangeNode, targetCell.getRowIndex(), bottom - clampedBottom);
                    }
                }
            } else if (containingEdges.contains(RangeUtil.RangeEdge.TOP)) {
                // Just extend or shrink the range.
                if ((top == 0 && bottom == 65535) || colOffset != 0) {
                    // whole columns or a horizontal move: nothing to change
                } else {
                    // Example: reference rows 5 to 20 with its top in a source of rows 3 to 6,
                    // moved to rows 13 to 16, gives movedTop 15; the bottom stays max(20, 16) =
                    // 20, and the top becomes min(15, 7) = 7 in cut mode, or 15 without it.
                    int movedTop = top + rowOffset;
                    if (movedTop <= bottom) {
                        if (movedTop > top) {
                            int clampedBottom = Math.max(bottom, dest.getEndRowIndex());
                            RangeUtil.shrinkBottomBy(rangeNode, targetCell.getRowIndex(), bottom - clampedBottom);
                        }
                        int clampedTop = isCutPaste ? Math.min(movedTop, src.getEndRowIndex() + 1) : movedTop;
                        RangeUtil.shrinkTopBy(rangeNode, targetCell.getRowIndex(), clampedTop - top);
                    }
                }
            } else if (containingEdges.contains(RangeUtil.RangeEdge.RIGHT)) {
                // Just extend or shrink the range.
                if ((left == 0 && right == 255) || rowOffset != 0) {
                    // whole rows or a vertical move: nothing to change
                } else {
                    // Mirrors the bottom case for columns: moved left within the range, the left
                    // edge is pulled to the destination start if that lies further left; the right
                    // edge then takes the moved position, kept in cut mode no lower than one
                    // column before the source.
                    int movedRight = right + colOffset;
                    if (movedRight >= left && movedRight < right) {
                        int clampedLeft = Math.min(left, dest.getStartColIndex());
                        RangeUtil.shrinkLeftBy(rangeNode, targetCell.getColumnIndex(), clampedLeft - left);
                    }
                    if (movedRight >= left) {
                        int clampedRight = isCutPaste ? Math.max(movedRight, src.getStartColIndex() - 1) : movedRight;
                        RangeUtil.shrinkRightBy(rangeNode, targetCell.getColumnIndex(), right - clampedRight);
                    }
                }
            } else if (containingEdges.contains(RangeUtil.RangeEdge.LEFT)) {
                // Just extend or shrink the range.
                if ((left == 0 && right == 255) || rowOffset != 0) {
                    // whole rows or a vertical move: nothing to change
                } else {
                    // Mirrors the top case for columns, with the left edge kept in cut mode no
                    // higher than one column after the source's end.
                    int movedLeft = left + colOffset;
                    if (movedLeft <= right) {
                        if (movedLeft > left) {
                            int clampedRight = Math.max(right, dest.getEndColIndex());
                            RangeUtil.shrinkRightBy(rangeNode, targetCell.getColumnIndex(), right - clampedRight);
                        }
                        int clampedLeft = isCutPaste ? Math.min(movedLeft, src.getEndColIndex() + 1) : movedLeft;
                        RangeUtil.shrinkLeftBy(rangeNode, targetCell.getColumnIndex(), clampedLeft - left);
                    }
                }
            } else {
                // No edge of the reference lies in the source, so it is only trimmed where it
                // reaches into the destination.
                eclipseRange(rangeNode, targetCell, dest);
            }
        }
    }

    /**
     * Shifts a two-corner range through ASTRangeNode.transposeBy after reading its corners
     * relative to targetCell. When targetOnly is set, a whole-column span gets a zero row offset
     * and a whole-row span a zero column offset, so the span keeps that extent while the other
     * axis moves.
     */
    private static void transposeBy(ASTRangeNode rangeNode, Cell targetCell, boolean targetOnly, String successSheetName, String failureSheetName, int successRowOffset, int successColOffset, boolean isRowRelative, boolean isColRelative) throws EvaluationException {
        int topRow = RangeUtil.getVarTopRowIndex(rangeNode, targetCell.getRowIndex());
        int bottomRow = RangeUtil.getVarBottomRowIndex(rangeNode, targetCell.getRowIndex());
        int leftColumn = RangeUtil.getVarLeftColIndex(rangeNode, targetCell.getColumnIndex());
        int rightColumn = RangeUtil.getVarRightColIndex(rangeNode, targetCell.getColumnIndex());
        if (targetOnly) {
            // Ranges spanning whole columns are not moved vertically, whole rows not horizontally.
            if ((topRow == 0 && bottomRow == 65535)) {
                successRowOffset = 0;
            }
            if ((leftColumn == 0 && rightColumn == 255)) {
                successColOffset = 0;
            }
        }
        rangeNode.transposeBy(successSheetName, failureSheetName, successRowOffset, successColOffset, isRowRelative, isColRelative);
    }

    /**
     * Handles a range node with any number of corner references. Its variable nodes are collected
     * and given, in list order, the values getSortedRangeNodes returns. The first and last are
     * transposed together as one simple range; each inner node is then paired with a copy of the
     * start or end corner and transposed on its own. These variable nodes are the tree's own, so
     * the edits land in the formula.
     */
    public static void transposeRangeTree(ASTRangeNode rangeNode, Cell targetCell, Range src, Range dest, boolean isCutPaste, boolean isCutPaste1) throws JepException {
        List<ASTVarNode> varNodeList = RangeUtil.getAsVarNodesList(rangeNode);
        List<ASTVarNode> rangeNodes = CellUtil.getSortedRangeNodes(rangeNode, targetCell.getRow().getSheet(), targetCell.getRowIndex(), targetCell.getColumnIndex());
        for (int k = 0; k < varNodeList.size(); k++) {
            varNodeList.get(k).setFrom(rangeNodes.get(k));
        }
        // Copies of both corners are taken before any change, for pairing with the inner nodes
        // afterwards.
        ASTVarNode varNodeStart = varNodeList.remove(0);
        Workbook workbook = src.getSheet().getWorkbook();
        ASTVarNode varNodeStartCopy = (ASTVarNode) workbook.getDeepCopyVisitor().deepCopy(varNodeStart);
        ASTVarNode varNodeEnd = varNodeList.remove(varNodeList.size() - 1);
        workbook = src.getSheet().getWorkbook();
        ASTVarNode varNodeEndCopy = (ASTVarNode) workbook.getDeepCopyVisitor().deepCopy(varNodeEnd);
        // A temporary two-child range node holds the tree's own start and end nodes, so
        // transposing it edits them in place.
        ASTRangeNode simpleRangeNode = new ASTRangeNode(6);
        simpleRangeNode.jjtAddChild(varNodeStart, 0);
        simpleRangeNode.jjtAddChild(varNodeEnd, 1);
        transposeSimpleRangeNode(simpleRangeNode, targetCell, src, dest, isCutPaste, isCutPaste1);
        Stack<ASTVarNode> treeNodeStack = new Stack<>();
        treeNodeStack.addAll(varNodeList);
        // The inner nodes are paired with the untouched copy of the end node if the start node was changed
        transposeVarNodesInRangeNode(!FormulaUtil.equals(varNodeStart, varNodeStartCopy) ? varNodeEndCopy : varNodeStartCopy, treeNodeStack, targetCell, src, dest, isCutPaste, isCutPaste1);

    }

    /**
     * Moves or reshapes one two-corner range. The offsets are destination start minus source
     * start: a source at row 2, column 1 and a destination at row 7, column 4 give 5 and 3.
     * connected is true when at least one corner lies outside the source for targetCell. With
     * isCutPaste set, a connected range is stretched or shrunk and an inside range is shifted by
     * the offsets; unset, a connected range is reshaped and then shifted by the negated offsets
     * with the sheet names swapped, and an inside range is shifted with the destination sheet as
     * both names.
     */
    private static void transposeSimpleRangeNode(ASTRangeNode rangeNodeTobeTranspose, Cell targetCell, Range src, Range dest, boolean isCutPaste, boolean circularity) throws EvaluationException {
        String successSheetName = src.getSheet().getAssociatedName();
        String failureSheetName = dest.getSheet().getAssociatedName();
        int successRowOffset = dest.getStartRowIndex() - src.getStartRowIndex();
        int successColOffset = dest.getStartColIndex() - src.getStartColIndex();
        boolean connected = RangeUtil.numNodesOutsideRange(rangeNodeTobeTranspose, targetCell, src) > 0;
        if (!isCutPaste) {
            if (connected) {
                shrinkOrExpand(rangeNodeTobeTranspose, targetCell, src, dest, circularity);
                transposeBy(rangeNodeTobeTranspose, targetCell, false, failureSheetName, successSheetName, -successRowOffset, -successColOffset, false, true);
            } else {
                transposeBy(rangeNodeTobeTranspose, targetCell, true, failureSheetName, failureSheetName, successRowOffset, successColOffset, true, false);
            }
        } else {
            if (connected) {
                shrinkOrExpand(rangeNodeTobeTranspose, targetCell, src, dest, circularity);
            } else {
                transposeBy(rangeNodeTobeTranspose, targetCell, true, successSheetName, failureSheetName, successRowOffset, successColOffset, true, true);
            }
        }
    }

    /**
     * A single reference becomes a range whose first corner is a copy and whose second is the node
     * itself, so both corners start equal and the change that counts lands on the tree's node.
     */
    public static void transposeVarNode(ASTVarNode varNode, Cell targetCell, Range src, Range dest, boolean isCutPaste, boolean isCutPaste1) throws JepException {
        ASTRangeNode rangeNode = new ASTRangeNode(6);
        Workbook workbook = src.getSheet().getWorkbook();
        rangeNode.jjtAddChild(workbook.getDeepCopyVisitor().deepCopy(varNode), 0);
        rangeNode.jjtAddChild(varNode, 1);
        transposeSimpleRangeNode(rangeNode, targetCell, src, dest, isCutPaste, isCutPaste1);
    }

    /**
     * Each inner node is popped and paired with a fresh copy of varNodeStart, so edits to one
     * pair's first corner do not carry into the next pair; only the popped node belongs to the
     * formula tree.
     */
    private static void transposeVarNodesInRangeNode(ASTVarNode varNodeStart, Stack<ASTVarNode> varNodeStack, Cell targetCell, Range src, Range dest, boolean isCutPaste, boolean isCutPaste1) throws JepException {
        while (!varNodeStack.isEmpty()) {
            ASTVarNode varNodeEnd = varNodeStack.pop();
            ASTRangeNode rangeNode = new ASTRangeNode(6);
            Workbook workbook = src.getSheet().getWorkbook();
            rangeNode.jjtAddChild(workbook.getDeepCopyVisitor().deepCopy(varNodeStart), 0);
            rangeNode.jjtAddChild(varNodeEnd, 1);
            transposeSimpleRangeNode(rangeNode, targetCell, src, dest, isCutPaste, isCutPaste1);
        }
    }

    /**
     * True only for an Expression whose tree contains a variable node; null and other types give
     * false.
     */
    public static boolean containsVarNodeFormula(Object value) {
        return value instanceof Expression && FormulaUtil.isContainsVarNode(((Expression) value).getNode());
    }

    /**
     * Returns a new empty list on each call; the condition argument is not read.
     */
    public static List<Range> newConditionRangeList(Condition condition) {
        return new ArrayList<>();
    }

    /**
     * Same as newConditionRangeList: a new empty list each call, with the condition not read.
     */
    public static List<Range> newConditionEntryList(Condition condition) {
        return new ArrayList<>();
    }
}
