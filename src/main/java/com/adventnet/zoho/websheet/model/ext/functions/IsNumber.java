/*
 * Implements ISNUMBER. Both evaluate (the parse-tree path through ZSEvaluator) and run (the
 * operand-stack path) unwrap the single argument and answer a BOOLEAN Value that is TRUE when it
 * is a Number or a Date and FALSE otherwise. More than one argument yields FALSE on both paths
 * rather than an error.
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

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class IsNumber extends PostfixMathCommand implements ScalarFunctionI, InformationFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(IsNumber.class.getName());

    public IsNumber() {
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        int numberOfChildren = node.jjtGetNumChildren();
        // Extra arguments short-circuit to FALSE before any child is evaluated.
        if (numberOfChildren > 1) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }

        Node child = node.jjtGetChild(0);
        Object value = (((ZSEvaluator) evaluator).evaluate(child, (Cell) obj, true, false));
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }
        // Dates count as numbers here, so a cell holding a date value gives TRUE. Text such as
        // "12", errors and empty (null) results give FALSE.
        if (value instanceof Number || value instanceof Date) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        } else {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        // The stack path pops this call's operands and pushes FALSE for surplus arguments.
        if(this.curNumberOfParameters > 1) {
            for (int i = 0; i < curNumberOfParameters; i++) {
                stack.pop();
            }
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
            return;
        }
        Object value = stack.pop();
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }

        // Applies the same rule as evaluate to the popped operand.
        if (value instanceof Number || value instanceof Date) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
        } else {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
        }
    }
}
