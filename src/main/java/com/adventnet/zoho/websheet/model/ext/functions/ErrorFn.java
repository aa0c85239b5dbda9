/*
 * Computes the spreadsheet ERF and ERFC functions with the Commons Math error function, through
 * two entry paths. evaluate evaluates each argument node itself against the referencing cell,
 * while run pops operands that are already computed off the stack. Both paths check the argument
 * count and turn each operand into a double: empty means 0, text is parsed, and errors or
 * unparsable text fail. They then treat one argument as the range 0..x and two arguments as
 * lower..upper before calling erf or erfc. The id given at construction picks the function and the
 * allowed argument count.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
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

import org.apache.commons.math.MathException;
import org.apache.commons.math.special.Erf;

/**
 * The ERF and ERFC engineering functions, based on {@linkplain Erf}.
 */
public class ErrorFn extends PostfixMathCommand implements ScalarFunctionI, EngineeringFunctionI, CallbackEvaluationI {

  /**
   * Either ERF or ERFC; any value other than ERFC behaves as ERF in both the arity check and the
   * final computation.
   */
  private int id;

  public static final int ERF = 1;
  public static final int ERFC = 2;

  public static Logger logger = Logger.getLogger(ErrorFn.class.getName());

  /**
   * Creates an instance of an error function
   * 
   * @param id ERF for error function
   * ERFC for complementary error function
   */
  public ErrorFn(int id) {
    // ERFC has a fixed arity of 1, while ERF uses -1, Jep's marker for a variable count, which
    // checkNumberOfParameters then limits to 1 or 2.
    if (id == ERFC) {
      this.numberOfParameters = 1;
    }
    else {
      this.numberOfParameters = -1;
    }
    this.id = id;

  }

  public static void main(String arg[]) throws Exception {

    logger.info(Double.toString(Erf.erf(1.3D)));

  }

  @Override
  public boolean checkNumberOfParameters(int n) {
    // For example, ERF(0.2; 0.8) passes with n = 2, but ERFC(0.2; 0.8) is rejected.
    if (this.id == ERFC) { return n == 1; }

    return (n == 1 || n == 2);
  }

  /**
   * This function returns the error function integrated between lower_limit and upper_limit.
   * 
   * @param lower_limit
   * @param upper_limit
   * @return erf(upper_limit) - erf(lower_limit)
   * @throws EvaluationException
   */
  public double erf(double lower_limit, double upper_limit) throws EvaluationException {

    try {
      // The integral over the limits is a difference of two erf values: erf(0.5, 1) = erf(1) -
      // erf(0.5), about 0.8427 - 0.5205 = 0.3222. Swapped limits give the negated result.
      double erf_upper = Erf.erf(upper_limit);

      double erf_lower = Erf.erf(lower_limit);

      return (erf_upper - erf_lower);

    } catch (MathException e) {

      // Any MathException from the library reaches the sheet as the VALUE error.
      throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));

    }

  }

  /**
   * This function computes the complementary error function, 1 - erf(x).
   * 
   * @param x
   * @return the complementary error function of x.
   * @throws EvaluationException
   */
  public double erfc(double x) throws EvaluationException {
    // Because erf(0) is 0, erf(0, x) equals erf(x), so this yields 1 - erf(x); for x = 1 that is
    // about 0.1573.
    return (1 - erf(0, x));

  }

  /**
   * Evaluates erf/erfc function formulas
   */
  @Override
  public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
    int noOfParameters = node.jjtGetNumChildren();
    // A wrong argument count is reported as the NAME error.
    if (!checkNumberOfParameters(noOfParameters)) { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME)); }
    double args[] = new double[noOfParameters];

    for (int i = 0; i < noOfParameters; ++i) {
      Node child = node.jjtGetChild(i);
      // The casts assume a ZSEvaluator and a Cell context; any other evaluator or context fails
      // with a ClassCastException.
      ZSEvaluator evaluator2 = (ZSEvaluator) evaluator;
      Cell refCell = (Cell) context;
      Object tmp = evaluator2.evaluate(child, refCell, true, false);
      if (tmp instanceof Value) {
        tmp = ((Value) tmp).getValue();
      }
      // An error value in an argument propagates with its own message, and an empty-node result
      // gives the VALUE error.
      if (tmp instanceof Throwable) { throw new EvaluationException(((Throwable) tmp).getMessage()); }
      if (tmp instanceof ASTEmptyNode) { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); }
      // A null result counts as 0, so ERF with a null argument yields erf(0) = 0.
      if (tmp == null) {
        tmp = 0;
      }
      else {
        // Text goes through CellValueSteps.parseInput with the referencing cell. A result that is null, still text, or
        // an error becomes the VALUE error.
        if (tmp instanceof String) {
          tmp = CellValueSteps.parseInput(refCell, (String) tmp);
          if ((tmp == null)||(tmp instanceof String)||(tmp instanceof Throwable)) { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); }
        }
        
      }
      args[i] = FunctionUtil.objectToNumber(tmp).doubleValue();
    }
    double llimit = 0.0D;
    int idx = 0;
    // With two arguments the first is the lower limit and the second the upper; with one argument
    // the lower limit stays 0, so ERF(1) computes erf(1) - erf(0).
    if (args.length == 2) {
      llimit = args[0];
      idx = 1;
    }
    double ulimit = args[idx];
    try {
    double result = (this.id == ERFC) ? erfc(ulimit) : erf(llimit, ulimit);
    return Value.getInstance(Cell.Type.FLOAT, result);
    }
    catch(IllegalArgumentException e){
      // An IllegalArgumentException from the computation is rethrown as an EvaluationException
      // with the same message.
      throw new EvaluationException(e.getMessage());
    }
  }
  
  @Override
  public  void run(Stack<Object> stack, Locale locale)throws EvaluationException{
    // In the stack path the argument count comes from curNumberOfParameters, and a wrong count
    // gives NAME as in evaluate.
    if (!checkNumberOfParameters(this.curNumberOfParameters))
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
    checkStack(stack);
    int numberOfParameters = this.curNumberOfParameters;
    double args[] = new double[numberOfParameters];
    // Operands pop in reverse order, so filling from index n-1 down puts the first argument at
    // args[0]; for ERF(0.5; 1), 1 is popped first into args[1].
    for(int i=numberOfParameters;i > 0; i--) {
      Object tmp = (Object)stack.pop();
      if (tmp instanceof Value) {
        tmp = ((Value) tmp).getValue();
      }
      if (tmp instanceof Throwable) { throw new EvaluationException(((Throwable) tmp).getMessage()); }
      if (tmp instanceof ASTEmptyNode) { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); }
     
      if (tmp == null) {
        tmp = 0;
      }
      else {
        if (tmp instanceof String) {
          // Unlike evaluate, text here is parsed by Value.getInstance with the given locale
          // instead of through the referencing cell.
          tmp = Value.getInstance((String) tmp, locale).getValue();
          if ((tmp == null)||(tmp instanceof String)||(tmp instanceof Throwable)) { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); }
        }
      }
      args[i-1] =  FunctionUtil.objectToNumber(tmp).doubleValue();
   
    }
    double llimit = 0.0D;
    int idx = 0;
    if (args.length == 2) {
      llimit = args[0];
      idx = 1;
    }
    double ulimit = args[idx];
    try {
    double result = (this.id == ERFC) ? erfc(ulimit) : erf(llimit, ulimit);
    stack.push(Value.getInstance(Cell.Type.FLOAT, result));
    }
    catch(IllegalArgumentException e){
      throw new EvaluationException(e.getMessage());
    }
    return;
    
  }

}
