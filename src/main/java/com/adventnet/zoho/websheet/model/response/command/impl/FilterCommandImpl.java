/*
 * Pairs a sheet name with a FilterBean and, on execute, casts the generator to
 * FilterDetailsGenerator and calls generateFilterDetails with the name first and the bean second.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FilterDetailsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.zoho.sheet.util.FilterBean;

public class FilterCommandImpl implements Command {

    private final String sheetName;
    private final FilterBean filter;

    /**
     * Both arguments are stored without checks, so either may be null when forwarded.
     */
    public FilterCommandImpl(String sheetName, FilterBean filter) {
        this.sheetName = sheetName;
        this.filter = filter;
    }

    /**
     * Requires a FilterDetailsGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((FilterDetailsGenerator) generator).generateFilterDetails(sheetName, filter);
    }

    /**
     * Fixed label.
     */
    public String toString() {
        return "FilterCommand";
    }
}
