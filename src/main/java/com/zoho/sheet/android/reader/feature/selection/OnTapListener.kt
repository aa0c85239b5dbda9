/*
 * Gathers callback interfaces for hooks around tap and drag handling on a sheet: before a tap, at
 * start, during a drag, at stop, after a tap or single tap, and around setting the tap selection
 * and updating the selection range. All but DispatchOnTap have one method. Most return nothing,
 * while the two Before selection hooks return the selection box to use.
 */
package com.zoho.sheet.android.reader.feature.selection

import android.view.MotionEvent

import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject
import com.zoho.sheet.android.data.workbook.sheet.Sheet

interface OnTapListener {

    interface BeforeOnTap {
        fun beforeOnTap(tapType: Int)
    }

    interface BeforeOnStart {
        fun beforeOnStart()
    }
    interface AfterOnStart {
        fun afterOnStart(sheet: Sheet, selectionBox: CustomSelectionBox?, rng: Range<SelectionProps>?)
    }

    interface DispatchOnTap {
        fun notifyNewCellEdit(sheet: Sheet, currRange: Range<SelectionProps>?, checkCellType: Boolean)
        /**
         * Takes a non-null selection, unlike the nullable ranges passed elsewhere, and returns a
         * Boolean to the caller.
         */
        fun dispatchOnTapToChildren(sheet: Sheet, selectionBox: CustomSelectionBox?, selection: Range<SelectionProps>): Boolean
    }

    interface AfterOnDrag {
        fun afterOnDrag(onDrag: Boolean, selectionBox: CustomSelectionBox?, tempRange: Range<SelectionProps>?, rangeSelection: Range<Any>?, sheet: Sheet)
    }

    interface BeforeOnStop {
        fun beforeOnStop()
    }

    interface AfterOnStop {
        /**
         * motionEvent may be null, so implementers cannot count on the raw touch event being
         * passed.
         */
        fun afterOnStop(x: Float, y: Float, sheet: Sheet, selectionBox: CustomSelectionBox?,
                        tempRange: Range<SelectionProps>?, inFillSeries: Boolean, motionEvent: MotionEvent?)
    }

    interface AfterOnTap {
        /**
         * The sheet arrives as the parameter named it; activeCell, rangeSelection, prevRange,
         * selectionBox and motionEvent may all be null.
         */
        fun afterOnTap(it: Sheet, activeCell: Range<SelectionProps>?, xVal: Float, yVal: Float, rangeSelection: Range<Any>?, userGeneratedTap: Boolean, tapType: Int, prevRange: Range<SelectionProps>?, selectionBox: CustomSelectionBox?, motionEvent: MotionEvent?)
    }

    interface AfterSingleTap {
        fun afterSingleTap(oleObject: OleObject?)
    }

    interface BeforeSetTapSelection {
        fun beforeSetTapSelection(): CustomSelectionBox?
    }

    interface BeforeUpdateSelectionRange {
        fun beforeUpdateSelectionRange(): CustomSelectionBox?
    }

    interface AfterUpdateSelectionRange {
        fun afterUpdateSelectionRange(actCell: Range<SelectionProps>?, rng: Range<Any>)
    }


}
