package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.FormulaTestHelper;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * OCT2DEC
 * Converts an octal number to a decimal number.
 */
public class Oct2Dec extends PostfixMathCommand implements ScalarFunctionI, EngineeringFunctionI, CallbackEvaluationI {

	public static Logger logger = Logger.getLogger( Oct2Dec.class.getName());

	public Oct2Dec() {
		// Exactly one argument.
		this.numberOfParameters = 1;
	}

	/**
	 * Converts an octal number to decimal.
	 * 
	 * @param oct
	 *            valid number in base 8 (octal)
	 * @return the corresponding decimal number
	 * @throws IllegalArgumentException
	 *             if the number is negative or longer than 10 digits
	 */
	public static long oct2Dec(String oct) throws IllegalArgumentException {
		// Callers here pass String.valueOf of a long or "0", so oct is never empty and charAt(0)
		// always has a character.
		int len = oct.length();
		// Ten octal digits are 30 bits (10 x 3), the largest accepted width; a leading minus is
		// also a NUM error.
		if ((len > 10) || (oct.charAt(0) == '-')) throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		// A 10-digit value whose first digit is 4 to 7 has its 30th bit set, so it is read as a
		// negative two's-complement number; first digits 0 to 3 stay positive.
		if (len == 10 && oct.charAt(0) > '3') {
			String complement9 = FunctionUtil.getComplement(oct, 8);
			return -(Decimal.decimal(complement9, 8) + 1L);
		}
		return Decimal.decimal(oct, 8);
	}

	/**
	 * Runs sample formulas on sheet 0 and logs each result that differs from the expected one;
	 * nothing is thrown.
	 */
	public static void oct2DecTest(Workbook wb, boolean debug) {
		Sheet sheet = wb.getSheet(0);
		Cell curCell = sheet.getCell("A10");

		// ********** CHECK ERROR ********** //
		// One argument : empty cell
		Cell.Type type = FormulaTestHelper.evaluateFormulaType(wb, "=oct2Dec(A1)", curCell);
		if (type == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("1 argument : empty cell");
		}

		// Valid arguments as variables
		Cell A1 = sheet.getCell("A1");
		Value A1val = Value.getInstance("1/25/2003", wb.getFunctionLocale());
		A1.setValue(A1val);
		curCell.setValue(Value.getInstance("=oct2Dec(A1)", wb.getFunctionLocale()));

		if (curCell.getValue().getType() == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("1 argument : valid arguments as variables.");
		}

		// One argument : number string
		A1 = sheet.getCell("A1");
		A1val = Value.getInstance("'123", wb.getFunctionLocale());
		A1.setValue(A1val);
		curCell.setValue(Value.getInstance("=oct2Dec(A1)", wb.getFunctionLocale()));
		if (curCell.getValue().getType() == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("1 argument : number as String.");
		}

		// One argument : invalid value : Date
		A1 = sheet.getCell("A1");
		A1val = Value.getInstance("'1/25/2003", wb.getFunctionLocale());
		A1.setValue(A1val);
		curCell.setValue(Value.getInstance("=oct2Dec(A1)", wb.getFunctionLocale()));
		if (curCell.getValue().getType() != Cell.Type.ERROR) {
			logger.info("***** Must be an ERROR");
			logger.info("1 argument : invalid value : string Date");
		}
		else {
			if (!((Throwable) curCell.getValue().getValue()).getMessage().equals("#NUM!")) {
				logger.info("***** Must be #NUM ERROR");
				logger.info("1 argument : invalid value : string Date");
			}
		}

		logger.info(curCell.toString());

	}

	/**
	 * Operates on values at a specific point under evaluation
	 * 
	 * @param node
	 *            the node in the tree
	 * @param data
	 *            usually passed in unchanged from method call
	 * @param evaluator
	 *            the associated evaluator
	 */
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {

		// A wrong argument count gives the VALUE error here, whereas Oct2Bin and Oct2Hex use NAME.
		if (node.jjtGetNumChildren() != 1) throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		Node child = node.jjtGetChild(0);
		ZSEvaluator zseval = (ZSEvaluator) evaluator;
		Cell cell = (Cell) data;
		Object num = zseval.evaluate(child, cell, true, false);
		if (num instanceof Value)
			num = ((Value) num).getValue(); // direct error handling
		// An empty argument is converted as "0".
		String numStr = "0";
		if (num != null) {
			if (num instanceof Throwable) {
				throw new EvaluationException(((Throwable) num).getMessage());
			}
			// Text must parse as a FLOAT in the cell's function locale; any other parsed type is a
			// NUM error.
			if (num instanceof String) {
				Value numObj = Value.getInstance((String) num, cell.getFunctionLocale());
				if (numObj.getType() != Cell.Type.FLOAT) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
				}
				num = numObj.getValue();
			}
			// The decimal digits of the whole part are read as octal digits, so 12.7 becomes "12"
			// and a negative number is rejected by oct2Dec.
			numStr = String.valueOf(FunctionUtil.objectToNumber(num).longValue());

		}
		long resultInDec = 0;
		try {
			resultInDec = Oct2Dec.oct2Dec(numStr);
		} catch (IllegalArgumentException e) {

			// The exception message is the error string, so the cell shows that error.
			throw new EvaluationException(e.getMessage());
		}
		// The result is stored as a FLOAT value holding a Long.
		return Value.getInstance(Cell.Type.FLOAT, Long.valueOf((long) resultInDec));

	}

	/**
	 * Operates on the argument stack.
	 * 
	 * Pops the argument and pushes its decimal value.
	 * 
	 * @param stack
	 *            the evaluation stack
	 * @param curLocale
	 *            the locale used to parse string arguments
	 */

	@Override
	public void run(Stack<Object> stack, Locale curLocale) throws EvaluationException {

		// Stack path: the argument count comes from curNumberOfParameters, and text is parsed with
		// the supplied locale instead of a cell's.
		checkStack(stack);
		if (curNumberOfParameters != 1) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		// Only one value is popped, matching the single-argument check above.
		Object num = stack.pop();
		if (num instanceof Value)
			num = ((Value) num).getValue(); // direct error handling
		String numStr = "0";
		if (num != null) {
			if (num instanceof Throwable) {
				throw new EvaluationException(((Throwable) num).getMessage());
			}
			if (num instanceof String) {
				Value numObj = Value.getInstance((String) num, curLocale);
				if (numObj.getType() != Cell.Type.FLOAT) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
				}
				num = numObj.getValue();
			}
			numStr = String.valueOf(FunctionUtil.objectToNumber(num).longValue());
		}
		long resultInDec = 0;
		try {
			resultInDec = Oct2Dec.oct2Dec(numStr);
		} catch (IllegalArgumentException e) {

			throw new EvaluationException(e.getMessage());
		}
		// The result is pushed back as the single output of this call.
		stack.push(Value.getInstance(Cell.Type.FLOAT, Long.valueOf((long) resultInDec)));
	}

}
