/*
 * Replaces occurrences of one text inside another, either all of them or only the n-th, for
 * formulas with three or four arguments. evaluate evaluates each argument as a scalar, turns empty
 * values into empty text and numbers into number text, and keeps the fourth argument as a Number.
 * It then hands the four values to the static substitute, whose IllegalArgumentException becomes
 * an evaluation error. substituteTest enters a series of SUBSTITUTE formulas into cell A20 of the
 * first sheet through CellValueSteps and logs a message whenever an outcome differs from the
 * expected one.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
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

public class Substitute extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, TextFunctionI {

    public static Logger logger = Logger.getLogger(Substitute.class.getName());

    public Substitute() {
        numberOfParameters = -1;
    }

    /**
     * A null instanceNum means every occurrence; otherwise it is the 1-based occurrence to
     * replace. Values below 1 give the VALUE error even when oldText is empty, because that check
     * runs first. An empty oldText returns text unchanged. Occurrences after the first are found
     * with a regex split and reassembled by hand.
     */
    public static String substitute(String text, String oldText, String newText, Integer instanceNum) throws IllegalArgumentException {
        String returnStr = "";
        if (instanceNum != null && instanceNum < 1) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        if (oldText.equals("")) {
            return text;
        }

        String oldTextRegex = oldText;

        // escaping the regex special characters of oldText
        oldTextRegex = oldTextRegex.replaceAll("([\\\\*+\\[\\](){}\\$.?\\^|])", "\\\\$1");

        if (instanceNum == null) {
            // String.replace works on literal text, so the unescaped oldText and newText are used
            // here.
            return text.replace(oldText, newText);
        } else if (instanceNum == 1) {
            // newText is used as a replacement string, so escape '$' and '\'
            newText = newText.replaceAll("([\\$\\\\])", "\\\\$1");

            return text.replaceFirst(oldTextRegex, newText);
        }
        // A positive limit caps the pieces at instanceNum + 1 and keeps trailing empty strings, so
        // an occurrence at the very end still counts. Example: "a.b.c.d" with "." and instance 2
        // splits into a, b and c.d.
        String[] elements = text.split(oldTextRegex, instanceNum + 1);
        // rebuild the string only if the requested occurrence exists
        if (!(elements.length >= instanceNum + 1)) {
            return text;
        }
        // Pieces are rejoined with the literal oldText, except that the piece before the requested
        // occurrence is followed by newText, which is appended as is and needs no escaping.
        // Continuing the example: a. + b/ + c.d gives a.b/c.d.
        for (int i = 0; i < elements.length; i++) {
            if (i == instanceNum - 1) {
                returnStr += elements[i] + newText;
            } else if (i < elements.length - 1) {
                returnStr += elements[i] + oldText;
            } else {
                returnStr += elements[i];
            }
        }

        return returnStr;
    }

    /**
     * The checks run in order, and each one depends on the cell contents left behind by the
     * earlier steps. The first two checks assume A1 to A4 are empty; the method overwrites A1 to
     * A4 and A20.
     */
    public static void substituteTest(Workbook wb, boolean testSubstitute) {

        Sheet sheet = wb.getSheet(0);
        Cell result = sheet.getCell("A20");
        Cell arg;
        Cell.Type cellType;
        String str;
        cellType = CellValueSteps.enterFormula(wb, "=substitute(A1,A2,A3)", result);
        if (cellType == Cell.Type.ERROR) {
            logger.info("***** Not an error");
            logger.info("Variables : 3 arguments, all empty cells");
        }

        cellType = CellValueSteps.enterFormula(wb, "=substitute(A1,A2,A3,A4)", result);
        if (cellType != Cell.Type.ERROR) {
            logger.info("***** Must be an error");
            logger.info("Variables : 4 arguments, all empty cells");
        } else {
            // An ERROR result cell holds a Throwable, and its message is the error text compared
            // below.
            str = ((Throwable) result.getValue().getValue()).getMessage();
            if (!str.equals("#VALUE!")) {
                logger.info("***** Must be #VALUE error");
                logger.info("Variables : 4 arguments, all empty cells");
            }
        }

        arg = sheet.getCell("A4");

        cellType = CellValueSteps.setNumberAndEnterFormula(2, Cell.Type.FLOAT, arg, wb, "=substitute(A1,A2,A3,A4)", result);
        if (cellType == Cell.Type.ERROR) {
            logger.info("***** Not an error");
            logger.info("Variables : 4 arguments, last arg is Number");
        }

        arg = sheet.getCell("A4");

        cellType = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "1", arg, wb, "=substitute(A1,A2,A3,A4)", result);
        if (cellType == Cell.Type.ERROR) {
            logger.info("***** Not an error");
            logger.info("Variables : 4 arguments, last arg is Number as String");
        }

        // Each call's returned Cell becomes the cell argument of the next call.
        arg = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "Test.1", sheet.getCell("A1"), sheet, "A2");
        arg = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, ".", (Cell) arg, sheet, "A3");
        cellType = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "/", (Cell) arg, wb, "=substitute(A1,A2,A3,A4)", result);
        if (cellType == Cell.Type.ERROR) {
            logger.info("***** Not an error");
            logger.info("Variables : 4 valid arguments");
        }

        // Clearing A1 and A2 makes the search text empty, which substitute answers by returning
        // the text as is.
        sheet.getCell("A1").setValue(Value.getInstance(Cell.Type.UNDEFINED, null));
        sheet.getCell("A2").setValue(Value.getInstance(Cell.Type.UNDEFINED, null));

        arg = sheet.getCell("A3");
        cellType = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "/", (Cell) arg, wb, "=substitute(A1,A2,A3,A4)", result);
        if (cellType == Cell.Type.ERROR) {
            logger.info("***** Not an error");
            logger.info("Variables : 4 valid arguments");
        }

        // Two arguments are below the minimum of three, which evaluate reports as the NAME error.
        cellType = CellValueSteps.enterFormula(wb, "=substitute(A1,A2)", result);
        if (cellType != Cell.Type.ERROR) {
            logger.info("***** Must be an error");
            logger.info("Variables : only 2 arguments");
        } else {
            str = ((Throwable) result.getValue().getValue()).getMessage();
            if (!str.equals("#NAME!")) {
                logger.info("***** Must be #NAME error");
                logger.info("Variables : only 2 arguments");
            }
        }
        logger.info("Finished testing SUBSTITUTE");
    }

    @Override
    public Object evaluate(Node curNode, Object data, Evaluator evaluator) throws EvaluationException {

        int parameterCount = curNode.jjtGetNumChildren();
        if (parameterCount < 3 || parameterCount > 4) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        // Arguments are pushed onto a stack in order and popped back into the array from the end,
        // so values[i] still holds argument i.
        Stack childVals = new Stack();
        for (int i = 0; i < parameterCount; i++) {
            Node argNode = curNode.jjtGetChild(i);
            childVals.push(((ZSEvaluator) evaluator).evaluate(argNode, (Cell) data, true, false));
        }

        Object[] values = new Object[parameterCount];
        for (int i = parameterCount; i > 0; i--) {
            values[i - 1] = childVals.pop();
        }

        Object val;
        for (int i = 0; i < parameterCount; i++) {
            val = values[i];
            if (val instanceof Value) {
                val = ((Value) val).getValue();
            }
            if (val instanceof Throwable) {
                throw new EvaluationException(((Throwable) val).getMessage());
            }
            // The instance argument may not be empty. Text there must resolve through CellValueSteps.parseInput to a
            // non-text value, else #VALUE.
            if (i == 3) {
                if (val == null || val instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                if (val instanceof String) {
                    String addrs = (String) val;
                    val = CellValueSteps.parseInput((Cell) data, addrs);
                    if (val == null || val instanceof String) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
            }

            // Empty values in the first three arguments become empty text; the fourth cannot reach
            // this point empty because of the check above.
            if (val == null || (val instanceof ASTEmptyNode)) {
                val = "";
            }
            // Numbers in the three text arguments become their number text, so a number can be
            // searched for or inserted; the fourth stays a Number for the cast below.
            if (!(val instanceof String)) {
                val = FunctionUtil.objectToNumber(val);
                if (i != 3) {
                    val = FunctionUtil.objectToNumberString(val);
                }
            }
            values[i] = val;
        }

        try {
            // With three arguments null is passed, meaning replace every occurrence. An instance
            // below 1 comes back as an IllegalArgumentException and is rethrown with its VALUE
            // message.
            return Value.getInstance(Cell.Type.STRING, substitute(values[0].toString(), values[1].toString(), values[2].toString(), parameterCount == 4 ? ((Number) values[3]).intValue() : null));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> s, Locale locale) throws EvaluationException {
        // Only logs; evaluation goes through evaluate.
        logger.info("SUBSTITUTE : Should not call run.");

    }
}
