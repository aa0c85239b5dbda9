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
 * Spreadsheet COUPPCD function. It returns the latest coupon date on or before settlement as a
 * date serial number.
 */
public class CoupPCD extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    public CoupPCD() {
        super();
        this.numberOfParameters = -1;
    }
    public static Logger logger = Logger.getLogger(CoupPCD.class.getName());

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
            return Value.getInstance(Cell.Type.FLOAT, coupPCD(settlement, maturity, frequency, basis));
        } catch (IllegalArgumentException iex) {
            throw new EvaluationException(iex.getMessage());
        }
    }

    /**
     * Returns the previous coupon date before the settlement date.
     *
     * @param settlement Settlement date of the security. The settlement date is the date a buyer purchases a coupon; that is,
     * the date after the issue date when the coupon is traded to the buyer.
     * @param maturity Maturity date of the security. The maturity date is the date when a coupon expires.
     * @param frequency Number of coupon payments per year. For annual payments, frequency = 1; for semiannual, frequency = 2; for
     * quarterly, frequency = 4.
     * @return DateSerial number of the coupon before the settlement date
     */
    public static long coupPCD(Date settlement, Date maturity, int frequency, int basis) {
        // When the truncated maturity is not after the truncated settlement, the loop below never
        // runs and maturity's own day is returned.
        if (maturity.before(settlement) || basis < 0 || basis > 4 || (frequency != 1 && frequency != 2 && frequency != 4)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // Both dates are cut to midnight so that the after() comparison in the loop works on days
        // rather than times of day.
        Calendar settle = Calendar.getInstance();
        settle.setTime(settlement);
        settle.set(Calendar.HOUR_OF_DAY, 0);
        settle.set(Calendar.MINUTE, 0);
        settle.set(Calendar.SECOND, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(maturity);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        boolean isLastDateOfMonth = false;
        // A month-end maturity keeps every stepped date on month-end. For example, 30 June
        // quarterly steps back to 31 March, 31 December, then 30 September.
        if (calendar.getActualMaximum(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DATE)) {
            isLastDateOfMonth = true;
        }
        // The maturity's day-of-month is the target day, restored after each step because
        // Calendar.add clamps it in shorter months.
        int coupPCDDate = calendar.get(Calendar.DATE);
        int monthsToBeSubtracted = 12 / frequency;
        // Steps back whole periods of 12 / frequency months until the date is no longer after
        // settlement.
        while (calendar.after(settle)) {
            calendar.add(Calendar.MONTH, -monthsToBeSubtracted);
            if (isLastDateOfMonth) {
                calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
            } else {
                // For example, a maturity on the 30th of a 31-day month, stepping quarterly into
                // February, lands on the 28th or 29th, and the next step back restores the 30th.
                int lastDateOfModifiedMonth = calendar.getActualMaximum(Calendar.DATE);
                /*
                 * While decreasing the month and trying to set the coupPCD date as the maturity day
                 * we might end up in a situation where the coupPCD date becomes greater than the last date of the month
                 * which will result in the expected date being rolled over into the next month. To avoid this
                 * check whether the month has enough days and only then set it.
                 */
                if (coupPCDDate <= lastDateOfModifiedMonth) {
                    calendar.set(Calendar.DATE, coupPCDDate);
                }
            }
        }
        // Converts the date to the spreadsheet's serial number.
        return DateUtil.convertDateToNumber(calendar.getTime()).longValue();
    }

    /**
     * Not expected to be called. It only logs and leaves the stack untouched.
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("coupPCD : should not call run.");
    }
}
