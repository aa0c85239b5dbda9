/*
 * Turns touch coordinates from a selection drag into a cell range, keeping one corner (the fixed
 * coordinates) anchored while the other follows the finger. getRange starts a gesture: it stores
 * the handle id in point, may predict the active cell, derives fixedX/fixedY from the previous
 * range, and then passes x and y through the column and row handlers. Those handlers lock or snap
 * the moving edge around fixedRange and merged cells, and mergeHiddenRangeHandler builds the
 * ordered range and widens it over merges. modify repeats the same steps with the stored fixed
 * coordinates and point. setFixedRange should run first, because the point 1, 3, 5 and 7 paths in
 * the column handler read fixedRange with !!.
 */
package com.zoho.sheet.android.reader.feature.selection

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.utils.ZSLogger

class RangePredictor(tapType: Int, considerMerge: Boolean) {

    /**
     * Range that the handlers snap around. It is set only through setFixedRange, which also
     * updates containsMerge and headerOverlapsMerge.
     */
    var fixedRange: Range<SelectionProps>? = null
    /**
     * Pixel x of the anchored edge. getRange overwrites it, and the handlers also reassign it when
     * a drag crosses to the other side of the fixed range.
     */
    var fixedX = 0f


    var tapType = tapType
    var considerMerge = considerMerge
    /**
     * Active-cell coordinates. trimActiveCoords pulls them back to the fixed corner when they fall
     * outside the selected box, and mergeActiveCell resets them when a merge widens the range.
     */
    var actX = 0f
    var actY = 0f
    var fixedY = 0f
    var headerOverlapsMerge = false
    /**
     * Starts out as considerMerge, but setFixedRange replaces it with whether the sheet finds a
     * merge inside fixedRange.
     */
    var containsMerge: Boolean = considerMerge

    /**
     * Handle id for the current drag, where -1 means none. predictFixedX/Y and
     * mergeHiddenRangeHandler can rewrite it during a call.
     */
    var point: Int = -1

