/*
 * Carries the outcome of a request: the response text or byte stream, or the exception that ended
 * it, never both, because a non-null exception makes the constructor drop the response.
 * removeXMLChars replaces a fixed set of character entities using one regex built once, at class
 * load, from the conversion table.
 */
package com.zoho.vtouch.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VResponse {

	private String text 										= null;
	private ByteArrayOutputStream responseStream	= null;
	private Exception reqException 					= null;
	
	/**
	 * Maps each entity to its appendReplacement text; the static block below must fill it before
	 * the pattern is compiled from its keys.
	 */
	private static Map<String, String> conversionKeys 	= new HashMap<String, String>();
	private static Pattern pattern 								= null;
	static {
		conversionKeys.put("&quot;", "\\\\\"");
		conversionKeys.put("&#39;", "'");
		conversionKeys.put("&amp;", "");
		conversionKeys.put("&lt;", "<");
		conversionKeys.put("&gt;", ">");
			
		// Every key ends in ';' and none is a prefix of another, so the HashMap iteration order
		// inside the alternation doesn't change what matches.
		pattern	= Pattern.compile(getPatternString(conversionKeys).toString());
	}
	
	public VResponse(String response, Exception requestException) {
	
		if(requestException != null) {
			
			this.reqException = requestException;
		}
		else {
			
			this.text = response;
		}
	}
	
	public VResponse(ByteArrayOutputStream response, Exception requestException) {
		
		if(requestException != null) {
			
			this.reqException = requestException;
		}
		else {
		
			this.responseStream =response;
		}
	}
	
	// Builds an alternation group "(key1|key2|...)" from the map keys
	private static StringBuffer getPatternString(Map<String, String> patternKeys) {
		
		Set<String> keys 			= patternKeys.keySet();
		Iterator<String> keysIter 	= keys.iterator();
		StringBuffer patternBuf	= new StringBuffer("(");
		
		while(keysIter.hasNext()) {
			
			patternBuf.append(keysIter.next()+"|");
		}
		// Turns the trailing '|' into ')', e.g. "(&lt;|&gt;|" becomes "(&lt;|&gt;)".
		patternBuf.setCharAt(patternBuf.length()-1, ')');
		return patternBuf;
	}
	
	public void closeStream() {
		
		if(responseStream != null) {
			try {
				responseStream.close();
			} catch (IOException e) {
				LogUtil.d(e);
			}
		}
	}
	public String get() {
		
		return this.text;
	}
	public Exception getException() {
		return this.reqException;
	}
	
	/**
	 * Null when this response holds a stream or an exception, since text is set only by the String
	 * constructor.
	 */
	public String getResponseAfterProc() {
		
		return removeXMLChars(this.text);
	}
	
	public ByteArrayOutputStream getResponseStream() {
		
		return this.responseStream;
	}
	
	public  String removeXMLChars(String content) {
		
		if (content ==null)
			return null;
		StringBuffer resultContentBuf	= null;
		Matcher match 			= pattern.matcher(content);
		resultContentBuf 		= new StringBuffer();
		
		// Example: "a &lt;b&gt;" matches twice and becomes "a <b>"; text with no entities is
		// copied unchanged by appendTail.
		while(match.find()){
			
			// Replacement strings are read by appendReplacement, so backslashes are escapes: the
			// "&quot;" value emits a backslash then a double quote.
			match.appendReplacement(resultContentBuf, conversionKeys.get(match.group(1)));
		}
		match.appendTail(resultContentBuf);
		
		return resultContentBuf.toString();
	}

}
