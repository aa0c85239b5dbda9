/*
 * Implements EXACT, a comparison of two arguments as text. evaluate gets both arguments from the
 * parse tree and uses the cell's function locale, while run pops them from a stack and uses the
 * given locale. Each path unwraps Value objects, rethrows the first error value it finds and
 * returns the BOOLEAN result of the static exact.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Stack;

public class Exact extends PostfixMathCommand implements ScalarFunctionI,TextFunctionI, CallbackEvaluationI {
	
	public Exact() {
		super();
		numberOfParameters=2;
	}
	
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator)
			throws EvaluationException {
		// Any count other than two arguments is reported as #VALUE!.
		if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
			throw new EvaluationException(
					CellUtil.getErrorString(Cell.Error.VALUE));
		}

		Node child0 = node.jjtGetChild(0);
		ZSEvaluator zEv = (ZSEvaluator) evaluator;
		Cell cell = (Cell) data;
		Object chVal0 = zEv.evaluate(child0, cell, true, false);
		// Both arguments are evaluated before either is checked, and an error in the first
		// argument takes precedence over one in the second.
		Object chVal1 = zEv.evaluate(node.jjtGetChild(1), cell, true, false);
		if(chVal0 instanceof Value) {
			chVal0 = ((Value)chVal0).getValue();
			
		}
		if(chVal1 instanceof Value) {
			chVal1 = ((Value)chVal1).getValue();
			
		}
		if (chVal0 instanceof Throwable) {
			throw new EvaluationException(((Throwable)chVal0).getMessage());
		}else if (chVal1 instanceof Throwable) {
			throw new EvaluationException(((Throwable)chVal1).getMessage());
		}
		
		return Value.getInstance(Cell.Type.BOOLEAN, exact(chVal0, chVal1, cell.getFunctionLocale()));
	}

	@Override
	public void run(Stack<Object> stack, Locale functionLocale)
			throws EvaluationException {
		checkStack(stack);
		// The stack path checks the argument count itself, because run receives only the stack and
		// not the parse node.
		if (curNumberOfParameters != 2)
			throw new EvaluationException(
					CellUtil.getErrorString(Cell.Error.VALUE));
		// The top of the stack holds the last argument, so the second argument is popped first.
		Object obj1 = stack.pop();
		Object obj0 = stack.pop();
		if(obj0 instanceof Value) {
			obj0 = ((Value)obj0).getValue();
		}
		if(obj1 instanceof Value) {
			obj1 = ((Value)obj1).getValue();
		}
		if (obj0 instanceof Throwable) {
			throw new EvaluationException(((Throwable)obj0).getMessage());
		}else if (obj1 instanceof Throwable) {
			throw new EvaluationException(((Throwable)obj1).getMessage());
		}
		stack.push(Value.getInstance(Cell.Type.BOOLEAN, exact(obj0, obj1, functionLocale)));
	}

	/**
	 * Non-text arguments are converted with FunctionUtil.objectToNumber and formatted, while text
	 * is kept as it is. The final comparison uses String.equals, so case counts: "abc" against
	 * "ABC" gives false.
	 */
	public static boolean exact(Object object0,Object object1,Locale locale) throws EvaluationException {
		if(object0 != null && !(object0 instanceof String)) {
			Number num = FunctionUtil.objectToNumber(object0);
			// Numbers become text before comparing, without grouping and with the function locale's
			// decimal mark, so 1234 becomes "1234". It also keeps at most 10 fraction digits, so 1.0
			// matches "1", and values that differ only past the tenth decimal compare equal.
			DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(locale));
			df.setMinimumFractionDigits(0);
			df.setMaximumFractionDigits(10);
			object0 = df.format(num);
		}
		if(object1 != null && !(object1 instanceof String)) {		
			Number num = FunctionUtil.objectToNumber(object1);
			DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(locale));
			df.setMinimumFractionDigits(0);
			df.setMaximumFractionDigits(10);
			object1 = df.format(num);
		}
		// Two nulls are equal. A null counts as empty text.
		if(object0 == null && object1 == null){
			return true;
		}
		if(object0 != null) {
			// When only the second argument is null it is compared as "", so a number never
			// matches an empty cell: 0 becomes "0", which differs from "".
			return (object0.equals(object1 == null ? "" : object1));
		}
		return "".equals(object1);
	}
	

}
