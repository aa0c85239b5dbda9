/*
 * Computes the LOWER text function, returning its single argument as a lowercase STRING value.
 * evaluate (the node callback) and run (the stack path) apply the same conversion. An error
 * argument is rethrown, null becomes the empty string, and a non-text value becomes a number
 * written without a fraction when whole. lowerTest enters sample formulas into a workbook's first
 * sheet and logs messages according to the result types.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Lower extends PostfixMathCommand implements ScalarFunctionI, TextFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(Lower.class.getName());

    public Lower() {
        // One argument, fixed here for Jep's stack path and checked again in evaluate.
        this.numberOfParameters = 1;
    }

    /**
     * Usage:
     * LOWER(text)
     * category :	Text Functions
     * Description :
     * Converts all letters in the specified string to lowercase.
     *
     * @param text
     * @return lowercase
     */
    public static String lower(String text) {
        // toLowerCase() with no Locale follows the JVM default locale, not the locale passed to
        // run.
        return text.toLowerCase();
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        // Any other child count is #VALUE!.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node secondNode = node.jjtGetChild(0);
        // The third argument true asks the evaluator for a scalar value.
        Object value = ((ZSEvaluator) evaluator).evaluate(secondNode, (Cell) context, true, false);
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }
        // A null value becomes the empty string, so the result is empty text.
        value = (value == null) ? "" : value;
        if (value instanceof Throwable) {
            Throwable throwable = (Throwable) value;
            throw new EvaluationException(throwable.getMessage());
        }
        // Non-text input goes through FunctionUtil.objectToNumber; a whole value is turned into a
        // long so 12.0 prints as 12 rather than 12.0, while 3.5 keeps its fraction.
        if (!(value instanceof String)) {
            Number number = FunctionUtil.objectToNumber(value);
            value = number;
            if (number.doubleValue() - number.longValue() == 0) {
                value = number.longValue();
            }
        }
        String lower = lower(value.toString());
        // The result is typed STRING even when the input was a number.
        return Value.getInstance(Cell.Type.STRING, lower);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Same rules as evaluate, applied to the value popped off Jep's stack;
        // curNumberOfParameters is the count Jep recorded for this call.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(stack);
        Object value = stack.pop();
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }
        value = (value == null) ? "" : value;
        if (value instanceof Throwable) {
            Throwable throwable = (Throwable) value;
            throw new EvaluationException(throwable.getMessage());
        }
        if (!(value instanceof String)) {
            Number number = FunctionUtil.objectToNumber(value);
            value = number;
            if (number.doubleValue() - number.longValue() == 0) {
                value = number.longValue();
            }
        }
        String lower = lower(value.toString());
        stack.push(Value.getInstance(Cell.Type.STRING, lower));
    }

    /**
     * Enters formulas into A10 of sheet 0 through CellValueSteps and logs according to the
     * returned Cell.Type. The first four checks log when the result is ERROR, and the last logs
     * when it is not.
     */
    public static void lowerTest(Workbook workbook, boolean stressTest) {
        Cell cell;
        Cell errorCell;
        Cell.Type retType;
        final Sheet sheet = workbook.getSheet(0);
        cell = sheet.getCell("A10");
        retType = CellValueSteps.enterFormula(workbook, "=lower(\"#N/A\")", cell);
        if (retType == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }

        retType = CellValueSteps.enterFormula(workbook, "=lower(12)", cell);
        if (retType == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }

        retType = CellValueSteps.enterFormula(workbook, "=lower(A1)", cell);
        if (retType == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        errorCell = sheet.getCell("A1");
        // A1 gets the text "Testing lower" before =lower(A1) is entered again.
        retType = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "Testing lower", errorCell, workbook, "=lower(A1)", cell);
        if (retType == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        retType = CellValueSteps.enterFormula(workbook, "=lower(Awer)", cell);
        if (retType != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("variable : not a valid reference.");
        }
        // Logs the final state of A10.
        logger.info(cell.toString());
        logger.info("Finished testing lower.");
    }
}
