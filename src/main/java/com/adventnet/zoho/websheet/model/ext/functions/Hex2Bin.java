/*
 * Implements a spreadsheet function that turns hexadecimal text into binary text, with an optional
 * second argument passed along as a width. The interpreter calls evaluate with the formula node
 * and the current cell. evaluate resolves each child through ZSEvaluator and reduces the first
 * argument to a digit string. It then reads that string as a signed decimal with Hex2Dec.hex2Dec
 * and formats the result with Dec2Bin.dec2Bin. Bad input surfaces as an EvaluationException whose
 * message is a spreadsheet error string. hex2BinTest is a self-check that enters formulas into
 * sheet 0 and only logs the outcomes it did not expect.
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

@SuppressWarnings("rawtypes")
public class Hex2Bin extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, EngineeringFunctionI{
    public static Logger logger= Logger.getLogger(Hex2Bin.class.getName());
    public Hex2Bin()
    {
        // In Jep, -1 means a variable number of arguments, so evaluate enforces the allowed one or
        // two arguments itself.
        numberOfParameters =-1;
    }
    /**
     * The value passes through a decimal long: the hex text is read as a possibly negative number,
     * then Dec2Bin formats it with the width n, which may be null. A failure in either step
     * arrives as an IllegalArgumentException whose message is already the error string.
     */
    public static String hex2Bin(String st,Integer n){
    	long tempDec=Hex2Dec.hex2Dec(st);
    	return (Dec2Bin.dec2Bin(tempDec,n));
    }
    @SuppressWarnings("unused")
    public static void hex2BinTest(Workbook wbook,boolean isPublicTest)
    {
        // Works on sheet 0, with A10 as the formula cell and A1/A2 as inputs, so it overwrites
        // those cells in the given workbook. Mismatches are only logged; nothing is thrown.
        Sheet sheet = wbook.getSheet(0);
        Cell cell = sheet.getCell("A10");
        Cell.Type type ;
        if(( type =CellValueSteps.enterFormula(wbook,"=hex2Bin(A1)", cell)) == Cell.Type.ERROR)//Testing with empty cell.
        {
            logger.info("***** Not an ERROR");
            logger.info("1 argument : empty cell");
        }
        if(( type =CellValueSteps.enterFormula(wbook,"=hex2Bin(1234)", cell)) == Cell.Type.ERROR)// Testing with  Numbrer Constant
        {
            logger.info("***** Not an ERROR");
            logger.info("1 argument : number constant.");
        }
        if(( type =CellValueSteps.enterFormula(wbook,"=hex2Bin(\"123F\")", cell)) == Cell.Type.ERROR)// Testing with string Consant of valid nummber.
        {
            logger.info("***** Not an ERROR");
            logger.info("1 argument : number as String constant.");
        }
        if(( type =CellValueSteps.enterFormula(wbook,"=hex2Bin(\"1234t\")", cell)) != Cell.Type.ERROR)// Testing with string Consant of invalid nummber.
        {
            logger.info("***** Must be an ERROR");
            logger.info("1 argument : constant, not a valid number.");
        }else if(!((Throwable)cell.getValue().getValue()).getMessage().equals("#NUM!"))
        {
            logger.info("***** Must be #NUM ERROR");
            logger.info("1 argument : constant, not a valid number.");
        }
        Cell A1 = sheet.getCell("A1");
        if((type=CellValueSteps.setNumberAndEnterFormula(12, Cell.Type.FLOAT, CellValueSteps.setNumberAndGetCell(12,Cell.Type.FLOAT,A1, sheet,"A2"), wbook, "=hex2Bin(A1, A2)", cell))==Cell.Type.ERROR)//Testing with valid arguments.
        {
            logger.info("***** Not an ERROR");
            logger.info("2 arguments : variables with valid valus");
        }
        A1 = sheet.getCell("A1");
        if((type=CellValueSteps.setNumberAndEnterFormula(1, Cell.Type.FLOAT, CellValueSteps.setNumberAndGetCell(137,Cell.Type.FLOAT,A1, sheet,"A2"), wbook, "=hex2Bin(A1, A2)", cell))!=Cell.Type.ERROR)//Testing with wrong 2nd argument.
        {
            logger.info("***** Must be an ERROR");
            logger.info("2 arguments : wrong 2nd arg");
        }else if(!((Throwable)cell.getValue().getValue()).getMessage().equals("#NUM!"))
        {
            logger.info("***** Must be an ERROR");
            logger.info("2 arguments : wrong 2nd arg");
        }
        //Testing with Valid date string. The command formulae will fail as hex2Bin says the given date argument is not a number.
        if(( type =CellValueSteps.enterFormula(wbook, "=hex2Bin(\"1/1/2007\")", cell))!=Cell.Type.ERROR)
        {
            logger.info("***** Must be an ERROR");
            logger.info("Constant : date String");
        }else if(!((Throwable)cell.getValue().getValue()).getMessage().equals("#NUM!"))
        {
            logger.info("***** Must be #NUM ERROR");
            logger.info("Constant : date String");
        }
        logger.info(cell.toString());
        logger.info("Finished Testing hex2Bin");
    }
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator)throws EvaluationException
    {
        int n = node.jjtGetNumChildren();
        // The count is checked before any child is evaluated, so a call with zero or three
        // arguments fails with the #NAME error string without reading any cell.
        if(n >2 || n<1)
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        Stack stack = new Stack();
        for( int i =0; i < n; i++ ){
            Node child = node.jjtGetChild(i);
            // Arguments are evaluated left to right and unwrapped from Value. The first error
            // value is rethrown with its message, so later arguments are not evaluated. Because
            // values are pushed in order, the second argument is the first one popped below.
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
        // With two arguments the width is popped first. An empty cell as the width gives #NUM,
        // whereas an empty first argument is treated as "0" further down.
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
                // A text width is parsed in the context of the formula cell. A result that is
                // null, still text or an error gives #VALUE.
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
            // The width is truncated to an int, so 12.7 becomes 12.
            i2= FunctionUtil.objectToNumber(secondArg).intValue();
        }
        String str ;
        if(firstArg != null){
            if(firstArg instanceof String){
                // Text is classified with the cell's function locale. When it parses as a number,
                // the original text is kept, so "1234" is read as hex digits rather than
                // reformatted. Plain text is passed on as is for hex parsing. Any other parsed
                // type gives #NUM, which is what the date-string test expects.
                Value value = Value.getInstance((String)firstArg,((Cell)data).getFunctionLocale());
                if(value.getType() == Cell.Type.STRING || value.getType() == Cell.Type.FLOAT){
                    str = value.getType() == Cell.Type.FLOAT ? (String)firstArg : value.getValue().toString();
                }
                else{
                    logger.info("Should not give string arguments for Oct2Dec.");
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                }
            }
            else{
                // A numeric argument is truncated to a long, and its decimal digits are then read
                // as hex. For example, 1234 becomes "1234", which Hex2Dec reads as 4660 before it
                // is turned into binary.
                str = String.valueOf(FunctionUtil.objectToNumber(firstArg).longValue());
            }
        }
        else{
            // An empty first argument is converted as the value zero.
            str = "0";
        }
        try{
            return Value.getInstance(Cell.Type.STRING, hex2Bin(str, i2)); // Calling the hex2Bin.

        }
        catch(IllegalArgumentException e){
            // The exception message from the conversion is already an error string such as #NUM!,
            // so it is passed through unchanged.
            throw new EvaluationException(e.getMessage());
        }

    }

    @Override
    public void run(Stack<Object> stack, Locale locale)
    throws EvaluationException
    {
        // Evaluation goes through the callback evaluate. This stack entry point only logs; it pops
        // nothing and pushes no result.
        logger.info("Hex2Bin : should not call run.");
    }
}
