/*
 * Implements RAND: a double in [0, 1) drawn from a new SecureRandom on every call. Only the
 * callback evaluate path produces a value, and the function reports itself as dynamic through
 * isDynamicFunction.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Stack;

public class Rand extends PostfixMathCommand implements CallbackEvaluationI, MathematicsFunctionI {
    public Rand() {
        numberOfParameters = 0;
    }

    public static double rand() {
        SecureRandom rand = new SecureRandom();
        double val = rand.nextDouble();
        return val;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator js) throws EvaluationException {
        // Any argument at all gives the NAME error string.
        if (node.jjtGetNumChildren() != 0)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        double val = rand();
        // Returns the raw double, not a Value wrapper.
        return val;
    }

    @Override
    public boolean isDynamicFunction() {
        return true;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // The stack path always throws.
        throw new EvaluationException("Rand : run method should not be called");
    }
}
