package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

/**
 * The sin method of java.lang.Math.
 * Takes in a number and returns the trigonometric sine of that number.
 * @see Math#sin
 */
public class Sine extends TrignometricUnary implements  RealUnaryFunction {

	private static final long serialVersionUID = 300L;

	public Sine() {
		numberOfParameters = 1;
	}

	/**
	 * Returns Math.sin() of the given number.
	 */
	@Override
	public double evaluate(double x) {
		return Math.sin(x);
	}

	@Override
	public Number getResult(Number param1) throws EvaluationException {
		// The spreadsheet path uses getSin, while the RealUnaryFunction path uses Math.sin.
		// sin(Object) also accepts a Complex and reports a non-number as the VALUE error.
		return getSin(param1.doubleValue());
	}

	public Object sin(Object obj) throws EvaluationException {
		if (obj instanceof Complex)
			return ((Complex) obj).sin();
		if (!(obj instanceof Number))
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		return Math.sin(((Number) obj).doubleValue());
	}

}
