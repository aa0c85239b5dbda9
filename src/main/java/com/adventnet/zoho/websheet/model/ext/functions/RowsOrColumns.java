package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.ReferenceFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * Implements the functionality of rows and column function.
 */
public class RowsOrColumns extends PostfixMathCommand implements CallbackEvaluationI, ReferenceFunctionI {

    /**
     * Ids selecting whether the row count or the column count is returned.
     */
    public static final int ROWS = 1;
    public static final int COLUMNS = 2;
    /**
     * Any id other than ROWS makes evaluate return the column count.
     */
    private int id = ROWS;
    
    /**
     * Constructor method to hold the id of the function.
     * @param id stores the id of the function rows/cols.
     */
    public RowsOrColumns( int id) {
        this.id = id;
        // evaluate reads only child 0, so it relies on exactly one argument being present.
        numberOfParameters = 1;
    }

    /**
     * <p>Method that evaluates the node specified.</p>
     * 
     * @param node specifies the node to be evaluated.
     * @param obj specifies the DataSource of the node to be evaluated.
     * @param evaluator specifies the evaluator which evaluates all the primitives.
     * @return Object Object which is a result of the node evaluation.
     * @throws EvaluationException specifies the cause for Evaluation failure.
     */
    @Override
    public Object evaluate(Node node, Object obj, Evaluator evaluator) throws EvaluationException {
        Node child0 = node.jjtGetChild(0);
        // Only a ZArrayI result is measured; every other value gives the VALUE error.
        Object arrayOrReference = ((ZSEvaluator)evaluator).evaluate(child0, (Cell) obj, false, true);
        if (arrayOrReference instanceof ZArrayI) {
            // The count is returned as a FLOAT value. For example, a 3x2 range gives 3 for ROWS
            // and 2 for COLUMNS.
            return Value.getInstance( Cell.Type.FLOAT, Integer.valueOf((id == ROWS) ? ((ZArrayI) arrayOrReference).getRowSize() : (((ZArrayI) arrayOrReference).getColSize())));
        } else {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
    }

    @Override
    public void run(Stack<Object> stck, Locale lcl) throws EvaluationException {
        // This always throws, so the function can only be evaluated through evaluate.
        throw new EvaluationException("columns: run method should not be called");
    }
}
