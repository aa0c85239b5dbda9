/*
 * Computes the fraction of a year between two dates under a basis code from 0 to 4. evaluate
 * evaluates two or three scalar arguments and parses any text with CellValueSteps.parseInput. It
 * converts the first two with CellValueSteps.toDate and swaps them if needed so the start is not
 * after the end, then calls yearFrac. yearFrac counts days, using Days360 for bases 0 and 4 and
 * Days.days otherwise, and truncates to whole days. It then divides by 360, by 365, or, for basis
 * 1, by the average length of the years spanned. main logs one sample basis-1 result.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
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
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Fraction Of The Year 
 * YEARFRAC(start_date,end_date,basis) 
 * The fraction of the year between start_date and end_date.
 * basis optional. The # day count basis to use. Default is 0.
 * Basis
 * days per month
 * days per year
 * 0 US (NASD) 30 360
 */
public class YearFrac extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

    public static Logger logger = Logger.getLogger(YearFrac.class.getName());
    
    public YearFrac() {
        super();
        // Allows any number of arguments, but evaluate only accepts two or three and answers NAME
        // otherwise.
        numberOfParameters = -1;

    }

    /**
     * Sample run for basis 1, from the start of one year to late on the first day of a year three
     * years later. The result goes to the logger.
     */
    public static void main(String[] args) {
        Date startDate = new GregorianCalendar(2007, 0, 1).getTime();
        Date endDate = new GregorianCalendar(2010, 0, 1, 23, 0, 0).getTime();
        int basis = 1;
        logger.info(Double.toString(yearFrac(startDate, endDate, basis)));

    }

    public static double yearFrac(Date startDate, Date endDate, int basis) throws IllegalArgumentException {
        // Rejects a basis outside 0 to 4 with NUM, before any date work is done.
        if ((basis < 0) || (basis > 4)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double result = 0;
        // Bases 0 and 4 both use Days360 and differ only in its boolean flag. Bases 1, 2 and 3
        // count actual days with Days.days.
        if (basis == 0) {
            result = Days360.days360(startDate, endDate, false);
        } else if (basis == 4) {
            result = Days360.days360(startDate, endDate, true);
        } else {
            result = Days.days(endDate, startDate);
        }
        // Takes the absolute count, then truncates it to whole days through longValue, so 10.9
        // becomes 10. Anything under one day returns 0.0, which makes equal dates give 0.
        result = Math.abs(result);
        result = Double.valueOf(result).longValue();
        if (result < 1) {
            return 0.0;
        }
        // Example: 180 days under basis 2 gives 180 / 360 = 0.5, and under basis 3 gives 180 / 365
        // ≈ 0.493. Basis 1 falls through to the averaging branch.
        if (basis == 0 || basis == 2 || basis == 4) {
            result = result / 360;
        } else if (basis == 3) {
            result = result / 365;
        } else {
            int startYear;
            int endYear;
            startYear = Year.year(startDate);
            endYear = Year.year(endDate);
            Calendar cal = new GregorianCalendar();
            cal.setTime(endDate);
            // When the end date is day 1 of its year, that year is left out of the span. This
            // stops a range ending on the first day of a year from counting that whole year toward
            // the average.
            if (cal.get(Calendar.DAY_OF_YEAR) == 1) {
                endYear--;
            }
            double daysinYears = 0;
            // Setting YEAR on a calendar that holds the end date keeps its month and day, and
            // DaysInYear sums the lengths of those years. For the sample in main, the years are
            // 2007 to 2009. If those lengths are 365, 366 and 365, the average is 1096/3, and a
            // count of 1096 days then gives 3.0.
            for (int i = startYear; i <= endYear; i++) {
                cal.set(Calendar.YEAR, i);
                daysinYears += DaysInYear.daysInYear(cal.getTime());
            }
            double noOfYears = endYear - startYear + 1;
            result = result / (daysinYears / noOfYears);
        }
        return Math.abs(result);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int numChild = node.jjtGetNumChildren();
        // Two or three arguments are required. Any other count gives NAME.
        if (numChild < 2 || numChild > 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        // Every argument is evaluated as a scalar. Text must parse to a non-text, non-error value,
        // and errors are rethrown. Nulls stay null in args so the later defaults can apply.
        Object[] args = new Object[numChild];
        for (int i = 0; i < numChild; i++) {
            Node child = node.jjtGetChild(i);
            Object dateo = ((ZSEvaluator) eval).evaluate(child, (Cell) data, true, false);
            if (dateo instanceof Value) {
                dateo = ((Value) dateo).getValue();
            }
            if (dateo instanceof Throwable) {
                throw new EvaluationException(((Throwable) dateo).getMessage());
            }
            if (dateo instanceof String) {
                String date_s = (String) dateo;
                dateo = CellValueSteps.parseInput((Cell) data, date_s);
                if (dateo == null || dateo instanceof String || dateo instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            args[i] = dateo;
        }
        // A missing start, or a missing or empty end, falls back to the date for serial 0.
        Date startDate = DateUtil.convertNumberToDate(0);
        Date endDate = DateUtil.convertNumberToDate(0);
        Object startDate_obj = args[0];
        if (startDate_obj != null) {
            startDate = CellValueSteps.toDate(startDate_obj);
        }
        Object endDate_obj = args[1];
        if ((endDate_obj != null) && !(endDate_obj instanceof ASTEmptyNode)) {
            endDate = CellValueSteps.toDate(endDate_obj);
        }
        // Swapping the dates keeps the start on or before the end, so argument order does not
        // change the result.
        if (endDate.before(startDate)) {
            Date temp = endDate;
            endDate = startDate;
            startDate = temp;
        }
        // The basis defaults to 0 when it is omitted or null. intValue truncates, so 1.9 becomes
        // basis 1 and -0.5 becomes basis 0.
        int basis = 0;
        if (numChild == 3) {
            Object basis_obj = args[2];
            if (basis_obj != null) {
                Number basis_numb = FunctionUtil.objectToNumber(basis_obj);
                basis = basis_numb.intValue();
            }
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, yearFrac(startDate, endDate, basis));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inStack, Locale lc) throws EvaluationException {
        // Evaluation runs through evaluate. This stack method only logs a message and leaves the
        // stack unchanged.
        logger.info("YEARFRAC : should not call run.");    //NO i18N
    }

}
