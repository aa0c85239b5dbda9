/*
 * Computes a RANK-style position of a number within a set of numbers. evaluate walks the formula
 * node's children in order: the first is the number to look up, the second is the data range and
 * the third is the order flag. Each child is evaluated and reduced to doubles, then handed to
 * getResult, which sorts the data and counts the position from the top or the bottom. Text and
 * empty cells inside arguments are dropped, while an error met in any argument is rethrown as the
 * evaluation's error. The rank comes back as a FLOAT value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Rank extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, StatisticalFunctionI {

    public static Logger logger = Logger.getLogger(Rank.class.getName());

    public Rank() {
        // -1 lets any argument count through, and evaluate does no count check of its own; with
        // only the number given, data stays empty and getResult raises #N/A.
        this.numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object c, Evaluator ev) throws EvaluationException {
        Cell cell = (Cell) c;
        int nOP = node.jjtGetNumChildren();
        ArrayList<Double> data = new ArrayList<Double>();
        Number num = 1;
        double order = 0;
        for (int index = 0; index < nOP; index++) {
            Node child = node.jjtGetChild(index);
            Object value = ((ZSEvaluator) ev).evaluate(child, cell, isScalarArgument(index), false);
            NonScalarObjectIterator iter = new NonScalarObjectIterator(value);
            // The number and order arguments must each reduce to exactly one item, so a multi-cell
            // range in either slot gives #VALUE!.
            if ((index == 0 || index == 2) && iter.size() != 1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            List list = new ArrayList();
            while (iter.hasNext()) {
                Object o = iter.next();
                if (o instanceof Value) {
                    o = ((Value) o).getValue();
                }
                if (o == null || o instanceof String) {
                    // empty and text values are skipped
                }
                else {
                    // An omitted argument is accepted only for the order, where it means 0
                    // (descending); an omitted number or data argument gives #VALUE!.
                    if (o instanceof ASTEmptyNode) {
                        if (index != 2) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                        else {
                            o = 0;
                        }
                    }
                    if (o instanceof Throwable) {
                        throw new EvaluationException(((Throwable) o).getMessage());
                    }
                    Double num1 = FunctionUtil.objectToNumber(o).doubleValue();
                    list.add(num1);
                }
            }

            // When nothing numeric is left, all-text or all-empty data gives #N/A, while an
            // unusable number or order gives #VALUE!.
            if (list.isEmpty()) {
                if (index == 1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
                }
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }

            if (index == 0) {
                num = FunctionUtil.objectToNumber(list.get(0));
            }
            else if (index == 1) {
                data = (ArrayList) list;
            }
            else {
                order = FunctionUtil.objectToNumber(list.get(0)).doubleValue();
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, getResult(num.doubleValue(), data, order));
    }

    /**
     * Sorts data ascending in place, then finds val by exact Double equality, so tied values share
     * the better rank. Example: data {9,5,3,5} sorts to [3,5,5,9]. For val 5 with order 0,
     * lastIndexOf is 2 and the rank is 4 - 2 = 2. With a nonzero order, indexOf is 1 and the rank
     * is 2. A value absent from data gives #N/A.
     */
    public int getResult(double val, List<Double> data, double order) throws EvaluationException {
        int result = -1;
        Collections.sort(data);
        if (order == 0) {
            result = data.lastIndexOf(val);
            if (result == -1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
            }
            result = data.size() - result;
        }
        else {
            result = data.indexOf(val);
            if (result == -1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
            }
            result += 1;
        }
        return result;
    }

    @Override
    public void run(Stack<Object> s, Locale loc) throws EvaluationException {
        // Only evaluate is meant to run; this stack entry just logs and leaves the stack
        // untouched.
        logger.info("Rank : Should not call run.");
    }

    @Override
    public boolean isScalarArgument(int index) {
        // Only the data argument (index 1) is evaluated as a range; the others are reduced to
        // single values.
        return index != 1;
    }

}