    /**
     * Returns the pixel x that the moving edge should use. A row-header tap pins it to the last
     * permitted column so that whole rows are covered. Points 1 and 5 lock x to fixedRange.endCol.
     * Point 7 grows leftward from endCol and point 3 grows rightward from startCol, and either one
     * snaps a touch inside the fixed range to that range's far edge.
     */
    private fun fsColHeaderSELHandlerX(
        workbook: Workbook,
        sheet: Sheet?,
        x: Float,
        currentRange: Range<*>?,
        tapType: Int,
        point: Int,
        fixedX: Float
    ): Float {
        var x = x
        // A negative x (a touch left of the grid) is replaced by the left edge of the first
        // visible column. This happens only when a sheet is present.
        if (x < 0 && sheet != null)
            x = sheet.getColumnLeft(sheet.viewportBoundaries.startCol)
        if (sheet == null)
            return x
        var ret = x
        var posX = sheet.getColHeaderPosition(x)
        if (tapType == ZSheetConstants.ROW_HEADER) {
            ret = sheet.getColumnLeft(workbook.maxPermittedCols - 1)
            return ret
        }
        when (point) {
            1, 5 -> {
                ZSLogger.LOGD(TAG, "fsColHeaderSELHandlerX " + sheet.getColHeaderPosition(fixedX) + " " + fixedRange)
                ret = sheet.getColumnLeft(fixedRange!!.endCol)
            }

            // Leftward drag. When headerOverlapsMerge is set, posX is shifted by colSpan so the
            // moving edge steps in whole merged blocks. For example, with currentRange 10..20 and
            // colSpan 2, a posX of 15 is above 12 but not above 20, so it becomes 10 + 1 + 2 = 13.
            7 -> {
                this.fixedX = sheet.getColumnLeft(fixedRange!!.endCol)
                if (containsMerge && headerOverlapsMerge && fixedRange != null && currentRange != null) {
                    if (posX >= fixedRange!!.startCol && posX <= fixedRange!!.endCol) {
                        posX = fixedRange!!.startCol
                        ret = if (posX < 0) sheet.getColumnLeft(0) else sheet.getColumnLeft(posX)
                        return ret
                    }
                    if (posX < currentRange.startCol)
                        posX = currentRange.startCol - fixedRange!!.colSpan - 1
                    else if (posX > currentRange.startCol + fixedRange!!.colSpan)
                        // Once the touch has passed currentRange.endCol, the drag has flipped to
                        // the right side, so the anchor moves to fixedRange.startCol.
                        if (posX > currentRange.endCol) {
                            this.fixedX = sheet.getColumnLeft(fixedRange!!.startCol)
                            posX = currentRange.endCol + 1 + fixedRange!!.colSpan
                        } else
                            posX = currentRange.startCol + 1 + fixedRange!!.colSpan
                    else
                        posX = currentRange.startCol
                } else if (fixedRange != null)
                    if (posX > fixedRange!!.startCol && posX < fixedRange!!.endCol)
                        posX = fixedRange!!.startCol
                // Clamps at column 0 so that a shift past the first column still gives a valid
                // coordinate.
                ret = if (posX < 0) sheet.getColumnLeft(0) else sheet.getColumnLeft(posX)
            }

            // Mirror of point 7 for a rightward drag, anchored at fixedRange.startCol. The result
            // is clamped to maxPermittedCols - 1.
            3 -> {
                this.fixedX = sheet.getColumnLeft(fixedRange!!.startCol)
                if (containsMerge && headerOverlapsMerge && fixedRange != null && currentRange != null) {
                    if (posX <= fixedRange!!.endCol && posX >= fixedRange!!.startCol) {
                        posX = fixedRange!!.endCol
                        ret =
                            if (posX >= workbook.maxPermittedCols) sheet.getColumnLeft(workbook.maxPermittedCols - 1) else sheet.getColumnLeft(
                                posX
                            )
                        return ret
                    }
                    if (posX > currentRange.endCol)
                        posX = currentRange.endCol + 1 + fixedRange!!.colSpan
                    else if (posX < currentRange.endCol - fixedRange!!.colSpan)
                        if (posX > currentRange.startCol)
                            posX = currentRange.endCol - 1 - fixedRange!!.colSpan
                        else {
                            this.fixedX = sheet.getColumnLeft(fixedRange!!.endCol)
                            posX = currentRange.startCol - 1 - fixedRange!!.colSpan
                        }
                    else if (posX < currentRange.startCol)
                        posX = currentRange.startCol
                    else
                        posX = currentRange.endCol
                } else if (fixedRange != null)
                    if (posX < fixedRange!!.endCol && posX > fixedRange!!.startCol)
                        posX = fixedRange!!.endCol
                ret =
                    if (posX >= workbook.maxPermittedCols) sheet.getColumnLeft(workbook.maxPermittedCols - 1) else sheet.getColumnLeft(
                        posX
                    )
            }
        }
        return ret

    }

