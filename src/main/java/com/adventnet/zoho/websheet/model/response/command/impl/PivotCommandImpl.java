/*
 * Holds one PivotBean and hands it to generatePivotResponse after casting the generator passed to
 * execute to PivotResponseGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.response.generators.PivotResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class PivotCommandImpl implements Command {

    /**
     * Final reference to the caller's bean; it is not copied or inspected here.
     */
    private final PivotBean pivotBean;

    public PivotCommandImpl(PivotBean pivotBean) {
        this.pivotBean = pivotBean;
    }

    /**
     * Requires a PivotResponseGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((PivotResponseGenerator) generator).generatePivotResponse(pivotBean);
    }

    /**
     * Fixed label without the Impl suffix.
     */
    public String toString() {
        return "PivotCommand";
    }
}
