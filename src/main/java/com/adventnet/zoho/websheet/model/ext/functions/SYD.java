/*
 * Computes sum-of-years'-digits depreciation for one period and returns it as a CURRENCY Value.
 * evaluate evaluates each argument and rethrows error values. It parses text through
 * CellValueSteps.parseInput, turns blanks into 0, and hands the numbers to the static syd. syd's
 * IllegalArgumentException becomes the formula error. sydTest enters a series of formulas on the
 * first sheet and only logs where a result differs from what it expects; run only logs.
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

 public class SYD
 extends PostfixMathCommand
 implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {
     public static Logger logger = Logger.getLogger(SYD.class.getName());
 
     public SYD() {
         this.numberOfParameters = 4;
     }
 
     /**
      * Any life or period below 1, a period beyond the life, or a negative salvage gives #NUM!.
      * The result is (cost − salvage) times the remaining-years weight over the sum of years
      * 1..life. For example, syd(10000, 1000, 5, 1) = 5 × 9000 × 2 / 30 = 3000.
      */
     public static double syd(double cost, double salvage, double life, double period) throws IllegalArgumentException {
         if (life < 1.0 || period < 1.0 || period > life || salvage < 0.0) {
             throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
         }
         // (1 + life) × life / 2 is the sum of the years' digits, so multiplying by 2 and dividing
         // by (1 + life) × life divides by that sum.
         return (life - period + 1.0) * (cost - salvage) * 2.0 / ((1.0 + life) * life);
     }
 
     /**
      * Uses A1 to A4 as inputs and A20 as the result cell. Each check leaves its cell values in
      * place for the next, so the order of the checks matters, and a mismatch is only logged,
      * never thrown.
      */
     public static void sydTest(Workbook wb, boolean evaluate) {
         Sheet s = wb.getSheet(0);
         Cell result = s.getCell("A20");
         // With all four cells blank, every argument becomes 0, so a life of 0 must fail with
         // #NUM!.
         if (CellValueSteps.enterFormula(wb, "=syd(A1,A2,A3,A4)", result) != Cell.Type.ERROR) {
             logger.info("***** Must be an error");
             logger.info("Variables : 4 arguments, all empty cells");
         } else if (!Throwable.class.cast(result.getValue().getValue()).getMessage().equals("#NUM!")) {
             logger.info("***** Must be #NUM error");
             logger.info("Variables : 4 arguments, all empty cells");
         }
         Cell a3 = s.getCell("A3");
         if (CellValueSteps.setNumberAndEnterFormula(1, Cell.Type.FLOAT, CellValueSteps.setNumberAndGetCell(1, Cell.Type.FLOAT, a3, s, "A4"), wb, "=syd(A1,A2,A3,A4)", result) == Cell.Type.ERROR) {
             logger.info("***** Not an error");
             logger.info("Variables : 4 arguments, first 2 empty cells");
         }
         if (CellValueSteps.setNumberAndEnterFormula(10000, Cell.Type.FLOAT, s.getCell("A1"), wb, "=syd(A1,A2,A3,A4)", result) == Cell.Type.ERROR) {
             logger.info("***** Not an error");
             logger.info("Variables : 4 arguments, only second argumnt refers empty cell.");
         }
         // An omitted argument is an ASTEmptyNode, which evaluate also maps to 0.
         if (CellValueSteps.enterFormula(wb, "=syd(A1,,A3,A4)", result) == Cell.Type.ERROR) {
             logger.info("***** Not an error");
             logger.info("Variables : 4 arguments, only second argumnt is empty node.");
         }
         Cell a2 = s.getCell("A2");
         if (CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "100", a2, wb, "=syd(A1,A2,A3,A4)", result) == Cell.Type.ERROR) {
             logger.info("***** Not an error");
             logger.info("Variables : 4 arguments, only second argumnt refers empty cell.");
         }
         // Clears A1 and re-enters the formula through Value.getInstance rather than a
         // CellValueSteps helper.
         s.getCell("A1").setValue(Value.getInstance(Cell.Type.UNDEFINED, null));
         result.setValue(Value.getInstance("=syd(A1,A2,A3,A4)", wb.getFunctionLocale()));
         if (result.getValue().getType() == Cell.Type.ERROR) {
             logger.info("***** Not an error");
             logger.info("Variables : 4 arguments, only first argument empty.");
         }
         // The fourth argument 4 reaches syd as the period and the third, 3, as the life, so
         // period > life must give #NUM!.
         if (CellValueSteps.enterFormula(wb, "=syd(1,2,3,4)", result) != Cell.Type.ERROR) {
             logger.info("***** Must be #NUM error");
             logger.info("period > life");
         }
         logger.info(result.toString());
         logger.info("Finished testing SYD.");
     }
 
     @Override
     public Object evaluate(Node node, Object env, Evaluator eval) throws EvaluationException {
         int numChildren = node.jjtGetNumChildren();
         Object[] objs = new Object[numChildren];
         int i = 0;
         while (i < numChildren) {
             Node child = node.jjtGetChild(i);
             // The true flag passed here differs from the false used by range-based functions such
             // as STEYX; each argument is handled as a single value.
             Object obj = ZSEvaluator.class.cast(eval).evaluate(child, Cell.class.cast(env), true, false);
             if (obj instanceof Value) {
                 obj = Value.class.cast(obj).getValue();
             }
             if (obj instanceof Throwable) {
                 throw new EvaluationException(Throwable.class.cast(obj).getMessage());
             }
             if (obj instanceof String) {
                 // Text such as "100" is parsed as cell input; text that stays text, yields null,
                 // or yields an error gives #VALUE!.
                 obj = CellValueSteps.parseInput(Cell.class.cast(env), String.class.cast(obj));
                 if (obj == null || obj instanceof String || obj instanceof Throwable) {
                     throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                 }
             }
             // Blank cells and omitted arguments count as 0, which the rules in syd then accept or
             // reject.
             if (obj == null || obj instanceof ASTEmptyNode) {
                 obj = 0;
             }
             objs[i] = obj;
             ++i;
         }
         // The call below passes the second formula argument as syd's salvage, the third as its
         // life and the fourth, truncated to an int, as its period. For example,
         // =SYD(10000,1000,5,2.7) uses period 2 and gives 4 × 9000 × 2 / 30 = 2400.
         double cost = FunctionUtil.objectToNumber(objs[0]).doubleValue();
         double salvage = FunctionUtil.objectToNumber(objs[2]).doubleValue();
         int life = FunctionUtil.objectToNumber(objs[3]).intValue();
         double period = FunctionUtil.objectToNumber(objs[1]).doubleValue();
         try {
             return Value.getInstance(Cell.Type.CURRENCY, syd(cost, period, salvage, (double)life));
         }
         catch (IllegalArgumentException e) {
             throw new EvaluationException(e.getMessage());
         }
     }
 
     @Override
     public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
         logger.info("SYD : should not call run.");
     }
 
 }
