/*
 * Base token holding its source text and a line and column position. Subclasses mark their kind by
 * overriding one or more of the is* predicates, which all return false here. Equality and hashing
 * use only the source text. The position stays -1 until setPosition is called.
 */
package com.singularsys.jep.configurableparser.tokens;

import java.io.Serializable;

/**
 * All generated tokens derive from this class.
 *
 */
public abstract class Token implements Serializable {

	String source;

	/**
	 * -1 means no position has been set yet.
	 */
	int lineNumber = -1;
	int columnNumber = -1;

	public Token(String src) {
		source = src;
	}

	/**
	 * Only the source text is compared, so tokens of different subclasses or positions with the
	 * same text are equal.
	 */
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Token))
			return false;
		if (o == this)
			return true;
		Token t = (Token) o;
		return getSource().equals(t.getSource());
	}

	public int getColumnNumber() {
		return columnNumber;
	}

	public int getLength() {
		return source.length();
	}

	public int getLineNumber() {
		return lineNumber;
	}

	public String getSource() {
		return source;
	}

	/**
	 * Hashes the same source text that equals compares, so equal tokens hash alike.
	 */
	public int hashCode() {
		return getSource().hashCode();
	}

	public boolean isBinary() {
		return false;
	}

	public boolean isComment() {
		return false;
	}

	public boolean isFunction() {
		return false;
	}

	public boolean isIdentifier() {
		return false;
	}

	public boolean isImplicitMulRhs() {
		return false;
	}

	public boolean isNumber() {
		return false;
	}

	public boolean isOperator() {
		return false;
	}

	public boolean isPrefix() {
		return false;
	}

	public boolean isString() {
		return false;
	}

	public boolean isSuffix() {
		return false;
	}

	public boolean isSymbol() {
		return false;
	}

	public boolean isTerminal() {
		return false;
	}
	
	public boolean isTernary() { return false; }

	public boolean isWhiteSpace() {
		return false;
	}

	public void setPosition(int lineNo, int colNo) {
		lineNumber = lineNo;
		columnNumber = colNo;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ":" + this.source;
	}

}
