/*
 * Fills the empty cells in one column segment of a sheet, rows startRowIndex to endRowIndex
 * inclusive, using one of four strategies: the segment's AVERAGE, its most frequent value, a
 * caller-given value, or the nearest non-empty value above. The static factories pick a
 * ValueSupplier, and for average and mode they evaluate a spreadsheet formula once, up front.
 * execute then walks the rows top-down, asks the supplier for a value for each empty cell, writes
 * any non-empty result and records the cell. getFilledCells reports the cells that were written.
 */
package com.adventnet.zoho.websheet.model.paste.clean;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.CellReference;
import com.adventnet.zoho.websheet.model.Column;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.RangeValueIterator;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.EmptyCellPredicates;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.google.common.collect.ImmutableSet;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.parser.Node;

import java.util.Collection;
import java.util.HashSet;

public class FillEmptyCells {

    private final String associatedName;
    /**
     * The three fields below bound the segment: one column and an inclusive row span, read in
     * execute and passed to the supplier for each empty cell.
     */
    private final int columnIndex;
    private final int startRowIndex;
    private final int endRowIndex;
    private final ValueSupplier valueSupplier;

    /**
     * Holds every cell written by execute. It is a set, so writing the same cell again adds no
     * duplicate, and it keeps growing if execute runs more than once.
     */
    private final Collection<RangeUtil.SheetCell> filledCells = new HashSet<>();

    private FillEmptyCells(String associatedName, int columnIndex, int startRowIndex, int endRowIndex, ValueSupplier valueSupplier) {
        this.associatedName = associatedName;
        this.columnIndex = columnIndex;
        this.startRowIndex = startRowIndex;
        this.endRowIndex = endRowIndex;
        this.valueSupplier = valueSupplier;
    }

    /**
     * Evaluates AVERAGE over the segment at creation time, so the fill value comes from the column
     * as it is before execute runs. The result is then used for every empty cell.
     */
    public static FillEmptyCells getForAverage(Workbook workbook, String associatedName, int columnIndex, int startRowIndex, int endRowIndex) throws EvaluationException {
        DataRange dataRange = new DataRange(associatedName, startRowIndex, columnIndex, endRowIndex, columnIndex);
        Node averageNode = getNodeFor(workbook, dataRange, Operation.AVERAGE);
        ZSEvaluator evaluator = new ZSEvaluator(false);
        // The evaluator needs a cell as context, so a cell at row 0, column 0 of the first sheet
        // is built only for that purpose.
        Cell dummyContext = new CellImpl(new Row(workbook.getSheet(0),0), new Column(workbook.getSheet(0), 0));
        Object evaluated = evaluator.evaluate(averageNode, dummyContext, false, false);
        Value value = CellImpl.getAsValueObject(evaluated);
        // An error result, for example when there is nothing to average, becomes EMPTY_VALUE.
        // execute skips EMPTY_VALUE, so nothing is filled in that case.
        if(value.getType() == Cell.Type.ERROR) {
            value = Value.EMPTY_VALUE;
        }
        ValueSupplier valueSupplier = new StaticValueSupplier(value);
        return new FillEmptyCells(associatedName, columnIndex, startRowIndex, endRowIndex, valueSupplier);
    }

    /**
     * Every empty cell gets this exact value. Passing Value.EMPTY_VALUE makes execute leave every
     * cell untouched.
     */
    public static FillEmptyCells getForGiven(Workbook workbook, String associatedName, int columnIndex, int startRowIndex, int endRowIndex, Value value) {
        ValueSupplier valueSupplier = new StaticValueSupplier(value);
        return new FillEmptyCells(associatedName, columnIndex, startRowIndex, endRowIndex, valueSupplier);
    }

    /**
     * Works like getForAverage, but the formula yields the most frequent non-blank value, and an
     * error again becomes EMPTY_VALUE so nothing is filled.
     */
    public static FillEmptyCells getForMode(Workbook workbook, String associatedName, int columnIndex, int startRowIndex, int endRowIndex)
            throws EvaluationException, SheetEngineException {
        DataRange dataRange = new DataRange(associatedName, startRowIndex, columnIndex, endRowIndex, columnIndex);
        Node averageNode = getNodeFor(workbook, dataRange, Operation.MODE);
        ZSEvaluator evaluator = new ZSEvaluator(false);
        Cell dummyContext = new CellImpl(new Row(workbook.getSheet(0),0), new Column(workbook.getSheet(0), 0));
        Object evaluated = evaluator.evaluate(averageNode, dummyContext, false, false);
        Value value = CellImpl.getAsValueObject(evaluated);
        if(value.getType() == Cell.Type.ERROR) {
            value = Value.EMPTY_VALUE;
        }
        ValueSupplier valueSupplier = new StaticValueSupplier(value);
        return new FillEmptyCells(associatedName, columnIndex, startRowIndex, endRowIndex, valueSupplier);
    }

