package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

/**
 * To generate the used area of sheets.
 */
public interface MaxUsedCellsGenerator extends ResponseGenerator {

    public void generateMaxUsedCells(RangeWrapper maxUsedCellsWrapper);
}
