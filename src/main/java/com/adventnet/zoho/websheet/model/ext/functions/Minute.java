/*
 * Implements the MINUTE spreadsheet function. It takes one argument, reduces it to a date, and
 * returns the minute-of-hour as a FLOAT value. The evaluate entry point evaluates the single child
 * node itself, with the cell as context. The run entry point pops an operand that has already been
 * computed from the stack. Both paths unwrap a Value, hand an error object back unchanged, parse
 * text into a number or date, and treat a null argument as serial 0. minuteTest enters sample
 * formulas into a workbook and logs any outcome it does not expect.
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

public class Minute extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(Minute.class.getName());

    public Minute() {
        // Declares exactly one argument, and run checks curNumberOfParameters against the same
        // count.
        numberOfParameters = 1;
    }

    /**
     * Writes each formula into A10 of the first sheet and logs a message whenever a case meant to
     * yield a value comes back as ERROR. Of all the cases, only the "test" text must fail, and it
     * must fail with #VALUE!; the global flag is never read.
     */
    public static void minuteTest(Workbook workBook,boolean global) {
        Sheet sheet = workBook.getSheet(0);
        Cell cell = sheet.getCell("A10");
        Cell.Type result = CellValueSteps.enterFormula(workBook,"=minute(12)",cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an Error" );
        }
        result = CellValueSteps.enterFormula(workBook,"=minute(\"12\")",cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an Error" );
        }
        result = CellValueSteps.enterFormula(workBook,"=minute(\"12/3/2005\")",cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an Error" );
        }
        result = CellValueSteps.enterFormula(workBook,"=minute(true)",cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an Error" );
        }
        result = CellValueSteps.enterFormula(workBook,"=minute(\"test\")",cell);
        if(result != Cell.Type.ERROR) {
            logger.info("***** Must be an Error" );
        } else {
            // An error cell holds a Throwable whose message is the error string, so the check
            // compares that message.
            if(!((Throwable)(cell.getValue().getValue())).getMessage().equals("#VALUE!")) {
                logger.info("***** Must be #VALUE Error" );
            }
        }
        result = CellValueSteps.enterFormula(workBook,"=minute(A1)",cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an Error" );
        }
        Cell numCell = sheet.getCell("A1");
        // A1 is given the number 12 before the formula reads it, so this case covers a numeric
        // reference rather than an empty one.
        result = CellValueSteps.setNumberAndEnterFormula(12, Cell.Type.FLOAT, numCell, workBook, "=minute(A1)", cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an Error" );
        }
        numCell = sheet.getCell("A1");
        result = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "1/1/2007", numCell, workBook, "=minute(A1)", cell);
        if(result == Cell.Type.ERROR) {
            logger.info("***** Not an Error" );
        }
    }

    /**
     * Uses the JVM's default time zone, so the same instant can give a different minute under
     * another zone setting; the result is always in the range 0 to 59.
     */
    public int minute(Date date) {
        Calendar calender = Calendar.getInstance();
        calender.setTime(date);
        return calender.get(Calendar.MINUTE);
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        int argCount = node.jjtGetNumChildren();
        int i = 0 ;
        if (argCount != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        boolean isAbsReferenceRequired = true;
        boolean isReferenceRequired = false;
        // With one argument and i at 0, the index is (1-1)-0 = 0, which is the only child.
        Node arg = node.jjtGetChild((argCount-1) - (i++));
        Object obj = ((ZSEvaluator) evaluator).evaluate(arg,(Cell)context,
            isAbsReferenceRequired, isReferenceRequired);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        // An error coming from the argument, such as #REF!, is returned as the result instead of
        // being thrown.
        if (obj instanceof Throwable) {
            return obj;
        }
        // Serial 0 is the fallback for an empty argument, so an empty cell gives the minute of
        // that base date and not an error.
        Date date = DateUtil.convertNumberToDate(0);
        if (obj != null) {
            if (obj instanceof String) {
                // Text is parsed against the formula's cell. "12" becomes the number 12, which is
                // then read as a date serial, while "test" stays a String and raises #VALUE!.
                obj = CellValueSteps.parseInput((Cell)context, (String)obj);
                if(obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            date = FunctionUtil.objectToDate(obj);
        }
        return Value.getInstance(Cell.Type.FLOAT,minute(date));
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        // This count check runs before checkStack, so a wrong argument count is reported as
        // #VALUE!.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(inStack);//check the stack
        Object param = inStack.pop();
        if (param instanceof Value) {
            param = ((Value) param).getValue();
        }
        if (param instanceof Throwable) {
            // The error is pushed back so it becomes this function's result.
            inStack.push(param);
            return;
        }
        Date date = DateUtil.convertNumberToDate(0);
        if (param != null) {
            if (param instanceof String) {
                // The stack path parses text with the given locale instead of the cell's context,
                // so the same text can be read differently here than in evaluate.
                param = Value.getInstance((String)param, locale).getValue();
                if(param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            date = FunctionUtil.objectToDate(param);
        }
        inStack.push(Value.getInstance(Cell.Type.FLOAT, minute(date)));
    }
}
