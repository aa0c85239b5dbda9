package com.singularsys.jep.parser;

/**
 * Thrown by JccParser on a syntax error. currentToken is the last token read successfully; the
 * token after it (currentToken.next) is where the error was found.
 */
public class ParseException extends Exception {
	private static final long serialVersionUID = 300L;

	/** The last token consumed before the error. */
	public Token currentToken;

	/** Descriptions of the tokens that would have been accepted. */
	public String[] expected;

	public ParseException() {
		super();
	}

	public ParseException(String message) {
		super(message);
	}

	public ParseException(Token currentToken, String message) {
		super(message);
		this.currentToken = currentToken;
	}

	public ParseException(Token currentToken, String[] expected) {
		super(buildMessage(currentToken, expected));
		this.currentToken = currentToken;
		this.expected = expected;
	}

	private static String buildMessage(Token currentToken, String[] expected) {
		StringBuilder sb = new StringBuilder("Encountered \"");
		Token tok = currentToken != null ? currentToken.next : null;
		if (tok == null || tok.kind == JccParser.EOF) sb.append("<EOF>");
		else sb.append(tok.image);
		sb.append("\"");
		if (tok != null) {
			sb.append(" at line ").append(tok.beginLine).append(", column ").append(tok.beginColumn);
		}
		sb.append(".");
		if (expected != null && expected.length > 0) {
			sb.append(expected.length == 1 ? " Was expecting: " : " Was expecting one of: ");
			for (int i = 0; i < expected.length; i++) {
				if (i > 0) sb.append(", ");
				sb.append(expected[i]);
			}
		}
		return sb.toString();
	}
}
