/*
 * Implements a FILTER array function. The first argument is the source range or value, the second
 * a criteria row or column, and any further arguments are extra criteria of the same shape.
 * evaluate turns every criteria entry into a drop flag with isFilter and combines the flags, so an
 * entry survives only if all criteria keep it. It then copies the surviving rows or columns of the
 * source into a new ZArray. A shape mismatch or an empty result raises #N/A.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.LookupFunctionI;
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

public class Filter extends PostfixMathCommand implements CallbackEvaluationI, LookupFunctionI, ArrayFunctionI {

    public Filter() {
        // -1 declares a variable argument count; evaluate itself requires at least two arguments.
        numberOfParameters = -1;
    }

    /**
     * True means drop: error values, null (empty), FALSE and numeric 0. Every other value,
     * including text, keeps the entry.
     */
    private static boolean isFilter(Object obj) {
        if(obj instanceof Value) {
            Value value = (Value)obj;
            if(value.getType() == Cell.Type.ERROR) {
                return true;
            }
            obj = value.getValue();
        }
        if(obj == null) {
            return true;
        }
        if(obj instanceof Boolean) {
            boolean b = (Boolean)obj;
            return !b;
        }
        if(obj instanceof Number) {
            return ((Number)obj).doubleValue() == 0;
        }
        return false;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator pe) throws EvaluationException {
        int n = node.jjtGetNumChildren();
        if(n < 2) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        Node child = node.jjtGetChild(0);
        Object obj = ((ZSEvaluator) pe).evaluate(child, (Cell) data, false, false);
        boolean isArray = obj instanceof ZArrayI;
        // A scalar source is treated as a 1x1 array.
        int r1=1, c1=1;
        if(isArray) {
            ZArrayI zarr = (ZArrayI)obj;
            r1 = zarr.getRowSize();
            c1 = zarr.getColSize();
        }
        child = node.jjtGetChild(1);
        Object criteria = ((ZSEvaluator) pe).evaluate(child, (Cell) data, false, false);
        boolean isArray1 = criteria instanceof ZArrayI;
        int r2=1, c2=1;
        if(isArray1) {
            ZArrayI zarr = (ZArrayI)criteria;
            r2 = zarr.getRowSize();
            c2 = zarr.getColSize();
        }
        // Criteria must be a column as tall as the source (row filter) or a row as wide as it
        // (column filter), so a 3x2 source accepts a 3x1 or a 1x2 criteria. A 1x1 criteria passes
        // only when the source has one row or one column.
        if(!((r1==r2)&&(c2==1)) && !((c1==c2)&&(r2==1))) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }

        // true marks an entry that is filtered out
        boolean[][] selection = new boolean[r2][c2];
        // A criteria with more than one row filters rows; otherwise it filters columns along its
        // single row.
        boolean chooseRow = (r2 > 1)?true:false;

        if(isArray1) {
            for(int i=0;i<r2;i++) {
                for(int j=0;j<c2;j++) {
                    Object value = ((ZArrayI)criteria).getValue(i, j);
                    selection[i][j] = isFilter(value);
                }
            }
        } else {
            selection[0][0] = isFilter(criteria);
        }

        // Extra conditions must match the criteria shape exactly. An entry already marked for
        // dropping is skipped, so the conditions combine as AND.
        for(int i=2;i<n;i++) {
            child = node.jjtGetChild(i);
            Object condition = ((ZSEvaluator) pe).evaluate(child, (Cell) data, false, false);
            boolean isArray_ = condition instanceof ZArrayI;
            int r3=1, c3=1;
            if(isArray_) {
                ZArrayI zarr = (ZArrayI)condition;
                r3 = zarr.getRowSize();
                c3 = zarr.getColSize();
            }
            if(r2!=r3 || c2!=c3) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
            }
            if(isArray_) {
                for(int k=0;k<r2;k++) {
                    for(int j=0;j<c2;j++) {
                        if(selection[k][j]) {
                            continue;
                        }
                        Object o = ((ZArrayI)condition).getValue(k, j);
                        selection[k][j] = isFilter(o);
                    }
                }
            } else {
                if(selection[0][0]) {
                    continue;
                }
                selection[0][0] = isFilter(condition);
            }
        }
        int r = 0;
        int c = 0;
        ArrayList<Object> filteredObjs = new ArrayList<>();
        if (isArray) {
            // A single criteria value keeps either the whole source or nothing.
            if (r2 == 1 && c2 == 1) {
                if (!selection[0][0]) {
                    for (int l = 0; l < r1; l++) {
                        for (int j = 0; j < c1; j++) {
                            filteredObjs.add(((ZArrayI) obj).getValue(l, j));
                        }
                    }
                    r = r1;
                    c = c1;
                }
            } else {
                // Example: criteria {TRUE;0;"x"} over a 3x2 source keeps rows 0 and 2, giving r =
                // 2 and c = 2.
                if (chooseRow) {
                    for (int i = 0; i < r1; i++) {
                        if (selection[i][0] == false) {
                            r++;
                            for (int j = 0; j < c1; j++) {
                                filteredObjs.add(((ZArrayI) obj).getValue(i, j));
                            }
                        }
                    }
                    // c stays 0 when no row is kept, so the empty-result check below fires.
                    c = (r > 0) ? c1 : 0;
                } else {
                    // Kept columns are appended one column at a time, top to bottom within each
                    // column.
                    for (int j = 0; j < c1; j++) {
                        if (selection[0][j] == false) {
                            c++;
                            for (int i = 0; i < r1; i++) {
                                filteredObjs.add(((ZArrayI) obj).getValue(i, j));
                            }
                        }
                    }
                    r = (c > 0) ? r1 : 0;
                }
            }
        } else { //not array
            if(!selection[0][0]) {
                filteredObjs.add(obj);
                c = 1;
                r = 1;
            }
        }
        // An all-dropped result becomes #N/A rather than an empty array.
        if(r == 0 || c == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        return new ZArray(filteredObjs, r, c);
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException { }
}
