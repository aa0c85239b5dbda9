/*
 * Pops one argument and pushes e raised to it. A Complex uses its own exp, any other Number gives
 * Math.exp of its double value, and other values raise an EvaluationException; evaluate serves
 * callers that work on plain doubles.
 */
package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * The exponential function e^x, for numbers and complex numbers.
 */
public class Exp extends PostfixMathCommand implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

	public Exp() {
		numberOfParameters = 1;
	}

	@Override
	public double evaluate(double x) {
		return Math.exp(x);
	}

	@Override
	public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
		checkStack(inStack);
		Object param = inStack.pop();
		inStack.push(exp(param));
	}

	public Object exp(Object param) throws EvaluationException {
		if (param instanceof Complex) {
			return ((Complex) param).exp();
		} else if (param instanceof Number) {
			// exp(0) gives 1.0, and exp(1) gives about 2.71828.
			return Math.exp(((Number) param).doubleValue());
		}
		throw new EvaluationException("Invalid parameter type");
	}
}
