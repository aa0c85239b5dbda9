/*
 * Computes bond price and yield for securities that pay periodic coupons, as spreadsheet functions
 * chosen by the id passed to the constructor. evaluate turns six or seven cell arguments into
 * dates and numbers and hands them to price or yield. Those methods validate the arguments and
 * fill a TempValues with coupon counts and day fractions from the coupon helpers. price then calls
 * getPrice directly, while yield runs the iterative search in getYield, which calls getPrice
 * repeatedly. Each IllegalArgumentException carrying an error string becomes an
 * EvaluationException for the cell.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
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

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Security extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI,FinancialFunctionI,PartiallyExclusiveFunctionI{

    /**
     * Selects the formula: PRICE gives the price, and any other value gives the yield.
     */
    private int id;
    public static final int PRICE = 0;
    public static final int YIELD = 1;
    public static Logger logger = Logger.getLogger(Security.class.getName()); //No[non-translatable]

    public Security(int id)
    {
        this.id=id;
        // -1 tells Jep the argument count varies; checkNumberOfParameters narrows it to six or
        // seven.
        this.numberOfParameters=-1;
    }

    /**
     * Derived terms for one call, filled by price or yield before getPrice reads them.
     */
    public static class TempValues {
        private double sRedemption;
        private int sFrequency;
        private int coupNum;
        /**
         * Fraction of a coupon period from settlement to the next coupon date (coupDaysNC /
         * coupDays), used as the exponent offset for every discounted cash flow.
         */
        private double coupDaysNC_CoupDaysBS;
        /**
         * Discount exponent for the redemption, coupNum - 1 + the fraction above; e.g. 4 coupons
         * and a fraction of 0.5 give 3.5 periods.
         */
        private double periodsToGo;
        /**
         * Coupon per period per 100 of face value, rate / frequency * 100; e.g. 0.05 at frequency
         * 2 gives 2.5.
         */
        private double numerator;
        private double accruedCoupInterest;

        private TempValues() {}
    }

    /**
     * Discounts the redemption over periodsToGo, and each of coupNum coupons over i + fraction
     * periods, at yield / frequency per period, then subtracts accrued interest; e.g. yield 0.06
     * at frequency 2 discounts at 0.03. A NaN or infinite result, such as a yield of -frequency
     * making the base 0, becomes a NUM error.
     */
    private static double getPrice(TempValues values, double yield) {

        double tempYield = (yield / values.sFrequency);
        double sRedemption = values.sRedemption;
        double discountM = sRedemption / Math.pow(1 + tempYield, values.periodsToGo);
        double discountN = 0.0;

        for (int i = 0; i < values.coupNum; i++) {
            double expotent = Math.pow(1 + tempYield, i + values.coupDaysNC_CoupDaysBS);
            discountN += values.numerator / expotent;
        }
        double price = discountM + discountN - values.accruedCoupInterest;

        if(Double.isNaN(price) || Double.isInfinite(price)) {
                throw new IllegalArgumentException(CellUtil.getErrorString(Error.NUM));
        }
        return price;
    }

    /**
     * Searches for the yield whose price equals pr, relying on price falling as yield rises;
     * tempYield holds a price here, not a yield. While the price is still below pr, the guess is
     * lowered from 0 in steps of 0.1. Then a step size starting at 1e19 is tried, and the price
     * drop over one step tells how many whole steps fit before the price reaches pr.
     */
    private static double getYield(TempValues values, double pr) {

        double tempYield = getPrice(values, 0.0);
        double initialGuess = 0.0;
        int counter = 1;

        // Lower the guess until the price at that yield is no longer below the given price.
        while (tempYield < pr) {
            initialGuess -= 0.1;
            tempYield = getPrice(values, initialGuess);
            counter++;
        }

        // Step size, cut tenfold each time a step is too coarse, at most 36 times, which takes it
        // down to about 1e-17.
        double dedSign = 1.0E19;
        int signCount = 0;
        // Whole steps to advance; on the next pass its half is used to back off when the advance
        // dropped the price below pr.
        int isInverseYield = 0;
        // 0 after an advance, so the next pass recomputes the price at the new guess; 1 when the
        // guess is unchanged and the current price still holds.
        int isCalculate = 1;

        double deducer;

        while( ( signCount < 36)){

            if (isCalculate == 0) {
                tempYield = getPrice(values, initialGuess);
                counter++;
                if (tempYield < pr) {
                    // Integer halving: 3 steps taken are undone by 1, and a single step is not
                    // undone at all because 1 / 2 is 0.
                    initialGuess -= (isInverseYield/2 * dedSign);
                    tempYield = getPrice(values, initialGuess);
                    counter++;
                }
            }

            if (tempYield == pr) {
                return initialGuess;
            }

            deducer = getPrice(values, (initialGuess + dedSign));
            counter++;

            // Stops after 150 price evaluations: a guess whose price is at most 0.1 above pr is
            // returned, and anything farther gives a NUM error.
            if (counter > 150) {

                if(tempYield - 0.1 <= pr){
                    return initialGuess;
                }
                throw new IllegalArgumentException(CellUtil.getErrorString(Error.NUM));
            }

            double expected = (tempYield - deducer);

            double needed = (tempYield - pr);

            // No price change across the step leaves no slope to divide by, so the step is doubled
            // and the pass repeats.
            if ( expected == 0) {
                dedSign *= 2;
                isCalculate = 1;
                continue;
            } else {
                // E.g. if the price is 5.0 above pr and one step lowers it by 2.0, (int)(5.0 /
                // 2.0) gives 2 steps.
                isInverseYield = (int) (needed / expected);
            }

            // A single step that already drops below pr, or no whole step fitting, means the step
            // is too coarse.
            if (deducer < pr || (isInverseYield <= 0)) {
                dedSign=(dedSign/10);
                signCount++;
                isCalculate = 1;
                continue;
            }

            initialGuess += (isInverseYield * dedSign);
            isCalculate = 0;
        }

        return initialGuess;

    }

    /**
     * Fills TempValues from the coupon day helpers and prices at yld; yield builds the same values
     * the same way, so the two setups stay consistent only if they are edited together.
     */
    public static double price(Date settlement, Date maturity, double rate, double yld,
                               double sRedemption, int sFrequency, int basis) {

        // A negative yield or rate, a non-positive redemption, a basis outside 0 to 4, settlement
        // on or after maturity, or a frequency other than 1, 2 or 4 gives a NUM error.
        if(( yld < 0.0) || ( rate < 0.0) || ( sRedemption <= 0.0)|| basis < 0 || basis > 4
                || (!settlement.before(maturity))|| (sFrequency != 1 && sFrequency != 2 && sFrequency != 4 )){
            final String errorString = CellUtil.getErrorString(Error.NUM);
            throw new IllegalArgumentException(errorString);
        }
        final TempValues tempValues = new TempValues();
        tempValues.sRedemption=sRedemption;
        tempValues.sFrequency=sFrequency;
        tempValues.coupNum = CoupNum.coupNum(settlement, maturity, sFrequency, basis);
        double coupDaysNC = CoupDaysNC.coupDaysNC(settlement, maturity,  sFrequency, basis);
        double coupDays = CoupDays.coupDays(settlement, maturity,  sFrequency, basis);
        tempValues.coupDaysNC_CoupDaysBS = (coupDaysNC / coupDays);
        tempValues.periodsToGo = (tempValues.coupNum - 1 + (tempValues.coupDaysNC_CoupDaysBS));
        tempValues.numerator = (rate / sFrequency) * 100;
        final double coupDayBS = CoupDayBS.coupDayBS(settlement, maturity, sFrequency, basis);
        // Accrued interest: days from the period start to settlement over days in the period,
        // times the coupon; getPrice subtracts it to give a clean price.
        tempValues.accruedCoupInterest =(coupDayBS / coupDays) * (tempValues.numerator);
        return getPrice(tempValues, yld);
    }

    /**
     * Same checks as price, except that pr must be positive; then it solves for the yield with
     * getYield.
     */
    public static double yield(Date settlement, Date maturity, double rate, double pr,
                               double sRedemption, int sFrequency, int basis) {

        if(( pr <= 0.0) || ( rate < 0.0) || ( sRedemption <= 0.0) || basis < 0 || basis > 4
                || (!settlement.before(maturity))|| (sFrequency != 1 && sFrequency != 2 && sFrequency != 4 )){
            final String errorString = CellUtil.getErrorString(Error.NUM);
            throw new IllegalArgumentException(errorString);
        }

        final TempValues tempValues = new TempValues();
        tempValues.sRedemption=(sRedemption);
        tempValues.sFrequency=sFrequency;
        tempValues.coupNum = CoupNum.coupNum(settlement, maturity, sFrequency, basis);
        double coupDaysNC = CoupDaysNC.coupDaysNC(settlement, maturity, sFrequency, basis);
        double coupDays = CoupDays.coupDays(settlement, maturity, sFrequency, basis);
        tempValues.coupDaysNC_CoupDaysBS = (coupDaysNC / coupDays);
        tempValues.periodsToGo = (tempValues.coupNum - 1 + (tempValues.coupDaysNC_CoupDaysBS));
        tempValues.numerator= (rate / sFrequency) * 100;
        final double coupDayBS = CoupDayBS.coupDayBS(settlement, maturity, sFrequency, basis);
        tempValues.accruedCoupInterest = (coupDayBS / coupDays) * (tempValues.numerator);
        return getYield(tempValues, pr);
    }



    @Override
    public boolean checkNumberOfParameters(int n) {
        if (n == 6 || n == 7) {
            return true;
        }
        return false;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        // An argument count other than six or seven gives a NAME error.
        int size = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(size)) {
            throw new EvaluationException(CellUtil.getErrorString(Error.NAME));
        }
        int basis = 0;
        Object[] values = new Object[size];
        Node tempNode = null;
        for (int i = 0; i < size; i++) {
            tempNode = node.jjtGetChild(i);
            // Each argument is unwrapped from Value, and a blank becomes 0. An error value is
            // rethrown with its message, and text is parsed as cell input, giving a VALUE error if
            // it stays text or fails to parse.
            Object value = ((ZSEvaluator)eval).evaluate(tempNode,(Cell)data,true,false);

            if (value instanceof Value)
            {
                value = ((Value)value).getValue();
            }
            if(value == null || value instanceof ASTEmptyNode) {
                value = 0;
            }
            if (value instanceof Throwable)
            {
                throw new EvaluationException(((Throwable)value).getMessage());
            }
            if(value instanceof String)
            {
                value = CellValueSteps.parseInput((Cell)data,(String)value);
                if ((value == null) || (value instanceof String) || (value instanceof Throwable))
                {
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                }
            }
            values[i]=value;
        }
        Date settlement = FunctionUtil.objectToDate(values[0]);
        Date maturity = FunctionUtil.objectToDate(values[1]);
        double rate = FunctionUtil.objectToNumber(values[2]).doubleValue();
        // The fourth argument is the yield for PRICE and the price for YIELD.
        double pr = FunctionUtil.objectToNumber(values[3]).doubleValue();
        double sRedemption = FunctionUtil.objectToNumber(values[4]).doubleValue();
        int sFrequency = FunctionUtil.objectToNumber(values[5]).intValue();

        // Basis defaults to 0 when the seventh argument is left out.
        if (size == 7) {
            basis = FunctionUtil.objectToNumber(values[6]).intValue();
        }

        try {
            if (id == PRICE) {
                return price(settlement, maturity, rate, pr, sRedemption, sFrequency, basis);
            }
            return Security.yield(settlement, maturity, rate, pr, sRedemption, sFrequency, basis);
        } catch (IllegalArgumentException e){
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public boolean isNonExclusiveArgument(int i, int j) {
        // Returns true for argument index 4 (redemption) under PRICE, and for index 3 (price) or 4
        // under YIELD; j is not used.
        if(this.id == Security.PRICE)
        {
            return (i==4) ;
        }
        return(i==3 || i==4);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("PRICE/ YIELD : should not call run.");
    }
}
