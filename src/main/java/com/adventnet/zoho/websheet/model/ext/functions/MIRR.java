/*
 * Implements the MIRR modified internal rate of return function. evaluate reads the first argument
 * as a range or array of cash flows and the second and third as single finance and reinvest rates,
 * pushing them in order onto a stack; the last two stack entries become the rates and the rest
 * fill the amounts array. mirr checks that there is at least one non-negative and one negative
 * flow, then combines pos_npv and neg_npv into the rate, which evaluate returns as a percentage
 * Value. Errors from mirr arrive as IllegalArgumentException carrying the sheet error string and
 * are rethrown as EvaluationException.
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

public class MIRR extends PostfixMathCommand implements  CallbackEvaluationI,        PartialScalarFunctionI,FinancialFunctionI  {
    public static Logger logger = Logger.getLogger(MIRR.class.getName());
    
    public MIRR(){
		this.numberOfParameters=3;
		    		
	}
	

    /**
     * Zero counts as a positive flow here, matching pos_npv. With n amounts, pos_npv times
     * (1+rate2)^n compounds the non-negative flows to the end of period n, and neg_npv times
     * (1+rate1) brings the negative flows back to time 0. The (n-1)th root of their ratio, minus
     * 1, is the result. For [-100, 110] with both rates 0 this gives (110 / 100)^(1/1) - 1 = 0.1.
     */
    public static double mirr(double[] amounts, double rate1, double rate2) throws IllegalArgumentException {
        if (amounts.length == 0) {
            logger.info("11111111111111111111111");
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.DIV));
        } else {
            int positive_cash_flow = 0;
            int negative_cash_flow = 0;
            for (int i = 0; i < amounts.length; i++) {
                if (amounts[i] >= 0) {
                    positive_cash_flow++;
                } else {
                    negative_cash_flow++;
                }
            }
            if (negative_cash_flow == 0 || positive_cash_flow == 0) {
                logger.info("2222222222222222222");
                throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.DIV));
            }
        }
        double positive_npv = pos_npv(rate2, amounts);
        double negative_npv = neg_npv(rate1, amounts);
        double mirr = Math.pow(-positive_npv * Math.pow((1 + rate2), amounts.length) / ((1 + rate1) * negative_npv), 1 / ((double) amounts.length - 1)) - 1;
        return mirr;
    }
    /**
     * Discounts only the negative amounts, dividing amount i by (1+rate)^(i+1). npv_arg advances
     * on every entry, even skipped ones, so each flow keeps its own period.
     */
    private static double neg_npv(double rate, double[] amounts) {
        double npv = 0;
        double npv_arg = rate + 1;
        double tmp_rate = rate + 1;
        for (int i = 0; i < amounts.length; i++) {
            double tmp_amount = amounts[i];
            if (tmp_amount < 0) {
                npv += tmp_amount / npv_arg;
            }
            npv_arg *= tmp_rate;
        }
        return npv;
    }

    /**
     * Same discounting as neg_npv, but over the amounts that are zero or above.
     */
    private static double pos_npv(double rate, double[] amounts) {
        double npv = 0;
        double npv_arg = rate + 1;
        double tmp_rate = rate + 1;
        for (int i = 0; i < amounts.length; i++) {
            double tmp_amount = amounts[i];
            if (tmp_amount >= 0) {
                npv += tmp_amount / npv_arg;
            }
            npv_arg *= tmp_rate;
        }
        return npv;
    }
    
    @Override
    public  Object evaluate(final Node node, final Object data, final Evaluator ev) throws EvaluationException {
        int count = node.jjtGetNumChildren();
        Stack st = new Stack();
        for (int i = 0; i < count; i++) {
            Node child = node.jjtGetChild(i);
            Cell cell = (Cell) data;
            // Argument 0 is evaluated as non-scalar, so a range yields all its cells. The rate
            // arguments are scalar and must yield exactly one item.
            NonScalarObjectIterator iter = new NonScalarObjectIterator(((ZSEvaluator) ev).evaluate(child, cell,isScalarArgument(i) , false));
            if (i != 0 && iter.size()!=1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));// rates must be single values
            }
            while (iter.hasNext()){
                 Object obj= iter.next();
                 if(obj instanceof Value){
                 	obj=((Value) obj).getValue();
                 }
                // if obj instanceof throwable
                if(obj instanceof Throwable){
                    throw new EvaluationException(((Throwable) obj).getMessage());
                }
                // Cash-flow nulls, booleans and text are dropped before reaching the stack, so
                // amounts only counts the kept entries. A null rate is still pushed and is later
                // read as 0.
                if(i==0 && (obj==null || obj instanceof Boolean || obj instanceof String )){
                    // non-numeric cash flows are skipped
                }else{
                    if(i!=0 && obj instanceof String){ // for finRate, reInvestRate - trying to convert string to number
                         // A text rate is parsed with the cell's input rules; a result that is
                         // still null, text or an error gives the VALUE error.
                         obj=CellValueSteps.parseInput(cell, (String) obj);
                         if(obj==null || obj instanceof String || obj instanceof Throwable){
                             throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                         }
                    }
                    st.push(obj);
                }
            }
        }
        // Rates are pushed after all cash flows and each adds exactly one entry. The last two
        // entries are therefore finRate and reInvestRate, and everything before them fills amounts
        // in the same order, so index j matches.
        int len=st.size();
        double[] amounts = new double[len-2];
        double finRate =0;
        double reInvestRate=0;
        for (int j = 0; j < len; j++) {
            Object obj = st.get(j);
            	if(j==len-1){ //reInvestRate
                    if (obj ==null || obj instanceof ASTEmptyNode){
                        reInvestRate=0;
                    } else {
                        reInvestRate = FunctionUtil.objectToNumber(obj).doubleValue();
                    }
            	}else if(j==len-2){ //fin rate
            		if (obj ==null || obj instanceof ASTEmptyNode){
                        finRate=0;
                    } else {
                    	finRate = FunctionUtil.objectToNumber(obj).doubleValue();
                    }
                }else{
                    // An empty-argument node among the cash flows gives the VALUE error, while in
                    // a rate position it means 0.
                    if (obj instanceof ASTEmptyNode){
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    } else {
                        amounts[j] = FunctionUtil.objectToNumber(obj).doubleValue();
                    }
                }
           	
        }
        try{
            final double value = mirr(amounts,finRate,reInvestRate);
            // The rate is returned typed as a percentage.
            return Value.getInstance(Cell.Type.PERCENTAGE, value);
        }
        catch(IllegalArgumentException e)
        {
            throw new EvaluationException(e.getMessage());
        }
    }
    @Override
    public boolean isScalarArgument(int arg) {
        return arg!=0;
    }
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Evaluation goes through evaluate, so run always fails.
        throw new EvaluationException("MIRR : should not call run.");
    }
}
