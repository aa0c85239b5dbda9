/*
 * Computes a straight-line depreciation amount for one accounting period of an asset, as a
 * spreadsheet function. evaluate evaluates each argument node against the calling cell, unwraps
 * Value results, runs text through CellValueSteps.parseInput, then converts the arguments to
 * numbers and dates and passes them to the static amorLinc. Residual value and basis default to 0
 * when empty or absent. Validation failures inside amorLinc and errors carried by arguments both
 * surface as an EvaluationException holding an error string, and run is not supported.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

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

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class AmorLinc extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI
{
    public static Logger logger = Logger.getLogger(AmorLinc.class.getName());

    public AmorLinc()
    {
        // A variable count is declared here, and evaluate enforces six or seven arguments itself.
        numberOfParameters = -1;
    }

    /**
     * Period 0 gets the annual amount prorated by YearFrac from purchase to the end of the first
     * period, capped at cost minus residual. Later periods get the full annual amount, then the
     * leftover, then 0. Example: cost 1000, residual 50, rate 0.2 and a year fraction of 0.5 give
     * 200 a year and a first part of 100. That leaves (950-100)/200 = 4.25, truncated to 4, so
     * periods 1 to 4 return 200, period 5 returns 950-800-100 = 50, and later periods return 0.
     */
    public static double amorLinc(double costOfAsset, Date datePurchased, Date endOfPeriod, double residualValue, int period, double rate, int basis) throws IllegalArgumentException
    {
        // A period that ends before the purchase, a negative period, a non-positive cost or a
        // residual above cost gives a NUM error.
        if(endOfPeriod.before(datePurchased) || period < 0 || costOfAsset <= 0 || costOfAsset < residualValue)
        {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        double yearDepreciation = costOfAsset * rate;

        double firstPeriodDep = (yearDepreciation * YearFrac.yearFrac(datePurchased, endOfPeriod, basis));

        if(period == 0)
        {
            return Math.min(firstPeriodDep, (costOfAsset - residualValue));
        }
        double restTotal = (costOfAsset - residualValue);
        // When the first period already uses up the whole depreciable amount, every later period
        // depreciates nothing.
        if(firstPeriodDep >= restTotal)
        {
            return 0;
        }
        // The count of whole annual amounts that fit after the first part, truncated by the int
        // cast.
        int multInner = (int) Math.abs(((restTotal - firstPeriodDep) / yearDepreciation));

        if(period <=  multInner)
        {
            return yearDepreciation;
        }
        // The period just after the full ones takes whatever remains.
        if(period == multInner + 1)
        {
            return (restTotal - (yearDepreciation * multInner) - firstPeriodDep);
        }
        return 0;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException
    {
        // Any count other than six or seven gives a NAME error.
        int paramCount = node.jjtGetNumChildren();
        if(!(paramCount >= 6 && paramCount <= 7))
        {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Object[] parameters = new Object[paramCount];

        for (int iterator = 0; iterator < paramCount; iterator++)
        {
            Node valueNode = node.jjtGetChild(iterator);

            // Each argument is evaluated in the context of the calling cell, and an error result
            // is rethrown with its own message.
            Object object = ((ZSEvaluator) evaluator).evaluate(valueNode, (Cell) data, true, false);

            if (object instanceof Value)
            {
                object = ((Value) object).getValue();
            }
            if (object instanceof Throwable)
            {
                throw new EvaluationException(((Throwable) object).getMessage());
            }
            // Residual value (3) and basis (6) are optional and may be empty
            if(iterator != 6 && iterator != 3)
            {
                if (object == null || object instanceof ASTEmptyNode)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            // A text argument goes through CellValueSteps.parseInput. A null, text or error result is a VALUE error.
            if (object instanceof String)
            {
                object = CellValueSteps.parseInput((Cell) data, (String) object);
                if (object == null || object instanceof String)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                if (object instanceof Throwable)
                {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // Empty optional arguments are stored as null or ASTEmptyNode and are resolved to
            // defaults below.
            parameters[iterator] = object;
        }

        double costOfAsset = FunctionUtil.objectToNumber(parameters[0]).doubleValue();
        Date datePurchased = FunctionUtil.objectToDate(parameters[1]);
        Date endOfPeriod = FunctionUtil.objectToDate(parameters[2]);
        // A fractional period is truncated by intValue.
        int period = FunctionUtil.objectToNumber(parameters[4]).intValue();
        double rate = FunctionUtil.objectToNumber(parameters[5]).doubleValue();

        double residualValue = 0d;
        Object residualValObj = parameters[3];
        if(residualValObj != null && !(residualValObj instanceof ASTEmptyNode))
        {
            residualValue = FunctionUtil.objectToNumber(residualValObj).doubleValue();
        }
        int basis = 0;
        Object basisObj;
        // The paramCount check keeps parameters[6] from being read when only six arguments were
        // given.
        if(paramCount == 7  && ((basisObj = parameters[6]) != null && !(basisObj instanceof ASTEmptyNode)))
        {
            basis = FunctionUtil.objectToNumber(basisObj).intValue();
        }

        try
        {
            // An IllegalArgumentException from the checks in amorLinc is rethrown with the same
            // NUM message.
            return Value.getInstance(Cell.Type.FLOAT, amorLinc(costOfAsset, datePurchased, endOfPeriod, residualValue, period, rate, basis));
        }
        catch (IllegalArgumentException e)
        {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException
    {
        // Only the callback evaluate path computes this function, so the stack path always fails.
        throw new EvaluationException("AMORLINC : should not call run.");
    }

    @Override
    public boolean isNonExclusiveArgument(int argNumber, int type)
    {
        // Only the cost (0) and residual value (3) arguments are reported as non-exclusive,
        // whatever the type.
        return argNumber == 0 || argNumber == 3;
    }
}
