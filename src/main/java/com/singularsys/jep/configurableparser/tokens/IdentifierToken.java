package com.singularsys.jep.configurableparser.tokens;

/**
 * An identifier that does not name a function: a variable name.
 */
public class IdentifierToken extends Token {
	private static final long serialVersionUID = 300L;

	public IdentifierToken(String s) {
		super(s);
	}

	@Override
	public boolean isIdentifier() {
		return true;
	}

	@Override
	public boolean isImplicitMulRhs() {
		return true;
	}
}
