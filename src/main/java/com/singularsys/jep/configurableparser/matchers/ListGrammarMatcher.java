/*
 * Parses a bracketed, comma-separated sequence of expressions into a single operator node whose
 * children are the elements in order. match returns null without consuming unless the next token
 * is open; once open is consumed, a missing comma or close is a ParseException. The operator is
 * the one the table returns for 22, fetched in init, which must run first.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.NodeFactory;
import com.singularsys.jep.Operator;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.configurableparser.GrammarParser;
import com.singularsys.jep.configurableparser.Lookahead2Iterator;
import com.singularsys.jep.configurableparser.tokens.Token;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

public class ListGrammarMatcher  implements GrammarMatcher {

	private static final long serialVersionUID = 300L;
	private transient NodeFactory nf;
	private transient Operator list;

	private Token open, close, comma;
	
	public ListGrammarMatcher(Token open, Token close, Token comma){
		this.open=open;
		this.close=close;
		this.comma=comma;
	}
	
	@Override
	public void init(Jep jep) {
		this.nf = jep.getNodeFactory();
		this.list = jep.getOperatorTable().getOperator(22);
	}

	@Override
	public Node match(Lookahead2Iterator<Token> tokens, GrammarParser parser) throws ParseException {
		Token tok = tokens.peekNext();
		if(!open.equals(tok)) {
			return null;
		}
		tokens.consume();			// consume open
		
		// An empty pair gives a node with no children, before any element is parsed.
		if(close.equals(tokens.peekNext())) {
			tokens.consume();
			return nf.buildOperatorNode(list, new Node[0]);
		}
		// otherwise
		List<Node> nodes = new ArrayList<Node>();
		// Comma continues the loop, close exits through break cc and then break; for [1,2,3] three
		// children are built.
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
				throw new ParseException("Closing bracket not found");
			}
			break;
		}
		return nf.buildOperatorNode(list, nodes.toArray(new Node[nodes.size()]));
	}
}
