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
 * Spreadsheet COUPNCD function. It returns the next coupon date as a date serial number in a FLOAT
 * value.
 */
public class CoupNCD extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    public CoupNCD() {
        super();
        this.numberOfParameters = -1;
    }
    public static Logger logger = Logger.getLogger(CoupNCD.class.getName());

    @Override
    public Object evaluate(Node node, Object cell, Evaluator evaluator) throws EvaluationException {
        int astChildCount = node.jjtGetNumChildren();
        if (astChildCount != 3 && astChildCount != 4) {
            // Only 3 or 4 arguments are accepted. Any other count reports a NAME error.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] values = new Object[astChildCount];
        for (int i = 0; i < astChildCount; i++) {
            Node child = node.jjtGetChild(i);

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
            return Value.getInstance(Cell.Type.FLOAT, coupNCD(settlement, maturity, frequency, basis));
        } catch (IllegalArgumentException iex) {
            // Every validation failure becomes a NUM error, whatever message the exception
            // carries.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }

    /**
     * Returns the date of the next coupon after the settlement date.
     *
     * @param settlement Settlement date of the security. The settlement date is the date a buyer purchases a coupon; that is,
     * the date after the issue date when the coupon is traded to the buyer.
     * @param maturity Maturity date of the security. The maturity date is the date when a coupon expires.
     * @param frequency Number of coupon payments per year. For annual payments, frequency = 1; for semiannual, frequency = 2; for
     * quarterly, frequency = 4.
     * @param basis Type of day count basis to use:
     *
     * @return DateSerial number of the next coupon after the settlement date.
     */
    public static long coupNCD(Date settlement, Date maturity, int frequency, int basis) {
        // Unlike the other coupon functions, this rejects a settlement on the maturity date as
        // well as one after it.
        if (!maturity.after(settlement) || basis < 0 || basis > 4 || (frequency != 1 && frequency != 2 && frequency != 4)) {
            throw new IllegalArgumentException("Illegal Arguments");
        }
        // The next coupon is found by stepping one period forward from the previous coupon date.
        long coupPCDDate = CoupPCD.coupPCD(settlement, maturity, frequency, basis);
        Date d = DateUtil.convertNumberToDate(Long.valueOf(coupPCDDate));
        return coupNCD(d, frequency);
    }

    /**
     * @param date Date of reference
     * @param freq Coupon per year
     *
     * @return DateSerial number of the next coupon after the input date.
     */
    public static long coupNCD(Date date, int freq) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Gives 12, 6 or 3 months for freq 1, 2 or 4. This overload does not validate freq, and 0
        // throws ArithmeticException.
        int monthsTobeAddedToNCD = 12 / freq;
        int actualDate = cal.get(Calendar.DATE);
        // Month-end dates stay month-end. For example, from 28 February in a non-leap year a
        // semiannual step gives 31 August, not 28 August.
        boolean isLastDateOfMonth = (actualDate == cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Calendar.add clamps the day to the target month's length, so the 31st plus 3 months into
        // a 30-day month lands on the 30th.
        cal.add(Calendar.MONTH, monthsTobeAddedToNCD);
        if (isLastDateOfMonth) {
            int maxDayOfModifiedMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DATE, maxDayOfModifiedMonth);
        }
        return DateUtil.convertDateToNumber(cal.getTime()).longValue();
    }

    /**
     * Not expected to be called. It only logs and leaves the stack untouched.
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("coupNCD : should not call run.");
    }
}
