package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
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
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * DaysBetween = ( year2 - year1 ) * 360 + ( month2 - month1 ) * 30 + ( day2 - day1 )
 *
 */
public class Days360 extends PostfixMathCommand
        implements CallbackEvaluationI, ScalarFunctionI, DateTimeFunctionI {

  public static Logger logger = Logger.getLogger(Days360.class.getName());

  @Override
  public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {

    int length = node.jjtGetNumChildren();
    Object[] values = new Object[length];
    boolean euro_method = false;
    for (int i = 0; i < length; i++) {
      Node child = node.jjtGetChild(i);
      Object val = ((ZSEvaluator) ev).evaluate(child, (Cell) data, true, false);
      if (val instanceof Value) {
        val = ((Value) val).getValue();
      }
      if (val instanceof Throwable) {
        throw new EvaluationException(((Throwable) val).getMessage());
      }
      // Unlike DAYS, every text argument is converted, whether literal or from a cell. Text that
      // still converts to text or an error gives #VALUE!.
      if (val instanceof String) {
        if ((val = CellValueSteps.parseInput((Cell) data, (String) val)) == null || val instanceof String
                || val instanceof Throwable) {
          throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
      }
      values[i] = val;
    }
    // A null first or second argument stands for date serial 0.
    Date d1 = DateUtil.convertNumberToDate(0);
    Date d2 = DateUtil.convertNumberToDate(0);
    Object val;
    if ((val = values[0]) != null) {
      d1 = FunctionUtil.objectToDate(val);
    }
    if ((val = values[1]) != null && !(val instanceof ASTEmptyNode)) {
      d2 = FunctionUtil.objectToDate(val);
    }
    // A third argument that is any nonzero number selects the European method. Null or text keeps
    // the US method.
    if (length == 3) {
      if ((val = values[2]) != null && !(val instanceof String)) {
        // intValue truncates toward zero, so 0.5 becomes 0 and still selects the US method.
        int number = FunctionUtil.objectToNumber(val).intValue();
        if (number != 0) {
          euro_method = true;
        }
      }
    }
    return Value.getInstance(Cell.Type.FLOAT, Long.valueOf(days360(d1, d2, euro_method)));
  }

  @Override
  public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    logger.info("DAYS360 : should not call run."); // No I18N
  }

  public Days360() {
    // -1 allows a variable count: two dates plus an optional method flag.
    numberOfParameters = -1;
  }

  /**
   * Days between two dates on the basis of a 360-day year (twelve months of 30 days).
   * <p>
   * When <code>euro_method</code> is false, a start day of 31 is reduced to the 30th; an end day of
   * 31 moves to the first of the next month if the start day is before the 30th, and is reduced to
   * the 30th otherwise. <br>
   * When <code>euro_method</code> is true (European version), start and end days of 31 are both
   * reduced to the 30th. <br>
   * With the US method a start on the last day of February counts as the 30th, and so does an end
   * on it when the start is also the last day of February.
   *
   */
  public static long days360(Date d1, Date d2, boolean euro_method) {
    // get the calendar instance and set the start date
    Calendar cal1 = Calendar.getInstance();
    // Calendar.getInstance uses the default time zone, so the day, month and year read back depend
    // on it.
    cal1.setTime(d1);
    // get the calendar instance and set the end date
    Calendar cal2 = Calendar.getInstance();
    cal2.setTime(d2);

    int actualDay1, actualDay2;

    int actual_start_day = cal1.get(Calendar.DAY_OF_MONTH);
    int actual_end_day = cal2.get(Calendar.DAY_OF_MONTH);

    if (!euro_method) {

      // Only day 31 passes this test. Stepping back one day lands on the 30th of the same month.
      if (actual_start_day > 30) {
        cal1.add(Calendar.DAY_OF_MONTH, -1);
      } else if (cal1.get(Calendar.MONTH) == Calendar.FEBRUARY
              && cal1.getActualMaximum(Calendar.DAY_OF_MONTH) == actual_start_day) {
        actual_start_day = 30;
      }
      if (actual_end_day == 31 && actual_start_day < 30) {
        // This moves the end to the 1st of the next month, or to the next year from December 31.
        // The month difference then grows by one and the end day becomes 1. For example, Jan 15 to
        // Mar 31 becomes Jan 15 to Apr 1: 3*30 + (1-15) = 76.
        cal2.add(Calendar.DAY_OF_MONTH, 1);
      } else if (actual_end_day == 31) {
        cal2.add(Calendar.DAY_OF_MONTH, -1);
      }
    } else {
      if (actual_start_day > 30) {
        cal1.add(Calendar.DAY_OF_MONTH, -1);
      }
      if (actual_end_day > 30) {
        cal2.add(Calendar.DAY_OF_MONTH, -1);
      }
    }

    // These February checks run after the 31st adjustments, on the adjusted calendars. With the US
    // method the last day of February, the 28th or the 29th in a leap year, counts as 30 at the
    // start, and at the end only when the start is also the last day of February.
    if (!euro_method && cal1.get(Calendar.MONTH) == Calendar.FEBRUARY
            && cal1.getActualMaximum(Calendar.DAY_OF_MONTH) == cal1.get(Calendar.DAY_OF_MONTH)) {
      actualDay1 = 30;
    } else {
      actualDay1 = cal1.get(Calendar.DAY_OF_MONTH);
    }
    // day of the second date
    if (!euro_method && actualDay1 == 30 && cal1.get(Calendar.MONTH) == Calendar.FEBRUARY
            && cal2.get(Calendar.MONTH) == Calendar.FEBRUARY
            && cal2.getActualMaximum(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH)) {
      actualDay2 = 30;
    } else {
      actualDay2 = cal2.get(Calendar.DAY_OF_MONTH);
    }
    int month1 = cal1.get(Calendar.MONTH);
    int month2 = cal2.get(Calendar.MONTH);

    int year1 = cal1.get(Calendar.YEAR);
    int year2 = cal2.get(Calendar.YEAR);

    // The result is negative when d2 is before d1. Months are zero-based, but only their
    // difference is used.
    long diff = 0;
    // Example, as in main: Feb 29 2008 to May 1 2008 with the US method. The start becomes day 30,
    // so (4-1)*30 + (1-30) = 61.
    diff = diff + ((year2 - year1) * 12) * 30;
    diff = diff + ((month2 - month1)) * 30;
    diff = diff + (actualDay2 - actualDay1);

    return diff;
  }

  public static void main(String args[]) {
    Calendar cal1 = new GregorianCalendar(2008, 1, 29);
    Calendar cal2 = new GregorianCalendar(2008, 4, 1);

    long diff360 = days360(cal1.getTime(), cal2.getTime(), false);
    logger.info(Long.toString(diff360));
  }
}
