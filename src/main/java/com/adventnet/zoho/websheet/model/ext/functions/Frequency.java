/*
 * Implements FREQUENCY, which counts how many data values fall into each bin. It returns a
 * one-column array with one more row than there are bins. evaluate collects the numeric values of
 * the data argument and of the bins argument, and frequency then does the counting.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class Frequency extends PostfixMathCommand implements CallbackEvaluationI, StatisticalFunctionI {

    public Frequency()
    {
        super();
        this.numberOfParameters = 2;
    }

    /**
     * Sorts data in place and a sorted copy of bins, then walks the sorted data once, so each
     * sorted bin takes the values above the previous bin and up to itself. Each count is stored at
     * that bin's position in the caller's order. The bin's entry is then set to null, so a
     * repeated bin value finds its next occurrence and gets 0. The last row holds the values above
     * the largest bin. Example: data 1,2,2,5,9 and bins 4,2 give 0,3,2. Both lists passed in are
     * changed.
     */
    public static ZArray frequency(List<Double> data, List<Double> bins) throws EvaluationException {
        int size = (bins.size())+1;
        Object res[] = new Object[size];
	Collections.sort(data); 
	List<Double> binsArray = new ArrayList();
	binsArray.addAll(bins);
	Collections.sort(binsArray);
	int numBelowCount = 0;
	for(int j = 0; j < binsArray.size(); j++)
	{
		int count = 0;
		double dataDouble = binsArray.get(j).doubleValue();
		while(numBelowCount < data.size() && data.get(numBelowCount).doubleValue() <= dataDouble)
		{
			count++;
			numBelowCount++;
		}
		int index = bins.indexOf(dataDouble);
		res[index] = count;
		bins.set(index, null);
	}
	res[bins.size()] = (data.size() - numBelowCount);
        ZArray result = new ZArray(Arrays.asList(res),size,1);
        return result;
    }

    public Object evaluate(Node node, Object additionalData, Evaluator evaluator) throws EvaluationException
    {
	int args = node.jjtGetNumChildren();
	Cell c = (Cell) additionalData;
        c.getRow().getSheet();
        List<Double> data = null;
        List<Double> bins = null;
	// Text and blank entries are skipped and errors are thrown; dates and booleans count as
	// numbers. The first argument gives the data, and any later argument gives the bins.
	for(int n = 0; n < args; n++)
	{
		List<Double> tmp = new ArrayList();
		Node  argNode = node.jjtGetChild(n);
                NonScalarObjectIterator values = new NonScalarObjectIterator(((ZSEvaluator)evaluator).evaluate(argNode,(Cell) additionalData, false,false) );
		while(values.hasNext()) {
			Object value = values.next();
                	if(value instanceof Value) {
               		 	value = ((Value) value).getValue();
			}
                	if(value instanceof Throwable) {
                		throw new EvaluationException(((Throwable) value).getMessage());
			}
			if(value == null || value instanceof String) {
				continue;
			}
			tmp.add(FunctionUtil.objectToNumber(value).doubleValue()); 
		}
		if(n == 0) {
			data = tmp;
		} else {
			// Results are placed by position in this list, so the output follows the bins' order.
			bins = tmp;
		}
	}
	return frequency(data, bins);
    }

    public void run(Stack<Object> stack, Locale loc) throws EvaluationException
    {
        throw new EvaluationException("Frequency: run methods should not have been called");
    }
}
