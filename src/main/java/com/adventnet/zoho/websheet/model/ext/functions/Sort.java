/*
 * Implements a spreadsheet SORT that reorders the rows or the columns of a source array by the
 * values in chosen key columns or rows. evaluate reads up to four arguments from the parse tree:
 * the data, the key indexes, optional output indexes and an optional output size. It passes them
 * to sort together with the span of the array-formula block. sort works out from the shapes of the
 * index arguments which way to sort, pairs each non-empty key cell with its position in ValueArray
 * objects, orders them with Collections.sort and copies the selected cells into a new ZArray. The
 * id given at construction fixes the sort direction.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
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

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Title: SORT function</p>
 * <p>Description : Sorts the contents of a range of cells</p>
 *
 */
public class Sort extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, LookupFunctionI  {

    /**
     * Values compared against the id field; only id TOP gives reversed order, and every other id,
     * BOTTOM included, sorts ascending.
     */
    public static final int TOP = 1;
    public static final int DEFAULT = 0;
    public static final int BOTTOM = 2;
    public static Logger logger = Logger.getLogger(Forecast.class.getName());
    /**
     * Read by evaluate to pick the sort direction; the no-argument constructor sets 0, which
     * equals DEFAULT.
     */
    protected int id;

    public Sort() {
        id = 0;
        // -1 allows a variable argument count; checkNumberOfParameters then limits it to two,
        // three or four.
        numberOfParameters = -1;
    }

    public Sort(int id) {
        numberOfParameters = -1;
        this.id = id;
    }

    @Override
    public boolean checkNumberOfParameters(int m) {
        // At least the data and the key indexes are needed; any other count makes evaluate throw
        // #NAME?.
        if (m == 4 || m == 3 || m == 2) {
            return true;
        }
        return false;
    }

