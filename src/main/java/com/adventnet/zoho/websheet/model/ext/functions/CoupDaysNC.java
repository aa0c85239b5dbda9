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

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Spreadsheet COUPDAYSNC function: the number of days from settlement to the next coupon date.
 */
public class CoupDaysNC extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    public CoupDaysNC() {
        super();
        this.numberOfParameters = -1;
    }
    public static Logger logger = Logger.getLogger(CoupDaysNC.class.getName());

    @Override
    public Object evaluate(Node node, Object cell, Evaluator evaluator) throws EvaluationException {
        int astChildCount = node.jjtGetNumChildren();
        // Only 3 or 4 arguments are accepted. Any other count reports a NAME error.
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
            return Value.getInstance(Cell.Type.FLOAT, coupDaysNC(settlement, maturity, frequency, basis));
        } catch (IllegalArgumentException iex) {
            // The validating overload throws with the message "Illegal Arguments", and that text
            // becomes the evaluation error message.
            throw new EvaluationException(iex.getMessage());
        }
    }

    /**
     * Returns the number of days between the two dates using the given day count basis.
     *
     * @param settlement Start date.
     * @param maturity End date (the next coupon date).
     * @param basis Type of day count basis to use:
     * @return Number of days from the start date to the end date
     */
    public static long coupDaysNC(Date settlement, Date maturity, int basis) {
        // Bases 0 and 4 both use 30/360 counting and differ only in the flag passed to Days360.
        if (basis == 0) {
            return Days360.days360(settlement, maturity, false);
        } else if (basis == 4) {
            return Days360.days360(settlement, maturity, true);
        } else {
            // Bases 1, 2 and 3 count actual days, and the result is truncated to a long.
            return (long) Days.days(maturity, settlement);
        }
    }

    /**
     * Returns the number of days from the settlement date to the next coupon date.
     *
     * @param settlement Settlement date of the security. The settlement date is the date a buyer purchases a coupon; that is,
     * the date after the issue date when the coupon is traded to the buyer.
     * @param maturity Maturity date of the security. The maturity date is the date when a coupon expires.
     * @param frequency Number of coupon payments per year. For annual payments, frequency = 1; for semiannual, frequency = 2; for
     * quarterly, frequency = 4.
     * @param basis Type of day count basis to use:
     * @return Number of days from the settlement date to the next coupon date
     */
    public static long coupDaysNC(Date settlement, Date maturity, int frequency, int basis) {
        // Settlement equal to maturity passes this check, but CoupNCD.coupNCD rejects it, so that
        // case still throws IllegalArgumentException.
        if (maturity.before(settlement) || basis < 0 || basis > 4 || (frequency != 1 && frequency != 2 && frequency != 4)) {
            throw new IllegalArgumentException("Illegal Arguments");
        }
        // Settlement is cut to the start of its day so that a time-of-day part does not change the
        // day count.
        Calendar settlementDate = Calendar.getInstance();
        settlementDate.setTime(settlement);
        settlementDate.set(Calendar.HOUR_OF_DAY, 0);
        settlementDate.set(Calendar.MINUTE, 0);
        settlementDate.set(Calendar.SECOND, 0);
        settlementDate.set(Calendar.MILLISECOND, 0);
        // The untruncated settlement is passed here, because coupPCD truncates both dates itself.
        long coupNCDDate = CoupNCD.coupNCD(settlement, maturity, frequency, basis);
        Date date1 = DateUtil.convertNumberToDate(coupNCDDate);
        return coupDaysNC(settlementDate.getTime(), date1, basis);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Not expected to be called. It only logs and leaves the stack untouched.
        logger.info("coupDaysNC : should not call run.");
    }
}
