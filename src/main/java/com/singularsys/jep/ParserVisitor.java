/*
 * Declares one visit callback per kind of expression-tree node; each receives the node and a
 * caller-chosen data object, returns an Object, and may fail with JepException.
 */
package com.singularsys.jep;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;

/**
 * Visitor over the node tree: each node type calls back the matching visit method from its
 * jjtAccept.
 */
public interface ParserVisitor {
	public Object visit(ASTFunNode node, Object data) throws JepException;

	public Object visit(ASTOpNode node, Object data) throws JepException;

	public Object visit(ASTVarNode node, Object data) throws JepException;

	public Object visit(ASTConstant node, Object data) throws JepException;

	/**
	 * An empty node stands for an omitted value, and PrintVisitor writes nothing for it.
	 */
	public Object visit(ASTEmptyNode node, Object data) throws JepException;

	/**
	 * A range node's children are its endpoints, which PrintVisitor joins with colons.
	 */
	public Object visit(ASTRangeNode node, Object data) throws JepException;

	/**
	 * Array elements are children in row-major order, at index row * cols + col.
	 */
	public Object visit(ASTArrayNode node, Object data) throws JepException;

	/**
	 * PrintVisitor prints the text that could not be parsed exactly as it was given.
	 */
	public Object visit(ASTParseErrorNode node, Object data) throws JepException;
}
