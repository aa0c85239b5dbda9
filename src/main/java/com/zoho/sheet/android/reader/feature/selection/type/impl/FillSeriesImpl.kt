/*
 * Drives a fill-series drag on a sheet, sending each touch phase from getRange to a private
 * handler. ON_DOWN records the active range as the fill source and sets it as the predictor's
 * fixed range. ON_START sets the stored fill range as the fixed range again and asks the predictor
 * for a starting range. ON_DRAG and ON_STOP reshape the range under rangeId through the
 * predictor's modify. The predictor and the sheet's activeInfo carry state between phases, so
 * ON_DOWN should come first; ON_STOP saves both the fill, with its direction and shift count, and
 * the final selection.
 */
package com.zoho.sheet.android.reader.feature.selection.type.impl

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.reader.feature.selection.RangePredictor
import com.zoho.sheet.android.reader.feature.selection.constants.Event
import com.zoho.sheet.android.reader.feature.selection.type.Selection
import com.zoho.sheet.android.utils.ZSLogger

class FillSeriesImpl(var tapType: Int): Selection {
    /**
     * It is built once per instance with tapType, so every phase of one gesture shares the same
     * fixed range.
     */
    var rangePredictor: RangePredictor

    init {
        rangePredictor = RangePredictor(tapType,true)
    }
    private fun onDrag(workbook: Workbook, sheet: Sheet, csb: CustomSelectionBox, rangeId: Int, x: Float, y: Float):Range<*>{
        // The dragged range is looked up by its id, and a missing id throws here.
        val eventRange = sheet.activeInfo.getRange(rangeId)!!
        val range = rangePredictor.modify(workbook,sheet, csb,x,y,eventRange)!!
        // The result is copied into a new range that carries the dragged range's properties, so
        // its id and type reach addSelection.
        val r = RangeImpl<SelectionProps>(range.startRow, range.startCol, range.endRow, range.endCol)
        r.property = eventRange.property!!
        sheet.activeInfo.addSelection(r, (r.property as SelectionProps).id, (r.property as SelectionProps).type!!)
        return r
    }

    private fun onFill(sheet: Sheet):Range<*>{
        ZSLogger.LOGD("FillSeriesImpl", "onFill ")
        val activeRange = sheet.activeInfo.getActiveRange()
        // The fill is recorded twice around setFixedRange, first with count 0 and then with -1,
        // both times with the active range's id and type.
        sheet.activeInfo.addFill(activeRange as Range<SelectionProps>, (activeRange.property as SelectionProps).id, (activeRange.property as SelectionProps).type!!, 0)

        rangePredictor.setFixedRange(sheet, activeRange)

        sheet.activeInfo.addFill(activeRange, (activeRange.property as SelectionProps).id, (activeRange.property as SelectionProps).type!!, -1)

        return activeRange
    }

    private fun onStart(workbook: Workbook,sheet: Sheet, x: Float, y: Float, point: Int):Range<*>{

        val fillRange = sheet.activeInfo.getFillRange()
        rangePredictor.setFixedRange(sheet, fillRange as Range<SelectionProps>)
        ZSLogger.LOGD("FillSeriesImpl", "onStart $point $fillRange")
        val range = rangePredictor.getRange(workbook,sheet,x,y,point, fillRange)!!
        // Only this copy, carrying the fill range's properties, goes back to the caller. Nothing
        // is stored in activeInfo during ON_START.
        val eventRange = RangeImpl<Any>(range.startRow, range.startCol, range.endRow, range.endCol)
        eventRange.property = fillRange.property!!

        return eventRange
    }

    private fun onStop(workbook: Workbook, sheet: Sheet, csb: CustomSelectionBox, rangeId: Int, x: Float, y: Float, point: Int):Range<*>{
        val eventRange = sheet.activeInfo.getRange(rangeId)
        // This is the fixed range set at ON_DOWN or ON_START, and its span sets the shift count.
        val baseRange = rangePredictor.fixedRange
        val range = rangePredictor.modify(workbook,sheet, csb,x,y,eventRange)!!

        val r = RangeImpl<SelectionProps>(range.startRow, range.startCol, range.endRow, range.endCol)
        r.property = eventRange!!.property!!
        // The shift count is the base range's span along the drag axis plus one. For example,
        // dragging the bottom handle (point 5) from a base whose getRowSpan is 2 gives 3. Any
        // other point leaves the count at 0 and chooses no direction.
        var shiftCount = 0
        var shiftDirection = ""
        // point: 1 = top, 3 = right, 5 = bottom, 7 = left
        when (point) {
            1 -> {
                shiftCount=baseRange!!.getRowSpan()+1
                shiftDirection= ZSheetConstants.FILLDIRECTION_TO_TOP
            }
            3 -> {
                shiftCount=baseRange!!.getColSpan()+1
                shiftDirection= ZSheetConstants.FILLDIRECTION_TO_RIGHT
            }
            5 -> {
                shiftCount=baseRange!!.getRowSpan()+1
                shiftDirection= ZSheetConstants.FILLDIRECTION_TO_BOTTOM
            }
            7 -> {
                shiftCount=baseRange!!.getColSpan()+1
                shiftDirection= ZSheetConstants.FILLDIRECTION_TO_LEFT
            }
        }

        // The fill is recorded before the extension below, so it keeps the predicted bounds rather
        // than the extended ones.
        sheet.activeInfo.addFill(r, (r.property as SelectionProps).id, shiftDirection, shiftCount)

        // For cell taps, the selection is widened to whatever getExtendedRange returns for these
        // bounds, and only then stored as the selection.
        if(tapType == ZSheetConstants.CELL_SELECT){
            val extendedRange = sheet.getExtendedRange(r.startRow,r.startCol,r.endRow,r.endCol)!!
            r.startRow = extendedRange.startRow
            r.startCol = extendedRange.startCol
            r.endRow = extendedRange.endRow
            r.endCol = extendedRange.endCol
        }
        sheet.activeInfo.addSelection(r, (r.property as SelectionProps).id, (r.property as SelectionProps).type!!)
        ZSLogger.LOGD("FillSeriesImpl", "onStop $r")
        return r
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
        when(eventType){
            // Each handler returns Range<*>, and the cast to Range<SelectionProps> is unchecked,
            // so a wrong property type only fails later, when the property is used.
            Event.ON_DOWN -> return onFill(sheet) as Range<SelectionProps>
            Event.ON_START -> return onStart(workbook,sheet,x,y,point) as Range<SelectionProps>
            Event.ON_DRAG -> return onDrag(workbook,sheet,csb,rangeId,x,y) as Range<SelectionProps>
            Event.ON_STOP -> return onStop(workbook,sheet,csb,rangeId,x,y,point) as Range<SelectionProps>
        }
        // Other event codes, such as SHEET_SELECT, change no state and return a new 0,0,0,0 range.
        return RangeImpl(0,0,0,0)
    }
}
