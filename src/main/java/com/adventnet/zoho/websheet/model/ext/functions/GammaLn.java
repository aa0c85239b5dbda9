/*
 * Returns the log-gamma of its single numeric argument through Distribution.getGammaLn, accepting
 * exactly one parameter.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class GammaLn extends Distribution implements NonExclusiveFunctionI{
    public GammaLn() {
	numberOfParameters = 1;
    }
    
    @Override
    public boolean checkNumberOfParameters(int n) {
	return n == 1;
    }
    
    @Override
    public double getResult(Number[] params) throws EvaluationException {
	return getGammaLn(params[0].doubleValue());
    }

}
