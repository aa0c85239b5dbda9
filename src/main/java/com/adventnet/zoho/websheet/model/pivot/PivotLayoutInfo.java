/*
 * Holds a pivot level's layout settings and converts them to and from attribute strings that pair
 * by index with getAttributes. The settings are whether empty lines are added and which layout
 * mode is used.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotLayoutInfo implements Cloneable
{
	public static enum LayoutMode
	{
		TABULAR_LAYOUT,OUTLINE_SUBTOTALS_TOP,OUTLINE_SUBTOTALS_BOTTOM;

	}
	private boolean addEmptyLines=false;
	private LayoutMode layoutMode=LayoutMode.TABULAR_LAYOUT;
	
	public static Logger logger=Logger.getLogger(PivotLayoutInfo.class.getName());
	
	public String[] getAttributes()
	{
		return new String[]{"table:add-empty-lines", "table:layout-mode"};
	}
	
	public LayoutMode getLayoutMode()
	{
		return layoutMode;
	}
	public String[] getValues()
	{
		String layoutModeStr=null;
		// For example OUTLINE_SUBTOTALS_TOP is written as "outline-subtotals-top"; addEmptyLines
		// is written as "true" or "false".
		if(layoutMode!=null) layoutModeStr=layoutMode.toString().toLowerCase().replace('_', '-');
		return new String[]{String.valueOf(addEmptyLines),layoutModeStr};
	}
	public boolean isAddEmptyLines()
	{
		return addEmptyLines;
	}
	
	/**
	 * @param addEmptyLines the addEmptyLines to set
	 */
	public void setAddEmptyLines(boolean addEmptyLines)
	{
		this.addEmptyLines = addEmptyLines;
	}
	
	public void setLayoutMode(LayoutMode layoutMode)
	{
		this.layoutMode=layoutMode;
	}
	
	public void setLayoutModeFromParser(String value)
	{
		if(value==null) return;
		if("tabular-layout".equals(value))
		{
			layoutMode =LayoutMode.TABULAR_LAYOUT;
		}
		else if("outline-subtotals-top".equals(value))
		{
			layoutMode= LayoutMode.OUTLINE_SUBTOTALS_TOP;
		}
		else
		{
			// Null leaves the mode unchanged, but any other unrecognised string, not only
			// "outline-subtotals-bottom", selects OUTLINE_SUBTOTALS_BOTTOM.
			layoutMode= LayoutMode.OUTLINE_SUBTOTALS_BOTTOM;
		}
	}
	
	@Override
	public PivotLayoutInfo clone(){
		try
		{
			return (PivotLayoutInfo) super.clone();
		}
		catch(Exception e)
		{
			logger.log(Level.WARNING, "Error in cloning {0}",e);
		}
		return null;
	}
}
