/*
 * Adds any number of spreadsheet arguments, each of which may be a single value, a range or an
 * array. evaluate evaluates each child of the node against the cell and walks every value it
 * yields with NonScalarObjectIterator. It skips empty cells and text that did not come from a
 * constant in the formula, and accumulates the rest through a shared Add, starting from integer 0.
 * The static sum applies its own skip rules over a Vector. sumTest writes a SUM formula into a
 * workbook cell and prints it, and run only prints a message, leaving the stack untouched.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

/**
 * Summation function.
 */
public class Sum extends PostfixMathCommand  implements CallbackEvaluationI,MathematicsFunctionI,
  NonExclusiveFunctionI
{
	private static final long serialVersionUID = 300L;

	/** Addition function */
	private static Add addFun = new Add();

	/** Creates the summation function */
	public Sum() {
		// Variable arity, so a call with no arguments reaches evaluate and returns 0.
		numberOfParameters = -1; // any number of arguments
	}

	/**
	 * Skips empty nodes, nulls and all text, and throws on the first error value. Each remaining
	 * value goes through add(val, res), so an empty vector returns Integer 0.
	 */
	public static Object sum(Vector vals,Locale locale) throws EvaluationException {
		Object res = (Integer) 0;
		for(Object val: vals) {
			if(val instanceof ASTEmptyNode) {
				continue;
			}
			if(val == null || val instanceof String) {
				continue;
			}
			if(val instanceof Throwable) {
				throw new EvaluationException(((Throwable)val).getMessage());
			}
			res = addFun.add(val, res,locale);
		}
		return res;
	}
	
	public static void sumTest(Workbook wk,boolean debugMode)
	{
		Cell cA = wk.getSheet(0).getCell("B11");
		// The formula has an empty middle argument, which exercises the skipping of empty
		// arguments.
		cA.setValue(Value.getInstance("=sum(10,,12)", Locale.getDefault()));
	    System.out.println(cA);
		System.out.println("Finished testing SUM");
	}

	public Object evaluate(Node node, Object data , Evaluator evaluator) throws EvaluationException{
		int noOfParams = node.jjtGetNumChildren();
		Object res = Integer.valueOf(0);
		for (int i=0; i<noOfParams; ++i) {
			Node p = node.jjtGetChild(i);
			ZSEvaluator ev = (ZSEvaluator)evaluator;
			Cell cell = (Cell) data;
			Object r = ev.evaluate(p,cell, false, false);
			NonScalarObjectIterator iter = new NonScalarObjectIterator(r);
			while(iter.hasNext()) {
				Object val = iter.next();
				if(val instanceof Value) {
					val = ((Value)val).getValue();
				}
				// Text coming from a reference or range is ignored, but text written directly as a
				// constant argument is passed to add, which decides whether it counts.
				if(val instanceof String && !(p instanceof ASTConstant)) {
					continue;
				}
				if(val instanceof ASTEmptyNode) { // ignore empty cells
					continue;
				}
				res = addFun.add(val,res,cell.getFunctionLocale());
			}
		}
		// The total is always wrapped as FLOAT, including the Integer 0 start when nothing was
		// added.
		return Value.getInstance(Cell.Type.FLOAT, res);
	}

	public void run(Stack<Object> inStack,Locale locale) throws EvaluationException {
		System.out.println("SUM : should not call run.");
		return;
	}
}
