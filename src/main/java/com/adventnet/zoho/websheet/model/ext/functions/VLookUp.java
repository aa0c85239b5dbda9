/*
 * Uses the LookUp behaviour with id set to 1 and a variable argument count; run always throws
 * instead of evaluating from the stack.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.singularsys.jep.EvaluationException;

import java.util.Locale;
import java.util.Stack;

public class VLookUp extends LookUp{
	public VLookUp(){
		this.id=1;
                this.numberOfParameters = -1;
	}
        
    @Override
	public void run(Stack<Object> stack,Locale locale) throws EvaluationException
	{
		throw new EvaluationException("vLookUp: run method should not be called");
	}

}
