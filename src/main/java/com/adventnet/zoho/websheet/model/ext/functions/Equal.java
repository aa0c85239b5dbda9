/*
 * Implements a comparison function that returns 1 when two numeric arguments are equal and 0
 * otherwise, as a FLOAT value. It takes one or two arguments; with one argument the missing
 * operand stays 0. evaluate walks the argument nodes in order, while run pops them from the stack
 * in reverse order. Both map null to 0, parse text into numbers, and pass both doubles to
 * getResult.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Equal extends PostfixMathCommand implements ScalarFunctionI, EngineeringFunctionI, CallbackEvaluationI {

    public Equal() {
        // -1 lets the parser accept any argument count; the one-or-two limit is enforced inside
        // evaluate and run.
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object variables, Evaluator eval) throws EvaluationException {
        int numOfChildren = node.jjtGetNumChildren();
        double operand1 = 0, operand2 = 0;

        // A count outside 1..2 fails with the NAME error, not VALUE.
        if (numOfChildren < 1 || numOfChildren > 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        for (int i = 0; i < numOfChildren; i++) {
            Object object;
            Node sNode = node.jjtGetChild(i);
            // Unlike the date functions, this evaluates arguments with the flags false, false.
            object = ((ZSEvaluator) eval).evaluate(sNode, (Cell) variables, false, false);
            if (object instanceof Value) {
                object = ((Value) object).getValue();
            }
            if (object instanceof Throwable) {
                throw new EvaluationException(((Throwable) object).getMessage());
            }

            // A null value, such as a blank reference, counts as 0, so comparing a blank with 0
            // returns 1.
            if (object == null) {
                object = 0;
            }
            // An empty node is allowed as the first argument, where it counts as 0, but as the
            // second argument it fails with VALUE.
            if (object instanceof ASTEmptyNode) {
                if (i == 1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                } else {
                    object = 0;
                }
            }
            String cellValue = null;
            // Text must parse to a non-text, non-error value, for example a numeric string; a
            // plain word fails with VALUE.
            if (object instanceof String) {

                cellValue = (String) object;
                object = CellValueSteps.parseInput((Cell) variables, cellValue);
                if (object == null || object instanceof String || object instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

            }
            if (i == 0) {

                operand1 = FunctionUtil.objectToNumber(object).doubleValue();
            } else {
                operand2 = FunctionUtil.objectToNumber(object).doubleValue();

            }

        }
        // For example, (2, 2) gives 1 and (2, 2.5) gives 0; a single argument 0 gives 1 because
        // operand2 stays 0.
        int result = getResult(operand1, operand2);
        return Value.getInstance(Cell.Type.FLOAT, result);
    }

    /**
     * Compares the two doubles with ==, with no tolerance.
     */
    public int getResult(double operand1, double operand2) {
        if (operand1 == operand2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Stack path. Arguments come off the stack last-first, so the loop assigns operands by pop
     * order and pushes the 0 or 1 result back.
     */
    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        checkStack(inStack);
        int numOfParameters = curNumberOfParameters;
        double operand1 = 0, operand2 = 0;

        if (numOfParameters < 1 || numOfParameters > 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        for (int i = 0; i < curNumberOfParameters; i++) {

            Object object = inStack.pop();
            if (object instanceof Value) {
                object = ((Value) object).getValue();
            }
            if (object instanceof Throwable) {
                throw new EvaluationException(((Throwable) object).getMessage());
            }

            if (object == null) {
                object = 0;
            }
            if (object instanceof ASTEmptyNode) {
                // The first pop with two parameters is the second argument, so this keeps the same
                // rule as evaluate: an empty second argument fails with VALUE, and an empty first
                // argument counts as 0.
                if (i == 0 && curNumberOfParameters == 2) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                } else {
                    object = 0;
                }
            }

            String cellValue = null;
            if (object instanceof String) {

                cellValue = (String) object;
                object = Value.getInstance((String) cellValue, locale).getValue();
                if (object == null || object instanceof String || object instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

            }
            // arguments are popped in reverse order
            if (i == 0) {
                // With one parameter the only value popped is the first argument, so it becomes
                // operand1; with two, the first value popped is the second argument.
                if (curNumberOfParameters == 1) {
                    operand1 = FunctionUtil.objectToNumber(object).doubleValue();
                } else {
                    operand2 = FunctionUtil.objectToNumber(object).doubleValue();
                }
            } else {
                operand1 = FunctionUtil.objectToNumber(object).doubleValue();

            }
        }
        int result = getResult(operand1, operand2);
        inStack.push(Value.getInstance(Cell.Type.FLOAT, result));

    }
}
