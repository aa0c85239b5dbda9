package com.singularsys.jep.configurableparser.tokens;

/**
 * A number literal with its value made by the number factory.
 */
public class NumberToken extends Token {
	private static final long serialVersionUID = 300L;

	Number value;

	public NumberToken(String s, Number value) {
		super(s);
		this.value = value;
	}

	public Number getValue() {
		return value;
	}

	@Override
	public boolean isNumber() {
		return true;
	}

	@Override
	public boolean isImplicitMulRhs() {
		return true;
	}
}
