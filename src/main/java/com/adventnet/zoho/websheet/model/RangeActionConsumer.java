/*
 * Appends a range-like object to the JSON array bound at construction, using one of five static
 * append helpers chosen by the fixed selector; every call writes into that same array.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.zoho.sheet.action.UserAction;

import java.util.Map;
import java.util.function.Consumer;

import net.sf.json.JSONArray;

public final class RangeActionConsumer implements Consumer {

    public final JSONArray array;
    public final int selector;

    public RangeActionConsumer(JSONArray array, int selector) {
        this.selector = selector;
        this.array = array;
    }

    @Override
    public void accept(Object o) {
        switch (selector) {
            case 0 : ActionManager.appendRange(array,(Range)o); break;
            case 1 : ActionJsonUtil.appendRange(array,(Range)o); break;
            case 2 : ActionJsonUtil.appendSheetRange(array,(RangeUtil.SheetRange)o); break;
            case 3 : ActionUtil.appendEntryRange(array,(Map.Entry)o); break;
            // Selectors other than 0 to 3 reach this branch, which expects a Range like selectors
            // 0 and 1.
            default : UserAction.appendRange(array, (Range)o);
        }
    }
}
