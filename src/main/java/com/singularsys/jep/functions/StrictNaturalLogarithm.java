/*
 * Computes the logarithm of one argument, with an optional base as a second argument. evaluate
 * evaluates the node's children against the cell and rejects an empty argument with a NUM error,
 * while run pops the same one or two operands from a postfix stack. Both reject other argument
 * counts with a NAME error and wrap the result as a FLOAT Value. With a base, the result is
 * NaturalLogarithm.ln of the value divided by NaturalLogarithm.ln of the base. Without one, the
 * value is checked by validate and passed to Logarithm.log. The static log offers the two-argument
 * form outside the evaluator, rethrowing failures as IllegalArgumentException.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class StrictNaturalLogarithm extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI,CallbackEvaluationI {

	private static final long serialVersionUID = 300L;

	/**
	 * Constructor.
	 */
	public StrictNaturalLogarithm() {

		this.logBase = 1;
		// Variable arity; the allowed range of one or two is enforced in evaluate and run.
		numberOfParameters = -1;
	}

	/**
	 * An easy static interface to the logarithm with a given base.
	 */
	public static Object log(Object val, Object base,Locale locale) {
		// A fresh instance is made per call, so the static helper shares no state between calls.
		StrictNaturalLogarithm logobj = new StrictNaturalLogarithm();
		try {
			return logobj.ln(val,base,locale);
		} catch (EvaluationException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	double logBase;
	
	/**
	 * Unwraps a Value, rejects an empty node with the VALUE error, and rethrows an error with its
	 * message. Text is parsed with the locale and must become a non-text, non-error value. null is
	 * returned unchanged rather than turned into 0, so Logarithm.log decides how it is handled;
	 * anything else is converted by FunctionUtil.objectToNumber.
	 */
	private static Object validate(Object val,Locale locale) throws EvaluationException {
		if(val instanceof Value) {
			val = ((Value)val).getValue();
		}
		if(val instanceof ASTEmptyNode) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		if(val instanceof Throwable) {
			throw new EvaluationException(((Throwable)val).getMessage());
		}
		if(val instanceof String) {
			val = (Value.getInstance((String) val, locale)).getValue();
			if(val == null || val instanceof String || val instanceof Throwable) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}
		if (val != null) {
			val = FunctionUtil.objectToNumber(val);
		}
		return val;
	}

	/**
	 * Evaluates the logarithm of the first argument, with an optional base as second argument.
	 */
	public Object evaluate(Node node, Object data , Evaluator evaluator) throws EvaluationException{

		int noOfParams = node.jjtGetNumChildren();
		// Counts outside one to two give the NAME error, not the VALUE error used by the
		// single-argument functions.
		if (noOfParams<1 || noOfParams>2)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		Node p = node.jjtGetChild(0);
		ZSEvaluator ev = (ZSEvaluator)evaluator;
		Cell cell = (Cell) data;
		Object res = ev.evaluate(p,cell, true, false);
		// An empty first argument gives the NUM error here; on the run path an empty node would
		// instead reach validate and give the VALUE error.
		if(res instanceof ASTEmptyNode) { // Log returns #NUM! for empty argument.
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		// The base is evaluated only when a second argument exists, and an empty base also gives
		// the NUM error.
		if(noOfParams == 2) {
			p = node.jjtGetChild(1);
			Object base = ev.evaluate(p,cell, true, false);
			if(base instanceof ASTEmptyNode) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			}
			return Value.getInstance(Cell.Type.FLOAT, ln(res,base,cell.getFunctionLocale()));
		}
		return Value.getInstance(Cell.Type.FLOAT, ln(res,cell.getFunctionLocale()));
	}
	
	public Object ln(Object x, Object y, Locale locale) throws EvaluationException {
		NaturalLogarithm nl = new NaturalLogarithm();
		// The base's logarithm is computed first because it is the divisor. A ratio of two
		// logarithms in the same base does not depend on that base, so value 8 with base 2 gives
		// 3.0. Base 1 has logarithm 0, which leads to the DIV error below.
		double basedivisor = ((Number)nl.ln(y,locale)).doubleValue();

		if (basedivisor != 0) {
			return ((Number)nl.ln(x,locale)).doubleValue() / basedivisor;
		}
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
	}


	/**
	 * Calculates the logarithm of one number, with an optional base.
	 */
	public void run(Stack<Object> inStack,Locale locale) throws EvaluationException {

		checkStack(inStack);

		// curNumberOfParameters is set by the caller before run, and it is also read again after
		// popping.
		int noOfParams = curNumberOfParameters;
		if (noOfParams<1 || noOfParams>2)
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		Object obj = null, base = null;
		// Two pops happen for two arguments: at i=0 the condition noOfParams - i == 2 holds, so
		// the top item is the base, and the value, pushed first, comes off second.
		for (int i = 0; i < noOfParams; ++i)
		{
			Object param = inStack.pop();
			// with two parameters the base is on top of the stack
			if (noOfParams - i == 2)
				base = param;
			else
				obj = param;
		}

		if(curNumberOfParameters == 2) {
			inStack.push(Value.getInstance(Cell.Type.FLOAT, ln(obj,base,locale)));
		} else {
			inStack.push(Value.getInstance(Cell.Type.FLOAT, ln(obj,locale)));
		}
	}


	public Object ln(Object obj, Locale locale) throws EvaluationException {
		// Validation happens here only on the one-argument path; the two-argument path leaves
		// conversion to NaturalLogarithm.ln.
		Object dval = validate(obj, locale);
		Logarithm lobj = new Logarithm();
		return lobj.log(dval,locale); 
	}


}
