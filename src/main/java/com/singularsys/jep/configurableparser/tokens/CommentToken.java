package com.singularsys.jep.configurableparser.tokens;

/**
 * A comment in the input; dropped by the whitespace and comment filter.
 */
public class CommentToken extends Token {
	private static final long serialVersionUID = 300L;

	public CommentToken(String s) {
		super(s);
	}

	@Override
	public boolean isComment() {
		return true;
	}
}
