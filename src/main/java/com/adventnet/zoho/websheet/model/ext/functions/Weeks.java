/*
 * Counts whole weeks between two dates. evaluate resolves the arguments and parses only text
 * written as a constant in the formula; text reached through a reference is later skipped. A
 * missing or skipped date becomes the date for serial 0, and a missing or skipped mode stays 0.
 * weeks orders the two dates and negates the count when the second isn't after the first.
 * calculateWeeks divides the Days.days difference by 7, rounding up only in mode 1. main and
 * weeksTest are manual checks that log results.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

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

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Weeks extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

    public static Logger logger = Logger.getLogger(Weeks.class.getName());

    public Weeks() {
        this.numberOfParameters = -1;
    }

    /**
     * Long division truncates, so a 20-day difference gives 2 weeks in mode 0 and 3 in mode 1,
     * because 20 % 7 is 6. An exact multiple such as 21 gives 3 in both modes, and any mode other
     * than 1 truncates.
     */
    public long calculateWeeks(Date date1, Date date2, int mode) {
        long diff = (long) Days.days(date2, date1);
        long weeks = diff / 7L;
        if ((mode == 1) && ((diff % 7L) != 0L)) {
            return weeks + 1L;
        }
        return weeks;
    }
    
    /**
     * GregorianCalendar months start at 0, so these are March 10 of 2007 and of 2008, counted in
     * mode 0 and logged.
     */
    public static void main(String args[]){
        Weeks we = new Weeks();
        Calendar c1 =new GregorianCalendar(2007, 2, 10);
        Calendar c2 =new GregorianCalendar(2008, 2, 10);
        logger.info(Long.toString(we.weeks(c1.getTime(), c2.getTime(), 0)));
    }
    
    public static void weeksTest(Workbook workbook, boolean verbose){
        Sheet sheet = workbook.getSheet(0);
        Cell dataCell = sheet.getCell("A10");
        Cell.Type resultType;

        // All three references may be blank; null arguments fall back to the defaults in evaluate,
        // so only an ERROR result is logged.
        resultType = CellValueSteps.enterFormula(workbook, "=weeks(A1;A2;A3)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 3 arguments : All empty cells");
        }

        Cell inputCell = sheet.getCell("A1");
        Cell tempArgCell = CellValueSteps.setNumberAndGetCell(4012, Cell.Type.FLOAT, inputCell, sheet,"A2");
        Cell testCell = CellValueSteps.setNumberAndGetCell(12, Cell.Type.FLOAT, tempArgCell, sheet,"A3");

        resultType = CellValueSteps.setNumberAndEnterFormula(0, Cell.Type.FLOAT, testCell, workbook, "=weeks(A1;A2;A3)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("all 3 arguments");
        }

        // Both quoted values are ASTConstant strings, so they go through parseInput, while A3
        // supplies the mode.
        resultType = CellValueSteps.enterFormula(workbook, "=weeks(\"12\";\"1/1/2007\";A3)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("Constants : number and date as String.");
        }
        // A constant the parser can't turn into a number or date raises VALUE, whose message the
        // check reads back from the cell.
        resultType = CellValueSteps.enterFormula(workbook, "=weeks(\"test\";\"1/1/2007\";A3)", dataCell);
        if(resultType != Cell.Type.ERROR){
            logger.info("***** Must  be an ERROR");
            logger.info("Constants : string");
        }
        else{
            String error = ((Throwable) dataCell.getValue().getValue()).getMessage();
            if (!error.equals("#VALUE!")){
                logger.info("***** Must  be #VALUE ERROR");
                logger.info("Constants : string");
            }
        }

        inputCell = sheet.getCell("A1");
        tempArgCell = CellValueSteps.setNumberAndGetCell(4012, Cell.Type.FLOAT, inputCell, sheet, "A2");
        testCell = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "test", tempArgCell, sheet,"A3");

        // If A3 still holds text when evaluated, that text comes through a reference, so evaluate
        // skips it and keeps mode 0 instead of raising an error.
        resultType = CellValueSteps.setNumberAndEnterFormula(1, Cell.Type.FLOAT, testCell, workbook, "=weeks(A1;A2;A3)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("all 3 arguments");
        }
        logger.info(dataCell.toString());
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)
            throws EvaluationException {
        int count = node.jjtGetNumChildren();
        Object[] arguments = new Object[count];
        // Boxed zero, converted below into the default date for both date arguments.
        Integer zero = 0;
        Date date1,date2;
        int mode = 0;
        for (int i = 0; i < count; i++) {
            Node childNode = node.jjtGetChild(i);
            Object child = ((ZSEvaluator) evaluator).evaluate(childNode, (Cell) data, true, false);
            if (child instanceof Value){
                child = ((Value) child).getValue();
            }
            if (child instanceof Throwable) {
                throw new EvaluationException(((Throwable) child).getMessage());
            }

            // Only constant text is parsed. Text from a cell reference stays a String, and the
            // conversions below skip it and keep their defaults.
            if ((childNode instanceof ASTConstant) && (child instanceof String)) {
                child = CellValueSteps.parseInput((Cell) data, (String) child);
                if(child == null || child instanceof String || child instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            arguments[i] = child;
        }

        // The count is checked only after every argument is evaluated, so an error value in a lone
        // argument is reported with its own message instead of VALUE.
        if (count < 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // Both dates start as the date for serial 0. They keep it when an argument is null or
        // text, and for the second date also when it is a blank node.
        date1 = DateUtil.convertNumberToDate(zero);
        date2 = DateUtil.convertNumberToDate(zero);
        if (arguments[0] != null && !(arguments[0] instanceof String)) {
            date1 = FunctionUtil.objectToDate(arguments[0]);
        }
        if (arguments[1] != null && !(arguments[1] instanceof ASTEmptyNode) && !(arguments[1] instanceof String)) {
            date2 = FunctionUtil.objectToDate(arguments[1]);
        }
        // The mode is read only when exactly three arguments are given; any further arguments are
        // evaluated above but not used.
        if (count == 3) {
            if (arguments[2] != null && !(arguments[2] instanceof String)) {
                mode = FunctionUtil.objectToNumber(arguments[2]).intValue();
            }
        }
        return Value.getInstance(Cell.Type.FLOAT,  weeks(date1, date2, mode));
    }

    @Override
    public void run(Stack<Object> aStack, Locale locale) throws EvaluationException {
        // Not the evaluation path; it only logs and leaves the stack untouched.
        logger.info("WEEKS : should not call run");
    }

    /**
     * calculateWeeks always gets the later or equal date as its second parameter. When date2 isn't
     * after date1 the dates are swapped and the count is negated, so the count changes sign when
     * the dates are reversed.
     */
    public long weeks(Date date1, Date date2, int mode) {
        if (date2.after(date1)) {
            return calculateWeeks(date1, date2, mode);
        }
        return -(calculateWeeks(date2, date1, mode));
    }
}
