/*
 * Computes the hyperbolic tangent as a one-argument TrignometricUnary: getResult passes the real
 * value to the inherited getTanH, while tanh works on a raw object directly.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.standard.Complex;

/**
 * The hyperbolic tangent function.
 */
public class TanH
extends TrignometricUnary
{

	private static final long serialVersionUID = 300L;

	/* (non-Javadoc)
	 * @see com.adventnet.zoho.websheet.model.ext.functions.TrignometricUnary#getResult(java.lang.Number)
	 */
	@Override
	public Number getResult(Number a) throws EvaluationException {
		// Every Number is reduced to a double first, so integer and decimal inputs take one path.
		return getTanH(a.doubleValue());
	}

	/** Creates the function. */
    public TanH()
    {
        super();
        numberOfParameters = 1;
    }

    /**
     * A Complex input returns its complex tanh. Unlike the other functions here, null and text are
     * not converted and give the VALUE error; 0 gives 0.0.
     */
    public Object tanh(Object Ofx) throws EvaluationException {
        if (Ofx instanceof Complex)
            return ((Complex) Ofx).tanh();
        if (!(Ofx instanceof Number))
		    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));

        double dval = ((Number) Ofx).doubleValue();
		return Math.tanh(dval);
    }
}
