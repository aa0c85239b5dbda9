/*
 * Supplies three-argument FINV to Distribution: getResult converts the three Numbers to doubles
 * and passes them in order to getFInv. checkNumberOfParameters rejects any other argument count.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

public class FInv extends Distribution{
	
	public FInv() {
		super();
		numberOfParameters = 3;
	}

	@Override
	public boolean checkNumberOfParameters(int nParams) {
		return (nParams == 3);
	}

	@Override
	public double getResult(Number[] objArr) throws EvaluationException {
		double[] constArr = new double[3];
		for (int i = 0; i < constArr.length; i++) {	
			constArr[i] = objArr[i].doubleValue();	
		}
		return getFInv(constArr[0], constArr[1], constArr[2]);
	}

}
