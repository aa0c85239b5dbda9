/*
 * Cosine for the spreadsheet function framework. evaluate gives the plain double result for
 * real-function callers, and getResult passes the argument's double value to the inherited getCos.
 * cos accepts any object and uses the Complex cosine for complex values.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

/**
 * The cosine of a number (or of a complex number).
 */
public class Cosine extends TrignometricUnary implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

	public Cosine() {
		numberOfParameters = 1;
	}

	@Override
	public double evaluate(double x) {
		return Math.cos(x);
	}

	@Override
	public Number getResult(Number param1) throws EvaluationException {
		return getCos(param1.doubleValue());
	}

	public Object cos(Object obj) throws EvaluationException {
		if (obj instanceof Complex)
			return ((Complex) obj).cos();
		// A value that is neither Complex nor Number, such as text, fails with the spreadsheet
		// VALUE error string as its message.
		if (!(obj instanceof Number))
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		return Math.cos(((Number) obj).doubleValue());
	}
}
