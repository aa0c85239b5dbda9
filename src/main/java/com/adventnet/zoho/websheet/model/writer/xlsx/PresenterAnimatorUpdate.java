/*
 * Routes each accepted value to one of three XML appenders, chosen by kind. Kinds 0 and 1 expect
 * String array values from the first constructor and a String input, and go to the two
 * WorkbookToXML override-tag methods. The second constructor fixes kind 2, whose branch casts the
 * values to a Map and the input to a FilterCondition for AutoFilterToXML.appendColorFilter.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import com.adventnet.zoho.websheet.model.FilterCondition;

import java.util.Map;
import java.util.function.Consumer;

public final class PresenterAnimatorUpdate implements Consumer<Object> {

    public final int kind;
    public final Object values;
    public final StringBuilder builder;

    /**
     * Kind should be 0 or 1 here, because any other value reaches the default branch, which
     * expects the values to be a Map.
     */
    public PresenterAnimatorUpdate(String[] values, int k, StringBuilder builder) {
        this.kind = k;
        this.builder = builder;
        this.values = values;
    }

    public PresenterAnimatorUpdate(StringBuilder builder, Map filterInfoMap) {
        this.kind = 2;
        this.values = filterInfoMap;
        this.builder = builder;
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 0:
                WorkbookToXML.appendOverrideTag(builder, (String[]) values, (String) t);
                break;
            case 1:
                WorkbookToXML.appendOverrideTagAgain(builder, (String[]) values, (String) t);
                break;
            default:
                AutoFilterToXML.appendColorFilter((Map) values, this.builder, (FilterCondition) t);
                break;
        }
    }
}
