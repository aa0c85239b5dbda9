package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

/**
 * Returns a random number.
 * Corresponds to java.lang.Math random.
 * Takes no arguements and returns a Double.
 */
public class Random extends PostfixMathCommand  implements MathematicsFunctionI{

	private static final long serialVersionUID = 300L;

	public Random() {
		// Each run pushes a new Math.random value in [0, 1), so results are not repeatable.
		numberOfParameters = 0;
	}

	/**
	 * Returns a random number.
	 * However it uses the superclass checkstack and then ignores
	 * what is there.
	 */
	@Override
	public void run(Stack<Object> inStack,Locale loc) throws EvaluationException {
		checkStack(inStack);
		// now ignore what is in the stack
		inStack.push(Math.random());
	}

}
