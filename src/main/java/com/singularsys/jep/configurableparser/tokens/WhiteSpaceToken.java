package com.singularsys.jep.configurableparser.tokens;

/**
 * A run of whitespace in the input; dropped by the whitespace and comment filter.
 */
public class WhiteSpaceToken extends Token {
	private static final long serialVersionUID = 300L;

	public WhiteSpaceToken(String s) {
		super(s);
	}

	@Override
	public boolean isWhiteSpace() {
		return true;
	}
}
