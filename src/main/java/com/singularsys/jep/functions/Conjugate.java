/*
 * Pops one argument and pushes its conjugate. A Complex is conjugated by its own conj method, any
 * other Number is pushed back as the same object, and anything else raises an EvaluationException.
 */
package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * The complex conjugate; a real number is its own conjugate.
 */
public class Conjugate extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	public Conjugate() {
		numberOfParameters = 1;
	}

	@Override
	public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
		checkStack(inStack);
		Object param = inStack.pop();
		inStack.push(conj(param));
	}

	public Object conj(Object param) throws EvaluationException {
		if (param instanceof Complex) {
			return ((Complex) param).conj();
		} else if (param instanceof Number) {
			// A real value has no imaginary part to negate, so it is returned unchanged.
			return param;
		}
		throw new EvaluationException("Invalid parameter type");
	}
}
