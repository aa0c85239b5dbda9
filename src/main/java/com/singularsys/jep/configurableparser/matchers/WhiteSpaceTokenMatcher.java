/*
 * Produces whitespace tokens, taking its regular-expression handling from RegExpTokenMatcher;
 * buildToken wraps the matched text in a WhiteSpaceToken.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.configurableparser.tokens.Token;
import com.singularsys.jep.configurableparser.tokens.WhiteSpaceToken;

import java.util.regex.Pattern;

/**
 * Takes a regular expression and generates whitespace tokens.
 */
public class WhiteSpaceTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;

	public WhiteSpaceTokenMatcher(String exp) {
		super(exp);
	}

	public static WhiteSpaceTokenMatcher defaultWhiteSpaceTokenMatcher() {
		// One or more consecutive whitespace characters match as a single run, so a whole gap
		// becomes one token.
		return new WhiteSpaceTokenMatcher("\\s+");
	}

	public Token buildToken(String src) {
		return new WhiteSpaceToken(src);
	}

	public void init(Jep j) {
	}

	public WhiteSpaceTokenMatcher(Pattern pat) {
		super(pat);
	}

}
