package com.adventnet.zoho.websheet.model.response.generators;

/**
 * To generate the count of rows a filter shows.
 */
public interface FilteredRowCountGenerator extends ResponseGenerator {

    public void generateFilteredRowCountResponse(int filteredRowCount);
}
