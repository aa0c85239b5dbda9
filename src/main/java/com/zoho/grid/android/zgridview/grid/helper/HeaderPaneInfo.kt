/*
 * Records laid-out row and column header cells in two maps keyed by header label text. addTextArea
 * creates an entry with bounds, text and paint, and the line point methods then attach
 * divider-line bounds to an existing entry. The hidden variants instead create a placeholder entry
 * when needed and flag it hidden. getComputedRows and getComputedCols report whether a label
 * already has an entry, and clearAll empties both maps.
 */
package com.zoho.grid.android.zgridview.grid.helper

import android.graphics.Paint

class HeaderPaneInfo {

    var rowHeaderInfoArray: HashMap<String, CellInfo>
    var colHeaderInfoArray: HashMap<String, CellInfo>

    init {
        rowHeaderInfoArray = HashMap()
        colHeaderInfoArray = HashMap()
    }

    internal fun addTextArea(
        leftPoint: Float,
        rightPoint: Float,
        topPoint: Float,
        bottomPoint: Float,
        startX: Float,
        startY: Float,
        txt: String,
        paint: Paint,
        isClipRect: Boolean,
        isRowHeader: Int
    ) {
        val cInfo = CellInfo(leftPoint, rightPoint, topPoint, bottomPoint)
        cInfo.startX = startX
        cInfo.startY = startY
        cInfo.text = txt
        cInfo.paint =paint
        cInfo.isClipRect = isClipRect
        // 1 marks a row header, 2 a column header
        if(isRowHeader == 1) {
            // Keyed by text, so a second header with the same label replaces the first; any
            // isRowHeader value other than 1 or 2 stores nothing.
            rowHeaderInfoArray[txt] =cInfo
        }else if(isRowHeader == 2){
            colHeaderInfoArray[txt] =cInfo
        }
    }

    /**
     * Does nothing when the label has no entry, so addTextArea must run for that label first.
     */
    internal fun addRowHeaderLinePoint(lp: Float, rp: Float, tp: Float, bp: Float, headerLabel: String) {
        if (rowHeaderInfoArray[headerLabel] != null)
        {
            val obj :CellInfo?= rowHeaderInfoArray[headerLabel]
            if(obj != null) {
                obj.headerLineLp = lp
                obj.headerLineRp = rp
                obj.headerLineBp = bp
                obj.headerLineTp = tp
            }
        }
    }

    internal fun addColHeaderLinePoint(
        lp: Float,
        rp: Float,
        tp: Float,
        bp: Float,
        colHeaderLabel: String
    ) {
        if (colHeaderInfoArray[colHeaderLabel] != null)
        {
            val obj :CellInfo?= colHeaderInfoArray[colHeaderLabel]
            if(obj != null) {
                obj.headerLineLp = lp
                obj.headerLineRp = rp
                obj.headerLineBp = bp
                obj.headerLineTp = tp
            }
        }
    }

    /**
     * The row index is not consulted; only the label lookup decides the result.
     */
    internal fun getComputedRows(row: Int, rowHeaderText: String): Boolean {
        return rowHeaderInfoArray[rowHeaderText] != null
    }

    internal fun getComputedCols(col: Int, colHeaderText: String): Boolean {
        return colHeaderInfoArray[colHeaderText] != null
    }

    internal fun clearAll() {
        rowHeaderInfoArray.clear()
        colHeaderInfoArray.clear()
    }

    internal fun addHiddenColHeaderLinePoint(
        left: Float,
        right: Float,
        top: Float,
        bottom: Float,
        col: String
    ) {
        // A hidden column may have no text entry yet, so a placeholder with bounds -1 and null
        // text is made to carry its line points; an existing entry keeps its bounds and text but
        // is flagged hidden.
        var cellInfo :CellInfo?= colHeaderInfoArray[col]

        if (cellInfo== null) {
            cellInfo= CellInfo(-1f, -1f, -1f, -1f)
            cellInfo.text = null
            colHeaderInfoArray[col] = cellInfo
        }
        cellInfo.headerLineLp = left
        cellInfo.headerLineRp = right
        cellInfo.headerLineBp = bottom
        cellInfo.headerLineTp = top
        cellInfo.isHidden = true

    }

    internal fun addHiddenRowHeaderLinePoint(
        left: Float,
        right: Float,
        top: Float,
        bottom: Float,
        row: String
    ) {
        var cellInfo :CellInfo?= rowHeaderInfoArray[row]

        if (cellInfo== null) {
            cellInfo= CellInfo(-1f, -1f, -1f, -1f)
            cellInfo.text = null
            rowHeaderInfoArray[row] = cellInfo
        }
        cellInfo.headerLineLp = left
        cellInfo.headerLineRp = right
        cellInfo.headerLineBp = bottom
        cellInfo.headerLineTp = top
        cellInfo.isHidden = true
    }

}
