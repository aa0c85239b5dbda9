/*
 * Reports whether a single argument evaluates to no value, returning a BOOLEAN Value that is TRUE
 * only when the unwrapped result is null. evaluate handles the tree-walking path by evaluating its
 * one child itself through ZSEvaluator, while run handles the stack path by popping an operand Jep
 * has already evaluated. Both paths unwrap a Value to its content before the null test. A call
 * with more than one argument gives FALSE on both paths instead of raising an error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class IsBlank extends PostfixMathCommand implements ScalarFunctionI, InformationFunctionI, CallbackEvaluationI {

    public IsBlank() {
        numberOfParameters = 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int nargs = node.jjtGetNumChildren();
        // Extra arguments are never evaluated; the answer is FALSE whatever they hold, matching
        // what run pushes for the same count.
        if(nargs > 1) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }
        Node child = node.jjtGetChild(0);
        ZSEvaluator zseval = (ZSEvaluator)evaluator;
        Cell contextCell = (Cell)data;
        Object val = zseval.evaluate(child, contextCell, true, false);
        // Only a null content counts as blank, so an argument holding zero or FALSE still yields
        // FALSE below.
        Object result = val instanceof Value ? ((Value) val).getValue() : val;
        if(result == null) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        }

        return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        if (curNumberOfParameters > 1) {
            // This call's operands are popped and dropped. The single FALSE pushed next is the
            // result.
            for (int i = 0; i < curNumberOfParameters; i++) {
                stack.pop();
            }
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
            return ;
        }
        // With exactly one operand, it is unwrapped and tested the same way as in evaluate.
        Object popped = stack.pop();
        Object result = popped instanceof Value ? ((Value) popped).getValue() : popped;
        if (result == null) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
            return;
        }
        stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
    }
}
