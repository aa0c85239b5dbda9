/*
 * Returns the leading characters of a value's text form as a string cell value. evaluate takes one
 * or two scalar arguments, unwraps Value wrappers, rethrows error values, turns a non-text first
 * argument into its number text, turns the length into an int and hands both to left. With one
 * argument the length is 1. leftTest enters formulas into a sheet and logs when a result's error
 * status differs from what each case expects. run only logs.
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

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Left extends PostfixMathCommand implements CallbackEvaluationI, TextFunctionI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Left.class.getName());

    public Left() {
        // -1 leaves the argument count open; evaluate accepts only one or two and gives #NAME!
        // otherwise.
        numberOfParameters = -1;
    }

    /**
     * Returns a text of length characters from the beginning of the supplied text
     * @param text the source text
     * @param len number of characters to take
     * @return the leading characters, or the whole text if it is shorter
     * @throws IllegalArgumentException
     *             if length is an invalid number
     */
    public static String left(String text, int len) throws IllegalArgumentException {
        // evaluate already rejects negative lengths, so this guard matters for direct callers; the
        // #VALUE! text travels in the IllegalArgumentException.
        if (len < 0) {
            logger.info("length must be >= 0");
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // A length past the end returns the whole text, so left("abc", 10) is "abc".
        if (len > text.length()) {
            return text;
        }
        return text.substring(0, len);
    }

    /**
     * Works on sheet 0, writes each formula into A20 and reads its data from A1 and A2, logging
     * only the cases whose outcome is unexpected.
     */
    public static void leftTest(Workbook wb, boolean setData) {
        Sheet s = wb.getSheet(0);
        Cell cell = s.getCell("A20");
        if (CellValueSteps.enterFormula(wb, "=left(A1,A2)", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variables : 2 arguments : empty cells.");
        }
        if (CellValueSteps.enterFormula(wb, "=left(A1)", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variables : 1 arguments : empty cells.");
        }
        Cell a1 = s.getCell("A1");
        if (CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "Testing left", a1, wb, "=left(A1)", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variables : 1 arguments : string value");
        }
        if (CellValueSteps.enterFormula(wb, "=left(A1,A2)", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variables : 2 arguments : 2nd arg empty cell");
        }
        Cell zcb2 = s.getCell("A2");
        // Text "Test" as the length must give an error whose message is #VALUE!.
        if (CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "Test", zcb2, wb, "=left(A1,A2)", cell) != Cell.Type.ERROR) {
            logger.info("***** Must be an Error");
            logger.info("Variables : 2 arguments : 2nd invalid value");
        } else {
            Value zcbv = (Value) cell.getValue();
            if (!((Throwable) zcbv.getValue()).getMessage().equals("#VALUE!")) {
                logger.info("***** Must be #VALUE Error");
                logger.info("Variables : 2 arguments : 2nd invalid value");
            }
        }
        // Puts a date value in A1 and a text length of "2" in A2, expecting a non-error result.
        s.getCell("A1").setValue(Value.getInstance(Cell.Type.DATE, new GregorianCalendar(2007, 9, 20).getTime()));
        if (CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "2", s.getCell("A2"), wb, "=left(A1,A2)", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variables : 2 arguments : 2nd arg empty cell");
        }
        logger.info(cell.toString());
        logger.info("Finished testing left");
    }

	/* (non-Javadoc)
	 * @see com.singularsys.jep.functions.CallbackEvaluationI#evaluate(com.singularsys.jep.parser.Node, java.lang.Object, com.singularsys.jep.Evaluator)
	 */
	@Override
	public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
		int nargs = node.jjtGetNumChildren();
        Object lenObj = null;
        // Zero or more than two arguments skip the block and end in #NAME!.
        if (nargs <= 2) {
            if (nargs >= 1) {
                Stack funStack = new Stack();
                for (int i = 0; i < nargs; i++) {
                    Node child = node.jjtGetChild(i);
					Object o = ((ZSEvaluator)evaluator).evaluate(child, (Cell) context, true, false);
                    funStack.push(o);
                }
                // Arguments were pushed in order, so the length is on top and is popped before the
                // text.
                if (nargs == 2) {
                    lenObj = funStack.pop();
                }
                Object textObj = funStack.pop();
                if (textObj instanceof Value) {
                    textObj = ((Value) textObj).getValue();
                }
                if (lenObj instanceof Value) {
                    lenObj = ((Value) lenObj).getValue();
                }
                if (textObj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) textObj).getMessage());
                }
                if (lenObj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) lenObj).getMessage());
                }

                /*
                 * Left=> first argument is possibly scalar
                 * Doubt => If value is date => After conversion it should be treated as STRING or Number ???
                 */
                int len = 1;
                String text = "";
                if (nargs == 2) {
                    // With two arguments and an empty length cell, lenObj stays null and len stays
                    // 0, so the result is "".
                    len = 0;
                }
                // An empty text cell is treated as "", giving "" for any length.
                if (textObj == null) {
                    textObj = "";
                }
                if (!(textObj instanceof String)) {
                    textObj = FunctionUtil.objectToNumber(textObj);
                    // A whole number is printed without a fraction, so 12.0 becomes "12" and left
                    // of it with length 1 is "1".
                    if ((((Number) textObj).doubleValue() - ((Number) textObj).longValue()) == 0) {
                        textObj = ((Number) textObj).longValue();
                    }
                }
                text = textObj.toString();

                if (lenObj != null) {
                    if (lenObj instanceof String) {
                        // A text length is parsed the way cell input is; if that yields null or
                        // still a string, the result is #VALUE!.
                        lenObj = CellValueSteps.parseInput((Cell)context, (String)lenObj);
                        if ((lenObj == null) || (lenObj instanceof String)) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    }
                    Number lenNumber = FunctionUtil.objectToNumber(lenObj);

                    // Checked on the double, so -0.5 is rejected before intValue would turn it
                    // into 0.
                    if (lenNumber.doubleValue() < 0) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }// a negative length gives a #VALUE! error
                    // intValue truncates, so a length of 2.7 takes 2 characters.
                    len = lenNumber.intValue();

                }
                try {
                    // Any IllegalArgumentException from left is turned into an EvaluationException
                    // with the same message.
                    return Value.getInstance(Cell.Type.STRING, left(text, len));
                } catch (IllegalArgumentException e) {
                    throw new EvaluationException(e.getMessage());
                }
            }
        }
        logger.info("Illegal number of arguments.");
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
	}

    @Override
    public void run(java.util.Stack<Object> stack, Locale locale) throws com.singularsys.jep.EvaluationException {
        // Only logs and leaves the stack as it is; LEFT is computed through evaluate.
        logger.info("LEFT : Should not call run.");
    }
}
