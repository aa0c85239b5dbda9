package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * A unary function to calculate the real part of a number.
 *
 */
public class Real extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	public Real() {
		numberOfParameters = 1;
	}

	/**
	 * Returns the real part of a Complex, or the Number itself.
	 * 
	 * @param o an Object
	 * @return the result
	 * @throws EvaluationException if o is neither a Complex nor a Number
	 */
	public Number re(Object o) throws EvaluationException {
		// A Complex yields only its real part, and any other Number passes through unchanged.
		if (o instanceof Complex)
			return ((Complex) o).re();
		if (!(o instanceof Number))
			throw new EvaluationException("Invalid parameter type");
		return (Number) o;
	}

	@Override
	public void run(Stack<Object> inStack, Locale loc) throws EvaluationException {
		checkStack(inStack);
		// Pops one operand and pushes one result, leaving the stack depth unchanged.
		Object param = inStack.pop();
		inStack.push(re(param));
	}
}
