/*
 * Converts a number between radians and degrees for a spreadsheet formula, with the direction
 * fixed by the id given at construction. evaluate and run both unwrap the single argument, read a
 * blank as 0, rethrow an error value and convert text to a number, then call degree_Radian. A NaN
 * result gives #NUM. The two paths differ only in how text is converted and in returning versus
 * pushing the FLOAT value.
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

public class DegreeRadian extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI, CallbackEvaluationI {

    public static final int DEGREE = 0;
    public static final int RADIAN = 1;

    public DegreeRadian(int id) {
        // id is stored once and chooses the conversion for every later call.
        this.id = id;
        this.numberOfParameters = 1;
    }

    private int id;

    public double degree_Radian(Object object) throws EvaluationException {
        if (!(object instanceof Number)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        // DEGREE converts radians to degrees, so π gives 180. Any other id, RADIAN included,
        // converts degrees to radians, so 180 gives about 3.14159.
        if (id == DEGREE) {
            return Math.toDegrees(((Number) object).doubleValue());
        }
        else {
            return Math.toRadians(((Number) object).doubleValue());
        }
    }

    @Override
    public Object evaluate(Node o, Object cs, Evaluator ev) throws EvaluationException {
        Object result;
        if (o.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Node arg = o.jjtGetChild(0);
        Object object;
        object = ((ZSEvaluator) ev).evaluate(arg, (Cell) cs, true, false);
        if (object instanceof Value) {
            object = ((Value) object).getValue();
        }
        // A blank argument counts as 0, so the result is 0 in either direction.
        if (object == null) {
            object = 0;
        }
        if (object instanceof Throwable) {
            throw new EvaluationException(((Throwable) object).getMessage());
        }
        if (object instanceof String) {
            // Text is converted with the cell through CellValueSteps.parseInput. A failed conversion or a text result
            // is #VALUE.
            object = CellValueSteps.parseInput((Cell) cs, (String) object);
            if (!((object != null) && (!(object instanceof String)) && (!(object instanceof Throwable)))) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        result = degree_Radian(FunctionUtil.objectToNumber(object));
        // The double result is boxed, so only the NaN test can lead to #NUM here.
        if ((result instanceof Number) && !(Double.isNaN(((Number) result).doubleValue()))) {
            return Value.getInstance(Cell.Type.FLOAT, result);
        }
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
    }

    @Override
    public void run(Stack<Object> inputStack, Locale locale) throws EvaluationException {
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        checkStack(inputStack);
        Object result = inputStack.pop();
        if (result instanceof Value) {
            result = ((Value) result).getValue();
        }
        if (result == null) {
            result = 0;
        }
        if (result instanceof Throwable) {
            throw new EvaluationException(((Throwable) result).getMessage());
        }
        if (result instanceof String) {
            // On the stack path, text is read through Value.getInstance with the given locale
            // rather than through the cell as in evaluate. A null, text or error result is #VALUE.
            result = Value.getInstance((String) result, locale).getValue();
            if (!((result != null) && (!(result instanceof String)) && (!(result instanceof Throwable)))) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        Object type = degree_Radian(FunctionUtil.objectToNumber(result));
        if ((type instanceof Number) && !(Double.isNaN(((Number) type).doubleValue()))) {
            // The converted value is pushed as the function's result.
            inputStack.push(Value.getInstance(Cell.Type.FLOAT, type));
        }
        else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
    }
}
