/*
 * Routes map-entry callbacks, such as those from Map.forEach, to one of three static XML writers
 * chosen by kind. It passes the shared builder along, together with a target that each branch
 * casts to the type it needs.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import com.adventnet.zoho.websheet.model.Filter;

import java.util.Map;
import java.util.function.BiConsumer;

public final class IndexedWriteBiConsumer implements BiConsumer {
    public final Object target;
    public final StringBuilder builder;
    public final int kind;

    public IndexedWriteBiConsumer(StringBuilder builder, Map target, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.target = target;
    }
    
    public IndexedWriteBiConsumer(XmlElementWriter target, StringBuilder builder) {
        this.kind = 2;
        this.target = target;
        this.builder = builder;
    }

    @Override
    public void accept(Object t, Object u) {
        // Kinds 0 and 1 treat target as a Map. Any other kind, including the 2 set by the
        // XmlElementWriter constructor, casts target to XmlElementWriter and both arguments to
        // Integer, so a kind that does not match the target fails with ClassCastException.
        switch (kind) {
            case 0:
                AutoFilterToXML.appendFilterTypes(builder, (Map) target, (Filter.Type) t, (Map) u);
                break;
            case 1:
                AutoFilterToXML.writeFilterColumn(builder, (Map) target, (Integer) t, (Map) u);
                break;
            default:
                WorkbookToXML.writePivotCache((XmlElementWriter) target, builder, (Integer) t, (Integer) u);
                break;
        }
    }
}
