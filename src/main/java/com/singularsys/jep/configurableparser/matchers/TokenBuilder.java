package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.configurableparser.tokens.Token;

/**
 * A token matcher which can also build a <code>Token</code> from a matched
 * source string using <code>buildToken</code>.
 */
public interface TokenBuilder extends TokenMatcher {

	public Token match(String str) throws ParseException;

	public void init(Jep j);

	/**
	 * Builds a token of the implementation's own type from text already matched.
	 */
	public Token buildToken(String src);
}
