/*
 * Implements AND and OR as one callback-evaluated function, with a constructor flag choosing
 * which. evaluate walks the unevaluated argument nodes itself, folding each argument's boolean
 * into a running result, and returns a BOOLEAN Value.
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
 * AND(logical1; logical2; ...) is TRUE when every argument is true, OR(...) when at least one is.
 * Arguments are read as in XOR: TRUE is 1, FALSE or blank 0, numbers count when above 0.
 */
public class AndOr extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, LogicalFunctionI {

    private static final long serialVersionUID = 300L;

    private final boolean isAnd;

    public AndOr(boolean isAnd) {
        super();
        this.isAnd = isAnd;
        // A value of -1 marks a variable argument count; checkNumberOfParameters then enforces the
        // lower bound of one.
        numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n >= 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int numChild = node.jjtGetNumChildren();
        if (!this.checkNumberOfParameters(numChild)) {
            // A call with no arguments yields the #VALUE! error string.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // Starting from the identity value (true for AND, false for OR) lets one loop serve both.
        boolean result = isAnd;
        for (int i = 0; i < numChild; i++) {
            // Every argument is evaluated, even once the result is settled; e.g. AND(1; 0; 2) goes
            // true, false, false.
            boolean param = Xor.booleanEquivalent(node.jjtGetChild(i), data, eval) != 0;
            result = isAnd ? result && param : result || param;
        }
        return Value.getInstance(Cell.Type.BOOLEAN, result);
    }

    @Override
    public void run(Stack<Object> inStack, Locale lc) throws EvaluationException {
        // Only the node-based evaluate path is meant to run for this function, so the stack path
        // always throws.
        throw new EvaluationException("AND/OR: run methods should not have been called");
    }
}
