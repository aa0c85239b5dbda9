/*
 * Turns a settlement date, a maturity date and a discount into the value (1 - days * discount /
 * 360) * 100, as a three-argument spreadsheet function. The evaluator calls evaluate. It evaluates
 * each argument node against the formula's cell and unwraps Value results. It rethrows argument
 * errors, turns blanks into #NUM! and parses text. It then converts the first two arguments to
 * dates and the third to a number, and calls the static tBillPrice. tBillPriceTest enters formulas
 * into a workbook and logs any result it did not expect.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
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

public class TBillPrice extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI {

    /**
     * Shared logger, written to by the self-check and by run.
     */
    public static Logger logger = Logger.getLogger(TBillPrice.class.getName());

    public TBillPrice() {
        // Sets the argument count that Jep's PostfixMathCommand works with; evaluate itself walks
        // however many child nodes the function node has.
        numberOfParameters = 3;
    }

    /**
     * Settlement must be strictly before maturity, discount must be positive, and
     * Years.years(settlement, maturity, 0) must return zero. Failing any of these throws
     * IllegalArgumentException with the #NUM! error string as its message. The day count then
     * comes from Days.days(maturity, settlement), cast to int.
     */
    public static double tBillPrice(Date settlement, Date maturity, double discount) throws IllegalArgumentException {
        double price;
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

        // Worked example: with a day count of 90 and discount 0.05, dis is 90 * 0.05 / 360 =
        // 0.0125, so the result is (1 - 0.0125) * 100 = 98.75.
        double dis = diff * discount / 360.0;
        price = (1 - dis) * 100;
        
        return price;
    }

    /**
     * Runs three scenarios against cell A10 of the first sheet and only logs when an outcome
     * differs from what its message says. Blank arguments must give #NUM!. The numeric inputs and
     * the date-text inputs must not give an error. A non-date text argument must give #VALUE!.
     */
    public static void tBillPriceTest(Workbook wbk, boolean isInputCheck) {
        Sheet sh = wbk.getSheet(0);
        Cell cell = sh.getCell("A10");     // NOI18N
        Cell.Type ret = CellValueSteps.enterFormula(wbk, "=tBillPrice(A1;A2;A3)", cell); // NOI18N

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
        ret = CellValueSteps.setNumberAndEnterFormula(3, Cell.Type.FLOAT, A1, wbk, "=tBillPrice(A1;A2;A3)", cell); // NOI18N

        if (ret == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("Variable : with values");
        }
       
        A1 = sh.getCell("A1"); // NOI18N 
        A1 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/1/2007", A1, sh, "A2");    // NOI18N
        A1 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/2/2007", A1, sh, "A3");    // NOI18N
        ret = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "3", A1, wbk, "=tBillPrice(A1;A2;A3)", cell); // NOI18N

        if (ret == Cell.Type.ERROR) {
            logger.info("***** Not an ERROR");
            logger.info("Variable : with values");
        }

        A1 = sh.getCell("A1");     // NOI18N 
        A1 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "1/1/2007", A1, sh, "A2");    // NOI18N
        A1 = CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "test", A1, sh, "A3");    // NOI18N
        ret = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "3", A1, wbk, "=tBillPrice(A1;A2;A3)", cell); // NOI18N
        if (ret != Cell.Type.ERROR) {
            logger.info("***** Must be an ERROR");           // NOI18N
            logger.info("Variables : All cells with string arguments : valid"); // NOI18N
        } else {
            if (!((Throwable) cell.getValue().getValue()).getMessage().equals("#VALUE!")) {
                logger.info("***** Must be #VALUE ERROR");     // NOI18N
                logger.info("Variables : Cells with invalid string values.");    // NOI18N
            }
        }
        logger.info("Finished testing TBILLPrice.");         // NOI18N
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
        // Objs is filled in argument order, so index 0 is settlement, 1 is maturity and 2 is
        // discount; the first argument that fails ends evaluation.
        int count = node.jjtGetNumChildren();
        Object Objs[] = new Object[count];

        for (int i = 0; i < count; i++) {
            Node n = node.jjtGetChild(i);
            // Each child is evaluated against the formula's own cell, which the evaluator passes
            // in as data.
            Object ch = ((ZSEvaluator) ev).evaluate(n, (Cell) data, true, false);
            if (ch instanceof Value) {
                ch = ((Value) ch).getValue();
            }

            // An argument that is already an error is rethrown with that error's own message
            // instead of being replaced by #NUM!.
            if (ch instanceof Throwable) {
                throw new EvaluationException(((Throwable) ch).getMessage());
            } else if (ch == null || (ch instanceof ASTEmptyNode)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }

            // Text goes through CellValueSteps.parseInput. Anything still text, null or an error after that gives
            // #VALUE!.
            if (ch instanceof String) {
                ch = CellValueSteps.parseInput((Cell) data, (String) ch);

                if (ch instanceof String || ch == null || ch instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }

            Objs[i] = ch;
        }

        // Conversion to Date and Number happens only after every argument has passed the checks
        // above.
        Date settlement = FunctionUtil.objectToDate(Objs[0]);
        Date maturity = FunctionUtil.objectToDate(Objs[1]);
        double discount = FunctionUtil.objectToNumber(Objs[2]).doubleValue();

        double ret;

        // Validation failures inside tBillPrice arrive as IllegalArgumentException and are
        // re-raised as EvaluationException with the same error text, so the cell shows #NUM!.
        try {
            ret = tBillPrice(settlement, maturity, discount);
        } catch (IllegalArgumentException ex) {
            throw new EvaluationException(ex.getMessage());
        }
        // The computed price is returned wrapped as a FLOAT Value.
        return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(ret));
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
        // Only logs; the formula result comes from evaluate, which the evaluator calls because the
        // class implements CallbackEvaluationI.
        logger.info("TBILLPRICE : Should not call run.");     // NOI18N
    }
}
