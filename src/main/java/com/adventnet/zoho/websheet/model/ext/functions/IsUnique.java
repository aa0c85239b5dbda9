/*
 * Answers, as a BOOLEAN Value, whether a criteria value occurs at most once in a range. evaluate
 * takes the first argument as a reference, a Range or a single Cell widened to a one-cell Range,
 * and the second as a scalar. It then scans the cells row by row within the sheet's used area,
 * comparing each non-empty value with Comparative.eq. The scan returns FALSE at the second match
 * and TRUE otherwise, and raises a TIMEOUT error if it runs past two seconds.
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

public class IsUnique extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, StatisticalFunctionI {

    public static final Logger LOGGER = Logger.getLogger(IsUnique.class.getName());

    public IsUnique() {
        this.numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        long beginningTime = System.currentTimeMillis();
        int noOfChildren = node.jjtGetNumChildren();
        // A wrong argument count is reported as a NAME error rather than VALUE.
        if (noOfChildren != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Range range = null;
        Object criteria = null;
        for (int i = 0; i < 2; i++) {
            Node child = node.jjtGetChild(i);
            // isScalarArgument makes argument 0 come back as a reference and argument 1 as a plain
            // value. The empty-node check runs after this call, so an empty argument is evaluated
            // before being rejected with VALUE.
            Object value = ((ZSEvaluator) evaluator).evaluate(child, (Cell) obj, this.isScalarArgument(i), false);
            if (child instanceof ASTEmptyNode){
            	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (i == 0) {
                if (value instanceof Range) {
                    range = (Range) value;
                } else if (value instanceof Cell) {
                    Cell cell = (Cell) value;
                    range = new Range(cell.getRow().getSheet(), cell, cell);
                } else {
                    // A first argument that is neither a Range nor a Cell, such as a literal
                    // number, gives FALSE instead of an error.
                    return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
                }
            } else {
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }
                if (value == null) {
                    return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
                }

                criteria = value;
            }
        }

        Comparative c = new Comparative(5);
        Object matcher = criteria;
        int count = 0;
        // Clipping to the used row and column indices bounds the scan. For example, a range ending
        // at row 5000 on a sheet whose used row index is 20 is scanned only up to row 20.
        int endY = Math.min(range.getEndRowIndex(), range.getSheet().getUsedRowIndex());
        int endX = Math.min(range.getEndColIndex(), range.getSheet().getUsedColumnIndex());
        for (int i = range.getStartRowIndex(); i <= endY; i++) {
            for (int j = range.getStartColIndex(); j <= endX; j++) {
                long currentTime = System.currentTimeMillis();
                // The clock starts at method entry, so time spent evaluating the arguments counts
                // toward the 2000 ms limit.
                if (currentTime - beginningTime > 2000) {
                    LOGGER.log(Level.WARNING, "#TIMEOUT-RANGE :{0}", new Object[]{range.toString()});
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }

                Object value = range.getValueForAbsoluteReference(i, j);
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }

                // Empty cells are skipped, and count only ever holds 0 or 1. For example, with
                // cells 3, 5, 3 and criteria 3, the first 3 sets count to 1 and the second 3
                // returns FALSE. No match at all still gives TRUE.
                if (value != null) {
                    if (c.eq(value, matcher)) {
                        if (count == 1) {
                            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
                        }

                        count++;
                    }
                }
            }
        }

        return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
    }

    @Override
    public boolean isScalarArgument(int n) {
        if (n == 1) {
            return true;
        }
        return false;

    }

    @Override
    public void run(Stack<Object> arg0, Locale arg1) throws EvaluationException {
        Logger.getLogger(CountIf.class.getName()).log(Level.OFF, "This method should not be called.");
    }
}
