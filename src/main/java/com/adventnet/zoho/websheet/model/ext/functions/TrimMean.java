/*
 * Computes a trimmed mean. evaluate collects numbers from the first argument and one fraction from
 * the second, then passes both to trimMean. trimMean sorts the numbers, drops the same count from
 * each end and averages the rest through Mean.average. isScalarArgument decides how ZSEvaluator
 * evaluates each argument: only the second is scalar. The stack-based run computes nothing and
 * only logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.Average;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.Collections;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TrimMean extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, StatisticalFunctionI {

    public static Logger logger = Logger.getLogger(TrimMean.class.getName());
    Average avg = new Average();

    public TrimMean() {
        super();
        numberOfParameters= 2;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int childCount = node.jjtGetNumChildren();

        // Any argument count other than exactly two gives the NAME error, not VALUE.
        if (!checkNumberOfParameters(childCount)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Cell cellData = (Cell) data;
        Vector<Object> list = new Vector<Object>();
        // Stays 0 when the second argument's only item is null and skipped, so no values are
        // trimmed.
        double percentile = 0;

        for (int i = 0; i < childCount; i++) {
            Node child = node.jjtGetChild(i);

            // The third flag comes from isScalarArgument, so the data argument is evaluated
            // non-scalar and the percentage as a scalar.
            Object obj = ((ZSEvaluator) eval).evaluate(child, (Cell) data, isScalarArgument(i), false);
            NonScalarObjectIterator ne = new NonScalarObjectIterator(obj);

            // The percentage must produce exactly one item, so a range of several cells in the
            // second position gives VALUE.
            if ((i == 1) && (ne.size() != 1)) {
                logger.log(Level.INFO, "Given arguments is not proper Stack : {0}", ne);
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }

           
            while (ne.hasNext()) {
                Object k = ne.next();
                if( k instanceof Value ){
                    k = ((Value)k).getValue();
                }
                
                // An error item in either argument stops evaluation and rethrows its message.
                if (k instanceof Throwable) {
                    throw new EvaluationException(((Throwable) k).getMessage());
                } else if (k == null) {
                    continue;
                }
                else if (k instanceof ASTEmptyNode) {
                    // Empty cells are rejected in the data argument but count as 0 in the
                    // percentage argument.
                    if (i == 0) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    k = 0; // empty cell is converted to zero
                } else if (k instanceof String) {
                    // Text from referenced cells is ignored. Only text written directly as a
                    // literal argument is parsed, and it must parse to a non-text, non-error value
                    // or VALUE is raised.
                    if (!(child instanceof ASTConstant)) {
                        continue;
                    }
                    k = CellValueSteps.parseInput(cellData, (String) k);
                    if( k == null || k instanceof String || k instanceof Throwable ){
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                if (i == 0) {
                    // Booleans in the data argument are skipped, the same way cell text is skipped
                    // above.
                    if (k instanceof Boolean) {
                        continue;
                    }
                    list.add(k);
                } else {
                    // Only converted to a double here. The 0 to 1 bounds are checked later in
                    // trimMean.
                    percentile=FunctionUtil.objectToNumber(k).doubleValue();
                }
            }

        }

        return Value.getInstance(Cell.Type.FLOAT, trimMean(list, percentile, cellData.getFunctionLocale()) );
    }

    @Override
    public boolean isScalarArgument(int index) {
        // only the second (percentage) argument is evaluated as a scalar
        if (index == 1) {
            return true;
        } else {
            return false;
        }
    }

    public void run(Stack<Object> stack, Locale l) throws EvaluationException {
        logger.info("CORREL or RSQ: should not call run.");
    }

    /**
     * Sorts the vector in place and removes elements from it, so the caller's list is changed.
     */
    public Object trimMean(Vector list, double pmf, Locale locale) throws EvaluationException {

        // A percentage below 0 or above 1, or no collected numbers at all, gives NUM.
        if (pmf < 0D || pmf > 1D || list.isEmpty() ) {
            throw new EvaluationException( CellUtil.getErrorString( Cell.Error.NUM ) );
        } else {
            Collections.sort(list);
            // For example, 10 values with pmf 0.4 give rounded 2.0. The loop then runs twice
            // and drops the two smallest and two largest, leaving 6. With pmf 0, nothing is dropped.
            double rounded = (((double) list.size())) * pmf/2;
            // The int cast truncates. For example, 7 values with pmf 0.5 give 1.75, so exactly one
            // value is dropped from each end, leaving 5.
            for (int j = 0; j < (int) rounded; j++) {
                list.remove(list.size() - 1);
                list.remove(0);
            }
            return Mean.average(list, locale);
        }
    }
}
