package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.io.Serializable;

/**
 * Recognizes one kind of token at the start of the remaining input.
 */
public interface TokenMatcher extends Serializable {
	/**
	 * Returns the token found at the start of str, or null if it does not start with one.
	 */
	public Token match(String str) throws ParseException;

	public void init(Jep j);
}
