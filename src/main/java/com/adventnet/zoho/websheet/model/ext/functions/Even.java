/*
 * Computes the EVEN spreadsheet function on one argument, by one of two routes. evaluate gets the
 * argument from the parse tree through ZSEvaluator, using the current cell. run pops it from a
 * stack and reads any text with the given function locale. Both routes unwrap a Value and rethrow
 * an error value as EvaluationException. Both treat a missing value as 0.0, turn text into a
 * number or fail with #VALUE!, and pass the number to the static even, wrapping the result as a
 * FLOAT Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Ceil;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Even extends PostfixMathCommand implements ScalarFunctionI,MathematicsFunctionI,NonExclusiveFunctionI,
CallbackEvaluationI {
	
	public Even() {
		super();
		numberOfParameters = 1;
	}
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator)
			throws EvaluationException {
		// Exactly one argument is accepted; any other count is reported as #VALUE!.
		if (!checkNumberOfParameters(node.jjtGetNumChildren())) {
			throw new EvaluationException(
					CellUtil.getErrorString(Cell.Error.VALUE));
		}

		Node child0 = node.jjtGetChild(0);
		ZSEvaluator zEv = (ZSEvaluator) evaluator;
		Cell cell = (Cell) data;
		Object chVal = zEv.evaluate(child0, cell, true, false);
		if(chVal instanceof Value) {
			chVal = ((Value)chVal).getValue();
		}
		if (chVal instanceof Throwable) {
			throw new EvaluationException(((Throwable)chVal).getMessage());
		}
		double finalResult = 0.0;
		if (chVal != null) {
			if (chVal instanceof String) {
				// Text such as a typed number is parsed in the context of the cell; a result that
				// is null, still text, or an error means the text was not numeric, so it gives
				// #VALUE!.
				chVal = CellValueSteps.parseInput(cell, (String) chVal);
				if ((chVal == null) || (chVal instanceof Throwable) || (chVal instanceof String)) {
					throw new EvaluationException(
							CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			Number num = FunctionUtil.objectToNumber(chVal);
			finalResult = num.doubleValue();
		}
		return Value.getInstance(Cell.Type.FLOAT, even(finalResult));
	}

	@Override
	public void run(Stack<Object> stack, Locale functionLocale)
			throws EvaluationException {
		checkStack(stack);
		Object obj = stack.pop();
		if(obj instanceof Value) {
			obj = ((Value)obj).getValue();
		}
		if(obj instanceof Throwable) {
			throw new EvaluationException(((Throwable)obj).getMessage());
		}
		double finalResult = 0.0;
		if (obj != null) {
			if(obj instanceof String) {
				// On the stack path the text is read with the function locale instead of the cell,
				// and the same three outcomes give #VALUE!.
				obj = Value.getInstance((String)obj, functionLocale).getValue();
				if((obj == null)||(obj instanceof Throwable)||(obj instanceof String)){
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			Number num = FunctionUtil.objectToNumber(obj);
			finalResult = num.doubleValue();
		}
	
		stack.push(Value.getInstance(Cell.Type.FLOAT, even(finalResult)));
	}

	public static double even(double num) {
		// The step passed to Ceil takes the sign of the input: 2 for zero or positive numbers and
		// -2 for negative ones, so a negative number is rounded with a negative step.
		double number = num<0?-2.0:2.0;
		double result = new Ceil().getCeil(num, number, 1.0);
		return result;  
	}


	public static void main(String[] args) {
	}

}
