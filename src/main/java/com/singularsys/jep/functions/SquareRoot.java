/*
 * Computes the square root of one spreadsheet argument or, when id is SQRTPI, the square root of
 * that argument times pi. evaluate evaluates the node's single child through a ZSEvaluator against
 * the cell passed as data, while run pops one operand from a postfix stack. Both unwrap a Value,
 * turn an error operand into an EvaluationException carrying its message, and pass the result to
 * the shared sqrt helper. The double from sqrt is wrapped as a FLOAT Value, and the id fixed by
 * the constructor selects the variant.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * Square root function.
 */
public class SquareRoot extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI, NonExclusiveFunctionI,CallbackEvaluationI
{
	private static final long serialVersionUID = 300L;

	/** Square root */
	public static final int SQRT = 1;

	/** Square root of pi. */
	public static final int SQRTPI = 2;

	/**
	 * Holds SQRT or SQRTPI; sqrt only tests for SQRTPI, so any other value behaves as a plain
	 * square root.
	 */
	private int id;

	/** Defaults to SQRT */
	public SquareRoot() {
		this(SQRT);
	}

	public Object evaluate(Node node, Object data , Evaluator evaluator) throws EvaluationException{
		int noOfParams = node.jjtGetNumChildren();
		// Exactly one argument is accepted; any other count yields the VALUE error string.
		if (noOfParams != 1)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		Node p = node.jjtGetChild(0);
		ZSEvaluator ev = (ZSEvaluator)evaluator;
		Cell cell = (Cell) data;
		Object res = ev.evaluate(p,cell, true, false);
		if(res instanceof Value) {
			res = ((Value)res).getValue();
		}
		if(res instanceof Throwable) {
			throw new EvaluationException(((Throwable)res).getMessage());
		}
		// The cell's function locale is the one used to parse a text argument inside sqrt.
		return Value.getInstance(Cell.Type.FLOAT, sqrt(res,cell.getFunctionLocale()));
	}

	public void run(Stack<Object> inStack,Locale locale) throws EvaluationException {
		if (curNumberOfParameters != 1)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		checkStack(inStack);//check the stack
		Object param = inStack.pop();
		if(param instanceof Value) {
			param = ((Value)param).getValue();
		}
		if(param instanceof Throwable) {
			throw new EvaluationException(((Throwable)param).getMessage());
		}
		inStack.push(Value.getInstance(Cell.Type.FLOAT, sqrt(param,locale)));
	}

	/**
	 * A Complex argument returns its complex root without the pi scaling; null counts as 0, so the
	 * result is 0.0. Text is parsed with the locale, so "16" becomes 16 and yields 4.0. Text that
	 * stays text after parsing, or that parses to null or an error, gives the VALUE error.
	 */
	public Object sqrt(Object data, Locale locale) throws EvaluationException {

		if (data instanceof Complex)
			return ((Complex) data).sqrt();

		if(data == null) {
			data = 0;
		}
		else if (data instanceof String) {
			data = (Value.getInstance((String) data, locale)).getValue();
			if(data == null || data instanceof String || data instanceof Throwable) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}
		Number value = FunctionUtil.objectToNumber(data);
		if (!(value instanceof Number) )
			throw new EvaluationException("Invalid parameter type");

		double dval = ((Number) value).doubleValue();
		// Pi is applied before the sign check, so SQRTPI of 1 returns about 1.7725, and SQRTPI of
		// -1 becomes -pi and fails below.
		if (id == SQRTPI) {
			dval *= Math.PI;
		}
		// A negative input is rejected with the NUM error instead of letting Math.sqrt return NaN.
		if (dval < 0) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		return Math.sqrt(dval);
	}


	/**
	 * Constructor.
	 * @param id either SQRT or SQRTPI
	 */
	public SquareRoot(int id) {
		this.id = id;
		// Fixes the arity at one; run checks curNumberOfParameters against it.
		this.numberOfParameters = 1;
	}
}
