/*
 * Computes the Fisher transformation of one number, or its inverse when built with FISHERINV, and
 * returns it as a FLOAT cell value. The parse-tree path and the stack path both turn the argument
 * into a double, parsing text and treating empty as 0. Both then switch on id to pick fisher or
 * fisherInv.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Fisher extends PostfixMathCommand implements ScalarFunctionI, StatisticalFunctionI,
                                            NonExclusiveFunctionI, CallbackEvaluationI {
    public static final int FISHER = 1;
    public static final int FISHERINV = 2;

    /**
     * Holds FISHER or FISHERINV; any other value makes both paths throw.
     */
    private int id;

    public Fisher() {
        this(FISHER);
    }

    public Fisher(int id) {
        this.id = id;
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator pe) throws EvaluationException {
        Object obj;
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        node = node.jjtGetChild(0);
        obj = ((ZSEvaluator) pe).evaluate(node, (Cell) data, true, false);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        double value;
        if (obj != null) {
            if (obj instanceof String) {
                obj = CellValueSteps.parseInput((Cell) data, (String) obj);
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // The value keeps its fraction here, since both transforms take real arguments.
            value = (FunctionUtil.objectToNumber(obj)).doubleValue();
        } else {
            // An empty argument counts as 0, which maps to 0 in both directions.
            value = 0;
        }

        switch (id) {
            case FISHER:
                return Value.getInstance(Cell.Type.FLOAT, fisher(value));

            case FISHERINV:
                return Value.getInstance(Cell.Type.FLOAT, fisherInv(value));

            default:
                throw new EvaluationException("WRONG ID GIVEN TO CLASS FISHER");
        }
    }

    /**
     * Defined only on the open interval (-1, 1). For 0.5 the ratio is 1.5 / 0.5 = 3 and the result
     * is 0.5 * ln 3, about 0.5493.
     */
    public double fisher(double Number) throws EvaluationException {
        double ans;
        if (Number <= -1 || Number >= 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        ans = ((1 + Number) / (1 - Number));

        // Inside the interval the ratio is positive, but a NaN argument passes the range test,
        // gives a NaN ratio and is caught here as #NUM!.
        if (!(ans > 0)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return 0.5 * Math.log(ans);
    }

    /**
     * Evaluates (e^(2x) - 1) / (e^(2x) + 1), the hyperbolic tangent of x, so 0 gives 0.
     */
    public double fisherInv (double Number) {
        double ans = ((Math.exp(2.0 * Number) - 1) / (Math.exp(2.0 * Number) + 1));
        return ans;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        // The argument count is checked before the stack is touched, so a wrong count fails with
        // #VALUE! without popping anything.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));

        }

        checkStack(stack);
        Object obj;
        obj = stack.pop();
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        double value;
        if (obj != null) {
            if (obj instanceof String) {
                // Text is parsed with the caller's locale here, whereas evaluate parses it as
                // input for the current cell.
                obj = Value.getInstance((String) obj, locale).getValue();
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            value = (FunctionUtil.objectToNumber(obj)).doubleValue();
        } else {
            value = 0;
        }

        switch (id) {
            case FISHER:
                stack.push(Value.getInstance(Cell.Type.FLOAT, fisher((double) value)));
                break;

            case FISHERINV:
                stack.push(Value.getInstance(Cell.Type.FLOAT, fisherInv((double) value)));
                break;

            default:
                throw new EvaluationException("WRONG ID GIVEN TO CLASS FISHER");

        }
    }
}
