/*
 * Adds each consumed range to one shared integral set, and the mode decides how the range is
 * added.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ext.IntegralSet;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.ext.TreeBasedIntegralSet;

import java.util.function.Consumer;

public final class RangeActionConsumer implements Consumer {
    /**
     * Received as a TreeBasedIntegralSet but held through the IntegralSet interface.
     */
    public final IntegralSet rangeSet;
    public final int mode;

    public RangeActionConsumer(TreeBasedIntegralSet rangeSet, int mode) {
        this.mode = mode;
        this.rangeSet = rangeSet;
    }

    @Override
    public final void accept(Object t) {
        // Mode 0 hands a LinearIntegralRange to ActionUtil.addRangeToSet and mode 1 hands it to
        // ActionUtil.collectIndexRangesToDelete. Any other mode treats the element as a Range for
        // RangeUtil.addRangeToSet. The element type must match the mode, or the cast fails.
        switch(mode) {
            case 0:
                ActionUtil.addRangeToSet(rangeSet, (LinearIntegralRange) t);
                break;
            case 1:
                ActionUtil.collectIndexRangesToDelete(rangeSet,
                        (LinearIntegralRange) t);
                break;
            default:
                RangeUtil.addRangeToSet(rangeSet, (Range) t);
        }
    }
}
