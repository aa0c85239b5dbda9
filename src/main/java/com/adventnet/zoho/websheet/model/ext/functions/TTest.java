/*
 * Computes a t-test probability from two data ranges, a tails count and a test type. evaluate
 * reads the four arguments and checks that the first two are multi-element and, for type 1, equal
 * in length. It collects their numeric entries into two vectors and hands them to getTTest.
 * getTTest builds a t statistic and degrees of freedom for type 1 (paired), type 2 (equal
 * variance) or type 3 (unequal variance). It returns Distribution.getTDist of them.
 * IllegalArgumentException from getTTest becomes an EvaluationException with the same error text.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.Average;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Divide;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

public class TTest extends PostfixMathCommand implements CallbackEvaluationI,
        PartialScalarFunctionI, ArrayFunctionI, StatisticalFunctionI, PartiallyExclusiveFunctionI {

    public static Logger logger = Logger.getLogger(TTest.class.getName());
    private Average avg = new Average();
    /**
     * Shared Divide instance used for the Number divisions in getTTest.
     */
    private Divide div = new Divide();

    public TTest() {
        numberOfParameters = 4;
    }

    /**
     * Checks run in order: type outside 1..3 or tails outside 1..2 gives #NUM!, then fewer than
     * two values in either vector gives #VALUE!. Both are thrown as IllegalArgumentException for
     * evaluate to convert.
     */
    private double getTTest(Vector<Number> data1, Vector<Number> data2, int tails, int type, Locale loc)
            throws EvaluationException {
        double ret = 0;
        double mean1;
        double mean2;

        if (type < 1 || type > 3 || tails < 1 || tails > 2) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        int size1 = data1.size();
        int size2 = data2.size();

        if (size1 < 2 || size2 < 2) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        double t;
        double dof;

        // The paired case indexes data2 with size1, which relies on evaluate adding values only in
        // matched pairs so both vectors have equal length and aligned indexes.
        if (type == 1) {	// Paired
            Vector<Number> data = new Vector<Number>();

            for (int i = 0; i < size1; i++) {
                double d = data1.get(i).doubleValue() - data2.get(i).doubleValue();
                data.add(Double.valueOf(d));
            }

            double mean = Mean.average(data, loc);
            double sd = new Deviation(4).getResult(data, loc);
            double sqrtN = Math.sqrt(size1);
            double s = div.div(Double.valueOf(sd), Double.valueOf(sqrtN));
            // t is the absolute mean difference divided by sd / sqrt(n). For differences 1, 2, 3
            // and an sd of 1, s = 1 / sqrt(3) ≈ 0.577 and t ≈ 3.46, with 2 degrees of freedom.
            t = Math.abs(div.div(Double.valueOf(mean), Double.valueOf(s)).doubleValue());
            dof = size1 - 1;
        } else if (type == 2) {	// Equal Variance
            mean1 = Mean.average(data1, loc);
            mean2 = Mean.average(data2, loc);

            double a1, a2;
            double s1 = 0, s2 = 0;

            for (int i = 0; i < size1; i++) {
                double x = data1.get(i).doubleValue();
                s1 = s1 + Math.pow(x - mean1, 2);
            }

            for (int i = 0; i < size2; i++) {
                double x = data2.get(i).doubleValue();
                s2 = s2 + Math.pow(x - mean2, 2);
            }

            a1 = div.div(Integer.valueOf(1), Integer.valueOf(size1));
            a2 = div.div(Integer.valueOf(1), Integer.valueOf(size2));
            double l = mean1 - mean2;
            int n = size1 + size2 - 2;
            // Pooled standard deviation over n = size1 + size2 - 2. For data1 {1, 3} and data2 {4,
            // 6}, each sum of squares is 2, n is 2 and s = sqrt(4 / 2) ≈ 1.414.
            double s = Math.sqrt((s1 + s2) / n);
            // t = |mean1 - mean2| / (s * sqrt(1/size1 + 1/size2)); in the example above this is 3
            // / (1.414 * 1) ≈ 2.12.
            Double m = div.div(Double.valueOf(l),
                    Double.valueOf(s * Math.sqrt(a1 + a2)));
            t = Math.abs(m.doubleValue());
            dof = size1 + size2 - 2;
        } else {	// Unequal Variance
            mean1 = Mean.average(data1, loc);
            mean2 = Mean.average(data2, loc);

            Deviation dv = new Deviation(4);
            // Here Deviation receives each vector's precomputed mean rather than the locale used
            // in the paired case.
            double sd1 = dv.getResult(data1, mean1);
            double sd2 = dv.getResult(data2, mean2);

            double k = div.div(Double.valueOf(Math.pow(sd1, 2.0)), Integer.valueOf(size1));
            double w = div.div(Double.valueOf(Math.pow(sd2, 2.0)), Integer.valueOf(size2));
            double q = k + w;
            double s = Math.sqrt(q);
            Double m = div.div(Double.valueOf(mean1 - mean2), Double.valueOf(s));
            t = Math.abs(m.doubleValue());

            // Degrees of freedom may be fractional: (r + y)^2 / (r^2/(size1-1) + y^2/(size2-1)).
            // With r = y = 1 and both sizes 3, this gives 4 / (0.5 + 0.5) = 4.
            double r = (Math.pow(sd1, 2)) / size1;
            double y = (Math.pow(sd2, 2)) / size2;
            double df1 = Math.pow((r + y), 2);
            double df2 = Math.pow(r, 2) / (size1 - 1);
            double df3 = Math.pow(y, 2) / (size2 - 1);
            dof = df1 / (df2 + df3);
        }

        // The absolute t, the degrees of freedom and the tails count go to Distribution.getTDist,
        // and its result is returned unchanged.
        ret = Distribution.getTDist(t, dof, tails);
        return ret;
    }

    /**
     * Invoked when the @class StandardEvaluator encounters this command during
     * the process of traversing the AST
     * dealing with a callback evalutation when AST generation time
     *
     * @param node
     * @param data
     * @param ev
     * @throws EvaluationException
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
        int count, tails = 0, type = 0;
        NonScalarObjectIterator arr1 = null, arr2 = null;
        count = node.jjtGetNumChildren();
        // Any argument count other than four gives #NAME!.
        if (count != 4) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        for (int i = 0; i < count; i++) {
            Node child = node.jjtGetChild(i);
            // Each argument is wrapped in a NonScalarObjectIterator; isScalarArgument makes the
            // tails and type arguments scalar evaluations.
            NonScalarObjectIterator n = new NonScalarObjectIterator(((ZSEvaluator) ev).evaluate(child, (Cell) data, isScalarArgument(i), false));
            int s = n.size();
            // A single-element first or second argument gives #VALUE! straight away; getTTest
            // later checks again that at least two numeric values remain.
            if ((i == 0 || i == 1) && s == 1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }

            if (i == 0) {
                arr1 = n;
            } else if (i == 1) {
                arr2 = n;
            } else {
                // For tails and type, only the first element is read.
                Object ch = n.next();

                if (ch instanceof Value) {
                    ch = ((Value) ch).getValue();
                }
                if (ch instanceof Throwable) {
                    throw new EvaluationException(((Throwable) ch).getMessage());
                } else if (ch == null || (ch instanceof ASTEmptyNode)) {
                    // A blank tails or type becomes 0, which then fails the range check in
                    // getTTest with #NUM!.
                    ch = 0;
                }
                if (ch instanceof String) {
                    ch = CellValueSteps.parseInput((Cell) data, (String) ch);
                    if (ch instanceof String || ch == null || ch instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                if (i == 2) {
                    tails = FunctionUtil.objectToNumber(ch).intValue();
                } else if (i == 3) {
                    type = FunctionUtil.objectToNumber(ch).intValue();
                }
            }
        }

        Vector<Number> data1 = new Vector<Number>();
        Vector<Number> data2 = new Vector<Number>();

        int len1 = arr1.size();
        int len2 = arr2.size();

        // For paired tests the two ranges must have the same total size, counting blanks and text,
        // or the result is #N/A.
        if (type == 1) {
            if (len1 != len2) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
            }
        }

        // Walking to the longer length lets the unpaired types use ranges of different sizes; past
        // the end of the shorter range its entry stays null and is skipped.
        int len = Math.max(len1, len2);

        for (int i = 0; i < len; i++) {
            Object ch1 = null;
            Object ch2 = null;

            if (i < len1) {
                ch1 = arr1.next();
            }
            if (i < len2) {
                ch2 = arr2.next();
            }

            if (ch1 instanceof Value) {
                ch1 = ((Value) ch1).getValue();
            }
            if (ch2 instanceof Value) {
                ch2 = ((Value) ch2).getValue();
            }
            // An error entry in either range aborts evaluation with that error's message, even
            // where the entry would otherwise be skipped.
            if (ch1 instanceof Throwable) {
                throw new EvaluationException(((Throwable) ch1).getMessage());
            }
            if (ch2 instanceof Throwable) {
                throw new EvaluationException(((Throwable) ch2).getMessage());
            }

            if (type == 1) {
                // A paired row is kept only if both entries are non-null and non-text, so a blank
                // on either side drops the whole pair and the vectors stay aligned.
                if (((ch1 != null && (!(ch1 instanceof String))) &&	(ch2 != null && (!(ch2 instanceof String))))) {
                    data1.add(Double.valueOf(FunctionUtil.objectToNumber(ch1).doubleValue()));
                    data2.add(Double.valueOf(FunctionUtil.objectToNumber(ch2).doubleValue()));
                }
            } else {
                // Each range keeps its own numeric entries independently: {1, "a", 3} and {2, 4}
                // give data1 {1, 3} and data2 {2, 4}.
                if (ch1 != null && (!(ch1 instanceof String))) {
                    data1.add(Double.valueOf(FunctionUtil.objectToNumber(ch1).doubleValue()));
                }
                if (ch2 != null && (!(ch2 instanceof String))) {
                    data2.add(Double.valueOf(FunctionUtil.objectToNumber(ch2).doubleValue()));
                }
            }
        }

        double ret;

        try {
            ret = getTTest(data1, data2, tails, type, ((Cell) data).getFunctionLocale());  // 'data' is the AST Context.
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
        return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(ret));
    }

    @Override
    public boolean isNonExclusiveArgument(int argNum, int size) {
        // The two data ranges, indexes 0 and 1, are non-exclusive; tails and type are not.
        return (argNum == 0 || argNum == 1);
    }

    @Override
    public boolean isScalarArgument(int argNum) {
        // Tails and type are evaluated as scalars, while the data ranges keep all their elements.
        return (argNum == 2 || argNum == 3);
    }

    @Override
    public void run(Stack<Object> s, Locale lcl) throws EvaluationException {
        // Only logs; the result comes from evaluate through CallbackEvaluationI.
        logger.info("TTest: Should not call run.");  // NOI18N
    }
}
