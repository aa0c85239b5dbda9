/*
 * Computes a discrete probability from a range of outcomes, a matching range of their
 * probabilities, and one or two limits. It totals the probabilities of outcomes lying within the
 * limits. evaluate checks each argument in turn, collecting the two ranges into arrays and the
 * limits into ll and ul. It then checks that the ranges have equal length and hands everything to
 * prob. With a single limit, only outcomes equal to it count.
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
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * PROB, the probability that values in a range lie between two limits
 */
public class Prob extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, ArrayFunctionI, StatisticalFunctionI {

    public Prob() {
        // -1 lets the parser accept any count; evaluate itself enforces three or four arguments.
        this.numberOfParameters = -1;
    }

    /*
     * Probability that values in a range lie between upper limit and lower limit
     */
    private double prob( double[] x, double[] p, double ll, double ul ) {
        // After this swap, ll holds the larger limit and ul the smaller, whatever order they
        // arrived in; equal limits stay as they are.
        if( !(ul < ll) ) {
            double temp = ll;
            ll = ul;
            ul = temp;
        }
        double dummy;
        int i;
        double retVal = 0;
        for( i=0; i < x.length; i++){
            dummy = x[i];
            // Both ends are inclusive: for limits 2 and 5, outcomes 2, 3 and 5 all count, but 6
            // does not.
            if( dummy <= ll && dummy >= ul ) {
                retVal += p[i];
            }
        }
        return retVal;
    }

    @Override
    public Object evaluate(Node node, Object ctx, Evaluator eval) throws EvaluationException {

        int count = node.jjtGetNumChildren();
        Node childNodes[];
        // Fewer than three or more than four arguments give a NAME error.
        if( count != 3 && count != 4 ) {
            throw( new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME)));
        } else {
            childNodes = new Node[4];
        }
        Object object;
        double ll = 0;
        double ul = 0;
        double dummy;
        NonScalarObjectIterator itr;
        double[] x = null;
        double[] p = null;
        double prob=0;
        Cell cell;
        int i,j,size;
        for( i=0; i<count; i++ ) {
            childNodes[i] = node.jjtGetChild(i);
            // The two ranges are evaluated as arrays and the limits as scalars, as
            // isScalarArgument decides.
            object = ((ZSEvaluator)eval).evaluate(childNodes[i], (cell=(Cell)ctx), isScalarArgument(i), false);
            itr = new NonScalarObjectIterator(object);
            // Each limit must reduce to exactly one value; a multi-cell range in a limit position
            // is a VALUE error.
            if( ( i==2 || i==3) && itr.size() != 1 ) {
                throw(new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)));
            } else {
                size = itr.size();
            }
            double M[] = new double[size];
            for( j=0; j<size; j++) {
                object = itr.next();
                if(object instanceof Value) {
                    object = ((Value)object).getValue();
                }
                if(object != null && !(object instanceof ASTEmptyNode) && object instanceof Throwable) {
                    throw (new EvaluationException( ((Throwable)object).getMessage() ));
                }
                // A blank inside either range is a VALUE error, while a blank limit counts as 0.
                if(object == null || object instanceof ASTEmptyNode) {
                    if( i==0 || i==1) {
                        throw( new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)) );
                    } else {
                        object = 0;
                    }
                }
                // Strings in either range give a VALUE error. Only limits are converted from
                // strings, through CellValueSteps.parseInput.
                if( object instanceof String ){
                    if( i==0 || i==1 ){
                        throw( new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)) );
                    } else {
                        object = CellValueSteps.parseInput(cell,(String)object);
                        if( object == null || object instanceof String || object instanceof Throwable ) {
                            throw(new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)));
                        }
                    }
                }

                dummy = FunctionUtil.objectToNumber(object).doubleValue();
                M[j] = dummy;

                // Each probability must lie in [0,1]; a value of 1.2 is a NUM error even if the
                // total would come out right.
                if( i == 1 ) {
                    if( dummy < 0 || dummy > 1 ){
                        throw(new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM)) );
                    }
                    prob += dummy;
                }
            }

            if( i == 0 ) {
                x = M;
            } else if ( i == 1 ) {
                // The probability sum must equal 1, within the rounding error that summing size values can accumulate.
                if( Math.abs( prob - 1 ) > size * Math.ulp( 1.0 ) ){
                    throw( new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM)) );
                }
                // Example: four probabilities allow an error of 4 * 2^-52, about 8.9e-16, so a
                // total that rounding leaves one ulp above 1 still passes. An empty probability
                // range sums to 0 and fails.
                p = M;
            } else if( i == 2 ) {
                // With three arguments this single limit serves as both bounds, so only outcomes
                // equal to it count; a fourth argument then replaces ul.
                ul = M[0];
                ll = M[0];
            } else {
                ul = M[0];
            }
        }

        // Lengths are compared only after every argument is read, so a bad probability or limit is
        // reported first, as NUM or VALUE.
        if( p.length != x.length ) {
            throw( new EvaluationException(CellUtil.getErrorString(Cell.Error.NA)));
        }

        return Value.getInstance(Cell.Type.FLOAT, prob(x, p, ll, ul));

    }

    @Override
    public boolean isScalarArgument(int n) {
        // Arguments 0 and 1 are the outcome and probability ranges; the rest are limits.
        if( n == 0 || n == 1 ) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
    }
}
