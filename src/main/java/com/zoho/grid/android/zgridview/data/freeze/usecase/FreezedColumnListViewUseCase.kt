/*
 * Returns the factor of maxHorFreezeScroll and zoom from GridViewUtils.multiplyFactor, held
 * between 0 and 40 percent of columnLayoutWidth.
 */
package com.zoho.grid.android.zgridview.data.freeze.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class FreezedColumnListViewUseCase {
    fun freezedColumnListView(input: FreezedColumnListViewInput): Float {
        var freezedColumnListView: Float = GridViewUtils.multiplyFactor(input.maxHorFreezeScroll, input.zoom)
        // A columnLayoutWidth of 500 cuts any larger result to 200; a negative width gives a
        // negative cap, which the check below then lifts to 0.
        if (freezedColumnListView > (input.columnLayoutWidth * 0.4).toFloat())
            freezedColumnListView = (input.columnLayoutWidth * 0.4).toFloat()
        if (freezedColumnListView < 0) {
            freezedColumnListView = 0f
        }
        return freezedColumnListView
    }

    abstract class FreezedColumnListViewInput() {

        abstract val zoom: Float

        abstract val columnLayoutWidth: Float

        abstract var maxHorFreezeScroll: Float



    }
}
