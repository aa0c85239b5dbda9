/*
 * Supplies the FALSE function. It takes no arguments and yields the boolean FALSE wrapped as a
 * BOOLEAN cell value, either returned from evaluate or pushed onto the stack by run.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class False extends PostfixMathCommand implements InformationFunctionI, CallbackEvaluationI {

    public False() {
        // Zero declared parameters, so the function is called with an empty argument list.
        numberOfParameters = 0;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator pe) throws EvaluationException {
        return Value.getInstance(Cell.Type.BOOLEAN, getFalse());
    }

    /**
     * Both evaluation paths share this method, so they always produce the same value.
     */
    public boolean getFalse() {
        return Boolean.FALSE;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        stack.push(Value.getInstance(Cell.Type.BOOLEAN, getFalse()));
    }

}
