package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * complex(re, im): builds a complex number from its real and imaginary parts.
 */
public class ComplexPFMC extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	public ComplexPFMC() {
		numberOfParameters = 2;
	}

	@Override
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		checkStack(s);
		// The imaginary part is on top of the stack, the real part below it.
		Object im = s.pop();
		Object re = s.pop();
		if (!(re instanceof Number) || !(im instanceof Number))
			throw new EvaluationException("Complex: Invalid parameter types "
					+ (re == null ? "null" : re.getClass().getName()) + " "
					+ (im == null ? "null" : im.getClass().getName()));
		s.push(new Complex(((Number) re).doubleValue(), ((Number) im).doubleValue()));
	}
}
