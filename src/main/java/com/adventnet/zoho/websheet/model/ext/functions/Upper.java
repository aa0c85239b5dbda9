/*
 * Implements the UPPER text function along two paths that apply the same conversion: evaluate
 * takes the argument from the parse tree, and run takes it from the Jep stack. Each unwraps a
 * Value, turns a carried Throwable into an EvaluationException with its message, and maps null to
 * empty text. Each then prints whole-valued numbers as longs and returns or pushes a STRING Value
 * built by upper. upperTest enters sample formulas into cell A10 of the first sheet and logs
 * messages according to the type each one returns.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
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

public class Upper extends PostfixMathCommand implements ScalarFunctionI,TextFunctionI, CallbackEvaluationI 
{
	
    public static Logger logger = java.util.logging.Logger.getLogger(Upper.class.getName());

    public Upper() 
    {
        // Exactly one argument; evaluate and run check the count again and throw a VALUE error
        // otherwise.
        numberOfParameters = 1;
    }
    
    public static String upper(String str)
    {
        // toUpperCase without a Locale uses the JVM's default locale; str must not be null, which
        // both callers ensure by mapping null to empty text.
        return str.toUpperCase();
    }
    public static void upperTest(Workbook workbook,boolean heavyTest)
    {
        Sheet sheet = workbook.getSheet(0);
        Cell cell = sheet.getCell("A10");
        String expr = "=upper(\"#N/A\")";
        // The first four cases log when the returned type is ERROR; the fifth, the unknown name
        // Awer, logs when it is not.
        Cell.Type type = CellValueSteps.enterFormula(workbook,expr,cell);
        if(type == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }
        expr="=upper(12)";
        type = CellValueSteps.enterFormula(workbook,expr,cell);
        if(type == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("constant");
        }
        expr="=upper(A1)";
        type = CellValueSteps.enterFormula(workbook,expr,cell);
        if(type == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        Cell valueCell = sheet.getCell("A1");
        // A1 gets text first, so the same =upper(A1) formula is checked against a filled cell.
        type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING,"Testing Upper",valueCell,workbook,expr,cell);
        if(type == Cell.Type.ERROR){
            logger.info("***** Not an ERROR");
            logger.info("variable : empty cell");
        }
        expr="=upper(Awer)";
        type = CellValueSteps.enterFormula(workbook,expr,cell);
        if(type != Cell.Type.ERROR){
            logger.info("***** Must be an ERROR");
            logger.info("variable : not a valid reference.");
        }

        logger.info("Finished testing UPPER.");
    }
    
    

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)
            throws EvaluationException {
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node first = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        Cell cell = (Cell) data;
        Object val = zsEvaluator.evaluate(first, cell, true, false);
        if(val instanceof Value){
            val=((Value)val).getValue();
        }
        // An error carried as a Throwable is rethrown rather than returned as a Value.
        if(val instanceof Throwable){
            throw new EvaluationException(((Throwable)val).getMessage());
        }
        if(val==null){
        	val="";
        }
        if(!(val instanceof String)){
            Number number=FunctionUtil.objectToNumber(val);
            // The fractional part decides the printing: 12.5 minus 12 is 0.5, so the Number itself
            // is printed, while 12.0 minus 12 is 0, so the long 12 is printed.
            if(number.doubleValue()-number.longValue()==0){
                val=number.longValue();
            }
            else {
                val=number;
            }
            
        }
        String upperString=Upper.upper(val.toString());
        return Value.getInstance(Cell.Type.STRING, upperString);
    }

    @Override
    public void run(Stack<Object> s,Locale locale) throws EvaluationException 
    {
        if(curNumberOfParameters!=1){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // checkStack is Jep's check that the stack can supply the argument before the pop.
        checkStack(s);
        Object s1=s.pop();
        if(s1 instanceof Value){
            s1=((Value)s1).getValue();
        }
        if(s1 instanceof Throwable){
            throw new EvaluationException(((Throwable)s1).getMessage());
        }
        if(s1==null){
        	s1="";
        }
        // As in evaluate, whole numbers are narrowed to long, so 12.0 prints as 12; other values
        // follow the Number's own toString.
        if(!(s1 instanceof String)){
            Number number=FunctionUtil.objectToNumber(s1);
            if(number.doubleValue()-number.longValue()==0){
                s1=number.longValue();
            }
            else {
                s1=number;
            }
        }
        String upperString=Upper.upper(s1.toString());
        s.push(Value.getInstance(Cell.Type.STRING, upperString));
    }


}
