/*
 * Pops two vectors and pushes their cross product, built from the Multiply and Subtract commands
 * so the elements may be any values those accept. Two 3-vectors give a 3-element Vector, and two
 * 2-vectors give the single scalar x1*y2 - x2*y1.
 */
package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

/**
 * The cross product of two 3-vectors; for 2-vectors the scalar x1*y2 - x2*y1.
 */
public class Cross extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	private Subtract sub = new Subtract();
	private Multiply mul = new Multiply();

	public Cross() {
		numberOfParameters = 2;
	}

	@Override
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		checkStack(s);
		// The right operand lies on top of the stack and is popped first; swapping the two pops
		// would negate the result.
		Object param2 = s.pop();
		Object param1 = s.pop();
		s.push(cross(param1, param2, locale));
	}

	@SuppressWarnings("rawtypes")
	public Object cross(Object param1, Object param2, Locale locale) throws EvaluationException {
		if (param1 instanceof Vector && param2 instanceof Vector) {
			return cross((Vector) param1, (Vector) param2, locale);
		}
		throw new EvaluationException("Cross: Invalid parameter type, both arguments must be vectors");
	}

	@SuppressWarnings("rawtypes")
	public Object cross(Vector lhs, Vector rhs, Locale locale) throws EvaluationException {
		int len = lhs.size();
		// Both vectors must have the same length, and that length must be 2 or 3; any other size
		// throws.
		if ((len != 2 && len != 3) || len != rhs.size())
			throw new EvaluationException("Cross: both sides must be of length 3");
		// Each component is lhs[j]*rhs[k] - lhs[k]*rhs[j] for the other two indices, so [1,0,0] x
		// [0,1,0] gives [0,0,1]. For 2-vectors, [1,2] x [3,4] gives 1*4 - 2*3 = -2.
		if (len == 3) {
			Vector<Object> res = new Vector<Object>(3);
			res.add(sub.sub(mul.mul(lhs.elementAt(1), rhs.elementAt(2), locale),
					mul.mul(lhs.elementAt(2), rhs.elementAt(1), locale), locale));
			res.add(sub.sub(mul.mul(lhs.elementAt(2), rhs.elementAt(0), locale),
					mul.mul(lhs.elementAt(0), rhs.elementAt(2), locale), locale));
			res.add(sub.sub(mul.mul(lhs.elementAt(0), rhs.elementAt(1), locale),
					mul.mul(lhs.elementAt(1), rhs.elementAt(0), locale), locale));
			return res;
		}
		return sub.sub(mul.mul(lhs.elementAt(0), rhs.elementAt(1), locale),
				mul.mul(lhs.elementAt(1), rhs.elementAt(0), locale), locale);
	}
}
