/*
 * Builds a DATE Value from year, month and day arguments for a spreadsheet formula. evaluate
 * evaluates each child, unwraps Value, rethrows error objects, and parses any text against the
 * cell, rejecting text that stays text. It then converts each argument to an int, defaulting
 * missing ones to 0, and calls date. date starts from the calendar for serial number 0, treats
 * years 0 to 1899 as offsets, and sets month and day through a lenient GregorianCalendar.
 * Out-of-range months and days therefore roll over. A negative year raises NUM, which evaluate
 * rethrows as EvaluationException; run only logs.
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
import java.util.logging.Level;
import java.util.logging.Logger;

public class ZDate extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

    public static final Logger LOGGER = Logger.getLogger(ZDate.class.getName());
    public ZDate() {
        this.numberOfParameters = 3;
    }

    /**
     * A negative year is rejected with the NUM error string; every other field is applied without
     * range checks.
     */
    public static Date date(int year, int month, int day) throws IllegalArgumentException {

        if(year < 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // The calendar keeps the default time zone and the time-of-day fields of the serial-0
        // date.
        Calendar cal = new GregorianCalendar();
        cal.setTime(DateUtil.convertNumberToDate(0));
        // Years below 1900 are offsets: year 5 adds 6 years to the base date's year, while 1900
        // and later replace the year outright.
        if(0<=year && year<1900){
            cal.add(Calendar.YEAR, year+1);
        } else{
            cal.set(Calendar.YEAR, year);
        }
        // Calendar months are zero-based, so month 1 becomes JANUARY. Because the calendar is
        // lenient, month 13 rolls to January of the next year and month 0 to December of the
        // previous year; day 0 likewise becomes the last day of the previous month.
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.DATE, day);

        return cal.getTime();
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int childCount = node.jjtGetNumChildren();
        // The array is fixed at three slots, so trailing arguments that are not supplied stay null
        // and default to 0 below.
        Object result[] = new Object[3];

        /* Arrangement of Arguments in array
         result[0] => year
         result[1] => month
         result[2] => day
        */
        for (int i = 0; i < childCount; i++) {
            Node child = node.jjtGetChild(i);
            Object object = ((ZSEvaluator) evaluator).evaluate(child, (Cell)data, true, false);

            if(object instanceof Value) {
                object = ((Value) object).getValue();
            }
            if (object instanceof Throwable) {
                throw new EvaluationException(((Throwable) object).getMessage());
            }
            // Unlike the literal-only check in Years, every text result is parsed here, whether it
            // comes from a constant or from a reference.
            if (object instanceof String) {
                // resolve the text argument against the cell
                object = CellValueSteps.parseInput((Cell) data, (String) object);
                if (object == null || object instanceof Throwable || object instanceof String) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            result[i] = object;
        }
        
        int year = 0;
        int month = 0;
        int day = 0;
        
        Object obj = result[0];
        if (obj != null) {
            year = FunctionUtil.objectToNumber(obj).intValue();
        }
        
        obj = result[1];
        // An empty month argument is treated like a missing one and stays 0, which rolls back to
        // December of the previous year.
        if (obj != null && !(obj instanceof ASTEmptyNode)) {
            month = FunctionUtil.objectToNumber(obj).intValue();
        }
        
        obj = result[2];
        if (obj != null) {
            day = FunctionUtil.objectToNumber(obj).intValue();
        }
        
        try {
            return Value.getInstance(Cell.Type.DATE, date(year, month, day));
        }
        catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> arg0, Locale functionLocale) throws EvaluationException {
        LOGGER.log(Level.INFO, "DATE : should not call run.");
    }
}
