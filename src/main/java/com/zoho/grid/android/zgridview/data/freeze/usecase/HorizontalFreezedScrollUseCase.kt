/*
 * Clamps a horizontal frozen scroll offset so it stays between 0 and maxHorFreezeScroll less
 * freezedListColumnsWt passed through GridViewUtils.divideFactor with zoom.
 */
package com.zoho.grid.android.zgridview.data.freeze.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class HorizontalFreezedScrollUseCase {
    fun horizontalFreezedScroll(input: HorizontalFreezedScrollInput): Float {
        var horizontalFreezedScroll: Float = input.horFreezedScroll
        // The same upper bound is computed again in the assignment below; if that bound is
        // negative, the floor check that follows wins and the result is 0.
        if (horizontalFreezedScroll > input.maxHorFreezeScroll - GridViewUtils.divideFactor(
                input.freezedListColumnsWt,
                input.zoom
            )
        ) {
            horizontalFreezedScroll =
                input.maxHorFreezeScroll - GridViewUtils.divideFactor(input.freezedListColumnsWt, input.zoom)
        }
        if (horizontalFreezedScroll < 0) {
            horizontalFreezedScroll = 0f
        }
        return horizontalFreezedScroll
    }

    abstract class HorizontalFreezedScrollInput {
        abstract val zoom: Float

        abstract var horFreezedScroll: Float

        abstract var maxHorFreezeScroll: Float

        abstract var freezedListColumnsWt: Float


    }
}
