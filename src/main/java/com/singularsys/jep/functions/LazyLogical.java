/*
 * Computes spreadsheet AND and OR, chosen by the id given to the constructor, over any number of
 * arguments, each of which may hold several values. The callback evaluate walks every value each
 * argument yields and folds the Boolean for each into one result. The static and and or do the
 * same over an array and return early. Both skip values that the private logical maps to null, and
 * both fail with VALUE when nothing was counted; run is not used.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.ArrayFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.LogicalFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * Does all logic operations, AND OR in 1 class & uses callbacks for laziness.
 *
 */
public class LazyLogical extends PostfixMathCommand implements CallbackEvaluationI,ArrayFunctionI,LogicalFunctionI {
	
	public static final int AND = 0;
	public static final int OR = 1;
	
	/**
	 * Serial Version UID 
	 */
	private static final long serialVersionUID = 300L;
	int id;
	/**
	 * Constructor.
	 */
	public LazyLogical(int id) {
		this.id = id;
		numberOfParameters = -1;
	}

	/**
	 * Returns true if and only if all counted elements are non-zero.
	 */
	public static boolean and(Object[] values, Locale locale) {
		return logical(values, AND, locale);
	}

	private static boolean logical(Object[] values,int andOrOr, Locale locale) {
		Boolean result = null;
		for(Object ob:values) {
			// Always passes checkForUndefined true, so text and blank entries are skipped.
			// Example: or over text, 0 and 5 skips the text, takes false from 0, then returns true
			// at 5.
			Boolean val = logical(ob,true,andOrOr, locale);
			if(val !=null) {
				if(result == null) {
					result = val;
				}else{
					if(val && andOrOr == OR) {
						return true;
					}  
					if(!val && andOrOr == AND) {
						return false;
					}
				}
			}
		}
		// Reached only if no value was counted, e.g. all entries were text or blank.
		if(result == null) {
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		return result;
	}

	/**
	 * Returns true if and only if any counted element is non-zero.
	 */
	public static boolean or(Object[] values, Locale locale) {
		return logical(values, OR, locale);
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator pev)
			throws EvaluationException {
		
		int n = node.jjtGetNumChildren();
		// Calling with no arguments at all is a NAME error.
		if(n == 0) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Boolean result = null;
		// Unlike the static form there is no early exit: every argument is evaluated, so an error
		// in a later argument still fails the call.
		for(int i = 0;i<n;i++) {
		try {
			Node c0 = node.jjtGetChild(i);
			Object temp = ((ZSEvaluator)pev).evaluate(c0,(Cell)data,false,false);
		
			NonScalarObjectIterator nsoi = new NonScalarObjectIterator(temp);
			while(nsoi.hasNext()) {
				Object next = nsoi.next();
				// Constants written in the formula are parsed and must be numeric; values from
				// other nodes skip text and blanks instead.
				Boolean parsed = logical(next,!(c0 instanceof ASTConstant),id,((Cell)data).getFunctionLocale());
				if(parsed == null) {
					continue;
				}
				if(result == null) {
					result = parsed;
				}else{
					if(parsed && id == OR) {
						result = Boolean.TRUE;
					} else if(!parsed && id == AND) {
						result = Boolean.FALSE;
					}
				}
			}
		}catch(IllegalArgumentException ex) {
		
			// Conversion errors are raised as IllegalArgumentException and become
			// EvaluationException here.
			throw new EvaluationException(ex.getMessage());
		}
		}
		if(result == null) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		return Value.getInstance(Cell.Type.BOOLEAN, result);
	}
	  
	  /**
	   * Not used; evaluation goes through evaluate(Node, Object, Evaluator).
	   */
	public void run(Stack<Object> s, java.util.Locale locale) throws EvaluationException {
		throw new EvaluationException("Logical: run methods should not have been called");
	}


	/**
	 * With checkForUndefined set, blank and text values are skipped (null is returned);
	 * otherwise text is parsed and a blank or unparsable value is an error.
	 */
	private static Boolean logical(Object ob,boolean checkForUndefined,int id, Locale locale) {
		// Value is unwrapped first so the text, blank and error checks see the held object. An
		// ASTEmptyNode becomes 0 and so counts as false.
		if(ob instanceof Value) {
			ob = ((Value)ob).getValue();
		}
		if(!checkForUndefined && ob instanceof String) {
			ob = Value.getInstance((String)ob, locale).getValue();
		}
		if(ob ==null || ob instanceof String) {
			if(checkForUndefined) {
				return null;
			}
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		if(ob instanceof Throwable){
			throw new IllegalArgumentException(((Throwable)ob).getMessage());
		}
		if(ob instanceof ASTEmptyNode) {
			ob = 0;
		}
		Number num;
		try {
			num = FunctionUtil.objectToNumber(ob);
		} catch (EvaluationException e) {
			throw new IllegalArgumentException(e.getMessage());
		}
		
		// Any non-zero number is true, e.g. -2 gives true and 0 gives false.
		return num.doubleValue() == 0?false: true;
	
	}
}
