package com.singularsys.jep.parser;

/**
 * A token read by the expression parser: its kind, its text and its position in the input. The
 * tokens of one parse are chained through next.
 */
public class Token {

	/** The kind of the token, one of the JccParser token kinds. */
	public int kind;

	/** Line and column of the first and the last character (starting at 1). */
	public int beginLine, beginColumn, endLine, endColumn;

	/** The text of the token as it appears in the input. */
	public String image;

	/** The next token, or null if it has not been read yet. */
	public Token next;

	/** Not used: whitespace is not kept as special tokens. */
	public Token specialToken;

	public Token() {
	}

	public Token(int kind, String image) {
		this.kind = kind;
		this.image = image;
	}

	@Override
	public String toString() {
		return image;
	}
}
