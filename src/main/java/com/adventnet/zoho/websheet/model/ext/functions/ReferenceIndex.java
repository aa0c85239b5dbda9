/*
 * Returns the 1-based row, column or sheet number of a reference or of the calling cell, chosen by
 * the id given to the constructor. evaluate picks a start cell: the top-left cell of a single
 * reference argument, or the calling cell when there is no argument. It then works out how many
 * rows or columns the result spans and fills a ZArray with consecutive numbers. A span above one
 * arises only when the calling cell is an array cell.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import androidx.compose.compiler.plugins.kotlin.lower.EngineLoopSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.ReferenceFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;

public class ReferenceIndex extends PostfixMathCommand implements CallbackEvaluationI, ReferenceFunctionI {

    /**
     * Selects the ROW, COLUMN or SHEET behaviour; any other value falls to the sheet branch.
     */
    private int id;
    public static final int ROW = 0;
    public static final int COLUMN = 1;
    public static final int SHEET = 2;

    public ReferenceIndex(int id) {
        this.id = id;
        numberOfParameters = -1;
    }

    @Override
    public Object evaluate(Node node, Object c, Evaluator ev) throws EvaluationException {
        Cell startCell = null;
        int nOP = node.jjtGetNumChildren();
        if (nOP > 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        int rowSpan = 1, colSpan = 1;
        if (nOP > 0) {
            Node child = node.jjtGetChild(0);
            // The argument is evaluated as a reference; anything other than a Range, such as a
            // number, leaves startCell null and ends in #VALUE!.
            Object ch = (Object) ((ZSEvaluator) ev).evaluate((Node) child, (Cell) c, false, true);
            if (!(ch instanceof Range)) {
                startCell = null;
            }
            else {
                Range range = (Range) ch;
                startCell = range.getTopLeft().getCell();
                if (!((CellImpl) c).isArrayCell()) {
                    rowSpan = colSpan = 1;
                }
                else {
                    // ReferenceSize.ROWS and COLUMNS are 0 and 1, equal to ROW and COLUMN here, so
                    // only ROW spreads over the range's rows and only COLUMN over its columns.
                    rowSpan = (id == ReferenceSize.ROWS) ? range.getRowSize() : 1;
                    colSpan = (id == ReferenceSize.COLUMNS) ? range.getColSize() : 1;
                }
            }
        }
        else {
            startCell = (Cell) c;
            if (!((CellImpl) c).isArrayCell()) {
                rowSpan = colSpan = 1;
            }
            else {
                rowSpan = (id == ReferenceSize.ROWS) ? startCell.getArrayRowSpan() : 1;
                colSpan = (id == ReferenceSize.COLUMNS) ? startCell.getArrayColSpan() : 1;
            }
        }
        if (startCell == null) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        else {
            int startIndex;
            switch (id) {
                case ROW:
                    startIndex = startCell.getRowIndex();
                    break;
                case COLUMN:
                    startIndex = startCell.getColumnIndex();
                    break;
                case SHEET:
                default:
                    startIndex = startCell.getRow().getSheet().getSheetIndex();
            }
            // Cell and sheet indices are 0-based; adding one gives the number the user sees.
            startIndex++;
            ArrayList result = new ArrayList<>();
            // each entry holds the 1-based index for its position in the array
            for (int y = 0, temp = startIndex - 1; y < rowSpan; y++, temp = startIndex - 1) {
                // For ROW, each output row adds its offset y, and temp is reset to startIndex - 1
                // after each step so offsets never add up. Example: ROW(B3:B5) in an array cell
                // gives startIndex 3, rowSpan 3 and colSpan 1, and the values passed on are 3, 4
                // and 5.
                temp = (id == ROW) ? temp + y : temp;
                for (int x = 0; x < colSpan; x = EngineLoopSteps.addAndAdvance(temp + 1, result, x, 1), temp = startIndex - 1) {
                    temp = (id == COLUMN) ? temp + x : temp;
                }
            }
            ZArray value = new ZArray(result, rowSpan, colSpan);
            return value;
        }
    }

    @Override
    public void run(Stack<Object> s, Locale loc) throws EvaluationException {
        throw new EvaluationException("Row or Column : run method should not be called");
    }
}
