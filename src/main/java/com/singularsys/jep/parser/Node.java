package com.singularsys.jep.parser;

import com.singularsys.jep.JepException;
import com.singularsys.jep.ParserVisitor;

/**
 * A node of the parse tree of an expression. Every node type of the tree implements this
 * interface; the parser builds the tree by opening a node, adding its children and closing it.
 */
public interface Node {

	/** Called after the node has been made the current node. */
	public void jjtOpen();

	/** Called after all the child nodes have been added. */
	public void jjtClose();

	/** Sets the parent of this node. */
	public void jjtSetParent(Node n);

	/** Returns the parent of this node, or null for the root. */
	public Node jjtGetParent();

	/** Accepts the visitor: calls the visit method for this node type. */
	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException;

	/** Adds a child node at index i. */
	public void jjtAddChild(Node n, int i);

	/** Returns child number i; numbering starts at 0. */
	public Node jjtGetChild(int i);

	/** Returns the number of children of this node. */
	public int jjtGetNumChildren();
}
