/*
 * Implements a text function that capitalizes the first letter of each word and lowercases the
 * rest. Both entry points take one argument: evaluate for the callback path with a parse-tree
 * node, and run for the stack path. Each unwraps the argument from a Value and rethrows an
 * embedded Throwable as an EvaluationException. Null becomes an empty string and anything that is
 * not a string becomes a number; the text then goes through proper and returns as a STRING Value.
 * properTest enters several formulas into cell A10 of the first sheet and logs the results.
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

public class Proper extends PostfixMathCommand implements ScalarFunctionI, TextFunctionI, CallbackEvaluationI {
    public static Logger logger = Logger.getLogger(Proper.class.getName());
    public Proper() {
        numberOfParameters = 1;
    }

    /**
     * A character is uppercased when it is first, or when the character before it is not an ASCII
     * letter; otherwise it is lowercased. So digits, spaces, punctuation and non-ASCII letters all
     * start a new word. For example, "hELLO wORLD-2x" becomes "Hello World-2X", and "éa" becomes
     * "ÉA".
     */
    public static String proper(String a) {
        char b[] = a.toCharArray();
        for (int i = 0; i < b.length; i++) {
            if (i == 0 || !((b[i-1] >= 'a' && b[i-1] <= 'z') || (b[i-1] >= 'A' && b[i-1] <= 'Z'))) {
                b[i] = Character.toUpperCase(b[i]);
            } else {
                b[i] = Character.toLowerCase(b[i]);
            }
        }
        return new String(b);
    }

    
    /**
     * Each step writes a formula into A10 and inspects the cell type returned. The fourth step
     * first stores text in A1, so the reference resolves to a string. The last step passes a bare
     * name that is not a valid cell reference.
     */
    public static void properTest(Workbook wb, boolean dissolve) {
        Sheet sheet = wb.getSheet(0);
        Cell ca10 = sheet.getCell("A10");

        Cell.Type type = CellValueSteps.enterFormula(wb, "=proper(\"#N/A\")", ca10);
        if(type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }
        type = CellValueSteps.enterFormula(wb, "=proper(12)", ca10);
        if(type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }
        type = CellValueSteps.enterFormula(wb, "=proper(A1)", ca10);
        if(type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "Testing proper",sheet.getCell("A1"), wb, "=proper(A1)", ca10);
        if(type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        type = CellValueSteps.enterFormula(wb, "=proper(Awer)", ca10);
        if(type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("variable : not a valid reference.");
        }

        logger.info(ca10.toString());
        logger.info("Finished testing proper.");

    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator js) throws EvaluationException {
        
        // Exactly one argument is accepted; any other count yields the VALUE error string.
        if (node.jjtGetNumChildren() != 1)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        Node child= node.jjtGetChild(0);
        Object o = ((ZSEvaluator)js).evaluate(child, (Cell)data, true, false);
        if (o instanceof Value) {
            o = ((Value) o).getValue();
        }
        if (o instanceof Throwable) {
            throw new EvaluationException(((Throwable)o).getMessage());
        }
        // A null value, such as an empty referenced cell, gives an empty string. Non-string values
        // are normalized to a number, so the result is that number's text form.
        o = o == null ? "" : o;
        o = o instanceof String ? o : FunctionUtil.objectToNumber(o);
        String val = proper(o.toString());
        return Value.getInstance(Cell.Type.STRING, val);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Validates the stack before the parameter count is checked; a single pop then takes the
        // only argument.
        checkStack(stack);
        if (curNumberOfParameters != 1){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object o = stack.pop();
        if (o instanceof Value) {
            o = ((Value) o).getValue();
        }
        if (o instanceof Throwable) {
            throw new EvaluationException(((Throwable)o).getMessage());
        }
        o = o == null ? "" : o;
        o = o instanceof String ? o : FunctionUtil.objectToNumber(o);
        String val = proper(o.toString());
        stack.push(Value.getInstance(Cell.Type.STRING, val));
    }

    
}
