/*
 * Computes the discount rate of a security from its settlement and maturity dates, price,
 * redemption value and optional day-count basis. evaluate checks for four or five arguments and
 * turns text into values through CellValueSteps.parseInput. It converts the first two arguments to
 * dates and the next two to numbers, then calls the static disc, whose IllegalArgumentException
 * with the #NUM string becomes an EvaluationException. The stack path run only logs.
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
import java.util.logging.Logger;

public class Disc extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    public Disc() {
        this.numberOfParameters = -1;
    }

    public static Logger logger = Logger.getLogger(Disc.class.getName());

    public static double disc(Date settle, Date maturity, double pr, double red, int basis) throws IllegalArgumentException {
        // A price or redemption value of zero or less, a basis outside 0 to 4, or a settlement on
        // or after maturity is #NUM.
        if ((pr <= 0 || red <= 0) || (basis < 0 || basis > 4) || !settle.before(maturity)) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // yf is the span between the dates in years, as counted under the given basis.
        double yf = YearFrac.yearFrac(settle, maturity, basis);
        // The discount is the fraction of the redemption value not paid, spread over yf years:
        // price 95, redemption 100 and yf 0.5 give (5 / 100) / 0.5 = 0.1.
        return ((red - pr) / red) / yf;

    }

    @Override
    public Object evaluate(Node o, Object cs, Evaluator ev) throws EvaluationException {
        int nNodes = o.jjtGetNumChildren();
        // Any other argument count is #NAME.
        if (nNodes != 4 && nNodes != 5) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object args[] = new Object[nNodes];
        for (int i = 0; i < nNodes; i++) {
            Node child = o.jjtGetChild(i);
            args[i] = ((ZSEvaluator) ev).evaluate(child, (Cell) cs, true, false);
            if (args[i] instanceof Value) {
                args[i] = ((Value) args[i]).getValue();
            }
            // A blank value gives #NUM, except a blank basis (index 4), which defaults to 0 below.
            if (((i != 4) && (args[i] == null)) || args[i] instanceof ASTEmptyNode) {
                // An omitted argument node is #NUM at every index, basis included.
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (args[i] instanceof Throwable) {
                throw new EvaluationException(((Throwable) args[i]).getMessage());
            }
            if (args[i] instanceof String) {
                args[i] = CellValueSteps.parseInput((Cell) cs, (String) args[i]);
                if (!((args[i] != null) && (!(args[i] instanceof String)) && (!(args[i] instanceof Throwable)))) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
        }
        // FunctionUtil.objectToDate reads the first two arguments as dates; the next two are read
        // as numbers.
        Date settle = FunctionUtil.objectToDate(args[0]);
        Date maturity = FunctionUtil.objectToDate(args[1]);
        double pr = FunctionUtil.objectToNumber(args[2]).doubleValue();
        double red = FunctionUtil.objectToNumber(args[3]).doubleValue();
        int basis = 0;
        Object temp;
        if ((nNodes == 5) && ((temp = args[4]) != null)) {
            // intValue truncates, so a basis of 1.7 is used as 1.
            basis = FunctionUtil.objectToNumber(temp).intValue();
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, disc(settle, maturity, pr, red, basis));
        }
        catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }

    @Override
    public void run(Stack<Object> inputStack, Locale locale) throws EvaluationException {
        // Nothing is computed or pushed here; the function works only through evaluate.
        logger.info("DISC : should not call run.");
    }
}
