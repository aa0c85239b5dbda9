package com.singularsys.jep.walkers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.JepException;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

/**
 * Makes a deep copy of a parse tree with possible modifications.
 * 
 */
public class DeepCopyVisitor extends DoNothingVisitor {

	/**
	 * The Jep instance to use
	 */
	protected Jep jep;

	/** Constructor for DeepCopyVisitor.
	 * @param jep the jep instance to use
	 */
	public DeepCopyVisitor(Jep jep) {
		super(jep);
		this.jep = jep;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.singularsys.jep.walkers.DoNothingVisitor#visit(com.singularsys.jep.parser
	 * .ASTConstant, java.lang.Object)
	 */
	public Object visit(ASTConstant node, Object data) throws ParseException {
		// Each visit here returns the node built by the node factory rather than the visited node.
		return nf.buildConstantNode(node);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.singularsys.jep.walkers.DoNothingVisitor#visit(com.singularsys.jep.parser
	 * .ASTFunNode, java.lang.Object)
	 */
	public Object visit(ASTFunNode node, Object data) throws JepException {
		Node[] children = (Node[]) visitChildren(node, data);
		// The children are copied first, so the rebuilt node takes the copied subtrees.
		return nf.buildFunctionNode(node, children);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.singularsys.jep.walkers.DoNothingVisitor#visit(com.singularsys.jep.parser
	 * .ASTOpNode, java.lang.Object)
	 */
	public Object visit(ASTOpNode node, Object data) throws JepException {
		Node[] children = visitChildren(node, data);
		// Operator nodes are rebuilt from their operator alone, while function nodes pass the
		// whole node to the factory.
		return nf.buildOperatorNode(node.getOperator(), children);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.singularsys.jep.walkers.DoNothingVisitor#visit(com.singularsys.jep.parser
	 * .ASTVarNode, java.lang.Object)
	 */
	public Object visit(ASTVarNode node, Object data) throws ParseException {
		Node newNode;
		newNode = nf.buildVariableNode(node);
		return newNode;
	}

	/**
	 * Creates a deep copy of the given tree.
	 * @param node the root of the tree to copy
	 * @return the root of the copy
	 * @throws JepException if a Jep related errors occurs
	 */
	public Node deepCopy(Node node) throws JepException
	{
		// Range, array, empty and parse-error nodes are not overridden here, so they go through
		// the inherited visits, and those return the original node.
		return (Node) visitNode(node, null);
	}
	
	
}