    /**
     * Nothing is computed up front here: each empty cell's value is looked up from the rows above
     * it while execute runs.
     */
    public static FillEmptyCells getForPreviousNonEmpty(Workbook workbook, String associatedName, int columnIndex, int startRowIndex, int endRowIndex) {
        ValueSupplier valueSupplier = new PreviousNonEmptyValueSupplier();
        return new FillEmptyCells(associatedName, columnIndex, startRowIndex, endRowIndex, valueSupplier);
    }

    /**
     * Builds the formula text around the segment's full range string, parses it through the
     * workbook's expression pool in A1 reference mode, and returns the parsed node for evaluation.
     */
    private static Node getNodeFor(Workbook workbook, DataRange dataRange, Operation operation) {
        Range range = dataRange.toRange(workbook);
        String rangeString = range.getCompleteRangeStringForXML();
        StringBuilder formula = new StringBuilder();
        switch (operation) {
            case MODE:
                // MATCH(...;range;0) turns each non-blank value into the position of its first
                // exact match, MODE picks the most frequent position, and INDEX returns the value
                // there. Because it works on positions, text values can win as well as numbers.
                formula.append("=INDEX(").append(rangeString).append(";MODE(MATCH(FILTER(").append(rangeString);
                formula.append(";NOT(ISBLANK(").append(rangeString).append(")));").append(rangeString);
                formula.append(";0)))");
                break;
            case AVERAGE:
                formula.append("=AVERAGE(").append(rangeString).append(")");
                break;
            // Only MODE and AVERAGE have formulas; any other operation throws.
            default:
                throw new IllegalArgumentException();
        }
        return workbook.getExpressionPool()
                .getExpression(
                        workbook,
                        formula.toString(),
                        0,
                        0,
                        false,
                        true,
                        CellReference.ReferenceMode.A1)
                .getNode();
    }

    /**
     * Rows are visited top-down and each value is written before the next row is read. A
     * previous-non-empty lookup for a later row therefore scans a sheet that already holds the
     * earlier fills.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public void execute(Workbook workbook){
        Sheet sheet = workbook.getSheetByAssociatedName(associatedName);
        for(int currentRowIndex = startRowIndex; currentRowIndex <= endRowIndex; currentRowIndex++) {
            Cell cell = sheet.getCell(currentRowIndex, columnIndex);
            if(EmptyCellPredicates.EMPTY_CELL_PREDICATE1.test(cell)){
                Value value = valueSupplier.getValueAtTheEndOf(workbook, associatedName, startRowIndex, currentRowIndex, columnIndex);
                // An EMPTY_VALUE from the supplier means there is nothing to fill, so the cell
                // stays empty and is not recorded.
                if(!Value.EMPTY_VALUE.equals(value)){
                    cell.setValue(value);
                    filledCells.add(RangeUtil.SheetCell.fromCell(cell));
                }
            }
        }
    }

    /**
     * Returns an immutable copy, so later execute calls do not change a set that was already
     * returned.
     */
    public Collection<RangeUtil.SheetCell> getFilledCells() {
        return ImmutableSet.copyOf(filledCells);
    }

    public enum Operation {
        MODE, AVERAGE
    }

    /**
     * Finds the nearest non-empty value above the given row, within the segment only.
     */
    public static class PreviousNonEmptyValueSupplier implements ValueSupplier {
        private PreviousNonEmptyValueSupplier() {
        }

        @Override
        public Value getValueAtTheEndOf(Workbook workbook, String associatedName, int startRowIndex, int rowIndex, int columnIndex) {
            // The first row of the segment has nothing above it inside the segment. Example: for
            // rows 5 to 9, an empty row 5 stays empty.
            if(startRowIndex == rowIndex) {
                return Value.EMPTY_VALUE;
            }
            // Scans rows startRowIndex to rowIndex - 1 starting at the bottom, so the first
            // non-empty value met is the closest one above.
            RangeValueIterator iterator = new RangeValueIterator(
                    workbook.getSheetByAssociatedName(associatedName),
                    startRowIndex,
                    columnIndex,
                    rowIndex - 1,
                    columnIndex,
                    RangeIterator.IterationStartPositionEnum.BOTTOM_RIGHT,
                    false,
                    true,
                    false);
            while (iterator.hasNext()) {
                Value value = iterator.next();
                if(!Value.EMPTY_VALUE.equals(value)) {
                    return value;
                }
            }
            return Value.EMPTY_VALUE;
        }
    }

    /**
     * Returns the same value for every position and ignores all of its arguments.
     */
    public static class StaticValueSupplier implements ValueSupplier {
        private final Value staticValue;

        private StaticValueSupplier(Value staticValue) {
            this.staticValue = staticValue;
        }

        @Override
        public Value getValueAtTheEndOf(Workbook workbook, String associatedName, int startRowIndex, int rowIndex, int columnIndex) {
            return staticValue;
        }
    }
}
