/*
 * Returns the factor of maxVerFreezeScroll and zoom from GridViewUtils.multiplyFactor, held
 * between 0 and 40 percent of rowLayoutHeight, the row form of the column list width.
 */
package com.zoho.grid.android.zgridview.data.freeze.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class FreezedRowListViewUseCase {
    fun freezedRowListView(input: FreezedRowListViewInput): Float {
        var freezedRowListView: Float = GridViewUtils.multiplyFactor(input.maxVerFreezeScroll, input.zoom)
        if (freezedRowListView > (input.rowLayoutHeight * 0.4).toFloat())
            freezedRowListView = (input.rowLayoutHeight * 0.4).toFloat()
        // The floor runs last, so it wins when the cap itself is negative.
        if (freezedRowListView < 0) {
            freezedRowListView = 0f
        }
        return freezedRowListView
    }

    abstract class FreezedRowListViewInput {
        abstract val zoom: Float

        abstract val rowLayoutHeight: Float

        abstract var maxVerFreezeScroll: Float

    }
}
