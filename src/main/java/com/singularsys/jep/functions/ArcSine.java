/*
 * Arc sine for real and complex arguments. getResult forwards real inputs to the inherited getASin
 * helper, and evaluate(double) is the plain real path.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

/**
 * Computes the arc sine of the number or complex number.
 */
public class ArcSine extends TrignometricUnary
implements RealUnaryFunction
{
	private static final long serialVersionUID = 300L;
	
	public ArcSine() {
		numberOfParameters = 1;
	}

	/**
	 * Complex inputs use Complex.asin. Real inputs use Math.asin, which gives NaN outside [-1, 1],
	 * for example for asin(1.5). Other types give #VALUE.
	 */
	public Object asin(Object x) throws EvaluationException {
		if(x instanceof Complex) {
			return ((Complex) x).asin();
		} else if(x instanceof Number) {
			return Math.asin(((Number) x).doubleValue());
		} else {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
	
	@Override
	public double evaluate(double x) {
		return Math.asin(x);
	}

	@Override
	public Number getResult(Number data) throws EvaluationException {
		double d =data.doubleValue();
		return TrignometricUnary.getASin(d);		
	}
}
