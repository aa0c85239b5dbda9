/*
 * Computes the standard error of the predicted y of a linear regression over two equally sized
 * ranges or arrays, and returns it as a FLOAT Value. evaluate walks both arguments in step and
 * unwraps cell Values. It drops any pair where either side is blank or text, and turns the rest
 * into two aligned Number vectors. getResult then builds deviation sums around the two means and
 * derives the error from them. Only the callback evaluate computes anything; run just logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

public class STEYX extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, StatisticalFunctionI,NonExclusiveFunctionI {
    public static Logger logger = Logger.getLogger(STEYX.class.getName());

    public STEYX() {
        this.numberOfParameters = 2;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2;
    }

    public Object evaluate(Node node, Object env, Evaluator eval) throws EvaluationException {
        if (!this.checkNumberOfParameters(node.jjtGetNumChildren())) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node yNode = node.jjtGetChild(0);
        Node xNode = node.jjtGetChild(1);
        ZSEvaluator zsEval = (ZSEvaluator)eval;
        Cell cell = (Cell)env;
        // xit reads the first formula argument and yit the second, whatever the node names say, so
        // getResult receives the first argument as xValues.
        NonScalarObjectIterator xit = new NonScalarObjectIterator(zsEval.evaluate(yNode, cell, false, false));
        NonScalarObjectIterator yit = new NonScalarObjectIterator(zsEval.evaluate(xNode, cell, false, false));
        // Differing element counts give #N/A before any value is read; the loop below calls
        // yit.next once per xit step and relies on the sizes matching.
        if (xit.size() != yit.size()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        Vector<Number> yobjVector = new Vector<Number>();
        Vector<Number> xobjVector = new Vector<Number>();
        while (xit.hasNext()) {
            Object xobj = xit.next();
            Object yobj = yit.next();
            if (xobj instanceof Value) {
                xobj = Value.class.cast(xobj).getValue();
            }
            if (yobj instanceof Value) {
                yobj = Value.class.cast(yobj).getValue();
            }
            // A second unwrap handles a Value whose content is itself a Value; deeper nesting is
            // not unwrapped.
            if (xobj instanceof Value) {
                xobj = Value.class.cast(xobj).getValue();
            }
            if (yobj instanceof Value) {
                yobj = Value.class.cast(yobj).getValue();
            }
            // Skipping the whole pair keeps the two vectors aligned by index. Because this check
            // runs first, an error value paired with a blank or text is dropped instead of raised.
            if (xobj == null || xobj instanceof String || yobj == null || yobj instanceof String) continue;
            if (xobj instanceof Throwable) {
                throw new EvaluationException(Throwable.class.cast(xobj).getMessage());
            }
            if (yobj instanceof Throwable) {
                throw new EvaluationException(Throwable.class.cast(yobj).getMessage());
            }
            if (xobj instanceof ASTEmptyNode || yobj instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            xobjVector.add(FunctionUtil.objectToNumber(xobj));
            yobjVector.add(FunctionUtil.objectToNumber(yobj));
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, this.getResult(xobjVector, yobjVector, cell.getFunctionLocale()));
        }
        catch (IllegalArgumentException illegalArgumentException) {
            throw new EvaluationException(illegalArgumentException.getMessage());
        }
    }

    /**
     * xValues holds the first argument. With d1 and d2 as each value's deviation from its series
     * mean, the result is sqrt((Σd1² − (Σd1·d2)²/Σd2²)/(n−2)); ya2 collects Σd1² and xa2 collects
     * Σd2². For example, first 1,2,4 and second 1,2,3 give Σd1·d2 = 3, Σd2² = 2 and Σd1² = 14/3,
     * so the result is sqrt(14/3 − 9/2) ≈ 0.408.
     */
    public double getResult(Vector<Number> xValues, Vector<Number> yValues, Locale locale) throws EvaluationException {
        // Fewer than three surviving pairs leave no degrees of freedom, so they give #DIV/0!.
        if (xValues.size() < 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        double xa = Mean.average(xValues, locale);
        double ya = Mean.average(yValues, locale);
        double xya = 0.0;
        double xa2 = 0.0;
        double ya2 = 0.0;
        int i = 0;
        while (i < xValues.size()) {
            double x = (double)((Number)xValues.get(i)).doubleValue();
            double y = (double)((Number)yValues.get(i)).doubleValue();
            xya += (x - xa) * (y - ya);
            xa2 += (y - ya) * (y - ya);
            ya2 += (x - xa) * (x - xa);
            ++i;
        }
        // xa2 is zero when every surviving second-argument value is equal, which would divide by
        // zero below; it gives #DIV/0! instead.
        if (xa2 == 0.0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        return Math.sqrt((ya2 - xya * xya / xa2) / (double)(xValues.size() - 2));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Only logs; the result comes from evaluate.
        logger.info("CORREL or RSQ: should not call run.");
    }
}
