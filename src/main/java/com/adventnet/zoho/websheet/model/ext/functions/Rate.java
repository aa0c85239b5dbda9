/*
 * Solves for the periodic interest rate of an annuity (RATE). evaluate reduces three to six scalar
 * arguments to numbers: periods, payment, present value, and optional future value, type and
 * guess. It then calls rate, which runs stepwise searches through solvePmt from starting points
 * around the guess. solvePmt judges each trial rate by comparing the target payment with PMT.pmt
 * at that rate. A found rate comes back as a PERCENTAGE value; a failed search or a bad period
 * count is raised as #NUM!.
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

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Rate extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    public static Logger logger = Logger.getLogger(Rate.class.getName());

    public Rate() {
        this.numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int i) {
        return i == 3 || i == 4 || i == 5 || i == 6;
    }

    @Override
    public Object evaluate(Node node, Object c, Evaluator ev) throws EvaluationException {
        int nOP = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(nOP)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object newparam[] = new Object[nOP];
        for (int i = 0; i < nOP; i++) {
            Node child = node.jjtGetChild(i);
            Object ch = (Object) ((ZSEvaluator) ev).evaluate(child, (Cell) c, true, false);
            if (ch instanceof Value) {
                ch = ((Value) ch).getValue();
            }
            // Blank or omitted arguments count as 0, so an omitted future value in the fourth slot
            // acts like the default.
            if (ch == null || ch instanceof ASTEmptyNode) {
                ch = 0;
            }
            if (ch instanceof Throwable) {
                throw new EvaluationException(((Throwable) ch).getMessage());
            }
            // Text goes through CellValueSteps.parseInput; a result that is null, still text, or an error gives
            // #VALUE!.
            if (ch instanceof String) {
                ch = CellValueSteps.parseInput((Cell) c, (String) ch);
                if ((ch == null) || ch instanceof String || ch instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            newparam[i] = ch;
        }
        double nper = FunctionUtil.objectToNumber(newparam[0]).doubleValue();
        double pmt = FunctionUtil.objectToNumber(newparam[1]).doubleValue();
        double pv = FunctionUtil.objectToNumber(newparam[2]).doubleValue();
        // These are the defaults for the optional trailing arguments: future value 0, type 0 and a
        // starting guess of 0.1.
        double fv = 0;
        int type = 0;
        double guessRate = 0.1;
        if (nOP > 3) {
            fv = FunctionUtil.objectToNumber(newparam[3]).doubleValue();
            if (nOP > 4) {
                // type is truncated to an int, so 0.7 becomes 0.
                type = FunctionUtil.objectToNumber(newparam[4]).intValue();
                if (nOP > 5) {
                    guessRate = FunctionUtil.objectToNumber(newparam[5]).doubleValue();
                }
            }
        }

        // rate signals #NUM! through IllegalArgumentException, and its message becomes the cell's
        // error text.
        try {
            return Value.getInstance(Cell.Type.PERCENTAGE, rate(nper, pmt, pv, fv, type, guessRate));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }
    /*
    Searches stepwise for a rate which satisfies the annuity equation.
    input: nper - number of periods, pmt - payment amount, pv = present value
     guess - an estimation of rate to be searched
     returns the rate obtained, or -1 when the iteration limit is reached
     */

    private double solvePmt(double nper, double pmt, double pv, double fv, int type, double guessRate, double add, int iteration, boolean tolerance) {
        double rate1, rate2, out1, out2, tolerance_rate;
        // Each call is one recursion level, so a search gives up after 1001 trials and rate moves
        // on to its next starting point.
        if (iteration > 1000) { //iteration limit
            return -1;
        }

        // Each step tests two rates, the guess plus the step and the guess itself; a residual
        // (target payment minus PMT.pmt) within 1e-7 counts as a solution.
        rate1 = guessRate + add;
        out1 = pmt - PMT.pmt(rate1, nper, pv, fv, type);
        if (Math.abs(out1) <= 1.e-07) {//rate1 is good enough
            return rate1;
        }

        rate2 = guessRate;
        out2 = pmt - PMT.pmt(rate2, nper, pv, fv, type);
        if (Math.abs(out2) <= 1.e-07) {//rate2 is good enough
            return rate2;
        }
        // Opposite signs mean the residual crosses zero between the two rates, so the guess stays
        // and the step shrinks tenfold. Example: guess 0.1 with step 0.1 tries 0.2 and 0.1; on a
        // sign change the next call tries 0.11 and 0.1.
        if (out1 * out2 < 0) {
            add /= 10;
        }
        else {
            // With the same sign, the crossing lies further along, so the guess advances by one
            // full step.
            guessRate = rate1;
            out2 = out1;
        }
        iteration++;
        return solvePmt(nper, pmt, pv, fv, type, guessRate, add, iteration, tolerance);
    }

    /**
     * Tries up to fourteen starting points in order until one converges. First it steps upward
     * from the guess halved three times (0.1, 0.05, 0.025, 0.0125 for the default), then upward
     * from doubled values (0.2, 0.4, 0.8). It then tries both sets again with a -0.1 step. A
     * non-positive period count, or no convergence at all, gives #NUM!.
     */
    public double rate(double nper, double pmt, double pv, double fv, int type, double guessRate) throws IllegalArgumentException {
        double result;
        if (nper <= 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }

        double guess = guessRate;
        for (int count = 4; count > 0; count--) { //checking closest rates on the left side
            result = solvePmt(nper, pmt, pv, fv, type, guess, 0.1, 0, true);
            if (result != -1) {
                return result;
            }
            guess /= 2;
        }
        guess = guessRate * 2;

        for (int count = 3; count > 0; count--) { //checking closest rates on the right side
            result = solvePmt(nper, pmt, pv, fv, type, guess, 0.1, 0, true);
            if (result != -1) {
                return result;
            }
            guess *= 2;
        }
        guess = guessRate;
        for (int count = 4; count > 0; count--) { //checking rates below range
            result = solvePmt(nper, pmt, pv, fv, type, guess, -0.1, 0, true);
            if (result != -1) {
                return result;
            }
            guess /= 2;
        }
        guess = guessRate * 2;
        for (int count = 3; count > 0; count--) {  //checking rates above range
            result = solvePmt(nper, pmt, pv, fv, type, guess, -0.1, 0, true);
            if (result != -1) {
                return result;
            }
            guess *= 2;
        }
        throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    }

    @Override
    public void run(Stack<Object> s, Locale loc) throws EvaluationException {
        // Only evaluate is meant to run; this stack-based entry raises an error if it is reached.
        throw new EvaluationException("RATE : should not call run.");
    }

    /**
     * Static entry for code that needs a rate without a formula node; it builds a fresh Rate and
     * lets the #NUM! IllegalArgumentException propagate.
     */
    public static double rateInterest(double nper, double pmt, double pv, double fv, int type, double guessRate) {
        Rate rate = new Rate();
        try {
            return rate.rate(nper, pmt, pv, fv, type, guessRate);
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }
}
