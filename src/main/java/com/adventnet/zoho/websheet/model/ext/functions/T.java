/*
 * Implements the T text function, which returns its argument when it is text and an empty string
 * otherwise, so T("test") gives "test" and T(123) gives "". The callback path in evaluate and the
 * stack path in run both unwrap a Value and turn an error value into an EvaluationException with
 * the same message. Both then wrap t's result as a STRING Value. tTest enters a series of T
 * formulas in A10 and logs each case that ends in an error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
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

public class T extends PostfixMathCommand implements ScalarFunctionI, TextFunctionI,CallbackEvaluationI {
			
		public static Logger logger = Logger.getLogger(T.class.getName());

		public T() {
				numberOfParameters = 1;
		}

		/**
		 * Each step sets up A1 as needed, enters the formula in A10 and checks the resulting type;
		 * the logged "Not an ERROR" text marks a case that was expected to succeed.
		 */
		public static void tTest(Workbook workbook, boolean IS_CLR) {
			  Sheet sheet = (Sheet) workbook.getSheet(0);
			  Cell cell = (Cell) sheet.getCell("A10");


				Cell.Type type;
				type = CellValueSteps.enterFormula(workbook, "=t(\"test\")", cell);
				if(type == Cell.Type.ERROR) {
			  		logger.info("***** Not an ERROR");
			  		logger.info("constant : String");
				}
				type = CellValueSteps.enterFormula(workbook, "=t(\"123\")", cell);
				if(type == Cell.Type.ERROR){
						logger.info("***** Not an ERROR");
						logger.info("constant : Number as String");
				}
				type = CellValueSteps.enterFormula(workbook, "=t(123)", cell);
				if(type == Cell.Type.ERROR){
						logger.info("***** Not an ERROR");
						logger.info("constant : Number");
				}
				type = CellValueSteps.enterFormula(workbook, "=t(A1)", cell);
				if(type == Cell.Type.ERROR){
						logger.info("***** Not an ERROR");
						logger.info("Variable : Empty Cell");
				}
				Cell cell1 = (Cell) sheet.getCell("A1");
				type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "1234", cell1, workbook, "=t(A1)", cell);
				if(type == Cell.Type.ERROR){
						logger.info("***** Not an ERROR");
						logger.info("Variable : Number as String Cell");
				}
				// This case stores a quote-prefixed entry directly with Value.getInstance and
				// reads the type from A10's value instead of going through CellValueSteps.
				cell1 = (Cell) sheet.getCell("A1");
				cell1.setValue(Value.getInstance("'1234", workbook.getFunctionLocale()));
				cell.setValue(Value.getInstance("=t(A1)", workbook.getFunctionLocale()));
				type = cell.getValue().getType();
				if(type == Cell.Type.ERROR) {
						logger.info("***** Not an ERROR");
						logger.info("Variable : number with preceding quote.");
				}
				logger.info("cell : "+cell);;
				logger.info("Finished testing T.");
		}

		/**
		 * Only String instances pass through; numbers, booleans, null and anything else become the
		 * empty string.
		 */
		public static String t(Object textValue) {
				return (textValue instanceof String ? String.valueOf(textValue) : "");
		}	

		@Override
		public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
				if (node.jjtGetNumChildren() != 1) {
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				Node child = node.jjtGetChild(0);
				ZSEvaluator zsEval = (ZSEvaluator) evaluator;
				Object value = (Object) zsEval.evaluate(child, (Cell) data, true, false);
				if(value instanceof Value) {
						value = ((Value) value).getValue();
				}
				// An error argument is passed on as an error rather than turned into an empty
				// string.
				if(value instanceof Throwable){
						throw new EvaluationException(((Throwable) value).getMessage());
				}
				// The result is always a STRING Value, even when it is empty.
				return Value.getInstance(Cell.Type.STRING, t(value));
		}

		@Override
		public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
				// The stack path enforces the same single-argument rule before popping.
				if (curNumberOfParameters != 1) {
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
				checkStack(stack);
				Object value = stack.pop();
				if (value instanceof Value) {
						value = ((Value) value).getValue();
				}
				if(value instanceof Throwable){
						throw new EvaluationException(((Throwable) value).getMessage());
				}
				stack.push(Value.getInstance(Cell.Type.STRING, t(value)));
		}
}
