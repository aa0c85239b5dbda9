/*
 * Gives the phase of one operand through run, which checks the stack, pops the operand and pushes
 * its arg.
 */
package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * Calculate the argument/phase of a number or complex number.
 */
public class Arg extends PostfixMathCommand
{
	private static final long serialVersionUID = 300L;

	private static final Double ZERO = new Double(0);
	private static final Double PI = new Double(Math.PI);

	public Arg() {
		numberOfParameters = 1;
	}

	/**
	 * A real number's phase is 0 when the number is at least 0 and π otherwise, so -2 gives π.
	 * Complex values use Complex.arg.
	 */
	public Number arg(Object x) throws EvaluationException {
		if(x instanceof Complex) {
			return ((Complex) x).arg();
		} else if(x instanceof Number) {
			double v = ((Number)x).doubleValue();
			return (v>=0) ? ZERO : PI;
		} else {
			throw new EvaluationException("Invalid parameter type");
		}

	}
	
	@Override
	public void run(Stack<Object> stack,Locale loc) throws EvaluationException 
	{
		checkStack(stack);
		Object x = stack.pop();
		stack.push(arg(x)); // push the result on the stack
	}

}
