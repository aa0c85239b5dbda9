/*
 * Implements a spreadsheet function that converts hexadecimal text of up to ten digits into a
 * decimal number. A ten-digit value with a high leading digit is read as a negative
 * two's-complement number. There are two entry points with the same input rules: evaluate works as
 * a callback on the formula node and current cell, and run pops its single argument from the Jep
 * stack and pushes the result. Both reduce the argument to a string, call hex2Dec, and turn an
 * IllegalArgumentException into an EvaluationException. hex2Dec is also the first step of Hex2Bin
 * and Hex2Oct.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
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

public class Hex2Dec extends PostfixMathCommand implements ScalarFunctionI,EngineeringFunctionI,CallbackEvaluationI{
    public static Logger logger= Logger.getLogger(Hex2Dec.class.getName());
    public Hex2Dec()
    {
        // Exactly one argument. evaluate checks this through checkNumberOfParameters, and run
        // checks it through curNumberOfParameters.
        numberOfParameters =1;
    }
    public static long hex2Dec(String st){
    	int len= st.length();
    	// Input longer than ten characters, or input that starts with a minus sign, is rejected
    	// with the #NUM error string.
    	if(len> 10 || st.charAt(0)=='-')
    		throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    	// A ten-digit value whose first digit, after lowercasing, sorts above '7' (8, 9 or a to f)
    	// has its sign bit set. The string is complemented in base 16 and the result is
    	// -(complement + 1), so a complement that reads as 0 gives -1.
    	if(len==10 && st.toLowerCase().charAt(0)> '7'){
    		st=FunctionUtil.getComplement(st, 16);
    		return -( Decimal.decimal(st,16)+ 1) ;
    	}
    	// Every other input is read as a non-negative base-16 value, including a shorter one with
    	// a high first digit, so "FF" gives 255.
    	return Decimal.decimal(st,16);
    	
    }
    public static void hex2DecTest(Workbook wbook,boolean isPublicTest)
    {
        // Self-check on sheet 0 that writes A1 and A10 directly through Value.getInstance and only
        // logs results that differ from expectations.
        Sheet sheet = wbook.getSheet(0);
        Cell cell = sheet.getCell("A10");
        Cell.Type type ;
        if(( type =CellValueSteps.enterFormula(wbook,"=hex2Dec(A1)", cell)) == Cell.Type.ERROR)//Testing with empty cell.
        {
            logger.info("***** Not an ERROR");
            logger.info("1 argument : empty cell");
        }
        Cell A1 = sheet.getCell("A1");
        Value value = Value.getInstance("1/25/2003", wbook.getFunctionLocale());
        A1.setValue(value);
        cell.setValue(Value.getInstance("=hex2Dec(A1)", wbook.getFunctionLocale()));
        type = cell.getValue().getType();
        if(type==Cell.Type.ERROR) // Testing with valid arguments as variables.
        {
            logger.info("***** Not an ERROR");
            logger.info("1 argument : valid arguments as variables.");
        }
        A1.setValue(Value.getInstance("'123A",wbook.getFunctionLocale()));
        cell.setValue(Value.getInstance("=hex2Dec(A1)", wbook.getFunctionLocale()));
        type = cell.getValue().getType();
        if(type==Cell.Type.ERROR) // Testing with number as string.
        {
            logger.info("***** Not an ERROR");
            logger.info("1 argument : number as String.");
        }
        A1.setValue(Value.getInstance("'1/25/2003",wbook.getFunctionLocale()));
        cell.setValue(Value.getInstance("=hex2Dec(A1)", wbook.getFunctionLocale()));  
        type = cell.getValue().getType();
        if(type!=Cell.Type.ERROR) // Testing with invalid number.
        {
            logger.info("***** Must be an ERROR");
            logger.info("1 argument : invalid value : string Date");
        }else if(!((Throwable)cell.getValue().getValue()).getMessage().equals("#NUM!"))
        {
            logger.info("***** Must be #NUM ERROR");
            logger.info("1 argument : invalid value : string Date");
        }
        logger.info(cell.toString());
    }
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // A wrong argument count gives #VALUE here, where the two-argument conversions give #NAME.
        if(!checkNumberOfParameters(node.jjtGetNumChildren()))
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        Node child = node.jjtGetChild(0);
        Object firstArgument = ((ZSEvaluator) evaluator).evaluate(child, (Cell)data, true, false);
         if(firstArgument instanceof Value)
             firstArgument = ((Value)firstArgument).getValue();
         String str;
         if(firstArgument != null){
             if(firstArgument instanceof Throwable) {
             	throw new EvaluationException(((Throwable)firstArgument).getMessage());
             }
             if(firstArgument instanceof String){
                 // Text that parses as a number is replaced by that number and later printed back
                 // in decimal. Plain text is kept as is. Any other parsed type, such as the date
                 // string in the test, gives #NUM.
                 Value value = Value.getInstance((String)firstArgument,((Cell)data).getFunctionLocale());
                 if(value.getType() == Cell.Type.STRING || value.getType() == Cell.Type.FLOAT)
                     firstArgument = value.getValue();
                 else{
                     logger.info("Should not give string arguments for Hex2Dec.");
                     throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                 }
             }
             // Numbers are truncated to a long and their decimal digits are read as hex. For
             // example, the number 10 becomes "10", which yields 16.
             str = String.valueOf(((firstArgument instanceof String)?firstArgument:FunctionUtil.objectToNumber(firstArgument).longValue()));   // first parameter

         }
         else{
             // An empty cell becomes "0", so the result is 0.
             str = "0";
         }
         try{
             return Value.getInstance(Cell.Type.FLOAT, hex2Dec(str));
         }catch(IllegalArgumentException e){
             throw new EvaluationException(e.getMessage());
         }
    }
    @Override
    public void run(Stack<Object> stack, Locale locale)
    throws EvaluationException
    {
        // Stack depth and argument count are validated before the single argument is popped.
        checkStack(stack);
        if(curNumberOfParameters != 1 )
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        Object firstArgument = stack.pop();
        if(firstArgument instanceof Value)
            firstArgument = ((Value)firstArgument).getValue();
        String str;
        if(firstArgument != null){
            if(firstArgument instanceof Throwable) {
            	throw new EvaluationException(((Throwable)firstArgument).getMessage());
            }
            if(firstArgument instanceof String){
                // Unlike evaluate, run classifies text with the locale it is given rather than the
                // cell's function locale.
                Value value = Value.getInstance((String)firstArgument,locale);
                if(value.getType() == Cell.Type.STRING || value.getType() == Cell.Type.FLOAT)
                    firstArgument = value.getValue();
                else{
                    logger.info("Should not give string arguments for Hex2Dec.");
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
            }
            str = String.valueOf(((firstArgument instanceof String)?firstArgument:FunctionUtil.objectToNumber(firstArgument).longValue()));   // first parameter
        }
        else{
            str = "0";
        }
        try{
            // The result is pushed as a FLOAT Value; a conversion failure pushes nothing and
            // raises the error instead.
            stack.push(Value.getInstance(Cell.Type.FLOAT, hex2Dec(str)));
        }catch(IllegalArgumentException e){
            throw new EvaluationException(e.getMessage());
        }
    }
}
