/*
 * Implements binary subtraction, both through BinaryOperator.getResult and, for real-only
 * evaluation, through evaluate(double, double). sub(Object, Object, Locale) normalizes each
 * operand: null becomes 0, text is parsed with the locale, and errors are rethrown. It then
 * dispatches on whether each side is Complex, another Number or a Vector. Vectors are subtracted
 * element by element through recursive calls, so every element goes through the same
 * normalization. Two real numbers give a Double, and a complex operand on either side gives a
 * Complex.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.BinaryOperator;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealBinaryFunction;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Vector;

/**
 * Subtraction function.
 */
public class Subtract extends BinaryOperator implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;

	/** 
	 * Subtraction of two doubles.
	 * @see com.singularsys.jep.reals.RealBinaryFunction#evaluate(double, double)
	 */
	@Override
	public double evaluate(double lhs, double rhs) {
		return lhs - rhs;
	}
	
	/* (non-Javadoc)
	 * @see com.adventnet.zoho.websheet.model.ext.functions.BinaryOperator#getResult(java.lang.Object, java.lang.Object, java.util.Locale)
	 */
	@Override
	public Object getResult(Object lhT, Object rhT,Locale locale) throws EvaluationException {
		return sub(lhT, rhT,locale);
	}

	@SuppressWarnings("rawtypes")
	public Object sub(Object lhT, Object rhT,Locale locale) throws EvaluationException {
		Object numleft = lhT,numright = rhT;
		// i=0 handles the left operand and i=1 the right; a Vector operand is skipped, so it stays
		// in numleft or numright unchanged for the dispatch below.
		for (int i = 0; i < 2; i++) {
			Object param = (i == 0) ? lhT : rhT;
			if (param instanceof Vector)
				continue;
			if(param == null) {
				// An empty operand counts as 0, so empty minus 5 gives -5.0.
				param = 0;
			}
			if(param instanceof Throwable) {
				throw new EvaluationException(((Throwable)param).getMessage());
			}
			if (param instanceof String) {
				// Text is parsed with the locale, so "3" minus 1 gives 2.0; text that does not
				// become a plain value gives the VALUE error.
				param = (Value.getInstance((String) param, locale)).getValue();
				if(param == null || param instanceof String || param instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			} 
			Number value = FunctionUtil.objectToNumber(param);
			if (i == 0) 
				numleft = value;
			else
				numright = value;
		}
		// A Vector paired with a scalar matches no branch and falls through to the "Invalid
		// parameter type" exception.
		if (numleft instanceof Complex)
		{
			if (numright instanceof Complex)
				return sub((Complex) numleft,(Complex) numright);
			else if (numright instanceof Number)
				return sub((Complex) numleft,(Number) numright);
		}
		else if (numleft instanceof Number)
		{
			if (numright instanceof Complex)
				return sub((Number) numleft,(Complex) numright);
			else if (numright instanceof Number)
				return sub((Number) numleft,(Number) numright);
		}
		else if (numleft instanceof Vector && numright instanceof Vector)
			return sub( (Vector) numleft,(Vector) numright,locale);

		throw new EvaluationException("Invalid parameter type");
	}


	public Vector sub(Vector lhs, Vector rhs,Locale locale) throws EvaluationException {
		// Vectors of different lengths are rejected with both sizes in the message before any
		// element is touched.
		if (lhs.size() != rhs.size())
			throw new EvaluationException("Add: dimensions of vectors do not match, "
					+ lhs.size() +", "+rhs.size());

		Vector<Object> res = new Vector<Object>(lhs.size());
		for (int i = 0; i < lhs.size(); i++)
		{
			// Each pair of elements is subtracted by the object-level sub, so the elements may
			// themselves be text, null, complex or nested vectors.
			res.add(i,sub(lhs.get(i),rhs.get(i),locale) );
		}
		return res;
	}

	public Double sub(Number lhs, Number rhs) {
		// The result is always a Double, even for integer inputs: 5 minus 3 gives 2.0.
		return Double.valueOf(lhs.doubleValue() - rhs.doubleValue());
	}

	public Complex sub(Complex lhs, Complex rhs) {
		return new Complex(lhs.re() - rhs.re(),
				lhs.im() - rhs.im());
	}

	public Complex sub(Complex lhs, Number rhs) {
		return new Complex(lhs.re() - rhs.doubleValue(),
				lhs.im() );
	}

	public Complex sub(Number lhs, Complex rhs) {
		// Number minus complex negates the imaginary part: 2 minus (1 + 3i) gives 1 - 3i.
		return new Complex(lhs.doubleValue() - rhs.re(),
				-rhs.im() );
	}
}
