/*
 * Parses an open symbol, comma-separated expressions and a close symbol, so the same brackets
 * serve both for grouping and for lists. Elements are parsed through parseSubExpression; a comma
 * continues, close ends the sequence, anything else throws ParseException. The list operator comes
 * from the operator table in init, which must run before match.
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

public class ListOrBracketGrammarMatcher  implements GrammarMatcher {
	private static final long serialVersionUID = 300L;
	private transient NodeFactory nf;
	private transient Operator list;

	private Token open, close, comma;
	
	public ListOrBracketGrammarMatcher(Token open, Token close, Token comma){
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
		
		// There is no empty-pair shortcut here: the first element is always parsed straight after
		// open.
		List<Node> nodes = new ArrayList<Node>();
		for(;;) {
			nodes.add(parser.parseSubExpression());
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
		// a single bracketed expression is returned as it is
		if(nodes.size()==1) {
			// Thus (x) gives x itself, while (x,y) gives a list node with two children.
			return nodes.get(0);
		}
		return nf.buildOperatorNode(list, nodes.toArray(new Node[nodes.size()]));
	}

}
