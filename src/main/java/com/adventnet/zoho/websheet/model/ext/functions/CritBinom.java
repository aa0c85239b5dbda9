/*
 * Implements the CRITBINOM function: with exactly three arguments, it passes the first as an int
 * and the other two as doubles to getCritBinom, inherited from Distribution.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

public class CritBinom extends Distribution {
	


	public CritBinom() {
		numberOfParameters = 3;
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n == 3;
	}
	

	@Override
	public double getResult(Number[] nums)
			throws EvaluationException {

		return getCritBinom(nums[0].intValue(),nums[1].doubleValue(),nums[2].doubleValue());
	}
	
}
