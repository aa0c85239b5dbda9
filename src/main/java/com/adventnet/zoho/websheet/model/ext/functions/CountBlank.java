/*
 * Implements COUNTBLANK, which reports how many cells of exactly one range argument are empty.
 * evaluate resolves the single argument through the ZSEvaluator callback for the calling cell. It
 * passes a Range, or each Range inside a returned List, to RangeFunctions under the COUNTBLANK
 * rule and sums the results. Any other argument count or result type raises the NAME error.
 * countBlankTest is a manual driver that writes COUNTBLANK formulas into a sheet and only logs
 * failures.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Counts the number of empty cells in the provided range
 *
 * FORMAT :  countBlank(range)
 * RETURNS : (Number) the number of cells in the provided range that are empty
 *
 */
public class CountBlank extends PostfixMathCommand implements CallbackEvaluationI, StatisticalFunctionI {

    public CountBlank(){
        super();
        numberOfParameters = -1;
    }

    public static Logger logger = java.util.logging.Logger.getLogger(CountBlank.class.getName());

    /**
     * Run method is not used and always throws. <br>
     * Evaluate method is used for callbackEvalautionI
     * @param stack
     * @param locale
     * @throws EvaluationException
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException
    {
        throw new EvaluationException("CountBlank: run methods should not have been called");
    }

    // For testing
    public static void countBlankTest(Workbook workbook, boolean same) {
        Sheet sheet;
        Cell cell;
        Cell dataCell;

        // Neither formula has a single argument, so both reach the NAME error path.
        String[] str_exprs = new String[]
        {
            "=countBlank()",
            "=countBlank(1,\"123\")",
        };

        // Every formula is written to A10 of the first sheet, so each replaces the previous one
        // and only the last remains when the method ends.
        sheet = workbook.getSheet(0);
        cell = sheet.getCell("A10");
        for (int i = 0; i < str_exprs.length; i++) {
            try {
                // A failure while setting a formula is logged and the loop goes on with the next
                // expression.
                cell.setValue(Value.getInstance(str_exprs[i], workbook.getFunctionLocale()));
            } catch (Exception ex) {
                logger.log(Level.WARNING, null, ex);
            }
        }

        // Fill in the cells to be counted
        sheet.getCell("A1").setValue(Value.getInstance("123", workbook.getFunctionLocale()));
        dataCell = sheet.getCell("A2");
        // A2 is first given text through CellValueSteps, then the returned cell is overwritten
        // with a date value; A3 is not filled here.
        CellValueSteps.setTextAndGetCell(Cell.Type.STRING, "123.45", dataCell, sheet, "A2")
                .setValue(Value.getInstance(Cell.Type.DATE, new GregorianCalendar(2007, 4, 5).getTime()));

        // The first form passes three arguments and so hits the NAME error; only the range form
        // reaches the blank counting.
        String[] cell_exprs = new String[]
        {
            "=countBlank(A1,A2,A3)",
            "=countBlank(A1:A3)",
        };

        for (int i = 0; i < cell_exprs.length; i++) {
            try {
                cell.setValue(Value.getInstance(cell_exprs[i], workbook.getFunctionLocale()));
            } catch (Exception ex) {
                logger.log(Level.WARNING, null, ex);
            }
        }

        // No result is compared; the method only logs that it ran.
        logger.info("Finished testing countBlank.");
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int numChildren = node.jjtGetNumChildren();
        // Zero or several arguments give the NAME error before anything is evaluated, so
        // COUNTBLANK(A1, A2) fails even if both are ranges.
        if (numChildren != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        int count = 0;
        Object val;

        ZSEvaluator ze = (ZSEvaluator)evaluator;
        // Given the check above, this loop body runs exactly once.
        for (int i = 0; i < numChildren; ++i) {
            Node child = node.jjtGetChild(i);
            val = ze.evaluate(child, (Cell) data, false, true);
            if (val instanceof Range) {
                // A single range is counted in one call by RangeFunctions under the COUNTBLANK
                // rule.
                count += ((Number) RangeFunctions.getRangeValue((Range) val, RangeFunctions.RangeValType.COUNTBLANK)).intValue();
            } else {
                if (val instanceof List) {
                    // Every List element is cast to Range and its blank count added, so two ranges
                    // with 2 and 3 empty cells give 5.
                    for(Range range : (List<Range>) val){
                        count += ((Number) RangeFunctions.getRangeValue((Range) range, RangeFunctions.RangeValType.COUNTBLANK)).intValue();
                    }
                } else {
                    // A scalar or array value is rejected, so COUNTBLANK(5) gives the NAME error.
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
                }
            }
        }
        // The total is wrapped as a FLOAT-typed Value, matching Count and CountA.
        return Value.getInstance(Cell.Type.FLOAT, count);
    }
}
