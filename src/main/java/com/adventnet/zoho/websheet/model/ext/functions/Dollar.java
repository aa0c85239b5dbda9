/*
 * Formats a number as currency text in the calling workbook's function locale, with an optional
 * number of decimals that defaults to 2. evaluate reads one or two arguments from the expression
 * tree, converts them to numbers, and hands them to the static dollar helper, which builds a
 * NumberFormat for the locale and its currency. The result is returned as a STRING Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.Round;
import com.singularsys.jep.parser.Node;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Stack;

public class Dollar extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, TextFunctionI {

	public Dollar()
	{
		// In Jep, -1 marks a variable argument count, and checkNumberOfParameters then limits it
		// to one or two.
		this.numberOfParameters = -1;
	}

    @Override
    public boolean checkNumberOfParameters(int n) {
        return 1 == n || 2 == n;
    }

    /**
     * The minimum and maximum fraction digits are both set to precision, fixing the decimal count.
     * NumberFormat treats a negative count as zero, so a negative precision shows no decimals and
     * instead rounds the value through Round.round before formatting.
     */
    public static String dollar(double value,Integer precision, Locale locale) throws EvaluationException {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale);
        // The locale's default currency is replaced by the one LocaleUtil.getCurrencyInstance
        // returns for the same locale.
        format.setCurrency(LocaleUtil.getCurrencyInstance(locale));
        format.setMinimumFractionDigits(precision);
        format.setMaximumFractionDigits(precision);
        if (precision < 0) {
            value = Round.round(Double.valueOf(value), precision.intValue());
        }
        return format.format(value);
    }
	@Override
    public void run(Stack<Object> s, Locale locale)
             throws EvaluationException {

    }

	@Override
    public Object evaluate(Node node, Object data, Evaluator eval)
            throws EvaluationException {
        int nParam = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(nParam)) {
            // A wrong argument count is a NAME error here, unlike the VALUE error the distribution
            // functions use.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        // These defaults stay in place when an argument evaluates to null, so a blank amount
        // formats 0.0 and a blank decimal count keeps 2.
        Number ret = 0.0;
        int decimals = 2;
        for (int i = 0; i < nParam; i++) {
            Node child = node.jjtGetChild(i);
            Object result = ((ZSEvaluator)eval).evaluate(child, (Cell)data, true, false);
            if (result instanceof Value) {
                result = ((Value) result).getValue();
            }
            // Errors are checked before blanks, so an error argument always aborts the call.
            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }
            if (result == null) {
                continue;
            }
            if (result instanceof String) {
                result = CellValueSteps.parseInput((Cell) data, (String) result);
                if (result == null || result instanceof String || result instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            if (i == 0) {
                ret = FunctionUtil.objectToNumber(result).doubleValue();
            } else {
                // The decimal count is truncated to an int by intValue.
                decimals = FunctionUtil.objectToNumber(result).intValue();
            }
        }
        // The locale comes from the workbook of the calling cell, reached through its row and
        // sheet.
        Locale locale = ((Cell) data).getRow().getSheet().getWorkbook().getFunctionLocale();
        return Value.getInstance(Cell.Type.STRING, dollar(ret.doubleValue(), decimals, locale));
	}
}
