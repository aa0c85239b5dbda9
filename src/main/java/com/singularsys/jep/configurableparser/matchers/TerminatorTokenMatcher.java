/*
 * Produces terminator tokens, taking its regular-expression handling from RegExpTokenMatcher;
 * buildToken wraps the matched source text in a TerminatorToken.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.configurableparser.tokens.TerminatorToken;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

/**
 * Takes a <code>Pattern</code> and generates terminator tokens
 */
public class TerminatorTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;

	public TerminatorTokenMatcher(Pattern pat) {
		super(pat);
	}

	/**
	 * A semicolon has no special meaning in a regular expression, so this pattern matches a
	 * literal semicolon.
	 */
	public static TerminatorTokenMatcher semiColonTerminatorMatcher() {
		return new TerminatorTokenMatcher(";");
	}

	public TerminatorTokenMatcher(String rexp) {
		super(rexp);
	}

	public void init(Jep jep) {
	}

	public Token buildToken(String src) {
		return new TerminatorToken(src);
	}

}
