/*
 * Reuses CountIf's evaluation with id 6 and a variable argument count, marking argument 0 as
 * non-exclusive and the even-numbered arguments after it as scalar.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;

public class AverageIfs extends CountIf implements PartiallyExclusiveFunctionI
{

	public AverageIfs()
	{
		id = 6;
		numberOfParameters = -1;
	}

	@Override
	public boolean isNonExclusiveArgument(int argNumber, int type)
	{
		return argNumber == 0;
	}

	@Override
	public boolean isScalarArgument(int argNumber)
	{
		// For example arguments 2, 4 and 6 are scalar, while 0, 1, 3 and 5 are not.
		if (argNumber != 0 && (argNumber % 2) == 0)
		{
			return true;
		}
		return false;
	}
}
