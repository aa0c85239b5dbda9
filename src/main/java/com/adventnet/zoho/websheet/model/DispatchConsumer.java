/*
 * Sends each accepted object to one of three static helpers chosen by the fixed selector, cast to
 * that helper's parameter type.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.functions.Unique;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookTransformer;

import java.util.Map;
import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {

    public final int selector;

    public DispatchConsumer(int selector) {
        this.selector = selector;
    }

    @Override
    public void accept(Object o) {
        switch (selector) {
            case 0 : Sheet.clearMergeParent((Cell) o); break;
            case 1 : Unique.removeSingletons((Map) o); break;
            // Every selector other than 0 and 1 reaches this branch, so the object must then be a
            // Map.Entry.
            default : ODSWorkbookTransformer.addContentValidationRanges((Map.Entry) o);
        }
    }
}
