/*
 * Computes the price or the yield of a security with an odd last coupon period; the id given to
 * the constructor chooses which. evaluate checks for 7 or 8 arguments and evaluates each child
 * with the calling cell as context. It converts the results to dates and numbers and hands them to
 * oddL, which validates them and applies the closed-form formula for the chosen id. Period lengths
 * are YearFrac year fractions multiplied by the frequency. Validation errors arrive as
 * IllegalArgumentException and are rewrapped as EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import androidx.compose.animation.ArithmeticHelpers;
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
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class OddL extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI
{

    public static final int YIELD = 1;
    public static final int PRICE = 2;
    public static Logger logger = Logger.getLogger(OddL.class.getName());

    private int id;

    public OddL(int i)
    {
        id = i;
        // -1 marks a variable argument count for Jep, and checkNumberOfParameters accepts 7 or 8.
        numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int arg)
    {
        // Seven arguments, or eight when basis is given.
        return arg == 7 || arg == 8;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException
    {
        int childCount = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(childCount))
        {
            logger.info("Accrint operator must have 6 or 7 arguments.");
            // A wrong argument count gives the NAME error.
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

            if (result instanceof Throwable)
            {
                throw new EvaluationException(((Throwable) result).getMessage());
            }
            // Only the rate (index 3) and the redemption (index 5) may be missing; any other
            // missing argument, basis included, is the NUM error.
            if (i != 3 && i != 5 && (i != 8) && (result == null || result instanceof ASTEmptyNode))
            {
                logger.info("All the required parameters to the function AccrInt not given");
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (result instanceof String)
            {
                //checking if the string is a cell reference or a set that had string insides it.
                if (child instanceof ASTConstant)
                {
                    // Literal text is resolved against the calling cell and must give a non-text
                    // value.
                    result = FormulaTestHelper.resolveString(cell, (String) result);
                    if (result == null || result instanceof String || result instanceof Throwable)
                    {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                else
                {
                    // Text from any node other than a literal constant is the VALUE error, without
                    // any attempt to resolve it.
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            children[i] = result;
        }
        Date settlementDate = FormulaTestHelper.toDate(children[0]);
        Date maturityDate = FormulaTestHelper.toDate(children[1]);
        Date issuedate = FormulaTestHelper.toDate(children[2]);
        // children[4] is the yield for PRICE and the price for YIELD.
        double yieldOrPrice = FunctionUtil.objectToNumber(children[4]).doubleValue();
        int frequency = FunctionUtil.objectToNumber(children[6]).intValue();
        int basis = 0;
        // Basis stays 0 when only seven arguments are given.
        if (childCount == 8 && children[7] != null)
        {
            basis = FunctionUtil.objectToNumber(children[7]).intValue();
        }
        // An empty redemption or rate argument counts as 0.
        double redemption = (children[5] instanceof ASTEmptyNode) ? 0 : FunctionUtil.objectToNumber(children[5]).doubleValue();

        double rate = (children[3] instanceof ASTEmptyNode) ? 0 : FunctionUtil.objectToNumber(children[3]).doubleValue();
        try
        {

            return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(oddL(settlementDate, maturityDate, issuedate, rate, yieldOrPrice, redemption, frequency, basis)));

        }
        catch (IllegalArgumentException ex)
        {
            throw new EvaluationException(ex.getMessage());
        }
    }

    @Override
    public boolean isNonExclusiveArgument(int argumentNo, int childCount)
    {
        if (id == YIELD)
        {
            // Argument numbers 4 and 5 are reported non-exclusive for YIELD, and only 5 for PRICE.
            return argumentNo == 4 || argumentNo == 5;
        }
        else
        {
            return argumentNo == 5;
        }
    }

    //Get ODDLYIELD or ODDLPRICE
    public double oddL(Date sSettleDate, Date sMaturity, Date issuedate, double rate, double yieldOrPrice, double redemption, int sFrequency, int sBasis) throws EvaluationException
    {
        // Date.before is strict, so settlement may equal issue; maturity must be after settlement.
        if ((sBasis < 0 || sBasis > 4) || (!(sFrequency == 1 || sFrequency == 2 || sFrequency == 4)) || (rate < 0 || yieldOrPrice < 0) || sSettleDate.before(issuedate) || !sMaturity.after(sSettleDate))
        {
            // A rate or yield/price of exactly 0 passes, while negatives, a bad basis or
            // frequency, or dates out of order are the NUM error.
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        // Get Variables
        double frequency = sFrequency;
        // n, t and t3 are period counts from issue to maturity, settlement to maturity and issue
        // to settlement, each a YearFrac fraction times frequency; half a year at frequency 2
        // gives 1 period.
        double n = YearFrac.yearFrac(issuedate, sMaturity, sBasis) * frequency;
        double t = YearFrac.yearFrac(sSettleDate, sMaturity, sBasis) * frequency;
        double t3 = YearFrac.yearFrac(issuedate, sSettleDate, sBasis) * frequency;
        // Coupon rate per period; multiplied by 100 it is the coupon per 100 of face value.
        double rqN = rate / frequency;

        // Switch id
        double returnval = 0;
        switch (id)
        {
            case YIELD:
                // The productPlus amount of n, 100, rqN and redemption is divided by the price
                // plus accrued interest t3 * 100 * rqN; 1 is subtracted and the result scaled by
                // frequency / t. Rate 0.06, frequency 2 and t3 0.5 give accrued 1.5, so a price of
                // 98 gives a denominator of 99.5.
                returnval = frequency / t * (StringBuilders.productPlus(n, 100.0, rqN, redemption) / (t3 * 100.0 * rqN + yieldOrPrice) - 1.0);
                break;
            case PRICE:
                double num1 = StringBuilders.productPlus(n, 100.0, rqN, redemption);
                // Simple-interest discount over t periods: t 1, yield 0.05 and frequency 2 give
                // 1.025.
                double den1 = ((t * yieldOrPrice) / frequency) + 1.0;
                // The discounted amount num1 / den1 is combined with t3, 100 and rqN through
                // subtractProduct to give the price.
                returnval = ArithmeticHelpers.subtractProduct(t3, 100.0, rqN, num1 / den1);
                break;
            default:
                // An id other than YIELD or PRICE is the NAME error, thrown directly as
                // EvaluationException instead of through the IllegalArgumentException path.
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        return returnval;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException
    {
        // Only the callback path through evaluate is supported, so stack evaluation always fails.
        throw new EvaluationException("OddLPrice or OddLYield : should not call run.");
    }
}
