/*
 * Returns the single value of the expression next to this zero-argument function in the formula
 * tree. It starts at its own node's parent and climbs while that parent's first child is another
 * call of the same name. Under a function call it takes the argument just before this call;
 * otherwise it takes the parent's first child. It evaluates that node through the sheet evaluator.
 * It fails with a VALUE error when the climb reaches the formula root or the result holds more
 * than one value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTStart;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Current extends PostfixMathCommand implements CallbackEvaluationI,InformationFunctionI{
	public static Logger logger = Logger.getLogger(Current.class.getName());
	
	public Current() {
		numberOfParameters = 0;
	}
	
	

	@Override
	public Object evaluate(Node node,Object obj, Evaluator evaluator) throws EvaluationException {
		// Starts with the parent's first operand, so in A1+CURRENT() the node evaluated is A1; in
		// CURRENT()+1 that first child is this same call, so the loop climbs a level.
		Node temp = node.jjtGetParent();
		Node child = temp.jjtGetChild(0);
		// climb past nested calls of this same function
		if(!(temp instanceof ASTStart)){
			while(child instanceof ASTFunNode && ((ASTFunNode)child).getName().equals(((ASTFunNode) node).getName())) {
				temp = temp.jjtGetParent();
				child = temp.jjtGetChild(0);
			}
		}
		// Reaching the root means no enclosing expression supplies a value, which includes
		// CURRENT() standing alone as the whole formula.
		if(temp instanceof ASTStart){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		// For a call such as F(A1, CURRENT()) the sibling just before this node replaces the first
		// child, so A1 is the node evaluated.
		if(temp instanceof ASTFunNode && !(temp instanceof ASTOpNode)) {
			int num = temp.jjtGetNumChildren();
			for(int i=0;i<num;i++){
				if(temp.jjtGetChild(i).equals(node)){
					child = temp.jjtGetChild(i-1);
				}
			}
		}
		NonScalarObjectIterator nsoi = new NonScalarObjectIterator(((ZSEvaluator) evaluator).evaluate(child,(Cell)obj, false, false));
		// A range result with several items is rejected; a single item is returned as the
		// iterator's first element.
		if(nsoi.size() > 1){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		return nsoi.next();
	}
	/**
	 * Evaluation goes through evaluate via the callback interface, so reaching run is always an
	 * error.
	 */
	@Override
	public void run(Stack<Object> inputs, Locale locale) throws EvaluationException {
		throw new EvaluationException("CURRENT should not call run");
	}
}