    /**
     * Row counterpart of fsColHeaderSELHandlerX. A column-header tap pins y to the last permitted
     * row. Points 7 and 3 lock y to whichever fixedRange row is opposite the fixed row. Point 1
     * grows upward from endRow and point 5 grows downward from startRow. With no fixedRange, or
     * any other point, the y is returned after only the negative-y substitution.
     */
    private fun fsRowHeaderSELHandlerY(
        workbook: Workbook,
        sheet: Sheet?,
        y: Float,
        currentRange: Range<*>?,
        tapType: Int,
        point: Int,
        fixedY: Float
    ): Float {
        var y = y
        if (sheet == null)
            return y
        if (y < 0)
            y = sheet.getRowTop(sheet.viewportBoundaries.startRow)
        var posY = sheet.getRowHeaderPosition(y)
        val tempPosY = sheet.getRowHeaderPosition(fixedY)
        when (tapType) {
            ZSheetConstants.COLUMN_HEADER -> {
                y = sheet.getRowTop(workbook.maxPermittedRows - 1)
                return y
            }
        }
        // For example, with fixedRange rows 4..6 and fixedY on row 4, y becomes the top of row 6.
        // If fixedY is on any other row, y becomes the top of row 4.
        if (fixedRange != null && (point == 7 || point == 3)) {
            posY = if (tempPosY == fixedRange!!.startRow)
                fixedRange!!.endRow
            else
                fixedRange!!.startRow
            y = sheet.getRowTop(posY)
            return y
        } else if (fixedRange != null && point == 1) {
            this.fixedY = sheet.getRowTop(fixedRange!!.endRow)
            if (containsMerge && headerOverlapsMerge && currentRange != null) {
                if (posY > fixedRange!!.startRow && posY < fixedRange!!.endRow) {
                    posY = fixedRange!!.startRow
                    y = if (posY < 0) sheet.getRowTop(0) else sheet.getRowTop(posY)
                    return y
                }
                // Above the current range, the edge moves up by one merged block. For example,
                // posY 5 with rowSpan 2 gives 3.
                if (posY < currentRange.startRow)
                    posY -= fixedRange!!.rowSpan
                else if (posY > currentRange.startRow + fixedRange!!.rowSpan) {
                    var start: Int
                    var rspan: Int
                    if (posY < currentRange.endRow) {
                        start = currentRange.startRow
                        rspan = fixedRange!!.rowSpan
                    } else {
                        start = currentRange.endRow
                        rspan = fixedRange!!.rowSpan
                        // The touch has passed currentRange.endRow, so the drag has flipped
                        // downward and the anchor moves to fixedRange.startRow.
                        this.fixedY = sheet.getRowTop(fixedRange!!.startRow)
                    }
                    posY = start + 1 + rspan
                } else
                    posY = currentRange.startRow
            } else if (fixedRange!!.startRow <= posY && posY <= fixedRange!!.endRow)
                posY = fixedRange!!.startRow
            y = if (posY < 0) sheet.getRowTop(0) else sheet.getRowTop(posY)
            return y
        } else if (fixedRange != null && point == 5) {
            this.fixedY = sheet.getRowTop(fixedRange!!.startRow)
            if (containsMerge && headerOverlapsMerge && currentRange != null) {
                if (posY <= fixedRange!!.endRow && posY >= fixedRange!!.startRow) {
                    posY = fixedRange!!.endRow
                    y =
                        if (posY >= workbook.maxPermittedRows) sheet.getRowTop(workbook.maxPermittedRows - 1) else sheet.getRowTop(
                            posY
                        )
                    return y
                }
                if (posY > currentRange.endRow)
                    posY += fixedRange!!.rowSpan
                else if (posY < currentRange.endRow - fixedRange!!.rowSpan) {
                    var end: Int
                    var rspan: Int
                    if (posY > currentRange.startRow) {
                        end = currentRange.endRow
                        rspan = fixedRange!!.rowSpan
                    } else {
                        end = currentRange.startRow
                        rspan = fixedRange!!.rowSpan
                        // The touch is at or above currentRange.startRow, so the drag has flipped
                        // upward and the anchor moves to fixedRange.endRow.
                        this.fixedY = sheet.getRowTop(fixedRange!!.endRow)
                    }
                    posY = end - 1 - rspan
                } else
                    posY = currentRange.endRow
            } else if (fixedRange!!.startRow <= posY && posY <= fixedRange!!.endRow)
                posY = fixedRange!!.endRow
            y =
                if (posY >= workbook.maxPermittedRows) sheet.getRowTop(workbook.maxPermittedRows - 1) else sheet.getRowTop(
                    posY
                )
        }
        return y
    }

    /**
     * Grows relativeRange by calling union with each range in mRanges for which
     * isNonSubsetIntersects holds. This happens only while GridUtils.isCol accepts relativeRange.
     * The same object that was passed in is returned.
     */
    private fun getColExtendedRange(
        workbook: Workbook,
        spsheet: Sheet,
        relativeRange: Range<Any>?,
        mRanges: List<Range<Any>>?
    ): Range<Any>? {
        val mergedRanges: List<Range<Any>>? = spsheet.getMergedRangeManager().getRangeList()
        var mergedIt = mRanges?.iterator()
        // After each union the scan restarts, so entries that were checked earlier are compared
        // again against the larger range.
        while (mergedIt != null && mergedIt.hasNext()) {
            val range = mergedIt.next()
            if (relativeRange != null && relativeRange.isNonSubsetIntersects(range)) {
                if (GridUtils.isCol(spsheet, relativeRange, workbook.maxPermittedRows)) {
                    relativeRange.union(range)
                    // restart the scan over the given ranges after growing
                    mergedIt = mRanges?.iterator()
                }
            }
        }
        return relativeRange
    }

