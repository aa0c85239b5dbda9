/*
 * Implements a spreadsheet function that picks one of its later arguments using a 1-based index
 * given as the first argument. evaluate receives the unevaluated parse node. It evaluates the
 * index child first, turns it into a number and checks it against the child count. Only the
 * selected child is then evaluated, and the other choices are never evaluated. Failures surface as
 * EvaluationException carrying a cell error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.ReferenceFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Choose extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI,ReferenceFunctionI {

    public static Logger logger = Logger.getLogger(Choose.class.getName());

    public Choose() {
        // A value of -1 marks a variable argument count; the real lower limit is applied by
        // checkNumberOfParameters.
        this.numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n >= 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int len = node.jjtGetNumChildren();
        // Fewer than two children (the index plus at least one choice) is reported with the NAME
        // error string, not VALUE.
        if (!checkNumberOfParameters(len)) {
            logger.info("CHOOSE operator must have >1 arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node nodeAt = node.jjtGetChild(0);
        Object eval1 = ((ZSEvaluator) evaluator).evaluate(nodeAt, (Cell) data, true, false);
        if (eval1 instanceof Value) {
            eval1 = ((Value) eval1).getValue();
        }
        if (eval1 instanceof Throwable) {
            throw new EvaluationException(((Throwable) eval1).getMessage());
        }
        if (eval1 instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if (eval1 instanceof String) {
            // A text index goes through CellValueSteps.parseInput. If the result is null, still text, or an error, the
            // index is unusable and gives #VALUE!.
            eval1 = CellValueSteps.parseInput((Cell)data,(String)eval1);
            if(eval1 == null || eval1 instanceof String || eval1 instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        // The index is reduced with intValue, so for a Double, 2.9 becomes 2.
        int index = FunctionUtil.objectToNumber(eval1).intValue();
        // Child 0 is the index, so valid choices are 1 to len-1. With four children, 3 picks the
        // last child, while 0 or 4 gives the VALUE error.
        if (index < 1 || index > len - 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // Only the chosen branch is evaluated, using the evaluator's current array-formula
        // setting, and its result is returned unchanged.
        Object ret = ((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(index), (Cell)data, ((ZSEvaluator) evaluator).isEvaluateAsArrayFormula(), false);
        return ret;

    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // The function does its work only through the callback evaluate path, so a stack-based
        // call is treated as an error.
        throw new EvaluationException("CHOOSE should not call run");
    }
}
