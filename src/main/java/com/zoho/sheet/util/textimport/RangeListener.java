package com.zoho.sheet.util.textimport;

/**
 * Receives the cells ContentParser splits text into: each cell in order, a new row between rows,
 * and the end of each parsed text.
 */
public interface RangeListener {

    void newCell(String content);

    void newRow();

    void end();
}
