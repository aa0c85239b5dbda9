/*
 * Extracts the seconds part, 0 to 59, of a date-time value and returns it as a FLOAT Value.
 * evaluate (callback path) and run (stack path) each take one argument and rethrow error values.
 * They turn text into a value, evaluate through CellValueSteps.parseInput and run through
 * Value.getInstance with the given locale, then convert it with FunctionUtil.objectToDate. second
 * reads the seconds and rounds by milliseconds. A blank argument uses the date for serial number
 * 0. secondTest enters sample formulas and logs results that differ from the expectation.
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

 public class Second extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI, CallbackEvaluationI {
     public static Logger logger = Logger.getLogger(Second.class.getName());
 
     public Second() {
         this.numberOfParameters = 1;
     }
 
     /**
      * Uses A10 as the result cell and A1 as input. Of the formulas entered, only the text "test"
      * is expected to fail, with #VALUE!; every other case must not be an error.
      */
     public static void secondTest(Workbook wb, boolean evaluate) {
         Sheet s = wb.getSheet(0);
         Cell result = s.getCell("A10");
         if (CellValueSteps.enterFormula(wb, "=second(12)", result) == Cell.Type.ERROR) {
             logger.info("***** Not an Error");
         }
         if (CellValueSteps.enterFormula(wb, "=second(\"12\")", result) == Cell.Type.ERROR) {
             logger.info("***** Not an Error");
         }
         if (CellValueSteps.enterFormula(wb, "=second(\"12/3/2005\")", result) == Cell.Type.ERROR) {
             logger.info("***** Not an Error");
         }
         if (CellValueSteps.enterFormula(wb, "=second(true)", result) == Cell.Type.ERROR) {
             logger.info("***** Not an Error");
         }
         if (CellValueSteps.enterFormula(wb, "=second(\"test\")", result) != Cell.Type.ERROR) {
             logger.info("***** Must be an Error");
         } else if (!Throwable.class.cast(result.getValue().getValue()).getMessage().equals("#VALUE!")) {
             logger.info("***** Must be #VALUE Error");
         }
         if (CellValueSteps.enterFormula(wb, "=second(A1)", result) == Cell.Type.ERROR) {
             logger.info("***** Not an Error");
         }
         Cell a1 = s.getCell("A1");
         if (CellValueSteps.setNumberAndEnterFormula(12, Cell.Type.FLOAT, a1, wb, "=second(A1)", result) == Cell.Type.ERROR) {
             logger.info("***** Not an Error");
         }
         a1 = s.getCell("A1");
         if (CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "1/1/2007", a1, wb, "=second(A1)", result) == Cell.Type.ERROR) {
             logger.info("***** Not an Error");
         }
     }
 
     @Override
     public Object evaluate(Node node, Object env, Evaluator eval) throws EvaluationException {
         int numChildren = node.jjtGetNumChildren();
         // Any argument count other than one gives #VALUE! rather than a name error.
         if (numChildren != 1) {
             throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
         }
         Node child = node.jjtGetChild(0);
         Object obj = ZSEvaluator.class.cast(eval).evaluate(child, Cell.class.cast(env), true, false);
         if (obj instanceof Value) {
             obj = Value.class.cast(obj).getValue();
         }
         if (obj instanceof Throwable) {
             throw new EvaluationException(Throwable.class.cast(obj).getMessage());
         }
         // A blank argument falls back to the date for serial number 0, whose seconds are then
         // returned.
         Object origDate = DateUtil.convertNumberToDate(0);
         if (obj != null) {
             if (obj instanceof String) {
                 // Text must parse to something that is neither text nor an error, such as a
                 // number or date; "test" gives #VALUE!.
                 if ((obj = CellValueSteps.parseInput(Cell.class.cast(env), String.class.cast(obj))) == null || obj instanceof String || obj instanceof Throwable) {
                     throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                 }
             }
             origDate = FunctionUtil.objectToDate(obj);
         }
         int dow = this.second((Date)origDate);
         return Value.getInstance(Cell.Type.FLOAT, dow);
     }
 
     @Override
     public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
         // On the stack path the parameter count comes from curNumberOfParameters instead of the
         // node's children.
         if (this.curNumberOfParameters != 1) {
             throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
         }
         // checkStack runs before the pop, so the argument is checked to be present on the stack
         // first.
         this.checkStack(stack);
         Object obj = stack.pop();
         if (obj instanceof Value) {
             obj = Value.class.cast(obj).getValue();
         }
         if (obj instanceof Throwable) {
             throw new EvaluationException(Throwable.class.cast(obj).getMessage());
         }
         Date origDate = DateUtil.convertNumberToDate(0);
         if (obj != null) {
             if (obj instanceof String) {
                 // Text is parsed with the locale passed to run, not through the cell as in
                 // evaluate.
                 if ((obj = Value.getInstance(String.class.cast(obj), locale).getValue()) == null || obj instanceof String || obj instanceof Throwable) {
                     throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                 }
             }
             origDate = FunctionUtil.objectToDate(obj);
         }
         int sec = this.second((Date)origDate);
         stack.push(Value.getInstance(Cell.Type.FLOAT, sec));
     }
 
     /**
      * Reads the seconds in the default Calendar of the running JVM; 13 and 14 are Calendar.SECOND
      * and Calendar.MILLISECOND.
      */
     public int second(Date date) {
         Calendar c = Calendar.getInstance();
         c.setTime(date);
         int sec = c.get(13);
         // round up when the milliseconds reach half a second
         if (c.get(14) >= 500L) {
             // The round-up wraps within the minute without carrying: 59 seconds and 700
             // milliseconds gives 0, and 12 seconds and 500 milliseconds gives 13.
             sec = (sec + 1) % 60;
         }
         return sec;
     }
 }
