package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

/**
 * Implements a Vector.
 * 
 */
public class List extends PostfixMathCommand 
{

  /**
	 * Serial Version UID 
	 */
  private static final long serialVersionUID = 300L;

  /**
   * Defualt constructor
   */
  public List() {
    // Any count is accepted, including zero.
    numberOfParameters = -1;
  }

  /**
   * Evaluates to an n-element Vector which consists of
   * the top n elements on the stack.
   */
  @Override
	public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {

    checkStack(inStack);

    Vector<Object> v;
    if(curNumberOfParameters>0) {
      v = new Vector<Object>(curNumberOfParameters);
      v.setSize(curNumberOfParameters);
      // Pops from the top into the last slot first, so argument order is kept: arguments a, b, c
      // give [a, b, c].
      for(int i=curNumberOfParameters-1; i>=0; --i) {
        Object o = inStack.pop();
        v.setElementAt(o, i);
      }
    } else {
      // With no arguments, an empty Vector is pushed.
      v = new Vector<Object>(0);
    }

    inStack.push(v);
  }

}
