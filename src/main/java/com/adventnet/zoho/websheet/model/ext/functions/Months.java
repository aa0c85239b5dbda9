/*
 * Implements a MONTHS(start; end; mode) function that counts the months between two dates as a
 * FLOAT. Only evaluate does real work: it evaluates every argument, converts constant text, and
 * defaults missing dates to serial 0 and the mode to 0. months orders the two dates and negates
 * the count when the end date is not after the start. calculateMonths combines the month-field
 * difference with a year count from Years.years. In mode 1 it returns the plain calendar-month
 * count; otherwise it may pass the values to MiscHelpers.linearIndexMinus when the final month is
 * partial. run only logs. monthsTest enters sample formulas and logs unexpected outcomes.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import boofcv.generate.CellValueSteps;

import helpers.MiscHelpers;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Months extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

    public static Logger logger = Logger.getLogger(Months.class.getName());

    public Months() {
        // A value of -1 means the argument count is variable, so evaluate enforces the minimum of
        // two itself.
        numberOfParameters = -1;
    }

    /**
     * Expects startDate not to be after endDate, which months guarantees. The month difference can
     * be negative. For example, November to February gives diff = 1 - 10 = -9, and with yearDiff 1
     * mode 1 returns 12 - 9 = 3.
     */
    private static int calculateMonths(Date startDate, Date endDate,int mode){
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        int diff = end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        int yearDiff = Years.years(startDate,endDate,1);
        if(mode == 1){
            return ((yearDiff * 12) + diff);
        }
        // A possible partial final month is considered only when the end day is earlier than the
        // start day and the months or years differ.
        if ((end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH)) && ((diff != 0) || (yearDiff != 0))) {
            // The adjustment is skipped when both dates fall on their month's last day. For
            // example, 31 Jan to 28 Feb of a non-leap year has 28 < 31, but both are month ends,
            // so with yearDiff 0 the count stays 1.
            if ((end.getActualMaximum(Calendar.DAY_OF_MONTH)!= end.get(Calendar.DAY_OF_MONTH)) || (start.getActualMaximum(Calendar.DAY_OF_MONTH) != start.get(Calendar.DAY_OF_MONTH))) {
                return MiscHelpers.linearIndexMinus(yearDiff, 12, diff, 1);
            }
        }
        return (yearDiff * 12) + diff;
    }

    public static int months(Date startDate, Date endDate,int mode) {
        // Equal dates take the else branch and return -0, which is 0.
        if (endDate.after(startDate)) {
            return calculateMonths(startDate, endDate,mode);
        }else{
            return -calculateMonths(endDate, startDate,mode);
        }
    }

    /**
     * Writes formulas into A10 of the first sheet, using A1 to A3 as inputs. Only "test" passed as
     * a constant start date must fail with #VALUE!; the global flag is unused.
     */
    public static void monthsTest(Workbook workBook,boolean global) {
        Sheet sheet = workBook.getSheet(0);
        Cell cell = sheet.getCell("A10");
        Cell.Type result = CellValueSteps.enterFormula(workBook,"=months(A1;A2;A3)",cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR" );
            logger.info("All 3 arguments : All empty cells");
        }

        Cell numCell = sheet.getCell("A1");
        numCell = CellValueSteps.setNumberAndGetCell(4012, Cell.Type.FLOAT, numCell, sheet, "A2");
        numCell = CellValueSteps.setNumberAndGetCell(12, Cell.Type.FLOAT, numCell, sheet, "A3");
        result = CellValueSteps.setNumberAndEnterFormula(0, Cell.Type.FLOAT,numCell,workBook,"=months(A1;A2;A3)",cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR" );
            logger.info("all 3 arguments");
        }
        result = CellValueSteps.enterFormula(workBook,"=months(\"12\";\"1/1/2007\";A3)",cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR" );
            logger.info("Constants : number and date as String.");
        }

        result = CellValueSteps.enterFormula(workBook,"=months(\"test\";\"1/1/2007\";A3)",cell);
        if(result != Cell.Type.ERROR) {
            logger.info("***** Must  be an ERROR");
            logger.info("Constants : string");
        } else {
            if(!((Throwable)(cell.getValue().getValue())).getMessage().equals("#VALUE!")) {
                logger.info("***** Must  be #VALUE ERROR");
                logger.info("Constants : string");
            }
        }

        numCell = sheet.getCell("A1");
        numCell = CellValueSteps.setNumberAndGetCell(4012, Cell.Type.FLOAT, numCell, sheet, "A2");
        numCell = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "test", numCell, sheet, "A3");
        result = CellValueSteps.setNumberAndEnterFormula(1, Cell.Type.FLOAT,numCell,workBook,"=months(A1;A2;A3)",cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR" );
            logger.info("all 3 arguments");
        }
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        int argCount = node.jjtGetNumChildren();
        Object[] values = new Object[argCount];
        for (int i = 0; i < argCount; i++) {
            boolean isAbsReferenceRequired = true;
            boolean isReferenceRequired = false;
            Node arg = node.jjtGetChild(i);
            // Arguments are evaluated left to right, and all of them are evaluated before the
            // count check below.
            Object obj = ((ZSEvaluator) evaluator).evaluate(arg,(Cell)context,
                isAbsReferenceRequired, isReferenceRequired);
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
            if (obj instanceof Throwable) {
                // Unlike the single-argument date functions, an error argument is thrown here,
                // carrying its original message.
                throw new EvaluationException(((Throwable) obj).getMessage());
            }
            // Only literal text is parsed. Text that arrives from a cell reference stays a String
            // and is ignored further down, so that date falls back to serial 0.
            if (arg instanceof ASTConstant && obj instanceof String) {
                obj = CellValueSteps.parseInput((Cell)context, (String)obj);
                if(obj == null || obj instanceof String || obj instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            values[i] = obj;
        }
        // Since this check follows the loop, an error inside an argument takes precedence over
        // #VALUE! for too few arguments. Arguments beyond the third are never read.
        if (argCount < 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Date startDate = DateUtil.convertNumberToDate(0);
        Date endDate = DateUtil.convertNumberToDate(0);
        // Mode 0 is the default. Any mode other than 1, including values like 2, takes the
        // partial-month branch in calculateMonths.
        int mode = 0;
        Object obj = values[0];
        if (obj != null && !(obj instanceof String)) {
            startDate = FunctionUtil.objectToDate(obj);
        }
        obj = values[1];
        // Only the end argument is also tested for an empty-node placeholder before conversion.
        if (obj != null && !(obj instanceof ASTEmptyNode) && !(obj instanceof String)) {
            endDate = FunctionUtil.objectToDate(obj);
        }
        if (argCount == 3) {
            obj = values[2];
            if (obj != null && !(obj instanceof String)) {
                // intValue truncates toward zero, so a mode of 1.9 becomes 1 and 0.9 becomes 0.
                mode = FunctionUtil.objectToNumber(obj).intValue();
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, months(startDate, endDate,mode));
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        // Leaves the stack untouched, so this function is only usable through the evaluate
        // callback.
        logger.info("MONTHS : should not call run.");
    }
}
