/*
 * Wraps ConditionalFormatToXML.writeConditionalFormat as a Consumer of Integer, passing the sheet,
 * builder and color map fixed at construction along with each integer it receives.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import com.adventnet.zoho.websheet.model.Sheet;

import java.util.Map;
import java.util.function.Consumer;

public final class ChoiceClickListener implements Consumer<Integer> {

    public final Sheet sheet;
    public final StringBuilder builder;
    public final Map colorMap;

    /**
     * The parameters come builder first, then sheet, unlike the order of the call they feed.
     */
    public ChoiceClickListener(StringBuilder builder, Sheet sheet, Map colorMap) {
    	this.sheet = sheet;
        this.builder = builder;
        this.colorMap = colorMap;
    }

    @Override
    public void accept(Integer t) {
        ConditionalFormatToXML.writeConditionalFormat(this.sheet, this.builder, this.colorMap, t);
    }
}
