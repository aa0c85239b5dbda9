/*
 * Implements the range union operator. evaluate evaluates both operands and collects every
 * resulting Range, in operand order, into one list that it returns. An operand may be a single
 * Range or a List of ranges, such as the list another union returns. Anything else gives VALUE.
 * Only the callback path works, and run throws.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Union extends PostfixMathCommand implements CallbackEvaluationI {

    public static Logger logger = Logger.getLogger(Union.class.getName());
    
    public Union() {
        super();

        numberOfParameters = 2;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2;
    }
    
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int childCount = node.jjtGetNumChildren();
        // A wrong operand count raises a plain message rather than a cell error string.
        if(!checkNumberOfParameters(childCount)){
            throw new EvaluationException("Union operator must have 2 arguments.");
        }
        List<Range> rangeList1 = new ArrayList<Range>(), rangeList2 = new ArrayList<Range>();
        for(int i=0; i<childCount; i++) {
            Node child = node.jjtGetChild(i);
            // Builds a fresh ZSEvaluator for each operand, carrying whether the formula cell is an
            // array cell, and evaluates the operand non-scalar.
            Object k = new ZSEvaluator(((CellImpl)data).isArrayCell()).evaluate(child, (Cell)data, false , true );
            if( k instanceof Range ){
                rangeList2.add((Range)k);
                continue;
            }else if(k instanceof List){
                // Flattens a list operand and keeps its order. Overlapping or repeated ranges stay
                // as separate entries.
                for(Range range:(List<Range>)k){
                    rangeList2.add(range);
                }
            }else{
                throw new EvaluationException( CellUtil.getErrorString(Cell.Error.VALUE));
            }
        }
        return rangeList2;
    }

    public void run(Stack<Object> stack, Locale l) throws EvaluationException {
        throw new EvaluationException("Union: run methods should not have been called");
    }
    
}
