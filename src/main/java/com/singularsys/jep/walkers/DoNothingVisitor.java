package com.singularsys.jep.walkers;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.singularsys.jep.FunctionTable;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepException;
import com.singularsys.jep.NodeFactory;
import com.singularsys.jep.OperatorTable;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.VariableTable;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

/**
 * ParserVisitor that visits all the nodes and returns them unchanged.
 * Implementation may over ride particular methods to preform operations.
 */
public class DoNothingVisitor implements ParserVisitor {

	/**
	 * The Jep instance used to create the nodes
	 */
	protected Jep jep;
	/**
	 * The FunctionTable of the Jep instance
	 */
	protected FunctionTable ft;
	/**
	 * The NodeFactory of the Jep instance
	 */
	protected NodeFactory nf;
	/**
	 * The OperatorTable of the Jep instance
	 */
	protected OperatorTable ot;
	/**
	 * The VariableTable of the Jep instance
	 */
	protected VariableTable vt;
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.singularsys.jep.ParserVisitor#visit(com.singularsys.jep.parser.ASTConstant,
	 * java.lang.Object)
	 */

	public Object visit(ASTConstant node, Object data) throws JepException {
		
		// Leaves are returned as they are and are never rebuilt.
		return node;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.singularsys.jep.ParserVisitor#visit(com.singularsys.jep.parser.ASTFunNode,
	 * java.lang.Object)
	 */
	public Object visit(ASTFunNode node, Object data) throws JepException {
		
		Node[] children = (Node[]) visitChildren(node, data);
		return copyChildrenIfNeeded(node, children);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.singularsys.jep.ParserVisitor#visit(com.singularsys.jep.parser.ASTOpNode,
	 * java.lang.Object)
	 */
	public Object visit(ASTOpNode node, Object data) throws JepException {
		
		Node[] children = visitChildren(node, data);
		return copyChildrenIfNeeded(node, children);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.singularsys.jep.ParserVisitor#visit(com.singularsys.jep.parser.ASTVarNode,
	 * java.lang.Object)
	 */
	public Object visit(ASTVarNode node, Object data) throws JepException {
		
		return node;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.singularsys.jep.ParserVisitor#visit(com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode,
	 * java.lang.Object)
	 */
	public Object visit(ASTEmptyNode node, Object data) throws JepException {
		
		return node;
	}

	/** Default constructor, sets jep, ft, nf, ot, vt to null
	 */
	private DoNothingVisitor() {
	}

	/**
	 * Constructor that sets jep, ft, nf, ot and vt using the Jep instance.
	 * @param j the Jep instance.
	 */
	public DoNothingVisitor(Jep j) {
		// j must not be null. The tables and the factory are read from it once, here.
		jep = j;
		ft = jep.getFunctionTable();
		nf = jep.getNodeFactory();
		ot = jep.getOperatorTable();
		vt = jep.getVariableTable();
	}

	/** 
	 * Convenience method to visit a node if it isn't already a Node object.
	 * @param n the node
	 * @return the Node
	 * @throws JepException if a Jep related errors occurs
	 */
	public Node visit(Node n) throws JepException {
		
		// The walk starts with null data.
		return (Node) visitNode(n, null);
	}

	/**
	 * If any of the children of the original node and the supplied array
	 * are different Objects, then returns a new node of the same type
	 * with the copied children. If the children are the same then
	 * the node is returned unchanged.
	 * @param node the original node
	 * @param children an array of Nodes that will be the children of the copy
	 * @return the original node of a copy with the children replaced
	 * @throws JepException if a Jep related errors occurs
	 */
	public Node copyChildrenIfNeeded(Node node, Node[] children) throws JepException {
		int numChildren = node.jjtGetNumChildren();
		// A count mismatch is rejected, because the loop below pairs child i with children[i].
		if (numChildren != children.length)
			throw new JepException("copyChildrenIfNeeded: number of children of node not the same as supplied children");
		boolean diff = false;
		for (int i = 0; i < numChildren; i++) {
			// Children are compared by identity, so a child counts as changed only if it is a
			// different object. An equal copy still counts as changed.
			if (node.jjtGetChild(i) != children[i])
				diff = true;
		}
		// When no child differs, the original node is returned and nothing is built.
		if (diff == false)
			return node;
		else {
			// Any node that is not an ASTOpNode goes to the function builder, so it must be an
			// ASTFunNode.
			if (node instanceof ASTOpNode)
				return nf.buildOperatorNode(((ASTOpNode) node).getOperator(), (Node[]) children);
			else
				return nf.buildFunctionNode((ASTFunNode) node, (Node[]) children);
		}
	}

	/**
	 * Visit all the children of the node.
	 * @param n the parent node
	 * @param data data to be passed to the visit methods
	 * @return an array of the Nodes returned by visiting each child
	 * @throws JepException if a Jep related errors occurs
	 */
	public Node[] visitChildren(Node n, Object data) throws JepException {
		int numChildren = n.jjtGetNumChildren();
		// A node with no children gives an empty array, not null.
		Node[] result = new Node[numChildren];
		for (int i = 0; i < numChildren; i++) {
				// Result index i always matches child i, which copyChildrenIfNeeded relies on.
				result[i]=(Node)visitNode(n.jjtGetChild(i),data);
		}
		return result;
	}

	/** visit a generic node, dispatching to the correct method based on the type
	 * @param node the Node to visit
	 * @param data data to be passed to the visit method
	 * @return an Object returned by the ParserVisitor interface methods
	 * @throws JepException if a Jep related errors occurs)
	 */
	public Node visitNode(Node node, Object data) throws JepException {
		if(node instanceof ASTConstant)
			return (Node) visit((ASTConstant)node,data);
		if(node instanceof ASTVarNode)
			return (Node) visit((ASTVarNode)node,data);
		// ASTOpNode is tested before ASTFunNode because an operator node is also an ASTFunNode. In
		// the other order, operators would reach the function visit.
		if(node instanceof ASTOpNode)
			return (Node) visit((ASTOpNode)node,data);
		if(node instanceof ASTFunNode)
			return (Node) visit((ASTFunNode)node,data);
		if(node instanceof ASTRangeNode)
			return (Node) visit((ASTRangeNode)node,data);
		if(node instanceof ASTEmptyNode)
			return (Node) visit((ASTEmptyNode)node,data);
		if(node instanceof ASTArrayNode)
			return (Node) visit((ASTArrayNode)node,data);
		if(node instanceof ASTParseErrorNode)
			return (Node) visit((ASTParseErrorNode)node,data);
		
		// Each new node type needs its own branch here, or visiting it throws.
		throw new JepException("Illegal node type encountered "+node.getClass().getName());
		
	}
	
	/* (non-Javadoc)
	 * @see com.singularsys.jep.ParserVisitor#visit(com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode, java.lang.Object)
	 */
	public Object visit(ASTRangeNode node, Object data) throws JepException {
		
		Node[] children = visitChildren(node, data);
		copyChildrenIfNeeded(node, children);
		return node;
	}
	
	/* (non-Javadoc)
	 * @see com.singularsys.jep.ParserVisitor#visit(com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode, java.lang.Object)
	 */
	public Object visit(ASTArrayNode node, Object data) throws JepException {
		
		Node[] children = visitChildren(node, data);
		copyChildrenIfNeeded(node, children);
		return node;
	}
	/* (non-Javadoc)
	 * @see com.singularsys.jep.ParserVisitor#visit(com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode, java.lang.Object)
	 */
	public Object visit(ASTParseErrorNode node, Object data) throws JepException {
		// Parse-error nodes are returned without their children being visited.
		return node;
	}
}
