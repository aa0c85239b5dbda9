/*
 * Keeps a list of RangeWrapper and, on execute, casts the generator to HiddenRowGenerators and
 * calls generateHiddenRows with it.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.HiddenRowGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class RowHiddenCommandImpl implements Command {

    /**
     * Caller-owned list, not copied; null or empty values reach the generator without checks.
     */
    private final List<RangeWrapper> hiddenRowsList;

    public RowHiddenCommandImpl(List<RangeWrapper> hiddenRowsList) {
        this.hiddenRowsList = hiddenRowsList;
    }

    /**
     * Requires a HiddenRowGenerators, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((HiddenRowGenerators) generator).generateHiddenRows(hiddenRowsList);
    }

    /**
     * Fixed label without the Impl suffix; the list contents are not shown.
     */
    public String toString() {
        return "RowHiddenCommand";
    }
}