    /**
     * Row version of getColExtendedRange. It grows relativeRange only while GridUtils.isRow
     * accepts it against maxPermittedCols.
     */
    private fun getRowExtendedRange(
        workbook: Workbook,
        spsheet: Sheet,
        relativeRange: Range<Any>?,
        mRanges: List<Range<Any>>?
    ): Range<Any>? {
        val mergedRanges: List<Range<Any>>? = spsheet.getMergedRangeManager().getRangeList()
        var mergedIt = mRanges?.iterator()
        while (mergedIt != null && mergedIt.hasNext()) {
            val range = mergedIt.next()
            if (relativeRange != null && relativeRange.isNonSubsetIntersects(range)) {
                if (GridUtils.isRow(spsheet, relativeRange, workbook.maxPermittedCols)) {
                    relativeRange.union(range)
                    // restart the scan over the given ranges after growing
                    mergedIt = mRanges?.iterator()
                }
            }
        }
        return relativeRange
    }

    /**
     * Builds the range from the active coordinates to (x, y), swapping bounds so that start ≤ end.
     * For point 0, 4 or -1, it replaces the range with sheet.getExtendedRange whenever that
     * differs. In that case actX/actY move to the start of the range before widening.
     */
    private fun mergeActiveCell(sheet: Sheet, point: Int, actX: Float, actY: Float, x: Float, y: Float): Range<*> {
        var startRow = sheet.getRowHeaderPosition(actY)
        var startCol = sheet.getColHeaderPosition(actX)
        var endRow = sheet.getRowHeaderPosition(y)
        var endCol = sheet.getColHeaderPosition(x)
        var tmp: Int
        if (startRow > endRow) {
            tmp = endRow
            endRow = startRow
            startRow = tmp
        }
        if (startCol > endCol) {
            tmp = endCol
            endCol = startCol
            startCol = tmp
        }
        var psuedoRange: Range<*> = RangeImpl<Any>(startRow, startCol, endRow, endCol)

        if (tapType == ZSheetConstants.CELL_SELECT || tapType == ZSheetConstants.COLUMN_HEADER || tapType == ZSheetConstants.ROW_HEADER)
            if (point == 0 || point == 4 || point == -1) {
                val extendedRange = sheet.getExtendedRange(
                    psuedoRange.startRow,
                    psuedoRange.startCol,
                    psuedoRange.endRow,
                    psuedoRange.endCol
                )
                if (psuedoRange != extendedRange) {
                    this.actX = sheet.getColumnLeft(psuedoRange.startCol)
                    this.actY = sheet.getRowTop(psuedoRange.startRow)
                    if (extendedRange != null)
                        psuedoRange = extendedRange
                }

            }

        return psuedoRange
    }

