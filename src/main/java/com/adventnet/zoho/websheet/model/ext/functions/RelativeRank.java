package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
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
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/** RelativeRank can be : percentile or percentrank or quartile. <br> */
@SuppressWarnings("unchecked, unused")
public class RelativeRank extends PostfixMathCommand implements CallbackEvaluationI ,PartialScalarFunctionI,StatisticalFunctionI,PartiallyExclusiveFunctionI {
    /**
     * Selector values for id. evaluate dispatches on them, and any other id fails with an
     * evaluation error.
     */
    public static final int PERCENTRANK = 1;
    public static final int PERCENTILE = 2;
    public static final int QUARTILE = 3;
    private final int id;
    public static Logger logger = Logger.getLogger(RelativeRank.class.getName());
    /** Constructor for Class RelativeRank */
    public RelativeRank(int id) {
        this.id = id;
        this.numberOfParameters = 2;
    }
    /** Check the number of parameters */
    @Override
    public boolean checkNumberOfParameters(int n) {
        return n == 2;
    }
    /**
     * Function which have ScalarArgumentIndexes.
     *
     * @param index index
     * @return Always returns true except for the cases of index 0
     * */
    @Override
    public boolean isScalarArgument(int index) {
	// Only the first argument, the data set, is evaluated as a range. The second must resolve to a
	// single value.
	return !(index == 0);
    }
    /**
     * Function which have NonExclusiveArgumentIndexes.
     *
     * @param index index
     * @param argCount argCount
     * @return true for the index 0 of PERCENTILE and QUARTILE, else false
     * */
    @Override
    public boolean isNonExclusiveArgument(int index, int argCount) {
	// PERCENTRANK returns false for every index.
	if (id == PERCENTILE || id == QUARTILE) {
	    return index == 0;
	} else {
	    return false;
	}
    }
    /** Evaluate */
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        int c = node.jjtGetNumChildren();
        if (!checkNumberOfParameters(c)) {
            throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME)));
        }

        List<Double> inPut1 = new ArrayList<>();
        double value = 0;
        for (int i = 0; i < c; i++) {
            Node rangeNode = node.jjtGetChild(i);
            // Child 0 is the data set. Child 1 is the k, the quartile number or the value to rank.
            NonScalarObjectIterator ranges = new NonScalarObjectIterator(((ZSEvaluator) eval).evaluate(rangeNode, (Cell) data, isScalarArgument(i), false));
            // The second argument must yield exactly one element, otherwise #VALUE!.
            if (i == 1 && ranges.size() != 1) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }
            while (ranges.hasNext()) {
                Object number = ranges.next();
                if (number instanceof Value) {
                    number = ((Value) number).getValue();
                }
                // Null entries are skipped, so they never count toward the data set size. Empty
                // nodes count as 0.
                if (number == null) {
                    continue;
                } else if (number instanceof ASTEmptyNode) {
                    number = 0;
                }else if (number instanceof Throwable) {
                    throw (new EvaluationException(((Throwable)number).getMessage()));
                }

                // Text is converted only when written as a literal constant in the formula. Text
                // coming from cells or ranges is skipped. A literal that does not convert to a
                // non-text value gives #VALUE!.
                if (number instanceof String) {
                    if (rangeNode instanceof ASTConstant) {
                        number = CellValueSteps.parseInput((Cell) data, (String) number);
                        if (number == null || number instanceof String || number instanceof Throwable) {
                            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                        } 
                    } else {
                        continue;
                    }
                }

                if (i == 0) {
                    Number val = FunctionUtil.objectToNumber(number);
                    inPut1.add(val.doubleValue());
                } else {
                    value = FunctionUtil.objectToNumber(number).doubleValue();
                }
            }
        }

        if (id == PERCENTILE) {
            return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(percentile(inPut1, value)));
        } else if (id == PERCENTRANK) {
            return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(percentRank(inPut1, value)));
        } else if (id == QUARTILE) {
            return Value.getInstance(Cell.Type.FLOAT, Double.valueOf(quartile(inPut1, value)));
        } else {
            throw new EvaluationException("WRONG ID IN CLASS RELATIVERANK.");
        }
    }
    /** Run */
    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        // Results come only through evaluate, and this path always throws.
        throw new EvaluationException("FVSCHEDULE should not call run.");
    }
    /** PERCENTILE of a set of values */
    public static double percentile(List<Double> inPut1, double k) throws EvaluationException {
	return percentile(inPut1, k, false);
    }
    /** QUARTILE of a set of values */
    public static double quartile(List<Double> inPut1, double quart) throws EvaluationException {
	return quartile(inPut1, quart, false);
    }
    /** PERCENTILE of a set of values */
    public static double percentile(List<Double> inPut, double k, boolean sorted) throws EvaluationException {
        // Empty data or k outside 0..1 gives #NUM!.
        if (inPut.isEmpty() || k > 1 || k<0) {
            throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM)));
        }

	// Sorting is in place, so the caller's list is reordered.
	if (!sorted) {
	    Collections.sort(inPut);
	}
	// Example: 5 values and k = 0.3 give pos 1.2, between indexes 1 and 2. Rounding to 15 places
	// keeps float noise from turning a whole position into a fraction.
	double pos = (inPut.size() - 1) * k;
        pos = Value.roundTo15DP(pos);
	if ((pos % 1) == 0.0) {
            return inPut.get((int) pos);
	} else {
            int f = (int) pos;
            double fv = inPut.get(f);
            double sv = inPut.get(f + 1);
            // Interpolation is in rank space, not index space. With distinct values p1 = 0.25 and
            // p2 = 0.5, so fp = (0.3 - 0.25) / 0.25 = 0.2 and the result is fv + 0.2 * (sv - fv).
            // The ranks are taken from the positions f and f + 1, so ties do not shift them. If p1
            // and p2 were equal, setting dif to 1 would avoid a division by zero.
            double p1 = RelativeRank.percentRank(f, inPut.size());
            double p2 = RelativeRank.percentRank(f + 1, inPut.size());
            double dif;
            if ((dif = p2 - p1) == 0) {
                dif = 1;
            }
            double fp = (k - p1) / dif;
            dif = sv - fv;

            return (fv + fp * dif);
        }
    }

    /** PERCENTRANK of a set of values */
    public static double percentRank(List<Double> inPut, double value) throws EvaluationException {
        return percentRank(inPut, value, false);
    }
    /** QUARTILE of a set of values */
    private static double quartile(List<Double> array, double quart, boolean sorted) throws EvaluationException {
        double k;
	if (!sorted) {
	    Collections.sort(array);
	}
        // The cast truncates, so 2.7 selects the median. Anything outside 0..4 after truncation
        // gives #NUM!.
        switch ((int) quart) {
            case 0:
                k = 0.0;
                break;
            case 1:
                k = 0.25;
                break;
            case 2:
                k = 0.50;
                break;
            case 3:
                k = 0.75;
                break;
            case 4:
                k = 1.0;
                break;
            default:
                throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM)));
        }
	return RelativeRank.percentile(array, k, true);
    }
    /** PERCENTRANK of a set of values */
    public static double percentRank(List<Double> inPut, double value, boolean sorted) throws EvaluationException {
	if (!sorted) {
	    Collections.sort(inPut);
	}
        int len = inPut.size();
        double n = 0;
	double ll;// lesser
	double lv;// lesser value

        double gg;// greater
	double gv;// greater value
        // Scans in ascending order. An exact match returns the rank of its first occurrence.
        // Otherwise the first larger element is the upper bound and the one before it the lower.
        for (int i = 0; i < len; i++) {
            n = inPut.get(i);
            if (n > value) {
		gv = n;
		// A value below the smallest element gives #VALUE!.
		if (i == 0) {
		    throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)));
		}
		gg = RelativeRank.percentRank(i, len);
		--i;
		ll = RelativeRank.percentRank(i, len);
		lv = inPut.get(i);
		// This interpolates linearly between neighbouring ranks. Example: values 1,2,3,4,5 and
		// value 2.5 give 0.25 + 0.5 * 0.25 = 0.375.
		return (ll + ((value - lv) / (gv - lv)) * (gg - ll));
            }
            if (n == value) {
                return RelativeRank.percentRank(i, len);
            }
        }
        // Reached when the value exceeds the largest element or the list is empty.
        throw (new EvaluationException(CellUtil.getErrorString(Cell.Error.NA)));
    }
    /**
     * Rank of the position j in a sorted set of total values.
     *
     * @param j position in the sorted set
     * @param total number of values
     * @return double
     * */
    private static double percentRank(int j, int total) {
        // The denominator reduces to total - 1, so rank = j / (total - 1). Index 2 of 5 values
        // gives 0.5.
        if (total == 1) {
            return 1.0;
        }
        double p = (double) j / (double) ((total - j - 1) + j);
        return p;
    }
}
