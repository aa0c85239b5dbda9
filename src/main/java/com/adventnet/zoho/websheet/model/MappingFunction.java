/*
 * Maps one object to another by a selector fixed at construction, each selector casting its input
 * to a single expected type and either calling an accessor on it or handing it to a static helper.
 * Its only state is the selector, so an instance applies the same mapping on every call.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.action.ClusterUtils;
import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookTransformer;
import com.adventnet.zoho.websheet.model.paste.CutPaste;
import com.adventnet.zoho.websheet.model.query.manipulate.GroupBy;
import com.adventnet.zoho.websheet.model.query.manipulate.HardResultSet;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.RangeUtil;

import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public final class MappingFunction implements Function<Object, Object> {

    public final int selector;

    public MappingFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public Object apply(Object o) {
        switch (selector) {
            // The Integer cast picks String.valueOf(Object), so 42 maps to "42" and null maps to
            // "null".
            case 0 : return String.valueOf((Integer) o);
            // Selectors 1, 9 and 10 perform the identical conversion, as do 17, 23 and 27.
            case 1 : return ((Range) o).toDataRange();
            // The casts to Enum, Value and HardResultSet.Row only check the type at runtime; a key
            // or value of another type throws ClassCastException.
            case 2 : return (Enum) ((Map.Entry) o).getKey();
            case 3 : return (Value) ((Map.Entry) o).getValue();
            case 4 : return Sheet.getEntryKey((Map.Entry) o);
            case 5 : return Sheet.toMergeCells((Map.Entry) o);
            case 6 : return ClusterUtils.getRowSize((Range) o);
            case 7 : return ClusterUtils.getColSize((Range) o);
            case 8 : return ODSWorkbookTransformer.extractKey((Map.Entry) o);
            case 9 : return ((Range) o).toDataRange();
            case 10 : return ((Range) o).toDataRange();
            case 11 : return CutPaste.newConditionRangeList((Condition) o);
            case 12 : return CutPaste.newConditionEntryList((Condition) o);
            case 13 : return (HardResultSet.Row) ((Map.Entry) o).getKey();
            case 14 : return GroupBy.buildResult((Map.Entry) o);
            case 15 : return ActionJsonUtil.createEmptySheetRangeSet((RangeUtil.SheetRange) o);
            case 16 : return ActionJsonUtil.createEmptySet((Set) o);
            case 17 : return ((DataRange) o).getAssociatedSheetName();
            case 18 : return ActionUtil.deleteColumnRange((DataRange) o);
            case 19 : return ActionUtil.getEntryColumnName((Map.Entry) o);
            case 20 : return ActionUtil.getIndexToCountMap((Map.Entry) o);
            case 21 : return ((LinearIntegralRange) o).getStartInt();
            case 22 : return ((LinearIntegralRange) o).size();
            case 23 : return ((DataRange) o).getAssociatedSheetName();
            case 24 : return ActionUtil.toLinearIntegralRange((DataRange) o);
            case 25 : return ActionUtil.getEntryKeyName((Map.Entry) o);
            case 26 : return ActionUtil.entryToMap((Map.Entry) o);
            case 27 : return ((DataRange) o).getAssociatedSheetName();
            case 28 : return ActionUtil.toDeleteRowRange((DataRange) o);
            // Every selector outside 0 to 28 reaches this branch, so the input must then be a
            // Map.Entry.
            default : return  ActionUtil.deleteRowKeyOf((Map.Entry) o);
        }
    }
}
