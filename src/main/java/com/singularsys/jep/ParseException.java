/*
 * Reports a parse failure, optionally with a line and column that getMessage prefixes as "Line L
 * column C: ". Wrapping the generated parser's exception takes the position from the token after
 * its current token, and that exception's message is used instead.
 */
package com.singularsys.jep;

import com.singularsys.jep.parser.Token;

/**
 * Exception thrown when a parsing error occurs.
 */
public class ParseException extends JepException {
	
	private static final long serialVersionUID = 300L;
	
	/**
	 * -1 means unknown; the prefix is added only when both are set.
	 */
	int lineNumber=-1;
	int columnNumber=-1;
	String currentLine=null;
	
	public com.singularsys.jep.parser.ParseException jccpe=null;
	
	public int getColumnNumber() {
		return columnNumber;
	}
	
	public int getLineNumber() {
		return lineNumber;
	}
	
	@Override
	public String getMessage(){
		// A wrapped generated-parser exception wins, even over setPosition.
		if(jccpe!=null) return jccpe.getMessage();
		if(lineNumber!=-1 && columnNumber!=-1) 
			return "Line "+lineNumber+" column "+columnNumber+": "+super.getMessage();
		else return super.getMessage();
	}
	
	public void processJCCPE(com.singularsys.jep.parser.ParseException e) {
		jccpe=e;
		if(e.currentToken != null) {
			// The position is that of the token after currentToken; if either is null, it stays
			// -1.
			Token t = e.currentToken.next;
			if( t != null) {
				lineNumber = t.beginLine;
				columnNumber = t.beginColumn;
			}
		}
	}
	
	public void setPosition(int l, int c){
		lineNumber=l;
		columnNumber=c;
	}
	
	public ParseException() {
		super();
	}
	
	public ParseException(String msg) {
		super(msg);
	}
	
	public ParseException(String msg, int lineNumber, int columnNumber) {
		super(msg);
		this.lineNumber=lineNumber;
		this.columnNumber=columnNumber;
	}
	
	public ParseException(String msg, Throwable t) {
		super(msg,t);
		if(t instanceof com.singularsys.jep.parser.ParseException)
			processJCCPE((com.singularsys.jep.parser.ParseException) t);
	}
	
	public ParseException(Throwable t) {
		super(t);
		if(t instanceof com.singularsys.jep.parser.ParseException)
			processJCCPE((com.singularsys.jep.parser.ParseException) t);
	}
}
