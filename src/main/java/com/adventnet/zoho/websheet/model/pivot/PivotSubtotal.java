/*
 * Holds the aggregate function of one pivot subtotal. It is parsed from attribute text through
 * PivotField.getFunctionFromString and written back as the lowercased constant name, or null when
 * no function is set. clone copies the single reference.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotSubtotal implements Cloneable
{
	private PivotField.Function function;
	
	public static Logger logger=Logger.getLogger(PivotSubtotal.class.getName());
	public String[] getAttributes()
	{
		return new String[]{"table:function"};
	}
	public PivotField.Function getFunction()
	{
		return function;
	}
	public String[] getValues()
	{
		return new String[]{(function!=null) ? function.toString().toLowerCase():null};
	}
	/**
	 * @param function the function to set
	 */
	public void setFunction(PivotField.Function function)
	{
		this.function = function;
	}
	public void setFunctionFromParser(String fn)
	{
		function=PivotField.getFunctionFromString(fn);
	}
	@Override
	public PivotSubtotal clone(){
		try
		{
			return (PivotSubtotal) super.clone();
		}
		catch(Exception e)
		{
			logger.log(Level.WARNING, "Error in cloning {0}",e);
		}
		return null;
	}
}
