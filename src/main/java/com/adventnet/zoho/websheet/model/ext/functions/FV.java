/*
 * Computes FV, the future value, from rate, number of periods, payment, and an optional present
 * value and payment type. evaluate reads three to five arguments from the parse tree, turns blanks
 * into 0, parses text, converts each argument to a number and calls the static fv. An
 * IllegalArgumentException from fv becomes an EvaluationException carrying the same error text.
 * isNonExclusiveArgument marks which positions are non-exclusive, and run only logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.Power;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class FV extends PostfixMathCommand implements CallbackEvaluationI,
ScalarFunctionI,FinancialFunctionI,PartiallyExclusiveFunctionI {
	
	public FV() {
		super();
		numberOfParameters = -1;
	}

	public static Logger logger = Logger.getLogger(FV.class.getName());
	
	public boolean checkNumberOfParameters(int numParams){
		return (numParams==3)|| (numParams==4)||(numParams==5);
	}

	public Object evaluate(Node node, Object data, Evaluator evaluator)
			throws EvaluationException {
		
		int numParams = node.jjtGetNumChildren();
		// An argument count outside 3 to 5 is reported with the NAME error rather than VALUE.
		if (!checkNumberOfParameters(numParams)) {
			throw new EvaluationException(CellUtil
					.getErrorString(Cell.Error.NAME));
		}
		Object[] objArr = new Object[numParams];
		for(int i=0;i<numParams;i++) {
			Node child = node.jjtGetChild(i);
		
			ZSEvaluator zEv = (ZSEvaluator) evaluator;
			Cell cell = (Cell) data;
			Object obj = zEv.evaluate(child, cell, true, false);
			if(obj instanceof Value){
				obj = ((Value)obj).getValue();
			}
			// A missing or empty argument counts as 0 before the error and text checks, so an
			// omitted pv or type takes its default of 0.
			if(obj == null || obj instanceof ASTEmptyNode) {
				obj = 0;
			}
			if(obj instanceof Throwable) {
				throw new EvaluationException(((Throwable)obj).getMessage());
			}
			if(obj instanceof String) {
				obj = CellValueSteps.parseInput(cell, (String) obj);
				if(obj == null || obj instanceof String || obj instanceof Throwable) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			objArr[i] = obj;
		}
		    Number num = FunctionUtil.objectToNumber(objArr[0]);
		    double rate = num.doubleValue();
		    num = FunctionUtil.objectToNumber(objArr[1]);
		    double nper = num.doubleValue();
		    
		    num = FunctionUtil.objectToNumber(objArr[2]);
		    double pmt = num.doubleValue();;
		    
		    double pv = 0.0;
		    int type = 0;
		    
		    if(numParams > 3) {
		    	num = FunctionUtil.objectToNumber(objArr[3]);
			     pv = num.doubleValue();
			     if(numParams >4) {
			    	 num = FunctionUtil.objectToNumber(objArr[4]);
			    	 // type is truncated to an int, so 0.9 becomes 0 and 1.5 becomes 1 before fv
			    	 // validates it.
			    	 type = num.intValue();
			     }
		    }
		    try {
				return Value.getInstance(Cell.Type.CURRENCY, fv(rate, nper, pmt, pv, type));
			} catch (IllegalArgumentException e) {
					throw new EvaluationException(e.getMessage());
			}
		
														
	}

	public static double fv(double rate, double nper, double pmt, double pv,
			int type)throws IllegalArgumentException{


		// A type other than 0 or 1 gives #NUM!.
		if (type != 1 && type != 0) {
			throw new IllegalArgumentException(CellUtil
					.getErrorString(Cell.Error.NUM));
		}
		// A rate of zero gives the plain sum of present value and payments.
		if (rate == 0.0) {
			// Example: pmt -100 over 10 periods with pv 0 gives 1000.
			return -pv - (pmt * nper);
		}
		Object obj = new Power().power(1 + rate, nper);
		if(obj instanceof Number) {
			double rRate = ((Number)obj).doubleValue();
			// With rRate = (1+rate)^nper, the result is -pv*rRate -
			// pmt*(1+rate*type)*(rRate-1)/rate. For rate 0.1, nper 2, pmt -100 and pv 0, rRate is
			// 1.21, and the result is 210 for type 0 or 231 for type 1.
			return (-pv * rRate) - (pmt * (1 + rate * type) * (((rRate - 1)/rate))); 
		}
		// A non-numeric result from Power ends in the NUM error.
		throw new IllegalArgumentException(CellUtil
				.getErrorString(Cell.Error.NUM));
		

	}

	@Override
	public boolean isNonExclusiveArgument(int pos, int nParams) {
		// With all five arguments, positions 2 and 3 are non-exclusive; with three or four, only
		// position 2 is.
		if(nParams == 5) {
			return fnNonExclusiveArgument9(pos,nParams);
		}
		return pos == 2;
	}
	
	private boolean fnNonExclusiveArgument9(int pos, int noOfParams) {
		// Positions outside 0 to noOfParams-1 are rejected before the check for 2 or 3.
		if (noOfParams < 1 || pos < 0) {
			return false;
		}
		if (pos > (noOfParams - 1)) {
			return false;
		}
		if(pos == 2 || pos == 3) {
			return true;
		}
		return false;
	}
	
	public void run(Stack<Object> stack, Locale functionLocale)
			throws EvaluationException {
		logger.info("FV : should not call run.");
	}

}
