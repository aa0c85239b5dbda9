package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;

/**
 * A function that can stand on the left hand side of an assignment, like an element access.
 */
public interface LValueI {
	/**
	 * Sets the value the node refers to.
	 * @param pv the evaluator, used to evaluate the children of node
	 * @param node the function node on the left hand side
	 * @param value the value to assign
	 */
	public void set(Evaluator pv, Node node, Object value) throws EvaluationException;
}
