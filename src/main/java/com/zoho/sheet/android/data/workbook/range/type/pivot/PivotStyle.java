package com.zoho.sheet.android.data.workbook.range.type.pivot;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Where the parts of a pivot table lie, as sent with its template style: the grid range and the
 * data range (dfRange) as [startRow, startCol, endRow, endCol] arrays, the first row of the page
 * filter (-1 when none), and the row-header and subtotal row/column/cell maps. The pivot theme
 * parser tests each cell against these to pick the template element that styles it.
 */
public class PivotStyle {

    private JSONArray dfRange;
    private JSONArray gridRange;
    private int pageFilterStartRow;
    private JSONObject rowHeaderRangeMap;
    private JSONObject subTotalRowMap;
    private JSONObject subTotalColMap;
    private JSONObject subTotalCellMap;

    public PivotStyle(JSONArray dfRange, JSONArray gridRange, int pageFilterStartRow, JSONObject rowHeaderRangeMap,
                      JSONObject subTotalRowMap, JSONObject subTotalColMap, JSONObject subTotalCellMap) {
        this.dfRange = dfRange;
        this.gridRange = gridRange;
        this.pageFilterStartRow = pageFilterStartRow;
        this.rowHeaderRangeMap = rowHeaderRangeMap;
        this.subTotalRowMap = subTotalRowMap;
        this.subTotalColMap = subTotalColMap;
        this.subTotalCellMap = subTotalCellMap;
    }

    public JSONArray getDfRange() {
        return dfRange;
    }

    public void setDfRange(JSONArray dfRange) {
        this.dfRange = dfRange;
    }

    public JSONArray getGridRange() {
        return gridRange;
    }

    public void setGridRange(JSONArray gridRange) {
        this.gridRange = gridRange;
    }

    public int getPageFilterStartRow() {
        return pageFilterStartRow;
    }

    public void setPageFilterStartRow(int pageFilterStartRow) {
        this.pageFilterStartRow = pageFilterStartRow;
    }

    public JSONObject getRowHeaderRangeMap() {
        return rowHeaderRangeMap;
    }

    public void setRowHeaderRangeMap(JSONObject rowHeaderRangeMap) {
        this.rowHeaderRangeMap = rowHeaderRangeMap;
    }

    public JSONObject getSubTotalRowMap() {
        return subTotalRowMap;
    }

    public void setSubTotalRowMap(JSONObject subTotalRowMap) {
        this.subTotalRowMap = subTotalRowMap;
    }

    public JSONObject getSubTotalColMap() {
        return subTotalColMap;
    }

    public void setSubTotalColMap(JSONObject subTotalColMap) {
        this.subTotalColMap = subTotalColMap;
    }

    public JSONObject getSubTotalCellMap() {
        return subTotalCellMap;
    }

    public void setSubTotalCellMap(JSONObject subTotalCellMap) {
        this.subTotalCellMap = subTotalCellMap;
    }
}
