package com.singularsys.jep;

/**
 * Thrown when the evaluation of a node tree fails. The spreadsheet functions use the message to
 * carry the error string of the cell (for example the REF or VALUE error text).
 */
public class EvaluationException extends JepException {
	private static final long serialVersionUID = 300L;

	public EvaluationException() {
		super();
	}

	public EvaluationException(String message) {
		super(message);
	}

	public EvaluationException(String message, Throwable cause) {
		super(message, cause);
	}

	public EvaluationException(Throwable cause) {
		super(cause);
	}
}
