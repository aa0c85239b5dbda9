/*
 * Defines the short codes used as keys for cell properties and, once at class load, serializes
 * every public String constant of the class into a JSON object keyed by field name.
 * getCellConstantsInJson returns that cached string. The static initializer runs before any caller
 * can reach the getter, so the string is built once and never recomputed.
 */
package com.adventnet.zoho.websheet.model.util;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class CellConstants {
	
	public static final String CLASSNAME = "0";
	public static final String WRAP = "1";
	public static final String TEXTCOLOR = "2";
	/**
	 * Codes repeat across fields, for example TEXTCOLOR and CELLHYPER are both "2". The JSON still
	 * holds both entries because it is keyed by field name, not by code.
	 */
	public static final String CELLHYPER = "2";
	public static final String FONTFAMILY = "3";
	public static final String FONTSIZE = "4";
	public static final String CELLANNOT = "4";
	public static final String CELLFORMULA = "5";
	public static final String CELLSTYLE = "6";
	public static final String BORDERTOP = "7";
	public static final String BORDERBOTTOM = "8";
	public static final String BORDERLEFT = "9";
	public static final String BORDERRIGHT = "10";
	public static final String VERTICALALIGN = "8";
	public static final String VALIGN = "6";
	public static final String TEXTALIGN = "5";
	public static final String BACKGROUNDCOLOR = "1";
	public static final String ROWSPAN = "rS";
	public static final String COLSPAN = "cS";
	public static final String LITERALROWSPAN = "lrs";
	public static final String LITERALCOLSPAN = "lcs";
	public static final String CELLVALUE = "7";
	public static final String DATAVALIDATION = "10";
	public static final String ENCODEDCELLVALUE = "9";
	public static final String VALFORMAT = "11";
	public static final String VALUEFORMAT = "3";
	public static final String FONTWEIGHT = "12";
	public static final String FONTSTYLE = "13";
	public static final String TEXTDECORATION = "14";
	public static final String STRIKETHROUGH = "15";
	public static final String ICONHTML = "16";

	private static final Logger LOGGER  = Logger.getLogger(CellConstants.class.getName());
	
	private static String cellConstantsInJsonStr = null;
	
	static
	{
		JSONObject jsnObj = new JSONObject();
		// getFields returns only public fields, so the private logger and the cached string stay
		// out of the JSON.
		Field[] fields = CellConstants.class.getFields();
		for(int i=0;i<fields.length;i++)
		{
			try {
				// For a static field the object argument of Field.get is ignored, so the class
				// passed here does not affect the value read.
				Object val = fields[i].get(JSONConstants.class);
				if(val instanceof String)
				{
				   jsnObj.put(fields[i].getName(), (String)val);
				}
			} catch (IllegalArgumentException e) {
				// A field that can't be read is logged and skipped, and the loop goes on with the
				// remaining fields.
				LOGGER.log(Level.WARNING,null,e);
			} catch (IllegalAccessException e) {
				LOGGER.log(Level.WARNING,null,e);
			}
		}
		cellConstantsInJsonStr = jsnObj.toString();
	}
	
	public static String getCellConstantsInJson()
	{
		return cellConstantsInJsonStr;
	}
	
}
