package com.singularsys.jep;

/**
 * Base class of the exceptions thrown while parsing, walking or evaluating an expression.
 */
public class JepException extends Exception {
	private static final long serialVersionUID = 300L;

	public JepException() {
		super();
	}

	public JepException(String message) {
		super(message);
	}

	public JepException(String message, Throwable cause) {
		super(message, cause);
	}

	public JepException(Throwable cause) {
		super(cause);
	}
}
