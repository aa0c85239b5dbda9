/*
 * Counts the coupons between a settlement date and a maturity date for a spreadsheet formula.
 * evaluate resolves three or four argument nodes through the ZSEvaluator and parses any text into
 * values. It then turns the first two values into dates and the rest into whole numbers, and calls
 * coupNum. coupNum checks the inputs, counts months with calculateMonths and divides by the months
 * per coupon, rounding up. Basis defaults to 0 and is only range-checked, never used in the count.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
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

public class CoupNum extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    public CoupNum() {
        super();
        // A count of -1 lets the parser accept any number of arguments; evaluate itself enforces
        // three or four and reports a NAME error otherwise.
        this.numberOfParameters = -1;
    }
    public static Logger logger = Logger.getLogger(CoupNum.class.getName());

    @Override
    public Object evaluate(Node node, Object cell, Evaluator evaluator) throws EvaluationException {
        int astChildCount = node.jjtGetNumChildren();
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
            // Only the optional basis at index 3 may be null, so a blank basis falls back to 0; an
            // empty node is rejected at any position.
            if ((i != 3 && childVal == null) || childVal instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (childVal instanceof Throwable) {
                throw new EvaluationException(((Throwable) childVal).getMessage());
            }
            if (childVal instanceof String) {
                // Text such as a typed date is parsed in the cell's context; if it is still text,
                // null or an error afterwards, the result is a VALUE error.
                childVal = CellValueSteps.parseInput((Cell) cell, (String) childVal);
                if (childVal == null || childVal instanceof String || childVal instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            values[i] = childVal;
        }
        Date settlement = CellValueSteps.toDate(values[0]), maturity = CellValueSteps.toDate(values[1]);
        // intValue truncates, so a frequency of 2.9 becomes 2.
        int frequency = FunctionUtil.objectToNumber(values[2]).intValue();
        int basis = 0;
        if (astChildCount == 4) {
            Object obj = values[3];
            if (obj != null) {
                basis = FunctionUtil.objectToNumber(obj).intValue();
            }
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, coupNum(settlement, maturity, frequency, basis));
        } catch (IllegalArgumentException iex) {
            // coupNum throws with the NUM error string as its message, so the cell shows that
            // error.
            throw new EvaluationException(iex.getMessage());
        }
    }

    /**
     * Adds the calendar month difference to twelve times the year count from Years.years, then
     * counts a partial month as whole when the end day of month is later than the start day; with
     * a year count of 0, 15 Jan to 20 Mar gives 2 + 1 = 3.
     */
    private static int calculateMonths(Date startDate, Date endDate) {
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        int monthDiff = end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        int yearDiff = Years.years(startDate, endDate, 1);
        int numOfMon = monthDiff + (yearDiff * 12);
        if (end.get(Calendar.DATE) > start.get(Calendar.DATE)) {
            return (numOfMon + 1);
        }
        return numOfMon;
    }

    public static int coupNum(Date settlement, Date maturity, int frequency, int basis) {
        if ((frequency != 1 && frequency != 2 && frequency != 4) || basis < 0 || basis > 4 || !settlement.before(maturity)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        int difference = calculateMonths(settlement, maturity);
        int monthsTillNextCoup = 12 / frequency;
        // Rounds up; 7 months at frequency 2 means 6 months per coupon, 7 % 6 is 1, so the result
        // is 7 / 6 + 1 = 2, while 12 months gives exactly 2.
        if (difference % monthsTillNextCoup != 0) {
            return difference / monthsTillNextCoup + 1;
        } else {
            return difference / monthsTillNextCoup;
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Only logs; results come through the evaluate callback.
        logger.info("coupNum : should not call run.");
    }
}
