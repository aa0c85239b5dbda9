package com.singularsys.jep.configurableparser.tokens;

/**
 * A token ending a statement, such as a semicolon.
 */
public class TerminatorToken extends Token {
	private static final long serialVersionUID = 300L;

	public TerminatorToken(String s) {
		super(s);
	}

	@Override
	public boolean isTerminal() {
		return true;
	}
}
