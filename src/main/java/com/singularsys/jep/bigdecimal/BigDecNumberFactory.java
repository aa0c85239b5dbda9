/*
 * Converts int, short, long, float, double, string, boolean and other Number values into
 * BigDecimal, and hands out shared BigDecimal constants for zero, one, two and minus one. A single
 * MathContext field controls rounding. When it is set, each numeric conversion rounds to its
 * precision; when it is null, conversion keeps the full value. setMathContext replaces the field
 * in place, and getLightWeightInstance returns this same object, so every holder sees the change
 * on its next conversion.
 */
package com.singularsys.jep.bigdecimal;

import com.singularsys.jep.Jep;
import com.singularsys.jep.JepComponent;
import com.singularsys.jep.NumberFactory;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.standard.Complex;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

/**
 * Creates numbers of type BigDecimal.
 */
public class BigDecNumberFactory implements NumberFactory {
	private static final long serialVersionUID = 300L;
	/** constant 2 */
	public static final BigDecimal TWO = new BigDecimal("2");

	/** constant -1 */
	public static final BigDecimal MINUSONE = new BigDecimal("-1");

	/** The math context */
	protected MathContext mc;

	/** 
	 * constructor which specifies the MathContext
	 * @param mc
	 */
	public BigDecNumberFactory(MathContext mc) {
		// The context may be null; every conversion below then takes its unrounded branch.
		this.mc = mc;
	}
	
	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#createNumber(com.singularsys.jep.standard.Complex)
	 */
	public Object createNumber(Complex c) throws ParseException {
		// cannot be done
		return null;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.JepComponent#getLightWeightInstance()
	 */
	public JepComponent getLightWeightInstance() {
		// the same instance is shared
		return this;
	}

	/**
	 * @return the mc
	 */
	public MathContext getMathContext() {
		return mc;
	}


	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#getMinusOne()
	 */
	public Object getMinusOne() {
		// Shared immutable constants are returned, so callers get the same instance each time and
		// nothing is allocated.
		return MINUSONE;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#getOne()
	 */
	public Object getOne() {
		return BigDecimal.ONE;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#getTwo()
	 */
	public Object getTwo() {
		return TWO;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#getZero()
	 */
	public Object getZero() {
		return BigDecimal.ZERO;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.JepComponent#init(com.singularsys.jep.Jep)
	 */
	public void init(Jep jep) {
	}

	/**
	 * @param mc the mc to set
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#createNumber(double)
	 */
	public Object createNumber(double number) throws ParseException {
		// With a context, new BigDecimal(double, mc) rounds the exact binary value of the double,
		// while valueOf goes through Double.toString: for 0.1 under MathContext.UNLIMITED the
		// first gives 0.1000000000000000055511151231257827021181583404541015625 and valueOf gives
		// 0.1.
		if(mc!=null)
			return new BigDecimal(number,mc);
		else
			return BigDecimal.valueOf(number);
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#createNumber(int)
	 */
	public Object createNumber(int number) throws ParseException {
		if(mc!=null)
			return new BigDecimal(number,mc);
		else
			return BigDecimal.valueOf(number);
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#createNumber(short)
	 */
	public Object createNumber(short number) throws ParseException {
		if(mc!=null)
			return new BigDecimal(number,mc);
		else
			return BigDecimal.valueOf(number);
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#createNumber(java.lang.String)
	 */
	public Object createNumber(String number) throws ParseException {
		// A string that is not a valid decimal makes the BigDecimal constructor throw
		// NumberFormatException, not ParseException.
		if(mc!=null)
			return new BigDecimal(number,mc);
		else
			return new BigDecimal(number);
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#createNumber(boolean)
	 */
	public Object createNumber(boolean b) throws ParseException {
		if(b)
			return BigDecimal.ONE;
		else
			return BigDecimal.ZERO;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#createNumber(java.lang.Number)
	 */
	public Object createNumber(Number num) throws ParseException {
		// A BigDecimal passes through as it is, without rounding to the context.
		if (num instanceof BigDecimal)
			return num;
		// Float goes through doubleValue, so it follows the same rules as the double overload.
		if (num instanceof Double|| num instanceof Float) {
			if(mc!=null)
				return new BigDecimal(num.doubleValue(),mc);
			else
				return BigDecimal.valueOf(num.doubleValue());
		}
		// Integer, Short and Long widen to long without loss before conversion.
		if (num instanceof Integer || num instanceof Short
				|| num instanceof Long) {
			if(mc!=null)
				return new BigDecimal(num.longValue(),mc);
			else
				return BigDecimal.valueOf(num.longValue());
		}
		if (num instanceof BigInteger) {
			if(mc!=null)
				return new BigDecimal((BigInteger) num,mc);
			else
				return new BigDecimal((BigInteger) num);
		}
		// Any other Number type, such as Byte or AtomicLong, matches no branch and yields null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#createNumber(long)
	 */
	public Object createNumber(long number) throws ParseException {
		if(mc!=null)
			return new BigDecimal(number,mc);
		else
			return BigDecimal.valueOf(number);	}

	/* (non-Javadoc)
	 * @see com.singularsys.jep.NumberFactory#createNumber(float)
	 */
	public Object createNumber(float number) throws ParseException {
		// The float widens to double first, so valueOf shows the widened value: 0.1f becomes
		// 0.10000000149011612.
		if(mc!=null)
			return new BigDecimal(number,mc);
		else
			return BigDecimal.valueOf(number);
	}

}
