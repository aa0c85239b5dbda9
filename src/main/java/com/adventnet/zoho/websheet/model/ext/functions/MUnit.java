/*
 * Builds an n x n identity matrix for the MUNIT function, with n from 1 to 100. evaluate reads the
 * single argument as a scalar, turns it into an int and calls mUnit, and run does the same with a
 * value popped off the stack. MInverse also calls mUnit(1) for the minor of a 1x1 matrix.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class MUnit extends PostfixMathCommand implements ScalarFunctionI, MathematicsFunctionI, NonExclusiveFunctionI, CallbackEvaluationI {

    public MUnit() {
        numberOfParameters = 1;
    }

    /**
     * Sizes outside 1..100 raise IllegalArgumentException with the VALUE error string, which both
     * callers here turn into EvaluationException. Cells are added row by row with Integer 1 on the
     * diagonal and 0 elsewhere, so mUnit(2) gives 1,0,0,1.
     */
    public static ZArray mUnit(int nos) throws IllegalArgumentException {
        if (nos <= 0 || nos > 100) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        List<Object> tempList = new ArrayList<Object>();
        for (int i = 0; i < nos; i++) {
            for (int j = 0; j < nos; j++) {
                if (i == j) {
                    tempList.add(1);
                } else {
                    tempList.add(0);
                }
            }
        }
        return new ZArray(tempList, nos, nos);
    }

    @Override
    public Object evaluate(final Node node, final Object data, final Evaluator ev) throws EvaluationException {
        int count = node.jjtGetNumChildren();
        int value = 0;
        // A wrong argument count gives the NAME error rather than VALUE.
        if (count != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        } else {
            Node child = node.jjtGetChild(0);
            Cell cell = (Cell) data;
            // The argument is evaluated as a scalar, so a range does not come through as a whole
            // array here.
            Object obj = ((ZSEvaluator) ev).evaluate(child, cell, true, false);
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            }
            // Empty and text arguments become 0, which mUnit then rejects with the VALUE error.
            // Numbers are cut to an int by intValue, so a double of 2.9 yields a 2x2 matrix.
            if (obj == null || obj instanceof String) {
                value = 0;
            } else {
                value = FunctionUtil.objectToNumber(obj).intValue();
            }
        }
        try {
            return mUnit(value);
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale funLocale) throws EvaluationException {
        // checkStack verifies the parameter count before anything is popped. Only the
        // single-argument case is handled; any other count gives the NAME error.
        checkStack(stack);
        if (curNumberOfParameters == 1) {
            //pop one element
            Object x = stack.pop();
            if (x instanceof Value) {
                x = ((Value) x).getValue();
            }
            if (x instanceof Throwable) {
                throw new EvaluationException(((Throwable) x).getMessage());
            }
            int value;
            // Empty and text values become 0 here too, so mUnit rejects them with the VALUE error.
            if (x == null || x instanceof String) {
                value = 0;
            } else {
                value = FunctionUtil.objectToNumber(x).intValue();
            }
            try {
                // The matrix is pushed back as the call's result.
                stack.push(mUnit(value));
            } catch (IllegalArgumentException e) {
                throw new EvaluationException(e.getMessage());
            }
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
    }
}
