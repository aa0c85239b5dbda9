/*
 * Implements XOR by evaluating each argument as a scalar, mapping it to a number with
 * booleanEquivalent, and counting how many are nonzero. An odd count gives TRUE and an even count
 * gives FALSE.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.LogicalFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 *     Returns a logical exclusive OR of all arguments. XOR(logical1;logical2; ...)
 * Syntax
 *
 * logical1,logical2; ... are conditions to be checked and that can be either TRUE or FALSE.
 *
 * Examples
 *
 * =XOR(TRUE;FALSE;FALSE) returns TRUE.
 *
 */
public class Xor extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, LogicalFunctionI{

    private static final long serialVersionUID = 300L;

    public Xor() {
        super();
        numberOfParameters = -1;
    }

    /**
     * Maps one argument to a number. A Value is unwrapped, and null (an empty cell) counts as
     * FALSE (0). An error is rethrown, and a Boolean becomes 1 or 0. A Complex contributes only
     * its real part, so 0+2i counts as false. Other numbers pass through, and text or any other
     * type gives VALUE.
     */
    public static double booleanEquivalent(Node child, Object data, Evaluator eval) throws EvaluationException {

        Object cond = ((ZSEvaluator) eval).evaluate(child, (Cell) data, true, false);
        if (cond instanceof Value) {
            cond = ((Value) cond).getValue();
        }
        if (cond == null) {
            cond = Boolean.FALSE;
        }
        if (cond instanceof Throwable) {
            throw new EvaluationException(((Throwable) cond).getMessage());
        }
        if (cond instanceof Boolean) {
            return (Boolean) cond ? 1.0 : 0;
        } else if (cond instanceof Complex) {
            return ((Complex) cond).re();
        } else if (cond instanceof Number) {
            return ((Number) cond).doubleValue();
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n >= 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int numChild = node.jjtGetNumChildren();
        if (!this.checkNumberOfParameters(numChild)) {
            throw new EvaluationException("XOR function should have minimum 1 argument."); //NO i18N
        }
        // Counts the true arguments. Only this count's parity decides the result.
        int value = 0;
        for (int i = 0; i < numChild; i++) {
            double param = booleanEquivalent(node.jjtGetChild(i), data, eval);
            // Any nonzero value counts as true, so XOR(-1) is TRUE.
            if (param != 0) {
                value++;
            }
        }
        // Example: XOR(TRUE;TRUE;5) counts 3 true arguments, which is odd, so it returns TRUE.
        // XOR(TRUE;1) counts 2, which is even, so it returns FALSE.
        if (value % 2 == 0) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }
        return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
    }

    @Override
    public void run(Stack<Object> inStack, Locale lc) throws EvaluationException {
        // Only the callback evaluate is used for XOR. The stack path always throws.
        throw new EvaluationException("If: run methods should not have been called");
    }
}
