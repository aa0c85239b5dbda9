package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * Assignment operator.
 * The assignment operator has two parameters. The first parameter has to be 
 * either a variable or a function implementing LValueI. The second parameter
 * must evaluate to a single value, which is assigned and returned.
 */
public class Assign extends PostfixMathCommand
implements CallbackEvaluationI
{
	private static final long serialVersionUID = 300L;
	
	public Assign() {
		numberOfParameters = 2;
	}
	
	@Override
	public Object evaluate(Node node, Object returnValue, Evaluator eval) throws EvaluationException {
		if (node.jjtGetNumChildren() != 2) {
			throw new EvaluationException("Assignment operator must have 2 operators.");
		}
		// The right side is evaluated first. It must reduce to exactly one element as counted by
		// NonScalarObjectIterator, so a multi-value result gives #VALUE.
		Object param2 = ((ZSEvaluator)eval).evaluate(node.jjtGetChild(1), (Cell)returnValue, false, false);
		NonScalarObjectIterator iterator = new NonScalarObjectIterator(param2);
		if(iterator.size() != 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		param2 = iterator.next();
		Node node0 = node.jjtGetChild(0);
		// A variable target stores the value, and the same value is returned.
		if (node0 instanceof ASTVarNode) {
			((ASTVarNode)node0).getVar().setValue(param2);
			return param2;
		} else if(node0 instanceof ASTFunNode) {
			// a function on the left hand side has to be an LValueI function
			ASTFunNode fn = ((ASTFunNode)node0);
			// A function on the left must implement LValueI. It receives the evaluator, the left
			// node and the value.
			if(fn.getPFMC() instanceof LValueI) {
				((LValueI)fn.getPFMC()).set(eval,node0, param2);
				return param2;
			} 
		}
		// Reached for any other left side, including a function that is not LValueI.
		throw new EvaluationException("Assignment should have a variable or LValue for the lhs.");
	}
	
	/**
	 * Always throws; assignment is handled in evaluate(Node, ...).
	 */
	@Override
	public void run(Stack<Object> paramStack, Locale loc) throws EvaluationException {
		throw new EvaluationException("Assign: run methods should not have been called");
	}
	
	
	
}
