/*
 * Computes per-period depreciation for the AMORDEGRC spreadsheet function. The first period is
 * prorated by the year fraction from the purchase date to the first period date. Later periods
 * apply the rate times a coefficient that depends on the asset's life. evaluate evaluates the six
 * or seven arguments, parses any text, and defaults an omitted salvage and basis to 0. It then
 * passes the values to the static amorDegrc method, which does the arithmetic with each step
 * rounded to a whole amount.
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
import com.singularsys.jep.functions.Round;
import com.singularsys.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class AmorDegrc extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI,
        FinancialFunctionI, PartiallyExclusiveFunctionI {

    /**
     * A count of -1 allows a variable argument count; evaluate enforces 6 or 7.
     */
    public AmorDegrc() {
        this.numberOfParameters = -1;
    }

    public static Logger logger = Logger.getLogger(AmorDegrc.class.getName());

    /**
     * A single shared Round instance does all the rounding to zero decimal places.
     */
    private static Round rounder = new Round();

    /**
     * Returns the depreciation for each accounting period by using a depreciation coefficient.
     * If a period purchased during the accounting first period, the depreciation is prorated.
     *
     * @param cost                 The cost of the asset
     * @param datePurchased        The purchased date of the asset
     * @param firstPeriodDate      The first day of the period
     * @param salvage              The cost of the asset at the end of its lifetime
     * @param period               The number of depreciation units
     * @param rate                 The rate of depreciation
     * @param basis                The type of day count basis to use
     * @return                     double value
     */
    public static double amorDegrc(double cost, Date datePurchased, Date firstPeriodDate, double salvage, int period, double rate, int basis) throws EvaluationException {

                            /* Conditions to check the correctness of parameters */
                            if(basis == 2 || cost < salvage || rate <= 0 || datePurchased.after(firstPeriodDate)) {
                                // Basis 2 is rejected, as are a salvage above the cost, a
                                // non-positive rate and a purchase after the first period date;
                                // each gives a NUM error.
                                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
                            }

                            double value;
                            double total_depreciations;
                            // The asset life in years is the reciprocal of the rate, for example
                            // 0.15 gives about 6.67.
                            double life = 1 / rate;
                            double year_frac = YearFrac.yearFrac(datePurchased, firstPeriodDate, basis);
                            int year = period;
                            double rounding = (double) 0;
                            double all_prior_depreciations;
                            /* depreciation coefficient from the asset's life */
                            if(life < 3) {
                                value = 1;
                            }
                            else if (life < 5) {
                                value = 1.5;
                            }
                            else {
                                if (life <= 6) {
                                    value = 2;
                                } else {
                                    value = 2.5;
                                }
                            }
                            rate *= value;
                            // The first, prorated depreciation is rounded to a whole amount. For
                            // example, cost 2400, an effective rate of 0.15 * 2.5 = 0.375 and a
                            // year fraction of 0.5 give 450.
                            rounding = rounder.round(year_frac * rate * cost, 0);
                            all_prior_depreciations = rounding;
                            // From here on, value holds the remaining book value (1950 in the
                            // example), and total_depreciations holds what may still be
                            // depreciated above salvage (1650 with a salvage of 300).
                            value = cost - all_prior_depreciations;
                            total_depreciations = value - salvage;
                            // Each pass depreciates one more period. With period 0 the loop is
                            // skipped and the prorated first amount is returned. Continuing the
                            // example with period 1, round(1950 * 0.375) = 731 leaves 919 still
                            // depreciable, and 731 is returned.
                            for(int i = 0; i < year; i++) {
                                rounding = rounder.round(value * rate, 0);
                                total_depreciations = total_depreciations - rounding;
                                // Once the depreciable amount would go below zero, half the
                                // current book value, rounded, is returned if this pass is the
                                // last requested period; otherwise the result is 0.
                                if(total_depreciations < 0) {
                                    rounding = value * 0.5;
                                    rounding = rounder.round(rounding, 0);
                                    switch (year - i) {
                                    case 0:
                                    case 1:
                                        return rounding;
                                    default:
                                        return 0;
                                    }
                                }
                                value -= rounding;
                            }
                            return rounding;
        }

    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {

            int noOfChildrens = node.jjtGetNumChildren();
            if(noOfChildrens < 6 || noOfChildrens > 7) { //throws error if parameters are incorrect
                     throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
            }

            Object[] result = new Object[noOfChildrens];
            for(int i = 0; i < noOfChildrens; i++) { //iterate over children
                Node child = node.jjtGetChild(i);
                Object res = ((ZSEvaluator) evaluator).evaluate( child, (Cell)data, true, false);
                if(res instanceof Value) {
                   res = ((Value)res).getValue();
                }
                if( res instanceof Throwable) {
                    throw new EvaluationException(((Throwable)res).getMessage());
                }
                // Only salvage (index 3) and basis (index 6) may be missing or empty; any other
                // missing argument is a VALUE error.
                if( (i != 6 && i != 3) && (res == null || res instanceof ASTEmptyNode) ) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                if( res instanceof String ) {
                    // Text arguments must parse to non-text cell values, or the result is a VALUE
                    // error.
                    res = CellValueSteps.parseInput(((Cell)data), ((String)res));
                    if(res == null || res instanceof String || res instanceof Throwable){
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                result[i] = res;
            }

                double cost         = FunctionUtil.objectToNumber(result[0]).doubleValue();
                Date purchaseDate   = FunctionUtil.objectToDate(result[1]);
                Date firstDate      = FunctionUtil.objectToDate(result[2]);
                int period          = FunctionUtil.objectToNumber(result[4]).intValue();
                double rate         = FunctionUtil.objectToNumber(result[5]).doubleValue();
                double salvage = 0;
                int basis = 0;
                // A missing or empty salvage leaves 0, and an absent or empty basis leaves 0.
                if(result[3] != null && !(result[3] instanceof ASTEmptyNode) ){
                   salvage = FunctionUtil.objectToNumber(result[3]).doubleValue();
                }
                if(noOfChildrens == 7) {
                     Object basisRes = result[6];
                     if(basisRes != null && !(basisRes instanceof ASTEmptyNode)) {
                          basis = FunctionUtil.objectToNumber(result[6]).intValue();
                     }
                }
                return Value.getInstance(Cell.Type.FLOAT, amorDegrc(cost, purchaseDate, firstDate, salvage, period, rate, basis));
        }

    public void run(Stack<Object> inStack, Locale locale) throws EvaluationException {
    }
    @Override
    public boolean isNonExclusiveArgument(int index, int noOfArgs) {
                    // Only the cost (index 0) and salvage (index 3) arguments are reported as
                    // non-exclusive.
                    return index == 0 || index == 3;
            }
    }
