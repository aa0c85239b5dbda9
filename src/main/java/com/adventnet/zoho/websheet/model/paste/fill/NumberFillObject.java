/*
 * Generates numeric fill series: each call to getNext steps lastNum by valIncr, adding it for
 * LINEAR and multiplying by it for GROWTH. The list constructor takes its step and starting point
 * from values fitted by TREND over the source numbers. The start/end constructor sizes the series
 * so it does not pass the end value. getInstance turns a default-built template into a working
 * object for a given source list.
 */
package com.adventnet.zoho.websheet.model.paste.fill;

import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ext.functions.TrendGrowth;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.paste.FillPaste;
import com.singularsys.jep.EvaluationException;

import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

public class NumberFillObject extends FillObject {
    FillPaste.NumberIncrementType numIncrType;
    /**
     * lastNum is the latest value produced and is the base for the next step; valIncr is an amount
     * added under LINEAR and a factor multiplied under GROWTH.
     */
    double lastNum, valIncr;

    public NumberFillObject() {
        numIncrType = FillPaste.NumberIncrementType.LINEAR;
        valIncr = 1;
    }

    /**
     * Counts the whole steps from start to end. For LINEAR, start 1, step 2 and end 10 give
     * (10-1)/2 = 4.5, truncated to 4. For GROWTH, start 1, factor 2 and end 10 give log(10)/log(2)
     * ≈ 3.32, truncated to 3.
     */
    private static int computeDestValSize(FillPaste.NumberIncrementType incrType, Number startNumber,
                                          double increment, Number endNumber) {
        int destValSize = 0;
        switch(incrType) {
            case LINEAR:
                // A step of 0, or a growth factor of 1, never moves the value, so no further cells
                // are allowed.
                if(increment == 0) {
                    destValSize = 0;
                } else {
                    destValSize = (int)((endNumber.doubleValue() - startNumber.doubleValue())/increment);
                }
                break;
            case GROWTH:
                if(increment == 1d) {
                    destValSize = 0;
                } else {
                    destValSize = (int)(Math.log(endNumber.doubleValue()/startNumber.doubleValue())/Math.log(increment));
                }
                break;
            default:
                destValSize = (int)((endNumber.doubleValue()-startNumber.doubleValue())/increment);
                break;
        }
        // An end lying behind the start in the step's direction gives a negative count, which is
        // clamped to 0.
        return (destValSize >= 0) ? destValSize : 0;
    }

    @Override
    public boolean equalsType(Object other) {
        if(other instanceof NumberFillObject) {
            NumberFillObject otherNumberFillObject = (NumberFillObject)other;
            // Only the increment type and step are compared, so two series that start from
            // different numbers still match.
            return otherNumberFillObject.numIncrType == numIncrType && otherNumberFillObject.valIncr == valIncr;
        }
        return false;
    }

    @Override
    public FillObject getInstance(List<Object> srcContentList, int destContentSize, boolean ascending) {
        return new NumberFillObject((List<Number>)(Object) srcContentList, destContentSize, ascending);
    }

    @Override
    public Number getNext() {
        // Any increment type other than LINEAR or GROWTH leaves lastNum unchanged, so the same
        // number repeats.
        nextIndex += 1;
        switch(numIncrType) {
            case LINEAR:
                lastNum += valIncr;
                break;
            case GROWTH:
                lastNum *= valIncr;
                break;
        }
        return lastNum;
    }

    public NumberFillObject(List<Number> srcContentList, int destContentSize, boolean ascending) {
        srcValSize = srcContentList.size();
        this.destValSize = destContentSize;
        numIncrType = FillPaste.NumberIncrementType.LINEAR;
        // An empty source throws, and a single value continues upward from that value in steps of
        // 1.
        if(srcContentList.isEmpty()) throw new IllegalArgumentException();
        if(srcContentList.size() == 1) {
            valIncr = 1d;
            lastNum = srcContentList.get(0).doubleValue();
        } else {
            try {
                // Fitting with TREND means a source such as 1, 3, 5 yields the fitted values 1, 3,
                // 5, a step of 2 and a last value of 5. In the descending case the series starts
                // from the first fitted value, 1, and steps by -2.
                List<Object> destValList = TrendGrowth.trend(new ZArray(srcContentList,srcContentList.size(),1),
                        Locale.getDefault()).getArray();
                valIncr = ((Number)destValList.get(1)).doubleValue() - ((Number)destValList.get(0)).doubleValue();
                lastNum = ((Number)destValList.get(ascending ? destValList.size() - 1 : 0)).doubleValue();
            } catch(EvaluationException e) {
                ZSEvaluator.LOGGER.log(Level.INFO, " Exception while calling TREND function.");
            }

        }
        // Negation happens after both branches, so a single descending value counts down by 1.
        valIncr = ascending ? valIncr : -valIncr;
    }

    public NumberFillObject(FillPaste.NumberIncrementType numIncrType, Number startNum, double valIncr, Number endNum, int destValSize) {
        this.numIncrType = numIncrType;
        this.valIncr = valIncr;
        this.lastNum = startNum.doubleValue();
        this.srcValSize = 1;
        int destValSizeMax = computeDestValSize(numIncrType, startNum, valIncr, endNum);
        // A requested size of exactly 1 is replaced by the computed maximum. Any other size is
        // capped at that maximum.
        this.destValSize = (destValSize != 1) ? Math.min(destValSize, destValSizeMax) : destValSizeMax;
    }
}
