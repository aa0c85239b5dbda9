/*
 * Converts an ordinary decimal price back into fractional notation, so the digits after the point
 * become a numerator over the given fraction; it is the inverse of dividing by the scaled
 * fraction. Both entry points collect two arguments the same way: evaluate walks the parse-tree
 * children, and run pops them off the operand stack. Each unwraps Value objects, maps blanks to 0,
 * rethrows carried errors and parses text before calling dollarFR. The double from dollarFR is
 * returned or pushed as a FLOAT Value, and its IllegalArgumentException becomes an
 * EvaluationException with the same error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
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

public class DollarFR extends PostfixMathCommand implements ScalarFunctionI, FinancialFunctionI, CallbackEvaluationI {

    /**
     * Used only by main to log the sample result.
     */
    public static Logger logger = Logger.getLogger(DollarFR.class.getName());

    public DollarFR() {
        // Fixes the declared argument count at two for the parser.
        numberOfParameters = 2;
    }

    public static void main(String[] args) {
        // Sample: fraction 15 scales to 0.15, so 12.02 becomes 12 + 0.02 × 0.15, about 12.003.
        DollarFR dollarFR = new DollarFR();
        double dbl = dollarFR.dollarFR(12.02, 15);
        logger.info(Double.toString(dbl));
    }

    /**
     * Multiplies the fractional part by the fraction scaled into (0, 1]. Example: value 1.125 with
     * fraction 16 gives whole 1 and fractional 0.125; dvd goes 16 → 1.6 → 0.16, so the result is 1
     * + 0.02 = 1.02. Fraction 1 or 10 scales to 1 and returns value unchanged, apart from
     * rounding.
     */
    public double dollarFR(double value, int fraction) throws IllegalArgumentException{
        // Negative fractions are NUM and zero is DIV; the checks must come before the loop,
        // because the loop never ends for zero or a negative value.
        if (fraction < 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if (fraction == 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        double fractional = 0.0;
        double whole = 0.0;
        // Truncation toward zero keeps the fractional part's sign equal to the value's, so
        // negative prices scale symmetrically.
        whole = (long) value;
        fractional = value - whole;
        double dvd = fraction;
        while (!((dvd > 0) && (dvd <= 1))) {
            dvd = dvd / 10;
        }
        return whole + fractional * dvd;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int parCount = node.jjtGetNumChildren();
        // A count other than two gives VALUE on this path.
        if (parCount != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object result = null;
        Object frac = null;
        for (int i = 0; i < parCount; i++) {
            Node c = node.jjtGetChild(i);
            final Object obj = ((ZSEvaluator) evaluator).evaluate(c, (Cell) data, true, false);
            Object arg = obj;
            if (arg instanceof Value) {
                arg = ((Value) arg).getValue();
            }
            // Blanks become 0: a blank value yields 0, and a blank fraction leads to DIV.
            if (arg == null) {
                arg = 0;
            }
            if (arg instanceof Throwable) {
                throw new EvaluationException(((Throwable) arg).getMessage());
            }
            if (arg instanceof String) {
                // Text goes through CellValueSteps.parseInput with the cell. A null, text or error result is a VALUE
                // error.
                arg = CellValueSteps.parseInput((Cell) data, ((String) arg));
                if (arg == null || arg instanceof String || arg instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

            }
            // Formula order: the first child is the price and the second is the fraction.
            if (i == 0) {
                result = arg;
            } else {
                frac = arg;
            }
        }
        double resultConv = FunctionUtil.objectToNumber(result).doubleValue();
        // The fraction is truncated to an int before the checks, so 0.9 counts as 0.
        int fracConv = FunctionUtil.objectToNumber(frac).intValue();
        try {
            double futureValue = dollarFR(resultConv, fracConv);
            return Value.getInstance(Cell.Type.FLOAT, futureValue);
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        // A bad count gives NAME here, though evaluate gives VALUE for the same case.
        if (curNumberOfParameters != 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object result = null;
        Object frac = null;

        for (int i = 0; i < curNumberOfParameters; i++) {
            Object param = stack.pop();
            if (param instanceof Value) {
                param = ((Value) param).getValue();
            }
            if (param == null) {
                param = 0;
            }
            if (param instanceof Throwable) {
                throw new EvaluationException(((Throwable) param).getMessage());
            }
            // Text on this path is parsed with the locale passed to run rather than through the
            // cell, and a result that is still text, null or an error is a VALUE error.
            if (param instanceof String) {
                param = Value.getInstance((String) param, locale).getValue();
                if (param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // Pops arrive last argument first: i = 0 is the fraction and i = 1 is the price.
            if (i == 0) {
                frac = param;
            } else {
                result = param;
            }
        }
        double resultConv = FunctionUtil.objectToNumber(result).doubleValue();
        int fracConv = FunctionUtil.objectToNumber(frac).intValue();
        try {
            double futureValue = dollarFR(resultConv, fracConv);
            stack.push(Value.getInstance(Cell.Type.FLOAT, futureValue));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }
}
