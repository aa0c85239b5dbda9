/*
 * Turns a settlement date, a maturity date and a third number into (360 / days) * ((100 -
 * discount) / discount), as a three-argument spreadsheet function. evaluate evaluates each
 * argument against the formula's cell and unwraps Value results. It rethrows argument errors, maps
 * blanks to #NUM! and parses text. It then converts the arguments to two dates and a number and
 * calls the static tBillYield. IllegalArgumentException from tBillYield becomes an
 * EvaluationException with the same message. tBillYieldTest runs formula scenarios in a workbook
 * and logs unexpected outcomes.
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

public class TBillYield extends PostfixMathCommand
        implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI, PartiallyExclusiveFunctionI {

    /**
     * Shared logger, written to by the self-check and by run.
     */
    public static Logger logger = Logger.getLogger(TBillYield.class.getName());

    public TBillYield() {
        // Sets the argument count that Jep's PostfixMathCommand works with; evaluate reads every
        // child node the function node has.
        numberOfParameters = 3;
    }

    /**
     * Rejects with #NUM!, as IllegalArgumentException, unless settlement is strictly before
     * maturity, discount is positive and Years.years(settlement, maturity, 0) returns zero. The
     * day count is then taken from Days.days(maturity, settlement) and cast to int.
     */
    public static double tBillYield(Date settlement, Date maturity, double discount) throws IllegalArgumentException {
        double yield;
        int diff;
        if (settlement.before(maturity) && discount > 0) {
            diff = Years.years(settlement, maturity, 0);
            if (diff != 0) {
                throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
            }
        } else {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        diff = (int) Days.days(maturity, settlement);

        // Worked example: with a day count of 90 and discount 98.75, 360 / 90 = 4 and (100 -
        // 98.75) / 98.75 ≈ 0.012658, so the result is about 0.0506.
        yield = ((360.0 * 1) / diff) * (((100.0 - discount) / discount));
        return yield;
    }

    /**
     * Uses cell A10 of the first sheet for three scenarios and logs only mismatches. Blank
     * arguments must give #NUM!. The numeric inputs and the date-text inputs must give a non-error
     * result. A text argument that is not a date must give #VALUE!.
     */
    public static void tBillYieldTest(Workbook wbk, boolean isInputCheck) {
        Sheet sh = wbk.getSheet(0);
        Cell cell = sh.getCell("A10");     // NOI18N
        Cell.Type ret = CellValueSteps.enterFormula(wbk, "=tBillYield(A1;A2;A3)", cell); // NOI18N

        if (ret != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");           // NOI18N
            logger.info("All 3 arguments : All empty cells");       // NOI18N
        } else if (!((Throwable) cell.getValue().getValue()).getMessage().equals("#NUM!")) {
            logger.info("***** Must be #NUM ERROR");           // NOI18N
            logger.info("All 3 arguments : All empty cells");       // NOI18N
        }

        Cell A1 = sh.getCell("A1"); // NOI18N 
        A1 = CellValueSteps.setNumberAndGetCell(39084, Cell.Type.FLOAT, A1, sh, "A2");    // NOI18N
        A1 = CellValueSteps.setNumberAndGetCell(39417, Cell.Type.FLOAT, A1, sh, "A3");    // NOI18N
        ret = CellValueSteps.setNumberAndEnterFormula(3, Cell.Type.FLOAT, A1, wbk, "=tBillYield(A1;A2;A3)", cell); // NOI18N

        if (ret == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("Variable : with values");
        }
       
        A1 = sh.getCell("A1"); // NOI18N 
        A1 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/1/2007", A1, sh, "A2");    // NOI18N
        A1 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/2/2007", A1, sh, "A3");    // NOI18N
        ret = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "3", A1, wbk, "=tBillYield(A1;A2;A3)", cell); // NOI18N

        if (ret == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("Variable : with values");
        }

        A1 = sh.getCell("A1");     // NOI18N 
        A1 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/1/2007", A1, sh, "A2");    // NOI18N
        A1 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "test", A1, sh, "A3");    // NOI18N
        ret = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "3", A1, wbk, "=tBillYield(A1;A2;A3)", cell); // NOI18N
        if (ret != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");           // NOI18N
            logger.info("Variables : All cells with string arguments : valid"); // NOI18N
        } else {
            // The error must specifically be #VALUE!, which evaluate raises for text that cannot
            // be parsed.
            if (!((Throwable) cell.getValue().getValue()).getMessage().equals("#VALUE!")) {
                logger.info("***** Must be #VALUE ERROR");     // NOI18N
                logger.info("Variables : Cells with invalid string values.");    // NOI18N
            }
        }
        logger.info("Finished testing TBILLYIELD.");         // NOI18N
    }

    /**
     * Calculates the result when evaluating an ASTFunNode
     *
     * @param node
     * @param data
     * @param ev
     * @throws EvaluationException
     */
    @Override
    public Object evaluate(Node node, Object data, Evaluator ev) throws EvaluationException {
        // Arguments are collected in order into Objs: index 0 is settlement, 1 is maturity and 2
        // is discount.
        int count = node.jjtGetNumChildren();
        Object Objs[] = new Object[count];

        for (int i = 0; i < count; i++) {
            Node n = node.jjtGetChild(i);
            // Each child node is evaluated against the formula's own cell, passed in as data.
            Object ch = ((ZSEvaluator) ev).evaluate(n, (Cell) data, true, false);
            if (ch instanceof Value) {
                ch = ((Value) ch).getValue();
            }
            // Errors in arguments propagate before the blank check. A blank gives #NUM!, and text
            // that CellValueSteps.parseInput cannot convert gives #VALUE!.
            if (ch instanceof Throwable) {
                throw new EvaluationException(((Throwable) ch).getMessage());
            } else if (ch == null || (ch instanceof ASTEmptyNode)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            if (ch instanceof String) {
                ch = CellValueSteps.parseInput((Cell) data, (String) ch);
                if (ch instanceof String || ch == null || ch instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            Objs[i] = ch;
        }

        // Dates and the number are derived only after all arguments have passed the checks in the
        // loop.
        Date settlement = FunctionUtil.objectToDate(Objs[0]);
        Date maturity = FunctionUtil.objectToDate(Objs[1]);
        double discount = FunctionUtil.objectToNumber(Objs[2]).doubleValue();

        double ret;

        // tBillYield signals bad input through IllegalArgumentException; its message, such as
        // #NUM!, is kept in the EvaluationException.
        try {
            ret = tBillYield(settlement, maturity, discount);
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
        // The yield is returned wrapped as a FLOAT Value.
        return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(ret));
    }

    @Override
    public boolean isNonExclusiveArgument(int argNum, int size) {
        // Only the third argument, index 2, is reported as non-exclusive; the two date arguments
        // are not.
        return argNum == 2;
    }

    /**
     * Invoked when the @class StandardEvaluator encounters this command during
     * the process of traversing the AST
     * dealing with a callback evaluation at the time of AST generation
     *
     * @param s
     * @param lcl
     * @throws EvaluationException
     */
    @Override
    public void run(Stack<Object> s, Locale lcl) throws EvaluationException {
        // Only logs; the result is produced by evaluate through CallbackEvaluationI.
        logger.info("TBILLYIELD : Should not call run.");     // NOI18N
    }
}