    /**
     * Builds the final range from the fixed coordinates to (x, y). When a selection box is given,
     * it first re-derives the class property point from the drag direction. Because the handlers
     * have already run by then, a new point value only takes effect on the next modify call.
     */
    private fun mergeHiddenRangeHandler(
        workbook: Workbook,
        sheet: Sheet,
        csb: CustomSelectionBox?,
        currentTouchPoint: Int,
        fixedx: Float,
        fixedy: Float,
        x: Float,
        y: Float
    ): Range<*> {
        var startRow = sheet.getRowHeaderPosition(fixedy)
        var startCol = sheet.getColHeaderPosition(fixedx)
        var endRow = sheet.getRowHeaderPosition(y)
        var endCol = sheet.getColHeaderPosition(x)
        // For a normal or formula selection, point becomes 4 when the drag goes down and right
        // from the fixed corner, and 0 otherwise.
        if (csb != null && (csb.selectionBoxType == "Selection" || csb.selectionBoxType == "FormulaSelection")) {
            if (startRow <= endRow && startCol <= endCol)
                point = 4
            else
                point = 0
        } else if (csb != null && csb.selectionBoxType == "fill_series") {
            // For fill series, the row direction is chosen first (1 up, 5 down), unless a column
            // point 7 or 3 is already set. The column check then cannot override a row point. For
            // example, starting from -1 with startRow 5 > endRow 3, point becomes 1 and stays 1
            // whatever the column direction is.
            if (startRow > endRow) {
                if (point != 7 && point != 3)
                    point = 1
            } else if (point != 7 && point != 3)
                point = 5


            if (startCol > endCol) {
                if (point != 1 && point != 5)
                    point = 7
            } else if (point != 1 && point != 5)
                point = 3

        }

        var tmp: Int
        if (startRow > endRow) {
            tmp = endRow
            endRow = startRow
            startRow = tmp
        }
        if (startCol > endCol) {
            tmp = endCol
            endCol = startCol
            startCol = tmp
        }
        var psuedoRange: Range<Any> = RangeImpl<Any>(startRow, startCol, endRow, endCol)

        if (tapType == ZSheetConstants.CELL_SELECT || tapType == ZSheetConstants.ROW_HEADER || tapType == ZSheetConstants.COLUMN_HEADER) {
            // Merge widening depends on the touch point that was passed in, not on the point that
            // may have just been recomputed.
            if (currentTouchPoint == 0 || currentTouchPoint == 4 || currentTouchPoint == -1) {
                if (tapType == ZSheetConstants.CELL_SELECT) {
                    val temp = sheet.getExtendedRange(
                        psuedoRange.startRow,
                        psuedoRange.startCol,
                        psuedoRange.endRow,
                        psuedoRange.endCol
                    ) ?: return psuedoRange
                    psuedoRange = temp
                } else if (tapType == ZSheetConstants.ROW_HEADER) {
                    // Row-header selections are widened with merged ranges first and then with
                    // merge-across ranges. If the second pass yields null, the range from the
                    // first pass is returned.
                    var temp = getRowExtendedRange(workbook, sheet, psuedoRange, sheet.getMergedRangeManager().getRangeList())
                    if (temp != null)
                        psuedoRange = temp
                    temp =
                        getRowExtendedRange(workbook, sheet, psuedoRange, sheet.getMergeAcrossRangeManager().getRangeList())
                    if (temp == null)
                        return psuedoRange
                    psuedoRange = temp
                } else {
                    var temp = getColExtendedRange(workbook, sheet, psuedoRange, sheet.getMergedRangeManager().getRangeList())
                    if (temp != null)
                        psuedoRange = temp
                    temp =
                        getColExtendedRange(workbook, sheet, psuedoRange, sheet.getMergeAcrossRangeManager().getRangeList())
                    if (temp == null)
                        return psuedoRange
                    psuedoRange = temp
                }

            }
        }

        return psuedoRange
    }

    private fun persistFixedCoords(x: Float, y: Float) {
        fixedX = x
        fixedY = y
    }

    /**
     * Returns two indices computed from the touch. For header taps, the other axis is filled with
     * the first visible row or column.
     */
    private fun predictActiveCellIdx(sheet: Sheet, x: Float, y: Float, tapType: Int): FloatArray {
        val ret = FloatArray(2)
        if (tapType == ZSheetConstants.ROW_HEADER) {
            ret[0] = sheet.getRowHeaderPosition(x).toFloat()
            ret[1] = sheet.viewportBoundaries.startCol.toFloat()
        } else if (tapType == ZSheetConstants.COLUMN_HEADER) {
            ret[0] = sheet.viewportBoundaries.startRow.toFloat()
            ret[1] = sheet.getColHeaderPosition(y).toFloat()
        } else {
            ret[0] = sheet.getRowHeaderPosition(x).toFloat()
            ret[1] = sheet.getColHeaderPosition(y).toFloat()
        }
        return ret
    }

    private fun setActiveCoords(x: Float, y: Float) {
        actX = x
        actY = y
    }

