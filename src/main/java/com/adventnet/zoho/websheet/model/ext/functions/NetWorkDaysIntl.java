/*
 * Counts working days between two dates, both ends included, for the plain and the international
 * (isIntl) form of the function. evaluate reads the holidays, the optional weekend, the end date
 * and the start date in that order. It turns the weekend into a seven-entry Sunday-to-Saturday
 * list, taken from WEEKEDAYS_OF_CODE or from a 0/1 string through getWeekendNumber.
 * networkdaysIntl then counts whole weeks and leftover days with getCountOfWorkDays and subtracts
 * holidays that shouldRemoveHoliday accepts. The weekend table is static and shared by every
 * instance; only isIntl differs between instances.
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NetWorkDaysIntl extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, DateTimeFunctionI {
    public static Logger logger = Logger.getLogger(NetWorkDaysIntl.class.getName());
    static final int NO_OF_DAYS_IN_WEEK = 7;
    
    /**
     * Maps each accepted weekend code to a list indexed 0 (Sunday) to 6 (Saturday); codes 1-7 mark
     * two consecutive days and 11-17 a single day, while any other code gets null from get, which
     * evaluate reports as #NUM!.
     */
    static final Map<Integer, ArrayList<Boolean>> WEEKEDAYS_OF_CODE = new HashMap<>();
    /**
     * True for the international form, which takes a weekend argument at index 2 and moves the
     * holidays to index 3.
     */
    private boolean isIntl;
    
    static{
        //Sunday-Saturday
        //true for holiday and false for working day
        
        //1
        ArrayList<Boolean> weekendsOfCode;
        // Saturday and Sunday are the weekend.
        weekendsOfCode = new ArrayList<>();
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        WEEKEDAYS_OF_CODE.put(1, weekendsOfCode);
        
        //2
        weekendsOfCode = new ArrayList<>();
        // Sunday and Monday are the weekend.
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(2, weekendsOfCode);
        
        //3
        weekendsOfCode = new ArrayList<>();
        // Monday and Tuesday are the weekend.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(3, weekendsOfCode);
        
        //4
        weekendsOfCode = new ArrayList<>();
        // Tuesday and Wednesday are the weekend.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(4, weekendsOfCode);
        
        //5
        weekendsOfCode = new ArrayList<>();
        // Wednesday and Thursday are the weekend.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(5, weekendsOfCode);
        
        //6
        weekendsOfCode = new ArrayList<>();
        // Thursday and Friday are the weekend.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(6, weekendsOfCode);
        
        //7
        weekendsOfCode = new ArrayList<>();
        // Friday and Saturday are the weekend.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.TRUE);
        WEEKEDAYS_OF_CODE.put(7, weekendsOfCode);
        
        //11
        weekendsOfCode = new ArrayList<>();
        // Sunday only.
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(11, weekendsOfCode);
        
        //12
        weekendsOfCode = new ArrayList<>();
        // Monday only.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(12, weekendsOfCode);
        
        //13
        weekendsOfCode = new ArrayList<>();
        // Tuesday only.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(13, weekendsOfCode);
        
        //14
        weekendsOfCode = new ArrayList<>();
        // Wednesday only.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(14, weekendsOfCode);
        
        //15
        weekendsOfCode = new ArrayList<>();
        // Thursday only.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(15, weekendsOfCode);
        
        //16
        weekendsOfCode = new ArrayList<>();
        // Friday only.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        weekendsOfCode.add(Boolean.FALSE);
        WEEKEDAYS_OF_CODE.put(16, weekendsOfCode);
        
        //17
        weekendsOfCode = new ArrayList<>();
        // Saturday only.
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.FALSE);
        weekendsOfCode.add(Boolean.TRUE);
        WEEKEDAYS_OF_CODE.put(17, weekendsOfCode);
    }

    public NetWorkDaysIntl(boolean isIntl) {
        this.isIntl = isIntl;
        // A parameter count of -1 lets Jep accept any number of arguments; evaluate itself
        // enforces two to three, or two to four when isIntl is set.
        this.numberOfParameters = -1;
    }

	/**
	 * Static entry point that always uses the Saturday-Sunday weekend (code 1); equal dates in
	 * holidays count once because they are gathered into a set.
	 */
	public static long calculateNetWorkday(Date startDate, Date endDate, Date[] holidays) {
        return networkdaysIntl(startDate, endDate, WEEKEDAYS_OF_CODE.get(1), getHolidaysSet(holidays));
    }
    
    /**
     * Counts working days in a run of countDayOfGivenDate consecutive days starting at startDay, a
     * Calendar.DAY_OF_WEEK value where 1 is Sunday. With code 1, startDay 2 (Monday) and a count
     * of 7, the walk covers Monday to Sunday and returns 5; a count of 3 returns 3, and a count of
     * 0 returns 0.
     */
    public static int getCountOfWorkDays(ArrayList<Boolean> weeks, int startDay, int countDayOfGivenDate) {
        int res = 0;
        int countDay = countDayOfGivenDate;
        
        // Shift to the list's zero-based index; startDay must be 1 to 7, or get throws.
        startDay -= 1;
        for (int i = 0; i < countDay; i++) {
            res += !weeks.get(startDay) ? 1 : 0;
            startDay++;
            // Wrap from Saturday (6) back to Sunday (0).
            startDay %= NO_OF_DAYS_IN_WEEK;
        }
        return res;
    }
    
    /**
     * Equal Date values collapse into one entry, so a holiday listed twice is subtracted only
     * once.
     */
    private static Set getHolidaysSet(Date[] holidays) {
        Set res = new HashSet<>();
        res.addAll(Arrays.asList(holidays));
        return res;
    }
    
    /**
     * Unwraps a Value to its content and rethrows a carried error (a Throwable) as an
     * EvaluationException with the same message, so a cell error in an argument becomes the
     * formula's result.
     */
    public static Object getValueObject(Object obj) throws EvaluationException{
        Object res;
        res = obj;
        res = res instanceof Value ? ((Value) res).getValue() : res;
        if (res instanceof Throwable)
        {
            throw new EvaluationException(((Throwable) res).getMessage());
        }
        return res;
    }
    
    /**
     * A string is kept only if CellValueSteps.parseInput turns it into a non-null, non-string, non-error value;
     * otherwise the result is #VALUE!. Values that are not strings pass through as they are.
     */
    public static Object getValueObjectIfString(Object obj, Object context) throws EvaluationException {
        if (obj instanceof String) {
            String value = (String) obj;
            obj = CellValueSteps.parseInput((Cell) context, value);
            if (obj == null || obj instanceof String || obj instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        return obj;
    }
	
	/**
	 * Reads a seven-character pattern written Monday first, where '1' marks a weekend day, and
	 * reorders it into the Sunday-first list. For "0000011" the loop reads index 6 first (Sunday,
	 * true), then indexes 0 to 5 (Monday to Friday false, Saturday true), giving the same list as
	 * code 1. Any other length, or any character other than '0' or '1', returns null.
	 */
	public static ArrayList<Boolean> getWeekendNumber(String businessWeekend) {
        ArrayList<Boolean> weeks = null;
        int businessWeekendLength = businessWeekend.length();
        
        if (businessWeekendLength == NO_OF_DAYS_IN_WEEK) {
            weeks = new ArrayList<>();
            
            for (int i = 0, j = 6; i < NO_OF_DAYS_IN_WEEK; i++, j = (j + 1) % NO_OF_DAYS_IN_WEEK) {
                char bit = businessWeekend.charAt(j);
                if (bit == '0') {
                    weeks.add(Boolean.FALSE);
                } else if (bit == '1') {
                    weeks.add(Boolean.TRUE);
                } else {
                    // Drop the partly built list so the caller sees null and reports #NUM!.
                    weeks = null;
                    break;
                }
            }
        }
        return weeks;
    }

	/**
	 * Whichever order the caller uses, after the swap below endDate holds the earlier date and
	 * startDate the later one.
	 */
	private static long networkdaysIntl(Date startDate, Date endDate, ArrayList<Boolean> weeks, Set<Date> holidays) {
        boolean isNegative = endDate.before(startDate);
        long diff;
        Date tempDate;
        long diffDays;
        // A forward range swaps the two dates; a backward range already has the later date in
        // startDate.
        if (!isNegative) {
            tempDate = endDate;
            endDate = startDate;
            startDate = tempDate;
        }
        
        // diffDays is the inclusive span: one plus the value Days.days returns for the later and
        // the earlier date.
        diff = (long) Days.days(startDate, endDate);
        diffDays = 1l;
        diffDays += diff;
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        diff = diffDays;
        // The walk starts at the weekday of the earlier date, so leftover days are counted from
        // the beginning of the range.
        int start = calendar.get(Calendar.DAY_OF_WEEK);
        
        // Example with code 1: a span of 10 days starting on a Monday gives weekCount 1 and
        // leftOverDays 3, so 5 working days for the full week plus 3 for Monday to Wednesday, 8 in
        // all before holidays.
        long weekCount = diff / NO_OF_DAYS_IN_WEEK;
        int leftOverDays = (int) (diff % NO_OF_DAYS_IN_WEEK);
        
        diff = weekCount * getCountOfWorkDays(weeks, start, NO_OF_DAYS_IN_WEEK);
        diff += getCountOfWorkDays(weeks, start, leftOverDays);
        // A holiday on a weekend day, or outside the range, does not lower the count.
        for (Date date : holidays) {
            if (shouldRemoveHoliday(weeks, endDate, startDate, date)) {
                diff--;
            }
        }
        // A range given end before start yields a negative count of the same size.
        diff = isNegative ? -diff : diff;
        return diff;
    }

    /**
     * True only when date lies in the range, both ends included, and its weekday is a working day
     * in weeks.
     */
    private static boolean shouldRemoveHoliday(ArrayList<Boolean> weeks, Date startDate, Date endDate, Date date) {
        Calendar calendar;
        if (((date.after(startDate) && date.before(endDate)) || date.equals(startDate) || date.equals(endDate))) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            return (!weeks.get(calendar.get(Calendar.DAY_OF_WEEK) - 1)); //since the index is started from zero - 0 to 6
        }
        return false;
    }

    /**
     * Any size other than expectedSize becomes #VALUE!; evaluate uses this to require a single
     * value, so a multi-cell range in a date or weekend argument is rejected.
     */
    public static void validateArgumentsSize(int size, int expectedSize) throws EvaluationException
    {
        if (size != expectedSize) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }
    
    /**
     * Same check as validateArgumentsSize, but on a stack, and it logs the stack before raising
     * #VALUE!.
     */
    public static void validateStackSize(Stack arguments, int expectedSize) throws EvaluationException{
        int size = arguments.size();
        if (size != expectedSize) {
            logger.log(Level.INFO, "Given arguments is not proper Stack : {0}", arguments);
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }
    
    /**
     * Arguments are read as holidays, weekend, end date, then start date, so when several carry
     * errors the first one reached in that order decides the error shown.
     */
    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        int arguments = node.jjtGetNumChildren();
        Date startDate, endDate;
        logger.log(Level.OFF, "evaluate-new-NETWORKDAYS --isINTL : {0}--", isIntl);
        
        // Too few or too many arguments give #NAME?, not #VALUE!.
        if(arguments < 2 || arguments > 3 + (isIntl ? 1 : 0))
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        
        // Serial number 0 is kept as the date when a date argument evaluates to empty.
        startDate = DateUtil.convertNumberToDate(0); //base default date
        endDate = DateUtil.convertNumberToDate(0); //base default date
        
        // Saturday-Sunday weekend unless the international form supplies another.
        ArrayList<Boolean> weeks = WEEKEDAYS_OF_CODE.get(1);
        Object obj;
        HashSet<Date> holidays = new HashSet<>();
		NonScalarObjectIterator it;
        // The holidays argument exists only when every parameter is given, and it is always the
        // last one.
        if((isIntl && arguments == 4) || (!isIntl && arguments == 3))
        {
            int holidayIndex = arguments - 1;
			ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
			Node childNode = node.jjtGetChild(holidayIndex);
			// Evaluated as non-scalar (see isScalarArgument), so a range yields each of its cells
			// in turn.
			Object res = zsEvaluator.evaluate(childNode, (Cell) context, isScalarArgument(holidayIndex), false);
            it = new NonScalarObjectIterator(res);
            while (it.hasNext()) {
                obj = it.next();
                obj = getValueObject(obj);
                obj = getValueObjectIfString(obj, context);
                if (obj != null) {
                    holidays.add(FunctionUtil.objectToDate(obj));
                }
            }
        }
        
        // With isIntl and at least three arguments, child 2 is the weekend; an empty argument
        // keeps code 1.
        if(isIntl && arguments > 2)
        {
            it = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(2), (Cell) context, isScalarArgument(2), false)
            );
            validateArgumentsSize(it.size(), 1);
            obj = it.next();
            obj = getValueObject(obj);
            if(!(obj instanceof ASTEmptyNode))
            {
                obj = getValueObject(obj);
				if (obj instanceof String) {
                    weeks = getWeekendNumber((String) obj);
                } else {
                    Number weekendNum;
                    weekendNum = FunctionUtil.objectToNumber(obj);
                    // intValue truncates, so 11.9 selects code 11; a code missing from the table
                    // leaves weeks null.
                    weeks = WEEKEDAYS_OF_CODE.get(weekendNum.intValue());
                }
                // An unrecognised string and an unknown code both end here as #NUM!.
                if(weeks == null)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
            }
        }
        
        // The end date comes from child 1 and must be a single value.
        it = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(1), (Cell) context, isScalarArgument(1), false)
        );
        validateArgumentsSize(it.size(), 1);
        obj = it.next();
        obj = getValueObject(obj);
        obj = getValueObjectIfString(obj, context);
        endDate = obj != null ? CellValueSteps.toDate(obj) : endDate; // handle empty case
        
		it = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(node.jjtGetChild(0), (Cell) context, isScalarArgument(0), false)
        );
        validateArgumentsSize(it.size(), 1);
        obj = it.next();
        obj = getValueObject(obj);
        obj = getValueObjectIfString(obj, context);
        startDate = obj != null ? CellValueSteps.toDate(obj) : startDate; // handle empty case
        
        return Value.getInstance(Cell.Type.FLOAT, networkdaysIntl(startDate, endDate, weeks, holidays));
    }

	/**
	 * Only the holidays position (3 for the international form, 2 otherwise) accepts a range;
	 * every other argument is scalar.
	 */
	@Override
    public boolean isScalarArgument(int rAIdx) {
        return isIntl ? rAIdx != 3 : rAIdx != 2;
    }

	/**
	 * Leaves the stack untouched; results come only from evaluate.
	 */
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("NETWORKDAYS : should not call run.");
	}
    
}
