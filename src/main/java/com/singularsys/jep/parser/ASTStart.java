package com.singularsys.jep.parser;

import com.singularsys.jep.JepException;
import com.singularsys.jep.Parser;
import com.singularsys.jep.ParserVisitor;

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
