/*
 * Converts a whole number to its octal text for a spreadsheet formula. evaluate checks for one or
 * two arguments and turns each into a number. It then passes the value and the optional digit
 * count to the static dec2Oct, whose IllegalArgumentException carrying an error string is rethrown
 * as an EvaluationException. Non-negative values are padded to the requested digit count, while
 * negative ones take the complement form. The stack-based run path only logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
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

public class Dec2Oct extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, EngineeringFunctionI {

    public Dec2Oct() {
        // A count of -1 lets Jep accept any number of arguments; evaluate itself rejects anything
        // other than one or two with #NAME.
        this.numberOfParameters = -1;
    }

    public static Logger logger = Logger.getLogger(Dec2Oct.class.getName());

    public static String dec2Oct(long decVal, Integer places) {
        // Accepted values run from -2^29 to 2^29 - 1 and anything outside gives #NUM, as does a
        // places of zero or less.
        if (decVal > 536870911 || decVal < -536870912) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        else if (places != null && places <= 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // For negatives, places is only checked against 10: a value from 1 to 10 passes but is not
        // used, since the complement is always built at 10 digits.
        if (decVal < 0) {
            if (places != null && places > 10) {
                throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // negative values are returned as a 10-digit octal complement
            String oct = Base.base(Math.abs(decVal) - 1, 8, 10);
            return FunctionUtil.getComplement(oct, 8);
        }
        // A null places becomes 0 as the digit count. When places is given and the digit string
        // comes out longer than it, the result is #NUM rather than a shortened string.
        String oct = Base.base(decVal, 8, (places == null) ? 0 : places);
        if (places != null && places < oct.length())
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        return oct;
    }

    /**
     * Logs the result for -12 with places 10, which runs the negative branch.
     */
    public static void main(String[] args) {
        logger.info(Dec2Oct.dec2Oct(-12, 10));
    }

    @Override
    public Object evaluate(Node o, Object cs, Evaluator ev) throws EvaluationException {
        int nNodes = o.jjtGetNumChildren();
        if (nNodes > 2 || nNodes < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        long decVal = 0;
        // Stays null with one argument, so dec2Oct applies no padding and no length check.
        Integer places = null;
        Object args[] = new Object[nNodes];
        for (int i = 0; i < nNodes; i++) {
            Node child = o.jjtGetChild(i);
            args[i] = ((ZSEvaluator) ev).evaluate(child, (Cell) cs, true, false);
            if (args[i] instanceof Value) {
                args[i] = ((Value) args[i]).getValue();
            }
            // A blank second argument is #NUM; a blank first argument is allowed and later read as
            // 0.
            if ((i == 1) && (args[1] == null)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (args[i] instanceof Throwable) {
                throw new EvaluationException(((Throwable) args[i]).getMessage());
            }
            // Text arguments are converted through CellValueSteps.parseInput; a null, text or
            // error result is #VALUE.
            if (args[i] instanceof String) {
                args[i] = CellValueSteps.parseInput((Cell) cs, (String) args[i]);
                if (args[i] == null || args[i] instanceof String || args[i] instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
        }
        if (args[0] != null) {
            // longValue drops any fraction, so 12.9 converts as 12.
            decVal = FunctionUtil.objectToNumber(args[0]).longValue();
        }
        if (nNodes == 2) {
            // intValue truncates, so places 3.9 is taken as 3.
            places = FunctionUtil.objectToNumber(args[1]).intValue();
        }
        try {
            // The octal digits are returned as text, so leading zeros from padding are kept.
            return Value.getInstance(Cell.Type.STRING, dec2Oct(decVal, places));
        }
        catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inputStack, Locale locale) throws EvaluationException {
        // Nothing is computed or pushed here; the function works only through evaluate.
        logger.info("DEC2BIN : should not call run.");
    }

}
