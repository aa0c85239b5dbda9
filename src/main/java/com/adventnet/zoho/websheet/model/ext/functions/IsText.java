/*
 * Implements ISTEXT, answering a BOOLEAN Value that is TRUE only when the unwrapped argument is a
 * String, on both the parse-tree path (evaluate) and the operand-stack path (run). More than one
 * argument yields FALSE on both paths. The static isTextTest writes values into A1 (and A2) of a
 * workbook's first sheet and enters ISTEXT formulas into A10. It uses CellValueSteps or
 * Cell.setValue for this, and logs messages when the formula cell comes out as an ERROR type.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class IsText extends PostfixMathCommand implements ScalarFunctionI, InformationFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(IsText.class.getName());

    public IsText() {
        numberOfParameters = 1;
    }

    /**
     * A10 is the formula cell for every case, so each step overwrites the previous result. Each
     * case compares either the Cell.Type returned by CellValueSteps or the type of A10's value
     * against ERROR. Each match logs a fixed line plus a label for the kind of input.
     */
    public static void isTextTest(Workbook workbook, boolean asLink) {
        Sheet curSheet = workbook.getSheet(0);
        Cell cell2 = curSheet.getCell("A10");
        // This first case reads A1 before the routine has written anything to it.
        Cell.Type result = CellValueSteps.enterFormula(workbook, "=isText(A1)", cell2);
        if (result == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variable : Empty cell");
        }

        Cell cell1 = curSheet.getCell("A1");

        result = CellValueSteps.setNumberAndEnterFormula(12, Cell.Type.FLOAT, cell1, workbook, "=isText(A1)", cell2);
        if (result == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variable : Float value.");
        }

        cell1 = curSheet.getCell("A1");
        result = CellValueSteps.setNumberAndEnterFormula(12, Cell.Type.PERCENTAGE, cell1, workbook, "=isText(A1)", cell2);
        if (result == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variable : % Value");
        }

        cell1 = curSheet.getCell("A1");
        // Stores a DATE Value in A1 directly rather than through CellValueSteps. The formula on
        // A10 is then set again, parsed with the workbook's function locale.
        cell1.setValue(Value.getInstance(Cell.Type.DATE, new GregorianCalendar(2007, 2, 12).getTime()));
        cell2.setValue(Value.getInstance("=isText(A1)", workbook.getFunctionLocale()));
        if (cell2.getValue().getType() == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variable : Date Value");
        }

        cell1 = curSheet.getCell("A1");
        result = CellValueSteps.setTextAndEnterFormula(Cell.Type.STRING, "123", cell1, workbook, "=isText(A1)", cell2);
        if (result == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variable : Number as String Value");
        }
        // A quoted literal argument, instead of a cell reference, checks digits passed directly as
        // text.
        result = CellValueSteps.enterFormula(workbook, "=isText(\"123\")", cell2);
        if (result == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variable : Number as String Value");
        }
        cell1 = curSheet.getCell("A1");
        // A1 gets a formula that divides by zero, so ISTEXT receives an error result instead of
        // text.
        cell1.setValue(Value.getInstance("=1/0", workbook.getFunctionLocale()));
        cell2.setValue(Value.getInstance("=isText(A1)", workbook.getFunctionLocale()));
        if (cell2.getValue().getType() == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variable : Number as String Value");
        }

        cell1 = curSheet.getCell("A1");
        cell1.setValue(Value.getInstance("test1", workbook.getFunctionLocale()));
        cell1 = curSheet.getCell("A2");
        cell1.setValue(Value.getInstance("test2", workbook.getFunctionLocale()));
        // The range cases pass A1:A2 as one argument. The first has two text entries, and the
        // second pairs text with a date-like string parsed by locale.
        cell2.setValue(Value.getInstance("=isText(A1:A2)", workbook.getFunctionLocale()));
        if (cell2.getValue().getType() == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variable : Number as String Value");
        }

        cell1 = curSheet.getCell("A1");
        cell1.setValue(Value.getInstance("test1", workbook.getFunctionLocale()));
        cell1 = curSheet.getCell("A2");
        cell1.setValue(Value.getInstance("12/12/12", workbook.getFunctionLocale()));
        cell2.setValue(Value.getInstance("=isText(A1:A2)", workbook.getFunctionLocale()));
        if (cell2.getValue().getType() == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Variable : Number as String Value");
        }
        // The final state of A10 is written to the log in full.
        logger.info(cell2.toString());
    }

    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        int numberOfChildren = node.jjtGetNumChildren();
        if (numberOfChildren > 1) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }

        Node child = node.jjtGetChild(0);
        Object value = (((ZSEvaluator) evaluator).evaluate(child, (Cell) obj, true, false));
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }
        // Only Java String content counts, so a text cell holding "123" gives TRUE. Numbers,
        // dates, errors and empty (null) results give FALSE.
        if (value instanceof String) {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE);
        } else {
            return Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE);
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        checkStack(stack);
        // The stack path pops this call's operands and pushes FALSE for surplus arguments.
        if(this.curNumberOfParameters > 1) {
            for (int i = 0; i < curNumberOfParameters; i++) {
                stack.pop();
            }
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
            return;
        }
        Object value = stack.pop();
        if (value instanceof Value) {
            value = ((Value) value).getValue();
        }

        if (value instanceof String) {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.TRUE));
        } else {
            stack.push(Value.getInstance(Cell.Type.BOOLEAN, Boolean.FALSE));
        }
    }
}
