/*
 * Converts an amount from one currency to another by multiplying it by an exchange rate from
 * EngineUtils1. When the currency exchange feed is disabled, the result is an error value.
 * evaluate turns the first argument into a number and the other two into currency strings using
 * the cell's function locale, then looks up the rate. A lookup that rejects a symbol yields the
 * text "Invalid Symbol."; any other lookup failure yields an NA error value. The function is
 * reported as dynamic, and the stack path refuses to evaluate.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.externalDataFeeds.currencyExchangeDataFeeds.CurrencyExchangeDataFeed;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Currency extends PostfixMathCommand implements ScalarFunctionI, FinancialFunctionI, CallbackEvaluationI {

	private final Logger lvLogger = Logger.getLogger(Currency.class.getName());

	public Currency() {
		numberOfParameters = 3;
	}

	@Override
	public Object evaluate(Node n, Object calC, Evaluator eval) throws EvaluationException {

		// A disabled feed gives an ERROR-typed value instead of throwing, so the cell shows the
		// error and evaluation goes on.
		if(!CurrencyExchangeDataFeed.IS_CURRENCY_EXCHANGE_ENABLED){
			return Value.getInstance(Cell.Type.ERROR, new Throwable("#ERROR!"));
		}
		// The argument count is checked against numberOfParameters, which the constructor sets to
		// 3; any other count gives NAME.
		if (!checkNumberOfParameters(n.jjtGetNumChildren())) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Node n1 = n.jjtGetChild(0);
		ZSEvaluator zsEval = (ZSEvaluator)eval;
		Cell curCell = (Cell)calC;
		Object amount = zsEval.evaluate(n1,curCell,true, false);
		// Null is checked before unwrapping, so a Value holding null is not caught here and goes
		// on to objectToNumber.
		if (amount == null) {
			lvLogger.warning("1st arg can't be null");
			throw new EvaluationException(CellUtil
					.getErrorString(Cell.Error.VALUE));
		}
		if(amount instanceof Value) {
			amount = ((Value)amount).getValue();
		}
		double fromAmount;
		// An amount that cannot be read as a number gives NUM, not VALUE.
		try {
			fromAmount = FunctionUtil.objectToNumber(amount).doubleValue();
		}catch(EvaluationException ex) {
			lvLogger.log(Level.WARNING, "1st arg can't incorrect : ", ex);
			throw new EvaluationException(CellUtil
					.getErrorString(Cell.Error.NUM));
		}

		Node n2 = n.jjtGetChild(1);
		Object fromSymbol = zsEval.evaluate(n2, curCell, true, false);
		if (fromSymbol == null) {
			lvLogger.warning("2nd arg can't be null");
			throw new EvaluationException(CellUtil
					.getErrorString(Cell.Error.VALUE));
		}
		if(fromSymbol instanceof Value) {
			fromSymbol = ((Value)fromSymbol).getValue();
		}
		// Symbols are read as strings with the cell's function locale, so a numeric symbol
		// argument also becomes text.
		String fromCurrencyType = FunctionUtil.objectToString(
				fromSymbol,curCell.getFunctionLocale());
		Node n3 = n.jjtGetChild(2);
		Object toSymbol = zsEval.evaluate(n3, curCell, true, false);
		if (toSymbol == null) {
			lvLogger.warning("3rd arg can't be null");
			throw new EvaluationException(CellUtil
					.getErrorString(Cell.Error.VALUE));
		}
		if(toSymbol instanceof Value) {
			toSymbol = ((Value)toSymbol).getValue();
		}
		String toCurrencyType = FunctionUtil.objectToString(
				toSymbol,curCell.getFunctionLocale());
		try {
			double conversionRate;
			conversionRate = EngineUtils1.getCurrencyExchangeRate(fromCurrencyType, toCurrencyType);
			// The result is amount times rate; for example, 10 with a rate of 0.5 gives 5.0 as a
			// FLOAT.
			return (Value.getInstance(Cell.Type.FLOAT, Double.valueOf(fromAmount * conversionRate)));
		} catch(IllegalArgumentException ex)
		{
			lvLogger.log(Level.SEVERE, "", ex);
			return Value.getInstance(Cell.Type.STRING, "Invalid Symbol.");
		}
		catch(Exception ex)
		{
			lvLogger.log(Level.SEVERE, "", ex);
			return Value.getInstance(Cell.Type.ERROR, new Throwable(CellUtil.getErrorString(Cell.Error.NA)));
		}
	}

	@Override
	public boolean isDynamicFunction() {
		return true;
	}
	@Override
	public void run(Stack<Object> args, Locale locale) throws EvaluationException {
		// Only the callback evaluate path can compute this function; stack-based evaluation fails
		// at once.
		throw new EvaluationException("This Function Should not be Used for Evaluation");
	}


}
