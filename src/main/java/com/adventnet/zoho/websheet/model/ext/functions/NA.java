/*
 * Implements the NA function, which takes no arguments and never produces a value. Both evaluate
 * and run call na(), which throws before any Value is built, so evaluate never returns and run
 * never pushes. The caller receives an EvaluationException carrying the error string for
 * Cell.Error.NA.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class NA extends PostfixMathCommand implements InformationFunctionI, CallbackEvaluationI {

    public NA() {
        this.numberOfParameters = 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator env)    throws EvaluationException {
        return Value.getInstance(Cell.Type.ERROR, na());
    }

    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
        checkStack(s);// check the stack

        // checkStack is called before na(), so its own checks take effect before the error is
        // thrown.
        s.push(Value.getInstance(Cell.Type.ERROR, na()));
    }

    /**
     * Value of the <code>NA()</code> function.
     *
     * @return never returns; always throws the #N/A error.
     */
    public static Object na() throws EvaluationException {
        Cell.Error error = Cell.Error.NA;
        throw new EvaluationException(CellUtil.getErrorString(error));
    }
}
