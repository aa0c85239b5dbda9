/*
 * Tests whether a single argument is any error, returning a BOOLEAN Value that is TRUE when the
 * unwrapped value is a Throwable. Unlike IsErr in this package, the NA error is not excluded.
 * evaluate evaluates its one child through ZSEvaluator, while run pops a value Jep has already
 * evaluated. Both unwrap a Value before the test, and more than one argument gives TRUE on either
 * path.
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
import java.util.logging.Logger;

public class IsError extends PostfixMathCommand implements ScalarFunctionI, InformationFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(IsError.class.getName());

    public IsError() {
        numberOfParameters = 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int nargs = node.jjtGetNumChildren();
        // Extra arguments are never evaluated; TRUE is returned at once.
        if(nargs > 1) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        }
        Node child = node.jjtGetChild(0);
        ZSEvaluator zseval = (ZSEvaluator)evaluator;
        Cell contextCell = (Cell)data;
        Object val = zseval.evaluate(child, contextCell, true, false);
        Object result = val instanceof Value ? ((Value) val).getValue() : val;
        // Any Throwable counts, the NA error included, with no check of its message.
        if(result instanceof Throwable) {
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
            // This call's operands are popped and dropped before TRUE is pushed.
            for (int i = 0; i < curNumberOfParameters; i++) {
                stack.pop();
            }
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
            return ;
        }
        Object popped = stack.pop();
        Object result = popped instanceof Value ? ((Value) popped).getValue() : popped;
        // Non-error values, null included, push FALSE.
        if (result instanceof Throwable) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
            return;
        }
        stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
    }
}
