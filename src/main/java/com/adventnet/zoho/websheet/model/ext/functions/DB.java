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
import com.singularsys.jep.parser.Node;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Fixed-declining-balance depreciation. Arguments are cost, salvage, life, period and an optional
 * month; the result is a currency value.
 */
public class DB extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI,FinancialFunctionI {
	public static Logger logger = Logger.getLogger(DB.class.getName());
	public DB() {
		numberOfParameters = -1;
	}
	
	/**
	 * rate = 1 - (residual/cost)^(1/life), rounded to three fraction digits. Example: cost 10000,
	 * residual 100, life 10 gives 1 - 0.01^0.1 = 0.369043, stored as 0.369.
	 */
	private static double calculateRate(double cost,double residual,double life) {
		Number x = residual/cost;
		Number power = 1/life;
		double rate = 1 - Math.pow(x.doubleValue(), power.doubleValue());
		NumberFormat formatter = NumberFormat.getNumberInstance();
		formatter.setMaximumFractionDigits(3);
		// Format and parse use the same default-locale formatter, so the round trip only drops
		// digits past the third.
		try {
			rate = formatter.parse(formatter.format(rate)).doubleValue();
		} catch(ParseException pe) {
			logger.log(Level.WARNING, null, pe);
		}
		return rate;
	}
	
	public static double db(double cost, double residual, double life, int period, int month) throws IllegalArgumentException {
		// period may go up to life + 1, which is the partial final period left over when the first
		// year is shorter than 12 months.
		if(cost < 0 || residual < 0 || residual > cost || life < 0 || period < 0 || period > (life + 1) || month < 0 || month > 12) {
			throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		double rate = calculateRate(cost, residual, life);
		double balance = cost;
		int periodIndex;
		double depreciation;
		// Walk the earlier periods. Only the first covers month/12 of a year; every later one is a
		// full year.
		for(periodIndex = 1;periodIndex < period;++periodIndex) {
			depreciation = balance * rate * (periodIndex == 1 ? month : 12) / 12;
			balance -= depreciation;
		}
		// Period 1 keeps the given month count. Period life + 1 gets the remaining 12 - month, and
		// every other period gets 12. Example: 10000, 100, 10, month 4 gives period 1 =
		// 10000*0.369*4/12 = 1230 and period 2 = 8770*0.369 = 3236.13.
		if(period != 1) {
			month = (period == (life + 1)) ? (12 - month) : 12;
		}
		return (balance * rate * month / 12);
	}
	
	private static double getPriorDepreciation(double cost, double rate, int period, int month) {
		double sum = 0;
		double depreciation;
		for(int i = 1;i < period;++i) {
			depreciation = cost * rate;
			sum += depreciation;
			cost -= sum;
		}
		return sum;
	}
	
	public static void main(String[] arg) throws Exception {
		new DB();
		// Prints periods 1 to 11, which is life 10 plus the partial final period.
		for(int i = 1;i < 12;++i) {
			double d = db(10000, 100, 10, i, 4);
			logger.info(i +"  :  "+ d);
		}
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n==4 || n==5;
	}

	@Override
	public Object evaluate(Node node,Object obj, Evaluator evaluator) throws EvaluationException { 
		int numOfChildren = node.jjtGetNumChildren(); //i.e no. or params
		if (!checkNumberOfParameters(numOfChildren)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		Object[] values = new Object[numOfChildren];
		for(int i = 0; i< numOfChildren; i++) {
			Node nodes = node.jjtGetChild(i);
			Object object=((ZSEvaluator) evaluator).evaluate(nodes,(Cell)obj, true,false);
			if (object instanceof Value) {
				object = ((Value) object).getValue();
			}
			// Cost, life and period are required. Salvage and month may be left empty.
			if(((i == 0) || (i == 2) || (i == 3))) {
				if (object == null || (object instanceof ASTEmptyNode)) {
					throw new EvaluationException("must specify cost, life and period");
				}
			}
			
			
			// An error value from an argument keeps its own message.
			if (object instanceof Throwable) {
				throw new EvaluationException(((Throwable) object).getMessage());
			}
			// Text arguments are passed through CellValueSteps.parseInput. Anything still not numeric afterwards is
			// #VALUE.
			if((object instanceof String)){
				object = CellValueSteps.parseInput(((Cell)obj),(String)object);
				if(object == null || (object instanceof String)||(object instanceof Throwable))
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
			}
			values[i] = object;
		}
		double cost = FunctionUtil.objectToNumber(values[0]).doubleValue();
		double life = FunctionUtil.objectToNumber(values[2]).doubleValue();
		// Period and month are truncated to whole numbers.
		int period = FunctionUtil.objectToNumber(values[3]).intValue();
		double salvage = 0;
		if (values[1] != null && !(values[1] instanceof ASTEmptyNode)) {
			salvage = FunctionUtil.objectToNumber(values[1]).doubleValue();
		}
		// Without a fifth argument the first year counts as a full 12 months.
		int month = 12;
		if (numOfChildren == 5 && values[4] != null) {
			month = FunctionUtil.objectToNumber(values[4]).intValue();
		}
		try
		{
			double depreciation= db(cost,salvage,life,period,month);
			return  com.adventnet.zoho.websheet.model.Value.getInstance(Cell.Type.CURRENCY, depreciation);
		}
		catch(IllegalArgumentException e)
		{
			throw new EvaluationException(e.getMessage());
		}
	}

	@Override
	public void run(Stack<Object> inputs, Locale locale) throws EvaluationException {
		// Only logs and leaves the stack untouched; real evaluation goes through evaluate.
		logger.info("DB : should not call run.");
	}

}
