/*
 * Computes the natural logarithm of one argument. evaluate evaluates the child against the current
 * cell using that cell's function locale, run pops a single operand, and the static nLog wraps
 * failures as IllegalArgumentException. All three share ln, which unwraps Value, rethrows
 * Throwable errors, parses text with the locale and rejects non-positive input.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class NaturalLogarithm
	extends PostfixMathCommand
	implements ScalarFunctionI,MathematicsFunctionI,CallbackEvaluationI
	{
	private static final long serialVersionUID = 300L;
	
	public NaturalLogarithm() {
		numberOfParameters = 1;
	}
	
	public static Object nLog(Object object, Locale locale) {
		NaturalLogarithm funcImpl = new NaturalLogarithm();
		try {
			return funcImpl.ln(object, locale);
		}
		catch(EvaluationException ex) {
			throw new IllegalArgumentException(ex.getMessage());
		}
	}

	public Object evaluate(Node node, Object data, Evaluator visitor) throws EvaluationException {
		Node child = (Node) node.jjtGetChild(0);
		Object temp = ((ZSEvaluator)visitor).evaluate(child, ((Cell)data), true,false);
		return Value.getInstance(Cell.Type.FLOAT,ln(temp,((Cell)data).getFunctionLocale()));
	}

	public Object ln(Object arg, Locale locale) throws EvaluationException {
		Object obj1 = arg;
		if(obj1 instanceof Value) {
			obj1 = ((Value)obj1).getValue();
		}
		
		if(obj1 instanceof Throwable) {
			throw new EvaluationException(((Throwable)obj1).getMessage());
		}
		if(obj1 == null) {
			// A missing operand is a NUM error here, whereas Modulus treats it as zero.
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		if (obj1 instanceof String) {
			String str = (String)obj1;
			Object res = Value.getInstance(str, locale).getValue();
			if(res == null || res instanceof String || res instanceof Throwable) {
				// Text that does not come back as a number is a VALUE error, which is kept
				// separate from the NUM error used for bad numbers.
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			obj1 = res;
		}
		
		double val = FunctionUtil.objectToNumber(obj1).doubleValue();
		// The test is written negated so that NaN is rejected along with zero and negatives. For
		// example, both ln(0) and ln(−1) give NUM.
		if(!(val > 0)) {// log(0) will get me neg. infinite value. hence returning exception to set this error condition.
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		else {
			val = Math.log(val);
		}
		return val;
	}

	public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
		checkStack(inStack);
		Object obj1 = inStack.pop();
		// The result is wrapped as a FLOAT Value, just as evaluate does.
		inStack.push(Value.getInstance(Cell.Type.FLOAT,ln(obj1, locale)));
	}
}
