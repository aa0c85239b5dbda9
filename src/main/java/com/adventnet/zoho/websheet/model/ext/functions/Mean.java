/*
 * Abstract base for spreadsheet mean functions. evaluate flattens every argument through
 * ZSEvaluator and NonScalarObjectIterator into a Vector of Numbers, then passes that vector and
 * the cell's function locale to the subclass's getResult. The static average, geomean and harmean
 * helpers compute the three kinds of mean from such a vector. The id field, read during
 * collection, decides how text from cells and non-positive numbers are treated.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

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
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Divide;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.Sum;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public abstract class Mean extends PostfixMathCommand implements CallbackEvaluationI ,StatisticalFunctionI,NonExclusiveFunctionI{

	/**
	 * Shared Jep operator instances used by the static helpers below.
	 */
	public static Add add = new Add();
	public static Divide div = new Divide();
	public static Sum sum = new Sum();
	protected int id;
	/**
	 * Divides the sum of the vector by its size using Jep's Sum and Divide under the given locale;
	 * e.g. [2, 4, 9] gives 15 / 3 = 5.
	 */
	public static double average(Vector numbers, Locale locale) throws EvaluationException {
		Object sum = Sum.sum(numbers, locale);
		Number size = numbers.size();
		sum = div.div(sum, size, locale);
		return FunctionUtil.objectToNumber(sum).doubleValue();
	}

	/**
	 * Takes the n-th root of the product by raising it to 1/n; e.g. [2, 8] gives product 16 and
	 * power 0.5, so 4.
	 */
	public static double geomean(Vector<Number> numbers, Locale locale) throws EvaluationException {
		Object product = Product.product(numbers, locale);
		product = FunctionUtil.objectToNumber(product).doubleValue();
		Number power = div.div(1.0, numbers.size());
		double value = Math.pow((double) product, (double) power);
		return value;
	}

	/**
	 * Divides the count by the sum of reciprocals; e.g. [1, 2, 4] gives 1 + 0.5 + 0.25 = 1.75, and
	 * 3 / 1.75 ≈ 1.714.
	 */
	public static double harmean(Vector<Number> numbers) throws EvaluationException {
		double hmean = 0;
		for (Number number : numbers) {
			Number reciprocal = div.div(1.0, number.doubleValue());
			hmean = (double) add.add(hmean, reciprocal);
		}
		double mean = div.div(numbers.size(), hmean);
		return mean;
	}
	
	
	
	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
	}
	
	public abstract double getResult(Vector<Number> numbers, Locale locale) throws EvaluationException;
	
	@Override
	public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
		int childCount = node.jjtGetNumChildren();
		// A call with no arguments fails with the NAME error.
		if(childCount < 1){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}
		Vector<Number> numbers = new Vector<>();
		for (int i = 0; i < childCount; i++) {
			Node child = node.jjtGetChild(i);
			Cell cell = (Cell) context;
			Object value = ((ZSEvaluator)evaluator).evaluate(child, cell, false, false);
			NonScalarObjectIterator nsit = new NonScalarObjectIterator(value);
			while(nsit.hasNext()) {
				value = nsit.next();
				if(value instanceof Value){
					value = ((Value)value).getValue();
				}
				// Empty cells count as zero, while null entries are skipped.
				if(value instanceof ASTEmptyNode){
					value = 0;
				}
				else if(value == null){
					continue;
				}
				else if(value instanceof Throwable){
					throw new EvaluationException(((Throwable) value).getMessage());
				}
				// Text typed as a constant argument must parse to a non-text value, or the call
				// fails with VALUE. Text that comes from cells or ranges counts as 0 when id is 2
				// and is skipped otherwise.
				if(value instanceof String){
				    if( child instanceof ASTConstant ) {
                        value = CellValueSteps.parseInput(cell, (String)value);
                        if(value == null || value instanceof String || value instanceof Throwable){
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    }
					else { 
					    if(this.id == 2){
	                        value = 0;
	                    }
	                    else{
	                        continue;
	                    }
					}
				}
				Number number = FunctionUtil.objectToNumber(value);
                // Unless id is 1 or 2, any value at or below zero ends the call with NUM before
                // getResult runs.
                if(id != 2 && id != 1 && number.doubleValue() <= 0.0) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
				numbers.add(number);  
			}
		}
		return getResult(numbers, ((Cell) context).getFunctionLocale());
	}
}
