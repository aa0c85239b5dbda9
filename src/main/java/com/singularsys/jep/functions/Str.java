package com.singularsys.jep.functions;

import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

public class Str extends PostfixMathCommand {
     
	private static final long serialVersionUID = 300L;


	public Str() {
		this.numberOfParameters = 1;
    }

    public void run(Stack<Object> inStack,Locale locale) throws EvaluationException {
         checkStack(inStack);//check the stack
         //get the parameter from the stack
         Object param = inStack.pop();
         //push the result on the inStack
         inStack.push(param.toString());
         return;
    }
}
