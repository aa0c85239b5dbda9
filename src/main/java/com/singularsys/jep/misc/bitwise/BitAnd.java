/*
 * Evaluates a two-argument bitwise and on the int values of two Number arguments and pushes the
 * result as an Integer.
 */
package com.singularsys.jep.misc.bitwise;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.util.Locale;
import java.util.Stack;

/**
 * Bitwise and.
 * Casts both arguments as Integers and does bitwise and.
 * 
 *
 */
public class BitAnd extends PostfixMathCommand {

	private static final long serialVersionUID = 300l;

	public BitAnd() {
		super(2);
	}

	@Override
	public void run(Stack<Object> stack, Locale l) throws EvaluationException {
		// The top of the stack holds the right operand, so o1 is the second argument and o2 the
		// first; the error message names them in written order.
		Object o1 = stack.pop();
		Object o2 = stack.pop();
		if(o1 instanceof Number && o2 instanceof Number) {
			int i1 = ((Number)o1).intValue();
			int i2 = ((Number)o2).intValue();
			int x = i2 & i1;
			stack.push(x);
		} else {
			throw new EvaluationException("Both arguments must implement Number, they are "
					+o2+" ("+o2.getClass().getSimpleName()+")"+", "
					+o1+" ("+o1.getClass().getSimpleName()+")");
		}
	}

}
