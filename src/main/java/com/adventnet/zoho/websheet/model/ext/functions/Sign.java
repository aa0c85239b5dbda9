/*
 * Returns the sign of one numeric argument as -1, 0 or 1, wrapped as a FLOAT value. The evaluate
 * callback evaluates the argument against the cell and parses text with CellValueSteps.parseInput.
 * The stack-based run path instead pops the argument and parses text with Value.getInstance using
 * the given locale. In both paths a missing value counts as zero, an error value becomes an
 * EvaluationException, and unparsable text gives VALUE.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

import org.apache.commons.math.util.MathUtils;

public class Sign extends PostfixMathCommand implements ScalarFunctionI , MathematicsFunctionI,CallbackEvaluationI {

    public Sign(){
        this.numberOfParameters = 1;
    }
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // Takes the last child; with the declared single parameter this is the only argument.
        Node child = node.jjtGetChild(node.jjtGetNumChildren()-1);
       ZSEvaluator zseval = (ZSEvaluator) evaluator;
       Cell context = (Cell) data;
	   // The argument is evaluated as a scalar, so a range is not expanded here.
	   Object argvalue = zseval.evaluate(child, context, true, false);
        if(argvalue instanceof Value){
	        argvalue = ((Value) argvalue).getValue();
        }
	   if(argvalue instanceof Throwable){
	       throw new EvaluationException(((Throwable)argvalue).getMessage());
       }
	   double arg=0;
	   // A blank argument yields sign 0.
	   if(null==argvalue)
		   arg=0;
	   else{
		   if(argvalue instanceof String){
				   argvalue = CellValueSteps.parseInput(context,(String)argvalue);
		   if(argvalue==null || argvalue instanceof Throwable || argvalue instanceof String){
				   throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				   }
		   }
		   arg = FunctionUtil.objectToNumber(argvalue).doubleValue();
	   }		
	   // For example, -3.5 gives -1.0, 0 gives 0.0 and 7 gives 1.0.
	   double result = MathUtils.sign(arg);
	   return Value.getInstance(Cell.Type.FLOAT ,result);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // checkStack verifies the stack holds the declared one parameter before popping.
        checkStack(stack);
        Object argvalue = stack.pop();
        if(argvalue instanceof Value){
	        argvalue = ((Value) argvalue).getValue();
        }
        if(argvalue instanceof Throwable){
            throw new EvaluationException(((Throwable)argvalue).getMessage());
        }
        double arg=0;
        if(null==argvalue)
			arg=0;
		else{
			if(argvalue instanceof String){
				// Text is converted with the caller's locale rather than the cell's function
				// locale.
				argvalue = Value.getInstance((String) argvalue,locale).getValue();
        if(argvalue==null || argvalue instanceof Throwable || argvalue instanceof String){
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			arg = FunctionUtil.objectToNumber(argvalue).doubleValue();
		}
	   double result = MathUtils.sign(arg);
        stack.push(Value.getInstance(Cell.Type.FLOAT,result));
    }
}
