package com.adventnet.zoho.websheet.model.util;

import java.util.Map;
import java.util.function.Function;

/**
 * The steps that turn a list of column ranges into the per-sheet map of insert positions: mode 4
 * gives a range's sheet, mode 5 its columns as a LinearIntegralRange, mode 6 a grouped entry's
 * sheet and mode 7 the entry's map from start column to count.
 */
public final class RangeMappingFunction implements Function {

    public final int mode;

    public RangeMappingFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 4:
                return ((DataRange) t).getAssociatedSheetName();
            case 5:
                return ActionUtil.toInsertColumnRange((DataRange) t);
            case 6:
                return ActionUtil.insertColumnKeyOf((Map.Entry) t);
            default:
                return ActionUtil.mapInsertedColumnEntry((Map.Entry) t);
        }
    }
}
