/*
 * Holds one named value, with whitespace trimmed from both ends of the name.
 */
package com.zoho.vtouch.utils;

public class VParam {

	String name;
	Object value;
	
	@SuppressWarnings("unused")
	private VParam() {
		
	}
	public VParam(String paramName, Object paramValue) {
		this.name = paramName.trim();
		this.value = paramValue;
	}
	
}
