/*
 * Holds a single RangeWrapper, not a list, and hands it to generateFormRangeResponse after casting
 * the generator given to execute to FormRangeGenerators.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FormRangeGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

public class FormRangeCommandImpl implements Command {

    /**
     * Final and set from the constructor argument as is; null is not rejected.
     */
    private final RangeWrapper rangeWrapper;

    public FormRangeCommandImpl(RangeWrapper rangeWrapper) {
        this.rangeWrapper = rangeWrapper;
    }

    /**
     * Requires a FormRangeGenerators, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((FormRangeGenerators) generator).generateFormRangeResponse(rangeWrapper);
    }

    /**
     * Constant label, independent of the range.
     */
    public String toString() {
        return "FormRangeCommand";
    }
}
