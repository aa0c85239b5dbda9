/*
 * Inverse gamma distribution of three numeric arguments, delegated to Distribution.getGammaInv.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

public class GammaInv extends Distribution{
    public GammaInv() {
	numberOfParameters = 3;
    }
    
    @Override
    public boolean checkNumberOfParameters(int n) {
	return n == 3;
    }
    
    @Override
    public double getResult(Number[] params) throws EvaluationException {
	return getGammaInv(params[0].doubleValue(), params[1].doubleValue(), params[2].doubleValue());
    }

}
