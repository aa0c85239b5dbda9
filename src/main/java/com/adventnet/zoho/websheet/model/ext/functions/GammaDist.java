/*
 * Four-argument gamma distribution, computed by Distribution.getGammaDist; only the first argument
 * is marked non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class GammaDist extends Distribution implements PartiallyExclusiveFunctionI{
    public GammaDist() {
	numberOfParameters = 4;
    }
    
    @Override
    public boolean checkNumberOfParameters(int n) {
	return n == 4;
    }
    
    @Override
    public double getResult(Number[] params) throws EvaluationException {
	// Any nonzero fourth argument selects the cumulative form; 0 selects the other form.
	return getGammaDist(params[0].doubleValue(),params[1].doubleValue(),params[2].doubleValue(),params[3].doubleValue()==0? false : true);
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int param) {
        return index==0;
    }
}
