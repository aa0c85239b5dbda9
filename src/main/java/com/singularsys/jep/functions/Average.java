/*
 * Formula function for AVERAGE and AVERAGEA built on Mean. The constructors set id to select the
 * variant and accept any number of arguments, and getResult forwards the collected numbers to the
 * inherited average.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Mean;
import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Vector;

/**
 * Wrapper for the Mean function for the AVERAGE and 
 * AVERAGEA formula types.
 * 
 */
public class Average extends Mean
{
	public static final int AVERAGE = 1;
	public static final int AVERAGEA = 2;
	
	public Average() {
		numberOfParameters = -1;
		this.id = AVERAGE;
	}
	
	public Average(int id)  {
		numberOfParameters = -1;
		this.id = id;
	}
	
	@Override
	public double getResult(Vector<Number> list, Locale loc) throws EvaluationException
	{
		return average(list, loc);
	}
}
