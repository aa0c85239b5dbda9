/*
 * Implements the spreadsheet N function, which turns its single argument into a FLOAT value.
 * Numbers go through FunctionUtil.objectToNumber, blank and text arguments become 0, and error
 * values are rethrown. The formula engine can reach it in two ways: evaluate evaluates the
 * argument node itself through ZSEvaluator, and run pops an already computed argument off the Jep
 * stack. Both apply the same conversion rules. A static helper enters =n(A1) into cell A10 of the
 * first sheet for several A1 contents and logs the outcomes.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.InformationFunctionI;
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

public class N extends PostfixMathCommand implements ScalarFunctionI,InformationFunctionI, CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(N.class.getName());

    public N(){
        // Exactly one argument is accepted; evaluate and run each reject any other count with the
        // VALUE error string.
        this.numberOfParameters = 1;
    }

    /**
     * Evaluates N() against a few sample arguments in the first sheet of the workbook.
     */
    public static void nTest(Workbook workbook, boolean flag) {
        // Works on the first sheet: A10 holds the formula and A1 supplies the argument, so each
        // case overwrites the A1 content of the previous one.
        Sheet sheet = workbook.getSheet(0);
        Cell ce = sheet.getCell("A10");
        // The first case leaves A1 as it is, which covers an argument cell with no content.
        Cell.Type test = CellValueSteps.enterFormula(workbook, "=n(A1)", ce);
        if (test == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Empty cell");
        }
        Cell argCell = sheet.getCell("A1");
        if (CellValueSteps.setNumberAndEnterFormula(123, Cell.Type.FLOAT, argCell, workbook, "=n(A1)", ce) == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Number arg.");
        }
        // The later cases write A1 and the formula with Value.getInstance under the workbook's
        // function locale, then read the type of the formula cell's resulting value.
        sheet.getCell("A1").setValue(Value.getInstance("11/1/2007", workbook.getFunctionLocale()));
        ce.setValue(Value.getInstance("=n(A1)", workbook.getFunctionLocale()));
        if (ce.getValue().getType() == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Number arg.");
        }
        sheet.getCell("A1").setValue(Value.getInstance("test", workbook.getFunctionLocale()));
        ce.setValue(Value.getInstance("=n(A1)", workbook.getFunctionLocale()));
        if (ce.getValue().getType() == Cell.Type.ERROR) {
            logger.info("***** Not an Error");
            logger.info("Number arg.");
        }
        logger.info(ce.toString());
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator env) throws EvaluationException {
        if (node.jjtGetNumChildren() != 1) { // check for number of arguments
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }

        Node childNode = node.jjtGetChild(0);
        // The third argument true requests a single scalar value, matching the one argument this
        // function takes.
        Object nodeValue = ((ZSEvaluator) env).evaluate(childNode, (Cell) data, true, false);
        if (nodeValue instanceof Value) {
            nodeValue = ((Value) nodeValue).getValue();
        }

        // Errors inside the argument arrive as Throwable values and are rethrown with their own
        // message, so the original error text reaches the cell.
        if (nodeValue instanceof Throwable) {
            throw new EvaluationException(((Throwable) nodeValue).getMessage());
        }

        // Blank and text arguments yield 0, so a cell holding text gives 0.0 while one holding 123
        // gives 123.0.
        if (nodeValue == null || nodeValue instanceof String) {
            nodeValue = 0;
        }
        Number n = FunctionUtil.objectToNumber(nodeValue);
        return Value.getInstance(Cell.Type.FLOAT, n);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void run(Stack<Object> s, Locale l) throws EvaluationException {
        checkStack(s);// check the stack
        // curNumberOfParameters is the number of arguments passed for this call; anything other
        // than one gives the VALUE error before the stack is touched.
        if (curNumberOfParameters != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        Object param = s.pop();

        if (param instanceof Value) {// Getting out of Value objects.
            param =  ((Value) param).getValue();
        }

        if (param instanceof Throwable) {// propagating from evaluate to run
            throw new EvaluationException(((Throwable) param).getMessage());
        }

        if (param == null || param instanceof String) {
            param = 0;
        }
        Number nb = FunctionUtil.objectToNumber(param);
        Value result = Value.getInstance(Cell.Type.FLOAT, nb);
        // The result takes the place of the popped argument on the stack, so the stack depth stays
        // correct for the next operator.
        s.push(result);
    }
}
