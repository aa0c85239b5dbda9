/*
 * Computes a spreadsheet-style ceiling that rounds a value up to a multiple of a significance,
 * with an optional third mode argument. The evaluate method walks the call's child nodes through a
 * ZSEvaluator in a cell's context, while run pops the same arguments off a stack. Both unwrap
 * Value results, read empty arguments as 0, turn error values into EvaluationException and pass
 * the three values to the four-argument ceil. That method parses strings with the given locale,
 * converts everything to numbers and leaves the arithmetic to getCeil, whose result is wrapped as
 * a FLOAT Value.
 */
package com.singularsys.jep.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.reals.RealUnaryFunction;

import java.util.Locale;
import java.util.Stack;

public class Ceil extends PostfixMathCommand
        implements RealUnaryFunction,
        ScalarFunctionI,
        MathematicsFunctionI,
        PartiallyExclusiveFunctionI,
        CallbackEvaluationI {

    private static final long serialVersionUID = 300L;

    /**
     * Prints getCeil for value 23, significance 3 and mode 0 to standard output.
     */
    public static void main(String[] args) throws Exception{

        Ceil fun = new Ceil();
        System.out.println("YYYYYYY");
        System.out.println("ceil : " + fun.getCeil(23, 3, 0));
    }

    {
        // Marks the arity as variable, so the two-or-three count is enforced by
        // checkNumberOfParameters in evaluate and run.
        numberOfParameters = -1;
    }

    /**
     * One-argument form: any non-Number is rejected, and the result is a bare Double from
     * Math.ceil rather than a Value.
     */
    public Object ceil(Object arg) throws EvaluationException {
        if (!(arg instanceof Number)) {
            throw new EvaluationException("Invalid parameter type");
        }
        return Math.ceil(((Number) arg).doubleValue());
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Accepts only value plus significance, or those plus a mode; any other count ends in a
        // NAME error in both evaluate and run.
        return n == 2 || n == 3;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int no_of_params = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(no_of_params)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node node1 = node.jjtGetChild(0);
        ZSEvaluator zseval = (ZSEvaluator) evaluator;
        Object val1 = zseval.evaluate(node1, (Cell) data, true, false);
        Object val2 = zseval.evaluate(node.jjtGetChild(1), (Cell) data, true, false);
        // Stays null when the mode is omitted; the four-argument ceil later turns null into 0, so
        // the mode defaults to 0.
        Object val3 = null;
        if (no_of_params == 3) {
            val3 = zseval.evaluate(node.jjtGetChild(2), (Cell) data, true, false);
        }
        if (val1 instanceof Value) {
            val1 = ((Value) val1).getValue();
        }
        // An empty argument counts as 0; the same unwrap, default and error steps are repeated for
        // each argument.
        if (val1 instanceof ASTEmptyNode) {
            val1 = Integer.valueOf(0);
        }
        if (val1 instanceof Throwable) {
            throw new EvaluationException(((Throwable) val1).getMessage());
        }
        if (val2 instanceof Value) {
            val2 = ((Value) val2).getValue();
        }
        if (val2 instanceof ASTEmptyNode) {
            val2 = Integer.valueOf(0);
        }
        if (val2 instanceof Throwable) {
            throw new EvaluationException(((Throwable) val2).getMessage());
        }
        if (val3 instanceof Value) {
            val3 = ((Value) val3).getValue();
        }
        if (val3 instanceof ASTEmptyNode) {
            val3 = Integer.valueOf(0);
        }
        if (val3 instanceof Throwable) {
            throw new EvaluationException(((Throwable) val3).getMessage());
        }
        Object result = ceil(val1, val2, val3, ((Cell) data).getFunctionLocale());
        return Value.getInstance(Cell.Type.FLOAT, result);
    }

    /** Rounds val up to a multiple of sig; a non-zero mode rounds negative values away from zero. */
    public double getCeil(double val, double sig, double mode) throws IllegalArgumentException {
        // A positive value with a negative significance is rejected with the NUM error text, which
        // the four-argument ceil rethrows as EvaluationException.
        if (val > 0 && sig < 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // A zero significance gives 0 when the value is 0 or a mode is set; otherwise the code
        // goes on to the modulus with a zero divisor.
        if (sig == 0 && (val == 0 || mode != 0)) {
            return 0;
        }
        double mod = Modulus.modulus(val, sig);
        // A zero remainder means val is already a multiple of sig, so it is returned unchanged.
        if (mod == 0) {
            return val;
        }
        // Positive values move up by the gap to the next multiple: with val 23, sig 3 and a
        // remainder of 2, the result is (3 - 2) + 23 = 24.
        if (val > 0) {
            return (sig - mod) + val;
        } else if (mode != 0) {
            // Negative values with a non-zero mode are handed to Floor.getFloor with mode 0.
            return (new Floor().getFloor(val, sig, 0));
        } else {
            // With mode 0, a negative value adds the gap sig - mod for a positive significance and
            // subtracts the remainder for a negative one, so the result depends on the sign
            // convention of Modulus.modulus.
            return sig > 0 ? (sig - mod) + val : val - mod;
        }
    }

    @Override
    public boolean isNonExclusiveArgument(int argumentIndex, int argumentCount) {
        // Reports true only for index 0, the value being rounded; the significance and mode report
        // false.
        return argumentIndex == 0;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        if (!checkNumberOfParameters(curNumberOfParameters)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        // Arguments sit on the stack in call order, so the optional mode is popped first, then the
        // significance, then the value.
        Object val3 = null;
        if (curNumberOfParameters == 3) {
            val3 = stack.pop();
        }
        Object val2 = stack.pop();
        Object val1 = stack.pop();
        if (val1 instanceof Value) {
            val1 = ((Value) val1).getValue();
        }
        if (val1 instanceof ASTEmptyNode) {
            val1 = Integer.valueOf(0);
        }
        if (val1 instanceof Throwable) {
            throw new EvaluationException(((Throwable) val1).getMessage());
        }
        if (val2 instanceof Value) {
            val2 = ((Value) val2).getValue();
        }
        if (val2 instanceof ASTEmptyNode) {
            val2 = Integer.valueOf(0);
        }
        if (val2 instanceof Throwable) {
            throw new EvaluationException(((Throwable) val2).getMessage());
        }
        if (val3 instanceof Value) {
            val3 = ((Value) val3).getValue();
        }
        if (val3 instanceof ASTEmptyNode) {
            val3 = Integer.valueOf(0);
        }
        if (val3 instanceof Throwable) {
            throw new EvaluationException(((Throwable) val3).getMessage());
        }
        Object result = ceil(val1, val2, val3, locale);
        stack.push(Value.getInstance(Cell.Type.FLOAT, result));
    }

    public Object ceil(Object arg1, Object arg2, Object arg3, Locale locale) throws EvaluationException {
        // Normalises the three arguments in place: null becomes 0, strings are parsed as
        // locale-aware Values, and each result is converted to a Number so the casts in the
        // getCeil call hold.
        for (int i = 0; i < 3; i++) {
            Object obj;
            if (i == 0) {
                obj = arg1;
            } else if (i == 1) {
                obj = arg2;
            } else {
                obj = arg3;
            }
            
            if(obj == null){
                obj = 0;
            }
            if (obj instanceof String) {
                obj = Value.getInstance((String) obj, locale).getValue();
            // A string that parses to null, to text or to an error gives a VALUE error.
            if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            obj = FunctionUtil.objectToNumber(obj);
            if (i == 0) {
                arg1 = obj;
            } else if (i == 1) {
                arg2 = obj;
            } else {
                arg3 = obj;
            }
        }
        try {
            return getCeil(((Number) arg1).doubleValue(), ((Number) arg2).doubleValue(), ((Number) arg3).doubleValue());
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public double evaluate(double arg) {
        // RealUnaryFunction entry point, a plain Math.ceil with no significance or mode, so 2.1
        // gives 3.0.
        return Math.ceil(arg);
    }
}
