/*
 * Supplies the three-argument EXPONDIST to Distribution. getResult converts the Numbers to doubles
 * and calls getExponDist, making the third a flag that is true for any nonzero value, so 0.5
 * counts as true. Only position 0 is non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.singularsys.jep.EvaluationException;

public class ExponDist extends Distribution implements
		PartiallyExclusiveFunctionI {
	public ExponDist() {
		numberOfParameters = 3;
	}

	@Override
	public boolean checkNumberOfParameters(int nParams) {
		return (nParams == 3);
	}

	@Override
	public double getResult(Number objArr[]) throws EvaluationException {
		double constArr[] = new double[3];
		for (int i = 0; i < 3; i++) {
			constArr[i] = objArr[i].doubleValue();
		}
		return getExponDist(constArr[0], constArr[1], constArr[2] != 0);
	}
	
	@Override
	public boolean isNonExclusiveArgument(int pos, int nParams) {
		return pos == 0;
	}
}
