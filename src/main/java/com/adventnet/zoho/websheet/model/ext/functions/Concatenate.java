/*
 * Implements a variable-argument text function that joins every element of every argument into one
 * STRING value. Only the callback evaluate path does work. Each child is evaluated and its result
 * is walked with NonScalarObjectIterator, so a result with several elements adds each one in
 * order. Each non-empty element is formatted with the cell's function locale.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.TextFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Concatenate extends PostfixMathCommand  implements CallbackEvaluationI,TextFunctionI {

    private static Concat concatFun = new Concat();

    public Concatenate() {
        this.numberOfParameters = -1;
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // not using run method because - concat uses callback evaluator
    }

    @Override
    public Object evaluate(Node node, Object _data, Evaluator evaluator) throws EvaluationException {
        int nc = node.jjtGetNumChildren();
        Cell cell = (Cell) _data;
        Locale locale = cell.getFunctionLocale();
        // With no arguments the NAME error is raised; one or more arguments are accepted.
        if (nc < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < nc; i++) {
            Node nodeAt = node.jjtGetChild(i);
            // Each argument is evaluated once and then iterated, so argument order and then
            // element order decide the order of the text.
            Object evaluate = ((ZSEvaluator) evaluator).evaluate(nodeAt, cell, false, false);
            NonScalarObjectIterator nsi = new NonScalarObjectIterator(evaluate);
            while(nsi.hasNext()){
                Object o = nsi.next();
                if (o instanceof Value) {
                    o = ((Value) o).getValue();
                }
                // Empty nodes and null elements are skipped, so blank cells add nothing and cause
                // no error. For example, "a", blank, "b" gives "ab".
                if (o instanceof ASTEmptyNode ||o == null){
                    continue;
                }
                String text = FunctionUtil.objectToString(o, locale);
                buffer.append(text);
            }
        }
        return Value.getInstance(Cell.Type.STRING, buffer.toString());
    }
}
