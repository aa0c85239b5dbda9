/*
 * Implements the spreadsheet TREND and GROWTH functions. Each fits a model to known y and x
 * values, using Estimation.linest for TREND and Estimation.logest for GROWTH, and then evaluates
 * that model at new x values. The formula engine enters through evaluate, which turns the first
 * three arguments into ZArrayI arrays and the fourth into an integer flag, then uses id to pick
 * the public static trend or growth overload. Those overloads fill in defaults and end in
 * trendGrowth. trendGrowth builds any missing inputs, gets the coefficients and lays the
 * predictions out in the shape of the new x values.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class TrendGrowth extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, StatisticalFunctionI, PartiallyExclusiveFunctionI {

    public static final int TREND = 0;
    public static final int GROWTH = 1;
    /**
     * Set once by the constructor and read only by evaluate; any value other than TREND or GROWTH
     * makes evaluate throw.
     */
    protected int id;

    public TrendGrowth(int id) {
        this.id = id;
        // -1 lets the parser accept a variable argument count, so evaluate rejects zero arguments
        // itself and reads every argument from the fourth on as the constant flag.
        this.numberOfParameters = -1;
    }

    /**
     * The overloads chain from shortest to longest, each adding one default (known x null, then
     * new x null, then constant 1) before reaching trendGrowth.
     */
    public static ZArray growth(ZArrayI knownYZarray, Locale locale) throws EvaluationException {
        return growth(knownYZarray, null, locale);
    }

    public static ZArray trend(ZArrayI knownYZarray, Locale locale) throws EvaluationException {
        return trend(knownYZarray, null, locale);
    }

    /**
     * A holds the known y values, B the known x values and C the new x values. linearity is passed
     * unchanged to linest or logest, and calMode chooses between summing terms (TREND) and
     * multiplying powers (GROWTH).
     */
    private static ZArray trendGrowth(ZArrayI A, ZArrayI B, ZArrayI C, final int linearity, final int calMode, Locale locale) throws EvaluationException {
        if (A == null) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        int orgrows = A.getRowSize();
        int orgcels = A.getColSize();
        // A lone y value with no x inputs is returned unchanged because there is nothing to fit:
        // GROWTH of 5 gives 5, while GROWTH of 0 or -2 gives NUM.
        if (A.getSize() == 1 && B == null && C == null) {
            ArrayList newA = new ArrayList();
            Object obj = A.getValue(0, 0);
            if (obj == null || obj instanceof String || obj instanceof Throwable || obj instanceof Boolean) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            double val = FunctionUtil.objectToNumber(obj).doubleValue();
            if (calMode == GROWTH && val <= 0) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
            newA.add(val);
            return new ZArray(newA, 1, 1);
        }

        // Missing known x values default to 1..n in A's shape, so a 3x1 A gets B holding 1, 2, 3
        // down one column.
        if (B == null) {
            ArrayList newB = new ArrayList();
            for (int i = 1; i <= orgrows * orgcels; i++) {
                newB.add(new Double((double) i));
            }
            B = new ZArray(newB, orgrows, orgcels);
        }

        ZArrayI Coloumns = null;
        // Missing new x values default to a copy of B, so the result gives the fitted value at
        // each known x.
        if (C == null) {
            if (B instanceof Range) {
                Range b = (Range) B;
                Coloumns = new Range(b.getSheet(), b.getStartRowIndex(), b.getStartColIndex(), b.getEndRowIndex(), b.getEndColIndex());
            } else {
                ArrayList newB = new ArrayList();
                List arr = ((ZArray) B).getArray();
                newB.addAll(arr);
                Coloumns = new ZArray(newB, B.getRowSize(), B.getColSize());
            }
        } else {
            Coloumns = (ZArrayI) C;
        }
        int bRows = B.getRowSize();
        int bCols = B.getColSize();
        int cRows = Coloumns.getRowSize();
        int cCols = Coloumns.getColSize();
        ZArray linstatistics = null;
        if (calMode == TREND) {
            linstatistics = Estimation.linest(A, B, linearity, 0, locale);
        } else {
            linstatistics = Estimation.logest(A, B, linearity, 0, locale);
        }
        List result = linstatistics.getArray();
        // After this reversal, element 0 is the starting term, which TREND adds to and GROWTH
        // multiplies. Each later element pairs with one x value, and the prediction loop below
        // relies on that order.
        Collections.reverse(result);
        linstatistics = new ZArray(result, linstatistics.getColSize(), linstatistics.getRowSize());
        boolean transpose = false;
        // Shape checks and the transpose apply only when the known y values form a single row or
        // column.
        if (orgrows == 1 || orgcels == 1) {
            // A wide B (columns >= rows) must share C's row count unless B is one row, and a tall
            // B must share C's column count unless B is one column; a mismatch gives REF.
            if ((bCols >= bRows && (bRows != cRows && bRows != 1)) || (bCols < bRows && (bCols != cCols && bCols != 1))) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
            }
            // When B holds its variables in rows, a wide or square C is turned so that each row
            // holds one new point's x values. The transpose flag records this so the output can be turned back.
            if (bCols >= bRows && cCols >= cRows) {
                Coloumns = Transpose.transpose(Coloumns);
                transpose = true;
            }
        }

        ArrayList newRes = new ArrayList();
        double coef;
        int cols = 0;
        // Each row of C is read left to right in chunks of result.size() - 1 values, one chunk per
        // prediction. cols counts the chunks and is reset per row, so after the loop it holds the
        // last row's count, which equals every row's count for a rectangular C.
        for (int y = 0; y < Coloumns.getRowSize(); y++) {
            cols = 0;
            for (int x = 0; x < Coloumns.getColSize(); cols++) {
                // Example: TREND with coefficients 1 then 2 and a row holding 3, 4 yields 1 + 2*3
                // = 7 and 1 + 2*4 = 9 with cols 2. GROWTH with 2 then 3 and x = 2 yields 2 * 3^2 =
                // 18.
                coef = (double) result.get(0);

                // each coefficient consumes the next column of the current row
                for (int i = 1; i < result.size(); i++, x++) {
                    Object colObj = Coloumns.getValue(y, x);
                    // Empty, text, error and boolean cells among the new x values all give VALUE
                    // rather than being skipped.
                    if (colObj == null || colObj instanceof String || colObj instanceof Throwable || colObj instanceof Boolean) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    double value = FunctionUtil.objectToNumber(colObj).doubleValue();
                    switch (calMode) {
                        case TREND:
                            coef = (double) coef + ((double) result.get(i) * value);
                            break;
                        case GROWTH:
                            coef = (double) coef * Math.pow((double) result.get(i), value);
                            break;
                    }
                }
                newRes.add(coef);
            }
        }
        int resRows;
        int resColumns;
        // Undoes the transpose: newRes holds Coloumns.getRowSize() rows of cols values, and result
        // cell (r, c) comes from newRes row c, column r. For example, a 1x3 C became 3x1, which
        // gives p1, p2, p3 with cols 1, and these are turned back into a 1x3 result.
        if (transpose) {
            resRows = cols;
            resColumns = Coloumns.getRowSize();
            ArrayList turned = new ArrayList();
            for (int r = 0; r < resRows; r++) {
                for (int c = 0; c < resColumns; c++) {
                    turned.add(newRes.get(c * cols + r));
                }
            }
            newRes = turned;
        } else {
            resRows = Coloumns.getRowSize();
            resColumns = cols;
        }

        return new ZArray(newRes, resRows, resColumns);
    }

    /**
     * Reads arguments by position as known y, known x, new x and then the constant flag. Empty
     * arguments are skipped, so they keep their defaults of null arrays and flag 1.
     */
    @Override
    public Object evaluate(Node node, Object cellObject, Evaluator eval) throws EvaluationException {
        int nc = node.jjtGetNumChildren();
        if (nc < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }

        int linearity = 1;
        ZArrayI knownYs = null, knownXs = null, newXs = null;

        for (int i = 0; i < nc; i++) {
            Node child = (Node) node.jjtGetChild(i);
            if (child instanceof ASTEmptyNode) {
                continue;
            }
            if (i < 3) {
                // isScalarArgument is false for these positions, so a range or array can come back
                // whole and is used as is.
                Object obj = ((ZSEvaluator) eval).evaluate(child, (Cell) cellObject, isScalarArgument(i), true);
                ZArrayI zarray = null;
                if (obj instanceof ZArrayI) {
                    zarray = (ZArrayI) obj;
                } else {
                    // Any other result must hold exactly one element, which is unwrapped from a
                    // Value if needed and placed in a 1x1 array.
                    NonScalarObjectIterator itr = (new NonScalarObjectIterator(obj));
                    if (itr.size() != 1) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                    Object innerObject = itr.next();
                    if (innerObject instanceof Value) {
                        innerObject = ((Value) innerObject).getValue();
                    }
                    ArrayList zsarrayInput = new ArrayList();
                    zsarrayInput.add(innerObject);
                    zarray = new ZArray(zsarrayInput, 1, 1);
                }
                if (i == 0) {
                    knownYs = zarray;
                } else if (i == 1) {
                    knownXs = zarray;
                } else if (i == 2) {
                    newXs = zarray;
                }
            } else {
                // Every argument from index 3 on lands here and overwrites linearity, so with more
                // than four arguments the last one sets it.
                Object obj = ((ZSEvaluator) eval).evaluate(child, (Cell) cellObject, isScalarArgument(i), false);
                NonScalarObjectIterator itr = (new NonScalarObjectIterator(obj));
                Object innerObject = itr.next();
                if (innerObject instanceof Value) {
                    innerObject = ((Value) innerObject).getValue();
                }
                // An empty flag counts as 0 and text or errors give VALUE; intValue truncates, so
                // 1.9 becomes 1.
                if (innerObject == null) {
                    innerObject = 0;
                }
                if (innerObject instanceof Throwable || innerObject instanceof String) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
                linearity = FunctionUtil.objectToNumber(innerObject).intValue();
            }
        }
        Locale locale = ((Cell) cellObject).getFunctionLocale();

        switch (id) {
            case TREND:
                return trend(knownYs, knownXs, newXs, linearity, locale);
            case GROWTH:
                return growth(knownYs, knownXs, newXs, linearity, locale);
            default:
                throw new EvaluationException("ILLEGAL ID IN TRENDGROWTH......");
        }
    }

    /**
     * The three array arguments are reported as non-exclusive, and the flag argument is not.
     */
    @Override
    public boolean isNonExclusiveArgument(int argno, int argCount) {
        return (argno >= 0 && argno < 3);
    }

    @Override
    public boolean isScalarArgument(int i) {
        return (i == 3);
    }

    /**
     * Only the callback path through evaluate is supported, so reaching the stack-based run always
     * fails.
     */
    @Override
    public void run(Stack s, Locale locale) throws EvaluationException {
        throw new EvaluationException("Trend: should not call run.");
    }

    public static ZArray growth(ZArrayI knownYZarray, ZArrayI knownXZArray, Locale locale) throws EvaluationException {
        return growth(knownYZarray, knownXZArray, null, locale);
    }

    public static ZArray trend(ZArrayI knownYZarray, ZArrayI knownXZArray, Locale locale) throws EvaluationException {
        return trend(knownYZarray, knownXZArray, null, locale);
    }

    public static ZArray growth(ZArrayI knownYZarray, ZArrayI knownXZArray, ZArrayI constantZArray, Locale locale) throws EvaluationException {
        return growth(knownYZarray, knownXZArray, constantZArray, 1, locale);
    }

    public static ZArray trend(ZArrayI knownYZarray, ZArrayI knownXZArray, ZArrayI constantZArray, Locale locale) throws EvaluationException {
        return trend(knownYZarray, knownXZArray, constantZArray, 1, locale);
    }

    public static ZArray growth(ZArrayI knownYZArray, ZArrayI knownXZArray, ZArrayI newXZArray, int constant, Locale locale) throws EvaluationException {
        return trendGrowth(knownYZArray, knownXZArray, newXZArray, constant, GROWTH, locale);
    }

    public static ZArray trend(ZArrayI knownYZArray, ZArrayI knownXZArray, ZArrayI newXZArray, int constant, Locale locale) throws EvaluationException {
        return trendGrowth(knownYZArray, knownXZArray, newXZArray, constant, TREND, locale);
    }
}
