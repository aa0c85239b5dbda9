/*
 * Counts arrangements and selections of k items from n for spreadsheet formulas. The id given at
 * construction picks one of four modes: ordered or unordered, each with or without repetition.
 * Both entry points, evaluate for parse-tree callbacks and run for stack evaluation, turn their
 * two arguments into truncated ints and pass them to getResult. getResult validates the pair and
 * computes the count, and the caller wraps it as a FLOAT value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.Round;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class PermutCombin extends PostfixMathCommand implements ScalarFunctionI, StatisticalFunctionI, CallbackEvaluationI {

    /**
     * Mode selector, one of the four constants below; it fixes which validation and which formula
     * getResult applies.
     */
    private int id;
    public static final int PERMUTATIONA = 3;
    public static final int PERMUTATION = 1;
    public static final int COMBINATION = 2;
    public static final int COMBINATIONA = 4;

    public PermutCombin(int id) {
        this.id = id;
        this.numberOfParameters = 2;
    }

    public static void main(String ags[]) throws Exception {
    }

    @Override
    public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
        int count = node.jjtGetNumChildren();
        Node childNodes[] = new Node[2];
        // Any argument count other than two is reported as a NAME error.
        if (count != 2) {
            throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME)));
        }
        int n = 0;
        int k = 0;
        for (int i = 0; i < count; i++) {
            childNodes[i] = node.jjtGetChild(i);
            Object object;
            object = ((ZSEvaluator) eval).evaluate(childNodes[i], (Cell) ctx, true, false);
            if (object instanceof Value) {
                object = ((Value) object).getValue();
            }
            if (object instanceof Throwable) {
                throw (new EvaluationException(((Throwable) object).getMessage()));
            } else {

                // A null argument leaves n or k at its default of 0, and an empty cell is also
                // read as 0.
                if (object != null) {
                    if (object instanceof ASTEmptyNode) {
                        object = 0;
                    }
                    if (object instanceof String) {
                        // String arguments are converted through CellValueSteps.parseInput; a null, string or
                        // Throwable result gives a VALUE error.
                        object = CellValueSteps.parseInput(((Cell) ctx),(String) object);
                        if (object == null || (object instanceof String) || object instanceof Throwable) {
                            throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)));
                        }
                    }
                    if (i == 0) {
                        // intValue truncates toward zero, so 4.9 becomes 4 and -0.5 becomes 0,
                        // which then passes the non-negativity check.
                        n = FunctionUtil.objectToNumber(object).intValue();
                    } else {
                        k = FunctionUtil.objectToNumber(object).intValue();
                    }
                }
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, getResult(n, k));
    }

    /**
     * For every id, n and k must be non-negative, otherwise a NUM error results. For PERMUTATION
     * and COMBINATION, or when n is 0, k must not exceed n either.
     */
    public double getResult(int n, int k) throws EvaluationException {
        // Example: COMBINATION with n=3, k=5 fails here, while COMBINATIONA with the same inputs
        // passes because repetition lets k exceed n; with n=0, any positive k fails in every mode.
        if ((k > n && (id == PERMUTATION || id == COMBINATION || n == 0)) || n < 0 || k < 0) {
            throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM)));
        }
        double result;

        if (id == PERMUTATIONA) {
            // Ordered selection with repetition gives each of the k positions n choices, e.g. n=3,
            // k=2 gives 9.
            return Math.pow(n, k);
        } 
        
        if (id == COMBINATIONA) {
            // Unordered selection with repetition equals an ordinary combination of n+k-1 items,
            // so n=3, k=2 becomes 4 choose 2, which is 6.
            n = n + (k - 1);
        }
        
        if(id == COMBINATION || id == COMBINATIONA) {
            // C(n,k) equals C(n,n-k), so the loop runs the shorter count; for n=5, k=3 it runs
            // twice.
            k = Math.min(n - k, k);
        }
        
            
        result = 1;
        // Builds n*(n-1)*...*(n-k+1), dividing by k, k-1, ... 1 along the way for combinations.
        // Trace for n=5, k=2: 5/2 = 2.5, then 2.5*4/1 = 10. Intermediate values can be fractional,
        // which is why the result is rounded at the end; with k=0 the result is 1.
        while (k > 0) {
            result = result * n;
            if (id == COMBINATION || id == COMBINATIONA) {
                result = result / k;
            }
            k--;
            n--;
        }

        // A large n overflows the double to infinity, which is reported as a NUM error instead of
        // being returned.
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM)));
        }
        Number n1 = result;
        //round value to a whole number
        n1 = Round.round(n1, 0);
        return (n1.doubleValue());
    }

    @Override
    @SuppressWarnings("empty-statement")
    public void run(Stack<Object> stack, Locale loc) throws EvaluationException {
        Object object;
        checkStack(stack);/* check the stack */
        if (curNumberOfParameters != 2) {
            throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME)));
        }
        int n = 0;
        int k = 0;
        // Arguments come off the stack in reverse order: the first pop is the second argument k (i
        // == 0) and the second pop is n (i == 1).
        for (int i = 0; i < curNumberOfParameters; i++) {
            object = stack.pop();
            if (object instanceof Value) {
                object = ((Value) object).getValue();
            }
            if (object instanceof Throwable) {
                throw (new EvaluationException(((Throwable) object).getMessage()));
            } else {
                if (object != null) {
                    if (object instanceof ASTEmptyNode) {
                        object = 0;
                    }
                    if (object instanceof String) {
                        // Unlike evaluate, this converts strings with Value.getInstance and the
                        // locale passed to run, not through the cell.
                        object = Value.getInstance((String) object, loc).getValue();
                        if (object == null || (object instanceof String) || object instanceof Throwable) {
                            throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)));
                        }
                    }
                    if (i == 1) {
                        n = FunctionUtil.objectToNumber(object).intValue();
                    } else {
                        k = FunctionUtil.objectToNumber(object).intValue();
                    }
                }
            }
        }
        stack.push(Value.getInstance(Cell.Type.FLOAT, getResult(n, k)));
    }
}
