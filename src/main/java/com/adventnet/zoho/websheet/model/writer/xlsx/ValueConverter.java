/*
 * Maps an Object to an Object through one of six conversions, picked by the kind set at
 * construction. Kinds 0 to 4 cast the input to a conditional-format entry, Range, border property,
 * Range and String in turn. Any other kind expects a Boolean for Utility.booleanToXmlFlag.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import com.adventnet.zoho.websheet.model.ConditionalFormatEntry;
import com.adventnet.zoho.websheet.model.Range;

import java.util.function.Function;

public final class ValueConverter implements Function<Object , Object> {

    public final int kind;
    public ValueConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object t) {
        switch (this.kind) {
            case 0:
                return ConditionalFormatToXML.getColorScaleObj((ConditionalFormatEntry) t);
            case 1:
                return ConditionalFormatToXML.getRangeString((Range) t);
            case 2:
                return StylesToXML.toBorderStyles((StylesBuilder.BorderPr) t);
            case 3:
                // Unlike kind 1, this calls the Range's own getRangeString rather than the
                // ConditionalFormatToXML helper.
                return ((Range) t).getRangeString();
            case 4:
                return StylesBuilder.parseBorderPr((String) t);
            default:
                return Utility.booleanToXmlFlag((Boolean) t);
        }
    }
}
