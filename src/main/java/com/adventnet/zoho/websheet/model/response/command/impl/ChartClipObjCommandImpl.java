/*
 * Stateless command whose execute casts the generator to ChartServerClipObjGenerator and calls
 * generateServerStyleClipObj with no arguments, so one instance can be reused for any number of
 * generators.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ChartServerClipObjGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ChartClipObjCommandImpl implements Command {

    /**
     * Requires a ChartServerClipObjGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ChartServerClipObjGenerator) generator).generateServerStyleClipObj();
    }

    /**
     * Constant label; there is no field to report.
     */
    public String toString() {
        return "ChartClipObjCommand";
    }
}
