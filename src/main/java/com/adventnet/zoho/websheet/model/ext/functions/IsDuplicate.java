/*
 * Decides whether a criteria value occurs at least twice within a cell range, returning a BOOLEAN
 * Value. evaluate takes the first argument as a reference, widening a single Cell into a one-cell
 * Range, and the second as a scalar criteria. It then scans the range row by row with Jep's
 * equality comparison. The scan is clipped to the sheet's used rows and columns and aborts with
 * the TIMEOUT error once two seconds have passed since evaluate began. Only the callback path does
 * work; run leaves the stack untouched.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Comparative;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IsDuplicate extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, StatisticalFunctionI {
    public static final Logger LOGGER = Logger.getLogger(IsDuplicate.class.getName());

    public IsDuplicate() {
        numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // Start time for the two-second budget checked inside the scan loop.
        final long curentTime = System.currentTimeMillis();
        int nargs = node.jjtGetNumChildren();
        if (nargs != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Range range = null;
        Object criteria = null;
        Object evaluatedValue = null;
        Node child = null;
        for (int i = 0; i < 2; i++) {
            child = node.jjtGetChild(i);
            // isScalarArgument lets the first child come back as a Range or Cell, while the second
            // is evaluated as a plain value.
            evaluatedValue = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, isScalarArgument(i), false);
            // This check runs after evaluation, so an omitted argument in either position raises
            // the VALUE error.
            if (child instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (i == 0) {
                if (evaluatedValue instanceof Range) {
                    range = (Range) evaluatedValue;
                } else if (evaluatedValue instanceof Cell) {
                    Cell cell = (Cell) evaluatedValue;
                    range = new Range(cell.getRow().getSheet(), cell, cell);
                } else {
                    // A first argument that is neither a Range nor a Cell, such as a literal
                    // number, gives FALSE at once, before the criteria is even evaluated.
                    return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
                }
            } else {
                criteria = evaluatedValue instanceof Value ? ((Value) evaluatedValue).getValue() : evaluatedValue;
                if (criteria == null) {
                    // A blank criteria gives FALSE, since blank cells are skipped in the scan and
                    // could never match it.
                    return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
                }
            }
        }
        Comparative cmp = new Comparative(Comparative.EQ);
        // Upper bounds start at the range's end indices and are lowered to the last used row and
        // column, e.g. a range ending at row 999 on a sheet whose used row index is 9 scans only
        // through row 9.
        int rmin = range.getEndRowIndex(), cmin = range.getEndColIndex();
        int sheetLastRow = range.getSheet().getUsedRowIndex();
        int sheetLastCol = range.getSheet().getUsedColumnIndex();
        rmin = Math.min(rmin, sheetLastRow);
        cmin = Math.min(cmin, sheetLastCol);
        int count = 0;
        for (int r = range.getStartRowIndex(); r <= rmin; r++) {
            for (int c = range.getStartColIndex(); c <= cmin; c++) {
                // Checked before every cell, so a large range fails with the TIMEOUT error after
                // 2000 ms instead of running on.
                if (System.currentTimeMillis() - curentTime > 2000) {
                    LOGGER.log(Level.WARNING, "#TIMEOUT - RANGE{0}", new Object[]{range.toString()});
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }
                Object value = range.getValueForAbsoluteReference(r, c);
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }
                if (value != null) {
                    if (cmp.eq(value, criteria)) {
                        // count holds matches seen so far: the first match raises it to 1 and the
                        // second returns TRUE at once, e.g. values 3, 5, 3 with criteria 3 stop at
                        // the third cell.
                        if (count == 1) {
                            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
                        }
                        count++;
                    }
                }
            }
        }
        return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
    }

    @Override
    public boolean isScalarArgument(int i) {
        return i == 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // run only logs and leaves the stack untouched; results come from evaluate.
        Logger.getLogger(CountIf.class.getName()).log(Level.OFF, "This method should not be called.");
    }
}
