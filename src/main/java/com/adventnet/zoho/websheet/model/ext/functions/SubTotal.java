/*
 * Computes a subtotal-style aggregate. The first argument picks the aggregate by a code from 1 to
 * 11 or 101 to 111, and every later argument must be a range or an array whose values are gathered
 * into one list. Range cells are read row by row. The read always skips filtered rows, skips
 * collapsed rows only for codes 101 to 111, skips cells whose formula contains SUBTOTAL, and skips
 * text only when averaging. The code modulo 100 then selects the helper that reduces the gathered
 * list, using the source cell's function locale where the helper takes one.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.MinMax;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.Sum;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

public class SubTotal extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, MathematicsFunctionI {

    public SubTotal() {
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node curNode, Object data, Evaluator evaluator) throws EvaluationException {
        //Calling src cell to fetch the Locale
        Cell srcCell = (Cell) data;
        Locale locale = srcCell.getFunctionLocale();

        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        int parameterCount = curNode.jjtGetNumChildren();
        Vector values = new Vector();
        // Stays -1 when there are no arguments, and -1 % 100 is -1 in Java, so the switch then
        // gives the NUM error. The code is set at index 0, before any range is read, which is why
        // the row filtering below can already test it.
        int fun = -1;
        for (int i = 0; i < parameterCount; i++) {
            Node argNode = curNode.jjtGetChild(i);
            if (i == 0) {
                //first parameter is a scalar parameter and used to specify the type of subtotal function
                NonScalarObjectIterator functionIterator = new NonScalarObjectIterator(zsEvaluator.evaluate(argNode, srcCell, isScalarArgument(i), false));
                if (functionIterator.size() != 1) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }

                Object arg = functionIterator.next();
                if (arg instanceof Value) {
                    arg = ((Value) arg).getValue();
                }
                if (arg == null || arg instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                } else {
                    if (arg instanceof Throwable) {
                        throw new EvaluationException(((Throwable) arg).getMessage());
                    } else if (arg instanceof String) {
                        Value val = Value.getInstance((String) arg, locale);
                        arg = val.getValue();
                        if (arg instanceof String || arg == null || arg instanceof Throwable) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        }
                    }
                    // Example: 109 passes the check and later maps to case 9, the sum; 0, 12 or
                    // 100 are rejected.
                    fun = FunctionUtil.objectToNumber(arg).intValue();
                    if((fun >= 101 && fun <= 111) || (fun >= 1 && fun <= 11)) {
                        //valid
                    } else {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));        
                    }
                }

            } else {
                // Later arguments are evaluated as references, so a cell range arrives as a Range
                // with its row information. Anything other than a Range or a ZArray is rejected
                // with the VALUE error.
                Object ref = zsEvaluator.evaluate(argNode, srcCell, isScalarArgument(i), true);
                if (ref instanceof Range) {
                    Sheet sheet = srcCell.getRow().getSheet();
                    Range range = (Range) ref;
                    int minCol = range.getStartColIndex();
                    int maxCol=range.getEndColIndex();
                    int minRow = range.getStartRowIndex(), maxRow = range.getEndRowIndex();
                    ReadOnlyRow row;
                    String visibility;
                    for (; minRow <= maxRow; minRow = minRow + 1) {
                        row = sheet.getReadOnlyRow(minRow);
                        visibility = null;
                        // A missing row object leaves visibility null, so that row is treated as
                        // visible.
                        if (row.getRow() != null) {
                            visibility = row.getRow().getVisibility();
                        }
                        // filtered rows are always skipped, collapsed rows only for 101-111
                        if ("filter".equals(visibility) || (fun >= 101 && fun <= 111 && "collapse".equals(visibility))) {
                            // One row entry can stand for several repeated rows, so the cursor
                            // jumps by rowsRepeated - 1 and the loop adds one more. Example: a
                            // filtered entry at row 5 with rowsRepeated 3 sets the cursor to 7,
                            // and the loop then moves on to 8.
                            minRow = minRow + row.getRowsRepeated() - 1;
                            continue;
                        }
                        for (int col = minCol; col <= maxCol; col++) {
                            Cell srcVal = sheet.getReadOnlyCell(minRow, col).getCell();
                            // Missing cells and cells whose value is null add nothing to the list.
                            if (srcVal != null) {
                                Value val = srcVal.getValue();
                                Object value = val.getValue();

                                // The test is a case-sensitive substring match on the formula
                                // text, so any formula that mentions SUBTOTAL anywhere is
                                // excluded.
                                if (srcVal.isFormula() && srcVal.getFormula().contains("SUBTOTAL")) {
                                    //check if the range contains subtotal formula
                                    continue;
                                }
                                if (value != null) {
                                    // Text from ranges is dropped only for codes 1 and 101; every
                                    // other code receives range text as well.
                                    if ((fun%100)==1 && value instanceof String) {
                                        continue;
                                    }
                                    values.add(value);
                                }
                            }
                        }
                    }
                } else if (ref instanceof ZArray) {
                    // Array elements are added as they are, with no visibility, formula or text
                    // filtering.
                    values.addAll(((ZArray) ref).getArray());
                } else {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
        }
        // Example: codes 101 and 1 both land on case 1. Without any range or array argument, the
        // chosen helper receives an empty list.
        switch (fun%100) {
            case 1:
                return Mean.average(values, locale);
            case 2:
                return Count.count(values);
            case 3:
                return CountA.counta(values);
            case 4:
                return new MinMax(false).minmax(values);
            case 5:
                return new MinMax(true).minmax(values);
            case 6:
                return Product.product(values, locale);
            case 7:
                return new Deviation(4).getDeviation(values, locale);
            case 8:
                return new Deviation(6).getDeviation(values, locale);
            case 9:   //Filtered Sum
                return Sum.sum(values, srcCell.getFunctionLocale());
            case 10:
                return new Deviation(0).getDeviation(values, locale);
            case 11:
                return new Deviation(2).getDeviation(values, locale);
            default:
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }

    }

    @Override
    public boolean isFilterFunction() {
        return true;
    }
    
    /**
     * Only the function code is scalar; every other argument is evaluated as a reference, so
     * ranges keep their row information for the visibility checks.
     */
    @Override
    public boolean isScalarArgument(int arg) {
        return arg == 0;
    }

    /**
     * Does nothing; all the work is in evaluate.
     */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    }
}
