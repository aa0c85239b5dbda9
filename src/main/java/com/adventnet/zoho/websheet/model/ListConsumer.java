/*
 * Passes each accepted object, with the list bound at construction, to one of four static helpers
 * chosen by the fixed selector.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.util.ActionUtil;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

public final class ListConsumer implements Consumer {

    public final List list;
    public final int selector;

    public ListConsumer(AbstractList list, int selector) {
        this.selector = selector;
        this.list = list;
    }

    @Override
    public void accept(Object o) {
        switch (selector) {
            case 0 : UserProfile.appendWmsRawSessionId(list, (TabInfo) o); break;
            case 1 : UserProfile.collectWmsRawSessionId(list, (TabInfo) o); break;
            case 2 : ActionUtil.addToDuplicateList(list, (Collection) o); break;
            // Selectors other than 0, 1 and 2 land here and need an Integer argument.
            default : ActionUtil.addIndexToList(list, (Integer) o);
        }
    }
}
