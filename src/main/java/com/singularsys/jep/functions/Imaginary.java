/*
 * Returns the imaginary part of its single argument, either from a formula node through evaluate
 * or from the stack through run; both paths go through im.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * Returns the imaginary part of a number. Real numbers give 0.
 */
public class Imaginary extends PostfixMathCommand implements EngineeringFunctionI, CallbackEvaluationI {

  /**
   * Serial Version UID 
   */
  private static final long serialVersionUID = 300L;
	
  /**
   * Default constructor
   */
  public Imaginary() {
	numberOfParameters = 1;
  }

 @Override
	public Object evaluate(Node node, Object data, Evaluator pev)
	throws EvaluationException {
		Node c0 = node.jjtGetChild(0);
		// The argument is evaluated with both evaluator flags false and handed to im as returned.
		return im(((ZSEvaluator)pev).evaluate(c0,(Cell)data,false,false));
	}
 
 /**
  * A Complex gives its im() part, any other Number gives 0.0, and every other type throws.
  */
 public Number im(Object number) throws EvaluationException {
     if(number instanceof Complex) {
    	 return ((Complex) number).im();
     } else if (number instanceof Number) {
    	 return new Double(0);
     } else {
    	 throw new EvaluationException("Invalid parameter type");
     }
 }
  
  /**
   * Pops its argument and pushes back its imaginary part.
   */
  public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
    checkStack(inStack);
    Object param = inStack.pop();
    inStack.push(im(param));
  }
}
