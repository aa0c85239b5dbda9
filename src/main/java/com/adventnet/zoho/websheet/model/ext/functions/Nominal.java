/*
 * Computes a nominal annual interest rate from an effective annual rate and a number of
 * compounding periods per year, returned as a percentage value. evaluate evaluates both arguments
 * as scalars and turns carried errors, empty nodes and null values into error results. It parses
 * strings into numbers and passes the rate and the truncated period count to nominal. nominalTest
 * drives the function through formulas entered on the first sheet and logs each case whose outcome
 * differs from what it expects.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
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

public class Nominal extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI{

    public static Logger logger = Logger.getLogger(Nominal.class.getName());

    public Nominal() {

        // Fixes the argument count at two, which evaluate relies on when it pops exactly two
        // values.
        numberOfParameters = 2;
    }

    /**
     * Writes into A1, A2 and A10 of the first sheet, and values set by one case stay in place for
     * the next, so the cases must run in this order.
     */
    public static void nominalTest(Workbook workbook, boolean logInfo) {
        Sheet sheet = workbook.getSheet(0);
        Cell result = sheet.getCell("A10");
        
        //All 2 arguments : All empty cells
        Cell.Type type = CellValueSteps.enterFormula(workbook, "=nominal(A1;A2)", result);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("All 2 arguments : All empty cells");
        }
        else if(!((Throwable) result.getValue().getValue()).getMessage().equals("#NUM!")) {
            logger.info("***** Must be #NUM ERROR");
            logger.info("All 2 arguments : All empty cells");
        }
        
        //One empty cell
        type = CellValueSteps.setNumberAndEnterFormula(1000, Cell.Type.FLOAT, sheet.getCell("A1"), workbook, "=nominal(A1;A2)", result);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("One empty cell");
        }
        else if(!((Throwable) result.getValue().getValue()).getMessage().equals("#NUM!")) {
            logger.info("***** Must be #NUM ERROR");
            logger.info("One empty cell");
        }
        
        //Valid arguments
        type = CellValueSteps.setNumberAndEnterFormula(10, Cell.Type.FLOAT, sheet.getCell("A2"), workbook, "=nominal(A1;A2)", result);
        if(type==Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("Valid arguments.");
        }
        
        //2nd arg wrong
        Cell A2 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/1/2007", sheet.getCell("A1"), sheet, "A2");
        // A2 now holds text that parseInput cannot turn into a number, which evaluate reports as
        // #VALUE!.
        type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "#N/A!", A2, workbook, "=nominal(A1;A2)", result);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("2nd arg wrong");
        }
        else if(!((Throwable) result.getValue().getValue()).getMessage().equals("#VALUE!")) {
            logger.info("***** Must be #VALUE ERROR");
            logger.info("2nd arg wrong");
        }
        
        //2nd arg < 1
        type = CellValueSteps.setNumberAndEnterFormula(-12, Cell.Type.FLOAT, sheet.getCell("A2"), workbook, "=nominal(A1;A2)", result);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("2nd arg < 1");
        }
        else if(!((Throwable) result.getValue().getValue()).getMessage().equals("#NUM!")) {
            logger.info("***** Must be #NUM ERROR");
            logger.info("2nd arg < 1");
        }
        
        logger.info(result.toString());
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws  EvaluationException {
        int argSize = node.jjtGetNumChildren();
        Object arg1, arg2;
        double effectRate;
        int npery;
        Stack<Object> arguments = new Stack();
        for (int i = 0; i < argSize; i++) {
            Node child = node.jjtGetChild(i);
            ZSEvaluator zsEvaluator = (ZSEvaluator)evaluator;
            Object childRes = zsEvaluator.evaluate(child, (Cell)context, true, false);
            arguments.push(childRes);
        }
        // Arguments were pushed in order, so the first pop gives the second argument (periods) and
        // the second pop the first (rate).
        arg2 = arguments.pop();
        arg1 = arguments.pop();
        
        arg1 = arg1 instanceof Value ? ((Value) arg1).getValue() : arg1;
        arg2 = arg2 instanceof Value ? ((Value) arg2).getValue() : arg2;
        // An error carried by either argument is rethrown with its own message before any other
        // check.
        if (arg1 instanceof Throwable) {
            throw new EvaluationException(((Throwable) arg1).getMessage());
        }
        if (arg2 instanceof Throwable) {
            throw new EvaluationException(((Throwable) arg2).getMessage());
        }
        // An empty argument node gives #VALUE!, while a null value gives #NUM! just below.
        if (arg1 instanceof ASTEmptyNode || arg2 instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        
        if (arg1 == null || arg2 == null) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if (arg1 instanceof String) { //may throw Exception, small hack for handling string value
            String value = (String) arg1;
            arg1 = CellValueSteps.parseInput((Cell) context, value);
            if (arg1 == null || arg1 instanceof String || arg1 instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Number n1 = FunctionUtil.objectToNumber(arg1);
        effectRate = n1.doubleValue();
        
        
        if (arg2 instanceof String) { //may throw Exception
            String value = (String) arg2;
            arg2 = CellValueSteps.parseInput((Cell) context, value);
            if (arg2 == null || arg2 instanceof String || arg2 instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        Number n2 = FunctionUtil.objectToNumber(arg2);
        // intValue truncates the period count, so 2.9 becomes 2 and 0.5 becomes 0, which nominal
        // rejects.
        npery = n2.intValue();
        
        // The IllegalArgumentException from nominal is converted so that its #NUM! text becomes
        // the formula error.
        try{
            return Value.getInstance(Cell.Type.PERCENTAGE, (Double)nominal(effectRate, npery));
        }catch(IllegalArgumentException iExe){
            throw new EvaluationException(iExe.getMessage());
        }
    }

    /**
     * Returns npery * ((1 + effectRate)^(1/npery) - 1). For effectRate 0.1025 and npery 2:
     * 1.1025^0.5 = 1.05, minus 1 is 0.05, times 2 gives 0.10. A rate of zero or below, or fewer
     * than one period, throws with the #NUM! text.
     */
    public double nominal(double effectRate,int npery) throws IllegalArgumentException{
        if(effectRate<=0 || npery<1)
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        double expntr = 1/(double)npery;
        double retVal = Math.pow(effectRate+1, expntr)-1;
        return retVal*npery;
    }

    /**
     * Leaves the stack untouched; results come only from evaluate.
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("NOMINAL : should not call run.");
    }
}
