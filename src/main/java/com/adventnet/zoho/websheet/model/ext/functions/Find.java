/*
 * Implements FIND, returning as a FLOAT value the 1-based position of one text inside another,
 * with an optional 1-based start position. evaluate evaluates and converts each argument, turns
 * the first two into strings and delegates to the static find. run always throws, so only the
 * parse-tree path produces a result.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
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
import java.util.logging.Logger;

public class Find extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, TextFunctionI {

    public static Logger logger = Logger.getLogger(Find.class.getName());

    public Find() {
        numberOfParameters = -1;
    }

    /**
     * Matching uses String.indexOf, so it is case-sensitive. The start must lie in
     * 1..within.length() and the search text must be non-empty, otherwise #VALUE!. For example,
     * find("b", "abcb", 3) searches from index 2, finds index 3 and returns 4.
     */
    public static int find(String find, String within, int start) throws EvaluationException
    {
        int index ;
        if(find == null || within == null || start < 1 || start > within.length() || find.length() < 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        index = within.indexOf(find, start - 1);
        // Shifts to 1-based positions: a miss (-1) becomes 0 and is reported as #VALUE!.
        index += 1;
        if(index == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        return index;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator pe) throws EvaluationException {
        int count = node.jjtGetNumChildren();
        // Two or three arguments are required; any other count gives #NAME!.
        if(count < 2 || count > 3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Object objs[] = new Object[count];
        for(int i = 0; i < count; i++) {
            Node child = node.jjtGetChild(i);
            Object obj = ((ZSEvaluator) pe).evaluate(child, (Cell) data, true, false);
            if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            }
            // An empty or missing argument is not treated as empty text; it is rejected with
            // #VALUE!.
            if (obj instanceof ASTEmptyNode || obj == null) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            if (obj instanceof Throwable) {
                throw new EvaluationException(((Throwable) obj).getMessage());
            }
            if(i == 2 && obj instanceof String) {
                obj = CellValueSteps.parseInput((Cell) data, (String) obj);
                if (obj == null || obj instanceof String || obj instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // The start position always becomes a number, so TRUE counts as 1. Otherwise text and
            // booleans are kept as they are, other values become numbers, and every argument is
            // matched by its toString form.
            if( i == 2 || (!(obj instanceof String) && !(obj instanceof Boolean))) {
                obj = FunctionUtil.objectToNumber(obj);
            }
            objs[i] = obj;
        }
        String find = objs[0].toString();
        String within = objs[1].toString();
        // Without a third argument the search starts at the first character; a fractional start is
        // truncated by intValue.
        int start = (count > 2)?((Number)objs[2]).intValue():1;

        return Value.getInstance(Cell.Type.FLOAT, find(find, within, start));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        throw new EvaluationException("FIND : should not call run.");
    }
}
