/*
 * Adds up the squares of every numeric value in the arguments and returns the total as a float
 * Value. Range arguments are squared and summed in one step by RangeFunctions. Any other argument
 * is walked element by element: empty nodes are skipped, null counts as zero, errors abort, and
 * text must parse into a non-text value. Partial sums go through a shared Add instance with the
 * cell's function locale.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class SumOfSquares extends PostfixMathCommand implements CallbackEvaluationI, MathematicsFunctionI, NonExclusiveFunctionI{
    public static Logger logger = Logger.getLogger(SumOfSquares.class.getName());
    /**
     * A single instance is shared by every evaluation and by both summing paths.
     */
    private static Add addFun = new Add();

    
    public SumOfSquares() {
        numberOfParameters = -1;
    }

    /**
     * Stores the text "=sum(10,,12)" through Value.getInstance into B11 of the first sheet and
     * logs the cell; nothing in it uses SumOfSquares.
     */
    public static void sumTest(Workbook wb, boolean testSum) {
        Sheet sheet = wb.getSheet(0);
        Cell result = sheet.getCell("B11");

        result.setValue(Value.getInstance("=sum(10,,12)", wb.getFunctionLocale()));
        logger.info(result.toString());
        logger.info("Finished testing SUM");
    }

    @Override
    public Object evaluate(Node curNode, Object data, Evaluator evaluator) throws EvaluationException {
        int parameterCount = curNode.jjtGetNumChildren();
        Object val2, val;
        Object sum = 0;
        boolean refFlag = false;

        for (int i = 0; i < parameterCount; i++) {
            Node argNode = curNode.jjtGetChild(i);
            // Arguments are evaluated as references, so a range arrives as a Range and takes the
            // one-step path instead of being iterated.
            val2 = ((ZSEvaluator) evaluator).evaluate(argNode, (Cell) data, false, true);
            refFlag = (val2 instanceof Range);
            if (refFlag) {
                Range range = (Range) val2;
                sum = addFun.add(RangeFunctions.getRangeValue(range, RangeFunctions.RangeValType.SUMOFSQ), sum, ((Cell) data).getFunctionLocale());
            } else {
                NonScalarObjectIterator iterator = new NonScalarObjectIterator(val2);
                while (iterator.hasNext()) {
                    val = iterator.next();
                    if (val instanceof Value) {
                        val = ((Value) val).getValue();
                    }
                    if (val instanceof String && refFlag) {
                        continue;
                    } //is not a number
                    if ((val instanceof ASTEmptyNode)) {
                        continue;
                    }
                    // A null element adds 0 squared, which leaves the sum unchanged.
                    if (val == null) {
                        val = 0;
                    } else if (val instanceof Throwable) {
                        throw new EvaluationException(((Throwable) val).getMessage());
                    }
                    // Text must resolve through CellValueSteps.parseInput to a non-text, non-error value, else #VALUE.
                    if (val instanceof String) {
                        val = CellValueSteps.parseInput((Cell) data, (String) val);
                        if (val == null || val instanceof String || val instanceof Throwable) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    }
                    // Example: the arguments 3 and 4 add 9 and then 16, for a total of 25.
                    double num = FunctionUtil.objectToNumber(val).doubleValue();
                    val2 = num * num;
                    sum = addFun.add(val2, sum, ((Cell) data).getFunctionLocale());
                }
            }
        }

        // With no arguments, the starting 0 is returned.
        return Value.getInstance(Cell.Type.FLOAT, sum);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Only logs; evaluation goes through evaluate.
        logger.info("SUMOFSQUARES : should not call run.");

    }
}
