/*
 * Keeps attributes and parameters in one HashMap, so getParameter returns setAttribute values cast
 * to String, and getSession always returns null.
 */
package com.zoho.sheet.action;

import java.util.HashMap;

public class HttpServletRequest{

	private HashMap requestMap;

	public HttpServletRequest(){
		requestMap= new HashMap();
	}

	public Object getAttribute(String name){
		return requestMap.get(name);
	}
	
	public String getParameter(String name){
		return (String)requestMap.get(name);
	}

	public HttpServletRequest getSession(){
		return null;
	}
	
	public void setAttribute(String name,Object value){
		requestMap.put(name,value);
	}
}
