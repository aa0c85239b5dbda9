/*
 * Implements a spreadsheet function that turns hexadecimal text into octal text, with an optional
 * second argument passed along as a width. evaluate receives the formula node and current cell and
 * evaluates the one or two children through ZSEvaluator. It reduces the first argument to a digit
 * string, reads it as a signed decimal with Hex2Dec.hex2Dec and formats that with Dec2Oct.dec2Oct.
 * Failures reach the caller as an EvaluationException carrying a spreadsheet error string.
 * hex2OctTest enters sample formulas into sheet 0 and reports unexpected outcomes only through the
 * logger.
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

public class Hex2Oct extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, EngineeringFunctionI{
    public static Logger logger= Logger.getLogger(Hex2Oct.class.getName());
    public Hex2Oct()
    {
        // -1 lets Jep accept any argument count; evaluate itself limits the count to one or two.
        numberOfParameters =-1;
    }
    public static String hex2Oct(String st,Integer n){
    	// A long is the intermediate value: Hex2Dec yields a possibly negative number, and Dec2Oct
    	// formats it using n, which is null when no width was given. Either step signals bad input
    	// with an IllegalArgumentException whose message is the error string.
    	long tempDec=Hex2Dec.hex2Dec(st);
    	return (Dec2Oct.dec2Oct(tempDec,n));
    }
    @SuppressWarnings("unused")
    public static void hex2OctTest(Workbook wbook,boolean isPublicTest)
    {
        // Overwrites A1, A2 and A10 of sheet 0 in the given workbook and throws nothing. The local
        // type only records the last result.
        Sheet sheet = wbook.getSheet(0);
        Cell cell = sheet.getCell("A10");
        Cell.Type type ;
        if(( type =CellValueSteps.enterFormula(wbook,"=hex2Oct(A1)", cell)) == Cell.Type.ERROR)//Testing with empty cell.
        {
            logger.info("***** Not an ERROR");
            logger.info("1 argument : empty cell");
        }
        if(( type =CellValueSteps.enterFormula(wbook,"=hex2Oct(1239)", cell)) == Cell.Type.ERROR)// Testing with  Numbrer Constant
        {
            logger.info("***** Not an ERROR");
            logger.info("1 argument : number constant.");
        }
        if(( type =CellValueSteps.enterFormula(wbook,"=hex2Oct(\"123E\")", cell)) == Cell.Type.ERROR)// Testing with string Consant of valid nummber.
        {
            logger.info("***** Not an ERROR");
            logger.info("1 argument : number as String constant.");
        }
        if(( type =CellValueSteps.enterFormula(wbook,"=hex2Oct(\"1234t\")", cell)) != Cell.Type.ERROR)// Testing with string Consant of invalid nummber.
        {
            logger.info("***** Must be an ERROR");
            logger.info("1 argument : constant, not a valid number.");
        }else if(!((Throwable)cell.getValue().getValue()).getMessage().equals("#NUM!"))
        {
            logger.info("***** Must be #NUM ERROR");
            logger.info("1 argument : constant, not a valid number.");
        }
        Cell A1 = sheet.getCell("A1");
        if((type=CellValueSteps.setNumberAndEnterFormula(12, Cell.Type.FLOAT, CellValueSteps.setNumberAndGetCell(10,Cell.Type.FLOAT,A1, sheet,"A2"), wbook, "=hex2Oct(A1, A2)", cell))==Cell.Type.ERROR)//Testing with valid arguments.
        {
            logger.info("***** Not an ERROR");
            logger.info("2 arguments : variables with valid valus");
        }
        A1 = sheet.getCell("A1");
        if((type=CellValueSteps.setNumberAndEnterFormula(1, Cell.Type.FLOAT, CellValueSteps.setNumberAndGetCell(137,Cell.Type.FLOAT,A1, sheet,"A2"), wbook, "=hex2Oct(A1, A2)", cell))!=Cell.Type.ERROR)//Testing with wrong 2nd argument.
        {
            logger.info("***** Must be an ERROR");
            logger.info("2 arguments : wrong 2nd arg");
        }else if(!((Throwable)cell.getValue().getValue()).getMessage().equals("#NUM!"))
        {
            logger.info("***** Must be #NUM ERROR");
            logger.info("2 arguments : wrong 2nd arg");
        }
        //Testing with Valid date string. The command formulae will fail as hex2Oct says the given date argument is not a number.
        if(( type =CellValueSteps.enterFormula(wbook, "=hex2Oct(\"1/1/2007\")", cell))!=Cell.Type.ERROR)
        {
            logger.info("***** Must be an ERROR");
            logger.info("Constant : date string");
        }else if(!((Throwable)cell.getValue().getValue()).getMessage().equals("#NUM!"))
        {
            logger.info("***** Must be an ERROR");
            logger.info("Constant : date string");
        }
        logger.info(cell.toString());
        logger.info("Finished Testing hex2Oct");
        
        
    }
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)throws EvaluationException
    {
        int n = node.jjtGetNumChildren();
        // Zero or more than two arguments fail with the #NAME error string before any argument is
        // evaluated.
        if(n>2||n<1)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        Stack stack = new Stack();
        for( int i =0; i < n; i++ ){
            Node child = node.jjtGetChild(i);
            // Children are evaluated in order and unwrapped from Value, and an error in any of
            // them is rethrown at once. The stack therefore holds the first argument below the
            // second one.
            Object val = ((ZSEvaluator) evaluator).evaluate(child,(Cell)data,true,false);
            if(val instanceof Value){
                val = ((Value)val).getValue();
            }
            if(val instanceof Throwable) {
            	throw new EvaluationException(((Throwable)val).getMessage());
            }
            stack.push(val);
        }
        Object secondArg = null;
        Object firstArg = null;
        // The width is popped before the value. A width taken from an empty cell gives #NUM, while
        // an empty value argument counts as "0".
        if (n == 2)
        {
            secondArg = stack.pop();
            if(secondArg==null) {
                // some cell may be empty.
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if(secondArg instanceof String)
            {
                String sCellRef = ((String)secondArg);
                Cell c = (Cell)data;
                // A width given as text is parsed against the formula cell. It must come out as a
                // non-error value that is not text, otherwise the result is #VALUE.
                secondArg = CellValueSteps.parseInput(c, sCellRef);
                if(secondArg==null|| secondArg instanceof String || secondArg instanceof Throwable)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
        }
        firstArg = stack.pop();
        Integer i2 =null;
        if(secondArg != null)
        {
            // The width is cut to an int, so 10.9 becomes 10.
            i2= FunctionUtil.objectToNumber(secondArg).intValue();
        }
        String str ;
        if(firstArg != null){
            if(firstArg instanceof String){
                // Text is classified with the cell's function locale. Numeric-looking text keeps
                // its original characters so they are read as hex digits, and plain text is kept
                // as is. Text that parses to any other type, such as a date, gives #NUM.
                Value value = Value.getInstance((String)firstArg,((Cell)data).getFunctionLocale());
                if(value.getType() == Cell.Type.STRING || value.getType() == Cell.Type.FLOAT){
                    str = value.getType() == Cell.Type.FLOAT ? (String)firstArg : value.getValue().toString();
                }
                else{
                    logger.info("Wrong args");
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
            }
            else{
                // A number is truncated to a long and its decimal digits are treated as hex. For
                // example, 1239 becomes "1239", which is 4665 in decimal and is then written in
                // octal.
                str = String.valueOf(FunctionUtil.objectToNumber(firstArg).longValue());
            }
        }
        else{
            // An empty first argument is converted as zero.
            str = "0";
        }
        try{
            return Value.getInstance(Cell.Type.STRING, hex2Oct(str, i2));
        }catch(IllegalArgumentException e){
            // The message of the IllegalArgumentException is already an error string, so it
            // becomes the EvaluationException message directly.
            throw new EvaluationException(e.getMessage());
        }
    }
    @Override
    public void run(Stack<Object> stack, Locale locale)
    throws EvaluationException
    {
        // Only the callback evaluate computes results. This stack entry point logs and leaves the
        // stack as it is.
        logger.info("HEX2OCT : should not call run.");
    }
}
