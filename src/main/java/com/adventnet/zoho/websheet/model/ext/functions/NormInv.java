/*
 * Passes its three numeric arguments unchanged to the inherited getNormInv.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class NormInv extends Distribution implements PartiallyExclusiveFunctionI{

    public NormInv() {
        this.numberOfParameters = 3;
    }

    /**
     * Any argument count other than three is rejected.
     */
    @Override
    public boolean checkNumberOfParameters(int argSize) {
        return argSize==3;
    }

    @Override
    public double getResult(Number[] arguments) throws EvaluationException {
        return getNormInv(arguments[0].doubleValue(), arguments[1].doubleValue(), arguments[2].doubleValue());
    }

	/**
	 * Only the first argument, index 0, is reported as non-exclusive; the other two are not.
	 */
	@Override
	public boolean isNonExclusiveArgument(int index, int rAIdx) {
		return index == 0;
	}
}
