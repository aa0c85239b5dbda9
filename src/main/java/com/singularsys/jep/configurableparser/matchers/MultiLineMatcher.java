package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.configurableparser.tokens.Token;

/**
 * Matches a construct spread over several lines, such as a slash-star comment. The start matcher
 * finds the opening on one line; while inside, the end matcher is tried on each following line
 * and, until it matches, the continuation matcher takes the whole line.
 */
public class MultiLineMatcher implements TokenMatcher {
	private static final long serialVersionUID = 300L;

	TokenBuilder startMatcher;
	TokenBuilder endMatcher;
	TokenBuilder contMatcher;
	boolean inMultiLine = false;

	public MultiLineMatcher(TokenBuilder start, TokenBuilder end, TokenBuilder cont) {
		this.startMatcher = start;
		this.endMatcher = end;
		this.contMatcher = cont;
	}

	public void init(Jep j) {
		startMatcher.init(j);
		endMatcher.init(j);
		contMatcher.init(j);
		inMultiLine = false;
	}

	/** Whether an opening has been matched and its closing not yet. */
	public boolean isInMultiLine() {
		return inMultiLine;
	}

	/** Matches the start of the construct on a line. */
	public Token match(String str) throws ParseException {
		Token t = startMatcher.match(str);
		if (t == null) return null;
		// A start that also closes on the same line is a complete token.
		Token whole = endMatcher.match(str);
		if (whole != null) return whole;
		inMultiLine = true;
		return t;
	}

	/** Matches the rest of the construct at the beginning of a following line. */
	public Token continueMatch(String str) throws ParseException {
		Token t = endMatcher.match(str);
		if (t != null) {
			inMultiLine = false;
			return t;
		}
		return contMatcher.buildToken(str);
	}
}
