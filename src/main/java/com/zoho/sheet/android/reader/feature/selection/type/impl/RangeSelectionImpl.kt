/*
 * Turns touch events on the sheet grid into selection ranges. An event code picks a handler that
 * creates, looks up, resizes or finalizes a range. Each handler writes its result to one of three
 * stores, chosen by the flags: the sheet's active info when sheetSpecific is set, the workbook's
 * multi-range selection when rangeSelectionMode is set, and otherwise the workbook's formula
 * selection. RangePredictor turns coordinates into cell ranges. New ranges take ids from
 * IDGenerator, while drag and stop pass the existing range's id back to the store. A down or
 * whole-sheet event therefore has to come before the start, drag and stop events that look that
 * range up by id.
 */
package com.zoho.sheet.android.reader.feature.selection.type.impl

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.IDGenerator
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.reader.feature.selection.RangePredictor
import com.zoho.sheet.android.reader.feature.selection.type.Selection
import com.zoho.sheet.android.utils.ZSLogger

/**
 * accumulate keeps earlier selections when a new one begins. sheetSpecific is checked before
 * rangeSelectionMode in every handler, so it wins when both are set.
 */
class RangeSelectionImpl(var workbook: Workbook, var sheetId: String, var tapType: Int, var accumulate: Boolean, var sheetSpecific: Boolean) : Selection {

    var considerMerge = true
    /**
     * The predictor gets considerMerge's value at construction, so later changes to considerMerge
     * have no effect on it unless rangePredictor is rebuilt.
     */
    var rangePredictor = RangePredictor(tapType, considerMerge);

