/*
 * Returns the number of days in the month of a given date, by either evaluation path. evaluate
 * takes its one argument from the formula tree, while run pops it from the operand stack and
 * pushes the result back. Both paths unwrap Value objects, rethrow error values and treat an empty
 * argument as number 0. Both also parse text before handing the resulting date to daysInMonth.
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
import com.singularsys.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class DaysInMonth extends PostfixMathCommand implements ScalarFunctionI, DateTimeFunctionI, CallbackEvaluationI {

  public DaysInMonth() {
    numberOfParameters = 1;
  }

  /**
   * Uses the actual maximum of a default Calendar, so leap years count: a date in February 2024
   * gives 29 and one in February 2023 gives 28.
   */
  public static int daysInMonth(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  @Override
  public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
    // Any argument count other than one is reported with the VALUE error string, checked here
    // rather than left to the declared parameter count.
    if (node.jjtGetNumChildren() != 1) {
      throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
    }
    
    Node child = node.jjtGetChild(0);
    Object val = ((ZSEvaluator) ev).evaluate(child, (Cell) data, true, false);
    if (val instanceof Value) {
      val = ((Value) val).getValue();
    }
    if (val instanceof Throwable) {
      throw new EvaluationException(((Throwable) val).getMessage());
    }
    // An empty argument becomes 0, so the result is the length of the month holding the date
    // DateUtil gives for number 0.
    if (val == null) {
      val = 0;
    }
    Object dob = DateUtil.convertNumberToDate(0);
    if ((val) != null) {
      // Text from any source, literal or referenced, goes through parseInput. If that yields null,
      // another String or an error, the VALUE error is thrown.
      if (val instanceof String) {
        if ((val = CellValueSteps.parseInput((Cell) data, (String) val)) == null || val instanceof String
                || val instanceof Throwable) {
          throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
      }
      dob = FunctionUtil.objectToDate(val);
    }
    return Value.getInstance(Cell.Type.FLOAT, Integer.valueOf(daysInMonth((Date) dob)));
  }

  @Override
  public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    checkStack(stack);
    // After checkStack, a call with any count other than one is rejected before anything is
    // popped.
    if (curNumberOfParameters != 1) {
      throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
    }
    Object val = stack.pop();
    if (val instanceof Value) {
      val = ((Value) val).getValue();
    }
    if (val instanceof Throwable) {
      throw new EvaluationException(((Throwable) val).getMessage());
    }
    if (val == null) {
      val = 0;
    }
    Object dob = DateUtil.convertNumberToDate(0);
    if (val != null) {
      if (val instanceof String) {
        // Unlike evaluate, the stack path parses text with Value.getInstance under the caller's
        // locale.
        if ((val = Value.getInstance((String) val, locale).getValue()) == null || val instanceof String
                || val instanceof Throwable) {
          throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
      }
      dob = FunctionUtil.objectToDate(val);
    }
    Value ret = Value.getInstance(Cell.Type.FLOAT, Integer.valueOf(daysInMonth((Date) dob)));
    stack.push(ret);
  }

}
