/*
 * Computes a spreadsheet OFFSET, returning a new Range on the same sheet that is moved by row and
 * column offsets and optionally resized. The first argument is evaluated as a non-scalar
 * expression and must yield a Range. Each later argument must reduce to a single value, which is
 * converted to a number. A result outside the sheet's row or column bounds gives a REF error. Only
 * the node-based evaluate produces results, because the stack-based run always throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.ReferenceFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Offset extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, ReferenceFunctionI {

    public static final Logger LOGGER = Logger.getLogger(Offset.class.getName());

    public Offset() {
        // -1 lets Jep accept a variable number of arguments, leaving the 3-to-5 check to
        // checkNumberOfParameters.
        numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return (n >= 3 && n <= 5);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)
           throws EvaluationException {
        int nChild = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(nChild)) {
            LOGGER.info("Offset - operator must have 3 to 5 arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node startNode = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        Cell      referredCell  = (Cell) data;
        // Argument 0 is evaluated with isScalarArgument(0), which is false, so a reference stays a
        // Range instead of collapsing to a cell value; anything else gives REF.
        Object refParameter  = zsEvaluator.evaluate(startNode, referredCell, isScalarArgument(0), true);
        if (!(refParameter instanceof Range)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        Range range = (Range)refParameter;
        // Height and width default to the source range's size and are replaced only when a fourth
        // or fifth argument is given.
        int rowSize = range.getRowSize();
        int colSize = range.getColSize();
        int rowOffset = 0;
        int colOffset = 0;
        for (int i = 1; i < nChild; i++) {
            Node offsetNode = node.jjtGetChild(i);
            NonScalarObjectIterator noni = new NonScalarObjectIterator(zsEvaluator.evaluate(offsetNode, referredCell, isScalarArgument(i), false));
            Object offsetArg;
            // An argument that yields more than one value, such as a multi-cell range, cannot
            // serve as a single offset and gives VALUE.
            if (noni.size() > 1) {
                LOGGER.log(Level.INFO, "OFFSET Given arguments is not proper Stack : {0}", noni);
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            } else {
                offsetArg = noni.next();
                if (offsetArg instanceof Value) {
                    offsetArg = ((Value)offsetArg).getValue();
                }
                if (offsetArg instanceof Throwable) {
                    throw new EvaluationException(((Throwable)offsetArg).getMessage());
                }
                // Text is converted through CellValueSteps.parseInput. If the result is null, still text or an error,
                // it is a VALUE error.
                if (offsetArg instanceof String) {
                    offsetArg = CellValueSteps.parseInput(referredCell, (String)offsetArg);
                    if ((offsetArg == null) || (offsetArg instanceof String) || (offsetArg instanceof Throwable)) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
            }
            // intValue truncates toward zero, so 1.9 becomes 1 and -1.9 becomes -1. Index 1 sets
            // the row offset, 2 the column offset, 3 the height and 4 the width.
            Number offset = FunctionUtil.objectToNumber(offsetArg);
            if (i == 1) {
                rowOffset = offset.intValue();
            }
            else if (i==2) {
                colOffset = offset.intValue();
            }
            else if (i==3) {
                rowSize = offset.intValue();
            }
            else {
                colSize = offset.intValue();
            }
        }

        int startRowIndex = range.getStartRowIndex() + rowOffset;
        int startColIndex = range.getStartColIndex() + colOffset;
        // Example: a 2-by-2 source starting at row index 4 and column index 2, with offsets 1 and
        // 2, gives start 5,4 and end 6,5. A height of 0 puts the end row one above the start, and
        // that index still goes through the bound check below.
        int endRowIndex = startRowIndex + rowSize - 1;
        int endColIndex = startColIndex + colSize - 1;
        if (!CellUtil.isRowRangeBound(startRowIndex) || !CellUtil.isRowRangeBound(endRowIndex) ||
            !CellUtil.isColumnRangeBound(startColIndex) || !CellUtil.isColumnRangeBound(endColIndex)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        // The new range keeps the source range's sheet; only its corner indices change.
        return new Range(range.getSheet(), startRowIndex, startColIndex, endRowIndex, endColIndex);
    }

    @Override
    public boolean isDynamicDependentFunction() {
        // Always true, because the range that evaluate returns is computed from argument values at
        // evaluation time.
        return true;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale)
           throws EvaluationException {
        // run always throws, so OFFSET can only be computed through evaluate, which needs the Node
        // tree and the evaluating cell.
        throw new EvaluationException("INDIRECT should not call run");
    }

    @Override
    public boolean isScalarArgument(int index) {
        // Only argument 0, the reference, is non-scalar; every offset and size argument is
        // evaluated as a scalar.
        return (index != 0);
    }

}
