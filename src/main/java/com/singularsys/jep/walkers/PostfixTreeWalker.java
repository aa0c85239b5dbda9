package com.singularsys.jep.walkers;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.JepException;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.Stack;

/**
 * An abstract class that implements Postfix tree walking.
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
public abstract class PostfixTreeWalker {

	/** the stack of nodes*/
	private Stack<NodeIndex> stack;

	/** The parse depth of the tree walker */
	private int depth;
	
	/** Creates a new empty stack*/
	public PostfixTreeWalker()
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
	 * Override this to supress examing the children of certain node types
	 * @param node the node to parse
	 * @return true if the children should not be expored
	 */
	public boolean supressExaminingChildren(Node node)
	{
		return false;
	}
	
	/**
	 * Processes a single Node. Tree walks using a stack of type NodeIndex that stores the node and the index
	 * of the child currently being processed.
	 * The children of a node are pushed onto the stack and then after the children are processed and popped off, 
	 * the node itself is processed using its post-fix interpretation.
	 *
	 */
    public void walk(Node n) throws JepException
    {
    	// The stack is not cleared, so a walk can start on top of an outer walk's entries. The
    	// root is at depth 1.
    	stack.push(new NodeIndex(n));
    	this.depth=1;
    	while(!stack.isEmpty() )
    	{
    		NodeIndex nodeIndex = stack.peek();
    		// The walk stops at the sentinel left by walkSubEquations, so a nested walk never
    		// carries on into the outer walk's nodes.
    		if(nodeIndex == NodeIndex.sentinel) break;
    		// A suppressed node is visited with 0 parameters and popped without its children being
    		// walked.
    		if(supressExaminingChildren(nodeIndex.node)) {
				visit(nodeIndex.node, 0, depth+1);
				stack.pop();
				continue;
			}
    		Node child = nodeIndex.getNext();
    		if(child==null)
    		{
    			// Once all children are done, the parent is visited with its child count. For
    			// example, "a+b" visits a, then b, then "+" with 2.
    			visit(nodeIndex.node, nodeIndex.max, depth);
    			--depth;
    			stack.pop();
    		} else {
    			// Leaves and suppressed children are visited at once and never pushed.
    			if(child.jjtGetNumChildren()==0 || supressExaminingChildren(child)) {
    				visit(child,0,depth+1);
    			} else {
    				++depth;
    				stack.push(new NodeIndex(child));
    			}
    		}
    	}
    }
    
    /**
	 * Processes the given parse tree, stopping at a sentinel pushed onto the stack
	 * so that walks may be nested.
	 * 
	 * @param node
	 *            The parse tree.
	 * @throws EvaluationException
	 *             Thrown when the sentinel is not found on the stack after the walk.
	 */
	public void walkSubEquations(Node node) throws JepException {
		stack.push(NodeIndex.sentinel);
		int outerDepth = depth;
    	walk(node);
		depth = outerDepth;
		// walk stops at the sentinel without popping it, so the sentinel must be on top here.
		Object sentinal = stack.pop();
		if(sentinal != NodeIndex.sentinel) throw new EvaluationException("Expected sentinel on stack");
	}

    
    public abstract void visit(ASTVarNode variableNode, int numParam, int depth) throws JepException;
    
    public abstract void visit(ASTConstant constantNode, int numParam, int depth) throws JepException;
    
    public abstract void visit(ASTFunNode functionNode, int numParam, int depth) throws JepException;
    
    public abstract void visit(ASTOpNode operatorNode, int numParam, int depth) throws JepException;
    
    /**
     * Helper class to store the node together with the index of the child currently being processed.
     */
    public static class NodeIndex
    {
    	Node node;
    	int pos;
    	int max;
    	/**
    	 * A single shared instance with no node, recognised by identity.
    	 */
    	static NodeIndex sentinel = new NodeIndex(); 
    	
    	private NodeIndex()
    	{}
    	
    	public NodeIndex(Node n)
    	{
    		node=n;
    		// pos starts at -1 so that the first getNext call returns child 0.
    		pos=-1;
    		max = node.jjtGetNumChildren();
    	}
   
    	/**
    	 * 
    	 * @return The next unvisited node, or null if all the children have been visited
    	 */
    	public Node getNext()
    	{
    		++pos;
    		// Once the children are used up, every later call returns null.
    		if(pos>=max) return null;
    		return node.jjtGetChild(pos);
    	}
    	
		public String toString() {
			return node.toString()+"\t"+max+"\t"+pos;
		}
    }
}
