/*
 * Single-argument Gauss function computed by Distribution.getGauss, with the parameter count fixed
 * at one.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class Gauss extends Distribution implements NonExclusiveFunctionI{
    public Gauss() {
	numberOfParameters = 1;
    }
    
    @Override
    public boolean checkNumberOfParameters(int n) {
	return n == 1;
    }
    
    @Override
    public double getResult(Number[] params) throws EvaluationException {
	return getGauss(params[0].doubleValue());
    }

}
