/*
 * Pops two vectors and pushes their dot product. Multiply and Add are folded over paired elements,
 * so the elements may be any values those commands accept.
 */
package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

/**
 * The dot product of two vectors of equal length: the sum of the products of their elements.
 */
public class Dot extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	private Add add = new Add();
	private Multiply mul = new Multiply();

	public Dot() {
		numberOfParameters = 2;
	}

	@Override
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		checkStack(s);
		// The right operand lies on top of the stack, so it is popped first.
		Object param2 = s.pop();
		Object param1 = s.pop();
		s.push(dot(param1, param2, locale));
	}

	@SuppressWarnings("rawtypes")
	public Object dot(Object param1, Object param2, Locale locale) throws EvaluationException {
		if (param1 instanceof Vector && param2 instanceof Vector) {
			return dot((Vector) param1, (Vector) param2, locale);
		}
		throw new EvaluationException("Dot: Invalid parameter type, both arguments must be vectors");
	}

	@SuppressWarnings("rawtypes")
	public Object dot(Vector v1, Vector v2, Locale locale) throws EvaluationException {
		if (v1.size() != v2.size())
			throw new EvaluationException("Dot: both sides of dot must be same length");
		int len = v1.size();
		if (len < 1)
			throw new EvaluationException("Dot: empty vectors parsed");
		// The first product seeds the sum, so no starting zero of a particular type is needed;
		// this is why empty vectors are rejected above. For example, [1,2,3]·[4,5,6] builds 4,
		// then 4+10, then 14+18 = 32.
		Object res = mul.mul(v1.elementAt(0), v2.elementAt(0), locale);
		for (int i = 1; i < len; ++i) {
			res = add.add(res, mul.mul(v1.elementAt(i), v2.elementAt(i), locale), locale);
		}
		return res;
	}
}
