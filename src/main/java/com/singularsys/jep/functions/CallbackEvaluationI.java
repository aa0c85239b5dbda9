package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.parser.Node;

/**
 * Functions that evaluate their own children, for example lazy logical operators, IF, or the
 * spreadsheet functions that need the node tree of their arguments. The evaluator calls evaluate
 * instead of pushing the arguments and calling run.
 */
public interface CallbackEvaluationI extends PostfixMathCommandI {
	/**
	 * Evaluates the function node.
	 * @param node the function node, whose children are the arguments
	 * @param data context data passed on by the evaluator (for example the formula cell)
	 * @param evaluator the evaluator to use on the children
	 */
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException;
}
