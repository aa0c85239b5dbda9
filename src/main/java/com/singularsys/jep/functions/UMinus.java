/*
 * Negates a single operand. run pops it from a postfix stack, and evaluate evaluates the node's
 * one child through a new ZSEvaluator built with the cell's array flag. Both unwrap a Value,
 * rethrow an error value as an EvaluationException, and pass the operand to umin. umin returns a
 * Complex negation or a negated double, and the callers wrap it as a FLOAT Value. evaluate(double)
 * gives the plain real negation used by real-only evaluation.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.reals.RealUnaryFunction;
import com.singularsys.jep.standard.Complex;

import java.util.Locale;
import java.util.Stack;

/**
 * Negation function.
 */
public class UMinus extends PostfixMathCommand
  implements RealUnaryFunction, ScalarFunctionI , CallbackEvaluationI
{

	private static final long serialVersionUID = 300L;

	/**
     * Default constructor. */
    public UMinus() {
        numberOfParameters = 1;
    }

    public double evaluate(double arg) {
		return -arg;
	}

    /** Pushes -item (as a FLOAT value) */
    public void run(Stack<Object> inStack,Locale locale) throws EvaluationException {
        // The argument count is checked before checkStack, so a wrong count gives the VALUE error
        // whatever the stack holds.
        if (curNumberOfParameters != 1)
        {
         	throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        checkStack(inStack);

        Object param = inStack.pop();
        if(param instanceof Value) {
        	param = ((Value)param).getValue();
        }
        if(param instanceof Throwable) {
        	throw new EvaluationException(((Throwable)param).getMessage());
        }
        inStack.push(Value.getInstance(Cell.Type.FLOAT, umin(param, locale)));
    }

    public Object umin(Object Ofx, Locale locale) throws EvaluationException {
        // A Complex operand is negated directly and skips the numeric conversion below.
        if (Ofx instanceof Complex)
            return ((Complex) Ofx).neg();

        if(Ofx == null) {
        	// An empty operand counts as 0, and negating the double 0.0 gives -0.0.
        	Ofx = 0;
        }
        if (Ofx instanceof String) {
        	// Text is parsed with the locale, so "7" gives -7.0; text that stays text or becomes
        	// null or an error gives the VALUE error.
        	Ofx = (Value.getInstance((String) Ofx, locale)).getValue();
        	if(Ofx == null || Ofx instanceof String || Ofx instanceof Throwable) {
        		throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        	}
        }
        Number value = FunctionUtil.objectToNumber(Ofx);
        if (!(value instanceof Number))
            throw new EvaluationException("Invalid parameter type");

        return -((Number)value).doubleValue();
    }

	public Object evaluate(Node node, Object data , Evaluator evaluator) throws EvaluationException{

		if (node.jjtGetNumChildren() != 1)
		{
		    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

		Node p = node.jjtGetChild(0);
		// data must be a CellImpl. A new evaluator is built per call using the cell's array flag,
		// and the evaluator argument is not used.
		ZSEvaluator ev = new ZSEvaluator(((CellImpl)data).isArrayCell());
		Cell cell = (Cell) data;
		Object res = ev.evaluate(p,cell, true, false);
		if(res instanceof Value) {
			res = ((Value)res).getValue();
		}
		if(res instanceof Throwable) {
			throw new EvaluationException(((Throwable)res).getMessage());
		}
		// The cell's function locale is the one used when the operand is text.
		return Value.getInstance(Cell.Type.FLOAT, umin(res, cell.getFunctionLocale()));
	}
}
