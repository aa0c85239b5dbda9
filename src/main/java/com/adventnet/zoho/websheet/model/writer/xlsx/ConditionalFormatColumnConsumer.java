package com.adventnet.zoho.websheet.model.writer.xlsx;

import com.adventnet.zoho.websheet.model.Sheet;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Writes the conditionalFormatting element of each conditional style UID of a sheet into one
 * buffer, sharing the dxf map across them.
 */
public final class ConditionalFormatColumnConsumer implements Consumer<Integer> {

    public final StringBuilder builder;
    public final Sheet sheet;
    public final Map<StylesBuilder, Integer> dxf;

    public ConditionalFormatColumnConsumer(StringBuilder builder, Sheet sheet, Map<StylesBuilder, Integer> dxf) {
        this.builder = builder;
        this.sheet = sheet;
        this.dxf = dxf;
    }

    @Override
    public void accept(Integer uid) {
        ConditionalFormatToXML.writeConditionalFormat(sheet, builder, dxf, uid);
    }
}
