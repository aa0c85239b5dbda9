/*
 * Wraps a list of sheet zoom wrappers in a command that, when run, passes the list as is to a
 * sheet-zoom generator. The list is kept by reference, so changes made to it before execute runs
 * reach the response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetZoomResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public class SheetZoomCommandImpl implements Command {

    private final List<SheetWrapper> sheetZooms;

    public SheetZoomCommandImpl(List<SheetWrapper> sheetZooms) {
        this.sheetZooms = sheetZooms;
    }

    /**
     * Requires a SheetZoomResponseGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((SheetZoomResponseGenerator) generator).generateSheetZoomResponse(sheetZooms);
    }

    /**
     * A fixed label that does not depend on the zoom data.
     */
    public String toString() {
        return "SheetZoomCommand";
    }
}
