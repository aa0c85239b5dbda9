/*
 * Counts the characters in an argument's text form and returns the count as a FLOAT cell value.
 * The callback path (evaluate) and the stack path (run) apply the same steps: unwrap a Value,
 * treat empty as "", rethrow error values, and turn non-text input into number text, printing
 * whole numbers without a fraction. lenTest enters formulas into a sheet and logs when a result's
 * error status differs from the expected one.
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

public class Len extends PostfixMathCommand implements ScalarFunctionI, TextFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(Len.class.getName());

    public Len() {
        numberOfParameters = 1;
    }

    /**
     * Returns the number of characters in the specified text
     * @param text the text to measure
     * @return the number of characters
     */
    public static int len(String text) {
        // Counts Java chars, which are UTF-16 code units.
        return text.length();
    }

    /**
     * Uses sheet 0, writes formulas into A10 and logs when a constant, empty-cell or text case
     * gives an error, or when the unresolvable reference Awer does not.
     */
    public static void lenTest(Workbook wb, boolean setData) {
        Sheet s = wb.getSheet(0);
        Cell cell = s.getCell("A10");
        if (CellValueSteps.enterFormula(wb, "=len(\"#N/A\")", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }
        if (CellValueSteps.enterFormula(wb, "=len(12)", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }
        if (CellValueSteps.enterFormula(wb, "=len(A1)", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        Cell a1 = s.getCell("A1");
        if (CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "Testing len", a1, wb, "=len(A1)", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        if (CellValueSteps.enterFormula(wb, "=len(Awer)", cell) != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("variable : not a valid reference.");
        }
        logger.info(cell.toString());
        logger.info("Finished testing len.");
    }

	/* (non-Javadoc)
	 * @see com.singularsys.jep.functions.CallbackEvaluationI#evaluate(com.singularsys.jep.parser.Node, java.lang.Object, com.singularsys.jep.Evaluator)
	 */
	@Override
	public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
		int nargs = node.jjtGetNumChildren();
        // Any count other than one gives #VALUE!.
        if (nargs == 1) {
			Node child = node.jjtGetChild(0);
            Object value = ((ZSEvaluator) evaluator).evaluate(child, (Cell) context, true, false);
            if (value instanceof Value) {
                value = ((Value) value).getValue();
            }
            // An empty argument measures as "", giving 0.
            if (value == null) {
                value = "";
            }
            // Error values keep their message, so the caller sees the same error.
            if (value instanceof Throwable) {
                throw new EvaluationException(((Throwable) value).getMessage());
            }
            if (!(value instanceof String)) {
                value = FunctionUtil.objectToNumber(value);
                // A whole number drops its fraction before measuring, so 12 counts as "12", length
                // 2, not "12.0", length 4.
                if ((((Number) value).doubleValue() - ((Number) value).longValue()) == 0) {
                    value = ((Number) value).longValue();
                }

            }
            return Value.getInstance(Cell.Type.FLOAT,len(value.toString()));
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
	}

    @Override
    public void run(java.util.Stack<Object> stack, Locale locale) throws com.singularsys.jep.EvaluationException {
        // The argument count of the current call must be one, otherwise #VALUE!.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // Checks the stack against the expected argument count before popping.
        checkStack(stack);
        Object result = stack.pop();
        if (result instanceof Value) {
            result = ((Value) result).getValue();
        }
        if (result == null) {
            result = "";
        }
        if (result instanceof Throwable) {
            throw new EvaluationException(((Throwable) result).getMessage());
        }
        if (!(result instanceof String)) {
            result = FunctionUtil.objectToNumber(result);
            if ((((Number) result).doubleValue() - ((Number) result).longValue()) == 0) {
                result = ((Number) result).longValue();
            }

        }
        // The count goes back on the stack, replacing the popped argument.
        stack.push(Value.getInstance(Cell.Type.FLOAT,len(result.toString())));
    }
}
