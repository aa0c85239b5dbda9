package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.configurableparser.GrammarParser;
import com.singularsys.jep.configurableparser.Lookahead2Iterator;
import com.singularsys.jep.configurableparser.tokens.Token;
import com.singularsys.jep.parser.Node;

import java.io.Serializable;

/**
 * Recognizes one grammatical construct (brackets, function calls, lists...) at the head of the
 * token stream.
 */
public interface GrammarMatcher extends Serializable {
	/**
	 * Returns the node for the construct at the head of tokens, consuming its tokens, or null
	 * without consuming anything if the construct does not start there.
	 */
	public Node match(Lookahead2Iterator<Token> tokens, GrammarParser parser) throws ParseException;

	public void init(Jep jep);
}
