/*
 * Evaluates a text repetition function that repeats a string a given number of times. evaluate
 * evaluates each child as a scalar and pushes the results on a stack. It then pops the count and
 * the text, unwraps Value wrappers and turns error values into EvaluationException. The text
 * argument becomes a string and the count an int before both go to the static rept, which enforces
 * the count and length limits. reptTest drives formulas through cell A20 of the first sheet and
 * logs unexpected results.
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

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * Represents a Formula REPT, which will replicate the string text times
 */
@SuppressWarnings("unchecked")
public class Rept extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI,TextFunctionI {
    /** logger */
    public static Logger logger = Logger.getLogger(Rept.class.getName());
    /** Constructor */
    public Rept() {
	this.numberOfParameters = 2;
    }
    /** This method returns the new String */
    public static String rept(String text, int times) throws IllegalArgumentException {
	// A negative count is a VALUE error.
	if (times < 0) {
	    throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
	}
	String res = "";
        // Empty text returns "" before the size check, so any non-negative count is accepted for
        // it.
        if ("".equals(text)) {
            return "";
        } 

        // The product is computed in long to avoid int overflow; "ab" with 20000 repeats is 40000
        // characters, above the 32767 cap, so it is a VALUE error.
        if ((long) text.length() * times > 32767) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
	// A count of 0 leaves res empty, so the result is "".
	for (int i = 0; i < times; i++) {
	    res += text;
	}
	return res;
    }
    /** For Testing */
    public static void reptTest(Workbook model, boolean printType) {
        final Sheet sheet = model.getSheet(0);
        final Cell cell = sheet.getCell("A20");
        // Arguments : both empty cells
        if (CellValueSteps.enterFormula(model, "=rept(A1,A2)", cell) == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variables : 2 arguments : empty cells.");
        }

        // Second argument is a number
        if (CellValueSteps.setNumberAndEnterFormula(
                        4,
                        Cell.Type.FLOAT,
                        sheet.getCell("A2"),
                        model,
                        "=rept(A1,A2)",
                        cell) == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variables : 2 arguments : 2nd arg empty cell");
        }
        // Wrong type for second argument
        if (CellValueSteps.setTextAndEnterFormula(
                        Cell.Type.STRING,
                        "Test",
                        sheet.getCell("A2"),
                        model,
                        "=rept(A1,A2)",
                        cell) == Cell.Type.ERROR) {
            if (!((Throwable)cell.getValue().getValue()).getMessage().equals("#VALUE!")) {
                logger.info("***** Must be #VALUE Error");
                logger.info("Variables : 2 arguments : 2nd invalid value");
            }
        } else {
            logger.info("***** Must be an Error");
            logger.info("Variables : 2 arguments : 2nd invalid value");
        }
        // first argument is a date
        sheet.getCell("A1").setValue(
                Value.getInstance(
                        Cell.Type.DATE,
                        (new GregorianCalendar(2007, 9, 20)).getTime()));
        if (CellValueSteps.setTextAndEnterFormula(
                        Cell.Type.STRING,
			"2",
                        sheet.getCell("A2"),
                        model,
                        "=rept(A1,A2)",
                        cell) == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variables : 2 arguments : 2nd arg empty cell");
        }
 
        // A count of "-3" is expected to fail with "#VALUE!".
        if (CellValueSteps.setTextAndEnterFormula(
                        Cell.Type.STRING,
			"-3",
                        sheet.getCell("A2"),
                        model,
                        "=rept(A1,A2)",
                        cell) == Cell.Type.ERROR) {
            if (!((Throwable)cell.getValue().getValue()).getMessage().equals("#VALUE!")) {
                logger.info("***** Must be #VALUE Error");
                logger.info("Variables : 2 arguments : 2nd invalid value");
            }
        } else {
            logger.info("***** Must be an Error");
            logger.info("Variables : 2 arguments : 2nd invalid value");
        }

        logger.info("Finished testing REPT");
    }
    /** This method returns the new String */
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval)  throws EvaluationException {
        final int c = node.jjtGetNumChildren();
        Object arg0, arg1 = null;
        String str;
        int times = 0;

        // Arguments are pushed in order, so the last one pushed, the count, is popped first.
        Stack<Object> params = new Stack<Object>();

        for (int i = 0; i < c; i++) {
            Node node0 = node.jjtGetChild(i); // Get the i-th parameter
            Object res = ((ZSEvaluator)eval).evaluate(node0,(Cell)data,true,false);
            params.push(res);		// put it to the stack 
        }

        // With one argument, arg1 stays null and times stays 0, giving an empty result.
        if (c == 2) {
            arg1 = params.pop();
        }
        arg0 = params.pop();

        if (arg0 instanceof Value) {
            arg0 = ((Value) arg0).getValue();
        }
        if (arg1 instanceof Value) {
            arg1 = ((Value) arg1).getValue();
        }

        // arg0 is checked first, so its error message wins when both arguments are errors.
        if (arg0 instanceof Throwable) {
            throw (new EvaluationException(((Throwable)arg0).getMessage()));
        } else if( arg1 instanceof Throwable){
            throw (new EvaluationException(((Throwable)arg1).getMessage()));
        }
        if (arg0 != null) {
            if (arg0 instanceof String) {
                str = (String) arg0;
            } else   {
                Number number = FunctionUtil.objectToNumber(arg0);
                arg0 = number;
                // A whole-number value is printed through its long form, so 3.0 becomes "3".
                if((number.doubleValue() - number.longValue()) == 0){
                    arg0 = number.longValue();
                }
                str = arg0.toString();
            }
        } else {
            str = "";
        }

        // A null count leaves times at 0.
        if (arg1 != null) {
            if (arg1 instanceof String) {

                // Count text is parsed against the cell; text, null or an error after parsing
                // gives VALUE.
                arg1 = CellValueSteps.parseInput((Cell)data,(String)arg1);              
                if(arg1 == null || arg1 instanceof String || arg1 instanceof Throwable){
                   throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }


            }
            // intValue truncates, so a count of 2.7 repeats twice.
            times = FunctionUtil.objectToNumber(arg1).intValue();
        }

        // IllegalArgumentException from rept carries the error string, which is rethrown as
        // EvaluationException.
        try {
            return Value.getInstance(Cell.Type.STRING, Rept.rept(str, times));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }
    /** Run */
    @Override
    public void run(Stack<Object> arg0, Locale locale) throws EvaluationException {
	// Only logs; results come from the evaluate callback.
	logger.info("REPT : Should not call run.");
    }
}
