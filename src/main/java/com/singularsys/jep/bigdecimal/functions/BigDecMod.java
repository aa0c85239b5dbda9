package com.singularsys.jep.bigdecimal.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;
import java.util.Stack;

/**
 * Modulus operator
 */
public class BigDecMod extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;
	
	/** The MathContext */
	MathContext mc;

	/**
	 * create Modulus operator for BigDecimal and a specific MathContext
	 * @param mc the MathContext
	 */
	public BigDecMod(MathContext mc) {
		this.mc = mc;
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
		// The divisor is popped first. For 7 % 3, param holds 3 and param2 holds 7.
		Object param = stack.pop();
		Object param2Obj = stack.pop();
		if(!(param instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param1 = (BigDecimal) param;
		if(!(param2Obj instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param2 = (BigDecimal) param2Obj;

		BigDecimal result;
		// The remainder takes the sign of the dividend: -7 % 3 is -1 and 7 % -3 is 1. A zero
		// divisor throws ArithmeticException.
		if(mc!=null)
			result = param2.remainder(param1, mc);
		else
			result = param2.remainder(param1);
				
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