    /**
     * Orders the fixed and moving bounds on each axis, then moves any active coordinate outside
     * those bounds back to the fixed one. This keeps the active cell inside the selection.
     */
    private fun trimActiveCoords(fixedx: Float, fixedy: Float, x: Float, y: Float) {
        var fixedx = fixedx
        var fixedy = fixedy
        var x = x
        var y = y
        var tmp: Float
        if (fixedx > x) {
            tmp = x
            x = fixedx
            fixedx = tmp + fixedx - fixedx
        }
        if (fixedy > y) {
            tmp = y
            y = fixedy
            fixedy = tmp + fixedy - fixedy
        }
        if (actX < fixedx || actX > x)
            actX = fixedx
        if (actY < fixedy || actY > y)
            actY = fixedy
    }

    /**
     * Converts a pixel value into units free of density and zoom. For example, 300 at density 2
     * and zoom 1.5 gives 100.
     */
    fun divideFactor(sheet: Sheet, `val`: Float): Float {
        return `val` / SpreadsheetHolder.getInstance().getDeviceDensity() / sheet.getZoom()
    }

    /**
     * Passing the active coordinates as both corners gives a single-cell range, which
     * mergeActiveCell widens to its merged area for point 0, 4 or -1.
     */
    fun getActiveCellRange(sheet: Sheet): Range<*> {
        return mergeActiveCell(sheet, point, actX, actY, actX, actY)
    }

    /**
     * Begins a drag. When there is no previous range, the active cell is predicted from the touch.
     * The fixed coordinates are derived from relativeRange and p, and the range is built without a
     * selection box, so point is not recomputed from direction.
     */
    fun getRange(
        workbook: Workbook,
        spsheet: Sheet?,
        _x: Float,
        _y: Float,
        p: Int,
        relativeRange: Range<*>?
    ): Range<*> {
        point = p
        if (relativeRange == null) {
            val idx = predictActiveCellIdx(spsheet!!, _x, _y, tapType)
            setActiveCoords(idx[0], idx[1])
        }
        // Arguments are evaluated in order. If predictFixedX flips this.point between 0 and 4,
        // predictFixedY already receives the new value.
        persistFixedCoords(
            predictFixedX(spsheet, _x, tapType, point, relativeRange),
            predictFixedY(spsheet, _y, tapType, point, relativeRange)
        )
        trimActiveCoords(fixedX, fixedY, _x, _y)
        ZSLogger.LOGD(
            "RangeSelectionImpl",
            "getRange " + fixedX + " " + fixedY + " " + _x + " " + _y + " " + actX + " " + actY
        )

        val x = fsColHeaderSELHandlerX(
            workbook,
            spsheet,
            _x,
            relativeRange,
            tapType,
            point,
            fixedX
        )
        val y = fsRowHeaderSELHandlerY(
            workbook,
            spsheet,
            _y,
            relativeRange,
            tapType,
            point,
            fixedY
        )
        // p is passed as the original touch point for merge widening, while the handlers above
        // used this.point, which may have been flipped.
        return mergeHiddenRangeHandler(
            workbook,
            spsheet!!,
            null,
            p,
            fixedX,
            fixedY,
            x,
            y
        )
    }

    /**
     * Continues a drag using the fixedX/fixedY and point kept from getRange or from earlier modify
     * calls. It copies the possibly updated point back to the selection box.
     */
    fun modify(
        workbook: Workbook,
        spsheet: Sheet?,
        csb: CustomSelectionBox,
        _x: Float,
        _y: Float,
        relativeRange: Range<*>?
    ): Range<*> {

        trimActiveCoords(fixedX, fixedY, _x, _y)

        val x = fsColHeaderSELHandlerX(
            workbook,
            spsheet,
            _x,
            relativeRange,
            tapType,
            point,
            fixedX
        )
        val y = fsRowHeaderSELHandlerY(
            workbook,
            spsheet,
            _y,
            relativeRange,
            tapType,
            point,
            fixedY
        )
        val pair = mergeHiddenRangeHandler(
            workbook,
            spsheet!!, csb, point, fixedX, fixedY, x, y
        )

        csb.touchPoint = point
        return pair
    }

