/*
 * Selects between two helpers by kind. Kind 0 treats the context as a Workbook and passes it, with
 * the input, to DataValidationsToXML.getValueText. Any other kind treats both the context and the
 * input as String arrays for StylesToXML.selectNonEmpty.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import com.adventnet.zoho.websheet.model.Workbook;

import java.util.function.Function;

public final class AttributeNameFilter implements Function<Object, Object> {

    public final int kind;
    public final Object context;

    /**
     * The constructor takes the context first and the kind second, the reverse of the field order.
     */
    public AttributeNameFilter(Object context, int k) {
        this.kind = k;
        this.context = context;
    }

    @Override
    public Object apply(Object t) {
        switch (kind) {
            case 0:
                return DataValidationsToXML.getValueText((Workbook) context, t);
            default:
                return StylesToXML.selectNonEmpty((String[]) context, (String[]) t);
        }
    }

}
