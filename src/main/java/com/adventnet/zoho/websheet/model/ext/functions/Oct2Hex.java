/*
 * Implements OCT2HEX along the same path as OCT2BIN. evaluate collects a number and optional
 * places, and oct2Hex reads the number's digit string as octal through Oct2Dec.oct2Dec before
 * Dec2Hex.dec2Hex renders it in hexadecimal with the requested width. Invalid arguments and
 * conversion failures become EvaluationException with a spreadsheet error string, and success
 * yields a STRING Value. oct2HexTest runs a fixed set of formulas on sheet 0 and logs only the
 * cases whose result type or error text disagrees with what is expected.
 */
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
 * OCT2HEX
 * Converts an octal number to a hexadecimal number.
 */
public class Oct2Hex extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, EngineeringFunctionI {

	public static Logger logger = Logger.getLogger( Oct2Hex.class.getName());

	public Oct2Hex() {
		// Variable argument count; evaluate accepts one or two and rejects the rest.
		this.numberOfParameters = -1;
	}

	/**
	 * For example, "777" is octal 511 before the hex step. A leading '-' or more than 10 digits
	 * throws IllegalArgumentException from oct2Dec.
	 */
	public static String oct2Hex(String oct, Integer places) {
		long dec = Oct2Dec.oct2Dec(oct);
		return Dec2Hex.dec2Hex(dec, places);
	}

	public static void oct2HexTest(Workbook wb, boolean debug) {
		Sheet sheet = wb.getSheet(0);
		// Formulas are written to A10, with arguments in A1 and A2 for the two-argument cases.
		Cell curCell = sheet.getCell("A10");

		// ********** CHECK ERROR ********** //
		// One argument : empty cell
		Cell.Type type = FormulaTestHelper.evaluateFormulaType(wb, "=oct2hex(A1)", curCell);
		if (type == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("1 argument : empty cell");
		}

		// One argument : number constant
		type = FormulaTestHelper.evaluateFormulaType(wb, "=oct2hex(1234)", curCell);
		if (type == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("1 argument : number constant.");
		}

		// One argument : number string constant
		type = FormulaTestHelper.evaluateFormulaType(wb, "=oct2hex(\"1234\")", curCell);
		if (type == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("1 argument : number as String constant.");
		}

		// One argument :constant, not a valid number.
		type = FormulaTestHelper.evaluateFormulaType(wb, "=oct2hex(12349)", curCell);
		// 12349 contains the digit 9, which is not octal, and #NUM is expected.
		if (type != Cell.Type.ERROR) {
			logger.info("***** Must be an ERROR");
			logger.info("1 argument : constant, not a valid number.");
		}
		else {
			// An error result stores a Throwable as the cell value, and its message is compared
			// with "#NUM!".
			if (!((Throwable) curCell.getValue().getValue()).getMessage().equals("#NUM!")) {
				logger.info("***** Must be #NUM ERROR");
				logger.info("1 argument : constant, not a valid number.");
			}
		}

		// Two arguments : variables with valid values
		Cell A1 = sheet.getCell("A1"), A2, fcell;

		A2 = FormulaTestHelper.prepareArgumentCell(12, Cell.Type.FLOAT, A1, sheet, "A2");

		type = FormulaTestHelper.evaluateWithArguments(12, Cell.Type.FLOAT, A2, wb, "=oct2hex(A1, A2)", curCell);

		if (type == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("2 arguments : variables with valid valus");
		}

		// Two Arguments : wrong 2nd Arg
		fcell = sheet.getCell("A1");
		// A places value of 137 is expected to fail with #NUM.
		A2 = FormulaTestHelper.prepareArgumentCell(137, Cell.Type.FLOAT, fcell, sheet, "A2");

		type = FormulaTestHelper.evaluateWithArguments(1, Cell.Type.FLOAT, A2, wb, "=oct2hex(A1, A2)", curCell);
		if (type != Cell.Type.ERROR) {
			logger.info("***** Must be an ERROR");
			logger.info("2 arguments : wrong 2nd arg");
		}
		else {
			if (!((Throwable) curCell.getValue().getValue()).getMessage().equals("#NUM!")) {
				logger.info("***** Must be an ERROR");
				logger.info("2 arguments : wrong 2nd arg");
			}
		}

		// One Argument : constant, given Value (Date String), evaluate date value as hex, must be NUM ERROR
		type = FormulaTestHelper.evaluateFormulaType(wb, "=oct2hex(\"1/1/2007\")", curCell);
		// A date-like string is expected to fail with #NUM rather than convert.
		if (type != Cell.Type.ERROR) {
			logger.info("***** Must be an ERROR");
			logger.info("Constant : date string");
		}
		else {
			if (!((Throwable) curCell.getValue().getValue()).getMessage().equals("#NUM!")) {
				logger.info("***** Must be an ERROR");
				logger.info("Constant : date string");
			}
		}

		logger.info("Finished Testing OCT2HEX");
	}

