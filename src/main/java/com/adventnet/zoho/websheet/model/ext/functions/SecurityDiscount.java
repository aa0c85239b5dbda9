/*
 * Shared base for discount-security functions. evaluate converts four or five cell arguments to
 * settlement, maturity, two numbers and an optional basis, then calls the subclass's getResult.
 * The static getPriceDisc and getYieldDisc give subclasses the two linear discount formulas. An
 * IllegalArgumentException from those formulas reaches the cell as an EvaluationException with the
 * same message.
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

public abstract class SecurityDiscount extends PostfixMathCommand implements CallbackEvaluationI,ScalarFunctionI,FinancialFunctionI,PartiallyExclusiveFunctionI {
    public static Logger logger = Logger.getLogger(SecurityDiscount.class.getName()); //No[non-translatable]

    /**
     * Discounts the redemption linearly over the year fraction; e.g. redemption 100, discount 0.05
     * and a year fraction of 0.5 give 100 - 0.5 * 5 = 97.5.
     */
    public static double getPriceDisc(Date settlement, Date maturity,
                               double dis, double redemption, int basis) {

        // A non-positive discount or redemption, a basis outside 0 to 4, or settlement not before
        // maturity gives a NUM error.
        if((dis <= 0.0) || (redemption <= 0.0) || basis < 0 || basis > 4 || (!settlement.before(maturity))){
            final String errorString = CellUtil.getErrorString(Error.NUM);
            throw new IllegalArgumentException(errorString);
        }

        final double yearFrac = YearFrac.yearFrac(settlement, maturity, basis);
        final double v = redemption - (yearFrac * (dis * redemption));
        return v;
    }

    /**
     * Inverts the discount price into a yield; e.g. redemption 100, price 97.5 and a year fraction
     * of 0.5 give (100 / 97.5 - 1) / 0.5 ≈ 0.0513.
     */
    public static double getYieldDisc(Date settlement, Date maturity,
                               double pr, double redemption, int basis) {

        if ((pr <= 0.0) || (redemption <= 0.0) || basis < 0 || basis > 4 || (!settlement.before(maturity))) {
            final String errorString = CellUtil.getErrorString(Error.NUM);
            throw new IllegalArgumentException(errorString);
        }

        final double v = ((redemption / pr) - 1) / YearFrac.yearFrac(settlement, maturity, basis);
        return v;
    }

    /**
     * Subclass formula: a and b are the third and fourth arguments, and y is the basis.
     */
    public abstract double getResult(Date settlement, Date maturity, double a, double b, int y);

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int size = node.jjtGetNumChildren();
        // An argument count other than 4 or 5 gives a NAME error.
        if (size < 4 || size > 5) {
            throw new EvaluationException(CellUtil.getErrorString(Error.NAME));
        }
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
        double a = FunctionUtil.objectToNumber(values[2]).doubleValue();
        double b = FunctionUtil.objectToNumber(values[3]).doubleValue();
        int basis =0;
        Object tempValue = null;
        // Basis defaults to 0 without a fifth argument.
        if(size>4&&(tempValue=values[4])!=null)
        {
            basis = FunctionUtil.objectToNumber(tempValue).intValue();
        }

        try {
            // Validation failures carry the NUM error string as their message, which evaluate
            // passes on as the cell error.
            return getResult(settlement, maturity, a, b, basis);
        } catch (IllegalArgumentException e){
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public abstract boolean isNonExclusiveArgument(int i, int j);

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        logger.info("YIELDDISC/PRICEDISC : should not call run.");
    }
}
