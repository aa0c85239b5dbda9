/*
 * Adds or multiplies complex numbers given as ranges or other values and returns the result as
 * text. The id passed at construction picks the operation. evaluate folds whole ranges through
 * RangeFunctions, and other values one at a time through FunctionUtil.objectToComplex, into a
 * single running Complex. It also tracks which imaginary-unit letter to write in the output, taken
 * from the inputs or defaulting to i. run only logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.EngineeringFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

import org.apache.commons.math.complex.Complex;
import org.apache.commons.math.complex.ComplexFormat;

public class PolyComplex extends PostfixMathCommand implements CallbackEvaluationI, EngineeringFunctionI {

    public static Logger logger = Logger.getLogger(PolyComplex.class.getName());
    public static final int SUM = 1;
    public static final int PRODUCT = 2;
    /**
     * Either SUM or PRODUCT; any other id leaves result null, so evaluate returns zero.
     */
    private int id;

    public PolyComplex(int id) {
        // -1 lets the function accept any number of arguments.
        this.numberOfParameters = -1;
        this.id = id;
    }

    @Override
    public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {
        int count = node.jjtGetNumChildren();
        // Stays null until a value is seen, so the starting point is set lazily: 0 for sums and 1
        // for products.
        Complex result = null;
        String imChar = null;
        Node childNode;
        for (int i = 0; i < count; i++) {
            childNode = node.jjtGetChild(i);
            Object ccpp = ((ZSEvaluator) eval).evaluate(childNode, (Cell) ctx, false, true);
            Complex cc;
            if (ccpp instanceof Range) {
                Range ccppRng = (Range) ccpp;
                // A new formatter is made for each range, and its imaginary character is read back
                // after the range helper has used it.
                ComplexFormat cf = new ComplexFormat();
                if (id == SUM) {
                    if (result == null) {
                        result = RangeFunctions.getRangeImSum(ccppRng, cf);
                    } else {
                        result = result.add(RangeFunctions.getRangeImSum(ccppRng, cf));
                    }
                } else if (id == PRODUCT) {
                    if (result == null) {
                        result = RangeFunctions.getRangeImProduct(ccppRng, cf);
                    } else {
                        result = result.multiply(RangeFunctions.getRangeImProduct(ccppRng, cf));
                    }
                }
                // The first argument always overwrites the unit; later arguments set it only if
                // none has been found yet.
                if (i == 0 || imChar == null) {
                    imChar = cf.getImaginaryCharacter();
                }

            } else {
                NonScalarObjectIterator itr = new NonScalarObjectIterator(ccpp);
                Object object;
                while (itr.hasNext()) {
                    object = itr.next();
                    int length;
                    if (object instanceof Value) {
                        object = ((Value) object).getValue();
                    }
                    // Empty cells are skipped, so they neither add zero to a sum nor zero out a
                    // product.
                    if (object instanceof ASTEmptyNode) {
                        continue;
                    }
                    if (i == 0 || imChar == null) {
                        /*Take the imaginary unit from the suffix of the value*/
                        if (object instanceof String && ((length = ((String) object).length()) != 0)) {
                            // Only a trailing j or i counts. Within the first argument each such
                            // string overwrites the unit, so the last one wins; e.g. "1+2i" then
                            // "3-j" in one range leaves j.
                            if (((String) object).endsWith("j") || ((String) object).endsWith("i")) {
                                imChar = String.valueOf(((String) object).charAt(length - 1));
                            }
                        }
                    }
                    cc = FunctionUtil.objectToComplex(object);

                    if (id == SUM) {
                        if (result == null) {
                            result = Complex.ZERO;
                        }
                        result = result.add(cc);
                    } else if (id == PRODUCT) {
                        if (result == null) {
                            result = Complex.ONE;
                        }
                        result = result.multiply(cc);
                    }
                }
            }
        }
        // With no values at all, both operations give zero, a product included.
        if (result == null) {
            result = Complex.ZERO;
        } else {
            // Each part is rounded separately before formatting.
            double re = Value.roundTo15DP(result.getReal());
            double im = Value.roundTo15DP(result.getImaginary());
            result = new Complex(re, im);
        }
        if (imChar == null) {
            imChar = "i";
        }
        // Example: IMSUM("1+2i", "3-j") takes i from the first argument and keeps it, so 4+1i is
        // written with i.
        String ret = FunctionUtil.complexToString(result, imChar);
        return Value.getInstance(Cell.Type.STRING, ret);
    }

    @Override
    public void run(Stack<Object> stack, java.util.Locale locale) throws EvaluationException {
        // Only parse-tree evaluation produces a result; this stack path pushes nothing.
        logger.info("IMSUM | IMPRODUCT : should not call run.");
    }
}
