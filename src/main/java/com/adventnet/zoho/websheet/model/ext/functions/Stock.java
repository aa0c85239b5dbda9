/*
 * Implements a STOCK function that looks up one field of a stock quote through
 * EngineUtils1.fetchStockData and turns the returned text into a cell value. evaluate first checks
 * StockDataFeedAgent's flags and whether the document owner's organisation is allowed. It then
 * reads one or two arguments: the stock ID and a field name that defaults to PRICE. The field sets
 * the result type: tradetime becomes a DATETIME shifted to the workbook user's time zone, change
 * is parsed as locale text, and other fields become numbers or #N/A!. run repeats the argument
 * handling for stack evaluation.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds.StockDataFeedAgent;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>Title: Stock Function</p>
 * <p>Description : This implements external  stockFunction  function</p>
 */
public class Stock extends PostfixMathCommand implements ScalarFunctionI, FinancialFunctionI, CallbackEvaluationI {

    /**
     * <p>Initializes the number of parameters.</p>
     */
    public Stock() {
        numberOfParameters = -1;
    }

    /**
     * <p>Evaluates the arguments of the stock function.</p>
     * <p>The first argument is the stock ID. The optional second argument is the field to fetch;
     * PRICE is used when it is missing or empty.</p>
     */
    @Override
    public Object evaluate(Node node, Object sobj, Evaluator evaler) throws EvaluationException {

        Object[] args = new Object[2];
        Object result;
        // With the feed switched off, the cell gets an #ERROR! value rather than a thrown
        // exception.
        if (!StockDataFeedAgent.IS_STOCK_ENABLED) {
            return Value.getInstance(Cell.Type.ERROR, new Throwable("#ERROR!"));
        }

        // When organisation checks are on, only workbooks whose document owner's organisation is
        // allowed may fetch quotes.
        if (StockDataFeedAgent.IS_ORG_CHECK_ENABLED&&(!((Cell) sobj).getRow().getSheet().getWorkbook().isDocOwnerOrgAllowed())) {
            return Value.getInstance(Cell.Type.ERROR, new Throwable("#ERROR!"));
        }

       //check no of params
        int count = node.jjtGetNumChildren();

        // A call with no arguments, or with more than two, gives #NAME?.
        if (count < 1 || count > 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }



        if (count == 2) {

            Node n1 = node.jjtGetChild(0);
            Object arg1 = ((ZSEvaluator) evaler).evaluate(n1, (Cell) sobj, true, false);
            Node n2 = node.jjtGetChild(1);

            Object arg2 = ((ZSEvaluator) evaler).evaluate(n2, (Cell) sobj, true, false);
            args[0] = arg1;
            args[1] = arg2;

        } else if (count == 1) {

            Node n1 = node.jjtGetChild(0);
            Object arg1 = ((ZSEvaluator) evaler).evaluate(n1, (Cell) sobj, true, false);

            args[0] = arg1;
        }
        if ((args[0]) instanceof Value) {
            args[0] = ((Value) args[0]).getValue();
        }
        // With one argument args[1] is still null here, and the PRICE default below fills it in.
        if ((args[1]) instanceof Value) {
            args[1] = ((Value) args[1]).getValue();
        }
        // A missing or empty ID cannot be looked up.
        if (args[0] == null || "".equals(args[0])) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        if (args[1] == null || "".equals(args[1])) {
            args[1] = "PRICE";
        }

        // An error argument is passed through as the result, and an error in the ID takes
        // precedence over one in the field.
        if ((args[0] instanceof Throwable) || (args[1] instanceof Throwable)) {
            if (!(args[0] instanceof Throwable)) {
                return args[1];
            } else {
                return args[0];
            }
        }

        try {
            // Both strings are upper-cased before the lookup, so the ID and the field are matched
            // without regard to case.
            String ID = args[0].toString().toUpperCase();
            String field = args[1].toString().toUpperCase();
            String stockData = EngineUtils1.fetchStockData(ID, field);
            // A reply starting with Invalid is shown to the user as text instead of being parsed.
            if (stockData.startsWith("Invalid")) {
                return Value.getInstance(Cell.Type.STRING, stockData);
            } else {

                if (field.toString().equalsIgnoreCase("tradetime")) {
                    // The reply holds epoch milliseconds. The server's default zone offset is
                    // subtracted and the user's zone offset added, so the date shows in the user's
                    // zone. Example: a default offset of 0 and a user offset of one hour add
                    // 3600000 ms.
                    long tradetime = Long.parseLong(stockData);
                    TimeZone tz1 = TimeZone.getDefault();
                    TimeZone tz2 = ((Cell) sobj).getRow().getSheet().getWorkbook().getUserTimezone();
                    tradetime = tradetime - tz1.getOffset(tradetime) + tz2.getOffset(tradetime);
                    Date date = new Date(tradetime);
                    result = Value.getInstance(Cell.Type.DATETIME, date);
                } else if (field.toString().equalsIgnoreCase("change")) {
                    // The change value is parsed with the cell's function locale, so its Value
                    // type follows from that parse.
                    result = Value.getInstance(stockData, ((Cell) sobj).getFunctionLocale());
                } else {

                    if(("#N/A!").equals(stockData)){
                        result=Value.getInstance(Cell.Type.ERROR,new Throwable("#N/A!"));
                    }else{
                        // Any other field must parse as a double; a failed parse is caught below.
                        result = Value.getInstance(Cell.Type.FLOAT, new Double(stockData));
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception thrown while fetching or parsing is logged and reported as #VALUE!.
            Logger.getLogger(Stock.class.getName()).log(Level.SEVERE, "[STOCK-EXCEPTION] :" + ex);
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        return result;
    }

    @Override
    public boolean isDynamicFunction() {
        return true;
    }
    
    @Override
    public boolean isStockFunction(){
        return true;
    }

    @Override
    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        checkStack(inStack);
        Object args[] = new Object[2];
        Object result;

        //check no of params
        int count = curNumberOfParameters;
        if (count < 1 || count > 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        if (count == 2) {

            // With two arguments the field is on top of the stack, so it is popped first.
            args[1] = inStack.pop();
            args[0] = inStack.pop();

        } else if (count == 1) {
            args[0] = inStack.pop();
        }
        if ((args[0]) instanceof Value) {
            args[0] = ((Value) args[0]).getValue();
        }
        if ((args[1]) instanceof Value) {
            args[1] = ((Value) args[1]).getValue();
        }
        if (args[0] == null || "".equals(args[0])) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        if (args[1] == null || "".equals(args[1])) {
            args[1] = "PRICE";
        }

        if ((args[0] instanceof Throwable) || (args[1] instanceof Throwable)) {
            if (!(args[0] instanceof Throwable)) {
                inStack.push(args[1]);
            } else {
                inStack.push(args[0]);
            }
            return;
        }

        try {
            // No lookup happens on the stack path: once the arguments pass the checks, the result
            // is always an #ERROR! value.
            result = Value.getInstance(Cell.Type.ERROR, new Throwable("#ERROR!"));
        } catch (Exception ex) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        inStack.push(result);

    }
}
