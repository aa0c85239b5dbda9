/*
 * Computes a power-series sum: each coefficient c at position i adds c times a raised to n plus i
 * times m. The evaluate callback reads exactly four arguments through the ZSEvaluator. The first
 * three must each resolve to one value. The fourth may be a range, and its elements become the
 * coefficient array passed to seriesSum. Text in the first three arguments is parsed against the
 * cell, while text among the coefficients counts as zero.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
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

public class SeriesSum extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, MathematicsFunctionI, NonExclusiveFunctionI {

    public SeriesSum(){
        this.numberOfParameters = 4;
    }
    /**
     * Exponents grow by m per coefficient starting at n. For example, a=2, n=1, m=2 and coeffs
     * {3,4} give 3*2^1 + 4*2^3 = 6 + 32 = 38. An empty coefficient array returns 0.
     */
    public static double seriesSum(double a, double n, double m, double[] coeffs)throws EvaluationException{
		Power power = new Power();
		double result = 0;
		for(int i=0;i<coeffs.length;i++){
			double coeff = coeffs[i];
			result += ((Number) power.power(a,(double)i*m+n)).doubleValue()*coeff;
		}
		return result;
	}
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        double a =0 , n =0, m =0;
		double[] coeffs = null;
        int numChild = node.jjtGetNumChildren();
        // Any argument count other than four is reported as a NAME error before anything is
        // evaluated.
        if(numChild!=4){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
		for(int i=0;i<numChild;i++){
			Node child = node.jjtGetChild(i);
			Cell cell = (Cell) data;
			// The scalar flag comes from isScalarArgument, so only the fourth argument is
			// evaluated as a possibly multi-cell value.
			NonScalarObjectIterator args = new NonScalarObjectIterator( ((ZSEvaluator) evaluator).evaluate(child, cell, isScalarArgument(i), false));
			int size = args.size();
			int numParam = numChild-1;
			// Arguments a, n and m must each yield exactly one element, otherwise VALUE is raised.
			if(i!=numParam){
			    if(args.size()!=1){
			        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
			}
			else{
				// The coefficient array is sized to the last argument's element count, so every
				// element fills one slot.
				coeffs = new double[size];
			}
			for(int s=0;s<size;s++){
				Object argValue = args.next();
			    if(argValue instanceof Value){
			        argValue = ((Value) argValue).getValue();
                }
				// Missing or empty elements count as zero in every position.
				if(null == argValue || argValue instanceof ASTEmptyNode){
				argValue =0;}
				if(argValue instanceof Throwable){
					throw new EvaluationException(((Throwable)argValue).getMessage());
				}
				if(argValue instanceof String){
					// Text inside the coefficient list is treated as zero instead of failing, but
					// text in a, n or m must parse to a non-text value.
					if(i==numParam){
						argValue = 0;
					}
					else{
						argValue = CellValueSteps.parseInput(cell,(String)argValue);
						if(argValue instanceof  String || argValue==null || argValue instanceof Throwable){
							throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
						}
					}
				}
				if(i==0){
					a = FunctionUtil.objectToNumber(argValue).doubleValue();
				}
				else if(i==1){
					n = FunctionUtil.objectToNumber(argValue).doubleValue();
				}
				else if(i==2){
					m= FunctionUtil.objectToNumber(argValue).doubleValue();
				}
				else {
				    coeffs[s] = FunctionUtil.objectToNumber(argValue).doubleValue();
                }
			}
		}
		return Value.getInstance(Cell.Type.FLOAT,seriesSum(a,n,m,coeffs));
    }

    @Override
    public boolean isScalarArgument(int param) {
        // Only parameter index 3, the coefficient list, is non-scalar.
        return param!=3;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Evaluation is done in evaluate(Node, Object, Evaluator)
    }


}
