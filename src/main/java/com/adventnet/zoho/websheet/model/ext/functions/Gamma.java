/*
 * Returns the gamma function of its single numeric argument through Distribution.getGamma,
 * accepting exactly one parameter.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class Gamma extends Distribution implements NonExclusiveFunctionI{
    
    public Gamma() {
	numberOfParameters = 1;
    }
    
    @Override
    public boolean checkNumberOfParameters(int n) {
	return n == 1;
    }
    
    @Override
    public double getResult(Number[] params) throws EvaluationException {
	return getGamma(params[0].doubleValue());
    }

}
