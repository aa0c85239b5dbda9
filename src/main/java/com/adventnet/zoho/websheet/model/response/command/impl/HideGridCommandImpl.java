/*
 * Stores a list of HideGridWrapper and forwards it unchanged to generateHideGrid once execute has
 * cast the ResponseGenerator to HideGridGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.HideGridGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;

import java.util.List;

public class HideGridCommandImpl implements Command {

    /**
     * Final field holding the caller's list reference; repeated execute calls pass the same list.
     */
    private final List<HideGridWrapper> hideGridList;

    public HideGridCommandImpl(List<HideGridWrapper> hideGridList) {
        this.hideGridList = hideGridList;
    }

    /**
     * Requires a HideGridGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((HideGridGenerator) generator).generateHideGrid(hideGridList);
    }

    /**
     * Fixed label without the Impl suffix or list details.
     */
    public String toString() {
        return "HideGridCommand";
    }
}
