/*
 * Implements ISNONTEXT, answering a BOOLEAN Value that is FALSE only when the argument, after any
 * Value is unwrapped, is a String. Everything else gives TRUE, including numbers, dates, errors
 * and empty (null) results. The tree path in evaluate and the stack path in run apply the same
 * test, and both answer TRUE when more than one argument is given.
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

public class IsNonText extends PostfixMathCommand implements ScalarFunctionI, InformationFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(IsNonText.class.getName());

    public IsNonText() {
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        int numberOfChildren = node.jjtGetNumChildren();
        // Surplus arguments give TRUE without evaluating any child, which is the same answer run
        // pushes in that case.
        if (numberOfChildren > 1) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        }

        Node child = node.jjtGetChild(0);
        Object value = (((ZSEvaluator) evaluator).evaluate(child, (Cell) obj, true, false));
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }
        // The test is by Java type alone, so an error object or null counts as non-text. For
        // example, a cell holding the text "123" gives FALSE, while the number 123 gives TRUE.
        if (value instanceof String) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        } else {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        // The stack path pops this call's operands and pushes TRUE for surplus arguments, matching
        // evaluate.
        if(this.curNumberOfParameters > 1) {
            for (int i = 0; i < curNumberOfParameters; i++) {
                stack.pop();
            }
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
            return;
        }
        Object value = stack.pop();
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }

        if (value instanceof String) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
        } else {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
        }
    }
}
