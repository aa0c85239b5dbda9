/*
 * Computes double-declining-balance depreciation for one period from cost, salvage, life, period
 * and an optional factor that defaults to 2. evaluate requires four or five arguments and
 * evaluates each to a plain value. It parses text through CellValueSteps.parseInput, converts the
 * values to doubles and passes them to the static ddb. An IllegalArgumentException from ddb
 * becomes an EvaluationException with the same message. The result is returned as a currency
 * value, main logs one sample call, and run only logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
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

public class DDB extends  PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI,FinancialFunctionI {
	public static Logger logger = Logger.getLogger(DDB.class.getName());
	public DDB() {
		numberOfParameters = -1;	
	}
	
	public static double ddb(double cost, double salvage, double life, double period, double factor) throws IllegalArgumentException {
		// Non-positive cost, life or period and negative salvage are rejected with the NUM error
		// text.
		if (life <=0 || salvage < 0 || cost <= 0 || period <=0 || life == Double.NaN || salvage == Double.NaN || cost == Double.NaN || period == Double.NaN) 
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM)); 
		double depreciation;
		// When the factor reaches the life, period 1 takes the whole cost less salvage and later
		// periods take nothing, e.g. cost 1000, salvage 10, life 2, factor 2 gives 990 for period
		// 1.
		if (factor >= life) 
		{
			if(period > 1 || cost < salvage) {
				depreciation = 0;
			}
			else {
				depreciation = cost - salvage;
			}
		}
		else 
		{
			Power pow = new Power();
			// b is the share of book value kept each period; p_n = b^period and p_n_1 =
			// b^(period-1). For main's call (1000, 10, 10, 5, 2): b 0.8, p_n 0.32768, p_n_1
			// 0.4096, v_n 327.68, v_n_1 409.6, depreciation 81.92.
			double p_n, p_n_1, b = ((life - factor) / life); 
			if (period == 1)
				p_n = b;
			else
				p_n = ((Number) (pow.power(b, period))).doubleValue();
			p_n_1 = p_n / b;
			double v_n = p_n * cost, v_n_1 = p_n_1 * cost;
			depreciation = v_n_1 - v_n;
			// If the period would take the book value below salvage, only the amount down to
			// salvage is taken; this goes negative once the book is already below salvage.
			if (v_n < salvage) 
				depreciation = v_n_1 - salvage;
		}
		// Negative results from the salvage cap are clamped to zero.
		return depreciation < 0 ? 0 : depreciation;
	}
	
	
	
	public static void main(String ar[]) throws Exception {

		logger.info(Double.toString(ddb(1000, 10, 10, 5, 2)));
	}
	@Override
	public boolean checkNumberOfParameters(int n) {
		return n==4 || n==5;
	}

	@Override
	public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException { 
		int numOfChildren = node.jjtGetNumChildren(); //i.e no. or params


		// Any count other than four or five gives NAME.
		if (!checkNumberOfParameters(numOfChildren)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		Object[] values = new Object[numOfChildren];
		for(int i = 0; i< numOfChildren; i++) {
			Node nodes = node.jjtGetChild(i);
			Object object=((ZSEvaluator) evaluator).evaluate(nodes,(Cell)obj, true,false);
			// Wrapped cell values are unwrapped so the type checks below see the raw object.
			if (object instanceof Value) {
				object = ((Value) object).getValue();
			}
			
			// Cost, life and period at positions 0, 2 and 3 are required, so null or empty there
			// gives NUM; salvage and factor may be left empty.
			if ((i==0) || (i==2)|| (i==3)) {
				if (object == null || (object instanceof ASTEmptyNode)) {
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
				}
			}
			// An error returned by an argument passes on with its own message.
			if (object instanceof Throwable) {
				throw new EvaluationException(((Throwable) object).getMessage());
			}
			// Text is parsed as if typed into the cell; a result that is null, still text or an
			// error gives VALUE.
			if((object instanceof String)){
				object = CellValueSteps.parseInput(((Cell)obj),(String)object);
				if(object == null || (object instanceof String)||(object instanceof Throwable))
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			values[i] = object;
		}
		double cost = FunctionUtil.objectToNumber(values[0]).doubleValue();
		double life = FunctionUtil.objectToNumber(values[2]).doubleValue();
		double period = FunctionUtil.objectToNumber(values[3]).doubleValue();
		// Salvage defaults to zero when omitted or empty.
		double salvage = 0;
		if (values[1] != null && !(values[1] instanceof ASTEmptyNode)) {
			salvage = FunctionUtil.objectToNumber(values[1]).doubleValue();
		}
		// The factor stays 2.0 unless a fifth argument is given and non-null.
		double factor = 2.0d;
		if (numOfChildren == 5 && values[4] != null) {
			factor = FunctionUtil.objectToNumber(values[4]).doubleValue();
		}

		try {
			double depreciation= ddb(cost,salvage,life,period,factor);
			// The depreciation is returned with currency type.
			return  com.adventnet.zoho.websheet.model.Value.getInstance(Cell.Type.CURRENCY, depreciation);
		}
		catch(IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}

	}

	/**
	 * Evaluation goes through evaluate via the callback interface, and run only logs a message.
	 */
	@Override
	public void run(Stack<Object> inputs, Locale locale) throws EvaluationException {
		logger.info("DDB : should not call run.");
	}

	
}
