/*
 * Implements NETWORKDAYS: it counts the days other than Saturday and Sunday from a start date to
 * an end date, both ends included, minus holidays that fall on such days inside the range.
 * evaluate takes two or three arguments, requiring single values for the two dates and allowing
 * the third to be a range of holidays. It converts them to Date objects and passes them to
 * calculateNetWorkDays. That method works out weekdays from full weeks plus leftover days rather
 * than walking the calendar, then subtracts each distinct weekday holiday once. When the
 * difference between the dates is negative, the count is made over the reversed range and returned
 * as a negative number.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class NetWorkDays extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI,
        DateTimeFunctionI {

    public static Logger logger = Logger.getLogger(NetWorkDays.class.getName());

    public NetWorkDays() {
        this.numberOfParameters = -1;
    }

    public static long calculateNetWorkDays(Date startDate, Date endDate, Date[] holidays) {
        int weekendCount = 0;
        long netWorkDays = 0;

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(startDate);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(endDate);
        // A negative difference marks a reversed range: the count then runs from startDate back to
        // endDate and is negated at the end.
        long dateDiff = (long) Days.days(endDate, startDate);
        boolean isNegetive = false;
        if ((dateDiff) < 0) {
            isNegetive = true;
        }

        //inclusive
        dateDiff = Math.abs(dateDiff) + 1;

        int weekCount = ((int) dateDiff) / 7;
        int dayCount = ((int) dateDiff) % 7;

        // Each full week holds exactly two weekend days wherever it starts; only the dayCount
        // leftover days need the day-of-week check below.
        netWorkDays = dateDiff - (weekCount * 2);

        int startDay;
        if (!isNegetive) {
            // Forward ranges renumber Calendar's Sunday = 1 scheme to Monday = 1 through Saturday
            // = 6, with Sunday mapped from 0 to 7.
            startDay = calendar1.get(Calendar.DAY_OF_WEEK) - 1;
            if (startDay == 0) {
                startDay = 7;
            }
        } else {
            // Reversed ranges number the days for walking backwards: Saturday = 1, Sunday = 2,
            // Monday = 3, and so on up to Friday = 7.
            startDay = calendar1.get(Calendar.DAY_OF_WEEK) + 1;
            if (startDay == 8) {
                startDay = 1;
            }
        }

        // position of the first weekend day within the remaining partial week
        if (!isNegetive) {
            // Going forward, weekendCount is the number of leftover days needed to reach Saturday,
            // counting the start day: Monday 6, Friday 2, Saturday 1. A Sunday start gives 0.
            weekendCount = 7 - startDay;
        } else {
            // Going backward, the same count reaches Sunday (Monday 2, Sunday 1), and a Saturday
            // start gives 0.
            weekendCount = startDay - 1;
        }

        // Leftover days that reach the first weekend day remove one day, and any further leftover
        // day removes the second weekend day, except when weekendCount is 0 and the start itself
        // is the only weekend day in the leftover. Example: Friday to the following Tuesday gives
        // 5 days, 0 full weeks, dayCount 5 and weekendCount 2, so 5 - 1 - 1 = 3 (Friday, Monday,
        // Tuesday).
        if (dayCount != 0 && dayCount >= weekendCount) {
            netWorkDays--;

            if (weekendCount != 0 && dayCount > weekendCount) {
                netWorkDays--;
            }
        }

        List<Date> listHolidays = new ArrayList<Date>();
        // subtract each distinct weekday holiday that lies within the range
        for (int i = 0; i < holidays.length; i++) {

            // Null entries, which come from null elements of the holiday argument, are skipped.
            if (holidays[i] != null) {
                Date holidate = holidays[i];
                // A holiday counts only inside the range with both ends included; for a reversed
                // range the bounds are swapped.
                if ((!isNegetive && (holidate.after(startDate) || holidate.equals(startDate))
                        && (holidate.equals(endDate) || holidate.before(endDate)))
                        || (isNegetive && (holidate.after(endDate) || holidate.equals(endDate))
                        && (holidate.before(startDate) || holidate.equals(startDate)))) {
                    Calendar holidayCal = Calendar.getInstance();
                    holidayCal.setTime(holidate);
                    // Weekend holidays are ignored because those days were already removed.
                    // listHolidays keeps a date listed twice from being subtracted twice, with
                    // Date equality meaning the exact same millisecond time.
                    if (holidayCal.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && holidayCal.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && !listHolidays.contains(holidate)) {
                        netWorkDays--;
                        listHolidays.add(holidate);
                    }
                }
            }
        }

        if (isNegetive) {
            // The sign is restored last, so the weekend and holiday adjustments above all work on
            // a positive count.
            netWorkDays = -netWorkDays;
        }

        return netWorkDays;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator env) throws EvaluationException {
        int nChildren = node.jjtGetNumChildren(); // number of children
        // Only a start date, an end date and an optional holiday list are allowed; other counts
        // give the NAME error.
        if (nChildren < 2 || nChildren > 3) { // check for number of arguments
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        final Stack<Object> valueStack = new Stack<Object>();
        Object param, nodeValue;
        NonScalarObjectIterator result;
        for (int i = 0; i < nChildren; i++) {
            Node childNode = node.jjtGetChild(i);
            nodeValue = ((ZSEvaluator) env).evaluate(childNode, (Cell) data, isScalarArgument(i), false);
            Cell ce = (Cell) data;
            result = new NonScalarObjectIterator(nodeValue);
            int size = result.size();

            // The two dates must each expand to exactly one element; only the holiday argument may
            // be a range.
            if (i != 2) {
                if (size != 1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            while (result.hasNext()) {
                param = result.next();
                if (param instanceof Value) {//Getting out of Value objects.
                    param = ((Value) param).getValue();
                }

                if (param instanceof Throwable) {// propagating from evaluate to run
                    throw new EvaluationException(((Throwable) param).getMessage());
                }

                if (param instanceof String) {
                    param = CellValueSteps.parseInput(ce, (String) param);
                    if (param == null || param instanceof String || param instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }

                // Elements are pushed in argument order, so the holidays sit above the end date,
                // which sits above the start date.
                valueStack.push(param);
            }
        }

        int size = valueStack.size();
        int holidaysSize = size - 2;
        // size counts both dates plus every holiday element; with only two arguments holidaysSize
        // is 0 and the array is empty.
        Object[] holidays = new Object[holidaysSize];

        if (size > 2) {
            // Filling from the last index down keeps the holidays in their original order.
            for (int i = holidaysSize - 1; i >= 0; i--) {
                holidays[i] = valueStack.pop();
            }
        }

        Object endObj = valueStack.pop();
        Object startObj = valueStack.pop();

        // Both dates default to the date for serial number 0. That default is kept when an
        // argument evaluates to null or, for the end date only, to an empty node.
        Date startDate = DateUtil.convertNumberToDate(0);
        Date endDate = DateUtil.convertNumberToDate(0);
        Date[] dates = new Date[holidaysSize];

        if (startObj != null) {
            startDate = CellValueSteps.toDate(startObj);
        }

        if (endObj != null && !(endObj instanceof ASTEmptyNode)) {
            endDate = CellValueSteps.toDate(endObj);
        }

        if (holidaysSize != 0) {
            for (int i = 0; i < dates.length; i++) {
                if (holidays[i] != null) {
                    dates[i] = new Date(0);
                    dates[i] = FunctionUtil.objectToDate(holidays[i]);
                }
            }
        }
        // The count is returned as a FLOAT value.
        long result1 = calculateNetWorkDays(startDate, endDate, dates);
        return Value.getInstance(Cell.Type.FLOAT, result1);
    }

    @Override
    public boolean isScalarArgument(int num) {
        //NETWORKDAYS_args_scalar(Level,Args,MT) :- Level = 2 -> MT = m. as it takes list
        return num != 2;
    }

    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
        // run only logs and leaves the stack unchanged; results come from evaluate.
        logger.info("NETWORKDAYS : should not call run.");//No I18N
    }
}
