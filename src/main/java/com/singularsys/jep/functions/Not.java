/*
 * Logical NOT over one popped operand: numbers map to whether they equal zero, Booleans are
 * inverted, and anything else is an error.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.LogicalFunctionI;
import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

/**
 * Invert boolean expression
 */
public class Not
extends PostfixMathCommand implements LogicalFunctionI
{
    private static final long serialVersionUID = 300L;
	
	/** Construct an object
	 * 
	 */
	public Not() {
	    numberOfParameters = 1;
	}

	@SuppressWarnings("unchecked")
	public void run(Stack s, Locale locale) throws EvaluationException {
		checkStack(s);
		Object param = s.pop();
		if(param instanceof Number) {
			// Only an exact zero gives TRUE. For example, 0 gives TRUE, while 2.5 or −1 gives
			// FALSE, and the result is pushed as a Boolean.
			param = ((Number)param).doubleValue() == (double)0 ? Boolean.TRUE : Boolean.FALSE;
			s.push(param);
		} else
		if(param instanceof Boolean) {
		s.push(!((Boolean)param).booleanValue());
		} else {
		    // Strings, null and other types are rejected, without any attempt to parse text.
		    throw new EvaluationException("Invalid parameter type");	
		}
	}

}
