package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * Base-2 logarithm function.
 */
public class LogBase2 extends PostfixMathCommand implements MathematicsFunctionI {

	/**
	 * Serial Version UID 
	 */
	private static final long serialVersionUID = 300L;

	/**
	 * ln 2 is computed once. log2(x) = ln x / ln 2, e.g. 8 gives 3 up to rounding.
	 */
	private static final double LOG2 = Math.log(2);
	private static final Complex CLOG2 = new Complex(LOG2,0);
	
	public LogBase2() {
		numberOfParameters = 1;
	}

	/*
	 * evaluates the logarithm to base 2
	 */
	public Object logbase2(Object arg1) throws EvaluationException {
		if ( arg1 instanceof Complex){ 
			return ((Complex)arg1).log().div(CLOG2);
		} else if ( arg1 instanceof Number) {
			double num = ((Number)arg1).doubleValue();
			// Zero and positive reals stay real; 0 gives negative infinity through Math.log.
			if (num >= 0){
				return Math.log(num)/LOG2; 
			} else {
				// NaN fails num >= 0 and lands here. num != num is true only for NaN, so NaN is
				// returned instead of a Complex.
				if(num!=num) return Double.NaN;
				// Negative reals give a Complex result.
				return new Complex(num).log().div(CLOG2);
			}
		} else {
			throw new EvaluationException("Invalid parameter type");
		}
	}

	/**
	 * Pops its argument and pushes back its logarithm to base 2.
	 * Negative numbers give a Complex result.
	 */
	@Override
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		checkStack(s);// check the stack
		s.push(logbase2(s.pop()));
	}
}
