/*
 * Shared base for one-argument trigonometric and hyperbolic functions. evaluate (the callback
 * path, with the formula cell) and run (the stack path, with a locale) coerce the single argument
 * in the same way. Each unwraps a Value, treats empty as 0, rethrows an error value and parses
 * text into a number. The number then goes to the subclass's getResult, and the answer is wrapped
 * as a FLOAT value, with NaN mapped to NUM. The static helpers compute the individual functions
 * from Math, some with explicit NUM errors outside their domain.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TrigonometryFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public abstract class TrignometricUnary extends PostfixMathCommand implements ScalarFunctionI, TrigonometryFunctionI, CallbackEvaluationI {

    @Override
    public Object evaluate(Node node, Object cellObject, Evaluator eval) throws EvaluationException {
        int nc = node.jjtGetNumChildren();
        if (nc != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object result = null;

        Object obj = null;

        Node child = (Node) node.jjtGetChild(0);
        obj = ((ZSEvaluator) eval).evaluate(child, (Cell) cellObject, true, false);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj == null) {
            // A blank argument is computed as getResult(0).
            obj = 0;
        }
        if (obj instanceof Throwable) {
            // Error values are rethrown with their own message, so the original error reaches the
            // cell instead of VALUE.
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        // Text must come back from CellValueSteps.parseInput as a non-text, non-error value; anything else gives
        // VALUE.
        if (obj instanceof String) {
            result = CellValueSteps.parseInput((Cell) cellObject, (String) obj);
            if (result == null || result instanceof String || result instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        } else {
            result = obj;
        }
        Number number = getResult(FunctionUtil.objectToNumber(result));
        // getResult must return a Double, because this cast fails for any other Number type. A NaN
        // result, such as the log of a negative number, becomes NUM.
        if (Double.isNaN((Double) number)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        return Value.getInstance(Cell.Type.FLOAT, number);
    }

    /**
     * Subclass hook that receives the coerced argument and may throw EvaluationException for input
     * outside its domain.
     */
    public abstract Number getResult(Number val) throws EvaluationException;

    @Override
    public void run(Stack s, Locale locale) throws EvaluationException {
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(s);
        Object obj = s.pop();
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj == null) {
            obj = 0;
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        Object result = null;
        if (obj instanceof String) {
            // With no cell available on the stack path, text is parsed by Value.getInstance using
            // the stack's locale.
            result = Value.getInstance((String) obj, locale).getValue();
            if (result == null || result instanceof String || result instanceof Throwable) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        } else {
            result = obj;
        }
        Number number = getResult(FunctionUtil.objectToNumber(result));
        if (Double.isNaN((Double) number)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        s.push(Value.getInstance(Cell.Type.FLOAT, number));
    }

    public static double getSin(double ret) {
        return Math.sin(ret);
    }

    public static double getCos(double ret) {
        return Math.cos(ret);
    }

    public static double getTan(double ret) {
        return Math.tan(ret);
    }
    public static double getACos(double ret) {
        return Math.acos(ret);
    }
    public static double getASin(double ret) {
        return Math.asin(ret);
    }
    public static double getATan(double ret) {
        return Math.atan(ret);
    }
    public static double getSinH(double ret) {
        return Math.sinh(ret);
    }
    public static double getCosh(double ret) {
        return Math.cosh(ret);
    }
    public static double getTanH(double ret) {
        return Math.tanh(ret);
    }
    /**
     * Inverse hyperbolic cosine as ln(x + sqrt(x^2 - 1)), defined only for x >= 1: x = 1 gives ln
     * 1 = 0, and x = 0.5 gives NUM.
     */
    public static double getACosH(double ret) throws EvaluationException {
        if (ret >= 1) {
            return Math.log(Math.sqrt(ret * ret - 1) + (ret));
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }
    /**
     * ln(x + sqrt(x^2 + 1)) is defined for every real x, and x = 0 gives 0.
     */
    public static double getASinH(double ret) {
        return Math.log(Math.sqrt(ret * ret + 1) + (ret));
    }
    /**
     * 0.5 * ln((1 + x) / (1 - x)) applies only for -1 < x < 1; x = 0.5 gives 0.5 * ln 3, about
     * 0.549.
     */
    public static double getATanH(double ret) throws EvaluationException {
        if (ret > -1 && ret < 1) {
            return Math.log((1 + ret) / (1 - ret)) * 0.5;
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }
    /**
     * Arc cotangent as pi/2 - atan(x), so results lie between 0 and pi; x = 0 gives pi/2.
     */
    public static double getACot(double ret) {
        return Math.PI / 2 - Math.atan(ret);
    }
    /**
     * There is no domain check here: for -1 < x < 1 the log argument is negative, and the NaN
     * result is turned into NUM by evaluate or run when reached through getResult.
     */
    public static double getACotH(double ret) {
        return Math.log((1 + ret) / (ret - 1)) * 0.5;
    }
    public static double getCot(double ret) throws EvaluationException {
        return 1 / Math.tan(ret);
    }
    /**
     * Hyperbolic cotangent built from exponentials: x = 1 gives (2.718 + 0.368) / (2.718 - 0.368),
     * about 1.313.
     */
    public static double getCoth(double ret) throws EvaluationException {
        double exp = Math.exp((double) ret);
        double nexp = Math.exp((double) -ret);
        return (exp + nexp) / (exp - nexp);
    }
}
