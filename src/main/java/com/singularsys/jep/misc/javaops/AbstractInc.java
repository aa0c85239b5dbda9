package com.singularsys.jep.misc.javaops;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.Variable;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * Abstract class for increment implementations.
 * It also handles evaluation of the operators which act as callbacks and 
 * so have to handle their own node evaluation.
 */
public abstract class AbstractInc extends PostfixMathCommand implements CallbackEvaluationI {

	/** Constructor */	
	public AbstractInc() {
		super(1);
	}
	
	public abstract Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException;	
	
	/*
	 * Utility routines to extract the variable and value.
	 */
	public double getVal(Variable v) throws EvaluationException {
		Object o = v.getValue();
		if (!(o instanceof Number))
			throw new EvaluationException("increment/decrement: variable value should be a Number, it is "+o);
		// Any Number becomes a double, so an Integer variable is stored back as a Double, and long
		// values above 2^53 lose precision.
		return ((Number) o).doubleValue();
	}
	
	public Variable getVar(Node node) throws EvaluationException {
		Node param = node.jjtGetChild(0);
		// Only a plain variable can be changed, so applying ++ or -- to any other expression, such
		// as (a+b)++, fails here.
		if (!(param instanceof ASTVarNode)) 
			throw new EvaluationException("increment/decrement: argument should be a variable it is "+param);
		
		Variable v = ((ASTVarNode) param).getVar();
		return v;
	}

	public void run(Stack<Object> inStack,Locale l) throws EvaluationException {
		// Evaluation goes through evaluate, which reads and writes the variable node directly.
		throw new EvaluationException("increment/decrement: run method should not have been called.");
	}
}
