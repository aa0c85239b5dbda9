/*
 * Computes the base-10 logarithm of one argument for formula callbacks, for stack evaluation and
 * for the static log10 helper, all of which go through log. log unwraps a Value, parses text with
 * the locale and rejects null and errors. It returns a Complex for a Complex input or a double for
 * a positive real, and evaluate and run wrap that result as a FLOAT Value.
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
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

public class Logarithm extends PostfixMathCommand implements ScalarFunctionI,MathematicsFunctionI,CallbackEvaluationI{
	
	/**
	 * Serial Version UID 
	 */
	private static final long serialVersionUID = 300L;
	public Logarithm(){
		numberOfParameters = 1;
	}
	
	/**
	 * Builds a throwaway instance to reach log and rethrows its errors as IllegalArgumentException
	 * for callers outside the evaluator.
	 */
	public static double log10(Object val, Locale locale) {
		Logarithm logarithm = new Logarithm();
		try {
			return FunctionUtil.objectToNumber(logarithm.log(val, locale)).doubleValue();
		} catch (EvaluationException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator pev)
			throws EvaluationException {
			Node c0 = node.jjtGetChild(0);
			ZSEvaluator zpev = (ZSEvaluator) pev;
			Cell cell = (Cell) data;
			Object upper = zpev.evaluate(c0, cell, true,false);
			// The evaluated argument is converted by FunctionUtil.objectToNumber before log sees
			// it.
			Number upperN = FunctionUtil.objectToNumber(upper);
			return Value.getInstance(Cell.Type.FLOAT, log(upperN, cell.getFunctionLocale())) ;
	}
	
	public Object log(Object object, Locale locale) throws EvaluationException {
		if(object instanceof Value) {
			object = ((Value)object).getValue();
		}
		// A blank argument is a NUM error rather than VALUE.
		if(object==null) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		if(object instanceof Throwable) {
			throw new EvaluationException(((Throwable)object).getMessage());
		}
		if(object instanceof String) {
			object = Value.getInstance((String)object,locale).getValue();
			if(object==null || object instanceof String || object instanceof Throwable) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
		}
		Number number = FunctionUtil.objectToNumber(object);
		if((Object)number instanceof Complex) {
			Complex co = (Complex)(Object)number;
			// The real part is the base-10 log of the modulus and the imaginary part is co.arg()
			// as returned.
			return new Complex(Math.log10(co.abs()), co.arg());
		}
		if(number instanceof Number) {
			double num = ((Number)number).doubleValue();
			// Only positive reals have a logarithm: log(100) gives 2.0, while 0 or -5 give the NUM
			// error.
			if(num>0) {
				return Math.log10(num);
			}
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
			
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	}

	@Override
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		checkStack(s);
		Object object = s.pop();
		s.push(Value.getInstance(Cell.Type.FLOAT, log(object, locale))) ;
	}
}
