/*
 * Implements a one-argument text function that returns the numeric code of the first character of
 * its argument as a FLOAT value. run and evaluate share the same steps. They unwrap a Value,
 * rethrow an error's message, turn non-text input into a number and then into text, and read its
 * first char.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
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

public class Code extends PostfixMathCommand implements ScalarFunctionI, TextFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(Code.class.getName());

    public Code() {
        this.numberOfParameters = 1;
    }

    /**
     * Returns the UTF-16 code unit of the first char, not a full code point. A character outside
     * the Basic Multilingual Plane therefore yields its high surrogate, and empty text yields 0.
     */
    public static int code(String str) {
        if ("".equals(str)) {
            return 0;
        }
        return (int) (str.charAt(0));
    }

    public static void main(String[] a) throws Exception {
        // code("12") logs 49, the value of the char '1'.
        logger.info(Integer.toString(code("12")));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        Object o = stack.pop();
        if (o instanceof Value) {
            o = ((Value) o).getValue();
        }
        if (o instanceof Throwable) {
            throw new EvaluationException(((Throwable) o).getMessage());
        }
        // A null (blank) argument skips conversion and leaves the result at 0.
        Integer x = 0;
        if (o != null) {
            if (!(o instanceof String)) {
                // Non-text input goes through objectToNumber, and the first char of that number's
                // String.valueOf form is used.
                o = FunctionUtil.objectToNumber(o);
            }
            x = code(String.valueOf(o));
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, x));
    }

    @Override
    public Object evaluate(Node node, Object _data, Evaluator evaluator) throws EvaluationException {
        int nc = node.jjtGetNumChildren();
        if (nc != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node nodeAt = node.jjtGetChild(0);
        Object eval = ((ZSEvaluator) evaluator).evaluate(nodeAt, (Cell) _data, true, false);
        if (eval instanceof Value) {
            eval = ((Value) eval).getValue();
        }
        if (eval instanceof Throwable) {
            throw new EvaluationException(((Throwable) eval).getMessage());
        }
        Integer x = 0;
        if (eval != null) {
            if (!(eval instanceof String)) {
                eval = FunctionUtil.objectToNumber(eval);
            }
            x = code(String.valueOf(eval));
        }
        return Value.getInstance(Cell.Type.FLOAT, x);
    }
}
