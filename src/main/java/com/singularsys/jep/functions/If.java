package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.LogicalFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * Standard If function.  This is inplemented so that Node not
 * evaluated unless needed.  
 * =IF(logical_test, value_if_true, value_if_false)
 */
public class If extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI,LogicalFunctionI {

	/**
	 * Serial Version UID 
	 */
	private static final long serialVersionUID = 300L;

	/**
	 * Default constructor
	 */
	public If() {
		// -1 allows a variable count; checkNumberOfParameters accepts 1 to 3.
		numberOfParameters = -1;
	}

	public boolean checkNumberOfParameters(int n) {
		if(n<1) return false;
		if(n>3) return false;
		return true;
	}

	public Object evaluate(Node node, Object data, Evaluator pev) throws EvaluationException {
		int n = node.jjtGetNumChildren();

		if(!checkNumberOfParameters(n)) {
			throw new EvaluationException("If function must have 1, 2 or 3 arguments.");
		}
		
		// Get test now !!!
		Node c0 = node.jjtGetChild(0);
		// Only the test is evaluated up front. Of the other two arguments, only the chosen branch
		// is ever evaluated.
		Object testv = ((ZSEvaluator)pev).evaluate(c0,(Cell)data,true,false);
		if ( testv instanceof Value ){
			testv = ((Value)testv).getValue();
		}
		// A blank test counts as FALSE.
		if(testv == null) {
			testv = Boolean.FALSE;
		}
		if(testv instanceof Throwable) {
			throw new EvaluationException(((Throwable)testv).getMessage());
		}
		double test;
		if(testv instanceof Boolean) {
				test = (Boolean)testv ? 1:0;
		}else if(testv instanceof Complex){
			// Only the real part of a Complex test decides the branch.
			test = ((Complex)testv).re();
		}else if(testv instanceof Number){
			test = ((Number)testv).doubleValue();
		}else{
			// Any other test type, such as text, is #VALUE!.
			Cell.Error et = Cell.Error.VALUE;
	   	 	throw new EvaluationException(CellUtil.getErrorString(et));
		}

		// The test is always evaluated with the array flag true. The branches follow the
		// array-formula mode of the whole formula.
		boolean isArray = ((ZSEvaluator)pev).isEvaluateAsArrayFormula();
		
		// Test value and choose node number; with a true test and no second argument the test value is returned
		int nn;
		Object temp = testv;
		// Any non-zero value counts as true, so a negative test such as -1 takes the
		// true branch.
		if ( test != 0) {
			if( n > 1) {
				nn = 1;
				temp = ((ZSEvaluator)pev).evaluate(node.jjtGetChild(nn),(Cell)data,isArray,false);
			}
		}else{
			if( n > 2) {
				nn = 2;
				temp = ((ZSEvaluator)pev).evaluate(node.jjtGetChild(nn),(Cell)data,isArray,false);
			}else{
				// A false test with no third argument yields an UNDEFINED value.
				temp = Value.getInstance(Cell.Type.UNDEFINED, null) ;
			}
		}
		
		if(temp == null) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		// An empty branch argument, as in IF(A1;;1), yields EMPTY_VALUE.
		if(temp instanceof ASTEmptyNode) {
			return Value.EMPTY_VALUE;
		}
		return temp;
	}
	/**
	 * This function should <B>never</B> get called, but is needed 
	 * to satisfy the interface requirements.
	 */
	@Override
	public void run(Stack<Object> s, Locale locale) throws EvaluationException {
		throw new EvaluationException("If: run methods should not have been called");
	}
}
