/*
 * Picks the nth largest or nth smallest number from a data argument. evaluate flattens the first
 * argument into a Number array, skipping blanks and text and rethrowing error values, and reads
 * the position from the second argument, which must yield exactly one item. getResult sorts that
 * array and indexes it from the end or the start, depending on the id fixed in the constructor.
 * run only logs, so results come only through the callback path.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Arrays;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * returns the largest or smallest value at the specified (n)th position
 *
 */
public class LargeOrSmall extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, StatisticalFunctionI {

    public static Logger logger = Logger.getLogger(LargeOrSmall.class.getName());

    public static final int LARGE = 1;
    public static final int SMALL = 2;

    /**
     * Holds LARGE or SMALL; any other value makes getResult throw.
     */
    private final int id;

    public LargeOrSmall(int id) {
        this.id = id;
        numberOfParameters = 2;
    }

    /* (non-Javadoc)
     * @see com.singularsys.jep.functions.CallbackEvaluationI#evaluate(com.singularsys.jep.parser.Node, java.lang.Object, com.singularsys.jep.Evaluator)
     */
    @Override
    public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
        
		int nNodes = node.jjtGetNumChildren();
		// Stays 1 only if no second argument node exists; otherwise the position argument
		// overwrites it.
		Number k = 1;
        Number lsb[] = null;
        for (int v = 0; v < nNodes; v++) {
            Node child = node.jjtGetChild(v);
			// isScalarArgument(v) is true only for index 1, so the data argument may be a range
			// while the position is scalar.
			Object value = ((ZSEvaluator) evaluator).evaluate(child, (Cell) context, isScalarArgument(v), false);
            NonScalarObjectIterator iter = new NonScalarObjectIterator(value);
            // The position must come out as one item; a two-cell range there gives #VALUE!.
            if ((v == 1) && (iter.size() != 1)) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            // A fresh stack per argument keeps the data numbers and the position apart.
            Stack stack = new Stack();
            while (iter.hasNext()) {
                Object o = iter.next();
                if (o instanceof Value) {
                    o = ((Value) o).getValue();
                }
                // Blank cells, text and empty arguments are ignored, so data of 3, "a", 5 counts
                // as two numbers.
                if (o == null || o instanceof String || o instanceof ASTEmptyNode) {
                    continue;
                }
                if (o instanceof Throwable) {
                    throw new EvaluationException(((Throwable) o).getMessage());
                }
                o = FunctionUtil.objectToNumber(o);
                stack.push(o);
            }
            // An argument with no numbers left, such as all-text data or a text position, gives
            // #NUM!.
            if (!stack.isEmpty()) {
                if (v == 0) {
                    lsb = new Number[stack.size()];
                    lsb = (Number[]) stack.toArray(lsb);
                } else {
                    k = FunctionUtil.objectToNumber(stack.pop());
                }
            } else {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
            }
        }
        // intValue truncates the position, so 2.9 picks the 2nd value.
        return Value.getInstance(Cell.Type.FLOAT,getResult(lsb, k.intValue()));
    }

    /**
     * returns the largest or smallest value at the specified (n)th position
     * @param numbers the input array in which to calculate the result
     * @param nth position of the element that needs to be determined
     * @return the nth largest (LARGE) or nth smallest (SMALL) value
     * @throws EvaluationException
     */
    public double getResult(Number[] numbers, int nth) throws EvaluationException {
        // Position must be between 1 and the count; with 5 numbers, a position of 6 or 0 gives
        // #NUM!.
        if ((nth < 1) || (nth > numbers.length)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        // Sorts ascending in place, so the caller's array order is changed.
        Arrays.sort(numbers);
        switch (id) {
            case LARGE:
                // Sorted 1, 3, 5, 7 with nth 1 reads index 4 - 1 = 3, giving 7.
                return numbers[numbers.length - nth].doubleValue();
            case SMALL:
                // Same data with nth 1 reads index 0, giving 1.
                return numbers[nth - 1].doubleValue();
        }
        throw new EvaluationException("ILLEGAL ID IN LARGE or SMALL FUNCTION......");
    }

    @Override
    public void run(java.util.Stack<Object> stack, Locale locale) throws com.singularsys.jep.EvaluationException {
        logger.info("LARGE OR SMALL : Should not call run.");
    }

	@Override
	public boolean isScalarArgument(int nArgs) {
		// Only argument 1, the position, is evaluated as a scalar.
		return (nArgs == 1);
	}
}// end of largeorsmall
