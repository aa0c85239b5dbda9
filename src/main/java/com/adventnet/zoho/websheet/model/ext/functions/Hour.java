/*
 * Implements the spreadsheet HOUR function: its single argument is turned into a Date, and the
 * hour of the day, 0 to 23, is returned as a number. evaluate works on the formula node and
 * current cell, while run works on the Jep stack with a locale. Both hand an incoming error value
 * back as the result instead of throwing, and both treat an empty argument as the date for serial
 * number 0. hourTest enters sample formulas into sheet 0 and logs outcomes that differ from
 * expectations.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Hour extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI, CallbackEvaluationI {
    public static Logger logger = Logger.getLogger(Hour.class.getName());
    public Hour() {
        // One argument; a different count gives #VALUE in both entry points.
        numberOfParameters = 1;
    }
    public static void hourTest(Workbook wbook, boolean isPublictest)
    {
        Sheet sheet = wbook.getSheet(0);
        Cell cell = sheet.getCell("A10");
        Cell.Type type ;
        if((type=CellValueSteps.enterFormula(wbook, "=hour(12)",cell)) == Cell.Type.ERROR)
        {
            logger.info("***** Not an Error");
        }
        if((type=CellValueSteps.enterFormula(wbook, "=hour(\"12\")",cell)) == Cell.Type.ERROR)
        {
            logger.info("***** Not an Error");
        }
        if((type=CellValueSteps.enterFormula(wbook, "=hour(\"12/3/2005\")",cell)) == Cell.Type.ERROR)
        {
            logger.info("***** Not an Error");
        }
        if((type=CellValueSteps.enterFormula(wbook, "=hour(true)",cell)) == Cell.Type.ERROR)
        {
            logger.info("***** Not an Error");
        }
        if((type=CellValueSteps.enterFormula(wbook, "=hour(\"test\")",cell)) != Cell.Type.ERROR)
        {
            logger.info("***** Must be an Error");
        }
        else if(!((Throwable)cell.getValue().getValue()).getMessage().equals("#VALUE!"))
        {
            logger.info("***** Must be #VALUE Error");
        }
        if((type=CellValueSteps.enterFormula(wbook, "=hour(A1)",cell)) == Cell.Type.ERROR)
        {
            logger.info("***** Not an Error");
        }
        Cell cell2 = sheet.getCell("A1");
        if((type = CellValueSteps.setNumberAndEnterFormula(12,Cell.Type.FLOAT,cell2,wbook,"=hour(A1)",cell))== Cell.Type.ERROR)
        {
            logger.info("***** Not an Error");
        }
        Cell date = sheet.getCell("A1");
        if(( type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "1/1/2007" ,date, wbook, "=hour(A1)", cell)) == Cell.Type.ERROR)
        {
            logger.info("***** Not an Error");
        }
    }
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        if(!checkNumberOfParameters(node.jjtGetNumChildren()))
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        Node child = node.jjtGetChild(0);
        Object val = ((ZSEvaluator) evaluator).evaluate(child,(Cell)data,true, false);
        if(val instanceof Value){
            val = ((Value)val).getValue();
        }
        // An error argument is returned as the result value, so it propagates to the cell instead
        // of being raised as an exception.
        if(val instanceof Throwable){
            return val;
        }
        // This default covers an empty cell: the hour is read from the date for number 0.
        Date date = DateUtil.convertNumberToDate(0);
        if(val != null)
        {
            if(val instanceof String){
                Cell c = (Cell)data;
                // Text is parsed against the formula cell, so "12/3/2005" becomes a date value.
                // Text that stays text, such as "test", fails to parse, or yields an error gives
                // #VALUE.
                val = CellValueSteps.parseInput(c, (String)val);
                if(val==null|| val instanceof String || val instanceof Throwable)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // Numbers, booleans and parsed values are all handed to FunctionUtil.objectToDate for
            // the conversion.
            date = FunctionUtil.objectToDate(val);
        }
        return Value.getInstance(Cell.Type.FLOAT, hour(date));
    }
    public int hour(Date date){
        // Calendar.getInstance uses the JVM's default time zone and locale, so the hour is read in
        // that zone. HOUR_OF_DAY is the 24-hour field, so 2 PM gives 14.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }
    @Override
    public void run(Stack<Object> stack, Locale locale)
    throws EvaluationException
    {
        //Now check how many parameters are actually to be expected
        //if this number does not match what are on the stack
        //then throw an exception
        if (curNumberOfParameters != 1 ) {
            // The count is checked before checkStack, so a wrong count gives #VALUE even when the
            // stack is short.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        //Checks the parameters pushed on the stack
        checkStack(stack);
        Object value = stack.pop();
        if(value instanceof  Value){
            value = ((Value)value).getValue();
        }
        if(value instanceof Throwable){
            // The error value is pushed back as the result and nothing is computed.
            stack.push(value);
            return;
        }
        Date date = DateUtil.convertNumberToDate(0);
        if(value != null)
        {
            if(value instanceof String){
                // run parses text with Value.getInstance and the given locale rather than
                // parseInput. A null, text or error outcome gives #VALUE.
                value = Value.getInstance((String)value, locale).getValue();
                if(value==null|| value instanceof String || value instanceof Throwable)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            date = FunctionUtil.objectToDate(value);
        }
        // The hour is pushed as a FLOAT Value, matching what evaluate returns.
        stack.push(Value.getInstance(Cell.Type.FLOAT, hour(date)));
    }
}
