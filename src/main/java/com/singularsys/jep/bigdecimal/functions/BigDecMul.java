/*
 * Multiplies the top two BigDecimal values on the evaluation stack and pushes the product,
 * rounding it to the MathContext when one is set.
 */
package com.singularsys.jep.bigdecimal.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;
import java.util.Stack;

/**
 * Multiply operator
 */
public class BigDecMul extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;
	/** The MathContext */
	MathContext mc;
	
	/**
	 * create multiplier operator for BigDecimal and a specific MathContext
	 * @param mc
	 */
	public BigDecMul(MathContext mc) {
		this.mc = mc;
		// Fixed at two operands, unlike the n-ary add.
		numberOfParameters = 2;
	}


	/**
	 * @return the mc
	 */
	public MathContext getMathContext() {
		return mc;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.functions.PostfixMathCommand#run(java.util.Stack, java.util.Locale)
	 */
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		// The right operand is on top, so it is popped first. Both values are popped before either
		// is checked, and any non-BigDecimal raises EvaluationException.
		Object param = stack.pop();
		Object param2Obj = stack.pop();
		if(!(param instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param1 = (BigDecimal) param;
		if(!(param2Obj instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param2 = (BigDecimal) param2Obj;

		BigDecimal result;
		// With MathContext(3), 1.23 * 4.56 = 5.6088 rounds to 5.61; with null, the exact 5.6088 is
		// kept.
		if(mc!=null)
			result = param2.multiply(param1,mc); 
		else 
			result = param2.multiply(param1);
		stack.push(result);
	}


	/**
	 * Define the Math Context
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}
}
