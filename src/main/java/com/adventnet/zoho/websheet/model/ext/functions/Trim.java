/*
 * Implements the spreadsheet TRIM function, which turns its single argument into text and
 * collapses the whitespace in it. evaluate (the callback path) and run (the stack path) coerce the
 * argument in the same way, differ only in where the locale comes from, and both pass the text to
 * the static trim. trimTest enters TRIM formulas into a workbook and logs results that differ from
 * what it expects.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import android.support.v4.media.TextListLayoutSteps;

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
import java.util.StringTokenizer;
import java.util.logging.Logger;

public class Trim extends PostfixMathCommand implements ScalarFunctionI, TextFunctionI, CallbackEvaluationI {

    public Trim() {
        // Fixed at one argument; run and evaluate also check the count and give VALUE when it
        // differs.
        this.numberOfParameters = 1;
    }

    @Override
    public void run(Stack s, Locale locale) throws EvaluationException {
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(s);
        Object obj = (Object) s.pop();
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        // An empty argument trims to an empty string.
        if (obj == null) {
            obj = "";
        }
        // Numbers are formatted through a FLOAT Value's getValueString for the locale before
        // trimming, while booleans keep their toString form of true or false.
        if (!(obj instanceof String) && !(obj instanceof Boolean)) {
            Number number = FunctionUtil.objectToNumber(obj);
            obj = Value.getInstance(Cell.Type.FLOAT, number).getValueString(locale);
        }
        s.push(Value.getInstance(Cell.Type.STRING, trim(obj.toString())));
    }

    /**
     * Shared logger that trimTest reports through.
     */
    public static Logger logger = Logger.getLogger(Trim.class.getName());

    /**
     * StringTokenizer's default delimiters are space, tab, newline, carriage return and form feed,
     * so "  a \t b " yields just the tokens a and b. Each token is appended after builderOf(out, "
     * "), and the final String.trim drops whitespace left at either end. Input made only of
     * whitespace has no tokens and returns an empty string.
     */
    public static String trim(String script) {
        StringTokenizer st = new StringTokenizer(script);
        String out = "";
        while (st.hasMoreTokens()) {
            String str = st.nextToken();
            out = TextListLayoutSteps.builderOf(out, " ").append(str).toString();
        }
        return out.trim();
    }

    /**
     * Writes formulas into A10 of the first sheet and text into A1, so it changes the given
     * workbook. For the first four formulas it logs when the result type is ERROR, and for the
     * reference to Awer it logs when the type is not ERROR.
     */
    public static void trimTest(Workbook model, boolean checkTrim) {
        Sheet s = model.getSheet(0);
        Cell refcell = s.getCell("A10");
        Cell.Type type = CellValueSteps.enterFormula(model, "=trim(\"#N/A\")", refcell);
        if (type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }
        type = CellValueSteps.enterFormula(model, "=trim(12)", refcell);
        if (type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }
        type = CellValueSteps.enterFormula(model, "=trim(A1)", refcell);
        if (type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        Cell cell = s.getCell("A1");
        type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "Testing trim", cell, model, "=trim(A1)", refcell);
        if (type == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        type = CellValueSteps.enterFormula(model, "=trim(Awer)", refcell);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("variable : not a valid reference.");
        }
        logger.info("Finished testing trim.");
    }

    @Override
    public Object evaluate(Node node, Object cellObject, Evaluator eval) throws EvaluationException {
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object obj = null;

        Node child = (Node) node.jjtGetChild(0);
        obj = ((ZSEvaluator) eval).evaluate(child, (Cell) cellObject, true, false);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        if (obj == null) {
            obj = "";
        }
        if (!(obj instanceof String) && !(obj instanceof Boolean)) {
            Number number = FunctionUtil.objectToNumber(obj);
            // The coercion matches run, except that the locale comes from the formula cell.
            obj = Value.getInstance(Cell.Type.FLOAT, number).getValueString(((Cell) cellObject).getFunctionLocale());
        }
        return (Value.getInstance(Cell.Type.STRING, trim(obj.toString())));
    }
}
