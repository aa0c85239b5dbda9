/*
 * Computes a bond's duration, and optionally its modified duration, from settlement and maturity
 * dates, an annual coupon rate, a yield, a coupon frequency and an optional day-count basis. The
 * id passed to the constructor picks which of the two static calculations evaluate runs. evaluate
 * gathers five or six arguments from the parse tree, turning blanks into 0 and parsing text, and
 * converts them to dates and numbers before the call. duration weights each discounted cash flow
 * by its time in years, and mDuration divides that result by one period's growth factor. run
 * always throws, so the function is computed only through evaluate.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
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

public class DurationAdd extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    /**
     * Holds DURATION or MDURATION and decides which calculation evaluate calls.
     */
    private int id;
    public static final int DURATION = 0;
    public static final int MDURATION = 1;

    public DurationAdd(int id){
        // -1 marks a variable argument count; the accepted counts are enforced in
        // checkNumberOfParameters.
        numberOfParameters = -1;
        this.id = id;
    }

    /**
     * Returns the average time in years to each cash flow, weighted by that flow's share of the
     * total present value. Each coupon is 100 × coup / freq, discounted by (1 + yld / freq) per
     * period, and the last flow adds the redemption of 100. Example: coup 0.08, yld 0.1, freq 2
     * gives coupon 4 and rate 1.05, so the first flow is 4 / 1.05 ≈ 3.81.
     */
    public static double duration(Date settle, Date matu, double coup, double yld, int freq, int basis) throws EvaluationException{
        double duration = 0.0;
        // A negative coupon or yield, a basis outside 0–4, settlement not before maturity, or a
        // frequency other than 1, 2 or 4 gives NUM as an IllegalArgumentException, which evaluate
        // rethrows.
        if ((coup < 0. || yld < 0.) || basis < 0 || basis > 4 || !settle.before(matu)
                || (freq != 1 && freq != 2 && freq != 4)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double coupon, rate, accrInt;
        coupon = 100 * coup / freq;
        rate = 1 + yld / freq;

        final int numCopuns = CoupNum.coupNum(settle, matu, freq, basis);
        double[] cashFlows = new double[numCopuns];
        double cashFlowsTotal = 0;
        // Every flow except the last is a pure coupon, discounted by i + 1 whole periods.
        for (int i = 0; i < numCopuns - 1; i++) {
            cashFlows[i] = coupon * Math.pow(1 / rate, i + 1);
            cashFlowsTotal += cashFlows[i];
        }
        cashFlows[numCopuns - 1] = (coupon + 100) * Math.pow(1 / rate, numCopuns);
        cashFlowsTotal += cashFlows[numCopuns - 1];
        Date nextCouponDate = FunctionUtil.objectToDate(Double.valueOf(CoupNCD.coupNCD(settle, matu, freq, basis)));
        // The first time weight is the year fraction from settlement to the next coupon date under
        // the chosen basis.
        accrInt = YearFrac.yearFrac(settle, nextCouponDate, basis);
        double dollarDuration = 0.;
        for (int i = 0; i < numCopuns - 1; i++) {
            double numerator = cashFlows[i] / cashFlowsTotal * (accrInt);
            dollarDuration += numerator;
            // Steps to the following coupon date and adds the gap in years, so accrInt holds the
            // cumulative time from settlement to each successive coupon.
            Date couponddate = FunctionUtil.objectToDate(Double.valueOf(CoupNCD.coupNCD(nextCouponDate, matu, freq, basis)));
            accrInt += YearFrac.yearFrac(nextCouponDate, couponddate, basis);
            nextCouponDate = couponddate;
        }
        // By the end of the loop accrInt has reached the last coupon date, which carries the final
        // coupon plus redemption.
        dollarDuration += +(cashFlows[numCopuns - 1] / cashFlowsTotal) * (accrInt);
        duration = dollarDuration;
        return duration;
    }

    /**
     * Applies the same input checks, then divides duration by 1 + yld / freq. Example: yld 0.1
     * with freq 2 divides the duration by 1.05.
     */
    public static double mDuration(Date settle, Date matu, double coup, double yld, int freq, int basis) throws EvaluationException{
        double mduration = 0.0;
        if ((coup < 0. || yld < 0.) || basis < 0 || basis > 4 || !settle.before(matu)
                || (freq != 1 && freq != 2 && freq != 4)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double duration = duration(settle, matu, coup, yld, freq, basis);
        double modifiedDuration = duration / (1 + yld / freq);
        mduration = modifiedDuration;
        return mduration;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Accepts five arguments, with basis defaulting to 0, or six.
        return (n == 5 || n == 6);
    }
    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int parCount = node.jjtGetNumChildren();
        if (!(checkNumberOfParameters(parCount))) {
            // A wrong count is reported as NAME.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] arr = new Object[parCount];
        for(int i=0;i<parCount;i++)
        {
            Node c = node.jjtGetChild(i);
            final Object obj = ((ZSEvaluator) evaluator).evaluate(c, (Cell) data, true, false);
            Object arg = obj;
            if (arg instanceof Value) {
                arg = ((Value) arg).getValue();
            }
            // Blank or empty arguments become 0 before conversion, so a blank frequency ends as
            // NUM in the validation.
            if ((arg == null) || (arg instanceof ASTEmptyNode)) {
                arg = 0;
            }
            if (arg instanceof Throwable) {
                throw new EvaluationException(((Throwable) arg).getMessage());
            }
            if (arg instanceof String) {
                arg = CellValueSteps.parseInput((Cell) data, (String) arg);
                if (arg == null || arg instanceof String || arg instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

            }
            arr[i]= arg;
        }
        Date settle = FunctionUtil.objectToDate(arr[0]);
        Date matu = FunctionUtil.objectToDate(arr[1]);
        double coup = FunctionUtil.objectToNumber(arr[2]).doubleValue();
        double yld = FunctionUtil.objectToNumber(arr[3]).doubleValue();
        // The frequency and basis are truncated to int, so 2.7 acts as 2.
        int freq = FunctionUtil.objectToNumber(arr[4]).intValue();
        int basis = 0;
        if(parCount == 6)
            basis = FunctionUtil.objectToNumber(arr[5]).intValue();
        double resultVal = 0.0;
        try{
            // Any id other than DURATION falls through to the modified duration.
            if(id == DURATION)
            resultVal = duration(settle, matu, coup, yld, freq, basis);
            else
                resultVal = mDuration(settle, matu, coup, yld, freq, basis);
        }
        catch(IllegalArgumentException e)
        {
            throw new EvaluationException(e.getMessage());
        }

        return resultVal;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Evaluation goes only through the callback path, so any stack call is an error.
        throw new EvaluationException("DURATION_ADD : should not call run.");
    }

}
