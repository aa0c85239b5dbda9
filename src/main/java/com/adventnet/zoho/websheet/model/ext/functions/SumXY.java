/*
 * Implements the paired-array sums chosen by id: X2MY2 adds x^2 - y^2, X2PY2 adds x^2 + y^2, and
 * XMY2 adds (x - y)^2 over matching positions of two arguments. evaluate turns each argument into
 * a flat Object array with its row and column counts and checks the shapes through setArraySize.
 * It then calls sumXY, which takes its length from the static size fields. Because those fields
 * are shared by every instance, the check and the summation run together under a lock on the
 * class.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Multiply;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.functions.Subtract;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class SumXY extends PostfixMathCommand implements  CallbackEvaluationI,ArrayFunctionI,MathematicsFunctionI,NonExclusiveFunctionI {

    public static final int X2MY2 = 1;
    public static final int X2PY2 = 2;
    public static final int XMY2 = 3;
    /**
     * Selects the formula in sumXY; a value other than the three constants adds 0 for each usable
     * pair.
     */
    private int id = 0;
    
    /**
     * Row and column counts of the current call, shared by all instances and written only inside
     * the class-level lock in evaluate.
     */
    private static int arraylength, arraybreadth;

    public SumXY(int i) {
        this.id = i;
        numberOfParameters = 2;
    }

    /**
     * Index 0 records the first argument's size; any later argument with a different row or column
     * count throws #VALUE!.
     */
    private void setArraySize(int l, int b, int index) throws EvaluationException {
        if (index == 0) {
            arraylength = l;
            arraybreadth = b;
        } else {
            if (arraylength != l || arraybreadth != b) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        int childNum = node.jjtGetNumChildren();
        List<Object[]> children = new ArrayList<>();
        List<int[]> sizes = new ArrayList<>();
        for (int i = 0; i < childNum; i++) {
            Node child = node.jjtGetChild(i);
            Object obj = ((ZSEvaluator) evaluator).evaluate(child, (Cell) data, false, false);
            if (obj instanceof ZArrayI) {
                ZArrayI stack = (ZArrayI) obj;
                sizes.add(new int[]{stack.getRowSize(), stack.getColSize()});
                // Arrays are flattened so sumXY can index both arguments with a single position.
                children.add((Object[]) ZSEvaluator.stackOrZArrayIToArray(obj));
            } else {
                sizes.add(new int[]{1, 1});
                children.add(new Object[]{obj});
            }
        }
        // The declared count of two parameters means exactly two flattened arguments are read
        // here.
        Object obj1 = children.get(0);
        Object obj2 = children.get(1);
        // Holding the lock from setArraySize through sumXY keeps another evaluation from changing
        // arraylength and arraybreadth in between.
        synchronized (SumXY.class) {
            for (int i = 0; i < sizes.size(); i++) {
                setArraySize(sizes.get(i)[0], sizes.get(i)[1], i);
            }
            return Value.getInstance(Cell.Type.FLOAT, sumXY((Object[]) obj1, (Object[]) obj2, ((Cell) data).getFunctionLocale()));
        }
    }

    @Override
    public void run(Stack<Object> s, Locale locale) throws EvaluationException {
    }

    /**
     * Walks arraylength*arraybreadth positions, unwrapping Cell then Value on each side, and skips
     * pairs with text on either side. Each term is kept as a double, and the terms are added from
     * Integer 0 at the end.
     */
    public Object sumXY(Object l[], Object r[], Locale locale) throws EvaluationException {
        Object ret = 0;
        Add add = new Add();
        Subtract sub= new Subtract();
        Multiply mul = new Multiply();
        List<Object> resultList = new ArrayList<>();
        int len = arraylength * arraybreadth;
        for (int i = 0; i < len; i++) {
            Object left = l[i];
            Object right = r[i];
            if (left instanceof Cell) {
                left = ((Cell) left).getValue();
            }
            if (left instanceof Value) {
                left = ((Value) left).getValue();
            }
            if (right instanceof Cell) {
                right = ((Cell) right).getValue();
            }
            if (right instanceof Value) {
                right = ((Value) right).getValue();
            }
            if ((left instanceof String) || (right instanceof String)) {
                continue;
            }
            // For XMY2 only, an empty side counts as ret, which is still 0 while this loop runs;
            // e.g. x=3 with an empty y adds (3-0)^2 = 9, while X2MY2 and X2PY2 skip the pair.
            if (left == null) {
                if (id == XMY2) {
                    left = ret;
                } else {
                    continue;
                }
            }
            if (right == null) {
                if (id == XMY2) {
                    right = ret;
                } else {
                    continue;
                }
            }
            double r1 = 0.0;
            switch (id) {
                case X2MY2:
                    // Example: x=3, y=2 gives 9 - 4 = 5.
                    r1 = ((Number)sub.sub(mul.mul(left, left, locale), mul.mul(right, right, locale), locale)).doubleValue();
                    break;
                case X2PY2:
                    r1 = ((Number)add.add(mul.mul(left, left, locale), mul.mul(right, right, locale), locale)).doubleValue();
                    break;
                case XMY2:
                    double d = ((Number)sub.sub(left, right, locale)).doubleValue();
                    r1 = d * d;
                    break;
            }
            resultList.add(r1);
        }
        for (Object o : resultList) {
            if (o instanceof Value) {
                o = ((Value) o).getValue();
            }
            ret = add.add(ret, o, locale);
        }
        return ret;
    }
}
