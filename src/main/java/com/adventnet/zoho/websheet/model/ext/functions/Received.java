/*
 * Computes the amount received at maturity for a fully invested security (RECEIVED). evaluate
 * reduces four or five scalar arguments: settlement date, maturity date, investment, discount rate
 * and an optional day-count basis. Text is parsed through CellValueSteps, and dates and numbers
 * are converted with FunctionUtil. The static recieved then validates the values and applies
 * investment / (1 - yearFrac × discount). Bad inputs become #NUM!, #N/A or #VALUE! errors on the
 * cell. receivedTest is a separate self-check that enters RECEIVED formulas into a workbook and
 * logs any result that differs from the expected one.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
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

public class Received extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI {

    public static Logger logger = Logger.getLogger(Received.class.getName());

    public Received() {
        this.numberOfParameters = -1;
    }

    @Override
    public boolean checkNumberOfParameters(int i) {
        return i == 4 || i == 5;// Basis is optional.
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
            if (ch instanceof Throwable) {
                throw new EvaluationException(((Throwable) ch).getMessage());
            }

            // Only the basis (index 4) may be blank; a blank date, investment or discount gives
            // #NUM!. A blank basis stays null here.
            if (i != 4 && ch == null) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            // An argument left out between separators, as in received(A1;;A3;A4), gives #N/A
            // rather than being treated as blank.
            if (ch instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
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
        Date startDate = FunctionUtil.objectToDate(newparam[0]);
        Date endDate = FunctionUtil.objectToDate(newparam[1]);
        double inverstment = FunctionUtil.objectToNumber(newparam[2]).doubleValue();
        double discount = FunctionUtil.objectToNumber(newparam[3]).doubleValue();
        int basis = 0;
        // The null check covers a blank basis cell, which skips conversion and keeps the default
        // 0.
        if ((nOP == 5) && (newparam[4] != null)) {
            basis = FunctionUtil.objectToNumber(newparam[4]).intValue();
        }

        try {
            return Value.getInstance(Cell.Type.FLOAT, recieved(startDate, endDate, inverstment, discount, basis));
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int skippedCount) {
        return index == 2;
    }

    @Override
    public void run(Stack<Object> s, Locale loc) throws EvaluationException {
        // Only evaluate is meant to run; this stack entry just logs.
        logger.info("Received : should not call run.");
    }

    /** 
     * Returns  the amount received at maturity for a fully invested security
     * @param start start date
     * @param end end date
     * @param inverstment is the amount invested in the security
     * @param discount is the security's discount rate
     * @param basis the day count basis, 0 to 4
     * @return the amount received at maturity
     * @throws IllegalArgumentException 
     */
    public static double recieved(Date start, Date end, double inverstment, double discount, int basis) throws IllegalArgumentException {
        // Requires start strictly before end (equal dates fail), investment above 0, discount in
        // (0, 1] and basis from 0 to 4; anything else gives #NUM!.
        if (!start.before(end) || (inverstment <= 0) || (discount <= 0) || (discount > 1) || ((basis < 0) || (basis > 4))) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // dsm is the discount for the fraction of a year the security is held. Example: if
        // yearFrac gives 0.5 and discount is 0.2, dsm is 0.1, and an investment of 300 returns 300
        // / 0.9 ≈ 333.33.
        double dsm = YearFrac.yearFrac(start, end, basis) * discount;
        return inverstment / (1 - dsm);
    }

    /**
     * Runs RECEIVED formulas on sheet 0, writing the results to A10. It logs a line starting with
     * asterisks whenever an outcome differs from the expected one. It changes cells A1 to A4 and
     * A10 of the given workbook and returns nothing.
     */
    public static void receivedTest(Workbook config, boolean printResults) {
        Sheet currentSheet = config.getSheet(0);
        Cell target1 = currentSheet.getCell("A10");
        // With A1 to A5 empty, the date arguments are blank and #NUM! is expected.
        Cell.Type type = CellValueSteps.enterFormula(config, "=received(A1;A2;A3;A4;A5)", target1);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("All 5 arguments : All empty cells");
        }
        else if (!((Throwable) target1.getValue().getValue()).getMessage().equals("#NUM!")) {
            logger.info("***** Must be #NUM ERROR");
            logger.info("All 5 arguments : All empty cells");
        }

        type = CellValueSteps.enterFormula(config, "=received(A1;A2;A3;A4;A5)", target1);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("4 arguments : All empty cells");
        }
        else if (!((Throwable) target1.getValue().getValue()).getMessage().equals("#NUM!")) {
            logger.info("***** Must be #NUM ERROR");
            logger.info("4 arguments : All empty cells");
        }

        // These are valid inputs: a start before the end, a positive investment and a discount of
        // 0.2, so the result must not be an error.
        currentSheet.getCell("A1").setValue(Value.getInstance("1/1/2007", config.getFunctionLocale()));
        currentSheet.getCell("A2").setValue(Value.getInstance("12/1/2007", config.getFunctionLocale()));
        currentSheet.getCell("A3").setValue(Value.getInstance("300", config.getFunctionLocale()));
        currentSheet.getCell("A4").setValue(Value.getInstance("0.2", config.getFunctionLocale()));
        target1.setValue(Value.getInstance("=received(A1;A2;A3;A4)", config.getFunctionLocale()));
        if (target1.getValue().getType() == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("4 arguments : cells with valid values.");
        }

        Cell target3 = currentSheet.getCell("A4");
        // Setting A4 to 3 puts the discount above 1, which recieved rejects with #NUM!.
        type = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "3", target3, config, "=received(A1;A2;A3;A4)", target1);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("4 arguments : 4th argument > 1");
        }
        else if (!((Throwable) target1.getValue().getValue()).getMessage().equals("#NUM!")) {
            logger.info("***** Must be #NUM ERROR");
            logger.info("4 arguments : 4th argument > 1");
        }

        // The skipped second argument is expected to give an error whose message is #N/A!.
        type = CellValueSteps.enterFormula(config, "=received(A1;;A3;A4;A5)", target1);
        if (type != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");
            logger.info("5 arguments : With Empty Node");
        }
        else if (!((Throwable) target1.getValue().getValue()).getMessage().equals("#N/A!")) {
            logger.info("***** Must be #NUM ERROR");
            logger.info("5 arguments : With Empty Node");
        }

        logger.info(target1.toString());
        logger.info("Finished testing RECEIVED.");
    }
}
