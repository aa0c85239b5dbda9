/*
 * Implements the ISNA test. It answers a BOOLEAN Value that is TRUE only when the single argument
 * is an error whose message equals the NA error string. evaluate walks the parse tree through
 * ZSEvaluator with the calling cell, and run works on the operand stack. Both paths unwrap a Value
 * to its content before testing, and both answer FALSE when more than one argument is supplied.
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

public class IsNA extends PostfixMathCommand implements ScalarFunctionI, InformationFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(IsNA.class.getName());

    public IsNA() {
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        // Extra arguments are not an error here. The call yields FALSE without evaluating any
        // child.
        int numberOfChildren = node.jjtGetNumChildren();
        if (numberOfChildren > 1) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }

        Node child = node.jjtGetChild(0);
        Object value = (((ZSEvaluator) evaluator).evaluate(child, (Cell) obj, true, false));
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }
        // Errors reach this point as Throwable objects, so the match is made on the message text.
        // An error carrying any other error string, such as a division error, gives FALSE, and so
        // do numbers, text and empty results.
        if(value instanceof Throwable && ((Throwable) value).getMessage().equals(CellUtil.getErrorString(Cell.Error.NA)))
        {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        }
        else
        {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        // On the stack path, surplus arguments pop this call's operands and push a single FALSE,
        // matching evaluate.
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

        if(value instanceof Throwable && ((Throwable) value).getMessage().equals(CellUtil.getErrorString(Cell.Error.NA)))
        {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
        }
        else
        {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
        }
    }
}
