/*
 * Implements a spreadsheet COUNT that tallies numeric-like arguments. It evaluates its own
 * argument nodes through the callback interface instead of taking prepared values from the stack.
 * evaluate walks each child node with the ZSEvaluator in the context of the calling cell, and
 * hands ranges to RangeFunctions. Every other result is unpacked element by element and counted
 * when it is a number, date, boolean, empty argument, or a literal string that
 * isStringNumberOrDate accepts under the workbook's function locale. The static count helper
 * applies a looser rule over an already gathered vector.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class Count extends PostfixMathCommand implements CallbackEvaluationI, StatisticalFunctionI {

    public static final Logger LOGGER = Logger.getLogger(Count.class.getName());

    public Count() {
        super();
        // A value of -1 tells Jep the function accepts any number of arguments.
        numberOfParameters = -1;
    }

    /**
     * Run method is not used and always throws. <br>
     * Evaluate method is used for callbackEvalautionI
     * @param stack
     * @param locale
     * @throws EvaluationException
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("Count: run methods should not have been called");
    }

    /**
     * Counts every entry of an already evaluated vector except nulls and strings, so a vector of
     * 3, "x", null, TRUE gives 2; the result is a boxed int, not a Value.
     */
    public static Object count(Vector in) throws EvaluationException {
        Iterator ite = in.iterator();
        int count = 0;
        while (ite.hasNext()) {
            Object node = ite.next();
            if ((node == null) || (node instanceof String)) {
                continue;
            } else if (node instanceof Throwable) {
                // An error object anywhere in the vector aborts the whole count with its message,
                // even if other entries were already counted.
                throw new EvaluationException(((Throwable) node).getMessage());
            } else {
                count++;
            }
        }
        return count;
    }

    /**
     * Decides whether typed text should count as a number, a time or a date in the given locale;
     * the tests run in turn and the first success returns true.
     */
    private boolean isStringNumberOrDate(String data, Locale locale) {
        Pattern[] patterns = LocaleUtil.getRegexPatternArray(locale);
        for (int i=0; i<patterns.length; i++) {
            Pattern p = patterns[i];
            if (p.matcher(data).matches()) {
                return true;
            }
        }

		if (DateUtil.isTime(data, locale)){
            return true;
        }

        // parseDate signals failure by throwing, so any exception here just means the text is not
        // a date.
        try {
            DateUtil.parseDate(data, locale);
            return true;
        } catch (Exception e) {
            // not a date
        }
        return false;
    }

    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int nodeChildCount = node.jjtGetNumChildren();
        Object res = null;
        int count = 0;
        for (int i = 0; i < nodeChildCount; ++i) {
            Node child = node.jjtGetChild(i);
            // The callback works only when driven by ZSEvaluator with the formula's own Cell as
            // data; any other evaluator or context fails these casts.
            ZSEvaluator ee = (ZSEvaluator) evaluator;
            Cell cell = (Cell) data;
            res = ee.evaluate(child, cell, false, true);
            // A whole range is counted in one call by RangeFunctions under the COUNT rule rather
            // than by walking its cells here.
            if (res instanceof Range) {
                count += ((Number) RangeFunctions.getRangeValue((Range) res, RangeFunctions.RangeValType.COUNT)).intValue();
            } else {
                // Scalar and array results both pass through this same element loop.
                NonScalarObjectIterator  values = new NonScalarObjectIterator(res);
                int size = values.size();
                for (int idx = 0; idx < size; idx++) {
                    res = values.next();
                    if (res instanceof Value) {
                        // Cell Value wrappers are unwrapped so the type tests below see the raw
                        // content.
                        res = ((Value)res).getValue();
                    }
                    if (res instanceof Throwable) {
                        throw new EvaluationException(((Throwable)res).getMessage());
                    }
                    // Strings count only when written directly as a constant in the formula and
                    // accepted as number, time or date, so COUNT("5", TRUE) gives 2 if "5" matches
                    // a locale pattern, while text produced by any non-constant argument never
                    // counts.
                    if (res instanceof Number || res instanceof Date || res instanceof ASTEmptyNode || res instanceof Boolean || ((res instanceof String) && (child instanceof ASTConstant) && isStringNumberOrDate((String) res, cell.getRow().getSheet().getWorkbook().getFunctionLocale()))) {
                        count++;
                    }
                }
            }
        }
        // The total is wrapped as a FLOAT-typed Value.
        return Value.getInstance(Cell.Type.FLOAT, count);
    }
}
