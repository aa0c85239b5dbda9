/*
 * Implements the NPV financial function. The first argument is the discount rate, and every later
 * argument, whether a single value or a range, supplies cash flows that are discounted one more
 * period each, in the order given. evaluate flattens each argument through NonScalarObjectIterator
 * onto one stack and converts blanks to 0 and text through parsed cell input. It then unloads the
 * stack back into order and calls the static npv. isScalarArgument and isNonExclusiveArgument tell
 * the engine that only the rate is scalar and that the other arguments are non-exclusive. run only
 * logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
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
import java.util.logging.Logger;

public class NPV extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI,
        FinancialFunctionI, PartiallyExclusiveFunctionI {

    public static Logger logger = Logger.getLogger(NPV.class.getName());

    public NPV() {
        numberOfParameters = -1;
    }

    public static double npv(final double rate, final double[] values) throws IllegalArgumentException {
        if (values == null) {
            // Only a null array is rejected; an empty array gives 0.
            throw new IllegalArgumentException("There exists illegal parameter:" + values);
        }

        final double d = 1 + rate;
        double result = 0.0;
        // The first value is already discounted by one full period: with rate 0.1 and values 110
        // and 121, the sum is 110/1.1 + 121/1.21 = 100 + 100 = 200.
        double e = d;
        for (int i = 0; i < values.length; i++) {
            result += values[i] / e;
            e *= d;
        }
        return result;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator env) throws EvaluationException {
        int nChildren = node.jjtGetNumChildren(); // number of children
        if (nChildren < 2) { // check for number of arguments
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        final Stack<Object> valueStack = new Stack<Object>();
        Object param, nodeValue;
        NonScalarObjectIterator result;
        for (int i = 0; i < nChildren; i++) {
            Node childNode = node.jjtGetChild(i);
            // isScalarArgument(i) requests a single value for the rate and a possibly multi-cell
            // result for each cash-flow argument.
            nodeValue = ((ZSEvaluator) env).evaluate(childNode, (Cell) data, isScalarArgument(i), false);
            Cell ce = (Cell) data;
            result = new NonScalarObjectIterator(nodeValue);
            int size = result.size();

            // The rate must expand to exactly one element or the VALUE error is thrown; cash-flow
            // arguments may expand to any number of elements.
            if (i == 0 && size != 1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }

            while (result.hasNext()) {
                param = result.next();
                if (param instanceof Value) {//Getting out of Value objects.
                    param = ((Value) param).getValue();
                }

                if (param instanceof Throwable) {// propagating from evaluate to run
                    throw new EvaluationException(((Throwable) param).getMessage());
                }

                // Blank elements are kept as 0 rather than skipped, so each one still uses up a
                // discount period.
                if (param == null || param instanceof ASTEmptyNode) {
                    param = 0;
                }

                if (param instanceof String) {
                    param = CellValueSteps.parseInput(ce, (String) param);
                    if (param == null || param instanceof String || param instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }

                // Every element of every argument is pushed in argument order, which leaves the
                // rate at the bottom of the stack.
                valueStack.push(param);
            }
        }
        int size = valueStack.size();
        double[] args = new double[size - 1];
        // Popping fills args from the end backwards, which restores the original order. With rate
        // r and cash flows v1, v2, v3, the stack holds four items: v3 goes to args[2], v2 to
        // args[1] and v1 to args[0], leaving r alone on the stack.
        while (size > 1) {
            param = valueStack.pop();
            Number val = FunctionUtil.objectToNumber(param);
            args[size - 2] = val.doubleValue();
            size--;
        }

        Number val1 = FunctionUtil.objectToNumber(valueStack.pop());
        double rate = val1.doubleValue();

        double resultant = npv(rate, args);

        // The result is typed as CURRENCY, not FLOAT.
        return Value.getInstance(Cell.Type.CURRENCY, resultant);
    }

    @Override
    public boolean isNonExclusiveArgument(int argumentLevel, int numberOfParameters) {
        // every argument after the rate (level 0) is non-exclusive
        return argumentLevel > 0;
    }

    @Override
    public boolean isScalarArgument(int num) {
        //NPV_args_scalar(Level,Args,MT) :- Level = 0 -> MT = s.
        //NPV_args_scalar(Level,_,MT) :- not(Level = 0) -> MT = m.
        return num == 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
        // run only logs and leaves the stack unchanged; results come from evaluate.
        logger.info("NPV : Should not call run.");//NO I18N
    }
}
