package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.FormulaTestHelper;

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

/**
 * This class provides the functionality of DAY() function by using the parser.
 * Finds the day in the date argument.
 *
 */
public class Day extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI, CallbackEvaluationI {

    /**
     * Logging purpose
     */
    public static Logger logger = Logger.getLogger(Day.class.getName());

    public Day() {
        super();
        this.numberOfParameters = 1;
    }

    /**
     * Testing-In Progress
     */
    public static void dayTest(Workbook wb, boolean debugPrint) {
        Sheet s = wb.getSheet(0);
        Cell A10 = s.getCell("A10");
        String errMessage = "***** Not an Error";
        //DAY() Function with a numeric value

        Cell.Type type = FormulaTestHelper.evaluateCellType(wb, "=day(12)", A10);
        if (type == Cell.Type.ERROR) {
            logger.info(errMessage);
        }

        //DAY() Function with single string value
        type = FormulaTestHelper.evaluateCellType(wb, "=day(\"12\")", A10);
        if (type == Cell.Type.ERROR) {
            logger.info(errMessage);
        }

        //DAY() Function with a perfect value which can be converted to Date.
        type = FormulaTestHelper.evaluateCellType(wb, "=day(\"12/3/2005\")", A10);
        if (type == Cell.Type.ERROR) {
            logger.info(errMessage);
        }

        //DAY() Function with boolean value
        type = FormulaTestHelper.evaluateCellType(wb, "=day(true)", A10);
        if (type == Cell.Type.ERROR) {
            logger.info(errMessage);
        }

        //DAY() Function with a string value
        type = FormulaTestHelper.evaluateCellType(wb, "=day(\"test\")", A10);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an Error");
        } else {
            Value val = A10.getValue();
            String str = ((Throwable) val.getValue()).getMessage();
            boolean b = str.equals("#VALUE!");
            if (!b) {
                logger.info("***** Must be #VALUE Error");
            }
        }
        type = FormulaTestHelper.evaluateCellType(wb, "=day(A1)", A10);
        if (type == Cell.Type.ERROR) {
            logger.info(errMessage);
        }
        //Set 12 as the value of A1
        Cell A1 = s.getCell("A1");
        type = FormulaTestHelper.evaluateWithIntValue(12, Cell.Type.FLOAT, A1, wb, "=day(A1)", A10);
        if (type == Cell.Type.ERROR) {
            logger.info(errMessage);
        }
        A1 = s.getCell("A1");
        type = FormulaTestHelper.evaluateWithStringValue(Cell.Type.STRING, "1/1/2007", A1, wb, "=day(A1)", A10);
        if (type == Cell.Type.ERROR) {
            logger.info(errMessage);
        }
    }

    public int day(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Node day = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        Cell cell = (Cell) obj;
        Object val = zsEvaluator.evaluate(day, cell, true, false);

        if (val instanceof Value) {
            val = ((Value) val).getValue();
        }
        if (val instanceof Throwable) {
            return val;
        }
        Date arg = DateUtil.convertNumberToDate(0);//Initial value

        // if val is not null, get Date argument
        if (val != null) {
            //The value of the String should be formatted as Date
            if (val instanceof String) {
                Cell C1 = (Cell) obj;
                val = FormulaTestHelper.parseCellString(C1, (String) val);
                if (val == null || val instanceof String || val instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            arg = FunctionUtil.objectToDate(val);
        }
        return Value.getInstance(Cell.Type.FLOAT, day(arg));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        if (curNumberOfParameters != 1) // Only one parameter should be passed with the function.
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        checkStack(stack);// check the stack 
        Object val = stack.pop();//Popping out the value from the stack.

        if (val instanceof Value) {
            val = ((Value) val).getValue();
        }
        if (val instanceof Throwable) {
            stack.push(val);
            return;
        }
        Date arg = DateUtil.convertNumberToDate(0);//Initial value

        // if val is not null, get Date argument
        if (val != null) {
            //The value of the String should be formatted as Date
            if (val instanceof String) {
                val = Value.getInstance((String) val, locale).getValue();
                if (val == null || val instanceof String || val instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            arg = FunctionUtil.objectToDate(val);
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, day(arg)));
    }
}
