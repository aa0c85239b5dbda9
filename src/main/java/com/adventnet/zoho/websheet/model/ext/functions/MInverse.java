/*
 * Computes the inverse of a square matrix for the MINVERSE function as the adjugate divided by the
 * determinant. evaluate wraps a single value as a 1x1 matrix and passes it to mInverse, which gets
 * the determinant from MDeterm.mDeterm. For every cell it then builds the minor with getSubMatrix,
 * takes its determinant, divides and applies the checkerboard sign, and finally transposes the
 * cofactor matrix with Transpose.transpose. Non-square and singular matrices give the VALUE error.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Divide;
import com.singularsys.jep.functions.Multiply;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class MInverse extends PostfixMathCommand implements  CallbackEvaluationI,ArrayFunctionI,MathematicsFunctionI,NonExclusiveFunctionI{
    public MInverse(){
        this.numberOfParameters=1;
    }
    /**
     * Returns the matrix without the given row and column. A 1x1 matrix has no such minor, so the
     * 1x1 identity is returned instead; its determinant of 1 makes the inverse of [a] come out as
     * 1/a.
     */
    private static ZArrayI  getSubMatrix(ZArrayI matrix, int row, int column){
        int size=matrix.getRowSize();
        if (size == 1) {
            return MUnit.mUnit(1);
        }
        List<Object> tempList=new ArrayList<Object>();
        for(int i=0;i<size;i++){
            if (i == row) {
                continue;
            }
            for(int j=0;j<size;j++){
                if(j==column){
                    continue;
                }
                tempList.add(matrix.getValue(i, j));
            }
        }
        return new ZArray(tempList,size-1,size-1);
    }
    public static ZArray mInverse(ZArrayI matrix, Locale locale) throws EvaluationException {
        int rowLength = matrix.getRowSize();
        if (rowLength != matrix.getColSize()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        } else {
            double deter = MDeterm.mDeterm(matrix);
            // A zero determinant means the matrix has no inverse, so it is rejected before any
            // division.
            if (deter == 0) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            Multiply multiply = new Multiply();
            Divide divide = new Divide();
            List<Object> tempList = new ArrayList<Object>();
            // Entry (i,j) is (-1)^(i+j) * det(minor i,j) / det, added row by row. For
            // [[a,b],[c,d]] with det ad-bc this gives [[d,-c],[-b,a]]/det, and the transpose below
            // turns it into [[d,-b],[-c,a]]/det.
            for (int i = 0; i < rowLength; i++) {
                for (int j = 0; j < rowLength; j++) {
                    ZArrayI arr = getSubMatrix(matrix, i, j);
                    double result = MDeterm.mDeterm(arr);
                    Object val = divide.div(result, deter);
                    Double sign = Math.pow(-1, (i + j));
                    val = multiply.mul(sign, val);
                    tempList.add(val);
                }
            }
            ZArray newArry = new ZArray(tempList, rowLength, rowLength);
            return Transpose.transpose(newArry);
        }

    }
    
    @Override
    public  Object evaluate(final Node node, final Object data, final Evaluator ev) throws EvaluationException {
        Node child = node.jjtGetChild(0);
        ZSEvaluator evaluator = (ZSEvaluator) ev;
        Cell cell = (Cell) data;
        Object obj= evaluator.evaluate(child, cell, false, false);
        ZArrayI matrix=null;
        // A range or array is used as is. Any other value is wrapped as a 1x1 matrix, so MINVERSE
        // of a number x yields 1/x.
        if( obj instanceof ZArrayI){
            matrix=(ZArrayI) obj;
            
        }else{
            List<Object> tempList=new ArrayList<Object>();
            tempList.add(obj);
            ZArray newArry=new ZArray(tempList,1,1);
            matrix=newArry;
        }
        return mInverse(matrix,cell.getFunctionLocale());
    }
    @Override
    public void run(Stack<Object> stack , Locale funLocale) throws EvaluationException 
    {
           // Evaluation goes through evaluate, so reaching run is treated as an error.
           throw new EvaluationException("MINVERSE: run methods should not have been called");
    }
}
