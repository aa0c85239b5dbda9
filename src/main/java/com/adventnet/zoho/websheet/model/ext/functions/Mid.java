/*
 * Spreadsheet MID text function. evaluate checks for two or three arguments and turns each into a
 * string, a number or null. It then passes the text, the 1-based start and the length to the
 * static mid, which cuts the substring, and the result is returned as a STRING Value. Errors from
 * mid arrive as IllegalArgumentException and are rethrown as EvaluationException. midTest enters
 * MID formulas on the first sheet of a workbook and logs any result that differs from what each
 * case expects.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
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

public class Mid extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, TextFunctionI {
	
	public static Logger logger = Logger.getLogger(Mid.class.getName());
	/**
	 * -1 leaves the argument count open; evaluate enforces two or three itself.
	 */
	public Mid(){numberOfParameters = -1;
	}
	
	@Override
	public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
		int childCount  = node.jjtGetNumChildren();
		if(childCount >3 || childCount < 2){
			logger.info("Illegal number of arguments.");
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Object argsarray[] = new Object[childCount];
		for (int i = 0; i < childCount; i++) {
			Node child = node.jjtGetChild(i);
			Cell cell = (Cell) context;
			Object value = ((ZSEvaluator)evaluator).evaluate(child, cell, true, false);
			if(value instanceof Value){
				value = ((Value)value).getValue();
			}
			// A missing or empty start position is a VALUE error, because argument 1 has no
			// default.
			if(((i==1) && (value == null || value instanceof ASTEmptyNode))){
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			else if(value instanceof Throwable){
				throw new EvaluationException(((Throwable) value).getMessage());
			}
			// A start or length given as text is parsed as cell input, and text that stays text or
			// fails to parse gives VALUE. The source text at index 0 is never parsed.
			if(i!=0 && value instanceof String){
				value = CellValueSteps.parseInput(cell, (String)value);;
				if(value == null || value instanceof String || value instanceof Throwable){
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			// Whole numbers become long so that a numeric source text prints without a fraction;
			// e.g. 12345.0 becomes 12345, and String.valueOf gives "12345" rather than "12345.0".
			if(value != null && !(value instanceof String)){
				value = FunctionUtil.objectToNumber(value);
				if((((Number)value).doubleValue()-((Number)value).longValue()) ==0.0){
					value = ((Number)value).longValue();
				}
			}
			argsarray[i] = value;
		}	
		String string = null;
		int startposition = ((Number) argsarray[1]).intValue();
		Object inp = argsarray[0];
		if(inp!=null)
			string = String.valueOf(inp);
		else
			string = "";
		// The length is 0 when it is omitted or null, and a count of 0 makes mid return an empty
		// string.
		int count = 0;
		if(childCount == 3){
			Object c = argsarray[2];
			if(c!=null)
				count = ((Number)c).intValue();
		}
		try{
			string = mid(string, startposition, count);
		}
		catch(IllegalArgumentException e){
			throw new EvaluationException(e.getMessage());
		}
		return Value.getInstance(Cell.Type.STRING, string);
	}
	
	/**
	 * Takes count characters from the 1-based start, clamped to the end of the text; e.g.
	 * mid("spreadsheet", 3, 4) is substring(2, 6) = "read", mid("abc", 2, 5) gives "bc", and a
	 * start past the end gives "". A start below 1 or a negative count throws with the VALUE error
	 * text.
	 */
	public static String mid(String str, int start, int count) throws IllegalArgumentException{
		if (start < 1 || count < 0) {
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
		}
		int strlength = str.length();
		if(start>strlength){
			return "";
		}
		if((start + count) > strlength){
			return str.substring(start - 1);
		}
		return str.substring(start - 1, start + count - 1);
	}
	
	/**
	 * Results come only from evaluate; this just logs.
	 */
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		
		logger.info("MID : should not implement run.");
	}
	
	
	
	/**
	 * Enters MID formulas into A10 of the first sheet after setting values in A1 to A3, and logs
	 * only when the result type or error text differs from what the case expects. It changes those
	 * cells in the given workbook.
	 */
	public static void midTest(Workbook wb, boolean test) {
		Sheet sheet = wb.getSheet(0);
		Cell result = sheet.getCell("A10");
		Cell.Type type;
		type = CellValueSteps.enterFormula(wb, "=mid(A1;A2;A3)", result);
		if (type != Cell.Type.ERROR) {
			logger.info("***** Must be an ERROR");
			logger.info("All 3 arguments : All empty cells");
		}
		else {
			// With every cell empty the start position is null, so the error must be VALUE.
			if(!((Throwable)result.getValue().getValue()).getMessage().equals("#VALUE!")){
				logger.info("***** Must be #VALUE ERROR");
				logger.info("All 3 arguments : All empty cells");
			}
		}
		
		type = CellValueSteps.enterFormula(wb, "=mid(A1;A2)", result);
		if (type != Cell.Type.ERROR) {
			logger.info("***** Must be an ERROR");
			logger.info("All 3 arguments : All empty cells");
		}
		else {
			if(!((Throwable)result.getValue().getValue()).getMessage().equals("#VALUE!")){
				logger.info("***** Must be #VALUE ERROR");
				logger.info("2 arguments : All empty cells");
			}
		}
		
		
		Cell cell1 = sheet.getCell("A1");
		Cell cell2 = sheet.getCell("A2");
		type = CellValueSteps.setNumberAndEnterFormula(2, Cell.Type.FLOAT, cell2, wb, "=mid(A1;A2)", result);
		if (type == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("2 arguments : valid args");
		}
		
		type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "1/1/2007", cell1, wb, "=mid(A1;A2)", result);
		if (type == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("All 3 arguments :valid args, first arg is string date.");
		}
		
		cell2 = sheet.getCell("A3");
		type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "3", cell2, wb, "=mid(A1;A2;A3)", result);
		if (type == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("All 3 arguments :valid args, first arg is string date.");
		}
		
		cell2 = sheet.getCell("A1");
		cell2 = CellValueSteps.setNumberAndGetCell(12345, Cell.Type.FLOAT, cell2, sheet, "A2");
		type = CellValueSteps.setNumberAndEnterFormula(4, Cell.Type.FLOAT, cell2, wb, "=mid(A1;A2;A3)", result);
		if (type == Cell.Type.ERROR) {
			logger.info("***** Not an ERROR");
			logger.info("All 3 arguments :valid args, first arg is string date.");
		}
		logger.info(result.toString());
		
	}
	
}
