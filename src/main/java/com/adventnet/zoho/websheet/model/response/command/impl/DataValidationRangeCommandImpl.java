/*
 * Stores a list of RangeWrapper and, on execute, casts the generator to
 * DataValidationRangeGenerator before calling generateDataValidationRange with that list.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.DataValidationRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class DataValidationRangeCommandImpl implements Command {

    /**
     * Shared with the caller; since no copy is taken, later changes to the list before execute are
     * visible to the generator.
     */
    private final List<RangeWrapper> dataValidationRangeList;

    public DataValidationRangeCommandImpl(List<RangeWrapper> dataValidationRangeList) {
        this.dataValidationRangeList = dataValidationRangeList;
    }

    /**
     * Requires a DataValidationRangeGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((DataValidationRangeGenerator) generator).generateDataValidationRange(dataValidationRangeList);
    }

    /**
     * Constant label without the Impl suffix.
     */
    public String toString() {
        return "DataValidationRangeCommand";
    }
}
