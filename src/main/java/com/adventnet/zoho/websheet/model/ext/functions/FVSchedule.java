/*
 * Computes FVSCHEDULE, growing a principal through a series of rates. evaluate walks every
 * argument and pushes its items in order onto one stack. The first item becomes the principal, and
 * all later items, from any further arguments, become rates. fvSchedule then applies each rate in
 * turn. The first argument is scalar and non-exclusive, and run is unsupported and throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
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

public class FVSchedule extends PostfixMathCommand implements
		CallbackEvaluationI,PartialScalarFunctionI,FinancialFunctionI,PartiallyExclusiveFunctionI {

	public FVSchedule() {
		super();
		numberOfParameters = 2;

	}

	public static Logger logger = Logger.getLogger(FVSchedule.class
			.getName());

	public Object evaluate(Node node, Object data, Evaluator evaluator)
			throws EvaluationException {

		int numParams = node.jjtGetNumChildren();
		Stack stack = new Stack();
		for(int i=0;i<numParams;i++) {
			Node child = node.jjtGetChild(i);
		
			ZSEvaluator zEv = (ZSEvaluator) evaluator;
			Cell cell = (Cell) data;
			// isScalarArgument makes only the first argument scalar, so the rates may be a range
			// or array that the iterator walks.
			Object obj = zEv.evaluate(child, cell, isScalarArgument(i), false);
			NonScalarObjectIterator nsoi = new NonScalarObjectIterator(obj);
			// The principal argument must yield exactly one item; otherwise it gives the VALUE
			// error.
			if(i==0 && nsoi.size() !=1){
				throw new EvaluationException(CellUtil
						.getErrorString(Cell.Error.VALUE));
			}
			
			while(nsoi.hasNext()) {
				Object anObject = nsoi.next();			
				
				if(anObject instanceof Value) {
					anObject = ((Value)anObject).getValue();
				}
				if(anObject instanceof Throwable) {
					throw new EvaluationException(((Throwable)anObject).getMessage());
				}
				if(anObject instanceof String) {
					anObject = CellValueSteps.parseInput(cell, (String) anObject);
					if(anObject == null || anObject instanceof String || anObject instanceof Throwable) {
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
				}
				stack.push(anObject);
			}
			
		}
		
	
		// When there is at least one argument the stack holds the principal first, so rates gets
		// stackLen-1 slots, one per schedule entry.
		int stackLen = stack.size();
		double[] rates = new double[stackLen-1]; 
		double principal = 0.0;
		for (int i = 0; i < stackLen; i++) {
			Object obj = stack.get(i);
			// A blank principal leaves it at 0.0, and a blank rate becomes 0, which leaves the
			// value unchanged for that period.
			if(obj == null || obj instanceof ASTEmptyNode) {
				if(i == 0) {
					continue;			// no change to principal 
				}
				rates[i-1] = 0.0;
				continue;
			}
			if (i == 0) {
				principal = FunctionUtil.objectToNumber(obj).doubleValue();
				continue;
			}
			rates[i - 1] = FunctionUtil.objectToNumber(obj).doubleValue();
		}

		return Value.getInstance(Cell.Type.FLOAT, fvSchedule(principal, rates));
	}

	public double fvSchedule(double pv, double[] rates) {
		
		for(int i=0;i<rates.length;i++){
			// Each step multiplies by 1+rate: principal 1000 with rates 0.1 and 0.2 gives 1100,
			// then 1320. An empty rates array returns the principal unchanged.
			pv = pv + (rates[i]*pv);
		}
		return pv;
	}

	@Override
	public boolean isNonExclusiveArgument(int pos, int nParams) {
		return pos == 0;
	}

	@Override
	public boolean isScalarArgument(int position) {
		return position ==0;
	}

	public void run(Stack<Object> stack, Locale functionLocale)
			throws EvaluationException {
		throw new EvaluationException("FVSCHEDULE should not call run.");
	}

}
