/*
 * Hyperbolic cosine for the spreadsheet function framework. evaluate gives the plain double result
 * for real-function callers, and getResult passes the argument's double value to the inherited
 * getCosh. cosh accepts any object and uses the Complex version for complex values.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

/**
 * The hyperbolic cosine of a number (or of a complex number).
 */
public class CosineH extends TrignometricUnary implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

	public CosineH() {
		numberOfParameters = 1;
	}

	@Override
	public double evaluate(double x) {
		return Math.cosh(x);
	}

	@Override
	public Number getResult(Number param1) throws EvaluationException {
		return getCosh(param1.doubleValue());
	}

	public Object cosh(Object obj) throws EvaluationException {
		if (obj instanceof Complex)
			return ((Complex) obj).cosh();
		// Anything other than a Complex or a Number, such as text, fails with the spreadsheet
		// VALUE error string.
		if (!(obj instanceof Number))
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		// Uses Math.cosh of the double value, so cosh(0) gives 1.0.
		return Math.cosh(((Number) obj).doubleValue());
	}
}