    /**
     * Codes 4 and any other unlisted code fall through to null. The workbook parameter shadows the
     * constructor property, so handlers use the one passed per event.
     */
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
        // 0: down, 1: start, 2: drag, 3: stop, 5: whole sheet selection
        when (eventType) {
            0 -> {
                return onDown(workbook, sheet, x, y, accumulate, rangeSelectionMode)
            }

            1 -> {
                return onStart(workbook, sheet, rangeId, x, y, point, rangeSelectionMode)
            }

            2 -> {
                return onDrag(workbook, sheet, csb, rangeId, x, y, rangeSelectionMode)
            }

            3 -> {
                return onStop(workbook, sheet, csb, rangeId, x, y, rangeSelectionMode)
            }

            5 -> {
                return onSheetSelect(workbook, sheet, accumulate, rangeSelectionMode)
            }

            else -> {
                return null
            }
        }
    }

    /**
     * Starts a new selection at the tapped point and stores it under a fresh id.
     */
    private fun onDown(
        workbook: Workbook,
        sheet: Sheet,
        x: Float,
        y: Float,
        accumulate: Boolean,
        rangeSelectionMode: Boolean
    ): Range<SelectionProps> {
        // When not accumulating, existing ranges in the relevant store are cleared.
        // IDGenerator.flush is called only together with that clearing.
        if(!accumulate) {
            if(sheetSpecific) {
                sheet.activeInfo.clearRanges()
            } else {
                workbook.clearAllFormulaSelection()
                workbook.clearAllMultiRangeSelection()
            }
            IDGenerator.flush()
        }
        ZSLogger.LOGD("RangeSelectionImpl", "onTap: called")
        // Passes -1 as the point and null as the current range, so the predictor works from the
        // coordinates alone.
        val range = rangePredictor.getRange(workbook, sheet, x, y, -1, null)
        val activeCellRange = rangePredictor.getActiveCellRange(sheet)
        ZSLogger.LOGD("RangeSelectionImpl", "onDown $range $activeCellRange")
        if(sheetSpecific) {
            // Only this sheet-specific path also moves the active cell. The workbook paths leave
            // it unchanged.
            val addedRange = sheet.activeInfo.addSelection((range as Range<SelectionProps>), IDGenerator.get(), "") as Range<SelectionProps>
            sheet.setActiveCell((activeCellRange as Range<SelectionProps>))
            return addedRange
        } else if(rangeSelectionMode) {
            // The !! throws if the workbook returns null for the added range.
            val addedRange = workbook.addMultiRangeSelection((range as Range<SelectionProps>), IDGenerator.get(), sheetId)!!
            return addedRange
        } else {
            val ss: Range<SelectionProps> =  workbook.addFormulaSelection((range as Range<SelectionProps>), IDGenerator.get(), sheetId) as Range<SelectionProps>
            return ss
        }
    }

    /**
     * Resizes the range named by rangeId toward the drag point. rangeId must name a range in the
     * store chosen by the flags, because its property is dereferenced with !! when logging.
     */
    private fun onDrag(
        workbook: Workbook,
        sheet: Sheet,
        csb: CustomSelectionBox,
        rangeId: Int,
        x: Float,
        y: Float,
        rangeSelectionMode: Boolean
    ): Range<SelectionProps>? {
        val curRange: Range<SelectionProps>?
        if(sheetSpecific) {
            curRange = sheet.activeInfo.getRange(rangeId)
        } else if(rangeSelectionMode) {
            curRange =  workbook.getSelectorRangeById(rangeId)
        }else {
            curRange =  workbook.getRangeById(rangeId)
        }
        val property = curRange?.property
        // The predictor receives the current range so it can extend it rather than start a new
        // one.
        val range = rangePredictor.modify(workbook, sheet, csb, x, y, curRange);
        ZSLogger.LOGD("RangeSelectionImpl", "onDrag: $range id ${property!!.id} curRange : $curRange")
        // ss stays null when the predictor returns no range, so a drag can yield null without
        // touching the store.
        var ss:  Range<SelectionProps>? = null
        val activeCellRange = rangePredictor.getActiveCellRange(sheet)
        if(sheetSpecific) {
            // The existing id and type are reused so the modified range is stored under the same
            // identity as the one being dragged.
            range?.let {  ss = sheet.activeInfo.addSelection((range as Range<SelectionProps>), property.id, property.type!!) as Range<SelectionProps>?  }
            activeCellRange?.let { sheet.setActiveCell(it as Range<SelectionProps>) }
        } else if(rangeSelectionMode) {
            range?.let { ss = workbook.addMultiRangeSelection((range as Range<SelectionProps>), property.id, sheetId) }
        } else {
            range?.let { ss = workbook.addFormulaSelection((range as Range<SelectionProps>), property.id, property.type!!) as Range<SelectionProps>? }
        }
        return ss
    }

    /**
     * Selects every permitted cell of the sheet as a single range.
     */
    private fun onSheetSelect(workbook: Workbook, sheet: Sheet, accumulate: Boolean, rangeSelectionMode: Boolean): Range<SelectionProps> {
        // Sheet-specific mode clears even when accumulating, so a whole-sheet selection there
        // always stands alone.
        if(!accumulate || sheetSpecific) {
            if(sheetSpecific) {
                sheet.activeInfo.clearRanges()
            }else {
                workbook.clearAllFormulaSelection()
                workbook.clearAllMultiRangeSelection()
            }
            IDGenerator.flush()
        }
        // The end indices are the permitted maxima minus one. For example, 1000 permitted rows and
        // 50 columns give rows 0–999 and columns 0–49.
        val range = RangeImpl<SelectionProps>(0, 0, workbook.getMaxPermittedRows() - 1, workbook.getMaxPermittedCols() - 1)
        // The active cell is reset to the top-left cell (0,0), but only the sheet-specific path
        // applies it.
        val activeCell = RangeImpl<SelectionProps>(0, 0, 0, 0)
        val ss: Range<SelectionProps>
        if(sheetSpecific) {
            ss = sheet.activeInfo.addSelection(range, IDGenerator.get(), "") as Range<SelectionProps>
            sheet.setActiveCell(activeCell)
        } else if(rangeSelectionMode) {
            ss =  workbook.addMultiRangeSelection(range, IDGenerator.get(), sheetId) as Range<SelectionProps>
        }
        else {
            ss =  workbook.addFormulaSelection(range, IDGenerator.get(), sheetId) as Range<SelectionProps>
        }
        return ss
    }

    /**
     * Looks up the range a gesture begins on, and returns it without adding anything to a store.
     */
    private fun onStart(workbook: Workbook, sheet: Sheet, rangeId: Int, x:Float, y:Float, point: Int, rangeSelectionMode: Boolean): Range<SelectionProps>? {
        var tRange: Range<SelectionProps>? = null
        // A zero or negative rangeId is mapped to 0 before the lookup.
        var id = if (rangeId <= 0) 0 else rangeId
        if(sheetSpecific) {
            tRange = sheet.activeInfo.getRange(id)
        } else if(rangeSelectionMode) {
            tRange = workbook.getSelectorRangeById(id)
        } else {
            tRange = workbook.getRangeById(id)
        }
        // The predicted range is used only when the lookup finds nothing. An existing range is
        // returned in preference to it.
        var newRng = rangePredictor.getRange(workbook, sheet, x, y, point, tRange);
        val activeCell = rangePredictor.getActiveCellRange(sheet)
        ZSLogger.LOGD("RangeSelectionImpl", "onStart: curRange $tRange newRng $tRange activeCell $activeCell")
        if(sheetSpecific) {
            sheet.setActiveCell((activeCell as Range<SelectionProps>))
        }
        return tRange ?: newRng as Range<SelectionProps>
    }

    /**
     * Finalizes a drag the same way onDrag does, but the result is non-null. The predictor must
     * return a range and rangeId must exist, since both are cast or dereferenced with !! here.
     */
    private fun onStop(workbook: Workbook, sheet: Sheet, csb: CustomSelectionBox, rangeId: Int, x: Float, y: Float, rangeSelectionMode: Boolean ): Range<SelectionProps> {
        val curRange : Range<SelectionProps>?
        if(sheetSpecific) {
            curRange = sheet.activeInfo.getRange(rangeId)
        } else if(rangeSelectionMode) {
            curRange =  workbook.getSelectorRangeById(rangeId)
        } else {
            curRange =  workbook.getRangeById(rangeId)
        }
        val property = curRange?.property
        val range = rangePredictor.modify(workbook, sheet, csb, x, y, curRange);
        val ss: Range<SelectionProps>
        if(sheetSpecific) {
            ss = sheet.activeInfo.addSelection((range as Range<SelectionProps>), property!!.id, property.type!!) as Range<SelectionProps>
        }
        else if(rangeSelectionMode) {
            ss = workbook.addMultiRangeSelection((range as Range<SelectionProps>), property!!.id, sheetId) as Range<SelectionProps>
        }
        else {
            ss = workbook.addFormulaSelection((range as Range<SelectionProps>), property!!.id, property.type!!) as Range<SelectionProps>
        }
        return ss
    }

}
