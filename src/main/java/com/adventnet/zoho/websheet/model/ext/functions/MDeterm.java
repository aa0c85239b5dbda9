/*
 * Computes the determinant of a square matrix for the MDETERM function by cofactor expansion along
 * the first row. evaluate evaluates its single argument as an array. A ZArrayI goes to
 * mDeterm(ZArrayI), which copies a Range into a ZArray of validated doubles and hands it to the
 * recursive mDeterm(ZArray), while a single value is validated and returned as the determinant of
 * a 1x1 matrix. getSubMatrix builds each minor, and validate turns every element into a double or
 * raises the sheet error. Each level makes one recursive call per column, so the work grows as n!
 * for an n x n matrix, and a time check guards every level.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.RangeValueIterator;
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
import java.util.logging.Logger;

public class MDeterm extends PostfixMathCommand implements  CallbackEvaluationI,ArrayFunctionI,MathematicsFunctionI,NonExclusiveFunctionI{
    
	public static final Logger LOGGER = Logger.getLogger(MDeterm.class.getName());
    public MDeterm(){
		this.numberOfParameters=1;
        		
	}
    /**
     * Returns the minor that drops row 0 and the given column. skip turns to 1 once j reaches the
     * column, so later reads shift one column right. For a 3x3 matrix and column 1, each kept row
     * yields columns 0 and 2, giving a 2x2 ZArray.
     */
    private static ZArray getSubMatrix(ZArray matrix, int column){
        int size=matrix.getRowSize();
        List<Object> tempList=new ArrayList<Object>();
        for(int i=1;i<size;i++){
            int skip=0;
            for(int j=0;j<size-1;j++){
                if(j==column){
                    skip=1;
                }
                tempList.add(matrix.getValue(i, j+skip));
            }
        }
        return new ZArray(tempList,size-1,size-1);
    }
    /**
     * Rejects non-square input with the VALUE error before any copying, so a range of the wrong
     * shape never reaches the expansion. MInverse also calls this overload, for both the whole
     * matrix and its minors.
     */
    public static double mDeterm(ZArrayI matrix) throws EvaluationException {
        if(matrix.getRowSize() != matrix.getColSize()){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if(matrix instanceof Range) {
            Range range =(Range) matrix;
            List<Object> tempList=new ArrayList<Object>();
            // Each range cell goes through validate, so an error, empty or text cell fails here
            // before any arithmetic.
            RangeValueIterator iter=new RangeValueIterator(range, RangeIterator.IterationStartPositionEnum.TOP_RIGHT, false, false, true);
            while(iter.hasNext()) {
                Object obj=iter.next();
                tempList.add(validate(obj));
            }
            ZArray newArry=new ZArray(tempList,range.getRowSize(),range.getColSize());
            // newArry is a ZArray, so this call resolves to the more specific ZArray overload
            // rather than recursing into this one.
            return mDeterm(newArry);
        }else {
            return mDeterm((ZArray)matrix);
        }
    }
    public static void main(String args[]) throws Exception{
    	List<Object> tempList=new ArrayList<Object>();
    	int start=0;
    	int end=676;
    	while(start < end){
    		start++;
    		tempList.add(start);
    	}
    	ZArray x=new ZArray(tempList,12,12);
    }
    
    /**
     * Unwraps a Value, then rethrows a carried error with its own message and rejects null and
     * text with the VALUE error. Anything else is converted through FunctionUtil.objectToNumber.
     */
    private static double validate(Object obj) throws EvaluationException{
         if(obj instanceof Value){
             obj=((Value) obj).getValue();
         }
         if(obj instanceof Throwable){
             throw new EvaluationException(((Throwable) obj).getMessage());
         }
         if(obj==null || obj instanceof String){
             throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
         }
         return FunctionUtil.objectToNumber(obj).doubleValue();
    }
    
    @Override
    public  Object evaluate(final Node node, final Object data, final Evaluator ev) throws EvaluationException {
        // The argument count is checked here because evaluate handles the node directly.
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException("MDeterm function must have "+1+" arguments.");
        }
        Node child = node.jjtGetChild(0); 
        Object obj= ((ZSEvaluator) ev).evaluate(child, (Cell) data, false, false);
        // The argument is evaluated without forcing a scalar, so a range or array reaches mDeterm
        // whole; any other result is taken as a 1x1 matrix whose determinant is the value itself.
        if( obj instanceof ZArrayI){
            double value = mDeterm((ZArrayI) obj);
            return Value.getInstance(Cell.Type.FLOAT, value);
        }
        double val=validate(obj);
        return Value.getInstance(Cell.Type.FLOAT, val);
    }
    @Override
    public void run(Stack<Object> stack , Locale funLocale) throws EvaluationException 
    {
           // Evaluation goes through evaluate, so reaching run is treated as an error.
           throw new EvaluationException("MDETERM: run methods should not have been called");
    }
    
    /**
     * Expands along row 0: each term is (-1)^i times element (0,i) times the determinant of its
     * minor. For [[1,2],[3,4]], i=0 gives 1*4 and i=1 gives -2*3, so the result is -2. An empty or
     * non-square matrix gives the VALUE error, and a 1x1 matrix returns its validated element.
     */
    public static double mDeterm(ZArray matrix) throws EvaluationException {
    	long time = System.currentTimeMillis();
        int rowLength=matrix.getRowSize();
        double deter=0;
        if (rowLength > 0 && rowLength == matrix.getColSize()) {
            if(rowLength==1){
                return validate(matrix.getValue(0, 0));
            }
            int colLength=matrix.getColSize();
            for (int i=0;i<colLength;i++){
                Object ele = matrix.getValue(0, i);
                ZArray array = getSubMatrix(matrix, i);
                double result =  Math.pow(-1,i)*validate(ele);
                deter+=result*mDeterm(array);
                // time is read at the start of each call, so after every term this measures only
                // the time spent in this level and its recursive calls; past 2000 ms the TIMEOUT
                // error is thrown.
                if(System.currentTimeMillis()-time > 2000L){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.TIMEOUT));
                }
            }
            return deter;
        }else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

    }
}
