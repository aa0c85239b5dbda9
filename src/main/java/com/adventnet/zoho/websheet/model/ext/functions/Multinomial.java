/*
 * Implements the MULTINOMIAL spreadsheet function, (n1+n2+...)! divided by n1!·n2!·..., returned
 * as a FLOAT. evaluate evaluates each argument and flattens a Stack or ZArrayI result into single
 * elements. Each element goes to eval, which validates it, appends it to the list of terms and
 * returns the running sum. run does the same with operands popped from the stack. Empty values are
 * skipped, negative values raise #NUM!, text that does not parse to a number raises #VALUE!, and
 * error values are thrown. For example, terms 2 and 3 give 5!/(2!·3!) = 120/12 = 10.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class Multinomial extends PostfixMathCommand implements MathematicsFunctionI, NonExclusiveFunctionI, CallbackEvaluationI {

    /**
     * One Factorial instance is shared by both evaluation paths for the numerator and every
     * denominator.
     */
    Factorial fact = new Factorial();

    public Multinomial(){
        numberOfParameters = -1;
    }

    /**
     * Returns the updated running sum and, as a side effect, appends the term to multinomialList.
     * Null or empty elements return resSum unchanged and add no term, so they have no effect on
     * the result.
     */
    public long eval(Object obj, Object context, List<Number> multinomialList, long resSum) throws EvaluationException{
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if(obj == null || obj instanceof ASTEmptyNode){
            return resSum;
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        if (obj instanceof String) {
            obj = CellValueSteps.parseInput((Cell)context, (String)obj);
            if(obj == null || obj instanceof String || obj instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        // longValue truncates toward zero, and the sign check follows it. So 2.7 counts as 2, and
        // -0.5 becomes 0 and is accepted.
        long num = FunctionUtil.objectToNumber(obj).longValue();
        if (num < 0L) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        multinomialList.add(num);
        resSum += num;
        return resSum;
    }

    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        long resSum = 0;
        int argCount = node.jjtGetNumChildren();
        // A call with no arguments raises #REF! rather than #VALUE!.
        if (argCount < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
        }
        List<Number> multinomialList = new ArrayList<Number>();
        Object obj;
        for (int i = 0; i < argCount; i++) {
            Node arg = node.jjtGetChild(i);
            // The result may be a Stack of values, an array, or a single value, and each shape is
            // handled below.
            obj = ((ZSEvaluator) evaluator).evaluate(arg,(Cell)context,
                false, false);
            if(obj instanceof Stack) {
                for (Iterator iter = ((Stack)obj).iterator(); iter.hasNext();) {
                    obj = iter.next();
                    resSum = eval(obj,context,multinomialList,resSum);
                }
            }else if(obj instanceof ZArrayI) {
                ZArray nArray = (ZArray) obj;
                int rowSize = nArray.getRowSize();
                // Elements are visited row by row. Order does not change the result, since the sum
                // and the product of factorials are both order-independent.
                for(int index = 0 ;index < rowSize;index++) {
                    for(int colIndex = 0; colIndex < nArray.getColSize(); colIndex++) {
                        obj = nArray.getValue(index,colIndex);
                        resSum = eval(obj,context,multinomialList,resSum);
                    }
                }
            }else{
                resSum = eval(obj,context,multinomialList,resSum);
            }
        }
        // The computation is done in double. The numerator is divided by each term's factorial in
        // turn instead of by a precomputed product.
        double result = fact.getFactorial(resSum);
        for(int index=0;index< multinomialList.size();index++){
            result /= fact.getFactorial(multinomialList.get(index).longValue());
        }
        return Value.getInstance(Cell.Type.FLOAT, result);
    }

    @Override
     public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
        long resSum = 0;
        checkStack(inStack);// check the stack
        Object param;
        // checkStack runs before this count check, so only a stack that passes checkStack reaches
        // the #REF! test.
        if (curNumberOfParameters < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));

        }
        List<Number> multinomialList = new ArrayList<Number>();
        for (int index = 0; index < curNumberOfParameters; index++) {
            // Operands come off the stack in reverse argument order, which does not affect the
            // multinomial value.
            param = inStack.pop();
            if (param instanceof Value) {
                param = ((Value) param).getValue();
            }
            if(param == null || param instanceof ASTEmptyNode){
                continue;
            }
            if (param instanceof Throwable) {
                throw new EvaluationException(((Throwable) param).getMessage());
            }
            if (param instanceof String) {
                // Text on the stack path is parsed with the supplied locale, not with a cell's
                // context.
                param = Value.getInstance((String)param, locale).getValue();
                if(param == null || param instanceof String || param instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            long num = FunctionUtil.objectToNumber(param).longValue();
            if (num < 0L) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            resSum += num;
            multinomialList.add(num);
        }
        double result = fact.getFactorial(resSum);
        for(int index=0;index< multinomialList.size();index++) {
            result /= fact.getFactorial(multinomialList.get(index).longValue());
        }
        inStack.push(Value.getInstance(Cell.Type.FLOAT, result));
     }

}
