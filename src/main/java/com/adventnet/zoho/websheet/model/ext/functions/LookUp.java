/*
 * Computes four lookup formulas in one Jep command, chosen by the id field: a lookup with an
 * optional result vector (DEFAULT), vertical and horizontal table lookups, and a position match.
 * The evaluator calls evaluate with the formula node, and evaluate evaluates each child itself:
 * the table argument becomes a ZArrayI (a Range on a sheet or an in-memory ZArray) and the other
 * arguments become single values. It then dispatches on id. Each function finds a 1-based position
 * with binaryLookUp when the data is treated as sorted, or with linearLookup otherwise; both read
 * sheet cells for a Range and index the row-major list of a ZArray. That position is either
 * returned directly for MATCH or used to read the answer cell, and a failed search is thrown as an
 * #N/A EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import android.support.v4.media.TextListLayoutSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.LookupFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Comparative;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class LookUp extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, LookupFunctionI {

    /**
     * Values for id; checkNumberOfParameters, isScalarArgument and evaluate all switch on it.
     */
    public static final int DEFAULT = 0;
    public static final int VERTICAL = 1;
    public static final int HORIZANTAL = 2;
    public static final int MATCH = 3;

    public static final Logger LOGGER = Logger.getLogger(LookUp.class.getName());
    /**
     * Selects which function this instance computes; set once by a constructor.
     */
    protected int id = DEFAULT;

    public LookUp(int id) {
        super();
        this.id = id;
        // -1 lets Jep accept any argument count; the real count for the chosen id is checked in
        // evaluate through checkNumberOfParameters.
        this.numberOfParameters = -1;
    }

    public LookUp() {
        // The no-argument form acts as the DEFAULT lookup.
        this.id = DEFAULT;
        this.numberOfParameters = -1;
    }

    /**
     * Halving search down the first column when column is true, or across the first row otherwise,
     * assuming sorted entries. Each probe that passes comp.compare(lookupValue, entry) moves the
     * search right, and each probe that fails moves it left. The result is a 1-based position, and
     * #N/A is thrown when no position qualifies.
     */
    private static int binaryLookUp(Object lookupValue, ZArrayI inArray, Comparative comp, boolean column) throws EvaluationException {
        int dimesion;
        // 1-based position of the match
        int index = 2;

        // Range branch: positions are absolute sheet row or column indexes, turned into offsets
        // from refRowStartIndex when a result is returned.
        if (inArray instanceof Range) {
            Range lRange = (Range) inArray;
            // The refRow names hold row indexes in a column search and column indexes in a row
            // search.
            int refRowStartIndex = column ? lRange.getStartRowIndex() : lRange.getStartColIndex();
            int refRowEndIndex = column ? lRange.getEndRowIndex() : lRange.getEndColIndex();
            int maximumUsedIndex = column ? lRange.getSheet().getUsedRowIndex() : lRange.getSheet().getUsedColumnIndex();
            // Clips the span to the sheet's used area, so a whole-column reference is not halved
            // over unused rows; the end never drops below the start, so at least one cell remains.
            // E.g. rows 0 to 9999 with used row index 40 become rows 0 to 40.
            if (refRowEndIndex > maximumUsedIndex) {
                refRowEndIndex = Math.max(maximumUsedIndex, refRowStartIndex);
                lRange = new Range(lRange.getSheet(),
                        lRange.getStartRowIndex(),
                        lRange.getStartColIndex(),
                        column ? refRowEndIndex : lRange.getEndRowIndex(),
                        column ? lRange.getEndColIndex() : refRowEndIndex);
            }

            dimesion = column ? lRange.getRowSize() : lRange.getColSize();
            if (dimesion > 2) {
                // Probe index one past the midpoint on even sizes: start 0 with 5 cells gives
                // 2+0+0 = 2, with 4 cells gives 2+0+1 = 3.
                int middle = (dimesion / 2) + refRowStartIndex + ((dimesion % 2 == 0) ? 1 : 0);
                Object obj = null;
                int nextRow = middle;
                // Cells without a value cannot be compared, so the probe walks forward until it
                // meets a value, passes the used area or reaches the span end.
                while (obj == null) {
                    if (nextRow > (column ? lRange.getSheet().getUsedRowIndex() : lRange.getSheet().getUsedColumnIndex())) {
                        break;
                    }
                    ReadOnlyCell roc = column ? lRange.getSheet().getReadOnlyCell(nextRow, lRange.getStartColIndex()) : lRange.getSheet().getReadOnlyCell(lRange.getStartRowIndex(), nextRow);
                    if (roc.getCell() != null) {
                        obj = roc.getCell().getValue().getValue();
                    }
                    if (obj != null) {
                        // A passing probe puts the answer at or after it, so the search continues
                        // on the span from the probe to the end. The 1-based sub-result is then
                        // shifted by the probe's offset: a probe 3 cells past the start with
                        // sub-result 2 gives 5.
                        if (comp.compare(lookupValue, obj)) {
                            int middleRowStartIndex = column ? nextRow : lRange.getStartRowIndex();
                            int middleColStartIndex = column ? lRange.getStartColIndex() : nextRow;
                            Range nRange = new Range(lRange.getSheet(), middleRowStartIndex,
                                    middleColStartIndex,
                                    lRange.getEndRowIndex(),
                                    lRange.getEndColIndex());
                            try {
                                return (nextRow - refRowStartIndex) + binaryLookUp(lookupValue, nRange, comp, column);
                            } catch (EvaluationException ex) {
                                throw ex;
                            }
                        } else {
                            // A failing probe drops the right part; the search continues below on
                            // the left part.
                            break;
                        }
                    }
                    if (nextRow >= refRowEndIndex) {
                        break;
                    }
                    // Advances by the run length of the cell just read, passing a whole block of
                    // repeated cells in one step.
                    nextRow = nextRow + (column ? roc.getRowsRepeated() : roc.getColsRepeated());
                }
                // Reached when the probe fails or no value follows the midpoint: search again from
                // the span start up to the cell before middle.
                int sRefRowStartIndex = lRange.getStartRowIndex();
                int sRefColStartIndex = lRange.getStartColIndex();
                int sRefRowLastIndex = column ? middle - 1 : lRange.getEndRowIndex();
                int sRefColLastIndex = column ? lRange.getEndColIndex() : middle - 1;
                Range leftRange = new Range(lRange.getSheet(), sRefRowStartIndex, sRefColStartIndex, sRefRowLastIndex, sRefColLastIndex);
                return binaryLookUp(lookupValue, leftRange, comp, column);
            } else {
                // Two cells or fewer: each is tested in turn and index keeps the last position
                // that passes, so with both passing the result is 2; none passing leaves -1 for
                // the #N/A below.
                int rowToMove = refRowStartIndex;
                Sheet sheet = lRange.getSheet();
                Cell cell = null;
                int refRowLastIndex = 0;
                index = -1;
                while (refRowLastIndex < dimesion) {
                    if (column) {
                        cell = sheet.getReadOnlyCell(rowToMove, lRange.getStartColIndex()).getCell();
                    } else {
                        cell = sheet.getReadOnlyCell(lRange.getStartRowIndex(), rowToMove).getCell();
                    }
                    Object cellValue = cell != null ? cell.getValue().getValue() : null;
                    if (cellValue != null) {
                        if (comp.compare(lookupValue, cellValue)) {
                            index = refRowLastIndex + 1;
                        }
                    }
                    ++refRowLastIndex;
                    ++rowToMove;
                }
            }
        } else {
            // ZArray branch: values sit in one row-major list, so row r, column c is element r *
            // colsize + c, and a column search reads the first element of each row.
            ZArray lArray = (ZArray) inArray;
            List<Object> lst = lArray.getArray();
            int rowsize = inArray.getRowSize();
            int colsize = inArray.getColSize();
            dimesion = column ? rowsize : colsize;
            Object obj = null;

            if (dimesion > 2) {
                int middle = 0;
                if (column) {
                    // Middle row for a column search: 5 rows give 2 and 4 rows give 1. middlePnt
                    // is then that row's first element, e.g. row 2 of a 3-wide array is element 6.
                    middle = (rowsize / 2) - ((rowsize % 2 == 0) ? 1 : 0);
                }
                int middlePnt = (column ? middle * colsize : (dimesion / 2));
                // For a row search the probe is a cell of row 0: 5 columns give 2, 4 columns give
                // 1 and 6 columns give 3, since one is subtracted only when the halved value is
                // even.
                if (!column) {
                    middlePnt = middlePnt - ((middlePnt % 2 == 0) ? 1 : 0);
                }
                obj = lst.get(middlePnt);
                obj = (obj instanceof Value) ? ((Value) obj).getValue() : obj;
                // A passing probe keeps the search on the sub-array starting at the probe; its
                // 0-based start plus the 1-based sub-result is the 1-based position, e.g. start 2
                // plus 1 gives 3.
                if (comp.compare(lookupValue, obj)) {
                    int subArrRowStart = column ? middle : 0;
                    int subArrColStart = column ? 0 : middlePnt;
                    int subArrStartrow = column ? middle : middlePnt;
                    ZArrayI subArray = ((ZArray) inArray).getSubArray(subArrRowStart, subArrColStart, rowsize - 1, colsize - 1);
                    return subArrStartrow + binaryLookUp(lookupValue, subArray, comp, column);
                }
                // Otherwise search the part before the probe, ending one row or column before it.
                int leftsubRow = 0;
                int leftsubColumn = 0;
                int leftsubLastRow = column ? middle - 1 : rowsize - 1;
                int leftsubLastColumn = column ? colsize - 1 : middlePnt - 1;
                ZArrayI sArray = ((ZArray) inArray).getSubArray(leftsubRow, leftsubColumn, leftsubLastRow, leftsubLastColumn);
                return binaryLookUp(lookupValue, sArray, comp, column);
            }
            // One or two entries left. The first entry must pass; if a second entry exists (the
            // first element of row 2, or element 1) and also passes, index keeps its initial 2.
            // Otherwise the result is 1, and a failing first entry gives -1.
            obj = lst.get(0);
            obj = (obj instanceof Value) ? ((Value) obj).getValue() : obj;
            if (comp.compare(lookupValue, obj)) {
                boolean equal = false;
                if (dimesion > 1) {
                    Object compobj = column ? lst.get(colsize) : lst.get(1);
                    compobj = (compobj instanceof Value) ? ((Value) compobj).getValue() : compobj;
                    if (comp.compare(lookupValue, compobj)) {
                        equal = true;
                    }
                }
                if (!equal) {
                    index = 1;
                }
            } else {
                index = -1;
            }
        }
        // -1 marks no match and becomes the #N/A error text, thrown to the caller.
        if (index == -1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        return index;
    }

    /**
     * Function Hlookup Usage :
     * HLOOKUP(value, range or array, row_index_num, [range_lookup]) Category:
     * Lookup/Reference Function Description : HLOOKUP searches the first row of
     * a lookup range for a specified value and returns a value in the same
     * column from a subsequent row of the lookup range. Use VLOOKUP instead
     * when comparison values are located in a column to the left of the data
     * you want to find.
     */
    public static Object hLookUp(Object lookupValue, ZArrayI table, int num, boolean isSorted) throws EvaluationException {

        // row bounds the 1-based row number num; column is the row-major stride used for a ZArray
        // table.
        int row = table.getRowSize();
        int column = table.getColSize();

        // Below 1 is #VALUE! and beyond the table height is #REF!, both raised as
        // IllegalArgumentException, which evaluate rethrows as EvaluationException.
        if (num < 1) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        } else if (num > row) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.REF));
        }

        // Sorted lookups binary-search with Comparative operator 3, unsorted ones scan linearly
        // with operator 5; both return the 1-based column of the match or throw #N/A.
        Comparative comp = new Comparative((isSorted ? 3 : 5));
        int index;
        if (isSorted) {
            index = binaryLookUp(lookupValue, table, comp, false);
        } else {
            index = linearLookup(lookupValue, table, comp, false);
        }

        if (table instanceof Range) {
            Range range = (Range) table;
            Cell cell = range.getTopLeft().getCell();
            Sheet sheet = range.getSheet();
            // The answer cell is num-1 rows and index-1 columns away from the range's top-left
            // corner.
            cell = sheet.getCell(range.getStartRowIndex() + num - 1, range.getStartColIndex() + index - 1);
            return cell.getValue().getValue();
        } else {
            ZArray lArray = (ZArray) table;
            // Row-major index: with 3 columns, num 2 and index 3 this is 1*3 + 2 = 5.
            return lArray.getArray().get((num - 1) * column + index - 1);
        }
    }

    /**
     * Scans the first column (column true) or the first row in order, returning the 1-based
     * position of the first entry that matches. Throws #N/A when nothing matches, and #TIMEOUT
     * once the scan has run more than 2000 ms.
     */
    private static int linearLookup(Object lookupValue, ZArrayI table, Comparative comp, boolean column) throws EvaluationException {
        boolean startIndex = false;
        int index = -1;
        Object obj = null;
        // timeout check
        long startTime = System.currentTimeMillis();
        if (table instanceof Range) {
            Range range = (Range) table;
            Sheet sheet = range.getSheet();
            Cell cell = range.getTopLeft().getCell();

            int nextRow = column ? range.getStartRowIndex() : range.getStartColIndex();
            int refRowLastIndex = 1;
            // Positions run from 1 up to the range length along the scanned axis.
            int maxRowSize = column ? range.getRowSize() : table.getColSize();
            ReadOnlyCell roc = null;
            while (refRowLastIndex <= maxRowSize) {
                // Checked on every step, so a very long reference ends in an error instead of
                // holding up evaluation; the range is logged with it.
                if ((System.currentTimeMillis() - startTime) > 2000) {
                    LOGGER.log(Level.WARNING, "#TIMEOUT - RANGE{0}", new Object[]{range.toString()});
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }

                if (column) {
                    roc = sheet.getReadOnlyCell(nextRow + refRowLastIndex - 1, range.getStartColIndex());
                } else {
                    roc = sheet.getReadOnlyCell(range.getStartRowIndex(), nextRow + refRowLastIndex - 1);
                }
                Object cellValue = (roc.getCell() != null) ? roc.getCell().getValue().getValue() : null;
                if (cellValue != null) {
                    // Text against text ignores case; the quoted pattern makes lookupValue match
                    // literally and as a whole, ignoring case. Any other pairing of types goes
                    // through comp.
                    if (lookupValue instanceof String && cellValue instanceof String) {
                        String lookUpValue = (String) lookupValue;
                        String tbValue = (String) cellValue;
                        if (lookUpValue.equalsIgnoreCase(tbValue) || Pattern.compile(Pattern.quote(lookUpValue), Pattern.CASE_INSENSITIVE).matcher(tbValue).matches()) {
                            startIndex = true;
                            index = refRowLastIndex;
                            break;
                        }
                    } else if (comp.compare(lookupValue, cellValue)) {
                        startIndex = true;
                        index = refRowLastIndex;
                        break;
                    }
                }
                // The next position is computed from the repeat count of the cell just read along
                // the scanned axis together with the current position.
                refRowLastIndex = TextListLayoutSteps.differencePlusSum(column ? roc.getRowsRepeated() : roc.getColsRepeated(), 1, refRowLastIndex, 1);
            }
        } else {
            ZArray lArray = (ZArray) table;
            List<Object> list = lArray.getArray();
            // In a column search the limit is the whole list, but rowToMove jumps by the column
            // count, so only each row's first element is read: 3 columns read 0, 3, 6 and so on.
            // lastRowNum counts the rows visited to give the 1-based row.
            int maxRowSize = column ? list.size() : table.getColSize();
            int lastRowNum = 0;
            int rowToMove = 0;
            while (rowToMove < maxRowSize) {
                if ((System.currentTimeMillis() - startTime) > 2000) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }

                obj = list.get(rowToMove);
                obj = (obj instanceof Value) ? ((Value) obj).getValue() : obj;
                if (lookupValue instanceof String && obj instanceof String) {
                    String lookUpValue = (String) lookupValue;
                    String tbValue = (String) obj;
                    if (lookUpValue.equalsIgnoreCase(tbValue) || Pattern.compile(Pattern.quote(lookUpValue), Pattern.CASE_INSENSITIVE).matcher(tbValue).matches()) {
                        index = lastRowNum + 1;
                        startIndex = true;
                        break;
                    }
                } else if (comp.compare(lookupValue, obj)) {
                    index = lastRowNum + 1;
                    startIndex = true;
                    break;
                }
                ++lastRowNum;
                rowToMove += column ? table.getColSize() : 1;
            }
        }
        if (!startIndex) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        return index;
    }

    public static Object lookUp(Object lookupValue, ZArrayI table, ZArrayI refIn) throws EvaluationException {
        int row = table.getRowSize();
        int column = table.getColSize();
        // With no result vector the table answers itself. A table at least as tall as wide is
        // searched down its first column and returns from its last column (a 5 by 2 table returns
        // from column 2). Otherwise it is searched across its first row and returns from its last
        // row; both searches treat the data as sorted.
        if (refIn == null) {
            if (row >= column) {
                return vLookUp(lookupValue, table, column, true);
            } else {
                return hLookUp(lookupValue, table, row, true);
            }
        }
        // The result vector must be a single row or column, else #VALUE!.
        if (refIn.getRowSize() != 1 && refIn.getColSize() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        // The position comes from a sorted type 1 match on the lookup table. It is then read along
        // the result vector's own orientation, which may differ from the table's.
        int index = match(lookupValue, table, 1);
        if (refIn instanceof Range) {
            Range range = (Range) refIn;
            Sheet sheet = range.getSheet();
            Cell cell = range.getTopLeft().getCell();
            if (range.getRowSize() == 1) {
                cell = sheet.getCell(range.getStartRowIndex(), range.getStartColIndex() + index - 1);
            } else {
                cell = sheet.getCell(range.getStartRowIndex() + index - 1, range.getStartColIndex());
            }
            return cell.getValue().getValue();
        } else {
            ZArray lArray = (ZArray) refIn;
            List<Object> list = lArray.getArray();
            // A position past the end of an in-memory result vector yields 0 instead of an error.
            if (index > list.size()) {
                return 0;
            }
            return list.get(index - 1);
        }
    }

    /**
     * Type 0 scans linearly for a match; a negative type binary-searches with operator 2 and any
     * positive type with operator 3. The axis follows the shape: with at least as many rows as
     * columns the first column is searched, so a 1 by 1 table counts as a column and a 1 by 4
     * table is searched across.
     */
    public static int match(Object lookupValue, ZArrayI table, int matchType) throws EvaluationException {
        int row = table.getRowSize();
        int column = table.getColSize();

        if (matchType == DEFAULT) {
            Comparative comp = new Comparative(5);
            return linearLookup(lookupValue, table, comp, (row < column) ? false : true);
        } else {
            Comparative comp = (matchType < 0) ? new Comparative(2) : new Comparative(3);
            return binaryLookUp(lookupValue, table, comp, (row < column) ? false : true);
        }
    }

    /**
     * Performs a Vlookup on the given table with the given search key and returns
     * the value in the column of index
     *
     * @param lookupValue
     * @param table
     * @param index
     * @param isSorted
     * @return the value corresponding to lookup key in given column
     */
    public static Object vLookUp(Object lookupValue, ZArrayI table, int index, boolean isSorted) throws EvaluationException {
        // index is the 1-based column to return; below 1 gives #VALUE! and past the last column
        // gives #REF!, both as IllegalArgumentException.
        int column = table.getColSize();
        if (index < 1) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        } else if (index > column) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.REF));
        }
        Comparative comp = new Comparative((isSorted ? 3 : 5));

        // rowIndex is the 1-based row of the match in the first column.
        int rowIndex;
        if (isSorted) {
            rowIndex = binaryLookUp(lookupValue, table, comp, true);
        } else {
            rowIndex = linearLookup(lookupValue, table, comp, true);
        }

        if (table instanceof Range) {
            Range range = (Range) table;
            Cell cell = range.getTopLeft().getCell();
            Sheet sheet = range.getSheet();
            cell = sheet.getCell(range.getStartRowIndex() + rowIndex - 1, range.getStartColIndex() + index - 1);
            return cell.getValue().getValue();
        } else {
            ZArray lArray = (ZArray) table;
            // Row-major index: 4 columns, row 3 and column 2 give 4*2 + 1 = 9.
            return lArray.getArray().get((column * (rowIndex - 1)) + index - 1);
        }
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        switch (id) {
            case VERTICAL:
            case HORIZANTAL:
                return (n == 3) || (n == 4);
            case MATCH:
                return (n == 2) || (n == 3);
            default:
                return (n == 2) || (n == 3);
        }
    }

    @Override
    public Object evaluate(Node node, Object objCtx, Evaluator evaluator) throws EvaluationException {
        int nc_l = node.jjtGetNumChildren();
        // A wrong argument count is reported as #NAME?.
        if (!checkNumberOfParameters(nc_l)) {
            throw new EvaluationException(
                    CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object lookUpValue = null;
        ZArrayI tbOrArray = null;
        int column = 1;
        ZArrayI refRang = null;
        boolean isSorted = false;
        int matchtype = 1;
        // The context must be the formula's Cell; it is passed to the evaluator for each child.
        Cell cell = (Cell) objCtx;
        cell.getRow().getSheet();
        for (int i = 0; i < nc_l; i++) {
            Node child = node.jjtGetChild(i);
            // the table argument, and for LOOKUP also the result vector, are taken as arrays
            if ((id == DEFAULT && (i == 1 || i == 2)) || (id != DEFAULT && i == 1)) {
                // isScalarArgument(i) is false here, so the evaluator returns the range or array.
                // A single value is wrapped as a 1 by 1 ZArray, while an omitted argument is
                // #VALUE!.
                Object value = ((ZSEvaluator) evaluator).evaluate(child, cell, isScalarArgument(i), false);
                ZArrayI lArray;
                if (value instanceof ZArrayI) {
                    lArray = (ZArrayI) value;
                } else if (child instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                } else {
                    List<Object> lst = new ArrayList<>();
                    lst.add(value);
                    lArray = new ZArray(lst, 1, 1);
                }
                if (i == 1) {
                    tbOrArray = lArray;
                } else {
                    refRang = lArray;
                }
            } else {
                // Scalar arguments must reduce to exactly one value, else #VALUE!.
                NonScalarObjectIterator nae = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(child, cell, isScalarArgument(i), false));
                if (nae.size() != 1) {
                    LOGGER.log(Level.INFO, "Given arguments is not proper Stack : {0}", nae);
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                Object value = nae.next();
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }
                if (value instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                // An error value from the argument is rethrown with its message, so it becomes
                // this formula's result.
                if (value instanceof Throwable) {
                    Throwable thrown = (Throwable) value;
                    throw new EvaluationException(thrown.getMessage());
                }
                // A null argument value is treated as 0.
                if (value == null) {
                    value = 0;
                }
                if (i == 0) {
                    lookUpValue = value;
                } else if (i == 3) {
                    if (value instanceof Number || value instanceof Date || value instanceof Boolean) {
                        matchtype = FunctionUtil.objectToNumber(value).intValue();
                    } else {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                } else if (i == 2) {
                    // The third argument is the match type for MATCH and the row or column index
                    // otherwise; for the default lookup, index 2 is taken by the array branch
                    // above. Numbers, dates and booleans are converted to an int, while text is
                    // #VALUE!.
                    if (value instanceof Number || value instanceof Date || value instanceof Boolean) {
                        if (id == MATCH) {
                            matchtype = FunctionUtil.objectToNumber(value).intValue();
                        } else {
                            column = FunctionUtil.objectToNumber(value).intValue();
                        }
                    } else {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
            }
        }
        try {
            switch (id) {
                case DEFAULT:
                    return lookUp(lookUpValue, tbOrArray, refRang);
                case HORIZANTAL:
                    // column defaults to 1 and matchtype to 1, so an omitted fourth argument means
                    // sorted; any nonzero value, such as TRUE or 2, also picks the binary search.
                    isSorted = matchtype != 0;
                    return hLookUp(lookUpValue, tbOrArray, column, isSorted);
                case VERTICAL:
                    isSorted = matchtype != 0;
                    return vLookUp(lookUpValue, tbOrArray, column, isSorted);
                case MATCH:
                    return match(lookUpValue, tbOrArray, matchtype);
                default:
                    throw new EvaluationException("ILLEGAL ID IN LOOKUP FUNCTION......");
            }
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    @Override
    public boolean isScalarArgument(int index) {
        // For the default lookup only the lookup value is scalar, so both the table and the result
        // vector arrive as arrays. The other functions treat every argument except the table at
        // index 1 as scalar.
        switch (id) {
            case DEFAULT:
                return index == 0;
            case VERTICAL:
            case HORIZANTAL:
            case MATCH:
                return index != 1;
        }
        // Any other id falls back to the default rule.
        return index == 0;
    }

    @Override
    public void run(Stack<Object> inStack,
            Locale locale) throws EvaluationException {
        // Evaluation goes through the callback evaluate, so the stack path only raises an error.
        throw new EvaluationException(
                "LookUp: run method should not be called");
    }

}
