/*
 * Defines integer response status codes. At class load it reflects over its own public fields and
 * caches every Integer-valued one as a JSON string of name to code, e.g. "SUCCESS" to 200.
 */
package com.adventnet.zoho.websheet.model.util;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class ResponseCodes {

	private static final Logger LOGGER = Logger.getLogger( ResponseCodes.class.getName() );

	public static final int SUCCESS = 200;

	public static final int REDIRECT = 300;

	public static final int INVALID = 400;

	public static final int TIMEOUT = 408;

	public static final int EXCEPTION = 500;
	
	/**
	 * Its null initializer runs before the static block below because it comes earlier in textual
	 * order; the block then sets the final string.
	 */
	private static String responseCodesJsonStr = null;

	static {
		JSONObject json = new JSONObject();
		// getFields returns only public fields, so the private logger and this cached string are
		// never included.
		for( Field field : ResponseCodes.class.getFields() ) {
			try {
				Object value = field.get( ResponseCodes.class );
				if( value instanceof Integer ) {
					json.put( field.getName(), ((Integer) value).intValue() );
				}
			} catch( IllegalArgumentException ex ) {
				LOGGER.log( Level.WARNING, null, ex );
			} catch( IllegalAccessException ex ) {
				LOGGER.log( Level.WARNING, null, ex );
			}
		}
		responseCodesJsonStr = json.toString();
	}

	public static String getResponseCodesJson() {
		return responseCodesJsonStr;
	}
}
