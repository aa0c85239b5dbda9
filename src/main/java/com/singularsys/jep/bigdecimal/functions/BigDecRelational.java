/*
 * Compares two BigDecimal values from the evaluation stack using one of six relations, picked by
 * the id given at construction, and pushes a Boolean result.
 */
package com.singularsys.jep.bigdecimal.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Stack;

/**
 * Relational operators
 */
public class BigDecRelational extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;
	/** LT id */
	public static final int LT = 0;
	/** GT id */
	public static final int GT = 1;
	/** LE id */
	public static final int LE = 2;
	/** GE id */
	public static final int GE = 3;
	/** NE id */
	public static final int NE = 4;
	/** EQ id */
	public static final int EQ = 5;
    
	/** relational operator id */
	protected int id;

	/** create relational operator */
	public BigDecRelational(int id) {
		this.id = id;
		numberOfParameters=2;
	}
	
	/* (non-Javadoc)
	 * @see com.singularsys.jep.functions.PostfixMathCommand#run(java.util.Stack, java.util.Locale)
	 */
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		checkStack(stack);
		// The right operand is popped first. For 5 > 3, param is 3 and param2 is 5, so p1 = 5, p2
		// = 3 and compareTo returns a positive value, giving true.
		Object param = stack.pop();
		Object param2 = stack.pop();
		if((param2 instanceof BigDecimal)&&(param instanceof BigDecimal)) {
			BigDecimal p1 = (BigDecimal) param2;
			BigDecimal p2 = (BigDecimal) param;
		
			boolean res=false;
			// compareTo ignores scale, so 2.0 == 2.00 is true; an id outside the six constants
			// leaves res false.
			switch (id) {
				case GT:
					res = p1.compareTo(p2)>0 ;
					break;
				case LT:
					res = p1.compareTo(p2)<0 ;
					break;
				case GE:
					res = p1.compareTo(p2)>=0 ;
					break;
				case LE:
					res = p1.compareTo(p2)<=0 ;
					break;
				case NE:
					res = p1.compareTo(p2)!=0 ;
					break;
				case EQ:
					res = p1.compareTo(p2)==0 ;
					break;
			} // end switch

			// The result is a Boolean, not a BigDecimal, so it can feed the logical operators,
			// while the arithmetic operators here reject it.
			stack.push(res ? Boolean.TRUE : Boolean.FALSE);
		} else throw new EvaluationException(
				"< not defined for object of type "
				+ param2.getClass().getName() + " and "
				+ param.getClass().getName());
		
	}

}
