/*
 * Passes each consumed list to ActionUtil.collectColumnDetails with a sheet, start index, end
 * index and map fixed at construction, so every call in a forEach writes into the same map.
 * Elements that are not a List throw ClassCastException.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Sheet;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class SheetListConsumer implements Consumer {
    public final Map map;
    public final Sheet sheet;
    public final int startIndex;
    public final int endIndex;

    public SheetListConsumer(Sheet sheet, int startIndex, int endIndex, HashMap map) {
        this.sheet = sheet;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.map = map;
    }

    @Override
    public final void accept(Object t) {
        ActionUtil.collectColumnDetails(sheet, startIndex, endIndex, map,
                (List) t);
    }
}
