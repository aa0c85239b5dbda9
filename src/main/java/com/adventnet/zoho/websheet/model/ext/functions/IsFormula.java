/*
 * Reports whether its argument refers to a single cell that holds a formula, returning a BOOLEAN
 * Value. Only the callback path works: evaluate asks ZSEvaluator for the child and inspects the
 * resulting cell, and run throws if the stack path is used. Any non-range result, and any range of
 * more than one cell, gives FALSE.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class IsFormula extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, InformationFunctionI {

    public static Logger logger = Logger.getLogger(IsFormula.class.getName());

    public IsFormula() {
        super();
        this.numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // Only the first child is read; the argument count is not checked here.
        final Node child = node.jjtGetChild(0);
        // The result is not unwrapped: only a Range is examined, so a literal or computed value
        // gives FALSE.
        Object returnedValue = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, true);
        if (returnedValue instanceof Range) {
            Range range = (Range) returnedValue;
            if (range.getSize() == 1) {
                // A one-cell range is swapped for its Cell; the instanceof check below also yields
                // FALSE if getCell returns null or the range held several cells.
                returnedValue = range.getSheet().getReadOnlyCell(range.getStartRowIndex(), range.getStartColIndex()).getCell();
            }
            if ((returnedValue instanceof Cell) && ((Cell) returnedValue).isFormula()) {
                return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
            }
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }
        return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("IsFormula: run method should not be called");
    }
}
