/*
 * Passes its four numeric arguments to the inherited getNormDist, turning the fourth into a flag
 * that is true for any nonzero value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class NormDist extends Distribution implements PartiallyExclusiveFunctionI{

    public NormDist() {
        this.numberOfParameters = 4;
    }

    @Override
    public boolean checkNumberOfParameters(int argSize) {
        return argSize==4;
    }

    @Override
    public double getResult(Number[] arguments) throws EvaluationException {
        return getNormDist(arguments[0].doubleValue(), arguments[1].doubleValue(), arguments[2].doubleValue(),arguments[3].doubleValue()!=0);
    }

	/**
	 * Only the first argument, index 0, is reported as non-exclusive; the other three are not.
	 */
	@Override
	public boolean isNonExclusiveArgument(int index, int rAIdx) {
		return index == 0;
	}
}
