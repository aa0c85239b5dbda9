/*
 * Evaluates a user-defined formula function backed by a Deluge script whose name starts with
 * DFID_. evaluate first checks that the name resolves for the cell's workbook. It then fetches one
 * boolean property per argument from DelugeUtils and requires that list to match the call's
 * argument count. Each argument is evaluated with its property inverted as the evaluator's third
 * argument, and empty-argument nodes become null. The list is passed to
 * DelugeUtils.evaluateDREFunction. Unknown names and count mismatches give NAME, lookup exceptions
 * give NA, and a missing property or failed run gives EVAL.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.Node;
import com.zoho.sheet.deluge.DelugeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CustomFunction extends PostfixMathCommand implements CallbackEvaluationI,PartialScalarFunctionI {
	private Logger logger = Logger.getLogger(CustomFunction.class.getName());
	public CustomFunction() {
		// Minus one lets the parser accept any argument count; the real count is checked in
		// evaluate against the function's declared properties.
		numberOfParameters = -1;
	}
	@Override
	public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
		String functionName = ((ASTFunNode) node).getName(); //no i18n
		// A name without the DFID_ prefix is not a custom function, so NAME is returned before any
		// workbook lookup.
		if(!functionName.startsWith("DFID_")) { //No I18N
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		try {
			if (DelugeUtils.getDelugeFunctionNameForFormulaEvaluation(((Cell) obj).getRow().getSheet().getWorkbook(), functionName) == null) { 
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
			}
		} catch (EvaluationException e) {
			throw e;
		} catch (Exception e) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
		int numberOfArguments = node.jjtGetNumChildren();
		List<Boolean> multipleValuePropsForArguments = null;
		try {
			multipleValuePropsForArguments = DelugeUtils.multipleValuePropertiesOfArguments(functionName, ((Cell) obj).getRow().getSheet().getWorkbook());
			// A null property list counts as zero declared arguments, so only a call with no
			// arguments passes the count check below.
			if (multipleValuePropsForArguments == null) {
				multipleValuePropsForArguments = new ArrayList<Boolean>();
			} 
			
		} catch (Exception e) {
				logger.log(Level.SEVERE, "[Dre-Exception] Can't get Argument Properties for DREFunction :" + functionName, e); 
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
		// A function declared with two arguments but called with three gives NAME here.
		if (multipleValuePropsForArguments.size() != numberOfArguments) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		List<Object> preparedArguments = new ArrayList<Object>();
		for(int index = 0; index <numberOfArguments; index++) {
			Node nodes = node.jjtGetChild(index);
			Boolean truth = multipleValuePropsForArguments.get(index);
			// A missing property for a position cannot decide how to evaluate that argument, so
			// the call fails with EVAL.
			if (truth == null) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.EVAL));
			}
			// The property is inverted before use: true is passed to the evaluator's third
			// parameter as false, and false as true.
			boolean multipleValues = !truth;
			Object object = ((ZSEvaluator) evaluator).evaluate(nodes,(Cell)obj, multipleValues,false);
			// An empty argument node reaches the script as null rather than as a parser node.
			if (object instanceof ASTEmptyNode) {
				object = null;
			}
			preparedArguments.add(object);
		}
		try {
			return DelugeUtils.evaluateDREFunction((Cell) obj, functionName, preparedArguments);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "[Dre-Exception] Evaluate failed for DREFunction :" + functionName, e);
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.EVAL));
		}
    }
	/**
	 * Every position reports false, marking all arguments as non-scalar.
	 */
	@Override
	public boolean isScalarArgument(int pos) {
		return false;
	}
	
	/**
	 * All work happens in evaluate, so any call to run is an error.
	 */
	@Override
	public void run(Stack<Object> inputs, Locale locale) throws EvaluationException {	
		throw new EvaluationException("This method should not be called");
	}
}
