package com.singularsys.jep.walkers;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepComponent;
import com.singularsys.jep.JepException;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Locale;
import java.util.Stack;

/**
 * Class for evaluating expressions.
 * Uses the code of the PostFixMathCommand instances from the function/operator nodes.
 * 
 */
public class PostfixEvaluator extends PostfixTreeWalker implements Evaluator {

	/**
	 * Changing this value makes evaluators serialized under the current value fail to deserialize.
	 */
	private static final long serialVersionUID = 300L;

	/**
	 * The stack of values used during evaluation.
	 */
	protected transient Stack<Object> stack = new Stack<Object>();

	/** 
	 * Overridden readObject implemented so that the transient stack object is not 
	 * deserialized
	 * @param ois the ObjectInputStream
	 * @throws IOException if an IOException occurs
	 * @throws ClassNotFoundException if a java class is not found
	 */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		ois.defaultReadObject();
		// A transient field comes back null after deserialization, so the stack is recreated here.
		stack = new Stack<Object>();
	}

	/**
	 * Evaluates the given parse tree.
	 * 
	 * @param node
	 *            The parse tree.
	 * @return The result of the expression
	 * @throws EvaluationException
	 *             Thrown when a node is encountered that cannot be evaluated.
	 */
	public Object eval(Node node, Object obj) throws EvaluationException {
		try {
			// This is used for nested evaluation. The value stack is not cleared, so the outer
			// values stay below and only this walk's result is popped.
			walkSubEquations(node);
		} catch (JepException e) {
			throw new EvaluationException(e.getMessage());
		}
		return stack.pop();
	}

	/** {@inheritDoc} */
	public Object evaluate(Node node) throws EvaluationException {
		// Clearing first keeps values left by an earlier failed evaluation from ending up under
		// this result.
		stack.clear();
		try {
			walk(node);
		} catch (EvaluationException et)
		{
			// Rethrown unchanged so that it is not wrapped a second time.
			throw et;
		} catch (JepException e) {
			throw new EvaluationException(e);
		}
		// The last value pushed is the result, and an empty stack makes pop throw.
		return stack.pop();
	}

	/** {@inheritDoc} */
	public JepComponent getLightWeightInstance() {
		// The new instance has its own value stack and node stack and shares no state with this
		// one.
		return new PostfixEvaluator();
	}

	/** {@inheritDoc} */
	public void init(Jep jep) {
	}
	
	/**
	 * Examine children if the node is not an instance of a CallbackEvaluationI
	 * @see com.singularsys.jep.walkers.PostfixTreeWalker#supressExaminingChildren(com.singularsys.jep.parser.Node)
	 */
	public boolean supressExaminingChildren(Node node)
	{
		if(node instanceof ASTFunNode) {
			PostfixMathCommandI pfmc = ((ASTFunNode)node).getPFMC();
			// Callback commands evaluate their own children, so the walker must not walk them or
			// push their values.
			if(pfmc instanceof CallbackEvaluationI) {
			   return true;
			}
		}
		return false;
	}

	
	/** 
	 * {@inheritDoc} 
	 * For ordinary nodes the PostfixMathCommandI is run, but for CallbackEvaluationI
	 * commands the node is handed to their evaluate method
	 */
	@Override
	public void visit(ASTFunNode node, int numParam, int depth) throws EvaluationException {
		PostfixMathCommandI pfmc = node.getPFMC();
		// The parameter count must be set before run takes that many values off the stack.
		pfmc.setCurNumberOfParameters(numParam);
		if(pfmc instanceof CallbackEvaluationI) {
			// Passing this evaluator lets the callback evaluate its children through eval, which
			// nests a walk.
			Object r = ((CallbackEvaluationI)pfmc).evaluate(node,null,this);
			stack.push(r);
		} else {
			// Commands run with the JVM default locale.
			pfmc.run(stack, Locale.getDefault());
		}
	}
			   

	/** 
	 * {@inheritDoc} 
	 * Calls the ASTFunNode version
	 */
	@Override
	public void visit(ASTOpNode node, int numParam, int depth) throws EvaluationException {
		visit((ASTFunNode)node,numParam,depth);
	}

	/**
	 * {@inheritDoc} 
	 * Pushes the variable value onto the stack
	 */
	@Override
	public void visit(ASTVarNode node, int numParam, int depth) {
		stack.push(node.getVar().getValue());
	}

	/** 
	 * {@inheritDoc} 
	 * Pushes the constant value onto the stack
	 */
	@Override
	public void visit(ASTConstant node, int numParam, int depth) throws EvaluationException {
		stack.push(node.getValue());
	}
}
