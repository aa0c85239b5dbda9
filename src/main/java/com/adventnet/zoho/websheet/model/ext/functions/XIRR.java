/*
 * Computes the yearly rate at which a set of dated cash flows has a discounted sum of zero, as a
 * spreadsheet function. evaluate reads a values range, a dates range and an optional single guess.
 * It turns them into two parallel vectors of doubles and dates and passes them to xirr. xirr runs
 * a Newton iteration, taking the function value from XNPV.XNPV and the slope from fprime. Both
 * measure each flow's time as its Days.days offset from the first kept date divided by 365. Errors
 * from xirr come back as IllegalArgumentException carrying the error string and are rethrown as
 * EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class XIRR extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, FinancialFunctionI {

    public XIRR() {
        super();
        // In the Jep convention, -1 allows any number of arguments. evaluate does no count check
        // of its own, so children past the third are evaluated and then ignored.
        numberOfParameters = -1;
    }

    /**
     * Wraps XNPV.XNPV, which throws for null, empty or mismatched vectors. xirr has already
     * rejected those cases before it first calls this.
     */
    private static double npvAt(double rate, Vector<Double> values, Vector<Date> dates) {
        return XNPV.XNPV(rate, values, dates);
    }

    // Derivative of XNPV with respect to the rate.
    private static double fprime(double rate, Vector<Double> values, Vector<Date> dates) {
        // Applies d/dr of v(1+r)^-t, which is -t·v·(1+r)^(-t-1), to each flow. Example: v = 110, t
        // = 1, r = 0.1 gives -110 / 1.21 ≈ -90.9. The time t is computed exactly as in XNPV.XNPV,
        // and the two must stay in step or the Newton steps no longer follow the real slope.
        int size = values.size();
        Date d0 = dates.get(0);
        double result = 0.0;
        for (int i = 0; i < size; i++) {
            double days = Days.days(dates.get(i), d0) / 365.0;
            double dpi = values.get(i);
            result += Math.pow(1.0 + rate, -days - 1) * (dpi * (-days));
        }
        return result;
    }

    // Newton's method on XNPV, starting from the guess.
    public static double xirr(Vector<Double> values, Vector<Date> dates, double guess) throws IllegalArgumentException {
        double result = 0;
        if ((values == null || dates == null) || (values.size() != dates.size()) || values.isEmpty()) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // Tests whether the flows have mixed signs. Zero counts on the positive side. The loop
        // starts at element 0, which can never differ from itself. Despite its name, hasNegative
        // becomes true as soon as any value falls on the opposite side from the first. Examples:
        // {-1000, 0} passes, while {100, 200} ends in a NUM error.
        double val0 = values.get(0);
        boolean hasPositive = val0 >= 0; // is positive
        boolean hasNegative = false;    // by default all the value are either positive or negative
        for (int i = 1; i <= values.size(); i++) {
            double value = values.get(i - 1);
            if (hasPositive && value < 0 || !hasPositive && value >= 0) {
                hasNegative = true;
                break;
            }
        }

        if (!hasNegative) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // Newton iteration. iter starts at 1 and throws NUM once it reaches 100, so at most 99
        // steps run. Success is tested on the absolute size of XNPV at the new rate (1e-6), not on
        // the step size. Trace with values {-100, 110}, t = {0, 1} and guess 0: error = 10, slope
        // = -110, x1 ≈ 0.0909. Then error ≈ 0.83, slope ≈ -92.4, x2 ≈ 0.0999, and the steps
        // converge toward 0.1.
        double x0 = guess;
        double x1;
        double error = npvAt(x0, values, dates);
        int iter = 1;
        while (true) {
            if (iter >= 100) {
                throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            double calError = fprime(x0, values, dates);
            x1 = x0 - (error) / calError;
            error = npvAt(x1, values, dates);
            if (Math.abs(error) <= 1e-6) {
                result = x1;
                break;
            }
            iter++;
            x0 = x1;
        }
        return result;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int numChild = node.jjtGetNumChildren();

        NonScalarObjectIterator values_itr = null;
        NonScalarObjectIterator dates_itr = null;
        Object guess_obj = null;
        Object values_obj = null;
        Object dates_obj = null;
        // Only index 2 (the guess) is evaluated as a scalar, so the values and dates come back as
        // whole ranges. The guess must hold exactly one element, or the result is a VALUE error.
        for (int i = 0; i < numChild; i++) {
            Node child = node.jjtGetChild(i);
            Object tmp = ((ZSEvaluator) eval).evaluate(child, (Cell) data, this.isScalarArgument(i), false);
            NonScalarObjectIterator nsoi = new NonScalarObjectIterator(tmp);
            if (i == 2 && nsoi.size() != 1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (i == 0) {
                values_itr = nsoi;
            } else if (i == 1) {
                dates_itr = nsoi;
            } else if (i == 2) {
                guess_obj = nsoi.next();
            }
        }

        // dates_itr is null when there are fewer than two arguments. Because the null test comes
        // first, zero or one argument gives NUM before values_itr is touched.
        if (dates_itr == null || values_itr.size() != dates_itr.size()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        if (guess_obj instanceof Value) {
            guess_obj = ((Value) guess_obj).getValue();
        }
        // A missing or empty guess defaults to a starting rate of 0. An error value in the guess
        // passes its own message on.
        if (guess_obj == null || guess_obj instanceof ASTEmptyNode) {
            guess_obj = 0;
        } else if (guess_obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) guess_obj).getMessage());
        }

        // A text guess goes through CellValueSteps.parseInput. A null, text or error result is a VALUE error.
        if (guess_obj instanceof String) {
            String guess_string = (String) guess_obj;
            guess_obj = CellValueSteps.parseInput((Cell) data, guess_string);
            if ((guess_obj == null) || (guess_obj instanceof String) || (guess_obj instanceof Throwable)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }

        double guess = FunctionUtil.objectToNumber(guess_obj).doubleValue();

        int size = values_itr.size();
        Vector<Double> values = new Vector<>();
        Vector<Date> dates = new Vector<>();

        // Walks values and dates in step, so skipping a pair drops both entries and the vectors
        // stay aligned. An error in either entry is rethrown, and an empty node in either gives
        // VALUE. A null value or any text skips the pair, and a null date is treated as 0. If the
        // first pair is skipped, the first kept date becomes the anchor for every time offset.
        for (int i = 0; i < size; i += 1) {
            values_obj = values_itr.next();
            dates_obj = dates_itr.next();

            if (values_obj instanceof Value) {
                values_obj = ((Value) values_obj).getValue();
            }
            if (dates_obj instanceof Value) {
                dates_obj = ((Value) dates_obj).getValue();
            }

            if (values_obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) values_obj).getMessage());
            }
            if (dates_obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) dates_obj).getMessage());
            }

            if (values_obj instanceof ASTEmptyNode || dates_obj instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            
            if (values_obj == null) {
                continue;
            }

            if (dates_obj == null) {
                dates_obj = 0;
            }
            if (values_obj instanceof String || dates_obj instanceof String) {
                continue;
            }
            values.add(FunctionUtil.objectToNumber(values_obj).doubleValue());
            dates.add(FunctionUtil.objectToDate(dates_obj));
        }
        try {
            // A solved rate is returned typed as a percentage. Any NUM error from xirr becomes an
            // EvaluationException.
            return Value.getInstance(Cell.Type.PERCENTAGE, xirr(values, dates, guess));
        } catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inStack, Locale lc) throws EvaluationException {
        // This function is evaluated only through the callback evaluate. The stack path is
        // refused.
        throw new EvaluationException("XIRR : should not call run."); //NO I18N
    }

    @Override
    public boolean isScalarArgument(int index) {
        return index == 2;
    }

}
