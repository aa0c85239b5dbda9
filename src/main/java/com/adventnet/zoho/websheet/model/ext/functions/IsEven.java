/*
 * Tests whether a single numeric argument is even, returning a BOOLEAN Value. Both paths unwrap
 * the argument, treat null as 0, rethrow an error value as an EvaluationException with its
 * message, and turn a String into a non-text value before converting it with
 * FunctionUtil.objectToNumber. evaluate converts text with Editor.toValue against the context
 * cell, while run uses Value.getInstance with the call's locale. The final test goes through
 * getResult, which delegates to the static isEven.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.Editor;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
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

public class IsEven extends PostfixMathCommand implements ScalarFunctionI, InformationFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(IsEven.class.getName());

    public IsEven() {
        numberOfParameters = 1;
    }

    /**
     * Only the integer part matters: the remainder of the absolute value modulo 2 is below 1
     * exactly when that part is even, e.g. 4.7 gives 0.7 (TRUE), 3.2 gives 1.2 (FALSE) and -2.5
     * gives 0.5 (TRUE).
     */
    public static boolean isEven(double num) {
        return Math.abs(num) % 2 < 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int nargs = node.jjtGetNumChildren();
        if (nargs != 1) {
            // Unlike IsBlank, a wrong argument count is an error here, the VALUE error.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        Object evaluatedValue = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false);
        Object result = evaluatedValue instanceof Value ? ((Value) evaluatedValue).getValue() : evaluatedValue;
        if(result == null) {
            // An empty argument counts as zero, which is even, so it yields TRUE.
            result = 0;
        }
        if (result instanceof Throwable) {
            throw new EvaluationException(((Throwable) result).getMessage());
        }
        if (result instanceof String) {
            result = Editor.toValue((Cell) data, (String) result);
            // The empty branch accepts the converted value; text that stays text, converts to null
            // or converts to an error raises the VALUE error.
            if (result != null && !(result instanceof String) && !(result instanceof Throwable)) {
            } else {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        double value = FunctionUtil.objectToNumber(result).doubleValue();
        return Value.getInstance(Cell.Type.BOOLEAN, Boolean.valueOf(getResult(value)));
    }

    /**
     * Both paths route their result through this instance method, so a subclass can override it to
     * change the test while keeping the argument conversion.
     */
    public boolean getResult(double num) {
        return isEven(num);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        // An operand count other than one is the VALUE error, as in evaluate.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Object evaluatedValue = stack.pop();

        Object result = evaluatedValue instanceof Value ? ((Value) evaluatedValue).getValue() : evaluatedValue;
        if(result == null) {
            result = 0;
        }
        if (result instanceof Throwable) {
            throw new EvaluationException(((Throwable) result).getMessage());
        }

        if (result instanceof String) {
            // Text is parsed with the caller's locale here, rather than against a cell as in
            // evaluate, since run receives no context cell.
            result = Value.getInstance((String) result, locale).getValue();
            if (result != null && !(result instanceof String) && !(result instanceof Throwable)) {
            } else {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        double value = FunctionUtil.objectToNumber(result).doubleValue();
        stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.valueOf(getResult(value))));
    }
}
