/*
 * Multiplies numbers from arguments, ranges and arrays into one spreadsheet value, returning 0
 * rather than 1 when nothing is found to multiply. evaluate folds whole ranges through
 * RangeFunctions, and other values one at a time through a shared Multiply, using the cell's
 * function locale. The static product helper does the same for a ready vector of values. run only
 * logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Multiply;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

public class Product extends PostfixMathCommand implements CallbackEvaluationI, MathematicsFunctionI, NonExclusiveFunctionI {

  public static Logger logger = Logger.getLogger(Product.class.getName());
  /**
   * A single Multiply instance shared by every call and every Product instance.
   */
  private static Multiply mulFun = new Multiply();

  public Product() {
    this.numberOfParameters = -1;
  }

  /**
   * Skips nulls and strings, rethrows the first error value it meets, and starts from the first
   * remaining value instead of 1. For example, [2, "x", 3] gives 6 and an all-string vector gives
   * 0.
   */
  public static Object product(Vector args, Locale locale) throws EvaluationException {
    Object product = null;
    Iterator<Object> iterator = args.iterator();
    while (iterator.hasNext()) {
      Object val = iterator.next();
      if (val == null || val instanceof String) {
        continue;
      } else if (val instanceof Throwable) {
        throw (new EvaluationException(((Throwable) val).getMessage()));
      } else if (product == null) {
        product = val;
      } else {
        product = mulFun.mul(val, product, locale);
      }
    }
    if (product != null) {
      return (product);
    } else {
      return (0);
    }
  }

  @Override
  public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
    int i, length = node.jjtGetNumChildren();
    Node childNode;
    Object object, product = null;
    NonScalarObjectIterator itr;
    boolean isRangeArg;
    // PRODUCT with no arguments gives 0.
    if (length == 0) {
      return Value.getInstance(Cell.Type.FLOAT, 0);
    }
    for (i = 0; i < length; i++) {
      childNode = node.jjtGetChild(i);
      object = ((ZSEvaluator) eval).evaluate(childNode, (Cell) ctx, false, true);
      if (isRangeArg = (object instanceof Range)) {
        // The helper returns the range's own product; a null return contributes nothing and leaves
        // the running product unchanged.
        object = RangeFunctions.getRangeValue((Range) object, RangeFunctions.RangeValType.PRODUCT);
        if (object != null) {
          if (product == null) {
            // Starting at 1 only once a value arrives keeps an input with nothing to multiply at 0
            // instead of 1.
            product = 1;
          }
          product = mulFun.mul(object, product, ((Cell) ctx).getFunctionLocale());
        }
        continue;
      }
      itr = new NonScalarObjectIterator(object);
      while (itr.hasNext()) {
        object = itr.next();
        if (object instanceof Value) {
          object = ((Value) object).getValue();
        }
        // Null and blank items are skipped. Past the range branch isRangeArg is false, so strings
        // go on to mul. Example: PRODUCT(A1:A2, 4) with 2 and 3 in the range gives 6, then 24.
        if (object == null || (object instanceof String && isRangeArg) || object instanceof ASTEmptyNode) {
          continue;
        }
        if (product == null) {
          product = 1;
        }
        product = mulFun.mul(object, product, ((Cell) ctx).getFunctionLocale());
      }
    }
    if (product == null) {
      product = 0;
    }
    return Value.getInstance(Cell.Type.FLOAT, product);
  }

  @Override
  public void run(Stack<Object> args, Locale locale) throws EvaluationException {
    logger.info("PRODUCT : should not call run.");
  }
}
