/*
 * Carries one RangeWrapper and, when execute is called, casts the generator to
 * MaxUsedCellsGenerator and passes the wrapper to generateMaxUsedCells.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.MaxUsedCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

public class MaxUsedCellCommandImpl implements Command {

    /**
     * A single wrapper, not a list, stored by reference as the constructor received it.
     */
    private final RangeWrapper maxUsedCellsWrapper;

    public MaxUsedCellCommandImpl(RangeWrapper maxUsedCellsWrapper) {
        this.maxUsedCellsWrapper = maxUsedCellsWrapper;
    }

    /**
     * Requires a MaxUsedCellsGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((MaxUsedCellsGenerator) generator).generateMaxUsedCells(maxUsedCellsWrapper);
    }

    /**
     * Constant label; the wrapped range is not included.
     */
    public String toString() {
        return "MaxUsedCellCommand";
    }
}
