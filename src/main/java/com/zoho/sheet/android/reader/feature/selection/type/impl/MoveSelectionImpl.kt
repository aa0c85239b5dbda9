/*
 * Moves the whole active selection by dragging, keeping the touched cell at the same offset inside
 * the range. ON_START remembers the active cell and the cell under the finger, which becomes the
 * pivot. Each ON_DRAG and ON_STOP reads the cell now under the finger, shifts the active range by
 * the pivot's movement in predictRangeFromPivot, and stores the result as the selection. The
 * activeCell and pivotCell fields carry state between calls and move with each step, so ON_START
 * must come before any drag or stop. ON_STOP also makes the shifted active cell the sheet's active
 * cell.
 */
package com.zoho.sheet.android.reader.feature.selection.type.impl

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.reader.feature.selection.RangePredictor
import com.zoho.sheet.android.reader.feature.selection.constants.Event
import com.zoho.sheet.android.reader.feature.selection.type.Selection

class MoveSelectionImpl(var sheet: Sheet, var tapType:Int): Selection {
    /**
     * Holds the active cell from ON_START, then shifts with every predicted range. It stays null
     * until ON_START runs.
     */
    var activeCell:Range<*>? = null
    var rangePredictor: RangePredictor
    /**
     * The cell under the finger at the previous step, which each shift is measured from.
     */
    var pivotCell: Range<*>? = null
    init {
        rangePredictor = RangePredictor(tapType,true)
    }

    private fun onDrag(workbook: Workbook, x: Float, y: Float):Range<*>{
        val eventRange = sheet.activeInfo.getActiveRange()
        // The predictor is called with point -1 and no base range. predictRangeFromPivot uses only
        // the start row and column of the result.
        val newRange = rangePredictor.getRange(workbook,sheet,x,y,-1,null)

        val range = predictRangeFromPivot(workbook,eventRange as Range<*>,newRange)
        sheet.activeInfo.addSelection((range as Range<SelectionProps>), (eventRange.property as SelectionProps).id, (eventRange.property as SelectionProps).type!!)
        return range
    }

    private fun onStart(workbook: Workbook, x: Float, y: Float):Range<*>{
        val eventRange = sheet.activeInfo.getActiveRange()!!
        this.activeCell = sheet.activeInfo.getActiveCellRange()
        this.pivotCell = rangePredictor.getRange(workbook,sheet,x,y,-1,null)

        return eventRange
    }


    private fun onStop(workbook: Workbook, x: Float, y: Float):Range<*>{
        val eventRange = sheet.activeInfo.getActiveRange()
        val newRange = rangePredictor.getRange(workbook,sheet,x,y,-1,null)

        val range = predictRangeFromPivot(workbook,eventRange as Range<*>,newRange)
        sheet.activeInfo.addSelection((range as Range<SelectionProps>), (eventRange.property as SelectionProps).id, (eventRange.property as SelectionProps).type!!)

        // predictRangeFromPivot has already moved activeCell, so the sheet's active cell follows
        // the moved range.
        sheet.setActiveCell(activeCell as Range<SelectionProps>)
        return range
    }

