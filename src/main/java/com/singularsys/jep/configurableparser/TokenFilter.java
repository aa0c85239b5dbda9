package com.singularsys.jep.configurableparser;

import com.singularsys.jep.Jep;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.util.Iterator;

/**
 * Filters the token stream between the tokenizer and the grammar parser.
 */
public interface TokenFilter {
	public Iterator<Token> filter(Iterator<Token> input);

	public void init(Jep jep);
}
