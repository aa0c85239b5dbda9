/*
 * Passes three or four numeric arguments to Distribution.getB, truncating the first, third and
 * fourth to int, and accepts no other count.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

public class B extends Distribution
{
	public B()
	{
		numberOfParameters = -1;
	}

	@Override
	public boolean checkNumberOfParameters(int n)
	{
		return n == 3 || n == 4;
	}

	@Override
	public double getResult(Number parameters[]) throws EvaluationException
	{
		if (curNumberOfParameters == 4)
		{
			return Distribution.getB(parameters[0].intValue(), parameters[1].doubleValue(), parameters[2].intValue(),
					parameters[3].intValue());
		}
		// With three arguments the third fills both last parameters, so (10, 0.5, 3) calls
		// getB(10, 0.5, 3, 3).
		return Distribution.getB(parameters[0].intValue(), parameters[1].doubleValue(), parameters[2].intValue(), parameters[2].intValue());
	}

}
