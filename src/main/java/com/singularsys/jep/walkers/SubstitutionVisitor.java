package com.singularsys.jep.walkers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.JepException;
import com.singularsys.jep.Operator;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

/**
 * A visitor that substitutes a nodes for variables in a tree.
 * The equations used in thr substitute methods must be of the
 * form  <code>lhs = rhs</code> where <code>lhs</code>
 * is a single variable name, and <code>rhs</code> is a parser
 * node to replace all instances
 * of that variable in the equation with. Node objects are deep copied and can
 * be substituted in multiple places.
 */
public class SubstitutionVisitor extends DoNothingVisitor {
	/**
	 * Constructor
	 * @param j instance of Jep to use
	 */
	public SubstitutionVisitor(Jep j) {
		super(j);
		dcv = new DeepCopyVisitor(j);		
	}

	protected Operator assign = ot.getAssign();
	private String[] names;
	private Node[] replacements;
	protected DeepCopyVisitor dcv;
	
	/**
	 * substitute a node for a variable name in an encapsulating node
	 * @param child replacement node
	 * @param varName name of variable
	 * @param encNode encapsulating node
	 * @return Node with replacements in
	 * @throws JepException 
	 */
	public Node substitute(Node encNode, String varName, Node child) throws JepException {
		this.names = new String[]{varName};
		this.replacements = new Node[]{child};
		return (Node) visitNode(encNode,null);
	}
	
	@Override
	public Object visit(ASTVarNode varNode,Object data) throws JepException {
		for(int j=0; j<names.length; ++j) {
			if(names[j].equals(varNode.getName()))				
				return dcv.deepCopy(replacements[j]);
		}
		return varNode;
	}	
	
	/**
	 * substitute a node using an equation for an ancapsuling node
	 * @param encNode encapsulating node
	 * @param equation equations to do substitution
	 * @return Node with replacements in
	 * @throws JepException
	 */
	public Node substitute(Node encNode, Node equation) throws JepException {
		if(equation.jjtGetNumChildren()!=2  
				|| !(equation instanceof ASTOpNode)
				|| ((ASTOpNode)equation).getOperator()!=assign )
			throw new JepException("substitute: substitution equation should be of the form x=....");
		Node lhs = equation.jjtGetChild(0);
		if(!(lhs instanceof ASTVarNode))
			throw new JepException("substitute: substitution equation should be of the form x=....");
		
		String name =  ((ASTVarNode) lhs).getName();
		return substitute(encNode,name,equation.jjtGetChild(1));
	}
	/**
	 * substitute a node using an equations for an ancapsuling node
	 * @param encNode encapsulating node
	 * @param equations equations to do substitution
	 * @return Node with replacements in
	 * @throws JepException
	 */
	public Node substitute(Node encNode, Node[] equations) throws JepException {
		String[] names = new String[equations.length];
		Node[] children = new Node[equations.length];
		for(int i=0; i<equations.length; ++i) {
			Node equation = equations[i];
			if(equation.jjtGetNumChildren()!=2  
					|| !(equation instanceof ASTOpNode)
					|| ((ASTOpNode)equation).getOperator()!=assign )
				throw new JepException("substitute: substitution equation should be of the form x=....");
			Node lhs = equation.jjtGetChild(0);
			if(!(lhs instanceof ASTVarNode))
				throw new JepException("substitute: substitution equation should be of the form x=....");
			
			names[i] =  ((ASTVarNode) lhs).getName();
			children[i] = equation.jjtGetChild(1);
		}
		return substitute(encNode,names,children);
	}

	/**
	 * subst nodes for variables in an encapsulating node using specified names
	 */
	public Node substitute(Node encNode,String replace[],Node children[]) throws JepException {
		this.names = replace;
		this.replacements = children;
		return (Node) visitNode(encNode,null);
	}
	
	/**
	 * replace variables with values in an encapsulating node
	 * @param n encapsulating node
	 * @param names variables to be replaced
	 * @param values values to replace with
	 * @return encapsulating node with replacements in
	 * @throws JepException
	 */
	public Node substitute(Node n,String[] names,Object[] values) throws JepException {
		Node[] children = new Node[values.length];
		for(int i=0; i<values.length; ++i) {
			children[i] = nf.buildConstantNode(values[i]);
		}
		return substitute(n,names,children);
	}
}
