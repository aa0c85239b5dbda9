/*
 * Computes the internal rate of return of a series of cash flows for an IRR formula. evaluate
 * flattens the first argument through NonScalarObjectIterator, keeping its numeric entries, and
 * reads the optional second argument as a single starting guess. irr validates the series and then
 * starts calcIrr from a sequence of start points. calcIrr searches upward from each start with
 * NPV.npv until the net present value is near zero. The rate is returned as a percentage Value,
 * and failures become #NUM! or #VALUE! errors.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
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
import java.util.logging.Logger;

public class IRR extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, FinancialFunctionI {

    public static Logger logger=Logger.getLogger(IRR.class.getName());
    
    public IRR()
    {
        numberOfParameters = -1;
    }
    
    /**
     * Steps the rate upward from x0 by dx. If the net present value at x1 = x0 + dx is within 1e-7
     * of zero, x1 is the answer. If the value changes sign between x0 and x1, the step shrinks
     * tenfold and x0 stays put; otherwise x0 moves to x1. Each step is a recursive call, and after
     * 1000 of them it returns -1, which callers treat as no result. Because dx stays positive, a
     * root below the start point is never reached.
     */
    private static double calcIrr(double valArray[], double x0, double dx, int iterate) {
        
        if (iterate > 1000) {
            return (-1);
        }   
        
        double x1 = x0 + dx;
        double q = NPV.npv(x1,valArray);
        if (Math.abs(q) <= 0.0000001) {
            return x1;
        }
        
        double p = NPV.npv(x0,valArray);
        if (q * p < 0.0) {
            dx /= 10.0;
        }else {
            x0 = x1;
        }
        double result = calcIrr(valArray,x0,dx,iterate+1);
        return result;
    }

    /**
     * Tries start points in a fixed order, each with an initial step of 0.1. For a guess of 0.1
     * the starts are 0.1, 0.05, 0.025 and so on down to 0.1/256 (nine starts), then 0.2, 0.4 and
     * 0.8. If all of those fail, it repeats the whole sequence from -0.1, and if that also fails
     * it gives the VALUE error string. A guess of zero or below gets no such retry.
     */
    public static double irr(double[] valArray,double guess) throws IllegalArgumentException {
        double newGuess;
        int pos = 0;
        int timePeriod = 0;
        double estimate,estimate2;
        int length  =  valArray == null ? 0 : valArray.length;
        // An empty or null series gives #NUM!.
        if (length == 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        
        double value = valArray[0];
        // pos records the sign of the first flow; a first flow of exactly zero gives #NUM!.
        if (value < 0) {
            pos = 0;
        } else if (value > 0) {
            pos = 1;
        } else {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        
        // look for a value whose sign differs from the first one
        for (int i = 1; i <= length; i++) {
            double d = valArray[i-1];
            if ((pos == 0 && d > 0) || (pos > 0 && d < 0)) {
                timePeriod = 1;
                break;
            }
        }
        
        // A series whose flows all share the first flow's sign gives #NUM!.
        if (timePeriod == 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        
        estimate = guess;
        for (int i = 9; i > 0; i--) {
            newGuess = calcIrr(valArray,estimate,0.1,0);
            if (newGuess != -1.0) {
                return newGuess;
            }
            estimate /= 2.0;
        }
        
        estimate2 = guess * 2.0;
        for (int i = 3; i > 0; i--) {
            newGuess = calcIrr(valArray,estimate2,0.1,  0);
            if (newGuess != -1.0) {
                return newGuess;
            }
            estimate2 *= 2.0;
        }
        if(guess>0){
            return irr(valArray,-guess);
        } else {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    @Override
    public Object evaluate(Node node,Object obj,Evaluator eval) throws EvaluationException{
        int noOfPara = node.jjtGetNumChildren();
        Stack<Object> stack = new Stack<>();
        for(int j=0;j<noOfPara;j++) {
            Node n = node.jjtGetChild(j);
            // isScalarArgument makes the cash-flow argument evaluate as a range or array and the
            // guess as a scalar, and the guess must yield exactly one value.
            NonScalarObjectIterator iter = new NonScalarObjectIterator(((ZSEvaluator) eval).evaluate(n, (Cell) obj, isScalarArgument(j),false));
            if (j == 1 && iter.size() != 1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            while (iter.hasNext()) {
                Object oo = iter.next();
                if (oo instanceof Value) {
                    oo = ((Value) oo).getValue();
                }
                // An empty entry among the cash flows gives #VALUE!, while an empty guess becomes
                // 0 rather than the default 0.1.
                if (oo instanceof ASTEmptyNode) {
                    if (j == 0) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    oo = 0;
                }
                if (oo instanceof Throwable) {
                    throw new EvaluationException(((Throwable) oo).getMessage());
                }
                
                // Null, boolean and text entries among the cash flows are skipped. The guess is
                // always pushed; text is parsed by CellValueSteps.parseInput and rejected if it is
                // still text, null or an error.
                if (j == 1 || !(oo == null || oo instanceof Boolean || oo instanceof String)) {
                    if(j==1 && oo instanceof String){
                        oo = CellValueSteps.parseInput((Cell) obj,(String) oo);
                        if(oo==null || oo instanceof String || oo instanceof Throwable) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    }
                    stack.push(oo);
                }
            }
        }
        double guess = 0.1;
        // The guess was pushed last, so pop removes it and leaves only the cash flows on the stack
        // in their original order; a null guess keeps 0.1.
        if(noOfPara==2) {
            Object p = stack.pop();
            if(p!=null){
                guess = FunctionUtil.objectToNumber(p).doubleValue();
            }
        }
        double[] values = null;
        int size = stack.size();
        values = new double[size];
        for(int i=0;i<size;i++) {
            Object o = stack.get(i);
            if(o == null){
                values[i] = 0;
            } else {
                values[i] = FunctionUtil.objectToNumber(o).doubleValue();
            }
        }
        double result;
        try {
            result = irr(values,guess);
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
        Object p = Value.getInstance(Cell.Type.PERCENTAGE, result);
        return p;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("IRR : should not call run.");
    }

    @Override
    public boolean isScalarArgument(int i){
        return i == 1;
    }
}
