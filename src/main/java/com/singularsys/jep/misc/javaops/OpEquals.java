package com.singularsys.jep.misc.javaops;

import com.adventnet.zoho.websheet.model.Cell;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.Variable;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.LValueI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 *  Class to deal with all the += type operators.
 */
public class OpEquals extends PostfixMathCommand implements CallbackEvaluationI {

	private static final long serialVersionUID = 300L;

	/** The function to call, for example add operator for +=. */
	PostfixMathCommandI fun;

	/** The stack used for passing parameters to fun. */
	Stack<Object> stack = new Stack<Object>();
	
	/** 
	 * Constructor taking the function to call as its only parameter
	 * @param fun the function applied to the lhs and rhs
	 */
	public OpEquals(PostfixMathCommandI fun) {
		super(2);
		this.fun = fun;
	}
	
	/**
	 * Evaluate the node doing the following:
	 * <ol> 
	 * <li>evaluate the rhs
	 * <li>evaluate the lhs
	 * <li>call the function with both as parameters
	 * <li>store the result in the lhs
	 * <li> return the result.
	 * </ol>
	 */
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		if(node.jjtGetNumChildren()!=2) throw new EvaluationException("Assignment operator must have 2 operators.");
		// evaluate the rhs
		Node rhs = node.jjtGetChild(1);
		// The rhs is evaluated before the lhs, so its side effects are seen by the lhs read. With
		// x=1, x += x++ gives rhs 1, then x reads as 2, and 3 is stored.
		Object rs = evaluator.eval(rhs, data);
		// evaluate the lhs
		Node lhs = node.jjtGetChild(0);
		Object ls = evaluator.eval(node.jjtGetChild(0), data);
		
		// prepare parameters
		stack.clear();
		stack.push(ls);
		stack.push(rs);
		// Sets the operand count on fun before run reads the two values pushed above.
		fun.setCurNumberOfParameters(2);
		// data must be a Cell, since its function locale is what fun receives.
		fun.run(stack,((Cell)data).getFunctionLocale());
		
		// fun must consume both operands and leave exactly one result.
		if(stack.size()!=1) throw new EvaluationException("Stack error");
		
		Object rval = stack.pop();
		
		// assign
		if(lhs instanceof ASTVarNode) {
			ASTVarNode vn = (ASTVarNode) lhs;
			Variable v = vn.getVar();
			// The combined value is both stored and returned, so a += b yields the new value of a.
			v.setValue(rval);
			return rval;
		}
		else if(lhs instanceof ASTFunNode) {
			ASTFunNode fn = (ASTFunNode) lhs;
			PostfixMathCommandI pfmc = fn.getPFMC();
			// A function node on the lhs is accepted only when its function is an LValueI;
			// anything else falls through to the error below.
			if(pfmc instanceof LValueI) {
				((LValueI)pfmc).set(evaluator, lhs, rval);
				return rval;
			}
		}
		
		throw new EvaluationException("Assignment should have a variable or LValue for the lhs.");
	}

	@Override
	public void run(Stack<Object> s,Locale l) throws EvaluationException {
		throw new EvaluationException("Assign: run methods should not have been called");
	}
}
