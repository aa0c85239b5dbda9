/*
 * Turns the values the parser and evaluator hand it into Double objects: strings are parsed,
 * primitives and any Number are widened, booleans map to the shared ONE and ZERO constants, and
 * Complex values pass through unchanged. It keeps no per-instance state, so init does nothing and
 * getLightWeightInstance returns the same object.
 */
package com.singularsys.jep.standard;

import com.singularsys.jep.Jep;
import com.singularsys.jep.JepComponent;
import com.singularsys.jep.NumberFactory;
import com.singularsys.jep.ParseException;

/**
 * The number factory of the standard components: every number is a Double, booleans are 1.0 and
 * 0.0, and complex numbers stay Complex.
 */
public class DoubleNumberFactory implements NumberFactory {
	private static final long serialVersionUID = 300L;

	public static final Double ZERO = Double.valueOf(0.0);
	public static final Double ONE = Double.valueOf(1.0);
	public static final Double TWO = Double.valueOf(2.0);
	public static final Double MINUSONE = Double.valueOf(-1.0);

	/**
	 * Double.valueOf ignores surrounding whitespace and accepts forms such as "1e3" and "NaN"; any
	 * text it rejects becomes a ParseException naming the input.
	 */
	public Object createNumber(String value) throws ParseException {
		try {
			return Double.valueOf(value);
		} catch (NumberFormatException e) {
			throw new ParseException("Could not create number from " + value);
		}
	}

	public Object createNumber(double value) {
		return Double.valueOf(value);
	}

	public Object createNumber(Number value) {
		return Double.valueOf(value.doubleValue());
	}

	public Object createNumber(boolean value) {
		return value ? ONE : ZERO;
	}

	public Object createNumber(float value) {
		return Double.valueOf(value);
	}

	public Object createNumber(int value) {
		return Double.valueOf(value);
	}

	public Object createNumber(short value) {
		return Double.valueOf(value);
	}

	/**
	 * Longs above 2^53 can lose precision: 2^53 + 1 becomes 2^53.
	 */
	public Object createNumber(long value) {
		return Double.valueOf(value);
	}

	public Object createNumber(Complex value) {
		return value;
	}

	public Object getZero() { return ZERO; }

	public Object getOne() { return ONE; }

	public Object getMinusOne() { return MINUSONE; }

	public Object getTwo() { return TWO; }

	public void init(Jep jep) {
	}

	public JepComponent getLightWeightInstance() {
		return this;
	}
}
