/*
 * Parses indexed access of the form identifier, open, expression, close, possibly repeated, into
 * one operator node. match only commits when an identifier token is directly followed by the open
 * symbol, seen with two-token lookahead; otherwise it returns null without consuming, so other
 * matchers can try. init must run first, because the node factory and operator table are
 * transient.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.NodeFactory;
import com.singularsys.jep.OperatorTable;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.configurableparser.GrammarParser;
import com.singularsys.jep.configurableparser.Lookahead2Iterator;
import com.singularsys.jep.configurableparser.tokens.SymbolToken;
import com.singularsys.jep.configurableparser.tokens.Token;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;

public class ArrayAccessGrammarMatcher implements GrammarMatcher {
	private static final long serialVersionUID = 300L;
	private transient NodeFactory nf;
	private transient OperatorTable ot;

	private Token open, close;
	
	public ArrayAccessGrammarMatcher(SymbolToken open, SymbolToken close) {
		this.open=open;
		this.close=close;
	}
	
	@Override
	public void init(Jep jep) {
		nf = jep.getNodeFactory();
		ot = jep.getOperatorTable();
	}

	@Override
	public Node match(Lookahead2Iterator<Token> tokens, GrammarParser parser) throws ParseException {
		Token tok = tokens.peekNext();
		if (tok == null) {
			return null;
		}
		if (!tok.isIdentifier()) {
			return null;
		}
		// nextnext looks past the identifier without consuming it, so a bare identifier is left
		// for other matchers.
		if(!open.equals(tokens.nextnext())) {
			return null;
		}
		// Consumes only the identifier; the open symbol is consumed at the top of the loop below.
		tokens.consume();
		
		ArrayList<Node> nodes = new ArrayList<Node>(4);
		
		nodes.add(nf.buildVariableNodeCheckUndeclared(tok.getSource()));
		
		// Each further open starts another index, so a[1][2] yields children a, 1, 2 under a
		// single node rather than nested nodes.
		while(open.equals(tokens.peekNext())) {
			tokens.consume();
			nodes.add(parser.parseSubExpression());
			if(!close.equals(tokens.peekNext())) {
				throw new ParseException("Closing bracket not found, next token is "+tokens.peekNext());
			}
			tokens.consume();
		}
		
		// The operator is the one the table returns for 23, and the variable node is always its
		// first child.
		return nf.buildOperatorNode(ot.getOperator(23), nodes.toArray(new Node[nodes.size()]));
	}


}
