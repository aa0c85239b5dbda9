/*
 * Base type for fill series: each subclass turns source cell values into a sequence that getNext
 * yields, one value per destination cell. createFillObject picks an empty prototype by the kind of
 * a value. equalsType tells whether another prototype can join the same series, and getInstance
 * builds the configured filler from the collected values. nextIndex counts how many values have
 * been produced so far.
 */
package com.adventnet.zoho.websheet.model.paste.fill;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.RangeIterator;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public abstract class FillObject {
    /**
     * srcValSize is the number of source values, and destValSize is the number of cells to fill.
     */
    int srcValSize;
    int destValSize;
    int nextIndex = 0;

    public abstract FillObject getInstance(List<Object> dataList, int userExpectedsize, boolean toBottom);

    public abstract boolean equalsType(Object val);

    public abstract Object getNext();

    public int getDestValSize() {
        return this.destValSize;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public int getSrcValSize() {
        return srcValSize;
    }

    public static FillObject createFillObject(Object object, List<List<String>> immutableListOfLists) {

        // Dates are checked before numbers. Any other type, including null, falls through to
        // copying.
        if (object instanceof Date) {
            return new DateFillObject();
        }
        if (object instanceof Number) {
            return new NumberFillObject();
        }
        if (object instanceof String) {
            List<List<String>> lists = new LinkedList<List<String>>();
            String data = object.toString();
            for (int i = 0; i < immutableListOfLists.size(); i++) {
                List<String> list = immutableListOfLists.get(i);
                // Matches the lower-cased text against list entries, so mixed-case input matches
                // lower-case list entries. Every matching list is kept as a candidate.
                if (list.contains(data.toLowerCase())) {
                    lists.add(immutableListOfLists.get(i));
                }
            }
            if(!lists.isEmpty()) {
                return new CustomListFillObject(lists);
            }
            // A string in a custom list takes precedence over number-suffix handling. When prefix
            // and suffix extraction fails to parse, the exception is swallowed and the value is
            // copied.
            Object[] prefixNsuffix = null;
            try {
                prefixNsuffix = NumberSuffixFillObject.extractPrefixSuffix(data);
            } catch (NumberFormatException e) {
            }
            if (prefixNsuffix != null && prefixNsuffix[0] != null && prefixNsuffix[1] != null) {
                return new NumberSuffixFillObject(((String) prefixNsuffix[0]));
            }
        }
        return new CopyFillObject();
    }

    /**
     * Create a FillObject with mode Copy. ie while filling the dest, we will copy each cell to the corresponding cell in dest.
     */
    public static FillObject createCopyFillObject(Range sourceRange, Range destRange, boolean isVertical) {
        RangeIterator rangeIterator = new RangeIterator(sourceRange, RangeIterator.IterationStartPositionEnum.TOP_LEFT, true, false, false, false, true);
        List<Object> valueList = new ArrayList<Object>();
        while (rangeIterator.hasNext()) {
            ReadOnlyCell readOnlyCell = rangeIterator.next();
            // Empty cells and null values are skipped, so the cycle repeats only the non-empty
            // source values.
            Object object = readOnlyCell.getCell() == null ? null : readOnlyCell.getCell().getValue().getValue();
            if (object == null) {
                continue;
            }
            valueList.add(object);
        }
        // isVertical is passed as toBottom, so a horizontal fill gets its values in reversed
        // order.
        return new CopyFillObject(valueList, destRange.getSize(), isVertical);
    }
}
