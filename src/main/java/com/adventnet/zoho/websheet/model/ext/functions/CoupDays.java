package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Spreadsheet COUPDAYS function. It evaluates its own arguments through the callback path, so run
 * plays no part in computing a result.
 */
public class CoupDays extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    public CoupDays() {
        super();
        // -1 allows a variable argument count. The 3-or-4 check in evaluate enforces the real
        // arity.
        this.numberOfParameters = -1;
    }
    public static Logger logger = Logger.getLogger(CoupDays.class.getName());

    @Override
    public Object evaluate(Node node, Object cell, Evaluator evaluator) throws EvaluationException {
        int astChildCount = node.jjtGetNumChildren();
        // Only settlement, maturity, frequency and an optional basis are accepted. Any other count
        // reports a NAME error, not NUM.
        if (astChildCount != 3 && astChildCount != 4) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] values = new Object[astChildCount];
        for (int i = 0; i < astChildCount; i++) {
            Node child = node.jjtGetChild(i);
            // Each argument is evaluated on its own so that empty, error and text values can be
            // mapped to spreadsheet errors before conversion.
            Object childVal = ((ZSEvaluator) evaluator).evaluate(child, (Cell) cell, true, false);

            if (childVal instanceof Value) {
                childVal = ((Value) childVal).getValue();
            }
            if ((i != 3 && childVal == null) || childVal instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // An error produced by an argument is passed on with its own message.
            if (childVal instanceof Throwable) {
                throw new EvaluationException(((Throwable) childVal).getMessage());
            }
            if (childVal instanceof String) {
                childVal = CellValueSteps.parseInput((Cell) cell, (String) childVal);
                if (childVal == null || childVal instanceof String || childVal instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            values[i] = childVal;
        }
        Date settlement = CellValueSteps.toDate(values[0]), maturity = CellValueSteps.toDate(values[1]);
        int frequency = FunctionUtil.objectToNumber(values[2]).intValue();
        // Basis defaults to 0 when the fourth argument is omitted.
        int basis = 0;
        if (astChildCount == 4) {
            Object obj = values[3];
            if (obj != null) {
                basis = FunctionUtil.objectToNumber(obj).intValue();
            }
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, coupDays(settlement, maturity, frequency, basis));
        } catch (IllegalArgumentException iex) {
            throw new EvaluationException(iex.getMessage());
        }
    }

    /**
     * Returns the number of days in the coupon period that contains the settlement date.
     *
     * @param settlement Settlement date of the security. The settlement date is the date a buyer purchases a coupon; that is,
     * the date after the issue date when the coupon is traded to the buyer.
     * @param maturity Maturity date of the security. The maturity date is the date when a coupon expires.
     * @param frequency Number of coupon payments per year. For annual payments, frequency = 1; for semiannual, frequency = 2; for
     * quarterly, frequency = 4.
     * @param basis Type of day count basis to use:
     * @return Number of days in the coupon period that contains the settlement date
     */
    public static double coupDays(Date settlement, Date maturity, int frequency, int basis) throws IllegalArgumentException {
        // Maturity equal to settlement passes this check. Frequency must be 1, 2 or 4, and basis
        // must be 0 to 4.
        if (maturity.before(settlement) || basis < 0 || basis > 4 || (frequency != 1 && frequency != 2 && frequency != 4)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if (basis == 0 || basis == 2 || basis == 4) {
            // Integer division is exact for the allowed frequencies, giving 360, 180 or 90.
            return (360 / frequency);
        } else if (basis == 3) {
            // Basis 3 can give a fraction: quarterly is 365 / 4 = 91.25.
            return (365.0 / frequency);
        } else {
            // For basis 1 the length is counted in actual days, from the previous coupon date to
            // the coupon after it.
            long coupPCDDate = CoupPCD.coupPCD(settlement, maturity, frequency, basis);
            return coupDays(DateUtil.convertNumberToDate(Long.valueOf(coupPCDDate)), frequency, basis);
        }
    }

    /**
     * Returns the number of days in the coupon period that starts at the given coupon date.
     *
     * @param settlement Coupon date at which the period starts.
     * @param frequency Number of coupon payments per year. For annual payments, frequency = 1; for semiannual, frequency = 2; for
     * quarterly, frequency = 4.
     * @param basis Type of day count basis to use:
     * @return Number of days in the coupon period
     */
    public static double coupDays(Date settlement, int frequency, int basis) {
        // No validation happens here, so callers must pass a frequency of 1, 2 or 4. A zero
        // frequency throws ArithmeticException in the integer branch.
        if (basis != 1 && basis != 3) {
            return (360 / frequency);
        } else if (basis == 3) {
            return (365.0 / frequency);
        } else {
            // Counts actual days from the given coupon date to the next one, which is 12 /
            // frequency months later.
            long coupNCDDate = CoupNCD.coupNCD(settlement, frequency);
            return Days.days(DateUtil.convertNumberToDate(coupNCDDate), settlement);
        }
    }

    /**
     * Not expected to be called. It only logs and leaves the stack untouched.
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("coupDays : should not call run.");
    }
}
