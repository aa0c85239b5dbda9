/*
 * Implements TBILLEQ, the bond-equivalent yield of a treasury bill from settlement date, maturity
 * date and discount rate. evaluate evaluates the three arguments, passes errors on, treats empty
 * arguments as #NUM! and converts text through CellValueSteps.parseInput. It then turns the first
 * two into dates and the third into a number for tBillEQ. Range problems found by tBillEQ come
 * back as IllegalArgumentException and are rethrown as EvaluationException with the same error
 * text. tBillEQTest enters the formula in A10 for several cell setups and logs any outcome that
 * differs from the expected one.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class TBillEQ extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

		public static Logger logger = Logger.getLogger(TBillEQ.class.getName());
		
		public TBillEQ() {
				super();
				this.numberOfParameters = 3;
		}

		/**
		 * Expected outcomes: all three cells empty gives #NUM!, numeric cells and date text
		 * succeed, and non-date text in the maturity cell gives #VALUE!.
		 */
		public static void tBillEQTest(Workbook workbook, boolean IS_CLR) {
			  Sheet sheet = (Sheet) workbook.getSheet(0);
			  Cell cell = (Cell) sheet.getCell("A10");

				Cell.Type type;

				//All cells empty
				type = CellValueSteps.enterFormula(workbook, "=tBillEQ(A1;A2;A3)", cell);
				if(type != Cell.Type.ERROR) {
						logger.info("***** Must be an ERROR");
						logger.info("All 3 arguments : All empty cells");
				} else if(!((Throwable) cell.getValue().getValue()).getMessage().equals("#NUM!")) {
						logger.info("***** Must be #NUM ERROR");
						logger.info("All 3 arguments : All empty cells");
				}

				Cell cell1 = (Cell)sheet.getCell("A1");
				// Nested calls run innermost first, so A1, A2 and A3 are filled in turn before the
				// formula goes into A10.
				type = CellValueSteps.setNumberAndEnterFormula(3, Cell.Type.FLOAT, CellValueSteps.setNumberAndGetCell(39417, Cell.Type.FLOAT, CellValueSteps.setNumberAndGetCell(39084, Cell.Type.FLOAT, cell1, sheet, "A2"), sheet, "A3"), workbook, "=tBillEQ(A1;A2;A3)", cell);
				if(type == Cell.Type.ERROR) {
						logger.info("***** Not an ERROR");
						logger.info("Variable : with values");
				}
				cell1 = (Cell)sheet.getCell("A1");
				type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "3", CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/2/2007", CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/1/2007", cell1, sheet, "A2"), sheet, "A3"), workbook, "=tBillEQ(A1;A2;A3)", cell);
				if(type == Cell.Type.ERROR) {
						logger.info("***** Not an ERROR");
						logger.info("Variable : with values");
				}
				type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "3", CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "test", CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/1/2007", sheet.getCell("A1"), sheet, "A2"), sheet, "A3"), workbook, "=tBillEQ(A1;A2;A3)", cell);
				if(type != Cell.Type.ERROR) {
						logger.info("***** Must be an ERROR");
						logger.info("Variables : All cells with string arguments : valid");
				} else if(!((Throwable) cell.getValue().getValue()).getMessage().equals("#VALUE!")) {
						logger.info("***** Must be #VALUE ERROR");
						logger.info("Variables : Cells with invalid string values.");
				}

				logger.info("Finished testing TBILLEQ.");
		}

		/**
		 * Returns 365 * discount / (360 - discount * days), where days comes from Days360.days360
		 * with its flag set to true. Example: discount 0.1 over 180 such days gives 36.5 / (360 -
		 * 18), about 0.1067.
		 */
		public static double tBillEQ(Date from, Date to, double discount) throws IllegalArgumentException {
				// Maturity must come strictly after settlement and the rate must be positive,
				// otherwise #NUM!.
				if( !from.before(to)  || discount<=0 ) {
						throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
				}
				// settlement and maturity must lie within one year
				if( 0!=Years.years(from, to, 0) ) {
						throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
				}
				double retValue = 0;
				retValue = (365 * discount)/(360 - discount*Days360.days360( from, to, true));
				return retValue;
		}

		@Override
		public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
				int numChild = node.jjtGetNumChildren();
				Object[] args = new Object[numChild];

				for (int i = 0; i < numChild; i++) {
						Node child = node.jjtGetChild(i);
						ZSEvaluator zsEval = (ZSEvaluator) evaluator;
						Object val = (Object) zsEval.evaluate(child, (Cell) data, true, false);
						if(val instanceof Value) {
								val = ((Value) val).getValue();
						}
						if(val instanceof Throwable){
								throw new EvaluationException(((Throwable) val).getMessage());
						}
						// Empty arguments, either null or an empty-node placeholder, give #NUM!,
						// which matches the all-empty test case.
						if (val == null || val instanceof ASTEmptyNode) {
								throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
						}
						// Text is converted by CellValueSteps.parseInput. A result that is null, still text, or an
						// error gives #VALUE!.
						if(val instanceof String) {
								val = CellValueSteps.parseInput((Cell)data, (String)val);
								if (val == null || val instanceof String || val instanceof Throwable) {
										throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
								}
						}
						args[i] = val;
				}
				// Indexes 0 to 2 are read directly, relying on the declared count of three
				// parameters; by this point any text has been replaced by its parsed non-text
				// value.
				Date from = FunctionUtil.objectToDate(args[0]);
				Date to = FunctionUtil.objectToDate(args[1]);
				double discount = FunctionUtil.objectToNumber(args[2]).doubleValue();
				try {
						return (Value.getInstance(Cell.Type.FLOAT, Double.valueOf(tBillEQ(from, to, discount))));
				} catch(IllegalArgumentException e) {
						throw new EvaluationException(e.getMessage());
				}
		}

		/**
		 * Only logs; the result is computed in evaluate.
		 */
		@Override
		public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
				logger.info("TBILLYIELD : Should not call run.");
		}

}
