/*
 * Shared base for securities that pay interest at maturity. evaluate converts five or six
 * arguments to settlement, maturity, issue, rate, a price-or-yield number and an optional basis,
 * and passes them to the subclass's getResult. The static getPriceMat and getYieldMat validate the
 * dates and numbers and measure three year fractions: issue to maturity, issue to settlement, and
 * settlement to maturity. They combine these fractions into the result, and throw
 * IllegalArgumentException with a NUM error string, which evaluate turns into an
 * EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import androidx.compose.ui.graphics.SpreadsheetFunctionSteps;

import helpers.PowerSumHelper;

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

public abstract class SecurityMaturity extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI,FinancialFunctionI,PartiallyExclusiveFunctionI {
    public static Logger logger = Logger.getLogger(SecurityMaturity.class.getName()); //No[non-translatable]

    /**
     * computeValue is the maturity value per unit over the discount factor for the remaining term;
     * e.g. a full year at rate 0.06 and half a year at yield 0.05 give 1.06 / 1.025 ≈ 1.0341. That
     * ratio, the issue-to-settlement fraction, the rate and 100 are then passed to
     * PowerSumHelper.computePrice.
     */
    public static double getPriceMat(Date settlement, Date maturity, Date issue, double rate, double yld, int basis) {

        // Only strictly earlier dates are rejected, so settlement may equal issue or maturity;
        // settlement equal to maturity gives a zero remaining fraction and a denominator of 1.
        if (( rate < 0.0) || basis < 0 || basis > 4 || (settlement.before(issue)) || (maturity.before(settlement)) || ( yld < 0.0)) {
            final String errorString = CellUtil.getErrorString(Error.NUM);
            throw new IllegalArgumentException(errorString);
        }

        double yearFrac = YearFrac.yearFrac(issue, maturity, basis);
        double yearFrac1 = YearFrac.yearFrac(issue, settlement, basis);
        double yearFrac2 = YearFrac.yearFrac(settlement, maturity, basis);
        double computeValue = ((yearFrac * rate) + 1.0);
        computeValue = computeValue / ((yearFrac2 * yld)+1.0);
        return PowerSumHelper.computePrice(yearFrac1, rate, computeValue, 100.0);
    }

    /**
     * Takes the maturity value from productPlusTimes and divides it by the price plus accrued
     * interest since issue (100 * rate * yearFrac1). It then subtracts 1 and spreads the result
     * over the settlement-to-maturity fraction.
     */
    public static double getYieldMat(Date settlement, Date maturity, Date issue, double rate, double pr, int basis) {

        if (( rate < 0.0) || basis < 0 || basis > 4 || pr <= 0.0 || (settlement.before(issue) || (maturity.before(settlement)))) {
            final String errorString = CellUtil.getErrorString(Error.NUM);
            throw new IllegalArgumentException(errorString);
        }

        double yearFrac = YearFrac.yearFrac(issue, maturity, basis);
        double yearFrac1 = YearFrac.yearFrac(issue, settlement, basis);
        double yearFrac2 = YearFrac.yearFrac(settlement, maturity, basis);
        // The date checks allow settlement equal to maturity, so a zero remaining fraction is
        // rejected here rather than used as a divisor.
        if (yearFrac2 == 0.0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Error.NUM));
        }
        double computeValue = SpreadsheetFunctionSteps.productPlusTimes(yearFrac, rate, 1.0, 100.0);
        return ((computeValue / ( pr + ((100 * rate) * yearFrac1))) - 1) / yearFrac2;
    }

    /**
     * Subclass formula: a is the rate, b is the fifth argument (price or yield), and y is the
     * basis.
     */
    public abstract double getResult(Date settlement, Date maturity, Date issue, double a, double b, int y);

    @Override
    public boolean checkNumberOfParameters(int n) {
        // Accepts five or six arguments; any other count makes evaluate give a NAME error.
        if (n == 5 || n == 6) {
            return true;
        }
        return false;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int size = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(size)) {
            throw new EvaluationException(CellUtil.getErrorString(Error.NAME));
        }
        Object[] values = new Object[size];
        Node tempNode = null;
        for (int i = 0; i < size; i++) {
            tempNode = node.jjtGetChild(i);
            Object value = ((ZSEvaluator)eval).evaluate(tempNode,(Cell)data,true,false);

            if(value instanceof Value)
            {
                value = ((Value)value).getValue();
            }
            if(value == null || value instanceof ASTEmptyNode) {
                // A blank maturity (index 1) or rate (index 3) gives a VALUE error, while other
                // blanks default to 0.
                if (i == 1 || i == 3)
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                value = 0;
            }
            if(value instanceof Throwable)
            {
                throw new EvaluationException(((Throwable)value).getMessage());
            }
            if(value instanceof String)
            {
                // Text is parsed as cell input, and anything that stays text or fails to parse
                // gives a VALUE error.
                value = CellValueSteps.parseInput((Cell)data,(String)value);
                if (value == null || value instanceof String || value instanceof Throwable)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
                }
            }
            values[i]=value;
        }
        Date settlement = FunctionUtil.objectToDate(values[0]);
        Date maturity = FunctionUtil.objectToDate(values[1]);
        Date issue = FunctionUtil.objectToDate(values[2]);
        double rate = FunctionUtil.objectToNumber(values[3]).doubleValue();
        double b = FunctionUtil.objectToNumber(values[4]).doubleValue();
        int basis = 0;
        Object tempValue = null;
        // Basis defaults to 0 without a sixth argument.
        if(size>5 && (tempValue = values[5])!=null)
        {
            basis = FunctionUtil.objectToNumber(tempValue).intValue();
        }

        try {
            return getResult(settlement, maturity, issue, rate, b, basis);
        } catch (IllegalArgumentException e){
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public abstract boolean isNonExclusiveArgument(int i, int j);

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        throw new EvaluationException("YIELDMAT/ PRICEMAT : should not call run.");
    }
    
}