    private fun predictRangeFromPivot(
        workbook: Workbook,
        curRange: Range<*>,
        newCell: Range<*>?
    ): Range<*> {
        var curRangeStartRow = curRange.startRow
        var curRangeEndRow = curRange.endRow
        var curRangeStartCol = curRange.startCol
        var curRangeEndCol = curRange.endCol
        // Reversed bounds are swapped. For example, start 8 and end 3 become start 3 (8 + (3 - 8))
        // and end 8.
        if(curRange.startRow > curRange.endRow){
            curRangeStartRow += curRange.endRow - curRange.startRow
            curRangeEndRow = curRange.startRow
        }
        if(curRange.startCol > curRange.endCol){
            curRangeStartCol += curRange.endCol - curRange.startCol
            curRangeEndCol = curRange.startCol
        }

        // These are the distances from the pivot to each edge, and the moved range keeps them
        // around the new cell.
        val pivotDiffUp = pivotCell!!.startRow - curRangeStartRow
        val pivotDiffDown = curRangeEndRow - pivotCell!!.startRow
        val pivotDiffLeft = pivotCell!!.startCol - curRangeStartCol
        val pivotDiffRight = curRangeEndCol - pivotCell!!.startCol

        // These offsets use the bounds normalised above.
        val activeCellRangeDiffTop = activeCell!!.startRow - curRangeStartRow
        val activeCellRangeDiffLeft = activeCell!!.startCol - curRangeStartCol
        val activeCellRangeDiffRight = curRangeEndCol - activeCell!!.startCol
        val activeCellRangeDiffBottom = curRangeEndRow - activeCell!!.startRow

        val predictedRangeRowStart: Int
        val predictedRangeRowEnd: Int
        // Rows move only if the whole range stays between 0 and getMaxPermittedRows()-1. Otherwise
        // the rows stay where they are, and columns are checked separately. For example, rows 2..5
        // with pivot row 3 give up 1 and down 2, so a new cell at row 7 gives rows 6..9, while a
        // new cell at row 0 keeps rows 2..5.
        if((newCell!!.startRow - pivotDiffUp < 0) || (newCell.startRow+ pivotDiffDown > workbook.getMaxPermittedRows()-1)){
            predictedRangeRowStart = curRangeStartRow
            predictedRangeRowEnd = curRangeEndRow
        }
        else{
            predictedRangeRowStart = newCell.startRow - pivotDiffUp
            predictedRangeRowEnd = newCell.startRow + pivotDiffDown
        }

        val predictedRangeColStart: Int
        val predictedRangeColEnd: Int
        if((newCell.startCol - pivotDiffLeft < 0) || (newCell.startCol + pivotDiffRight > workbook.getMaxPermittedCols()-1)){
            predictedRangeColStart = curRangeStartCol
            predictedRangeColEnd = curRangeEndCol
        }
        else{
            predictedRangeColStart = newCell.startCol - pivotDiffLeft
            predictedRangeColEnd = newCell.startCol + pivotDiffRight
        }
        // Updating the pivot makes the next step measure movement from this cell rather than from
        // the ON_START cell.
        pivotCell = newCell
        // Both corners come from the active cell's start. For example, with rows 2..5 and active
        // row 4 (top offset 2, bottom offset 1), new rows 6..9 place the cell at rows 8..8.
        activeCell = RangeImpl<Any>(activeCellRangeDiffTop+predictedRangeRowStart, activeCellRangeDiffLeft+predictedRangeColStart,
            predictedRangeRowEnd-activeCellRangeDiffBottom, predictedRangeColEnd-activeCellRangeDiffRight)
        return RangeImpl<Any>(predictedRangeRowStart,predictedRangeColStart,predictedRangeRowEnd,predictedRangeColEnd)
    }

    override fun getRange(
        workbook: Workbook,
        sheet: Sheet,
        csb: CustomSelectionBox,
        rangeId: Int,
        x: Float,
        y: Float,
        point: Int,
        eventType: Int,
        rangeSelectionMode: Boolean
    ): Range<SelectionProps>? {

        // The sheet passed in replaces the one from the constructor, so the handlers work on the
        // sheet from the latest call.
        this.sheet = sheet
        when(eventType){
            // A down event changes nothing and returns the current active range.
            Event.ON_DOWN -> return sheet.activeInfo.getActiveRange()
            Event.ON_START -> return onStart(workbook,x,y) as Range<SelectionProps>

            Event.ON_DRAG -> return onDrag(workbook,x,y) as Range<SelectionProps>

            Event.ON_STOP -> return onStop(workbook,x,y) as Range<SelectionProps>
        }
        // Other codes leave all state unchanged and return a new 0,0,0,0 range.
        return RangeImpl(0,0,0,0)
    }

}
