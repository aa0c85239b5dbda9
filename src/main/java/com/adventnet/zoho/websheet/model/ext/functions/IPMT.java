/*
 * Computes the interest part of one loan payment for an IPMT formula. evaluate resolves four to
 * six arguments: rate, period, number of periods, present value, an optional future value and an
 * optional payment timing. Text is converted through CellValueSteps.parseInput and empties become
 * zero, and the values are then passed to the static ipmt. ipmt gets the level payment from
 * PMT.pmt and walks the amortization schedule one period at a time up to the requested period. Any
 * IllegalArgumentException from ipmt becomes an EvaluationException, and the result is wrapped as
 * a currency Value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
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

public class IPMT extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI {
    
    public static Logger logger = Logger.getLogger(IPMT.class.getName());
   
    public IPMT()
    {
        numberOfParameters = -1;
    }
    
    /**
     * Works on magnitudes: the payment and the opening balance are taken as absolute values, and
     * the sign is applied only at the end. Example with rate 0.1, period 1, pv 100 and when 0:
     * interest is 0.1 * 100 = 10, then negated to -10 because pv is positive. A period below 1
     * skips the loop and returns 0.
     */
    public static double ipmt(double rate,int period,double noOfPeriods,double presentValue,double futureValue,int when) throws IllegalArgumentException {
        
        // A negative rate or period count, a period past the last one, or a timing other than 0 or
        // 1 gives the NUM error string.
        if(rate<0 || noOfPeriods<0 || period>noOfPeriods || (when!=1 && when!=0)){
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        } 
        
        double pmt=Math.abs(PMT.pmt(rate, noOfPeriods, presentValue, futureValue, when));
        double interestPerPeriod,balance = Math.abs(presentValue);
        double iPMT = 0 ,principal;
        
        for (int p = 1; p <= period; p++) {
            // With payment at the start of each period (when 1) nothing has accrued yet, so the
            // first period's interest is zero.
            if (p == 1 && when!=0) {
                interestPerPeriod = 0;
            } else {
                interestPerPeriod = rate * balance;
            }
            // The rest of the payment repays principal and lowers the balance that the next
            // period's interest is charged on; iPMT keeps only the latest period's interest.
            principal = pmt - interestPerPeriod;
            balance = balance - principal;
            iPMT = interestPerPeriod;
        }
        // The interest is returned as a negative outflow when the present value is positive, or
        // when it is zero and the future value is positive.
        if((presentValue > 0) || (presentValue == 0 && futureValue > 0)){
            iPMT = iPMT * -1;
        }
        return iPMT;
    }
    
    @Override
    public boolean checkNumberOfParameters(int n){
        return (n == 4 || n==5  || n== 6);
    }
    
    @Override
    public Object evaluate(Node node, Object obj, Evaluator eval) throws EvaluationException {
        int noOfPara = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(noOfPara)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Object obj1[] = new Object[noOfPara];

        for(int j=0;j<noOfPara;j++) {
            Object value = ((ZSEvaluator) eval).evaluate(node.jjtGetChild(j), (Cell) obj, true, false);
                if (value instanceof Value) {
                    value = ((Value) value).getValue();
                }       
                if(value == null || (value instanceof ASTEmptyNode)){
                    // An empty period or period count gives #NUM!; other empty arguments count as
                    // zero, which matches the defaults of 0 for fv and when.
                    if(j==1 || j ==2 ){
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                    }
                    value = 0;
                }
                if (value instanceof Throwable) {
                    throw new EvaluationException(((Throwable) value).getMessage());
                }
                // A text argument goes through CellValueSteps.parseInput. A result that is still null, text or an
                // error gives #VALUE!.
                if(value instanceof String){
                    value = CellValueSteps.parseInput((Cell) obj,(String) value);
                    if(value==null || value instanceof String || value instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                obj1[j] = value;
        }
        
        double rate = FunctionUtil.objectToNumber(obj1[0]).doubleValue();
        // Period and timing are truncated by intValue, so a period of 2.7 is treated as 2 and a
        // timing of 1.5 as 1.
        int period = FunctionUtil.objectToNumber(obj1[1]).intValue();
        double np = FunctionUtil.objectToNumber(obj1[2]).doubleValue();
        double pv = FunctionUtil.objectToNumber(obj1[3]).doubleValue();
        double fv = 0;
        int when = 0;
        
        // fv is read only with five or more arguments and when only with six; otherwise both stay
        // 0.
        if(noOfPara > 4){
            fv = FunctionUtil.objectToNumber(obj1[4]).doubleValue();
            if(noOfPara>5){
                when = FunctionUtil.objectToNumber(obj1[5]).intValue();
            }
        }

        double result = 0;
        try {
            result = ipmt(rate, period, np, pv,fv,when);
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
        Object p = Value.getInstance(Cell.Type.CURRENCY, result);
        return p;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Only logs a message; evaluate does all the work, and this leaves the stack untouched.
        logger.info("IPMT : should not call run.");
    }

    @Override
    public boolean isNonExclusiveArgument(int i, int para){
        return i == 3;
    }
}
