/*
 * Multiplies two matrices for the MMULT function. evaluate evaluates each of the two arguments as
 * an array, wrapping a single value as a 1x1 matrix, and passes them to mMult. mMult requires the
 * first matrix's column count to equal the second's row count and returns a ZArray with the
 * first's rows and the second's columns. validate converts each element to a double and raises the
 * sheet error for errors, empties and text.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class MMult extends PostfixMathCommand implements  CallbackEvaluationI,ArrayFunctionI,MathematicsFunctionI,NonExclusiveFunctionI{
    public MMult(){
		this.numberOfParameters=2;
		    		
	}
    
    public static ZArray mMult(ZArrayI array1, ZArrayI array2) throws EvaluationException {
        // The inner dimensions must agree, or the VALUE error is thrown before any work is done.
        if (!(array1.getColSize() == array2.getRowSize())){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        long startTime = System.currentTimeMillis();
        final List<Object> resultList = new ArrayList<Object>();
        for (int i = 0; i < array1.getRowSize(); i++) {
            // The elapsed time is checked only before each result row, so a row already started
            // always completes; past 2000 ms the TIMEOUT error is thrown.
            if (System.currentTimeMillis() - startTime > 2000L) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
            }
            for (int j = 0; j < array2.getColSize(); j++) {
                double value = 0;
                int temp = 0;
                // Each cell is the dot product of row i of array1 with column j of array2, and
                // temp steps in step with k down the column. For [1,2] times [[3],[4]] the single
                // cell is 1*3 + 2*4 = 11.
                for (int k = 0; k < array1.getColSize(); k++) {
                    Object val1 = array1.getValue(i, k);
                    Object val2 = array2.getValue(temp++, j);
                    value += validate(val1)*validate(val2);
                }
                resultList.add(value);
            }
        }
        return new ZArray(resultList, array1.getRowSize(), array2.getColSize());
    }
    
    /**
     * Uses the same conversion as MDeterm: a carried error is rethrown with its message, and null
     * or text gives the VALUE error. Other values go through FunctionUtil.objectToNumber.
     */
    private static double validate(Object obj) throws EvaluationException {
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
       
       if (obj instanceof Throwable) {
           throw new EvaluationException(((Throwable) obj).getMessage());
       } if (obj == null || obj instanceof String) {
           throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
       }
       return FunctionUtil.objectToNumber(obj).doubleValue();
    }
    
    @Override
    public  Object evaluate(final Node node, final Object data, final Evaluator ev) throws EvaluationException {
        int count = node.jjtGetNumChildren();
        ZArrayI array1 = null,array2=null;
        for (int i = 0; i < count; i++) {
            Node child = node.jjtGetChild(i);
            Object obj= (((ZSEvaluator) ev).evaluate(child, (Cell) data, false, false));
            ZArrayI matrix=null;
            // Scalars are wrapped as 1x1 matrices, so MMULT(2,3) yields a 1x1 result of 6. A
            // scalar times a one-row matrix also works, since 1 column matches 1 row.
            if( obj instanceof ZArrayI){
                matrix=(ZArrayI) obj;
            }else{
                List<Object> tempList=new ArrayList<Object>();
                tempList.add(obj);
                ZArray newArry=new ZArray(tempList,1,1);
                matrix=newArry;
            }
            // The first argument becomes the left factor; order matters because matrix products do
            // not commute.
            if (i == 0) {
                array1 = matrix;
            } else {
                array2 = matrix;
            }
        }
        return mMult(array1, array2); // return zarray
    }
    @Override
    public void run(Stack<Object> stack , Locale funLocale) throws EvaluationException 
    {
           // Evaluation goes through evaluate, so reaching run is treated as an error.
           throw new EvaluationException("MMULT: run methods should not have been called");
    }
    
}
