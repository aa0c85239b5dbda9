/*
 * Defines the ROWS and COLUMNS ids used by ReferenceIndex, and a formula function that returns the
 * number 1 as a FLOAT value when given exactly one argument, without evaluating that argument. Any
 * other argument count gives #NAME?.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class ReferenceSize extends PostfixMathCommand implements CallbackEvaluationI {

    public static final int ROWS = 0;
    public static final int COLUMNS = 1;
    private int id;

    public ReferenceSize(int id) {
        this.id = id;
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object c, Evaluator ev) throws EvaluationException {
        int len = node.jjtGetNumChildren();
        if (len != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        else {
            Node child = node.jjtGetChild(0);
        }
        Value value = Value.getInstance(Cell.Type.FLOAT, 1);
        return value;
    }

    @Override
    public void run(Stack<Object> s, Locale loc) throws EvaluationException {
        // Only evaluate is meant to be used; this stack-based entry always throws.
        throw new EvaluationException("IsFormula: run method should not be called");
    }
}