	/*
	 * Evaluates the number argument and the optional places argument and returns the hexadecimal string.
	 */
	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		int numChilds = node.jjtGetNumChildren();
		// Anything but one or two arguments gives the NAME error.
		if ((numChilds > 2) || (numChilds < 1))
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		Node child;
		Stack<Object> stack = new Stack<Object>();
		for (int i = 0; i < numChilds; i++) {
			child = node.jjtGetChild(i);
			// Arguments are evaluated eagerly in order, so places, when present, is on top of the
			// stack and popped first.
			stack.push(((ZSEvaluator) evaluator).evaluate(child, (Cell) data, true, false));
		}
		Object num = null;
		Object placesArg = null;
		Integer places = null;

		// Places checks run before the number is examined, so a bad places value wins over a bad
		// number. Errors are rethrown, an empty value gives NUM, and text that does not reparse to
		// a non-text, non-error value gives VALUE.
		if (numChilds == 2) {
			placesArg = stack.pop();
			if (placesArg instanceof Value)
				placesArg = ((Value) placesArg).getValue();
			if (placesArg instanceof Throwable)
				throw new EvaluationException(((Throwable) placesArg).getMessage());
			if (placesArg == null)
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			if (placesArg instanceof String) {
				String placesStr = (String) placesArg;
				placesArg = FormulaTestHelper.parseStringArgument((Cell) data, placesStr);
				if ((placesArg == null) || (placesArg instanceof String) || (placesArg instanceof Throwable)) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
		}
		num = stack.pop();
		if (num instanceof Value)
			num = ((Value) num).getValue(); // direct error handling
		if (num instanceof Throwable)
			throw new EvaluationException(((Throwable) num).getMessage());
		if (placesArg != null) {
			// intValue truncates, so places 3.7 becomes 3.
			places = FunctionUtil.objectToNumber(placesArg).intValue();
		}
		String numStr = "0";
		// An empty cell converts as "0".
		if (num != null) {
			if (num instanceof String) {
				Value numObj = Value.getInstance((String) num, ((Cell) data).getFunctionLocale());
				// Only text that parses to FLOAT in the cell's locale is accepted, and any other
				// parsed type gives NUM.
				if (numObj.getType() != Cell.Type.FLOAT) {
					logger.info("Should not give string arguments for Oct2Dec.");
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
				}
				num = numObj.getValue();
			}
			// The number is truncated to a long and its decimal digits are read as octal, so 20.5
			// becomes "20", which is octal 16 and hex 10. Negatives keep the '-' and oct2Dec
			// rejects them.
			numStr = String.valueOf(FunctionUtil.objectToNumber(num).longValue());
		}
		String resultStr = null;
		try {
			resultStr = Oct2Hex.oct2Hex(numStr, places);
		} catch (IllegalArgumentException e) {

			// Keeps the conversion exception's message as the cell error text.
			throw new EvaluationException(e.getMessage());
		}
		return Value.getInstance(Cell.Type.STRING, resultStr);

	}

	/*
	 * Not used for this function; evaluation goes through evaluate.
	 */
	@Override
	public void run(Stack<Object> stack, Locale curLocale) throws EvaluationException {
		// Logs and returns without touching the stack.
		logger.info("Oct2Hex : should not call run.");
	}
}