    /**
     * <p>Evaluates the arguments of the sort function directly from their nodes.</p>
     *
     */
    @Override
    public Object evaluate(final Node node, final Object sobj, final Evaluator evaler) throws EvaluationException {
        int count = node.jjtGetNumChildren ();
        if (!checkNumberOfParameters(count)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        
        int order;
        if(this.id==TOP){
            order=TOP;
        }
        else
        {
            order=DEFAULT;
        }
        Cell curCell = (Cell) sobj;
        curCell.getRow().getSheet();
        
        ZArrayI array = null;
        ZArrayI by_col = null;
        ZArrayI by_row = null;
        
        int sortindex = 0;
        // The size of the array-formula block that receives the result bounds the output; a cell
        // with no array span counts as 1x1.
        int rows = curCell.getArrayRowSpan() > 0 ? curCell.getArrayRowSpan() : 1;
        int cols = curCell.getArrayColSpan() > 0 ? curCell.getArrayColSpan() : 1;

        for (int i = 0; i < count; i++) {
            // The fourth argument is the output size; only the first element of a range or array
            // result is read.
            if (i == 3) {
                Node n = node.jjtGetChild(i);
                Object result = new NonScalarObjectIterator(((ZSEvaluator) evaler).evaluate(n, curCell, false, false)).next();
                if(result instanceof Value){
                    result = ((Value)result).getValue();
                }
                // An empty size behaves as 0, which lets sort take the size from the span and the
                // data.
                if (result == null) {
                    result = 0;
                } else if (result instanceof Throwable) {
                    throw new EvaluationException(((Throwable) result).getMessage());
                }

                // Text is accepted only when it parses into a non-text value; otherwise the result
                // is #VALUE!.
                if (result instanceof String) {
                    result = CellValueSteps.parseInput(curCell, (String) result);
                    if (result == null || result instanceof Throwable || result instanceof String) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                sortindex = FunctionUtil.objectToNumber(result).intValue();
                if (sortindex < 0) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

            } else {
                Node n = node.jjtGetChild(i);
                ZArrayI paras;
                // An omitted index argument stands for index 1, the first row or column.
                if (n instanceof ASTEmptyNode) {
                    ArrayList list = new ArrayList();
                    list.add(1);
                    paras = new ZArray(list, 1, 1);
                } else {
                    Object result = ((ZSEvaluator) evaler).evaluate(n, curCell, false, false);
                    if (result instanceof ZArrayI) {
                        paras = (ZArrayI) result;
                    } else {
                        // Scalars are wrapped in a 1x1 array so that sort can read every argument
                        // by row and column.
                        ArrayList list = new ArrayList();
                        list.add(result);
                        paras = new ZArray(list, 1, 1);
                    }
                }

                // Argument 0 is the data, 1 the key indexes and 2 the output indexes; with only
                // two arguments by_row stays null and sort reuses the key indexes for output.
                if (i == 0) {
                    array = paras;
                } else if (i == 1) {
                    by_col = paras;
                } else {
                    by_row = paras;
                }
            }
        }
        ZArrayI desarray = sort(array, by_col, by_row, order, sortindex, rows, cols);
        return desarray;
    }

    /**
     * <p>Not used; this function is evaluated through evaluate only.</p>
     *
     */
    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        logger.info("SORT: should not call run.");
    }

    /**
     * <p>Implements the sort function after the parsing.</p>
     *
     */
    public ZArrayI sort(ZArrayI array, ZArrayI by_col, ZArrayI by_row, int order, int sortindex, int rows, int cols) throws EvaluationException {
        // paras holds the 1-based indexes of the rows or columns to copy out; with no third
        // argument these are the key indexes themselves.
        ZArrayI paras = by_col;
        // 1 when the sort keys are given as a single row, 0 when given as a single column
        int sortStyle;
        if (by_row != null) {
            paras = by_row;
        }
        // Both index lists as single rows means each entry is a column number whose values order
        // the rows, while paras picks the output columns. A 1x1 list also lands here, because this
        // test comes first. Example: by_col {1}, by_row {1,2}, span 3x2 gives cols = min(2, 1*2) =
        // 2.
        if (by_col.getRowSize() == 1 && paras.getRowSize() == 1) {
            sortStyle = 1;
            if (sortindex == 0) {
                // sortindex is the output row count here; 0 means it comes from the span, limited
                // to the array's rows.
                sortindex = Math.min(rows, array.getRowSize());
            }
            if (cols == 0) {
                cols = 1;
            }
            // Each key entry contributes paras.getColSize() output columns, so their product
            // bounds the column count.
            cols = Math.min(cols, by_col.getColSize() * paras.getColSize());
        } else if (by_col.getColSize() == 1 && paras.getColSize() == 1) {
            sortStyle = 0;
            if (sortindex == 0) {
                cols = Math.min(cols, array.getColSize());
            } else {
                // In this case a non-zero size argument sets the output column count, not the row
                // count.
                cols = sortindex;
            }
            if (rows == 0) {
                rows = 1;
            }
            // From here on sortindex is the output row count, at most one block of paras rows per
            // key entry.
            sortindex = Math.min(rows, by_col.getRowSize() * paras.getRowSize());
        } else {
            // Two-dimensional or mixed-shape index lists cannot say which way to sort.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        int arrayrow = array.getRowSize();
        int arraycol = array.getColSize();

        // A Range can reach past the sheet's used area; the scan is limited to the last used row
        // and column.
        if (array instanceof Range) {
            Sheet sheet = ((Range) array).getSheet();
            if (arrayrow > (sheet.getUsedRowIndex() + 1)) {
                arrayrow = sheet.getUsedRowIndex() + 1;
            }
            if (arraycol > (sheet.getUsedColumnIndex() + 1)) {
                arraycol = sheet.getUsedColumnIndex() + 1;
            }
        }
        List<ValueArray> sortlist = new ArrayList();
        // Output grid of sortindex rows by cols columns; any cell left unfilled stays null.
        Object contents[][] = (Object[][]) Array.newInstance(Object.class, sortindex, cols);
        if (sortStyle == 0) {
            int init = 0;
            // Key row i fills the output rows from init up to init + paras.getRowSize() - 1, and
            // the loop stops once sortindex rows are filled.
            for (int i = 0; i < by_col.getRowSize() && init < sortindex; i++, init += paras.getRowSize()) {
                for (int j = 0; j < arraycol; j++) {
                    // Index values are 1-based, hence the - 1; a Value wrapper is unwrapped before
                    // the number conversion.
                    Object value = array.getValue(FunctionUtil.objectToNumber(by_col.getValue(i,0) instanceof Value ? ((Value)by_col.getValue(i,0)).getValue(): by_col.getValue(i,0)).intValue() - 1, j);
                    if (value instanceof Value && ((Value) value).getType() == Cell.Type.ERROR) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }

                    // Empty cells are left out, so they take no part in the order and are not
                    // copied to the output.
                    if (value != null) {
                        sortlist.add(new ValueArray(j, value));
                    }
                }
                if (sortlist.size() <= 0) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                Collections.sort(sortlist);
                // The output columns shrink to the number of non-empty key cells, since only those
                // have a position in sortlist.
                cols = Math.min(sortlist.size(), cols);
                int tar_row = 0;
                for (int k = init; tar_row < paras.getRowSize() && k < sortindex; k++, tar_row++) {
                    for (int j = 0; j < cols; j++) {
                        // Ascending order reads sortlist from the front; reversed order reads it
                        // from the back, so output column j holds the j-th largest key.
                        Object value = array.getValue(FunctionUtil.objectToNumber(paras.getValue(tar_row,0) instanceof Value ? ((Value)paras.getValue(tar_row,0)).getValue() : paras.getValue(tar_row,0)).intValue() - 1, (order == DEFAULT ? sortlist.get(j).getIndex() : sortlist.get(sortlist.size() - 1 - j).getIndex()));
                        if (value instanceof Value && ((Value) value).getType() == Cell.Type.ERROR) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                        contents[k][j] = value;
                    }
                }
                // A new list for each key entry keeps earlier key values out of the next sort.
                sortlist = new ArrayList();
            }
        } else {
            int init = 0;
            // Key column i fills the output columns from init onward, one for each entry of paras.
            for (int i = 0; i < by_col.getColSize() && init < cols; i++, init = init + paras.getColSize()) {
                for (int j = 0; j < arrayrow; j++) {
                    Object value = array.getValue(j, FunctionUtil.objectToNumber(by_col.getValue(0, i) instanceof Value ? ((Value)by_col.getValue(0,i)).getValue() : by_col.getValue(0,i)).intValue() - 1);
                    if (value instanceof Value && ((Value) value).getType() == Cell.Type.ERROR) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    if (value != null) {
                        sortlist.add(new ValueArray(j, value));
                    }
                }
                if (sortlist.size() <= 0) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                // Example: key values 30, 10 and 20 in rows 0 to 2 sort to (1,10), (2,20), (0,30).
                // Ascending output then takes rows 1, 2, 0, and reversed output takes rows 0, 2,
                // 1.
                Collections.sort(sortlist);
                // The output rows cannot exceed the number of non-empty key cells.
                sortindex = Math.min(sortlist.size(), sortindex);
                for (int j = 0; j < sortindex; j++) {
                    int tar_col = 0;
                    for (int k = init; tar_col < paras.getColSize() && k < cols; k++, tar_col++) {
                        Object value = array.getValue(order == DEFAULT ? sortlist.get(j).getIndex() : sortlist.get(sortlist.size() - 1 - j).getIndex(), FunctionUtil.objectToNumber(paras.getValue(0,tar_col) instanceof Value ? ((Value)paras.getValue(0,tar_col)).getValue() : paras.getValue(0,tar_col)).intValue() - 1);
                        if (value instanceof Value && ((Value) value).getType() == Cell.Type.ERROR) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                        contents[j][k] = value;
                    }
                }
                sortlist = new ArrayList();
            }
        }
        // contents is flattened row by row into the list that ZArray takes along with the row and
        // column counts.
        ArrayList list = new ArrayList();
        for (int i = 0; i < sortindex; i++) {
            for (int j = 0; j < cols; j++) {
                list.add(contents[i][j]);
            }
        }
        ZArray desrray = new ZArray(list, sortindex, cols);
        return desrray;
    }

    // <editor-fold defaultstate="collapsed" desc="Implementation for comparator">
    public class ValueArray implements Comparable<ValueArray> {

        private int index;
        private Object value;

        public ValueArray(int index, Object value) {
            this.index = index;
            this.value = value;
        }

        public int getIndex() {
            return index;
        }

        public Object getValue() {
            return value;
        }

        /**
         * <p>Compares the values and sorts the list.</p>
         *
         */
        @Override
        public int compareTo(ValueArray vArray1) {
            Comparative comparator = new Comparative(Comparative.EQ);
            Comparative comparator1 = new Comparative(Comparative.GT);
            try {
                // Returns 0 when Jep's Comparative finds the values equal, 1 when this value is
                // greater and -1 otherwise.
                return comparator.compare(this.getValue(), vArray1.getValue()) ? 0 : (comparator1.compare(this.getValue(), vArray1.getValue()) ? 1 : -1);
            } catch (EvaluationException ex) {
                // A failed comparison is logged and counted as less than, so the sort goes on
                // instead of failing.
                Logger.getLogger(Sort.class.getName()).log(Level.SEVERE, null, ex);
                return -1;
            }
        }
    }
    // </editor-fold>
}
