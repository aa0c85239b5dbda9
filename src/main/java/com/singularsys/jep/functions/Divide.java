/*
 * Divides two values for the formula engine. div first normalises both operands, then picks an
 * overload by their types, covering real, complex and vector-by-scalar division. Reals are divided
 * as doubles, with a zero divisor rejected, and complex pairs use Complex.div. A vector dividend
 * is split so that each element goes through the same div path.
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
 * The division operator. Operands are normalised like the other arithmetic operators; a zero
 * divisor gives the DIV error.
 */
public class Divide extends BinaryOperator implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;

	@Override
	public double evaluate(double x, double y) {
		return x / y;
	}

	@Override
	public Object getResult(Object obj1, Object obj2, Locale locale) throws EvaluationException {
		return div(obj1, obj2, locale);
	}

	@SuppressWarnings("rawtypes")
	public Object div(Object obj1, Object obj2, Locale locale) throws EvaluationException {
		// Each operand is normalised first: null becomes 0, carried errors are rethrown, and text
		// must parse with the locale or a VALUE error follows.
		Object val1 = obj1;
		Object val2 = obj2;
		for (int i = 0; i < 2; i++) {
			Object toConvert = i == 0 ? val1 : val2;
			if (toConvert == null) {
				// An empty operand is replaced by the Integer 0 before the conversion to a number.
				toConvert = 0;
			}
			if (toConvert instanceof Throwable) {
				throw new EvaluationException(((Throwable) toConvert).getMessage());
			}
			if (toConvert instanceof String) {
				Object res = Value.getInstance((String) toConvert, locale).getValue();
				// Text that parses to nothing, to more text or to an error value fails with the
				// VALUE error string.
				if (res == null || res instanceof String || res instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				toConvert = res;
			}
			// A vector is kept as it is rather than converted to a number, so the type dispatch
			// below can split it.
			if (toConvert instanceof Vector) {
				if (i == 0) val1 = toConvert;
				else val2 = toConvert;
				continue;
			}
			Number numberToConvert = FunctionUtil.objectToNumber(toConvert);
			if (i == 0) {
				val1 = numberToConvert;
			} else {
				val2 = numberToConvert;
			}
		}

		if (val1 instanceof Complex) {
			if (val2 instanceof Complex) {
				return div((Complex) val1, (Complex) val2);
			} else if (val2 instanceof Number) {
				return div((Complex) val1, (Number) val2);
			}
		} else if (val1 instanceof Number) {
			if (val2 instanceof Complex) {
				return div((Number) val1, (Complex) val2);
			} else if (val2 instanceof Number) {
				// A real zero divisor, as in 5 / 0, gives the DIV error string instead of the
				// Infinity that double division would return.
				if (((Number) val2).doubleValue() == 0.0) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
				}
				return div((Number) val1, (Number) val2);
			}
		} else if (val1 instanceof Vector && !(val2 instanceof Vector)) {
			// Only a vector dividend with a non-vector divisor is split; vector by vector and
			// number by vector fall through to the throw below.
			return div((Vector) val1, val2, locale);
		}

		// Reached for any pairing not handled above.
		throw new EvaluationException("Invalid parameter type");
	}

	/** Both operands are widened to double, so 6 / 4 returns 1.5. */
	public Double div(Number d1, Number d2) {
		return d1.doubleValue() / d2.doubleValue();
	}

	public Complex div(Number d1, Complex c2) {
		Complex c1 = new Complex(d1.doubleValue(), 0.0);
		return c1.div(c2);
	}

	public Complex div(Complex c, Number d) {
		// Each part is divided by the real divisor, so (4+2i) / 2 gives 2+1i.
		return new Complex(c.re() / d.doubleValue(), c.im() / d.doubleValue());
	}

	public Complex div(Complex c1, Complex c2) {
		return c1.div(c2);
	}

	/** Divides each element of the vector by the divisor. */
	@SuppressWarnings("rawtypes")
	public Vector div(Vector v, Object d, Locale locale) throws EvaluationException {
		Vector<Object> res = new Vector<Object>(v.size());
		for (int i = 0; i < v.size(); i++) {
			// Each element goes back through the full div with the same divisor, so every element
			// gets the same normalisation, type dispatch and zero check.
			res.addElement(div(v.elementAt(i), d, locale));
		}
		return res;
	}
}
