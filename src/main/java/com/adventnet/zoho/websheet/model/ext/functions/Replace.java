/*
 * Evaluates a four-argument text replacement. evaluate computes each argument as a scalar, unwraps
 * Value wrappers, turns error values into EvaluationException, and parses text given as the start
 * or length. It then converts the source and replacement arguments to strings and hands everything
 * to the static replace, which splices the new text into the old at a 1-based position. Argument
 * faults raised by replace as IllegalArgumentException come back out of evaluate as
 * EvaluationException. replaceTest enters formulas into cell A20 of the first sheet and logs any
 * result that differs from what it expects.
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

/**
 * Return the replaced string.
 */
@SuppressWarnings("unchecked")
public class Replace extends PostfixMathCommand implements CallbackEvaluationI ,ScalarFunctionI,TextFunctionI{
    /** logger */
    public static Logger logger = Logger.getLogger(Replace.class.getName());
    /** Replace constructor */
    public Replace() {
        numberOfParameters = 4;
    }
    /** Replace method */
    public static String replace(String oldS, int start, int len, String newS) {
        // Rejects a null source, a start below 1 or a negative length with the VALUE error string;
        // evaluate rethrows this with the same message.
        if (oldS == null || start < 1 || len < 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        final StringBuffer oldBuf = new StringBuffer(oldS);
        // A start past the end appends the new text, so "abc" with start 5 gives "abc" followed by
        // newS.
        if (start > oldBuf.length()) {
            return oldBuf.append(newS).toString();
        }
        // The end index is summed in long so a huge len cannot overflow int, then clamped to the
        // length: "abcdef", start 2, len 3 replaces indexes 1 to 4, i.e. "bcd"; len 0 inserts
        // before the start character.
        return oldBuf.replace(start - 1, (int) Math.min((long) start + len - 1, oldBuf.length()), newS).toString();
    }
    /** Solo testing */
    public static void replaceTest(Workbook model, boolean printType) {
        final Sheet sheet = model.getSheet(0);
        final Cell cell = sheet.getCell("A20");
        // Arguments : all empty cells, must give an ERROR cell
        if (CellValueSteps.enterFormula(model, "=replace(A1,A2,A3,A4)", cell) != Cell.Type.ERROR) {
            logger.info("*****Must be Error");
            logger.info("Variables : all 4 arguments : empty cells.");
        } else if (!((Throwable)cell.getValue().getValue()).getMessage().equals("#VALUE!")) {
            logger.info("*****Must be #VALUE Error");
            logger.info("Variables : all 4 arguments : empty cells.");
        }

        Cell A1 = sheet.getCell("A1");
        // Each following check fills another argument cell with text and logs when the formula
        // still evaluates to an error.
        if ( CellValueSteps.setTextAndEnterFormula(
                        Cell.Type.STRING,
                        "3",
                        CellValueSteps.setTextAndGetCell(Cell.Type.STRING,"1/1/2007", A1, sheet, "A2"),
                        model,
                        "=replace(A1,A2,A3,A4)",
                        cell) == Cell.Type.ERROR) {
            logger.info("*****Not an Error");
            logger.info("Variables : empty cells for last 2 arguments.");
        }
        if (CellValueSteps.setTextAndEnterFormula(
            Cell.Type.STRING,
             "3",
             sheet.getCell("A3"),
             model,
             "=replace(A1,A2,A3,A4)",
             cell)==Cell.Type.ERROR){
            logger.info("*****Not an Error");
            logger.info("Variables : empty cells for last 2 arguments.");
        }
        if (CellValueSteps.setTextAndEnterFormula(
            Cell.Type.STRING,
            "20/",
            sheet.getCell("A4"),
            model,
            "=replace(A1,A2,A3,A4)",
            cell)==Cell.Type.ERROR){
            logger.info("*****Not an Error");
            logger.info("Variables : empty cells for last 2 arguments.");
        }
        logger.info(cell.toString());
    }
    /**
     * This method returns a replaced String
     *
     * @param node node
     * @param data data
     * @param eval eval
     * @return Object
     * @throws EvaluationException EvaluationException
     */

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        final int c = node.jjtGetNumChildren();
        Object[] inputs = new Object[c];
        boolean asArray = false;
        // The counter is 1-based, so i values 2 and 3 are the start and length arguments.
        for (int i = 1; i <= c; i++) {
            Object ranges = ((ZSEvaluator) eval).evaluate(node.jjtGetChild(i - 1), (Cell) data, true, asArray);
            if (ranges instanceof Value) {
                ranges = ((Value) ranges).getValue();
            }
            if (ranges instanceof Throwable) {
                throw (new EvaluationException(((Throwable)ranges).getMessage()));
	    }
	    // An empty or missing start or length is rejected with NUM before any parsing is tried.
	    if ((i == 2 || i == 3) && (ranges == null || ranges instanceof ASTEmptyNode)) {
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
	    }
	    // Start or length given as text is parsed against the cell; anything still text, null or
	    // an error after parsing becomes VALUE.
	    if ( ((i==2) ||  (i==3))  && ranges!=null && ranges instanceof String) {
		ranges = CellValueSteps.parseInput((Cell) data, (String) ranges);
		if(ranges == null || ranges instanceof String || ranges instanceof Throwable){
		    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            inputs[i - 1] = ranges;
        }
        // A null source becomes "", and a non-text value is formatted as a number string; newS
        // below follows the same rule.
        final String oldS = (inputs[0] instanceof String) ? (String) inputs[0] : (inputs[0] == null) ? "" : FunctionUtil.objectToNumberString(inputs[0]);
        // intValue truncates toward zero, so a start of 2.9 becomes 2.
        final int start = FunctionUtil.objectToNumber(inputs[1]).intValue();
        final int len = FunctionUtil.objectToNumber(inputs[2]).intValue();
        final String newS = (inputs[3] instanceof String) ? (String) inputs[3] : (inputs[3] == null) ? "" : FunctionUtil.objectToNumberString(inputs[3]);
        try {
            return Value.getInstance(Cell.Type.STRING, Replace.replace(oldS, start, len, newS));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }
    /**
     * run method
     *
     * @param inputStack inputStack
     * @param locale locale
     * @throws EvaluationException EvaluationException
     */
    @Override
    public void run(Stack<Object> inputStack, Locale locale) throws EvaluationException {
        // Only logs; the result is produced through the evaluate callback.
        logger.info("REPLACE : should not call run.");
    }
}
