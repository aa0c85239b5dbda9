/*
 * Implements a two-argument date difference. evaluate resolves both arguments through the
 * ZSEvaluator and turns each into a date. It returns the serial-number difference, first minus
 * second, as a FLOAT Value. Quoted string constants are parsed only inside evaluate, and run does
 * no computing.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Days extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

  public static Logger logger = Logger.getLogger(Days.class.getName());

  @Override
  public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
    int length = node.jjtGetNumChildren();
    Object[] values = new Object[length];
    for (int i = 0; i < length; i++) {
      Node child = node.jjtGetChild(i);
      Object val = ((ZSEvaluator) ev).evaluate(child, (Cell) data, true, false);
      if (val instanceof Value) {
        val = ((Value) val).getValue();
      }
      // An error value from an argument is rethrown with its own message, so it passes upward
      // instead of being read as a date.
      if (val instanceof Throwable) {
        throw new EvaluationException(((Throwable) val).getMessage());
      }
      // Only string literals written in the formula are parsed here. A string that comes from a
      // reference or another expression stays a String, and below it becomes the default date, as
      // null does.
      if (child instanceof ASTConstant) {
        if (val instanceof String) {
          if ((val = CellValueSteps.parseInput((Cell) data, (String) val)) == null || val instanceof String
                  || val instanceof Throwable) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
          }
        }
      }
      values[i] = val;
    }
    Date defaultDate = DateUtil.convertNumberToDate(0);
    Object val = values[0];
    val = val == null || val instanceof String ? defaultDate : FunctionUtil.objectToDate(val);
    Date d1 = (Date) val;
    val = values[1];
    val = val == null || val instanceof String ? defaultDate : FunctionUtil.objectToDate(val);
    Date d2 = (Date) val;

    return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(days(d1, d2)));
  }

  /**
   * Subtracts the serial numbers DateUtil gives each date and keeps fractions. If d1 maps to
   * 45010.5 and d2 to 45000, the result is 10.5, and swapping them gives -10.5.
   */
  public static double days(Date d1, Date d2) {
    return DateUtil.convertDateToNumber(d1).doubleValue()
            - DateUtil.convertDateToNumber(d2).doubleValue();
  }

  @Override
  public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    logger.info("DAYS : should not call run."); // No I18N
  }

  public Days() {
    numberOfParameters = 2;
  }

}
