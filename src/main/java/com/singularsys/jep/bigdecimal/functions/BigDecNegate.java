package com.singularsys.jep.bigdecimal.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.PostfixMathCommand;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Locale;
import java.util.Stack;

/**
 * The negation operator
 */
public class BigDecNegate extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;
	/** The MathContext */
	MathContext mc;
	
	/**
	 * create BigDecimal negation operator with a specific MathContext
	 * @param mc
	 */
	public BigDecNegate(MathContext mc) {
		this.mc = mc;
		numberOfParameters = 1;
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
		// Unary, so exactly one value is taken from the stack.
		Object param = stack.pop();
		if(!(param instanceof BigDecimal))
			throw new EvaluationException("Argument should be a big decimal");
		BigDecimal param1 = (BigDecimal) param;
		BigDecimal result;
		// negate(mc) also rounds to mc's precision: with precision 2, -123 becomes 1.2E+2.
		if(mc!=null)
			result = param1.negate(mc);
		else
			result = param1.negate();
		
		stack.push(result);
	}

	/**
	 * Define the Java Math Context
	 * @param mc
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

}
