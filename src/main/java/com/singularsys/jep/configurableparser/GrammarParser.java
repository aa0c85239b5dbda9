package com.singularsys.jep.configurableparser;

import com.singularsys.jep.ParseException;
import com.singularsys.jep.parser.Node;

/**
 * The part of the grammar parser that the grammar matchers call back to read the
 * sub-expressions of their construct.
 */
public interface GrammarParser {
	/**
	 * Parses a complete sub-expression from the current position of the token stream.
	 */
	public Node parseSubExpression() throws ParseException;
}
