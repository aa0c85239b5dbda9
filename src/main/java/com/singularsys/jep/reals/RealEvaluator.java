/*
 * Evaluates an expression tree to a double by recursion: constants and variable values pass
 * through fromObject, while a function node has its children evaluated first and is then
 * dispatched on arity to a specialised Real function interface when its command implements one.
 * Otherwise the arguments go on a stack shared by the instance, run is called, and one result is
 * popped. evaluate clears that stack before starting, while eval neither clears it nor uses its
 * env argument.
 */
package com.singularsys.jep.reals;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.Jep;
import com.singularsys.jep.JepComponent;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * A gratuitously fast version of Double evaluator.
 * 
 */
public class RealEvaluator implements Evaluator {
	private static final long serialVersionUID = 300L;

	public void init(Jep jep) {
	}

	public Object evaluate(Node node) throws EvaluationException {
		// Clearing discards anything a previous failed run left on the shared stack.
		stack.clear();
		return visit(node);
	}

	public Object eval(Node node, Object env) throws EvaluationException {
		return visit(node);
	}

	/**
	 * Numbers convert via doubleValue and Booleans to 1.0 or 0.0, so Integer 3 gives 3.0 and TRUE
	 * gives 1.0; null or any other type raises EvaluationException.
	 */
	public static double fromObject(Object ob) throws EvaluationException {
		if (ob == null)
			throw new EvaluationException("Null value encountered");
		if (ob instanceof Number) {
			return ((Number) ob).doubleValue();
		} else if (ob instanceof Boolean) {
			Boolean b = (Boolean) ob;
			return b ? 1.0 : 0.0;
		} else
			throw new EvaluationException("Cannot convert "
					+ ob.getClass().getName() + " " + ob + " to a double");
	}

	/**
	 * Only the stack fallback of visitFunction touches this; being transient, readObject must
	 * recreate it.
	 */
	private transient Stack<Object> stack = new Stack<Object>();

	private void readObject(java.io.ObjectInputStream in)
			throws java.io.IOException, java.lang.ClassNotFoundException {
		in.defaultReadObject();
		stack = new Stack<Object>();
	}

	public double visit(Node node) throws EvaluationException {
		if (node instanceof ASTConstant) {
			return visitConstant((ASTConstant) node);
		}

		if (node instanceof ASTVarNode) {
			return visitVariable((ASTVarNode) node);
		}

		if (node instanceof ASTFunNode) {
			return visitFunction((ASTFunNode) node);
		}
		throw new EvaluationException("Bad node type");
	}

	public double[] visitChildren(ASTFunNode node) throws EvaluationException {
		int nc = node.jjtGetNumChildren();
		double[] x = new double[nc];
		for (int i = 0; i < nc; i++) {
			x[i] = visit((node.jjtGetChild(i)));
		}
		return x;
	}

	public double visitConstant(ASTConstant node) throws EvaluationException {
		return fromObject(node.getValue());
	}

	public double visitFunction(ASTFunNode node) throws EvaluationException {
		PostfixMathCommandI pfmc = node.getPFMC();
		if (pfmc == null) {
			throw new EvaluationException("PostfixMathCommand for "
					+ node.getName() + " not found");
		}

		// Callback commands receive the node and this evaluator rather than evaluated arguments,
		// with null passed as data.
		if (pfmc instanceof CallbackEvaluationI)
			return fromObject(((CallbackEvaluationI) pfmc).evaluate(node, null,
					this));

		// For a node with two children whose command is a RealBinaryFunction, evaluate(x1, x2)
		// runs with no array or stack; RealNaryFunction is tried before falling back to the stack.
		switch (node.jjtGetNumChildren()) {
		case 0: {
			if (pfmc instanceof RealNullaryFunction) {
				return ((RealNullaryFunction) pfmc).evaluate();
			} else if (pfmc instanceof RealNaryFunction) {
				return ((RealNaryFunction) pfmc).evaluate(new double[0]);
			} else {
				// The stack protocol needs the parameter count set before run, which must leave
				// exactly one result on top to pop.
				pfmc.setCurNumberOfParameters(0);
				pfmc.run(stack, Locale.getDefault());
				return fromObject(stack.pop());
			}
		}
		case 1: {
			// Children are evaluated before the command type is checked, so a failing child raises
			// its exception whichever path follows.
			double x1 = visit(node.jjtGetChild(0));
			if (pfmc instanceof RealUnaryFunction) {
				return ((RealUnaryFunction) pfmc).evaluate(x1);
			} else if (pfmc instanceof RealNaryFunction) {
				return ((RealNaryFunction) pfmc).evaluate(new double[]{x1});
			} else {
				stack.push(new Double(x1));
				pfmc.setCurNumberOfParameters(1);
				pfmc.run(stack, Locale.getDefault());
				return fromObject(stack.pop());
			}
		}
		case 2: {
			double x1 = visit(node.jjtGetChild(0));
			double x2 = visit(node.jjtGetChild(1));

			if (pfmc instanceof RealBinaryFunction) {
				return ((RealBinaryFunction) pfmc).evaluate(x1, x2);
			} else if (pfmc instanceof RealNaryFunction) {
				return ((RealNaryFunction) pfmc).evaluate(new double[]{x1, x2});
			} else {
				stack.push(x1);
				stack.push(x2);
				pfmc.setCurNumberOfParameters(2);
				pfmc.run(stack, Locale.getDefault());
				return fromObject(stack.pop());
			}
		}
		default: {
			double[] xs = visitChildren(node);
			if (pfmc instanceof RealNaryFunction) {
				return ((RealNaryFunction) pfmc).evaluate(xs);
			} else {
				// Arguments are pushed left to right, so for f(1,2,3) the stack holds 1, 2, 3 with
				// 3 on top.
				for (int i = 0; i < xs.length; i++) {
					stack.push(xs[i]);
				}
				pfmc.setCurNumberOfParameters(xs.length);
				pfmc.run(stack, Locale.getDefault());
				return fromObject(stack.pop());
			}
		}
		}
	}

	public double visitVariable(ASTVarNode node) throws EvaluationException {
		Object val = node.getVar().getValue();
		// Rejecting null here names the variable, giving a clearer message than fromObject would.
		if (val == null)
			throw new EvaluationException("Variable " + node.getName()
					+ " has a null value");
		return fromObject(val);
	}

	public JepComponent getLightWeightInstance() {
		// A fresh instance gets its own stack, so it shares no evaluation state with this one.
		return new RealEvaluator();
	}

}
