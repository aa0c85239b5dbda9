package com.singularsys.jep;

import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

/**
 * A default NodeFactory.
 * This simply creates the node directly.
 * A sub class can override the create node methods to create more appropriate nodes,
 * e.g. Complex nodes.
 */
public class NodeFactory implements JepComponent {

	private static final long serialVersionUID = 300L;
	
	/**
	 * Set only by init and transient. Methods that use them fail until init has run.
	 */
	protected transient Jep j;
	protected transient Evaluator ev;
	protected transient VariableTable vt;
	
  public ASTConstant buildConstantNode(Object value) throws ParseException {
    ASTConstant cn = new ASTConstant(8);
    cn.setValue(value);
    return cn;
  }

  public ASTFunNode buildFunctionNode(String name, PostfixMathCommandI pfmc, Node[] children) throws ParseException {
    // The function checks the arity before any node is made. Operator nodes built below get no
    // such check.
    if (!pfmc.checkNumberOfParameters(children.length))
      throw new ParseException("Incorrect number of parameters " + children.length + " for " + name + " ");
    ASTFunNode fn = new ASTFunNode(4);
    fn.setFunction(name, pfmc);
    copyChildren(fn, children);
    return fn;
  }

  public ASTOpNode buildOperatorNode(Operator op, Node[] children) throws ParseException {
    ASTOpNode on = new ASTOpNode(4);
    on.setOperator(op);
    copyChildren(on, children);
    return on;
  }

  /**
   * No children are attached, so the caller must add them.
   */
  public ASTOpNode buildUnfinishedOperatorNode(Operator op) {
    ASTOpNode on = new ASTOpNode(4);
    on.setOperator(op);
    return on;
  }

  public ASTVarNode buildVariableNode(ASTVarNode astVarNode) throws ParseException {
    return buildVariableNode(astVarNode.getVar());
  }

  public ASTVarNode buildVariableNode(Variable var) throws ParseException {
    ASTVarNode vn = new ASTVarNode(3);
    vn.setVar(var);
    return vn;
  }

  public ASTVarNode buildVariableNodeCheckUndeclared(String name) throws ParseException {
    // The check applies only when undeclared variables are disallowed. Otherwise an unknown name
    // is added to the variable table by buildVariableNode(name).
    if (!j.getAllowUndeclared() && vt.getVariable(name)==null) {
    	throw new ParseException("Variable '"+name+"' undefined. Use jep.setAllowUndeclared() to allow undeclared variables.");
    }
    return buildVariableNode(name);
  }
  
  /**
   * Links the children to the given node, opening and closing it around the change.
   */
  public void copyChildren(Node on, Node[] children) {
    // The node is opened, each child gets its parent set and is placed at index i, and then the
    // node is closed. Children keep their array order.
    int numChildren = children.length;
    on.jjtOpen();
    for (int i = 0; i < numChildren; i++) {
      children[i].jjtSetParent(on);
      on.jjtAddChild(children[i], i);
    }
    on.jjtClose();
  }

public JepComponent getLightWeightInstance() {
	// A fresh factory whose references stay null until init is called.
	return new NodeFactory();
}

public void init(Jep jep) {
	this.j = jep;
	this.ev = (Evaluator) jep.getEvaluator();
	this.vt = this.j.getVariableTable();
}
/**
 * Builds a constant node.
 */
public ASTConstant buildConstantNode(ASTConstant node) throws ParseException {
	return buildConstantNode( ((ASTConstant)node).getValue() );
}

/**
 * Builds a constant node by evaluating the supplied (constant) function.
 */
public ASTConstant buildConstantNode(PostfixMathCommandI pfmc, Node[] nodes) throws ParseException {
	// "tmpfun" names only this temporary node and appears in the arity error message. Its constant
	// result replaces the call.
	ASTFunNode fn = buildFunctionNode("tmpfun", pfmc, nodes);
	try {
		// A failed evaluation is rethrown as a ParseException, so constant folding fails at parse
		// time.
		Object val = ev.eval( fn, null );
		return buildConstantNode( val );
	} catch (EvaluationException e1) {
		throw new ParseException(e1);
	}
}

/**
 * Builds a new operator node
 */
public ASTOpNode buildOperatorNode(Operator op, Node child) throws ParseException {
	return buildOperatorNode(op, new Node[]{child});
}

/**
 * Creates a new variable node
 */
public ASTVarNode buildVariableNode(String name, Object initialValue) throws ParseException {
	ASTVarNode vn = new ASTVarNode(3);
	Variable var = vt.addVariable(name, initialValue);
	vn.setVar(var);
	return buildVariableNode(var);
}

/**
 * Builds a new operator node.
 * Automatically sets the number of children to 2. 
 */
public ASTOpNode buildOperatorNode(Operator op, Node left, Node right) throws ParseException {
	return buildOperatorNode(op, new Node[]{left,right});
}

/**
 * Builds a new function child node. The parameter fn is used to specify
 * the name and pfmc of the node that is being constructed.
 */
public ASTFunNode buildFunctionNode(ASTFunNode fn, Node[] childNodes) throws ParseException {
	return buildFunctionNode(fn.getName(), fn.getPFMC(), childNodes);
}

public ASTConstant buildConstantNode(Operator oper, Node[] nodes) throws ParseException {	
	return buildConstantNode(oper.getPFMC(), nodes);
}

public ASTVarNode buildVariableNode(String name) throws ParseException {
	ASTVarNode vn = new ASTVarNode(3);
	Variable var = vt.addVariable(name);
	vn.setVar(var);
	return buildVariableNode(var);
}

public ASTConstant buildConstantNode(Operator oper, Node left, Node right)
		throws ParseException {
	return buildConstantNode(oper.getPFMC(), new Node[]{left,right});
}

public ASTConstant buildConstantNode(Operator oper, Node child)
		throws ParseException {
	return buildConstantNode(oper.getPFMC(), new Node[]{child});
}

}
