/*
 * Implements RANDBETWEEN: a random integer between two bounds, both inclusive, drawn with
 * SecureRandom. evaluate evaluates each child node and unwraps Values. It rethrows errors, rejects
 * empty nodes and parses strings against the cell. It then rounds both bounds up to integers,
 * calls randBetween and returns a FLOAT Value. An IllegalArgumentException from randBetween
 * becomes an EvaluationException with the same message. randBetwenTest enters formulas into A10
 * that read A1 and A2, or quoted numbers, and logs the results.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;
import java.util.Stack;
import java.util.logging.Logger;

public class RandBetween extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, MathematicsFunctionI, NonExclusiveFunctionI {
    public static Logger logger = Logger.getLogger(RandBetween.class.getName());
    public RandBetween() {
        numberOfParameters = 2;
    }

    public static void main(String a[]) {
        int i = randBetween(1, 3);
        logger.info(Integer.toString(i));
    }

    /**
     * nextInt(b - a + 1) yields 0 to b - a, and adding a shifts that range to a to b; for bounds 1
     * and 3, nextInt(3) gives 0 to 2, so the result is 1 to 3. A lower bound above the upper bound
     * gives NUM, and equal bounds return a without drawing. If b - a + 1 overflows to zero or
     * less, nextInt throws an IllegalArgumentException, which evaluate turns into an
     * EvaluationException.
     */
    public static int randBetween(int a, int b) throws IllegalArgumentException {
        if (a > b) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        Random rand = new SecureRandom();
        if (a == b) {
            return a;
        }
        int num = rand.nextInt((b - a) + 1) + a;
        return num;
    }


    public static void randBetwenTest(Workbook wb, boolean dissolve) {
        Sheet sheet = wb.getSheet(0);
        Cell c = sheet.getCell("A10");
        Cell.Type type = CellValueSteps.enterFormula(wb, "=randbetween(A1;A2)", c);
        if(type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : All empty cells");
        }

        type = CellValueSteps.enterFormula(wb, "=randbetween(\"1\";\"10\")", c);
        if(type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : All empty cells");
        }
        Cell c1 = sheet.getCell("A1");
        // Stores "8" in A1 and gets A2; the next call stores "15" in A2 and then enters the
        // formula.
        Cell input1 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "8", c1, sheet, "A2");
        type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "15", input1, wb, "=randbetween(A1;A2)", c);
        if(type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("All 2 arguments : All empty cells");
        }

        logger.info(c.toString());
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator js) throws EvaluationException {
        int nc = node.jjtGetNumChildren();
        // The array is sized by the actual number of children.
        Object d[] = new Object[nc];
        for (int i = 0; i < nc; i++) {
            Node child = node.jjtGetChild(i);
            Object o = ((ZSEvaluator)js).evaluate(child, (Cell)data, true, false);
            if (o instanceof Value) {
                o = ((Value) o).getValue();
            }
            if (o instanceof Throwable) {
                throw new EvaluationException(((Throwable) o).getMessage());
            } else if (o instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            } else if (o instanceof String) {
                o = CellValueSteps.parseInput((Cell) data, (String) o);
                // A string must parse to a non-null, non-string value, such as a number; otherwise
                // VALUE.
                if (o == null || o instanceof String) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            d[i] = o;
        }
        int upperLimit, lowerLimit;

        // Both bounds round up, so 1.2 becomes 2 and 3.7 becomes 4; a null bound counts as 0. The
        // int cast clamps doubles beyond the int range to Integer.MIN_VALUE or Integer.MAX_VALUE.
        lowerLimit = d[0] != null ? (int) Math.ceil(FunctionUtil.objectToNumber(d[0]).doubleValue()) : 0;
        upperLimit = d[1] != null ? (int) Math.ceil(FunctionUtil.objectToNumber(d[1]).doubleValue()) : 0;
        try {
            Integer val = randBetween(lowerLimit, upperLimit);
            return Value.getInstance(Cell.Type.FLOAT, val);
        } catch (IllegalArgumentException exp) {
            throw new EvaluationException(exp.getMessage());
        }
    }

    @Override
    public boolean isDynamicFunction() {
        return true;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // The stack path only logs; it pops nothing and pushes no result.
        logger.info("RANDBETWEEN : should not call run.");
    }
}
