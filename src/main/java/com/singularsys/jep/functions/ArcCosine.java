/*
 * Arc cosine for real and complex arguments. getResult hands real inputs to the inherited getACos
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
 * Computes the arc cosine of the number or complex number.
 */
public class ArcCosine extends TrignometricUnary
implements RealUnaryFunction
{
	private static final long serialVersionUID = 300L;

	public ArcCosine() {
		numberOfParameters = 1;
	}
	

	/**
	 * Complex inputs use Complex.acos. Real inputs use Math.acos, which gives NaN outside [-1, 1],
	 * for example for acos(2). Other types give #VALUE.
	 */
	public Object acos(Object x) throws EvaluationException {
		if(x instanceof Complex) {
		return ((Complex) x).acos();
		} else if(x instanceof Number) {
			return Math.acos(((Number) x).doubleValue());
		} else {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
	}
	@Override
	public double evaluate(double x) {
		return Math.acos(x);
	}

	@Override
	public Number getResult(Number val) throws EvaluationException 
	{
		double d = val.doubleValue();
		return getACos(d);
	}
	
}
