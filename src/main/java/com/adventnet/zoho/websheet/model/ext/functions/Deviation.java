/*
 * Computes the variance, standard deviation, average absolute deviation or sum of squared
 * deviations of a set of numbers, with the measure chosen by the id given at construction.
 * evaluate walks each item that NonScalarObjectIterator yields for every argument and collects the
 * numeric values in a Vector. It passes the Vector to getResult, which finds the average with
 * Mean.average and hands it to the second getResult. That method sums the deviations through devSQ
 * and divides by n or n - 1. getDeviation runs the same calculation on a ready vector, and the
 * stack path run is not supported.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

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
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class Deviation extends PostfixMathCommand implements CallbackEvaluationI, StatisticalFunctionI, NonExclusiveFunctionI {

    /**
     * The A variants (VARA, VARPA, STDEVA, STDEVPA) also convert text items to numbers; the P
     * variants divide by the count rather than the count minus one.
     */
    public static final int VAR = 0;
    public static final int VARA = 1;
    public static final int VARP = 2;
    public static final int VARPA = 3;
    public static final int STDEV = 4;
    public static final int STDEVA = 5;
    public static final int STDEVP = 6;
    public static final int STDEVPA = 7;
    public static final int AVEDEV = 8;
    public static final int DEVSQ = 9;
    /**
     * Fixed at construction; each method branches on it.
     */
    private final int id;

    public Deviation(int id) {
        this.id = id;
        this.numberOfParameters = -1;
    }

    /**
     * Adds up the squared deviation from average of each value, or the absolute deviation for
     * AVEDEV. For 2, 4 and 6 with an average of 4, this is 8 as squares and 4 as absolute values.
     */
    private double devSQ(Vector<Number> vec, double average) throws EvaluationException {
        double value = 0;
        Iterator<Number> it = vec.iterator();
        while (it.hasNext()) {
            double number = it.next().doubleValue() - average;
            number = (id == AVEDEV) ? Math.abs(number) : (number * number);
            value += number;
        }
        return value;
    }

    @Override
    public Object evaluate(Node o, Object cs, Evaluator ev) throws EvaluationException {
        boolean textAllowed = false;
        if (id == STDEVA || id == STDEVPA || id == VARA || id == VARPA) {
            textAllowed = true;
        }

        Vector<Number> vec;
        vec = new Vector<Number>();
        for (int i = 0, nChildren = o.jjtGetNumChildren(); i < nChildren; i++) {
            Node child = o.jjtGetChild(i);
            // Unlike the single-value functions here, the third flag is false; the result is then
            // walked item by item.
            Object result = ((ZSEvaluator) ev).evaluate(child, (Cell) cs, false, false);
            NonScalarObjectIterator obit = new NonScalarObjectIterator(result);
            for (int j = 0, size = obit.size(); j < size; j++) {
                result = obit.next();
                if (result instanceof Value) {
                    result = ((Value) result).getValue();
                }
                // Blank items are skipped entirely and do not count towards n.
                if (result == null) {
                    continue;
                }
                // An omitted argument counts as a zero value.
                if (result instanceof ASTEmptyNode) {
                    result = 0;
                }
                if (result instanceof Throwable) {
                    throw new EvaluationException(((Throwable) result).getMessage());
                }
                if (result instanceof String) {
                    // Text is converted when it was typed directly as a constant argument or when
                    // an A variant is running, and text that does not become a number is then
                    // #VALUE. Text from other arguments in the non-A variants is skipped.
                    if (child instanceof ASTConstant || textAllowed) {
                        result = CellValueSteps.parseInput((Cell) cs, (String) result);
                        if (!((result != null) && (!(result instanceof String)) && (!(result instanceof Throwable)))) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                        vec.add(FunctionUtil.objectToNumber(result));
                    }
                    continue;
                }
                vec.add(FunctionUtil.objectToNumber(result));
            }
        }
        // The average is taken with the cell's function locale.
        return Value.getInstance(Cell.Type.FLOAT, getResult(vec, ((Cell) cs).getFunctionLocale()));
    }

    public double getDeviation(Vector vector, Locale locale) throws EvaluationException {
        Vector<Number> vec;
        vec = new Vector<Number>();
        for (Iterator it = vector.iterator(); it.hasNext();) {
            Object object = it.next();
            if (object instanceof Value) {
                object = ((Value) object).getValue();
            }
            // Here blanks and all text are skipped, whatever the id.
            if ((object == null) || (object instanceof String)) {
                continue;
            }
            if (object instanceof Throwable) {
                throw new EvaluationException(((Throwable) object).getMessage());
            }
            vec.add(FunctionUtil.objectToNumber(object));
        }
        return getResult(vec, locale);
    }

    public double getResult(Vector<Number> vector, Locale locale) throws EvaluationException {
        // With no values, the variance and deviation ids give the DIV error, while AVEDEV and
        // DEVSQ give #NUM.
        if (vector.isEmpty()) {
            if (id != AVEDEV && id != DEVSQ) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
            }
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double average = Mean.average(vector, locale);
        return getResult(vector, average);
    }

    @Override
    public void run(Stack<Object> inputStack, Locale locale) throws EvaluationException {
        // Always throws; the function is evaluated only through evaluate.
        throw new EvaluationException("STDEV: run methods should not have been called");
    }

    public double getResult(Vector<Number> v, double avg) throws EvaluationException {
        double devsq = devSQ(v, avg);
        if (id == DEVSQ) {
            return devsq;
        }
        int n;
        double variance;
        // sample variants divide by n - 1, population variants by n
        if (id == STDEV || id == STDEVA || id == VAR || id == VARA) {
            // A sample measure needs at least two values, otherwise it is the DIV error.
            if (v.size() <= 1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
            }
            n = v.size() - 1;
        }
        else {
            n = v.size();
        }
        // Worked for 2, 4, 6 (sum of squares 8): VAR 8/2 = 4, VARP 8/3 ≈ 2.667 and STDEV 2. AVEDEV
        // gives 4/3 ≈ 1.333, since it takes the population branch and is not square-rooted.
        variance = devsq / n;
        return (id == STDEV || id == STDEVA || id == STDEVP || id == STDEVPA) ? Math.sqrt(variance) : variance;
    }
}
