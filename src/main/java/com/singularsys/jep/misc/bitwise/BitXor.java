/*
 * Evaluates a two-argument bitwise exclusive-or on the int values of two Number arguments and
 * pushes the result as an Integer.
 */
package com.singularsys.jep.misc.bitwise;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.util.Locale;
import java.util.Stack;

/**
 * Bitwise exclusive or. 
 * Casts arguments to integers then performs bitwise-xor.
 * 
 *
 */
public class BitXor extends PostfixMathCommand{

	private static final long serialVersionUID = 300l;

	public BitXor() {
		super(2);
	}

	@Override
	public void run(Stack<Object> stack, Locale l) throws EvaluationException {
		Object o1 = stack.pop();
		Object o2 = stack.pop();
		if(o1 instanceof Number && o2 instanceof Number) {
			// A Long outside the int range keeps only its low 32 bits here.
			int i1 = ((Number)o1).intValue();
			int i2 = ((Number)o2).intValue();
			// For 12 XOR 10, the bits 1100 and 1010 differ in two places, giving 0110, so 6 is
			// pushed.
			int x = i2 ^ i1;
			stack.push(x);
		} else {
			throw new EvaluationException("Both arguments must implement Number, they are "
					+o2+" ("+o2.getClass().getSimpleName()+")"+", "
					+o1+" ("+o1.getClass().getSimpleName()+")");
		}
	}

}
