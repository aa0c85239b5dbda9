/*
 * Converts a whole decimal number to a binary digit string. evaluate gathers one or two arguments,
 * the number and an optional digit count, and passes them to dec2Bin, which checks ranges and
 * builds the string. An IllegalArgumentException from dec2Bin carries an error string and is
 * rewrapped as an EvaluationException. Only evaluate computes; run just logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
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

public class Dec2Bin extends PostfixMathCommand implements
		CallbackEvaluationI, ScalarFunctionI, EngineeringFunctionI {
	public static Logger logger = Logger.getLogger(Dec2Bin.class.getName());

	public Dec2Bin() {
		numberOfParameters = -1;
	}

	/**
	 * Accepts numbers from -512 to 511 and, when given, a positive offset. Anything else throws
	 * with the NUM error string.
	 */
	public static String dec2Bin(long number, Integer offset)
			throws IllegalArgumentException {
		if (number > 511 || number < -512
				|| (offset != null && offset <= 0)) {
			throw new IllegalArgumentException(CellUtil
					.getErrorString(Cell.Error.NUM));
		}
		// For negative input, offset only has to be 10 or less and is otherwise unused. The code
		// converts the absolute value minus one, with 10 as the width argument, then complements
		// the result, so -5 is converted as 4.
		if (number < 0) {
			if (offset != null && offset > 10) {
				throw new IllegalArgumentException(CellUtil
						.getErrorString(Cell.Error.NUM));
			}
			number = Math.abs(number);
			number--;
			String base = Base.base(number, 2, 10);
			return FunctionUtil.getComplement(base, 2);
		} else {
			int prec = offset == null ? 0 : offset;
			String answer = Base.base(number, 2, prec);
			// A positive number whose digits outnumber offset fails. For example, 9 needs four
			// binary digits, so offset 3 throws.
			if (offset != null && offset < answer.length()) {
				throw new IllegalArgumentException(CellUtil
						.getErrorString(Cell.Error.NUM));
			}
			return answer;
		}
	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator ev)
			throws EvaluationException {
		int length = node.jjtGetNumChildren();
		// Fewer than one or more than two arguments give the NAME error string.
		if (length > 2 || length < 1) {
			throw new EvaluationException(CellUtil
					.getErrorString(Cell.Error.NAME));
		}

		Object[] values = new Object[length];
		for (int i = 0; i < length; i++) {
			Node child = node.jjtGetChild(i);
			Object val = ((ZSEvaluator) ev).evaluate(child, (Cell) data, true,
					false);

			if (val instanceof Value) {
				val = ((Value) val).getValue();
			}
			// A second argument that is present but empty fails with NUM, while an omitted one
			// leaves offset null below.
			if (i == 1 && (val==null)) {
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			}
			if (val instanceof Throwable) {
				throw new EvaluationException(((Throwable) val).getMessage());
			}
			if (val instanceof String) {
				if ((val = CellValueSteps.parseInput((Cell) data, (String) val)) == null
						|| val instanceof String || val instanceof Throwable) {
					throw new EvaluationException(CellUtil
							.getErrorString(Cell.Error.VALUE));
				}
			}

			values[i] = val;
		}

		Object val = values[0];
		int number = 0;
		if (val != null) {
			// intValue drops any fraction, so 5.9 converts as 5. An empty first argument stays 0.
			number = FunctionUtil.objectToNumber(val).intValue();
		}
		Integer offset = null;
		if (length == 2) {
			offset = (int) FunctionUtil.objectToNumber(values[1]).intValue();
		}
		try {
			Value ret = Value.getInstance(Cell.Type.STRING, dec2Bin(number,
					offset));
			return ret;
		} catch (IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}

	@Override
	public void run(Stack<Object> stack, Locale locale)
			throws EvaluationException {
		logger.info("DEC2BIN : should not call run.");
	}

	public static void main(String[] args) {
		logger.info(dec2Bin(-1, 3));
	}

}
