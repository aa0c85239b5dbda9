package com.adventnet.zoho.websheet.model.response.data;

/**
 * The cell part of a response: the cell data, and the cells and ranges that could not be
 * evaluated.
 */
public interface CellResponse {

    Object getCellResponse();

    Object getFaultyCells();

    Object getFaultyRanges();
}
