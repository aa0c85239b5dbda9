package com.singularsys.jep.configurableparser.tokens;

/**
 * A quoted string literal. The source holds the text with its quotes; the value the unescaped
 * text, with the quotes when includeQuotes is set.
 */
public class StringToken extends Token {
	private static final long serialVersionUID = 300L;

	String value;
	char quote;
	boolean includeQuotes;

	public StringToken(String s, String value, char quote, boolean includeQuotes) {
		super(s);
		this.value = value;
		this.quote = quote;
		this.includeQuotes = includeQuotes;
	}

	public String getValue() {
		if (includeQuotes)
			return quote + value + quote;
		return value;
	}

	@Override
	public boolean isString() {
		return true;
	}

	@Override
	public boolean isImplicitMulRhs() {
		return true;
	}
}
