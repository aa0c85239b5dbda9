/*
 * Computes the cumulative principal repaid on a loan between two payment periods, for CUMPRINC and
 * a variant selected by id. cumPrinc runs the same amortization as CumIPMT: it gets the payment
 * from PMT.pmt, then, period by period, splits it into interest on the current balance and
 * principal. It sums the principal for periods start to end. evaluate (callback path) and run
 * (stack path) both check for six arguments, turn text into numbers, and delegate to cumPrinc; the
 * id sets whether the result is FLOAT or CURRENCY.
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
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class CumPrinc extends PostfixMathCommand implements ScalarFunctionI,
		FinancialFunctionI, PartiallyExclusiveFunctionI, CallbackEvaluationI {

	public static Logger logger = Logger
			.getLogger(CumPrinc.class.getName());
	/**
	 * Value of id that makes the result typed FLOAT; any other id yields CURRENCY.
	 */
	public static final int CUMPRINC = 1;
	public static final int CUMPRINC_ADD = 2;

	private int id = 1;

	public CumPrinc() {
		this(CUMPRINC);
	}

	public CumPrinc(int n) {
		id = n;
		numberOfParameters = 6;
	}

	/**
	 * Prints one sample result and the elapsed time to the logger.
	 */
	public static void main(String[] args) {

		long startTime = System.currentTimeMillis();
		CumPrinc cum = new CumPrinc();

		logger.info("" + Double.toString(cum.cumPrinc(0.1, 15, 1000, 2, 7, 0)));
		// Take Time				
		long endTime = System.currentTimeMillis();
		logger.info("Time Taken  :  " + (endTime - startTime));
	}

	/**
	 * cumPrinc(rate, nper, pv, start, end, type)
	 *
	 */
	public double cumPrinc(double rate, double nper, double pv, int start,
			int end, int type) throws IllegalArgumentException {

		double ans = 0;
		// Rate, period count and present value must be positive, 1 ≤ start ≤ end ≤ nper, and type
		// must be 0 or 1. Otherwise the method raises NUM, which the callers convert to an
		// EvaluationException.
		if (rate <= 0 || nper <= 0 || pv <= 0 || start < 1 || start > nper
				|| end < 0 || end < start || end > nper
				|| (type != 0 && type != 1)) {
			throw new IllegalArgumentException(CellUtil
					.getErrorString(Cell.Error.NUM));
		}

		// Future value is fixed at 0, so this is the level payment that clears pv over nper
		// periods.
		double pmt = PMT.pmt(rate, nper, pv, 0, type);

		// The schedule always starts from period 1, because the principal in period k depends on
		// the balance after periods 1 to k-1.
		for (int ix = 1; ix <= end; ix++) {
			double ipmt = 0;
			// When type is 1, payment falls at the start of the period, so the first payment has
			// no interest part and is all principal.
			if (type == 1 && ix == 1) {
				ipmt = 0;
			} else {
				ipmt = -(rate * pv);
			}

			double ppmt = pmt - ipmt;
			// Carrying the balance forward is what shrinks each later interest part and grows the
			// principal part.
			pv += ppmt;
			// Earlier periods advance the balance without being counted. For example, with start=2
			// and end=7, period 1 only amortizes, and the principal of periods 2–7 is summed.
			if (ix < start || ix > end) {
				continue;
			}

			ans += ppmt;
		}

		return ans;
	}

	@Override
	public Object evaluate(Node node, Object calC, Evaluator eval)
			throws EvaluationException {
		int pCount = node.jjtGetNumChildren();
		if (pCount != 6) {
			throw new EvaluationException(CellUtil
					.getErrorString(Cell.Error.NAME));
		}

		Object[] params = new Object[pCount];

		for (int ix = 0; ix < pCount; ix++) {
			Node n = node.jjtGetChild(ix);
			// Each argument is evaluated to a single value (true flag) in the context of the
			// calling cell.
			Object arg = ((ZSEvaluator) eval).evaluate(n, (Cell) calC, true,
					false);
			if (arg instanceof Value) {
				arg = ((Value) arg).getValue();
			}
			if (arg instanceof Throwable) {
			throw new EvaluationException(((Throwable) arg)
					.getMessage());
			}
			// A missing or empty argument in any position, including type, gives NUM.
			if (arg == null || (arg instanceof ASTEmptyNode)) {
				throw new EvaluationException(CellUtil
						.getErrorString(Cell.Error.NUM));
			}
			
			// Text is converted with CellValueSteps.parseInput. If the result is still text, VALUE is thrown.
			if (arg instanceof String) {
				arg = CellValueSteps.parseInput((Cell)calC, (String) (arg));
				if (arg instanceof String) {
					throw new EvaluationException(CellUtil
							.getErrorString(Cell.Error.VALUE));
				}
			}
			params[ix] = arg;
		}

		double rate = FunctionUtil.objectToNumber(params[0]).doubleValue(); // Rate
		double nper = FunctionUtil.objectToNumber(params[1]).doubleValue(); // nper
		double pv = FunctionUtil.objectToNumber(params[2]).doubleValue(); // pv
		int start = FunctionUtil.objectToNumber(params[3]).intValue(); // start
		int end = FunctionUtil.objectToNumber(params[4]).intValue(); // end
		int type = FunctionUtil.objectToNumber(params[5]).intValue(); // type :
																		// 0/1

		if (id == CUMPRINC_ADD) {
			if (type != 0 && type != 1) {
				throw new EvaluationException(CellUtil
						.getErrorString(Cell.Error.NUM));
			}
		}
		try {
			// A failed range check inside cumPrinc comes back as an IllegalArgumentException and
			// is rethrown with the same error string.
			return Value.getInstance((id == CUMPRINC) ? Cell.Type.FLOAT
					: Cell.Type.CURRENCY, cumPrinc(rate, nper, pv, start, end, type));
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}// end evaluate()

	@Override
	public boolean isNonExclusiveArgument(int arg, int numParams) {
		// Only the present value argument (index 2) is reported as non-exclusive.
		return (arg == 2) ? true : false;
	}

	@Override
	public void run(Stack<Object> stack, Locale locale)
			throws EvaluationException {

		checkStack(stack);

		int paramCount = curNumberOfParameters;

		Object params[] = null;
		if (paramCount != 6) {
			throw new EvaluationException(CellUtil
					.getErrorString(Cell.Error.NAME));
		}
		params = new Object[paramCount];

		// Popping yields arguments in reverse order; writing to params[paramCount-1] puts the
		// first argument back at index 0.
		for (; paramCount > 0; paramCount--) {
			Object arg = stack.pop();
			if (arg instanceof Value) {
				arg = ((Value) arg).getValue();
			}
			if (arg instanceof Throwable) {
			throw new EvaluationException(((Throwable) arg)
					.getMessage());
			}
			// The first value popped is the sixth argument, type, which skips this null and empty
			// check; the other five raise NUM.
			if ((paramCount != 6) && (arg == null || arg instanceof ASTEmptyNode)) {
				throw new EvaluationException(CellUtil
						.getErrorString(Cell.Error.NUM));
			}
			if (arg instanceof String) {
				// On this path text is parsed with the locale passed to run rather than with the
				// cell-based parser.
				arg = Value.getInstance((String) arg,locale).getValue();
				if (arg instanceof String) {
					throw new EvaluationException(CellUtil
							.getErrorString(Cell.Error.VALUE));
				}
			}
			params[paramCount - 1] = arg;
		}

		double rate = FunctionUtil.objectToNumber(params[0]).doubleValue(); // Rate
		double nper = FunctionUtil.objectToNumber(params[1]).doubleValue(); // nper
		double pv = FunctionUtil.objectToNumber(params[2]).doubleValue(); // pv
		int start = FunctionUtil.objectToNumber(params[3]).intValue(); // start
		int end = FunctionUtil.objectToNumber(params[4]).intValue(); // end
		int type = FunctionUtil.objectToNumber(params[5]).intValue(); // type :
																		// 0/1

		if (id == CUMPRINC_ADD) {
			if (type != 0 && type != 1) {
				throw new EvaluationException(CellUtil
						.getErrorString(Cell.Error.NUM));
			}
		}
		try {
			stack.push(Value.getInstance((id == CUMPRINC) ? Cell.Type.FLOAT
					: Cell.Type.CURRENCY, cumPrinc(rate, nper, pv, start, end, type)));
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
		return;

	}// end run()

}// end CumPrinc
