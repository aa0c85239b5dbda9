/*
 * Handles a function that has no implementation here, accepting any argument count because
 * numberOfParameters is -1.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class FNNotSupported extends PostfixMathCommand implements
		FNNotSupportedI, CallbackEvaluationI {

	public FNNotSupported() {
		super();
		numberOfParameters = -1;
	}

	
	public Object evaluate(Node node, Object data, Evaluator evaluator)
			throws EvaluationException {
		// The exception object is returned as the result value rather than thrown, and run leaves
		// the stack untouched.
		return new UnsupportedOperationException();
	}

	
	public void run(Stack<Object> stack, Locale functionLocale)
			throws EvaluationException {
	}

}
