/*
 * Tests whether a single argument is an error other than the NA error, returning a BOOLEAN Value.
 * Errors arrive as Throwable values, and the test compares the Throwable's message with the NA
 * error string from CellUtil. evaluate evaluates its one child through ZSEvaluator, while run pops
 * an operand Jep has already evaluated; both unwrap a Value before testing. More than one argument
 * yields TRUE on both paths, without looking at the operands.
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

public class IsErr extends PostfixMathCommand implements ScalarFunctionI, InformationFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(IsErr.class.getName());

    public IsErr() {
        numberOfParameters = 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int nargs = node.jjtGetNumChildren();
        // Extra arguments are never evaluated; TRUE is returned at once, matching what run pushes
        // for the same count.
        if(nargs > 1) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        }
        Node child = node.jjtGetChild(0);
        ZSEvaluator zseval = (ZSEvaluator)evaluator;
        Cell contextCell = (Cell)data;
        // The third argument, true, is the same scalar flag IsDuplicate passes from
        // isScalarArgument.
        Object val = zseval.evaluate(child, contextCell, true, false);
        // A Throwable carried inside a Value is unwrapped here, so wrapped and bare errors are
        // both tested below.
        Object result = val instanceof Value ? ((Value) val).getValue() : val;
        // Every error except #N/A counts
        if (result instanceof Throwable && !((Throwable) result).getMessage().equals(CellUtil.getErrorString(Cell.Error.NA))) {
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
            // The operands of this call are popped before TRUE is pushed.
            for (int i = 0; i < curNumberOfParameters; i++) {
                stack.pop();
            }
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
            return ;
        }
        Object popped = stack.pop();
        Object result = popped instanceof Value ? ((Value) popped).getValue() : popped;
        // Same test as in evaluate: a Throwable whose message equals the NA error string gives
        // FALSE, any other Throwable gives TRUE, and any non-error value, null included, gives
        // FALSE.
        if (result instanceof Throwable && !((Throwable) result).getMessage().equals(CellUtil.getErrorString(Cell.Error.NA))) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
            return;
        }
        stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
    }
}
