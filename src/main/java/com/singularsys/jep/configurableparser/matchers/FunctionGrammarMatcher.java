/*
 * Parses a call such as f(a,b) when a function token is directly followed by the open symbol,
 * building a function node for the command carried by the token. Arguments are parsed in turn
 * through the parser's parseSubExpression, separated by comma and ended by close, and their count
 * is checked against the command before the node is built. If the call pattern does not start
 * here, it returns null without consuming anything.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.NodeFactory;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.configurableparser.GrammarParser;
import com.singularsys.jep.configurableparser.Lookahead2Iterator;
import com.singularsys.jep.configurableparser.tokens.FunctionToken;
import com.singularsys.jep.configurableparser.tokens.Token;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

public class FunctionGrammarMatcher implements GrammarMatcher {
	private static final long serialVersionUID = 300L;
	private transient NodeFactory nf;

	private Token open, close, comma;
	
	public FunctionGrammarMatcher(Token open, Token close, Token comma){
		this.open=open;
		this.close=close;
		this.comma=comma;
	}
	
	@Override
	public void init(Jep jep) {
		nf = jep.getNodeFactory();
	}

	@Override
	public Node match(Lookahead2Iterator<Token> tokens, GrammarParser parser) throws ParseException {
		Token tok = tokens.peekNext();
		if(tok==null) {
			return null;
		}
		if(!tok.isFunction()) {
			return null;
		}
		String name = tok.getSource();
		FunctionToken ftok = (FunctionToken) tok;
		PostfixMathCommandI pfmc = ftok.getPfmc();
		// Peeking two ahead leaves a function name that is not followed by open untouched for
		// other matchers.
		Token n =tokens.nextnext();
		if(!open.equals(n)) {
			return null;
		}
		tokens.consume();			// consume token
		tokens.consume();			// consume open
		
		// An empty list f() is checked for zero parameters and returns before any argument is
		// parsed.
		if(close.equals(tokens.peekNext())) {
			if(!pfmc.checkNumberOfParameters(0)) {
				throw new ParseException("Function "+pfmc+" invalid number of arguments "+0);
			}
			tokens.consume();
			return nf.buildFunctionNode(name, pfmc, new Node[0]);
		}
		// otherwise
		List<Node> nodes = new ArrayList<Node>();
		// Each pass parses one argument; continue starts the next after a comma, break cc leaves
		// the labelled block on close and the following break ends the loop. For f(a,b) the list
		// ends as [a, b] and 2 is checked.
		for(;;) {
			
			nodes.add(parser.parseSubExpression());
			// next token should be comma or close
			cc:{
				if(close.equals(tokens.peekNext())) {		// end of args
					tokens.consume();
					break cc;
				}
				if(comma.equals(tokens.peekNext())) {
					tokens.consume();
					continue;
				}
				// Any token after an argument other than close or comma is an error.
				throw new ParseException("Closing bracket not found. Next token is "+tokens.peekNext());
			}
			break;
		}
		
		if(!pfmc.checkNumberOfParameters(nodes.size())) {
			throw new ParseException("Function "+pfmc+" invalid number of arguments "+nodes.size());
		}
		return nf.buildFunctionNode(name, pfmc, nodes.toArray(new Node[nodes.size()]));
	}

}
