/*
 * Implements INTRATE, the interest rate of a fully invested security. evaluate reads four or five
 * scalar arguments and parses text through the cell's input rules. It converts the first two
 * arguments to dates and the next two to numbers, takes an optional day-count basis that defaults
 * to 0, and passes them to intRate, whose range failures become EvaluationExceptions.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/** 
 * Defines IntRate function. 
 */
public class IntRate extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI {

   public static Logger logger = Logger.getLogger(IntRate.class.getName());

   /** Creates a new instance of IntRate */
   public IntRate() {
      // The argument count is open here, and evaluate accepts four or five arguments.
      numberOfParameters = -1;
   }

   /** 
    * Calculates the interest rate of a fully invested security.
    * 
    * @param a1 settlement date
    * @param a2 maturity date
    * @param a3 investment
    * @param a4 redemption
    * @param a5 day count basis (0 to 4)
    * @return    the interest rate
    * @throws IllegalArgumentException if the arguments are out of range
    * 
    */
   public static double intRate(Date a1, Date a2, double a3, double a4, int a5) throws IllegalArgumentException {
      // A NUM error results unless the basis is 0 to 4, the investment and redemption are
      // positive, and settlement is strictly before maturity.
      if ((a5 < 0 || a5 > 4) || (a3 <= 0 || a4 <= 0) || (!a1.before(a2))) {
         throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
      }
      // The rate is the gain over the investment divided by the year fraction: an investment of
      // 1000, a redemption of 1050 and a half-year fraction give 50 / 500 = 0.1.
      double dyf = YearFrac.yearFrac(a1, a2, a5);
      return ((a4 - a3) / (a3 * dyf));
   }

   @Override
   public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
      int size = node.jjtGetNumChildren();
      // Argument counts other than four or five give a NAME error.
      if (size < 4 || size > 5) {
         throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
      }
      Object[] values = new Object[size];
      for (int i = 0; i < size; ++i) {
         Node child = node.jjtGetChild(i);
         ZSEvaluator zeval = (ZSEvaluator) eval;
         Object value = zeval.evaluate(child, (Cell) data, true, false);
         value = (value instanceof Value) ? ((Value) value).getValue() : value;
         if (value instanceof Throwable) {
            throw new EvaluationException(((Throwable) value).getMessage());
         }
         // Only the fifth argument, the basis, may be blank.
         if (i != 4 && (value == null || value instanceof ASTEmptyNode)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
         }
         if (value instanceof String) {
            Object number = CellValueSteps.parseInput(((Cell) data), (String) value);
            if (number == null || number instanceof String || number instanceof Throwable) {
               throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            value = number;
         }
         values[i] = value;
      }
      Date a1 = FunctionUtil.objectToDate(values[0]);
      Date a2 = FunctionUtil.objectToDate(values[1]);
      double d3 = FunctionUtil.objectToNumber(values[2]).doubleValue();
      double d4 = FunctionUtil.objectToNumber(values[3]).doubleValue();

      // An omitted or blank basis means basis 0, and a fractional basis truncates through
      // intValue.
      int d5 = 0;
      if (size == 5) {
         Object value = values[4];
         if (!(value == null || value instanceof ASTEmptyNode)) {
            d5 = FunctionUtil.objectToNumber(value).intValue();
         }
      }
      try {
         return Value.getInstance(Cell.Type.FLOAT, intRate(a1, a2, d3, d4, d5));
      }
      catch (IllegalArgumentException e) {
         throw new EvaluationException(e.getMessage()); 
      }
   }

   @Override
   public void run(Stack<Object> aInStack, Locale locale) throws EvaluationException {
      throw new EvaluationException("INTRATE : should not call run.");
   }

   /**
    * Call counts 2 and 3 are reported as non-exclusive.
    */
   @Override
   public boolean isNonExclusiveArgument(int countNoOfFuncCalls, int nodeLevel) {
     return (countNoOfFuncCalls == 2 || countNoOfFuncCalls == 3);
   }
}// End Function IntRate
