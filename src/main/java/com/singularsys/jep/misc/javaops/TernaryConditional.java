package com.singularsys.jep.misc.javaops;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.util.Locale;
import java.util.Stack;

/**
 * The ternary operator x?y:z.
 * Has three cases:
 * <ul>
 * <li> x is a number, true when it is not zero
 * <li> x is a boolean
 * <li> x is anything else, which raises an EvaluationException
 * </ul>
 */
public class TernaryConditional extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	public TernaryConditional() {
		super(3);
	}

	public void run(Stack<Object> stack,Locale l) throws EvaluationException {
		// Operands were pushed left to right, so they are popped in reverse. Both branch values
		// are already present here.
		Object z = stack.pop();
		Object y = stack.pop();
		Object x = stack.pop();
		
		if(x instanceof Number) {
			double xd = ((Number)x).doubleValue();
			// NaN is not equal to 0, so NaN selects y, while -0.0 equals 0 and selects z.
			if(xd!=0)
				stack.push(y);
			else
				stack.push(z);
		} else if (x instanceof Boolean) {
			boolean xb = ((Boolean)x);
			if(xb)
				stack.push(y);
			else
				stack.push(z);
		} else {
			throw new EvaluationException("?:, first argument must be Number or Boolean");
		}
	}
	
}
