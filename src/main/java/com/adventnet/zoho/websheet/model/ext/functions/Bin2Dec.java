/*
 * Converts a number written with binary digits to its decimal value for formulas. evaluate
 * evaluates the single argument node against the calling cell, while run pops an already evaluated
 * argument from the Jep stack. Both unwrap the argument, treat an empty value as "0", turn error
 * values into EvaluationExceptions and parse text in a locale. Both then pass the whole-number
 * digits as a string to the static bin2Dec.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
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

public class Bin2Dec extends PostfixMathCommand implements ScalarFunctionI, EngineeringFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(Bin2Dec.class.getName());

    public Bin2Dec(){
        // Fixed arity of one argument; run also rejects any other count with a VALUE error.
        numberOfParameters = 1;
    }

    /**
     * Reads the string as at most ten binary digits; longer input or a leading minus sign raises
     * an IllegalArgumentException carrying the NUM error text.
     */
    public static long bin2Dec(String str) throws IllegalArgumentException {
        int length = str.length();
        if (length > 10 || str.charAt(0) == '-') {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // A ten-digit value starting with 1 is read as a negative ten-bit two's-complement number:
        // the base-2 complement of the digits is converted, and the result is that value plus one,
        // negated.
        if (length == 10 && str.charAt(0) == '1') {
            str = FunctionUtil.getComplement(str, 2);
            return -(Decimal.decimal(str, 2) + 1L);
        }
        return Decimal.decimal(str, 2);
    }

    public static void main(String args[]) {
        logger.info(Long.toString(bin2Dec("11")));
    }

    /**
     * Callback path: the one child node is evaluated against the calling cell, so the arity is
     * checked before anything is evaluated.
     */
    public Object evaluate(Node node, Object other, Evaluator eval) throws EvaluationException {

        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Node child = node.jjtGetChild(0);
        Object result = ((ZSEvaluator) eval).evaluate(child, (Cell) other, true, false);
        if (result instanceof Value) {
            result = ((Value) result).getValue();
        }

        // An empty argument keeps "0" and so converts to 0.
        String operand = "0";
        if (result != null) {
            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }
            else if (result instanceof String) {
                Value value = Value.getInstance((String) result, ((Cell) other).getFunctionLocale());
                // If the value from String is not a number
                if (value.getType() != Cell.Type.FLOAT) {
                    logger.info("Should not give string arguments for Oct2Dec.");
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
                else {
                    result = value.getValue();
                }
            }
            // The number's decimal digits, truncated toward zero, are reused as binary digits: a
            // cell holding 1010 gives "1010", which is read in base 2 as ten. 10.9 gives "10", and
            // a negative number gives a leading minus and so the NUM error.
            operand = String.valueOf(FunctionUtil.objectToNumber(result).longValue());
        }
        return Value.getInstance(Cell.Type.FLOAT, Long.valueOf(bin2Dec(operand)));
    }

    /**
     * Stack path with the same conversion as evaluate, except that the argument is already
     * evaluated and text is parsed in the supplied locale.
     */
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        checkStack(stack);
        if (this.curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object result = stack.pop();

        if (result instanceof Value) {
            result = ((Value) result).getValue();
        }

        String operand = "0";
        if (result != null) {
            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }
            else if (result instanceof String) {
                Value value = Value.getInstance((String) result, locale);
                // If the value from String is not a number
                if (value.getType() != Cell.Type.FLOAT) {
                    logger.info("Should not give string arguments for Oct2Dec.");
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
                else {
                    result = value.getValue();
                }
            }
            operand = String.valueOf(FunctionUtil.objectToNumber(result).longValue());
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, Long.valueOf(bin2Dec(operand))));
    }
}
