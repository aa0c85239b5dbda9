/*
 * Converts a price written in fractional notation into an ordinary decimal number by reading the
 * digits after the point as a numerator over the given fraction. The evaluate callback path and
 * the run stack path prepare the arguments the same way: they unwrap Value objects, turn blanks
 * into 0, rethrow carried errors and parse text. Each then passes the value and an integer
 * fraction to dollarDE and wraps the double it returns as a FLOAT Value. Range errors come back
 * from dollarDE as IllegalArgumentException carrying a spreadsheet error string, and are rethrown
 * as EvaluationException with the same message.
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

public class DollarDE  extends PostfixMathCommand implements ScalarFunctionI, FinancialFunctionI, CallbackEvaluationI {

    /**
     * Only main writes to this logger.
     */
    public static Logger logger = Logger.getLogger(DollarDE.class.getName());
    
    public DollarDE() {
        // Declares exactly two arguments; run still checks curNumberOfParameters itself before
        // popping.
        numberOfParameters = 2;
    }
    public static void main(String[] args) {
        // Example run: fraction 1000 scales to 100, then 10, then 1, so the fractional part is
        // divided by 1 and about 12.05 is logged.
        DollarDE dollarDE = new DollarDE();
        double dbl = dollarDE.dollarDE(12.05,1000);
        logger.info(Double.toString(dbl));
    }
    
    /**
     * Splits value into whole and fractional parts, scales fraction down by tens into the range
     * (0, 1], and divides the fractional part by that scaled value. Example: value 1.02 with
     * fraction 16 gives whole 1 and fractional about 0.02; dvd goes 16 → 1.6 → 0.16, so the result
     * is 1 + 0.02 / 0.16 = 1.125.
     */
    public double dollarDE(double value, int fraction) throws IllegalArgumentException {
        // A negative fraction is a NUM error and zero is a DIV error, both thrown as
        // IllegalArgumentException messages for the callers to convert.
        if(fraction<0)
        {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if(fraction==0)
        {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        double fractional = 0.0;
        double whole = 0.0;
        // The long cast truncates toward zero, so -1.02 gives a whole part of -1 and a fractional
        // part of about -0.02, and the result keeps the sign.
        whole = (long) value;
        fractional = value - whole;
        double dvd = fraction;
        // Ends for every fraction that reaches this point, because zero and negatives were
        // rejected above; fraction 1 stays 1 and fraction 10 stops at 1, so in both cases the
        // fractional part is unchanged.
        while(!((dvd>0) && (dvd<=1))){
            dvd = dvd/10;
        }
        return whole + fractional / dvd;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int parCount = node.jjtGetNumChildren();
        // A wrong argument count is reported as VALUE on this path, while run reports NAME.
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
            // A blank argument counts as 0, so a blank fraction ends as a DIV error in dollarDE.
            if (arg == null) {
                arg = 0;
            }
            if (arg instanceof Throwable) {
                throw new EvaluationException(((Throwable) arg).getMessage());
            }
            if (arg instanceof String) {
                // Text is passed to CellValueSteps.parseInput with the cell. A null, text or error result becomes a
                // VALUE error.
                arg = CellValueSteps.parseInput((Cell) data, ((String) arg));
                if (arg == null || arg instanceof String || arg instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

            }
            // Children come in formula order: child 0 is the value and child 1 is the fraction.
            if (i == 0) {
                result = arg;
            } else {
                frac = arg;
            }
        }
        double resultConv = FunctionUtil.objectToNumber(result).doubleValue();
        // intValue drops the decimals of the fraction, so 16.9 acts as 16 and 0.5 becomes 0, which
        // gives a DIV error.
        int fracConv = FunctionUtil.objectToNumber(frac).intValue();
        try {
            double futureValue = dollarDE(resultConv, fracConv);
            return Value.getInstance(Cell.Type.FLOAT, futureValue);
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        // Here a wrong count gives NAME, unlike evaluate.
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
            if (param instanceof String) {
                // Here text is parsed with the caller's locale, not with CellValueSteps.parseInput.
                param = Value.getInstance((String) param, locale).getValue();
                if (param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // The stack yields the last argument first, so the first pop is the fraction and the
            // second is the value, which is the reverse of evaluate.
            if (i == 0) {
                frac = param;
            } else {
                result = param;
            }
        }
        double resultConv = FunctionUtil.objectToNumber(result).doubleValue();
        int fracConv = FunctionUtil.objectToNumber(frac).intValue();
        try{
            double futureValue = dollarDE(resultConv, fracConv);
            stack.push(Value.getInstance(Cell.Type.FLOAT, futureValue));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }
}
