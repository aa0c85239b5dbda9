/*
 * Implements the logical NOT function over one argument. The argument is reduced to a number, and
 * the BOOLEAN result is true only when that number is 0 or the argument is blank. evaluate
 * evaluates the argument node through ZSEvaluator and parses text with CellValueSteps.parseInput
 * against the calling cell. run pops an argument computed by Jep and parses text with
 * Value.getInstance under the given locale. On both paths, argument errors are rethrown, and text
 * that parses to null, text or an error gives the VALUE error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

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

import java.util.Locale;
import java.util.Stack;

/**
 * Returns the logical complement of its single parameter.
 */
public class NOT extends PostfixMathCommand  implements ScalarFunctionI, LogicalFunctionI, CallbackEvaluationI {

    /**
     * Creates a <code>NOT</code> operator with one parameter.
     */
    public NOT() {
        this.numberOfParameters = 1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator env) throws EvaluationException {
        if (node.jjtGetNumChildren() != 1) { // check for number of arguments
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Object param, pre;
        Node childNode = node.jjtGetChild(0);
        Cell ce = (Cell) data;

        pre = ((ZSEvaluator) env).evaluate(childNode, ce, true, false);
        // result records whether the argument counts as true. It stays false for a null argument,
        // so NOT of a blank cell is true.
        boolean result = false;
        if (pre instanceof Value) //Getting out of Value objects.
        {
            param = ((Value) pre).getValue();
        } else {
            param = pre;
        }

        if (param instanceof Throwable) {// propagating from evaluate to run
            throw new EvaluationException(((Throwable) param).getMessage());
        }

        if (param != null) {
            if (param instanceof String) {
                // Text is re-read as cell input relative to the formula cell, and the parsed
                // non-text value is used in its place.
                param = CellValueSteps.parseInput(ce, (String) param);
                if (param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            Number nb = FunctionUtil.objectToNumber(param);
            double result_b = nb.doubleValue();
            // Any nonzero number counts as true: 2.5 and -1 both give false, and 0 gives true.
            if (result_b != 0) {
                result = true;
            }
        }
        return Value.getInstance(Cell.Type.BOOLEAN, !result);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
        checkStack(s);// check the stack
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object arg, param;

        arg = s.pop();
        if (arg instanceof Value) //Getting out of Value objects.
        {
            param = ((Value) arg).getValue();
        } else {
            param = arg;
        }

        if (param instanceof Throwable) {// propagating from evaluate to run
            throw new EvaluationException(((Throwable) param).getMessage());
        }

        boolean result = false;

        if (param != null) {
            if (param instanceof String) {
                // Unlike evaluate, text here is parsed by Value.getInstance with the locale passed
                // to run, because run receives no cell.
                param = Value.getInstance((String) param, l).getValue();
                if (param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            Number nb = FunctionUtil.objectToNumber(param);
            double result_b = nb.doubleValue();
            if (result_b != 0) {
                result = true;
            }
        }
        // The complement is pushed as a BOOLEAN Value in place of the popped argument.
        s.push(Value.getInstance(Cell.Type.BOOLEAN, !result));
    }
}
