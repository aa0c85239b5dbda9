/*
 * Holds one member of a pivot level: its name, whether it is displayed and whether its details are
 * shown. These are written as attributes in the same order as getAttributes. A member with display
 * false marks its level as filtered when added through PivotLevel.addPivotMember.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotMember implements Cloneable
{
	private boolean display=true;
	private String name;
	private boolean showDetails=true;
	public static Logger logger=Logger.getLogger(PivotMember.class.getName());
	
	public String[] getAttributes()
	{
		return new String[]{"table:name", "table:display", "table:show-details"};
	}
	public boolean getDisplay()
	{
		return display;
	}
	public String getName()
	{
		return name;
	}
	public String[] getValues()
	{
		return new String[]{name,String.valueOf(display),String.valueOf(showDetails)};
	}
	public boolean isShowDetails()
	{
		return showDetails;
	}
	public void setDisplay(boolean display)
	{
		this.display = display;
	}

	public void setName(String name)
	{
		// A null name is logged and stored as "", which matters because PivotLevel uses the name
		// as a map key.
		if(name == null){
			logger.info("name is null ");
			name = ""; 
		}
		this.name = name;
	}
	/**
	 * @param showDetails the showDetails to set
	 */
	public void setShowDetails(boolean showDetails)
	{
		this.showDetails = showDetails;
	}
	@Override
	public PivotMember clone(){
		try
		{
			return (PivotMember) super.clone();
		}
		catch(Exception e)
		{
			logger.log(Level.WARNING, "Error in cloning {0}",e);
		}
		return null;
	}
}
