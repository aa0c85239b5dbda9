/*
 * Abstract base for two-operand operators whose subclasses supply the computation in getResult.
 * This class gathers the two operands in written order, unwraps Value objects, converts whatever
 * getResult returns to a number and wraps it as a FLOAT value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public abstract class BinaryOperator extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, NonExclusiveFunctionI {

    public BinaryOperator() {
        numberOfParameters = 2;
    }

    /**
     * Receives the raw unwrapped operands, which may be null or error objects since neither path
     * filters them, plus the locale for any text parsing.
     */
    public abstract Object getResult(Object o1, Object o2, Locale locale) throws EvaluationException;

    public Object evaluate(Node node, Object other, Evaluator eval) throws EvaluationException {

        int numberOfArguments = node.jjtGetNumChildren();

        // Any count other than two is a NAME error here, while run reports it as VALUE.
        if (numberOfArguments != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] args = new Object[2];

        for (int i = 0; i < numberOfArguments; i++) {
            Node child = node.jjtGetChild(i);
            Object result = ((ZSEvaluator) eval).evaluate(child, (Cell) other, true, false);

            if (result instanceof Value) {
                result = ((Value) result).getValue();
            }
            args[i] = result;
        }

        // The locale comes from the calling cell, which must be a CellImpl.
        Object result = getResult(args[0], args[1], ((CellImpl) other).getFunctionLocale());
        return Value.getInstance(Cell.Type.FLOAT, FunctionUtil.objectToNumber(result));
    }

    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        checkStack(stack);
        if (this.curNumberOfParameters != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object[] args = new Object[2];
        // Pops from the top down into args[1] and then args[0], so the operands keep their written
        // order: for a stack holding a then b, b lands in args[1].
        for (int i = this.curNumberOfParameters; i > 0; i--) {
            Object result = stack.pop();
            if (result instanceof Value) {
                result = ((Value) result).getValue();
            }
            args[i-1] = result;
        }
        Object result = getResult(args[0], args[1], locale);
        stack.push(Value.getInstance(Cell.Type.FLOAT, FunctionUtil.objectToNumber(result)));
    }
}
