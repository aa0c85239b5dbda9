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

/**
 * ACCRINT is evaluated through evaluate(), which resolves each argument itself, so run() is never
 * expected to be called.
 */
public class AccrInt extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    public AccrInt() {
        this.numberOfParameters = -1;
    }

    public static final Logger LOGGER = Logger.getLogger(AccrInt.class.getName());

    /**
     * Returns accrued interest for a security.
     *
     * The days are counted between the issue and the maturity date.
     *
     *  ACCRINT = PAR * (rate / frequency) * frequency * days / basisDays
     *
     * @param issue                The security's issue date.
     * @param settlement           The security's settlement date.
     * @param maturity             The security's maturity date.
     * @param rate                 The nominal(fixed) rate of interest of the security
     * @param par                  The security's par value.
     * @param frequency            Number of interest payments per year
     * @param basis                The type of day count basis to use
     * @return Accrued interest
     */
    public static Object accrint(Date issue, Date settlement, Date maturity, double rate, double par,
            int frequency, int basis) throws EvaluationException {

        // Frequency must be 1, 2 or 4 and basis 0 to 4. Issue may equal maturity but not follow
        // it. Settlement is not checked and plays no part in the result.
        if(rate <= 0 || par <= 0 || basis < 0 || basis > 4 || issue.after(maturity) ||
                (frequency != 1 && frequency != 2 && frequency != 4)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        double accruedInterest = (rate / frequency) * par;

        Calendar cal = Calendar.getInstance();
        // The maturity date's year supplies the year length used for basis 1.
        cal.setTime(maturity); /* Set the maturity time*/

        double days = 0;

        if(basis == 0 || basis == 4) { /*basis 0 and 4 we use days360*/
            days = Days360.days360(issue, maturity, false);
        }
        else {
            // Bases 1, 2 and 3 count days with Days.days instead of the 30/360 calendar.
            days = Days.days(maturity, issue);
        }

        /*If basis is 3 then we take no. of days in year to be 365*/
        double basisDays = 360;

        if(basis == 3) {
            basisDays = 365;
        }

        else if(basis == 1) {

            // This is 365 or 366, depending on whether the maturity year is a leap year.
            basisDays = cal.getActualMaximum(Calendar.DAY_OF_YEAR);
        }

        // Example: rate 0.1, par 1000, frequency 2 gives 50 per period; 180 days over 360 basis
        // days gives 0.5 * 50 * 2 = 50.
        return ((days / basisDays) * accruedInterest * frequency);

    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        // The sixth argument (frequency) is required and the seventh (basis) is optional.
        return (n == 6 || n == 7);
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int noOfChildrens = node.jjtGetNumChildren();

        if(!checkNumberOfParameters(noOfChildrens)) {
            LOGGER.info("Accrint operator must have 6 or 7 arguments.");
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        Object[] result = new Object[noOfChildrens];

        for(int i = 0; i < noOfChildrens; i++) {
            Node child = node.jjtGetChild(i);

            Object res = ((ZSEvaluator) evaluator).evaluate( child, (Cell)data, true, false);

            if(res instanceof Value) {
                res = ((Value)res).getValue();
            }

            if( res instanceof Throwable) {
                throw new EvaluationException(((Throwable)res).getMessage());
            }

            // Only the basis (index 6) may be null, and only par (index 4) may be an empty
            // argument; any other gap gives #NUM.
            if((i != 6 && res == null) || (i != 4 && res instanceof ASTEmptyNode)) {
                LOGGER.info("All the required parameters to the function AccrInt not given");
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            if( res instanceof String ) {
                res = CellValueSteps.parseInput(((Cell)data), ((String)res));
                if(res == null || res instanceof String || res instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            result[i] = res;
        }

        Date issue          = CellValueSteps.toDate(result[0]);
        Date settlement     = CellValueSteps.toDate(result[1]);
        Date maturity       = CellValueSteps.toDate(result[2]);
        double nominalRate  = FunctionUtil.objectToNumber(result[3]).doubleValue();
        int frequency       = FunctionUtil.objectToNumber(result[5]).intValue();

        /* day count basis */
        int basis = 0;
        // An omitted or null basis keeps the default of 0 (30/360).
        if(noOfChildrens == 7 && result[6] != null) {
            Object object = result[6];
            basis = FunctionUtil.objectToNumber(object).intValue();
        }

        /*  calculate par-value */

        double par_value = 1000;

        if(!(result[4] instanceof ASTEmptyNode)) {/*if par value not given we take it to be 1000*/

            par_value = FunctionUtil.objectToNumber(result[4]).doubleValue();
        }

        return Value.getInstance(Cell.Type.FLOAT, accrint(issue, settlement, maturity, nominalRate, par_value,
                frequency, basis));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("ACCRINT should not call run");
    }
}
