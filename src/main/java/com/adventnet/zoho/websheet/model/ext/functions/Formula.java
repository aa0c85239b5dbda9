/*
 * Implements FORMULA, which returns the formula text of a single referenced cell. evaluate asks
 * the evaluator for the argument as a range and checks that the range covers one cell. It then
 * reads that cell through its sheet and returns the cell's localized formula; every other case is
 * an error. formulaTest is a standalone check that writes cells in a workbook and logs the
 * outcome.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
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

public class Formula extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, InformationFunctionI {

	public Formula() {
		this.numberOfParameters = 1;
	}

	public static Logger logger = Logger.getLogger(Formula.class.getName());

	/**
	 * Puts =12 in A1 of the first sheet and =formula(A1) in A10, logs a notice when A10 did not
	 * end up as an error, then logs A10.
	 */
	public static void formulaTest(Workbook book, boolean taw) {
		Sheet sheet = book.getSheet(0);
		Cell cell = sheet.getCell("A10"); 
		Cell cell2 = sheet.getCell("A1");
		cell2.setValue(Value.getInstance("=12", book.getFunctionLocale())); 
		cell.setValue(Value.getInstance("=formula(A1)", book.getFunctionLocale()));
		
		if(cell.getType() != Cell.Type.ERROR) {
			logger.info("***** Must be #NA Error");
			logger.info("Empty cell.");
		}
		logger.info(cell.toString());
	}
	@Override
	public Object evaluate(Node node, Object additionalData, Evaluator evaluator) throws EvaluationException{
		int nterms = node.jjtGetNumChildren();
		Node childNode = node.jjtGetChild(0);
		// The argument must come back as a Range, so a literal or computed value is a VALUE error.
		Object ret = ((ZSEvaluator)evaluator).evaluate(childNode , (Cell) additionalData, false, true);
		if(!(ret instanceof Range)) { 
	    	    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); 
		}
	    	Range r = (Range) ret; 
	    	// A range of more than one cell is a VALUE error, so only a single-cell reference gets
	    	// through.
	    	if(r.getSize() > 1){
	    	    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
	    	}
		Sheet sheet = r.getSheet();
	    Cell cell = sheet.getReadOnlyCell(r.getStartRowIndex(), r.getStartColIndex()).getCell(); 
	    // A position with no cell object, or a cell holding a plain value, gives NA; array cells
	    // count as formulas.
	    if(cell != null && (cell.isFormula()|| ((CellImpl)cell).isArrayCell())) {
			return Value.getInstance(Cell.Type.STRING, cell.getLocalizedFormula());
	    }
		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
	}

	public void run(Stack inStack,Locale locale) throws EvaluationException {
		throw new EvaluationException("Formula : run methid should not have been called.");
	}

}
