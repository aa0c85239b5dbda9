/*
 * Routes single-element callbacks, such as those from List.forEach, to one of six static writers
 * for filter conditions or conditional-format entries. All of them append to the one builder given
 * at construction.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.FilterCondition;

import java.util.function.Consumer;

public final class IndexedWriteConsumer implements Consumer {
    public final int kind;
    public final StringBuilder builder;

    public IndexedWriteConsumer(StringBuilder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public void accept(Object t) {
        // Kinds 0 to 2 cast the element to FilterCondition, 3 casts it to ColorScaleObj and 4
        // casts it to ConditionalFormatEntry. Every other value, negatives included, falls to
        // writeCfvo. The element type must match the chosen kind or the cast throws.
        switch (kind) {
            case 0:
                AutoFilterToXML.appendFilterValue(builder, (FilterCondition) t);
                break;
            case 1:
                AutoFilterToXML.appendTop10Filter(builder, (FilterCondition) t);
                break;
            case 2:
                AutoFilterToXML.appendCustomFilter(builder, (FilterCondition) t);
                break;
            case 3:
                ConditionalFormatToXML.writeColor(builder, (ConditionalFormatEntry.ColorScaleObj) t);
                break;
            case 4:
                ConditionalFormatToXML.writeCfvoWithValue(builder, (ConditionalFormatEntry) t);
                break;
            default:
                ConditionalFormatToXML.writeCfvo(builder, (ConditionalFormatEntry) t);
                break;
        }
    }
}
