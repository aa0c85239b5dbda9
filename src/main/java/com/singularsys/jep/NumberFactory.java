/*
 * Converts Java primitives, strings, Number and Complex values into the number objects expressions
 * work with, and supplies the constants zero, one, two and minus one. Jep.addStandardConstants
 * passes Math.PI and Math.E through createNumber(double) and returns false if a ParseException is
 * thrown.
 */
package com.singularsys.jep;

import com.singularsys.jep.standard.Complex;

public interface NumberFactory extends JepComponent {

	public abstract Object createNumber(double d) throws ParseException;
	public abstract Object createNumber(float f) throws ParseException;
	public abstract Object createNumber(int i) throws ParseException;
	public abstract Object createNumber(long l) throws ParseException;
	public abstract Object createNumber(short s) throws ParseException;
	public abstract Object createNumber(boolean b) throws ParseException;
	public abstract Object createNumber(String s) throws ParseException;
	public abstract Object createNumber(Number n) throws ParseException;
	public abstract Object createNumber(Complex c) throws ParseException;
	public JepComponent getLightWeightInstance();

	public abstract void init(Jep jep);

	public abstract Object getOne();
	public abstract Object getZero();
	public abstract Object getMinusOne();
	public abstract Object getTwo();

}
