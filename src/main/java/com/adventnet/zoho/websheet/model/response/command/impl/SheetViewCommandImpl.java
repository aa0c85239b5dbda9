/*
 * Stores a list of SheetWrapper and forwards it to generateSheetViewResponse after casting the
 * generator passed to execute to SheetViewResponseGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetViewResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public class SheetViewCommandImpl implements Command {

    /**
     * Kept by reference; SheetOperationCommandImpl holds the same list type, but this command
     * sends it to a different generator method.
     */
    private final List<SheetWrapper> sheetViews;

    public SheetViewCommandImpl(List<SheetWrapper> sheetViews) {
        this.sheetViews = sheetViews;
    }

    /**
     * Requires a SheetViewResponseGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((SheetViewResponseGenerator) generator).generateSheetViewResponse(sheetViews);
    }

    /**
     * Constant label.
     */
    public String toString() {
        return "SheetViewCommand";
    }
}
