/*
 * Holds a pivot filter's type, values, operator and data field index, and writes them as
 * attributes that pair by index with getAttributes. The type is kept twice, as a string and as an
 * int code where 1 is label and 2 is value. setType and setFilterType each update both forms so
 * they stay in step.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotFilterInfo implements Cloneable
{
	public static enum FilterType
	{
		LABEL,VALUE;
	}
	private int filterType;
	private String type = "";
	private String value = "";
	private String value1 = "";
	private String operator = "";
	private int dataFieldIndex = -1;
	
	public static Logger logger=Logger.getLogger(PivotFilterInfo.class.getName());
	public static int getFilterTypeFromString(String typeStr)
	{
		// Matching ignores case and an unknown string falls back to 1; typeStr must not be null
		// because equalsIgnoreCase is called on it.
		if(typeStr.equalsIgnoreCase(PivotFilterInfo.FilterType.LABEL.toString())) return 1;
		else if(typeStr.equalsIgnoreCase(PivotFilterInfo.FilterType.VALUE.toString())) return 2;
		else return 1;
	}
	public static String getTypeFromInt(int filterType)
	{
		switch (filterType) {
		case 1:
			return PivotFilterInfo.FilterType.LABEL.toString().toLowerCase();
		case 2:
			return PivotFilterInfo.FilterType.VALUE.toString().toLowerCase();
		}
		// Any code other than 1 or 2 maps to null, including 0, the int field's value before any
		// setter runs.
		return null;
	}
	public String[] getAttributes()
	{
		return new String[]{"table:type", "table:value", "table:value1", "table:operator", "table:data-field-index"};
	}
	public int getDataFieldIndex()
	{
		return dataFieldIndex;
	}
	public int getFilterType()
	{
		return filterType;
	}
	public String getOperator() {
		return operator;
	}
	public String getType()
	{
		return type;
	}
	public String getValue()
	{
		return value;
	}
	public String getValue1()
	{
		return value1;
	}
	public String[] getValues()
	{
		// Placeholder values become null entries: an empty value1 and a dataFieldIndex of -1 both
		// give null, while an index of 3 is written as "3".
		return new String[] {type, value, "".equals(value1)? null:getValue1(), getOperator(),
			(dataFieldIndex!=-1) ? ""+getDataFieldIndex():null};
	}
	public void setDataFieldIndex(int dataFieldIndex)
	{
		this.dataFieldIndex=dataFieldIndex;
    }
	public void setFilterType(int filterType)
	{
		this.type = PivotFilterInfo.getTypeFromInt(filterType);
		this.filterType = filterType;
	}
	public void setOperator(String operator)
	{
		this.operator = operator;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(String type)
	{
		this.filterType = PivotFilterInfo.getFilterTypeFromString(type);
		// The string is stored as given, so "Value" keeps its capital letter while filterType
		// becomes 2.
		this.type = type;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setValue1(String value1)
	{
		this.value1 = value1;
	}
	@Override
	public PivotFilterInfo clone(){
		try
		{
			return (PivotFilterInfo) super.clone();
		}
		catch(Exception e)
		{
			logger.log(Level.WARNING, "Error in cloning {0}",e);
		}
		return null;
	}
}
