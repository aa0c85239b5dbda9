/*
 * Implements ERROR.TYPE: for a single argument that is an error, it returns a number from 1 to 7
 * according to which error string the error's message contains, or 0 if none match. evaluate
 * computes the argument through ZSEvaluator in the formula cell's context, while run pops it from
 * the stack, and both apply the same mapping. An argument that is not an error yields the NA
 * error, and a wrong argument count yields VALUE.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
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

/**
 * java implementation of the spreadsheet function ERROR.TYPE()
 */
public class ErrorType extends PostfixMathCommand implements ScalarFunctionI, InformationFunctionI, CallbackEvaluationI {

  public static Logger logger = Logger.getLogger(ErrorType.class.getName());

  public ErrorType() {
    this.numberOfParameters = 1;
  }

  @Override
  public boolean checkNumberOfParameters(int n) {
    return n == 1;
  }

  @Override
  public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
    // A wrong argument count yields the VALUE error; run does the same.
    if (!checkNumberOfParameters(node.jjtGetNumChildren())) { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); }
    Node child = node.jjtGetChild(0);
    ZSEvaluator evaluator2 = (ZSEvaluator) evaluator;
    Cell refCell = (Cell) context;
    Object tmp = evaluator2.evaluate(child, refCell, true, false);
    if (tmp instanceof Value) {
      tmp = ((Value) tmp).getValue();
    }
    // Only an error value has a type, so a number, text or any other non-error argument makes
    // ERROR.TYPE itself return NA.
    if (!(tmp instanceof Throwable)) { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA)); }
    String errMsg = tmp.toString();
    logger.info("error msg:: " + tmp.toString());

    double result;
    // The tests run in the fixed order NULL, DIV, VALUE, REF, NAME, NUM, NA, and the first
    // substring match wins. A message containing both the VALUE and NA strings therefore yields 3,
    // and a message matching none yields 0.
    result = (errMsg.contains(CellUtil.getErrorString(Cell.Error.NULL)) ? 1.0D : (errMsg.contains(CellUtil.getErrorString(Cell.Error.DIV)) ? 2.0D : (errMsg
        .contains(CellUtil.getErrorString(Cell.Error.VALUE)) ? 3.0D : (errMsg.contains(CellUtil.getErrorString(Cell.Error.REF)) ? 4.0D
        : (errMsg.contains(CellUtil.getErrorString(Cell.Error.NAME)) ? 5.0D : (errMsg.contains(CellUtil.getErrorString(Cell.Error.NUM)) ? 6.0D
            : (errMsg.contains(CellUtil.getErrorString(Cell.Error.NA)) ? 7.0D : 0)))))));

    return Value.getInstance(Cell.Type.FLOAT, result);
  }

  @Override
  public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    // This repeats evaluate's mapping on the popped operand, so any change to the codes must be
    // made in both places.
    if (checkNumberOfParameters(this.curNumberOfParameters)) {
      checkStack(stack);
      Object operand = stack.pop();
      if (operand instanceof Value) {
        operand = ((Value) operand).getValue();
      }
      if (operand instanceof Throwable) {
        String errMsg = operand.toString();
        logger.info("error msg:: " + operand.toString());

        double result;
        result = (errMsg.contains(CellUtil.getErrorString(Cell.Error.NULL)) ? 1.0D : (errMsg.contains(CellUtil.getErrorString(Cell.Error.DIV)) ? 2.0D
            : (errMsg.contains(CellUtil.getErrorString(Cell.Error.VALUE)) ? 3.0D : (errMsg.contains(CellUtil.getErrorString(Cell.Error.REF)) ? 4.0D
                : (errMsg.contains(CellUtil.getErrorString(Cell.Error.NAME)) ? 5.0D : (errMsg.contains(CellUtil.getErrorString(Cell.Error.NUM)) ? 6.0D
                    : (errMsg.contains(CellUtil.getErrorString(Cell.Error.NA)) ? 7.0D : 0)))))));

        stack.push(Value.getInstance(Cell.Type.FLOAT, result));
      }
      else{
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
      }
    }
    else {
      // A wrong count in the stack path is also reported as VALUE.
      throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
    }
  }
}
