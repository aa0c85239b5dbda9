/*
 * Converts a number to the single character with that code, for codes 0 to 255. Both the callback
 * evaluate and the stack-based run unwrap the lone argument, turn text or a null value into 0,
 * truncate other numbers to an int and pass the result to getChar. getChar does the range check,
 * and its IllegalArgumentException is rethrown as an EvaluationException carrying the NUM error
 * text.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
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

import static com.adventnet.zoho.websheet.model.Cell.Type.STRING;

public class Char extends PostfixMathCommand implements  ScalarFunctionI,TextFunctionI,CallbackEvaluationI{
    
    public static Logger logger = Logger.getLogger(Char.class.getName());
    public Char(){
	this.numberOfParameters = 1;
    }
    /**
     * Codes below 0 or above 255 throw, with the NUM error string as the message. In range, the
     * code is cast straight to a char, so 65 gives "A" and 0 gives the NUL character.
     */
    public static String getChar(int number)
    {
        if(number<0 || number>255){
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM	));
        }
        return String.valueOf((char)number);
        
    }
    
    

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        if(node.jjtGetNumChildren() != 1){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        ZSEvaluator zsEvaluator = (ZSEvaluator)evaluator;
        Cell myCell = (Cell) data;
        Object val = zsEvaluator.evaluate(child, (Cell)myCell,true,false);
        if(val instanceof Value){
            val = ((Value)val).getValue();
        }
        if(val instanceof Throwable){
            throw new EvaluationException(((Throwable) val).getMessage());
        }
        // Text and null arguments count as 0 and so return the character with code 0, while
        // intValue drops any fraction, so 65.9 becomes 65.
        int param = (val==null || val instanceof String)?0:(FunctionUtil.objectToNumber(val)).intValue();
        try{
        return Value.getInstance(STRING, getChar(param));
        }
        catch(IllegalArgumentException e){
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        // The stack path repeats the single-argument check after checkStack and applies the same
        // conversion rules as evaluate.
        if(curNumberOfParameters != 1){
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object param = stack.pop();
        if(param instanceof Value){
            param = ((Value)param).getValue();
        }
        if(param instanceof Throwable){
                throw new EvaluationException(((Throwable) param).getMessage());
            }
        int number = (param==null || (param instanceof String))?0:(FunctionUtil.objectToNumber(param)).intValue();
        try{   
            stack.push(Value.getInstance(STRING,getChar(number)));
        }
        catch(IllegalArgumentException e){
            throw new EvaluationException(e.getMessage());
        }

    }
    
}
