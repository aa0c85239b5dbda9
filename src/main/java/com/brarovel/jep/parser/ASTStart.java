package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.Parser;
import com.brarovel.jep.ParserVisitor;

/**
 * Start node of the grammar. The parser returns it for an empty statement (an input or a line
 * with no expression); StandardParser.continueParse skips such nodes.
 */
public class ASTStart extends SimpleNode {

	public ASTStart(int id) {
		super(id);
	}

	public ASTStart(Parser p, int id) {
		super(p, id);
	}

	@Override
	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
		return childrenAccept(visitor, data);
	}

	@Override
	public String toString() {
		return "Start";
	}
}
