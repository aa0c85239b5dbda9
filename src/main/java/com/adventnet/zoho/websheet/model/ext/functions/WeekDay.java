/*
 * Evaluates a spreadsheet weekday function that turns a date into a day number. evaluate resolves
 * one or two formula arguments through the ZSEvaluator and turns errors, blanks and text into a
 * date and an optional return type. weekDay then maps the date's Calendar day to a number under
 * that type, and the result comes back as a FLOAT Value. weekDayTest enters formulas into A10 of
 * the first sheet through CellValueSteps and logs when a case's result type is ERROR, or, for the
 * bad-text case, when it isn't the #VALUE! error. run only logs, since evaluation goes through the
 * callback path.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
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

public class WeekDay extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

    public static Logger logger = Logger.getLogger(WeekDay.class.getName());

    public WeekDay() {
        // -1 marks a variable argument count; evaluate itself rejects counts outside 1..2 with the
        // NAME error before evaluating anything.
        this.numberOfParameters = -1;
    }

    /**
     * Return type 1 keeps Calendar's own numbering, Sunday 1 through Saturday 7. Type 2 shifts it
     * so Monday is 1 and Sunday is 7: Monday's DAY_OF_WEEK of 2 gives 1, while Sunday's 1 fails
     * the test and takes Calendar.SATURDAY, which is 7. Calendar.getInstance uses the default time
     * zone.
     */
    public static int weekDay(Date date, int returnType) throws IllegalArgumentException {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        if (returnType == 1) {
            return cal.get(Calendar.DAY_OF_WEEK);
        } else if (returnType == 2) {
            int day = cal.get(Calendar.DAY_OF_WEEK);
            if (day > Calendar.SUNDAY) {
                return day-1;
            } else {
                return Calendar.SATURDAY;
            }
        }
        // Every other return type, including 0 from a blank cell, lands here as type 2 minus one,
        // so Monday is 0 and Sunday is 6. The recursive call uses type 2 and so returns at once.
        return weekDay(date, 2)-1;
    }

    public static void weekDayTest(Workbook workbook, boolean verbose){
        Sheet sheet = workbook.getSheet(0);
        Cell dataCell = sheet.getCell("A10");
        Cell.Type resultType;

        // Both arguments come from cells; blank ones become 0 in evaluate, so this case logs only
        // on an ERROR result.
        resultType = CellValueSteps.enterFormula(workbook, "=weekDay(A1;A2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : All empty cells");
        }

        resultType = CellValueSteps.enterFormula(workbook, "=weekDay(A1)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("1 argument : variable");
        }

        Cell inputCell = sheet.getCell("A1");
        Cell testCell = CellValueSteps.setNumberAndGetCell(16, Cell.Type.FLOAT, inputCell, sheet,"A2");

        resultType = CellValueSteps.setNumberAndEnterFormula(2, Cell.Type.FLOAT, testCell, workbook, "=weekDay(A1;A2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : variables");
        }
        
        inputCell = sheet.getCell("A1");
        testCell = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "16", inputCell, sheet,"A2");

        resultType = CellValueSteps.setNumberAndEnterFormula(2, Cell.Type.FLOAT, testCell, workbook, "=weekDay(A1;A2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : variables containing number or date as String.");
        }

        // The text test can't be parsed into a number or date, so evaluate raises VALUE. The check
        // reads the error text back from the cell's value and expects #VALUE!.
        testCell = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "test", sheet.getCell("A1"), sheet,"A2");
        resultType = CellValueSteps.setNumberAndEnterFormula(2, Cell.Type.FLOAT, testCell, workbook, "=weekDay(A1;A2)", dataCell);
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

        resultType = CellValueSteps.enterFormula(workbook, "=weekDay(1;2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : constants");
        }

        // A date written as quoted text is a String constant, so it goes through parseInput in
        // evaluate.
        resultType = CellValueSteps.enterFormula(workbook, "=weekDay(\"1/1/2007\";2)", dataCell);
        if(resultType == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : constants, number or date as String.");
        }

        logger.info("Finished testing weekDay.");
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)
            throws EvaluationException {
        int returnType = 1; //1 = 1(SUNDAY) to 7(SATURDAY)   2 = 1(MONDAY) to 7(SUNDAY)
        Date date;
        // Sized for the maximum of two; arguments[1] is read only when count is 2.
        Object[] arguments = new Object[2];
        int count = node.jjtGetNumChildren();
        if(count < 1 || count > 2){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        for(int i=0; i < count; i++){
            Node childNode = node.jjtGetChild(i);
            // Each child is evaluated with the formula cell as context, and a Value wrapper is
            // unwrapped so the checks below see the raw object.
            Object child = ((ZSEvaluator) evaluator).evaluate(childNode, (Cell) data, true, false);
            if (child instanceof Value){
                child = ((Value) child).getValue();
            }
            // A blank reference yields null. Turning it into 0 lets both conversions below proceed
            // instead of failing on null.
            if (child == null) {
                child = 0;
            }
            // An error held by a referenced cell is passed on with its own message rather than
            // replaced by VALUE.
            if ((child instanceof Throwable)) {
                throw new EvaluationException(((Throwable)child).getMessage());
            }
            if (child instanceof String) {
                // A string is kept only if CellValueSteps.parseInput turns it into something other than null, a string
                // or a Throwable. Otherwise the VALUE error is raised.
                child = CellValueSteps.parseInput((Cell) data, (String)child);
                if(child == null || child instanceof String || child instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            arguments[i] = child;
        }
        // The first argument becomes the date. The second, when present, is truncated by intValue,
        // so 2.9 selects type 2.
        date = FunctionUtil.objectToDate(arguments[0]);
        if(count == 2){
            returnType = FunctionUtil.objectToNumber(arguments[1]).intValue();
        }
        try{
            // Any IllegalArgumentException from building the result is reported as the NUM error.
            return Value.getInstance(Cell.Type.FLOAT, weekDay(date, returnType));
        }
        catch(IllegalArgumentException ex){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

    }

    @Override
    public void run(Stack<Object> aStack, Locale locale) throws EvaluationException {
        // Not the evaluation path for this function; it only logs and leaves the stack untouched.
        logger.info("WEEKDAY : should not call run.");
    }
}
