/*
 * Tests whether a single argument is a boolean, returning a BOOLEAN Value that is TRUE only when
 * the unwrapped value is a Boolean. evaluate evaluates its child through ZSEvaluator with the
 * scalar flag off, and run pops a value Jep has already evaluated; both unwrap a Value first. Any
 * other number of arguments raises the REF error on both paths.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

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

public class IsLogical extends PostfixMathCommand implements InformationFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(IsLogical.class.getName());

    public IsLogical() {
        super();
        // -1 tells Jep the function takes a variable number of parameters, so the count is checked
        // in evaluate and run instead.
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }

        Node child = node.jjtGetChild(0);
        // The scalar flag is false here, unlike the other functions shown; anything that is not a
        // Boolean, bare or inside a Value, gives FALSE.
        Object evaluatedValue = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, false, false);
        Object result = evaluatedValue instanceof Value ? ((Value) evaluatedValue).getValue() : evaluatedValue;

        // No conversion is done first, so numbers such as 1 or 0 and text such as "TRUE" are not
        // Boolean and give FALSE.
        if (result instanceof Boolean) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        }
        return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        if (curNumberOfParameters != 1) {
            // Same count rule as evaluate, checked against the operands of this call.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        Object evaluatedValue = stack.pop();

        Object result = evaluatedValue instanceof Value ? ((Value) evaluatedValue).getValue() : evaluatedValue;

        if (result instanceof Boolean) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
        } else {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
        }
    }
}
