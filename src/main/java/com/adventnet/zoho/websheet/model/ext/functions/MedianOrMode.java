/*
 * Abstract base for median- and mode-style functions. evaluate flattens every argument into a list
 * of doubles and passes it to the subclass's getResult, and the double it returns is wrapped as a
 * FLOAT Value. getMedian and getMode are shared calculations for getResult to call; both reject an
 * empty list and both change the list they receive. Evaluation goes only through evaluate, and run
 * throws if it is reached.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public abstract class MedianOrMode extends PostfixMathCommand
		implements CallbackEvaluationI, StatisticalFunctionI, NonExclusiveFunctionI {

	@Override
	public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {

		int childCount = node.jjtGetNumChildren();
		ArrayList<Double> values = new ArrayList<Double>();

		for (int i = 0; i < childCount; i++) {
			Node child = node.jjtGetChild(i);
			Cell cell = (Cell) context;
			Object value = ((ZSEvaluator) evaluator).evaluate(child, cell, false, false);
			NonScalarObjectIterator nsit = new NonScalarObjectIterator(value);
			while (nsit.hasNext()) {
				value = nsit.next();
				if (value instanceof Value) {
					value = ((Value) value).getValue();
				}
				if (value instanceof Throwable) {
					throw new EvaluationException(((Throwable) value).getMessage());
				} else if (value == null || value instanceof Boolean) {
					continue;
				} else if (value instanceof ASTEmptyNode) {
					value = 0;
				}
				// Text given as a literal argument fails with VALUE, while text inside referenced
				// cells is ignored.
				if (value instanceof String) {
					if (child instanceof ASTConstant) {
						throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
					}
					continue;
				}
				value = FunctionUtil.objectToNumber(value).doubleValue();
				values.add((Double) value);
			}
		}
		double result = getResult(values);
		return Value.getInstance(Cell.Type.FLOAT, result);
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

		throw new EvaluationException("Mode : run method should not be called");

	}

	public abstract double getResult(List<Double> values) throws EvaluationException;

	/**
	 * Sorts the caller's list in place. An even count averages the two middle values, e.g. [7, 1,
	 * 5, 3] sorts to [1, 3, 5, 7] and gives (3 + 5) / 2 = 4, while an odd count takes the middle
	 * one, so [2, 9, 4] gives 4. An empty list ends with NUM.
	 */
	public double getMedian(List<Double> values) throws EvaluationException {
		if (values == null || values.isEmpty()) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
		}
		Collections.sort(values);
		double median = 0;
		int length = values.size();
		if (length % 2 == 0) {
			double no1 = values.get(length / 2 - 1);
			double no2 = values.get(length / 2);
			median = (no1 + no2) / 2;
		} else {
			median = values.get(length / 2);
		}
		return median;
	}

	public double getMode(List<Double> values) throws EvaluationException {
		if (values == null || values.isEmpty()) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}
		int listSize = values.size();
		Number max = null;
		int maxCount = 0;

		// Each pass removes every copy of the first remaining value and counts the copies by the
		// drop in size. Only a count above 1 that beats the best so far wins, so a tie goes to the
		// value seen first; e.g. [3, 1, 3, 1, 2] gives 3. The list is left empty.
		while (values.isEmpty() == false) {
			List<Number> list = new ArrayList<Number>();
			Number number = values.get(0);
			list.add(number);
			values.removeAll(list);
			int count = listSize - values.size();
			if (count > 1 && count > maxCount) {
				max = number;
				maxCount = count;
			}
			listSize = values.size();
		}
		// No value occurred twice, so there is no mode and NA is raised.
		if (max == null) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
		}

		return max.doubleValue();
	}
}
