/*
 * Computes a week-of-year number from a date for two variants chosen by id, WEEKNUM and
 * WEEKNUM_ADD. evaluate resolves one or two arguments, turns blanks and text into values, and
 * reads the date and an optional return type. weekNum then sets a Calendar's week rules from id
 * and the return type before reading WEEK_OF_YEAR. The id field is set once at construction and is
 * the only instance state the evaluation reads. weekNumTest enters formula cases into A10 and logs
 * when a result is ERROR, or, for the bad-text case, when it isn't #VALUE!.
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

public class WeekNum extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

    /**
     * Variant ids passed to the constructor; WEEKNUM is the default.
     */
    public static final int WEEKNUM = 0;
    public static final int WEEKNUM_ADD = 1;
    public static Logger logger = Logger.getLogger(WeekNum.class.getName());
    /**
     * weekNum applies the minimal-days-of-4 rule and the ISO exception to the 53 override only
     * when this is WEEKNUM.
     */
    private int id;

    public WeekNum(int id) {
        this.id = id;
        // Variable; the return type is optional and evaluate checks the count before reading it.
        this.numberOfParameters = -1;
    }

    public WeekNum() {
        this(WEEKNUM);
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Accepts exactly one or two arguments: the date and an optional return type.
        return n == 1 || n == 2;
    }

    public static void weekNumTest(Workbook workbook, boolean verbose){
        Sheet sheet = workbook.getSheet(0);
        Cell dataCell = sheet.getCell("A10");
        Cell.Type resultType;

        resultType = CellValueSteps.enterFormula(workbook, "=weekNum(A1;A2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : All empty cells");
        }

        resultType = CellValueSteps.enterFormula(workbook, "=weekNum(A1)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("1 argument : variable");
        }

        Cell inputCell = sheet.getCell("A1");
        Cell testCell = CellValueSteps.setNumberAndGetCell(16, Cell.Type.FLOAT, inputCell, sheet,"A2");

        resultType = CellValueSteps.setNumberAndEnterFormula(2, Cell.Type.FLOAT, testCell, workbook, "=weekNum(A1;A2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : variables");
        }
        
        inputCell = sheet.getCell("A1");
        testCell = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "16", inputCell, sheet,"A2");

        resultType = CellValueSteps.setNumberAndEnterFormula(2, Cell.Type.FLOAT, testCell, workbook, "=weekNum(A1;A2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : variables containing number or date as String.");
        }

        // The text test reaches evaluate as a String, fails parseInput and must give the #VALUE!
        // error read back from the cell.
        testCell = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "test", sheet.getCell("A1"), sheet,"A2");
        resultType = CellValueSteps.setNumberAndEnterFormula(2, Cell.Type.FLOAT, testCell, workbook, "=weekNum(A1;A2)", dataCell);
        if(resultType != Cell.Type.ERROR){
            logger.info("***** Must be an ERROR");
            logger.info("All 2 arguments : variables containing wrong String.");
        }
        else{
            String error = ((Throwable) dataCell.getValue().getValue()).getMessage();
            if (!error.equals("#VALUE!")){
                logger.info("***** Must be #VALUE ERROR");
                logger.info("All 2 arguments : variables containing wrong String.");
            }
        }

        resultType = CellValueSteps.enterFormula(workbook, "=weekNum(1;2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : constants");
        }

        // The quoted date is a String constant and is parsed into a value before the week is
        // computed.
        resultType = CellValueSteps.enterFormula(workbook, "=weekNum(\"1/1/2007\";2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : constants, number or date as String.");
        }

        logger.info("Finished testing WEEKNUM.");
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)
            throws EvaluationException {
        int count = node.jjtGetNumChildren();
        // Sized by the actual count, so arguments[1] exists only when two arguments are given.
        Object[] arguments = new Object[count];

        Integer zero = 0;
        for(int i = 0; i < count; i++){
            Node childNode = node.jjtGetChild(i);
            Object child = ((ZSEvaluator) evaluator).evaluate(childNode, (Cell) data, true, false);
            if (child instanceof Value){
                child = ((Value) child).getValue();
            }
            // Errors are checked before null and blank handling, so an error cell keeps its own
            // message.
            if (child instanceof Throwable) {
                throw new EvaluationException(((Throwable) child).getMessage());
            }
            if (child == null) {
                child = zero;
            }
            // A blank first argument has no date and is rejected with VALUE. A blank second
            // argument becomes 0, which differs from 1 and so selects Monday-first weeks.
            if (child instanceof ASTEmptyNode) { //Not all nodes will be ASTEmpty nodes
                if(i == 0){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                else{
                    child = zero;
                }
            }
            // Text must parse into a non-text value such as a number or date; otherwise VALUE is
            // raised.
            if (child instanceof String) {
                child = CellValueSteps.parseInput((Cell) data, (String) child);
                if(child == null || child instanceof String || child instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            arguments[i] = child;
        }

        // The date goes through CellValueSteps.toDate. The return type defaults to 1 with one
        // argument and is truncated by intValue otherwise.
        Date date = CellValueSteps.toDate(arguments[0]);
        int returnType = count > 1 ? FunctionUtil.objectToNumber(arguments[1]).intValue() : 1;
        return Value.getInstance(Cell.Type.FLOAT, weekNum(date, returnType));
    }


    @Override
    public void run(Stack<Object> aStack, Locale locale) throws EvaluationException {
        // Not the evaluation path; it only logs and leaves the stack untouched.
        logger.info("WEEKNUM : should not call run.");
    }

    public int weekNum(Date date, int returnType) throws EvaluationException {
        // Calendar.getInstance starts from the default locale. With return type 1 the first day of
        // the week comes from that locale, and for WEEKNUM_ADD so do the minimal days in the first
        // week.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if(id == WeekNum.WEEKNUM){        //WEEKNUM function
            // With at least 4 days required, week 1 is the first week holding 4 or more days of
            // the new year; combined with a Monday start this gives ISO numbering.
            calendar.setMinimalDaysInFirstWeek(4);
        }
        //Multiple types
        if(returnType != 1){
            // Every type other than 1 starts weeks on Monday, including 0 from a blank second
            // argument.
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
        }
        int def = calendar.get(Calendar.WEEK_OF_YEAR);
        // Outside ISO settings, a non-January day placed in week 1 is reported as 53, however many
        // weeks the year has. Under ISO settings, Monday Dec 31 2007 stays week 1 of 2008. January
        // days in the previous year's last week keep that number, e.g. Jan 1 2010 returns 53.
        if(def == 1 && calendar.get(Calendar.MONTH) != 0 && !(id == WeekNum.WEEKNUM && returnType != 1)){
            def = 53; // late-December days counted as week 1 of the next year
        }
        return def;


    }

}
