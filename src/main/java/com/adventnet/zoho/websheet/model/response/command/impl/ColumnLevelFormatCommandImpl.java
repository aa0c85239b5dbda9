/*
 * Keeps a list of RangeWrapper and, when execute is called, casts the generator to
 * ColumnLevelFormatsGenerator and passes the list to generateColumnLevelFormats.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ColumnLevelFormatsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ColumnLevelFormatCommandImpl implements Command {

    /**
     * Caller-owned list held by reference; nothing here reads or alters it.
     */
    private final List<RangeWrapper> columnFormats;

    public ColumnLevelFormatCommandImpl(List<RangeWrapper> columnFormats) {
        this.columnFormats = columnFormats;
    }

    /**
     * Requires a ColumnLevelFormatsGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ColumnLevelFormatsGenerator) generator).generateColumnLevelFormats(columnFormats);
    }

    /**
     * Returns a constant name, not a description of the formats held.
     */
    public String toString() {
        return "ColumnLevelFormatCommand";
    }
}
