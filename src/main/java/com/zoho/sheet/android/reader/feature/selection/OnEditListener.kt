/*
 * Gathers callback interfaces, each with one method, for hooks around editing gestures: before and
 * after a double tap, view setup, drag start, long-press drop, scroll, tap up, before a grid
 * scroll, a horizontal scroll bar touch, grid resize and grid scale.
 */
package com.zoho.sheet.android.reader.feature.selection

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps

interface OnEditListener {

    interface BeforeDoubleTap {
        fun beforeDoubleTap()
    }

    interface AfterDoubleTap {
        fun afterDoubleTap(chainCompleted: Boolean)
    }

    interface AfterInitView {
        fun onInitView(rng: Range<SelectionProps>?, activeCellRange: Range<SelectionProps>?)
    }

    interface AfterDragStart{
        fun onDragStart(range: Range<Any>?, activeId: Int?)
    }

    interface LongPressDrop {
        /**
         * Only the drag-and-drop range may be null.
         */
        fun onLongPressDrop(range: Range<Any>, dragAndDropRange: Range<SelectionProps>?)
    }

    interface OnScroll {
        fun onScroll()
    }

    interface AfterTapup{
        fun afterTapup()
    }

    interface ScrollGrid{
        fun beforeScrollGrid()
    }
    interface HorizontalScrollBarTouched{
        fun onHorizontalScrollBarTouched(action: Int)
    }

    interface GridSizeChanged{
        fun onGridSizeChanged()
    }

    interface ScaleGrid {
        fun onScaleGrid()
    }
}
