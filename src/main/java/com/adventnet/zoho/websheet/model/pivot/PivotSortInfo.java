/*
 * Holds how a pivot level is sorted: the mode, the order, and for data sorting the data field,
 * function and data field index. getValues pairs by index with getAttributes, and the FromParser
 * setters map attribute strings back to enums. getSortModeInt gives a numeric code for the mode.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotSortInfo implements Cloneable
{
	public static enum Order
	{
		ASCENDING, DESCENDING;
	}
	public static enum SortMode
	{
		MANUAL,NAME,DATA,NONE;
	}
	private SortMode sortMode=SortMode.MANUAL;
	private Order order=Order.ASCENDING;
	private String datafield;
	private String function;
	private int dataFieldIndex=-1;
	
	public static Logger logger=Logger.getLogger(PivotSortInfo.class.getName());
	public String[] getAttributes()
	{
		return new String[]{"table:sort-mode", "table:order", "table:data-field", "table:function", "table:data-field-index"};
	}
	public int getDataFieldIndex()
	{
		return dataFieldIndex;
	}
	public String getDatafield()
	{
		return datafield;
	}
	public String getFunction()
	{
		return function;
	}
	public Order getOrder()
	{
		return order;
	}
	public SortMode getSortMode()
	{
		return sortMode;
	}
	/**
	 * @return the sortModeInt
	 */
	public int getSortModeInt() {
		// MANUAL, the default mode, matches no case and stays 0; NAME gives 1, DATA 2 and NONE 3.
		int sortModeInt = 0;
		switch(this.sortMode) {
			case  NAME:
				sortModeInt = 1;
				break;
			case DATA:
				sortModeInt = 2;
				break;
			case NONE:
				sortModeInt = 3;
		}
		return sortModeInt;
	}
	public String[] getValues()
	{
		String sortModeStr=null;
		if(sortMode!=null) sortModeStr=sortMode.toString().toLowerCase();
		
		String orderStr=null;
		if(order!=null) orderStr=order.toString().toLowerCase();
		
		// The function is written only when dataFieldIndex is set, whatever function holds. With
		// index 2 and function "sum", entries 3 and 4 are "sum" and "2"; with index -1 both are
		// null.
		return new String[]{sortModeStr,orderStr,(datafield==null) ? null:getDatafield(),(dataFieldIndex==-1)?null:getFunction(),(dataFieldIndex!=-1) ? ""+getDataFieldIndex():null};
	}
	public void setDataFieldIndex(int dataFieldIndex)
	{
		this.dataFieldIndex=dataFieldIndex;
    }
	public void setDatafield(String datafield)
	{
		this.datafield=datafield;
	}
	public void setFunction(String function)
	{
		this.function=function;		
	}
	public void setOrder(Order order)
	{
		this.order = order;
	}
	public void setOrderFromParser(String value)
	{
		if(value==null) return;
		if("descending".equals(value))
		{
			order = Order.DESCENDING;
		}
		else
		{
			// Any non-null value other than "descending" gives ASCENDING; null leaves the order
			// unchanged.
			order = Order.ASCENDING;
		}
	}
	public void setSortMode(SortMode sortMode)
	{
		this.sortMode = sortMode;
	}
	public void setSortModeFromParser(String value)
	{
		if(value==null) return;
		if("data".equals(value))
		{
			sortMode = SortMode.DATA;
		}
		else if("manual".equals(value))
		{
			sortMode = SortMode.MANUAL;
		}
		else if("name".equals(value))
		{
			sortMode = SortMode.NAME;
		}
		else
		{
			// Unrecognised strings, "none" included, fall through to NONE; null leaves the mode
			// unchanged.
			sortMode = SortMode.NONE;
		}
	}

	@Override
	public PivotSortInfo clone(){
		try
		{
			return (PivotSortInfo) super.clone();
		}
		catch(Exception e)
		{
			logger.log(Level.WARNING, "Error in cloning {0}",e);
		}
		return null;
	}
}
