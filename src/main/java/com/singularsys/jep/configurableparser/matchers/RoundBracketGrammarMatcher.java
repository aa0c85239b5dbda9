/*
 * Parses a parenthesised expression: open, one sub-expression through the parser, then close. It
 * returns null without consuming when the next token is not open, and throws ParseException when
 * close is missing after the inner expression.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.configurableparser.GrammarParser;
import com.singularsys.jep.configurableparser.Lookahead2Iterator;
import com.singularsys.jep.configurableparser.tokens.Token;
import com.singularsys.jep.parser.Node;

public class RoundBracketGrammarMatcher implements GrammarMatcher {
	private static final long serialVersionUID = 300L;

	private Token open, close;
	
	public RoundBracketGrammarMatcher(Token open, Token close){
		this.open=open;
		this.close=close;
	}
	
	@Override
	public void init(Jep jep) {
	}

	@Override
	public Node match(Lookahead2Iterator<Token> tokens, GrammarParser parser) throws ParseException {
		
		Token tok = tokens.peekNext();
		if(!open.equals(tok)) {
			return null;
		}
		tokens.consume();			// consume open
		
		Node n = parser.parseSubExpression();
		if(!close.equals(tokens.peekNext())) {
			throw new ParseException("Closing bracket not found");
		}
		tokens.consume();			// consume close
		// No node is built for the brackets, so (a+b) yields the node the parser returned for a+b.
		return n;
	}
}
