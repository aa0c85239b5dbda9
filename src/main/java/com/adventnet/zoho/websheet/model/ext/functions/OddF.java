/*
 * Computes the price and the yield of a security whose first coupon period is odd; the id given to
 * the constructor chooses which. evaluate turns 8 or 9 spreadsheet arguments into dates and
 * numbers. price or yield then validates them and fills a TempValues with day counts, year
 * fractions, coupon length and coupon count. price calls getOddfprice directly, and yield runs a
 * Newton-Raphson search in getOddfyield that alternates getOddfprice and fprime. When the first
 * period is longer than a regular one, getOddfprice rewrites couponCount and the day counts in the
 * shared TempValues, so later calls in the search see those values. Invalid input surfaces as
 * IllegalArgumentException carrying the NUM error string, and evaluate rewraps it as
 * EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import static java.lang.Math.abs;
import static java.lang.Math.pow;

import androidx.compose.ui.graphics.StringBuilders;

import boofcv.generate.FormulaTestHelper;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;

public class OddF extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI
{

    public static final int PRICE = 0;
    public static final int YIELD = 1;
    /**
     * Holds PRICE or YIELD; evaluate calls yield for any value other than PRICE.
     */
    private int id;//ODDFPRICE = Price ; ODDFYIELD = Yield

    public OddF(int id)
    {
        super();
        this.id = id;
        // -1 marks a variable argument count for Jep, and checkNumberOfParameters accepts 8 or 9.
        numberOfParameters = -1;
    }

    /**
     * Uses the default Calendar, whose add clamps the day to the length of the target month, so
     * Jan 31 plus one month gives the last day of February.
     */
    private static Date addMonths(Date date, int month)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, month);
        return c.getTime();
    }

    /**
     * Counts the days between two dates according to basis: basis 0 uses Days360 with false and
     * basis 4 uses it with true; any other basis counts actual days through Days.days, which
     * receives the end date before the start date. The Calendar round trip passes on a Date with
     * the same instant as maturityDate, and the result is cast to long.
     */
    private static long days(Date settlementDate, Date maturityDate, int basis)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(maturityDate);
        if (basis == 0)
        {
            return Days360.days360(settlementDate, c.getTime(), false);
        }
        if (basis == 4)
        {
            return Days360.days360(settlementDate, c.getTime(), true);
        }
        return (long) Days.days(c.getTime(), settlementDate);
    }

    /**
     * Residual for the yield search, zero when the rate reproduces the target price; the call to
     * getOddfprice can update ts.
     */
    private static double priceDifference(final TempValues ts, double price, double rate)
    {

        return price - getOddfprice(ts, rate);
    }

    //price = getOddfprice(rate)
    //fprime returns first derivative of priceDifference with respect to rate
    private static double fprime(final TempValues ts, double rate)
    {
        // Each term follows the chain rule for base = rate/freq + 1: the derivative of base^e with
        // respect to rate is e * base^(e-1) / freq. The terms match getOddfprice's redemption,
        // first-coupon and later-coupon parts; the accrued term does not depend on rate, so it has
        // no term. couponCount and the day counts are read as the latest getOddfprice call left
        // them.
        double freq = ts.sFrequency;
        double base = rate / freq + 1.0;
        //first part
        double redemptionExponent = -(ts.daysToFirstCoupon / ts.couponDays + (ts.couponCount - 1.0));
        // Derivative of the discounted redemption sRedemption * base^redemptionExponent.
        double redemptionPart = 1.0 / freq * (pow(base, redemptionExponent - 1.0) * (ts.sRedemption * redemptionExponent));
        double firstCouponExponent = -(ts.daysToFirstCoupon / ts.couponDays);
        // Already multiplied by scale, unlike the summed terms below.
        double firstCouponFactor = ts.daysIssueToFirstCoupon / ts.couponDays * ts.scale;
        double firstCouponPart = 1.0 / freq * (pow(base, firstCouponExponent - 1.0) * (firstCouponFactor * firstCouponExponent));

        //summation
        double sum = 0.0;
        // Covers coupons 2 through couponCount, the same range as couponPart in getOddfprice; with
        // couponCount 1 the loop does not run and sum stays 0.
        for (int i = 2; i <= ts.couponCount; i++)
        {
            //i-th term
            double ssum_term = -(ts.daysToFirstCoupon / ts.couponDays + (i - 1));
            ssum_term = pow(base, ssum_term - 1.0) * ssum_term;
            sum += 1.0 / freq * ssum_term;
        }
        // The summed coupon terms, scale, and the redemption and first-coupon parts are combined
        // through StringBuilders.productSumScaled with the factor -1.0.
        return StringBuilders.productSumScaled(ts.scale, sum, redemptionPart + firstCouponPart, -1.0);
    }

    private static double getOddfprice(final TempValues ts, double rate)
    {
        double freq = ts.sFrequency;
        double base = rate / freq + 1.0;
        // A first period longer than a regular one, with more days to the first coupon than
        // couponDays, gets its own coupon count in place of the CoupNum value from
        // updateTempFields, which was taken from settlement to maturity.
        if (ts.daysToFirstCoupon > ts.couponDays)
        {
            //calculate coupon count accordingly
            if (ts.sBasis == 0 || ts.sBasis == 4)
            {
                // For the Days360 bases, the count is the days from first coupon to maturity
                // divided by couponDays, rounded up, plus one; 360 days with couponDays 180 give 2
                // + 1 = 3.
                ts.couponCount = (int) (Math.ceil(days(ts.sFirstCoupon, ts.sMaturity, ts.sBasis) / ts.couponDays) + 1);
            }
            else
            {
                Date dateStart = ts.sFirstCoupon;
                // Reset before counting, so repeated calls from the yield search produce the same
                // count instead of adding to the previous one.
                ts.couponCount = 0;
                while (true)
                {
                    // Steps one regular period of 12 / sFrequency months, which is 12, 6 or 3.
                    Date dateend = addMonths(dateStart, 12 / ts.sFrequency);
                    if (dateend.after(ts.sMaturity))
                    {
                        double daysBetweenLastPayDate = days(dateStart, ts.sMaturity, ts.sBasis);
                        double daysInCouponBetweenLastDate = CoupDays.coupDays(dateStart, dateend, ts.sFrequency, ts.sBasis);
                        // The partial last stretch, rounded up to whole periods, plus one, is
                        // added to the full periods already counted.
                        ts.couponCount = (int) (1 + (int) Math.ceil(daysBetweenLastPayDate / daysInCouponBetweenLastDate) + ts.couponCount);
                        // Rebuilds the three day counts from year fractions scaled to couponDays
                        // per period, so they share couponDays' scale in the formulas below;
                        // couponDays 182, frequency 2 and yearsToFirstCoupon 0.75 give 273 days.
                        ts.daysFromIssue = ts.couponDays * ts.yearsFromIssue * ts.sFrequency;
                        ts.daysToFirstCoupon = ts.couponDays * ts.yearsToFirstCoupon * ts.sFrequency;
                        ts.daysIssueToFirstCoupon = ts.couponDays * ts.yearsIssueToFirstCoupon * ts.sFrequency;
                        break;

                    }
                    ts.couponCount++;
                    dateStart = dateend;
                }
            }
        }
        // Redemption discounted over DSC/E plus couponCount - 1 periods, where DSC/E is
        // daysToFirstCoupon / couponDays.
        double redemptionPart = ts.sRedemption / pow(base, ts.daysToFirstCoupon / ts.couponDays + (ts.couponCount - 1.0));
        // The first coupon, as a fraction of a regular period (days from issue to first coupon
        // over couponDays), discounted over the first fractional period; scale is applied at the
        // return.
        double firstCouponPart = ts.daysIssueToFirstCoupon / ts.couponDays / pow(base, ts.daysToFirstCoupon / ts.couponDays);
        double couponPart = 1.0;
        // Closed form of the sum of base^-(DSC/E + k - 1) for k = 2 to couponCount, which with q =
        // 1/base equals (q^couponCount - q) / (q - 1) times q^(DSC/E). For couponCount 3 it is
        // q^(DSC/E+1) + q^(DSC/E+2). It is skipped when base is 1, where q - 1 would be zero, as
        // happens at the yield search's starting rate of 0.
        if (base != 1)
        {
            double inverseBase = 1.0 / base;
            couponPart = (pow(base, -ts.couponCount) - inverseBase) * pow(base, -ts.daysToFirstCoupon / ts.couponDays) / (inverseBase - 1.0);
        }
        // The coupon parts are multiplied by scale after subtracting accrued interest
        // (daysFromIssue / couponDays periods), and the discounted redemption is added.
        return (firstCouponPart + couponPart - ts.daysFromIssue / ts.couponDays) * ts.scale + redemptionPart;
    }

    private static double getOddfyield(final TempValues ts, double price)
    {

        // The starting guess of 0 makes base exactly 1 on the first price evaluation.
        double rate = 0;
        double diff = priceDifference(ts, price, rate);
        // Newton-Raphson iteration
        for (int i = 1; i < 100; i++)
        {
            // A zero derivative gives an infinite or NaN rate, and NaN never passes the tolerance
            // test, so the loop then runs out and ends in the NUM error.
            rate -= diff / fprime(ts, rate);
            diff = priceDifference(ts, price, rate);
            if (abs(diff) <= 1e-6)
            {
                return rate;
            }
        }
        // Reached when the difference is not within 1e-6 after 99 steps.
        throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    }

    public static double price(Date sSettleDate, Date sMaturity, Date issuedate, Date sFirstCoupon, double rate, double yield, double sRedemption, int sFrequency, int sBasis)
    {
        // Rejects non-positive yield or redemption, a negative rate, a basis outside 0 to 4, a
        // frequency other than 1, 2 or 4, and dates out of the order issue, settlement, first
        // coupon, maturity; Date.before is strict, so equal neighbouring dates pass.
        if (yield <= 0 || rate < 0 || sRedemption <= 0 || sBasis < 0 || sBasis > 4 || sSettleDate.before(issuedate) || sFirstCoupon.before(sSettleDate) || sMaturity.before(sFirstCoupon) || (!(sFrequency == 1 || sFrequency == 2 || sFrequency == 4)))
        {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        TempValues result = new TempValues();
        updateTempFields(result, sSettleDate, sMaturity, issuedate, sFirstCoupon, rate, sRedemption, sFrequency, sBasis);
        // yield serves as the discount rate inside getOddfprice, while rate went into scale
        // through updateTempFields.
        return getOddfprice(result, yield);
    }

    /**
     * Fills every TempValues field the pricing needs; coupon length and coupon count come from
     * CoupDays and CoupNum over settlement to maturity, and every day count and year fraction
     * follows sBasis.
     */
    private static void updateTempFields(TempValues result, Date sSettleDate, Date sMaturity, Date issuedate, Date sFirstCoupon, double rate, double sRedemption, int sFrequency, int sBasis)
    {
        //set required things
        result.daysFromIssue = days(issuedate, sSettleDate, sBasis);
        result.daysToFirstCoupon = days(sSettleDate, sFirstCoupon, sBasis);
        result.daysIssueToFirstCoupon = days(issuedate, sFirstCoupon, sBasis);
        result.yearsFromIssue = YearFrac.yearFrac(issuedate, sSettleDate, sBasis);
        result.yearsToFirstCoupon = YearFrac.yearFrac(sSettleDate, sFirstCoupon, sBasis);
        result.yearsIssueToFirstCoupon = YearFrac.yearFrac(issuedate, sFirstCoupon, sBasis);
        result.couponDays = CoupDays.coupDays(sSettleDate, sMaturity, sFrequency, sBasis);
        result.couponCount = CoupNum.coupNum(sSettleDate, sMaturity, sFrequency, sBasis);
        // Coupon per period per 100 of face value: rate 0.08 with frequency 2 gives 4.
        result.scale = 100 * rate / sFrequency;
        result.sFrequency = sFrequency;
        result.sBasis = sBasis;
        result.sFirstCoupon = sFirstCoupon;
        result.sMaturity = sMaturity;
        result.sRedemption = sRedemption;
    }

    public static double yield(Date sSettleDate, Date sMaturity, Date issuedate, Date sFirstCoupon, double rate, double price, double sRedemption, int sFrequency, int sBasis)
    {
        // Same checks as price, except that price instead of yield must be positive.
        if (price <= 0 || rate < 0 || sRedemption <= 0 || sBasis < 0 || sBasis > 4 || sSettleDate.before(issuedate) || sFirstCoupon.before(sSettleDate) || sMaturity.before(sFirstCoupon) || (!(sFrequency == 1 || sFrequency == 2 || sFrequency == 4)))
        {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        TempValues result = new TempValues();
        updateTempFields(result, sSettleDate, sMaturity, issuedate, sFirstCoupon, rate, sRedemption, sFrequency, sBasis);
        return getOddfyield(result, price);
    }

    @Override
    public boolean checkNumberOfParameters(int arg1)
    {
        // Eight arguments, or nine when basis is given.
        return arg1 == 8 || arg1 == 9;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException
    {

        int childCount = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(childCount))
        {
            // A wrong argument count is reported as the NAME error.
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object[] children = new Object[childCount];
        for (int i = 0; i < childCount; i++)
        {
            Node child = node.jjtGetChild(i);
            ZSEvaluator ev = (ZSEvaluator) evaluator;
            Cell cell = (Cell) data;
            Object result = ev.evaluate(child, cell, true, false);
            if (result instanceof Value)
            {
                result = ((Value) result).getValue();
            }

            // Missing or empty arguments become 0, so an omitted basis means basis 0 and any other
            // empty argument is passed on as 0.
            if (result == null || result instanceof ASTEmptyNode)
            {
                result = 0;
            }
            if (result instanceof Throwable)
            {
                throw new EvaluationException(((Throwable) result).getMessage());
            }
            if (result instanceof String)
            {
                // Text is resolved against the calling cell, and only a non-text result is kept.
                result = FormulaTestHelper.resolveString(cell, (String) result);
                if (result == null || result instanceof String || result instanceof Throwable)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            children[i] = result;
        }
        Date settlementDate = FunctionUtil.objectToDate(children[0]);
        Date maturityDate = FunctionUtil.objectToDate(children[1]);
        Date issuedate = FunctionUtil.objectToDate(children[2]);
        Date firstCoupon = FunctionUtil.objectToDate(children[3]);
        double rate = FunctionUtil.objectToNumber(children[4]).doubleValue();
        // children[5] is the yield for PRICE and the price for YIELD.
        double yiedPrice = FunctionUtil.objectToNumber(children[5]).doubleValue();
        double redemption = FunctionUtil.objectToNumber(children[6]).doubleValue();
        int frequency = FunctionUtil.objectToNumber(children[7]).intValue();
        int basis = 0;
        // Basis stays 0 when only eight arguments are given.
        if (childCount == 9)
        {
            basis = FunctionUtil.objectToNumber(children[8]).intValue();
        }
        try
        {
            if (id == PRICE)
            {
                return price(settlementDate, maturityDate, issuedate, firstCoupon, rate, yiedPrice, redemption, frequency, basis);
            }
            else
            {
                return OddF.yield(settlementDate, maturityDate, issuedate, firstCoupon, rate, yiedPrice, redemption, frequency, basis);
            }
        }
        catch (IllegalArgumentException ex)
        {
            // Validation and non-convergence errors keep their error string as the message.
            throw new EvaluationException(ex.getMessage());
        }
    }

    @Override
    public boolean isNonExclusiveArgument(int argumentNo, int childCount)
    {
        // Argument numbers 5 and 6 are reported non-exclusive for YIELD, and only 6 for PRICE.
        if (id == YIELD)
        {
            return argumentNo == 5 || argumentNo == 6;
        }
        else
        {
            return argumentNo == 6;
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException
    {
        // Only the callback path through evaluate is supported, so stack evaluation always fails.
        throw new EvaluationException("PRICE/ YIELD : should not call run.");
    }

    /**
     * Working values of one price or yield call, which only OddF can create; getOddfprice may
     * overwrite couponCount and the three day counts.
     */
    public static class TempValues
    {

        private double daysFromIssue;
        private double daysIssueToFirstCoupon;
        private double daysToFirstCoupon;
        private double couponDays;
        private int couponCount;
        private int sBasis;
        private Date sFirstCoupon;
        private int sFrequency;
        private Date sMaturity;
        private double sRedemption;
        private double scale;
        /**
         * Year fractions kept so that getOddfprice can rebuild the day counts for bases other than
         * 0 and 4 when the first period is long.
         */
        private double yearsFromIssue;
        private double yearsIssueToFirstCoupon;
        private double yearsToFirstCoupon;

        private TempValues()
        {
        }
    }
}
