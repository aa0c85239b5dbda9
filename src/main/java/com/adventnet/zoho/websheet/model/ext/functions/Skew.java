/*
 * Computes sample skewness over all numbers found in any number of arguments. Each argument is
 * evaluated as a possibly multi-cell value and flattened. Text that comes from a constant literal
 * must parse to a number. Text from references is skipped, null elements are skipped, and empty
 * nodes count as zero. The collected numbers go through getResult to skew. skew needs at least
 * three values and a nonzero deviation, and otherwise raises DIV. Only the callback path is
 * supported, and run always throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import androidx.compose.ui.graphics.SpreadsheetFunctionSteps;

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

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Skew extends PostfixMathCommand implements CallbackEvaluationI, StatisticalFunctionI, NonExclusiveFunctionI {

    public static Logger logger = Logger.getLogger(Skew.class.getName());

    public Skew(){
        // A parameter count of -1 allows any number of arguments.
        this.numberOfParameters = -1;}
    public static double skew(Vector<Number> inputArr, Locale locale)throws EvaluationException{
		int length = inputArr.size();
		// At least three values are needed because the final factor divides by (n - 2) and (n -
		// 1).
		if(length<3){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
		}
		double sumN = 0;
		double average = Mean.average(inputArr,locale);
		double stdDev = new Deviation(4).getResult(inputArr,average);
		// A zero deviation would divide by zero when standardising each value, so it is reported
		// as DIV.
		if(stdDev == 0){
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
		}
		for(Number number:inputArr){
			double tempPower = ((number).doubleValue()-average)/stdDev;
			sumN = SpreadsheetFunctionSteps.productPlus(tempPower, tempPower, tempPower, sumN);
		}
		double n = length;
		// Applies the sample correction factor n / ((n-2)(n-1)); for n = 3 the factor is 3 / (1*2)
		// = 1.5 times the accumulated sum.
		return  n / ((n - 2.0) * (n - 1.0)) * sumN;
	}

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        Vector<Number> inputValues = new Vector<>();
        int numChild = node.jjtGetNumChildren();
        for(int i=0;i<numChild;i++){
            Node child = node.jjtGetChild(i);
            Object args;
            try {
                ZSEvaluator zseval = (ZSEvaluator) evaluator;
                // Arguments are evaluated non-scalar so ranges contribute every cell.
                NonScalarObjectIterator iter = new NonScalarObjectIterator(zseval.evaluate(child, (Cell) data, false, false));
                int size = iter.size();
                Object argvalue;
                for(int j=0;j<size;j++) {
                    argvalue = iter.next();
                    if(argvalue instanceof Value){
                        argvalue = ((Value) argvalue).getValue();
                    }
                    // Null elements are dropped and do not count toward n, unlike empty nodes,
                    // which add a zero.
                    if(null!=argvalue){
                        if(argvalue instanceof ASTEmptyNode){
                            argvalue = 0;
                        }
                        if(argvalue instanceof Throwable){
                            throw new EvaluationException(((Throwable)argvalue).getMessage());
                        }
                        if(argvalue instanceof String){
                            // Only literal text is converted; text reached through references is
                            // skipped by the continue below.
                            if(child instanceof ASTConstant){
                        argvalue = Value.getInstance((String) argvalue, ((Cell)data).getFunctionLocale()).getValue();
            if(argvalue==null || argvalue instanceof String || argvalue instanceof Throwable){
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                            }
                            }
                            else{
                                continue;
                            }
                        }
                        args = FunctionUtil.objectToNumber(argvalue);
                        inputValues.add((Number) args);
                    }
                }
            } catch (EvaluationException e) {
                // Evaluation errors are rethrown unchanged so their specific error text is not
                // replaced by the generic VALUE below.
                throw e;
            } catch (Exception e) {
                // An unexpected error while reading one argument is logged and reported as a VALUE error.
                logger.log(Level.WARNING,null, (Throwable) e);
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        return Value.getInstance(Cell.Type.FLOAT,getResult(inputValues,((Cell)data).getFunctionLocale()));
    }

    public double getResult(Vector<Number> inputArr, Locale locale) throws EvaluationException {
        return skew(inputArr,locale);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // This function is evaluated only through the callback, so reaching the stack path is an
        // error.
        throw new EvaluationException("SKEW: run methods should not have been called");
    }
}
