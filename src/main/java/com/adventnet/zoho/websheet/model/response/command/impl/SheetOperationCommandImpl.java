/*
 * Holds a list of SheetWrapper and, on execute, casts the generator to SheetResponseGenerators and
 * calls generateSheetResponse with that list.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetResponseGenerators;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public class SheetOperationCommandImpl implements Command {

    /**
     * Shared reference to the caller's list; no copy or null check is made.
     */
    private final List<SheetWrapper> sheetWrapperList;

    public SheetOperationCommandImpl(List<SheetWrapper> sheetWrapperList) {
        this.sheetWrapperList = sheetWrapperList;
    }

    /**
     * Requires a SheetResponseGenerators, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((SheetResponseGenerators) generator).generateSheetResponse(sheetWrapperList);
    }

    /**
     * Fixed label without the Impl suffix or sheet details.
     */
    public String toString() {
        return "SheetOperationCommand";
    }
}
