package com.zoho.sheet.util.textimport;

import net.sf.json.JSONArray;

/**
 * Collects parsed text as rows of cell values. Every parsed text adds its rows after the rows of
 * the texts parsed before it.
 */
public class PasteTextListener implements RangeListener {

    private final JSONArray rows = new JSONArray();
    private JSONArray currentRow = new JSONArray();

    @Override
    public void newCell(String content) {
        currentRow.put(content);
    }

    @Override
    public void newRow() {
        rows.put(currentRow);
        currentRow = new JSONArray();
    }

    @Override
    public void end() {
        newRow();
    }

    /**
     * The rows parsed so far, each an array of its cell values, e.g. "a,b\nc" gives
     * [["a","b"],["c"]].
     */
    public JSONArray getParsedDataAsJSON() {
        return rows;
    }
}
