package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.LogicalFunctionI;
import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

/**
 * Implements the logical functions OR and AND on numbers and Booleans.
 */
public class Logical extends PostfixMathCommand implements LogicalFunctionI{
	
	
	public static final int AND = 0;
	public static final int OR = 1;
	
	/**
	 * Serial Version UID 
	 */
	private static final long serialVersionUID = 300L;
	int id;
	/**
	 * Constructor.
	 */
	public Logical(int id) {
		this.id = id;
		// Binary form: both operands are already on the stack, so there is no short-circuit here.
		numberOfParameters = 2;
	}

	/**
	 * Pops both its arguments and pushes back the result as a Boolean.
	 * Numbers count as true when non-zero.
	 * @throws EvaluationException if an argument is neither a Number nor a Boolean
	 */
	public void run(Stack<Object> s,Locale locale) throws EvaluationException {
		checkStack(s);
		// The right operand is on top, so it is popped first.
		Object rhs = s.pop();
		Object lhs = s.pop();
		double v0,v1;
		// A Number counts as true when non-zero, and a Boolean maps to 1 or 0. Any other type
		// throws.
		if(lhs instanceof Number) {
			v0 = ((Number)lhs).doubleValue();
		} else if(lhs instanceof Boolean) {
			v0 = ((Boolean)lhs).booleanValue()? 1.0 : 0.0;
		} else {
			throw new EvaluationException("Logical: require a number or Boolean value on lhs, have "+lhs.getClass().getName());
		}
		if(rhs instanceof Number) {
			v1 = ((Number)rhs).doubleValue();
		} else if(rhs instanceof Boolean) {
			v1 = ((Boolean)rhs).booleanValue()? 1.0 : 0.0;
		} else {
			throw new EvaluationException("Logical: require a number or Boolean value on lhs, have "+rhs.getClass().getName());
		}

		// Any id other than AND or OR pushes FALSE.
		switch(id) {
		case AND:
			s.push(v0 != 0 && v1 !=0? Boolean.TRUE : Boolean.FALSE);
			break;
		case OR:
			s.push(v0 != 0 || v1 !=0? Boolean.TRUE : Boolean.FALSE);
			break;
		default:
			s.push(Boolean.FALSE);
		}
	}
}
