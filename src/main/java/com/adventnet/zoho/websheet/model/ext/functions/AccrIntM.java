/*
 * Computes accrued interest for a security that pays interest only at maturity. The spreadsheet
 * evaluator calls evaluate with the parse node, which evaluates each argument itself. Strings are
 * parsed into cell values, the optional par value and basis get their defaults, and the static
 * accrintM formula is applied. A NUM error raised by accrintM as an IllegalArgumentException is
 * rethrown as an EvaluationException, so callers only ever see evaluation errors.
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

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class AccrIntM extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    /**
     * A count of -1 marks the argument count as variable; evaluate itself enforces 3 to 5
     * arguments.
     */
    public AccrIntM() {
        this.numberOfParameters = -1;
    }

    public static final Logger LOGGER = Logger.getLogger(AccrIntM.class.getName());

    /**
     * Returns accrued interest for a security that pays interest at maturity
     *
     * The dates must satisfy issue < settlement
     *
     * ACCRINTM = YEARFRAC(issue, settlement) * (par * rate)
     *
     * @param issue                The security's issue date.
     * @param settlement           The security's settlement date.
     * @param rate                 The nominal(fixed) rate of interest of the security
     * @param par                  The security's par value.
     * @param basis                The type of day count basis to use
     * @return Accrued interest
     */
    public static double accrintM(Date issue, Date settlement, double rate, double par, int basis)
            throws IllegalArgumentException {

        // The issue date must fall strictly before settlement, so equal dates give a NUM error, as
        // do a non-positive rate or par and a basis outside 0 to 4.
        if(rate <= 0 || par <= 0 || basis < 0 || basis > 4 || !(issue.before(settlement)) ) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        Calendar issueCal       = Calendar.getInstance(); /* calendar for issue */
        issueCal.setTime(issue);

        Calendar settlementCal  = Calendar.getInstance(); /* calendar for settlement */
        settlementCal.setTime(settlement);
        // The calendars only carry the two dates into YearFrac, which supplies the fraction of a
        // year between them under the chosen basis.
        double fraction = YearFrac.yearFrac(issueCal.getTime(), settlementCal.getTime(), basis);

        double accruedInterest = par * rate;
        // For example, a par of 1000, a rate of 0.1 and a year fraction of 0.5 give 1000 * 0.1 *
        // 0.5 = 50.
        return ((accruedInterest) * fraction);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int noOfChildrens = node.jjtGetNumChildren();

        // Arguments are issue, settlement, rate, then optional par and basis. Any other count is
        // reported as a NAME error.
        if(noOfChildrens < 3 || noOfChildrens > 5) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Object[] result = new Object[noOfChildrens];

        for(int i = 0; i < noOfChildrens; i++) {
            Node child = node.jjtGetChild(i);

            // Each argument is evaluated in the context of the calling cell, and a wrapped Value
            // is unwrapped to its raw content.
            Object res = ((ZSEvaluator) evaluator).evaluate( child, (Cell)data, true, false);

            if(res instanceof Value) {
                res = ((Value)res).getValue();
            }

            if( res instanceof Throwable) {
                throw new EvaluationException(((Throwable)res).getMessage());
            }

            // Only the basis (index 4) may evaluate to null, and only the par (index 3) may be an
            // empty argument; anything else missing is a NUM error.
            if( (i != 4 && res == null) || (i != 3 && res instanceof ASTEmptyNode)){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            if( res instanceof String ) {
                // Text such as a typed date or number is parsed as cell input would be. If it
                // stays text or fails to parse, the result is a VALUE error.
                res = CellValueSteps.parseInput(((Cell)data), ((String)res));
                if(res == null || res instanceof String || res instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            result[i] = res;
        }

        Date issue          = CellValueSteps.toDate(result[0]);
        Date settlement     = CellValueSteps.toDate(result[1]);
        double nominalRate  = FunctionUtil.objectToNumber(result[2]).doubleValue();

        /*  calculate par-value */

        double par_value = 1000;

        // An omitted or empty par argument leaves the default of 1000.
        if(noOfChildrens > 3 && !(result[3] instanceof ASTEmptyNode)) {/*if par value not given we take it to be 1000*/

            par_value       = FunctionUtil.objectToNumber(result[3]).doubleValue();
        }

        /*  day count basis */

        int basis = 0;

        // A null basis keeps the default 0.
        if(noOfChildrens == 5 && result[4] != null) {

            basis             = FunctionUtil.objectToNumber(result[4]).intValue();
        }

        try {
            return Value.getInstance(Cell.Type.FLOAT,
                accrintM(issue, settlement, nominalRate, par_value, basis));
        } catch(IllegalArgumentException illegalArgumentException) {
            throw new EvaluationException(illegalArgumentException.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("ACCRINTM should not call run");
    }
}
