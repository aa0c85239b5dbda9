/*
 * Captures a sheet name, a JSONArray and a boolean, then passes all three in that order to
 * generateDataResponse when execute casts the generator to FetchDataGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FetchDataGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import net.sf.json.JSONArray;

public class FetchDataCommandImpl implements Command {

    private final String sheetName;
    private final JSONArray fetchData;
    /**
     * Forwarded untouched as the third argument; this class gives it no meaning of its own.
     */
    private final boolean isSheet;

    public FetchDataCommandImpl(String sheetName, JSONArray fetchData, boolean isSheet) {
        this.sheetName = sheetName;
        this.fetchData = fetchData;
        this.isSheet = isSheet;
    }

    /**
     * Requires a FetchDataGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((FetchDataGenerator) generator).generateDataResponse(sheetName, fetchData, isSheet);
    }

    /**
     * Constant label; none of the three fields appear in it.
     */
    public String toString() {
        return "FetchDataCommand";
    }
}
