/*
 * Hyperbolic sine as a spreadsheet function: getResult passes the number to the inherited getSinH,
 * and sinh(Object) handles Complex through Complex.sinh and plain numbers through Math.sinh.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.standard.Complex;

/**
 * The sinh method of java.lang.Math.
 * 
 * @see Math#sinh
 */
public class SineH extends TrignometricUnary {

	private static final long serialVersionUID = 300L;

	public SineH() {
		numberOfParameters = 1;
	}

	@Override
	public Number getResult(Number param1) throws EvaluationException {
		return getSinH(param1.doubleValue());
	}

	public Object sinh(Object obj) throws EvaluationException {
		if (obj instanceof Complex)
			return ((Complex) obj).sinh();
		// Any other argument type is the VALUE error.
		if (!(obj instanceof Number))
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		return Math.sinh(((Number) obj).doubleValue());
	}

}
