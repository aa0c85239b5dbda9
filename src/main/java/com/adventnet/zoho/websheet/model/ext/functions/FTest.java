/*
 * Computes FTEST for two ranges. evaluate expands each argument into its items, keeps only the
 * numeric ones, and passes the two lists with the cell's function locale to fTest. fTest compares
 * the variances from Deviation through Distribution.getFDist. Only the parse-tree path is
 * supported; run just logs a message.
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
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

public class FTest extends PostfixMathCommand implements CallbackEvaluationI,
ArrayFunctionI,StatisticalFunctionI,NonExclusiveFunctionI {

	
	public static Logger logger = Logger.getLogger(FTest.class
			.getName());
	
	public FTest() {
		super();
		numberOfParameters = 2;
	}

	
	public Object evaluate(Node node, Object data, Evaluator evaluator)
			throws EvaluationException {
		
		int numParams = node.jjtGetNumChildren();
		Vector arrList1 = null, arrList2 = null;
		for(int i=0;i<numParams;i++) {
			Node child = node.jjtGetChild(i);
		
			ZSEvaluator zEv = (ZSEvaluator) evaluator;
			Cell cell = (Cell) data;
			// Arguments are evaluated as non-scalar, so ranges and arrays arrive whole and can be
			// walked item by item.
			Object obj = zEv.evaluate(child, cell, false, false);
			NonScalarObjectIterator nsoi = new NonScalarObjectIterator(obj);
			
			Vector arrList = new Vector();
			while(nsoi.hasNext()) {
				Object anObject = nsoi.next();			
				
				if(anObject instanceof Value) {
					anObject = ((Value)anObject).getValue();
				}
				// Null and text items are skipped rather than rejected, so blank or label cells in
				// a range shrink the sample. An error item is rethrown, and an empty-argument node
				// gives #VALUE!.
				if ((anObject != null) && (!(anObject instanceof String))){
					if (anObject instanceof Throwable) {
						throw new EvaluationException(((Throwable)anObject).getMessage());
					}else if (anObject instanceof ASTEmptyNode) {
						throw new EvaluationException(
								CellUtil.getErrorString(Cell.Error.VALUE));
					}
					arrList.add(FunctionUtil.objectToNumber(anObject));
				} else {
					continue;
				}
				
			}
			// The first argument fills arrList1, and every later argument overwrites arrList2, so
			// with more than two arguments only the last one counts.
			if(i==0) {
				arrList1 = arrList;
			} else {
				arrList2 = arrList;
			}
			
		}
		return Value.getInstance(Cell.Type.FLOAT,fTest(arrList1, arrList2,((Cell) data).getFunctionLocale()));
	}

	public static double fTest(Vector<Number> arrList1,Vector<Number> arrList2,Locale locale) throws EvaluationException {

		Deviation dev = new Deviation(0);
		
		double var1 = dev.getResult(arrList1,locale);
		double var2 = dev.getResult(arrList2,locale);
		// Fewer than two values in either list, or a zero variance, gives the DIV error, because a
		// degree of freedom (size minus one) or the variance ratio would be zero or undefined.
		if((arrList1.size() < 2) || (arrList2.size() < 2) || (var1 == 0.0) || (var2 == 0.0)) {
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
		}
		double result;
		// The larger variance becomes the numerator, so the ratio is at least 1, and the getFDist
		// value is doubled. For example, variances 8 and 2 give x = 4, with degrees of freedom
		// taken from the list sizes minus one.
		if(var1 > var2) {
			double x = var1/var2;
			result = Distribution.getFDist(x, arrList1.size()-1,
					arrList2.size()-1);
		}else {
			
			double x = var2/var1;
			result = Distribution.getFDist(x, arrList2.size()-1,
					arrList1.size()-1);
		}
		return 2*result;
	}
	

	public void run(Stack<Object> stack, Locale functionLocale)
			throws EvaluationException {
		logger.info("FTEST: Should not call run.");
	}

}
