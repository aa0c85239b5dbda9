/*
 * Rewrites a conditional-format condition from its XML spelling into the form MapStyle expects,
 * then passes it and the other arguments unchanged to the MapStyle constructor.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.style.MapStyle;

public class MapStyleAdapter extends MapStyle
{
	public MapStyleAdapter(Workbook wb, String condition, String applyStyle, String baseCellAddress,
			boolean cellContentOperatorValueCondition) throws IllegalArgumentException
	{
		super(wb, updateCondition(condition), applyStyle, baseCellAddress, cellContentOperatorValueCondition);
	}
	private static final String XML_CELLCONTENT = "cell-content()";
	private static final String XML_CELLCONTENT_BETWEEN ="cell-content-is-between";
	private static final String XML_CELLCONTENT_NOTBETWEEN ="cell-content-is-not-between";
    private static final String XML_FORMULA_CONDITION = "is-true-formula";	
	
	
	/**
	 * Static because it runs inside the super(...) argument list, before the instance exists. Only
	 * the first matching prefix is chosen, but String.replace swaps every occurrence of it; e.g.
	 * "cell-content()>5" becomes ">5" and "is-true-formula(A1>0)" becomes "formula-is(A1>0)". A
	 * condition with none of the prefixes comes back unchanged, and a null one throws
	 * NullPointerException.
	 */
	private static  String updateCondition(String condition) throws IllegalArgumentException{
		if(condition.startsWith(XML_FORMULA_CONDITION))
        {
        	condition = condition.replace(XML_FORMULA_CONDITION, "formula-is");
        }
        else if(condition.startsWith(XML_CELLCONTENT_BETWEEN))
        {
        	condition = condition.replace(XML_CELLCONTENT_BETWEEN, "between");
        }
        else if(condition.startsWith(XML_CELLCONTENT_NOTBETWEEN))
        {
        	condition = condition.replace(XML_CELLCONTENT_NOTBETWEEN, "not-between");
        }
        else if(condition.startsWith(XML_CELLCONTENT))
        {
        	condition = condition.replace(XML_CELLCONTENT, "");	
        }
		return condition;
	}
}
