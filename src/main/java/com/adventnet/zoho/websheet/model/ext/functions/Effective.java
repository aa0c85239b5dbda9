/*
 * Computes the effective annual interest rate from a nominal rate and a number of compounding
 * periods per year, and returns it as a FLOAT value. evaluate pushes every evaluated child node
 * onto a local stack, pops the last two as the period count and the nominal rate, normalises them
 * to numbers, and calls effective. effective throws NUM for non-positive inputs. The stack-based
 * run only logs a message and yields no result. main is a standalone timing check.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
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

public class Effective extends PostfixMathCommand implements CallbackEvaluationI,
        ScalarFunctionI, FinancialFunctionI {

    /**
     * Shared static logger, used by main and run.
     */
    public static Logger logger = Logger.getLogger(Effective.class.getName());
    public Effective() {
        numberOfParameters = 2;
    }

    /**
     * Standalone timing harness: it logs one sample result and the elapsed milliseconds.
     */
    public static void main(String[] args) {
        long st = System.currentTimeMillis();

        logger.info(Double.toString(new Effective().effective(0.01, 25)));
        
        long et = System.currentTimeMillis();
        logger.info("Time Taken  :  "+(et-st));
    }

    /**
     * Returns (1 + NR/NP)^NP - 1. For example, NR 0.12 and NP 12 give 1.01^12 - 1 ≈ 0.126825. A
     * rate or period count of zero or below throws IllegalArgumentException with the NUM error
     * string.
     */
    public double effective(double NR, int NP) throws IllegalArgumentException {
        if( NR<=0 || NP<=0 )
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        double calcPeriods = (double)NP;
        return Math.pow((NR/calcPeriods)+1,calcPeriods)-1;

    }
    
    @Override
    public Object evaluate(Node node, Object variables, Evaluator eval) throws EvaluationException {
        int children = node.jjtGetNumChildren();
        double effectiveRate =0;
        // Arguments are pushed in order, so the last argument ends up on top.
        Stack childrenStack = new Stack();


        for (int i = 0; i < children; i++) {
            Node sNode = node.jjtGetChild(i);
            Object childValue = ((ZSEvaluator) eval).evaluate(sNode, (Cell) variables, true, false);
            childrenStack.push(childValue);
        }
        // The period count is popped first because it was pushed last; the nominal rate is the
        // argument before it.
        Object objectNP = childrenStack.pop();
        Object objectNR = childrenStack.pop();
        
        if(objectNR instanceof Value){
            objectNR = ((Value)objectNR).getValue();
        }
        if(objectNP instanceof Value){ 
            objectNP = ((Value)objectNP).getValue();
        }
        if (objectNR instanceof Throwable) {
            throw new EvaluationException(((Throwable)objectNR).getMessage());
        }
        if (objectNP instanceof Throwable) {
            throw new EvaluationException(((Throwable)objectNP).getMessage());
        }
        // An empty argument node fails with VALUE, while a null value fails with NUM, so an
        // omitted argument and a blank value give different errors.
        if(objectNR instanceof ASTEmptyNode || objectNP instanceof ASTEmptyNode){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if(objectNR==null || objectNP==null){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // Text must parse to a non-text, non-error value; otherwise VALUE is thrown before any
        // number conversion.
        if(objectNR instanceof String){
            String cellValue=(String)objectNR;
            objectNR=CellValueSteps.parseInput((Cell)variables, cellValue);
            if(objectNR==null || objectNR instanceof String || objectNR instanceof Throwable){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Number objectToNumber1=FunctionUtil.objectToNumber(objectNR);
        double NR = objectToNumber1.doubleValue();
        if(objectNP instanceof String){
            String  cellValue = (String)objectNP;
            objectNP = CellValueSteps.parseInput((Cell)variables, cellValue);
            if(objectNP==null || objectNP instanceof String || objectNP instanceof Throwable){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Number jj =FunctionUtil.objectToNumber(objectNP);
        // For a Double, intValue truncates the period count, so 12.9 becomes 12, and 0.5 becomes
        // 0, which effective then rejects with NUM.
        int NP =jj.intValue();
        
        try{
            effectiveRate=effective(NR,NP);
            return Value.getInstance(Cell.Type.FLOAT, effectiveRate);
        }catch (IllegalArgumentException e){
            throw new EvaluationException(e.getMessage());
        }
    }
    
    /**
     * Only logs and pushes nothing onto the stack, so results come only from evaluate.
     */
    @Override
    public void run(Stack<Object> s, Locale loc) throws EvaluationException {
        logger.info("EFFECTIVE : should not call run.");
    }
}
