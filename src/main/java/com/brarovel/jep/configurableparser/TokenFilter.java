package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.Iterator;

/**
 * Filters the token stream between the tokenizer and the grammar parser.
 */
public interface TokenFilter {
	public Iterator<Token> filter(Iterator<Token> input);

	public void init(Jep jep);
}
