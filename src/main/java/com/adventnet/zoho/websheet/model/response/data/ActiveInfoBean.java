/*
 * Mutable holder for the active sheet name and three JSONArrays: active cell, persisted positions
 * and active ranges. The arrays are kept by reference, so later changes a caller makes to them
 * show through the getters.
 */
package com.adventnet.zoho.websheet.model.response.data;

import net.sf.json.JSONArray;

public class ActiveInfoBean {

    private String activeSheetName;
    private JSONArray activeCell;
    private JSONArray persistedPositions;
    private JSONArray activeRanges;

    /**
     * Argument order is sheet name, active cell, persisted positions, active ranges.
     */
    public ActiveInfoBean (String sheetname, JSONArray ActiveCell,JSONArray persistedPositions, JSONArray ActiveRange) {
        this.activeSheetName = sheetname;
        this.activeCell = ActiveCell;
        this.persistedPositions = persistedPositions;
        this.activeRanges = ActiveRange;
    }

    public JSONArray getActiveCell() {
        return activeCell;
    }

    public JSONArray getActiveRanges() {
        return activeRanges;
    }

    public String getActiveSheetName() {
        return activeSheetName;
    }

    public JSONArray getPersistedPositions() {
        return persistedPositions;
    }

    public void setActiveCell(JSONArray activeCell) {
        this.activeCell = activeCell;
    }

    public void setActiveRanges(JSONArray activeRanges) {
        this.activeRanges = activeRanges;
    }

    public void setActiveSheetName(String activeSheetName) {
        this.activeSheetName = activeSheetName;
    }

    public void setPersistedPositions(JSONArray persistedPositions) {
        this.persistedPositions = persistedPositions;
    }
}
