/*
 * Builds a complex number with Complex.polarValueOf from two numeric operands, and rejects any
 * non-number with a message naming both types.
 */
package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/** Creates a complex number from magnitude and phase
 */
public class Polar
    extends PostfixMathCommand
    {
    private static final long serialVersionUID = 300L;
	
	/** Construct an object
	 * 
	 */
	public Polar() {
		numberOfParameters = 2;
	}

	public void run(Stack s, Locale locale) throws EvaluationException {
		checkStack(s);

		// The argument pushed last is on top, so the first argument ends up in second and is
		// passed first to polarValueOf.
		Object top = s.pop();
		Object second = s.pop();

		if( !(second instanceof Number) || !(top instanceof Number)) {
		    // A null operand fails the instanceof test, so the message prints "null" instead of a
		    // class name.
		    throw new EvaluationException(
			"Complex: Invalid parameter types " +
			(second == null ? "null" : second.getClass().getName()) +
			" " +
			(top == null ? "null" : top.getClass().getName())
		    );
		}
		s.push(Complex.polarValueOf((Number) second,(Number) top));
	}
}
