/*
 * Runs a chi-squared test of an observed table against an expected table and returns
 * Distribution.getChiDist of the resulting statistic. evaluate takes both arguments as ranges or
 * arrays, the first as observed and the second as expected. The ZArrayI overload then checks that
 * their sizes match and converts each to a double grid. The double overload sums the statistic and
 * picks the degrees of freedom.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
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

public class ChiTest extends PostfixMathCommand implements CallbackEvaluationI,StatisticalFunctionI,NonExclusiveFunctionI{

   public ChiTest(){
       numberOfParameters=2;
   }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        ZArrayI observedArgument = null, expectedArgument = null;
        for (int i = 0; i < node.jjtGetNumChildren(); i++) {

            Node child = node.jjtGetChild(i);
            ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
            Cell myCell = (Cell) data;
            // Each argument is evaluated in non-scalar form and must come back as a ZArrayI;
            // anything else, such as a single number, gives VALUE.
            Object obj =zsEvaluator.evaluate(child, (Cell)myCell,false,true);
            if(!(obj instanceof ZArrayI))
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            ZArrayI zobj = (ZArrayI)obj;
            if (i==0){
                observedArgument = zobj;
            }
            else {
                expectedArgument = zobj;
            }
        }
        double res = chiTest(observedArgument, expectedArgument);

        return Value.getInstance(Type.FLOAT, res);
    }
    public static double chiTest(ZArrayI observedArgument, ZArrayI expectedArgument) throws EvaluationException {
        int oc,or,ec,er;
        oc = observedArgument.getColSize();
        or = observedArgument.getRowSize();
        ec = expectedArgument.getColSize();
        er = expectedArgument.getRowSize();
        // Mismatched row or column counts give the NA error before any value is read.
        if(er!=or||ec!=oc)
            throw new EvaluationException(CellUtil.getErrorString(Error.NA));
        double [][] observed = arrayOrRangeToDoubleArray(observedArgument);
        double [][] expected = arrayOrRangeToDoubleArray(expectedArgument);

        return chiTest(observed, expected);
    }

    public static double chiTest(double[][] observed, double[][] expected) throws EvaluationException {
        if(observed.length!=expected.length||observed[0].length!=expected[0].length)
            throw new EvaluationException(CellUtil.getErrorString(Error.NA));

        int rows = observed.length;
        int columns = observed[0].length;
        double expon =0.0;
        for (int i = 0; i < rows; i++) {

            for (int j = 0; j < columns; j++) {
                // Each cell adds (observed - expected)^2 / expected. Observed {10, 20} against
                // expected {15, 15} gives 25/15 + 25/15, about 3.33.
                expon = expon+ (Math.pow((observed[i][j]-expected[i][j]), 2.0)/(expected[i][j]));
            }
        }
        // Degrees of freedom are (rows-1)(columns-1) for a grid, columns-1 for a single row and
        // rows-1 for a single column, and stay 0 for a single cell; the example above has 1.
        int dw=0;
        if(rows>1&&columns>1)
            dw = (columns-1)*(rows-1);
        else if(rows==1&&columns>1)
            dw = columns-1;
        else if (rows > 1 && columns == 1) {
            dw = rows - 1;
        }
        double res = Distribution.getChiDist(expon, dw);
        return res;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    }

    private static double[][] arrayOrRangeToDoubleArray(ZArrayI val) throws EvaluationException {
        // Values are gathered onto a stack and then popped from the last position back to [0][0],
        // so the first value pushed fills the top-left and the pushed order is read row by row.
        Stack<Object> values = new Stack<>();
        if (val instanceof Range) {
            ((Range) val).addRangeValues(values);
        } else {
            ((ZArray) val).addArrayValues(values);
        }
        // Fewer than two values, such as a single cell, give VALUE.
        if(values.size()<2)
            throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
        int col = val.getColSize();
        int row = val.getRowSize();
        double[][] valArray  = new double[row][col];
        for (int i = row; i > 0; i--) {
            for (int j = col; j > 0; j--) {
                Object obj = values.pop();
                // Null values and text give NUM, an empty argument node gives VALUE, and an error
                // value is rethrown with its own message; anything else is converted to a double.
                if (obj instanceof Value) {
                    obj = ((Value) obj).getValue();
                }
                if (obj == null)
                    throw new EvaluationException(CellUtil.getErrorString(Error.NUM));
                if (obj instanceof Throwable) {
                    throw new EvaluationException(((Throwable) obj).getMessage());
                }
                if (obj instanceof ASTEmptyNode)
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                if (obj instanceof String) {
                    throw new EvaluationException(CellUtil.getErrorString(Error.NUM));
                }
                double objectToNumber = FunctionUtil.objectToNumber(obj).doubleValue();
                valArray[i - 1][j - 1] = objectToNumber;

            }

        }

        return valArray;

    }

    
}
