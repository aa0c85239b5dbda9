package com.singularsys.jep.walkers;

import com.singularsys.jep.JepException;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.Stack;

/**
 * An abstract class that implements Prefix tree walking.
 * walk(Node n) tree walks a tree and visits each of the nodes it encounters in turn.
 * Instances must implement the methods
 * <UL>
 * <LI> visit(ASTconstant constant, int numParam, int depth)
 * <LI> visit(ASTFunNode funNode, int numParam, int depth)
 * <LI> visit(ASTOpNode opNode, int numParam, int depth)
 * <LI> visit(ASTVarNode varNode, int numParam, int depth)
 * </UL>
 * to process the different node types.
 */
public abstract class PrefixTreeWalker {

	/** the stack of nodes*/
	Stack<NodeIndex> stack;

	/** The parse depth of the tree walker */
	int depth;
	
	/** Creates a new empty stack*/
	public PrefixTreeWalker()
	{
		stack=new Stack<NodeIndex>();
	}
	
	/* Dispatches to the visit method for the type of the node */
	private void visit(Node node, int numParams, int depth) throws JepException
	{
		if(node instanceof ASTConstant) visit((ASTConstant)node,numParams,depth);
		else if(node instanceof ASTVarNode) visit((ASTVarNode)node,numParams,depth);
		else if(node instanceof ASTOpNode) visit((ASTOpNode)node,numParams,depth);
		else if(node instanceof ASTFunNode) visit((ASTFunNode)node,numParams,depth);
		else throw new JepException("Illegal type of node "+node.getClass().getName());
	}
	
	/**
	 * tree walks a tree and visits each of the nodes it encounters in turn. *
	 */
    public void walk(Node n) throws JepException
    {
    	// A walk always starts from an empty stack, so walks of this class cannot be nested.
    	stack.clear();
    	// The root is visited first, at depth 0, with its child count.
    	visit(n, n.jjtGetNumChildren(), 0);
    	this.depth=1;
    	
    	stack.push(new NodeIndex(n));
    	while(!stack.isEmpty())
    	{
    		NodeIndex nodeIndex = stack.peek();
    		Node child = nodeIndex.getNext();
    		if(child==null)
    		{
    			// A finished node's entry is popped, and the depth returns to its parent's level.
    			--depth;
    			stack.pop();
    		} else {
    			int numChildren = child.jjtGetNumChildren();
    			// Each child is visited before its own children are pushed, which gives prefix
    			// order at depth 1 and below.
    			visit(child,numChildren,this.depth);
    			// Leaves are never pushed, so only nodes with children take a stack entry.
    			if(numChildren>0)
    			{
    				++depth;
    				stack.push(new NodeIndex(child));
    			}
    		}
    	}
    	
    }
    
    public abstract void visit(ASTVarNode variableNode, int numParam, int depth) throws JepException;
    
    public abstract void visit(ASTConstant constantNode, int numParam, int depth) throws JepException;
    
    public abstract void visit(ASTFunNode functionNode, int numParam, int depth) throws JepException;
    
    public abstract void visit(ASTOpNode operatorNode, int numParam, int depth) throws JepException;
    
    /**
     * Unlike the postfix version, this is a non-static inner class, so each instance holds a
     * reference to its walker.
     */
    public class NodeIndex
    {
    	Node node;
    	int pos;
    	int max;
    	
    	public NodeIndex(Node n)
    	{
    		node=n;
    		pos=-1;
    		max = node.jjtGetNumChildren();
    	}
    	
    	public Node getNext()
    	{
    		++pos;
    		if(pos>=max) return null;
    		return node.jjtGetChild(pos);
    	}
    	
		public String toString() {
			return node.toString()+"\t"+max+"\t"+pos;
		}
    }
}