    /**
     * Returns the pixel x of the anchor column for a drag handle on relativeRange. A row-header
     * tap anchors at column 0. Point 0 anchors at endCol, but switches to 4 when the touch goes
     * past endCol. Point 4 anchors at startCol, and switches to 0 when the touch goes before
     * startCol. For example, range cols 2..4, point 0 and a touch in col 6 give point 4 and the
     * left edge of col 4.
     */
    fun predictFixedX(sheet: Sheet?, x: Float, tapType: Int, point: Int, range: Range<*>?): Float {
        var x = x
        if (tapType == ZSheetConstants.ROW_HEADER) {
            x = sheet!!.getColumnLeft(0)
            return x
        }
        if (range != null && sheet != null)
            return when (point) {
                0 -> {
                    if (sheet.getColHeaderPosition(x) > range.endCol) this.point = 4
                    sheet.getColumnLeft(range.endCol)
                }
                1, 3, 5 -> sheet.getColumnLeft(
                    range.startCol
                )
                4 -> {
                    if (sheet.getColHeaderPosition(x) < range.startCol) this.point = 0
                    sheet.getColumnLeft(range.startCol)
                }
                7 -> sheet.getColumnLeft(range.endCol)
                else -> x
            }
        return x
    }

    /**
     * Row counterpart of predictFixedX. A column-header tap anchors at row 0. Point 1 anchors at
     * endRow. Points 3, 5 and 7 anchor at startRow. Points 0 and 4 flip as the touch crosses
     * endRow or startRow.
     */
    fun predictFixedY(sheet: Sheet?, y: Float, tapType: Int, point: Int, range: Range<*>?): Float {
        var y = y
        if (tapType == ZSheetConstants.COLUMN_HEADER) {
            y = sheet!!.getRowTop(0)
            return y
        }

        if (range != null && sheet != null)
            return when (point) {
                0 -> {
                    if (sheet.getRowHeaderPosition(y) > range.endRow)
                        this.point = 4
                    sheet.getRowTop(range.endRow)
                }
                1 -> sheet.getRowTop(range.endRow)
                3, 5, 7 -> sheet.getRowTop(
                    range.startRow
                )
                4 -> {
                    if (sheet.getRowHeaderPosition(y) < range.startRow)
                        this.point = 0

                    sheet.getRowTop(range.startRow)
                }
                else -> y
            }
        return y
    }

    /**
     * Stores the range that later drags snap around and records whether it holds merges.
     * headerOverlapsMerge is recomputed only when merges exist, and it otherwise keeps its earlier
     * value.
     */
    fun setFixedRange(sheet: Sheet, fixedRange: Range<SelectionProps>) {
        this.fixedRange = fixedRange
        containsMerge = sheet.containsMerge((fixedRange as Range<Any>))
        if (containsMerge) {
            val orderedRange = fixedRange.getOrderedRange() as Range<SelectionProps>
            val intersectingList =
                sheet.getMergedRangeManager().getIntersectedRanges(orderedRange as Range<Any>) as ArrayList<Range<*>>
            if (tapType == ZSheetConstants.ROW_HEADER || tapType == ZSheetConstants.COLUMN_HEADER) {
                // Each intersecting merge overwrites the flag, so the last merge in the list
                // decides whether the header span matches it exactly.
                for (range in intersectingList) {
                    if (tapType == ZSheetConstants.ROW_HEADER) {
                        headerOverlapsMerge = orderedRange.startRow == range.startRow && orderedRange.endRow == range.endRow
                    } else if (tapType == ZSheetConstants.COLUMN_HEADER) {
                        headerOverlapsMerge = orderedRange.startCol == range.startCol && orderedRange.endCol == range.endCol
                    }
                }
            } else {
                // Cell selections always snap around merges when the fixed range contains one.
                headerOverlapsMerge = true
            }
        }
        ZSLogger.LOGD("FillSeriesImpl", "setFixedRange ${this.fixedRange}")
    }
    companion object {

        private val TAG = "RangeSelectionImpl"
    }


}
