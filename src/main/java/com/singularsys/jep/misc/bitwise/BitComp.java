/*
 * Evaluates a one-argument bitwise complement on a Number's int value and pushes the result as an
 * Integer.
 */
package com.singularsys.jep.misc.bitwise;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.util.Locale;
import java.util.Stack;

/**
 * Bitwise complement.
 * Casts the argument as an Integer and takes the complement.
 *
 */
public class BitComp extends PostfixMathCommand{

	private static final long serialVersionUID = 300l;

	public BitComp() {
		super(1);
	}

	@Override
	public void run(Stack<Object> stack, Locale l) throws EvaluationException {
		Object o1 = stack.pop();
		if(o1 instanceof Number) {
			// intValue drops any fraction, so 5.9 becomes 5, and ~5 then pushes -6, which equals
			// -5 - 1.
			int i1 = ((Number)o1).intValue();
			int x =  ~i1;
			stack.push(x);
		} else {
			throw new EvaluationException("Arguments must implement Number, it is "
					+o1+" ("+o1.getClass().getSimpleName()+")");
		}
	}

}
