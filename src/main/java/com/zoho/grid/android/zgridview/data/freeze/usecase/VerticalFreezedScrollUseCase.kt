/*
 * Clamps a vertical frozen scroll offset to between 0 and maxVerFreezeScroll less freezedListRowHt
 * passed through GridViewUtils.divideFactor with zoom, mirroring the horizontal use case.
 */
package com.zoho.grid.android.zgridview.data.freeze.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class VerticalFreezedScrollUseCase {

    fun verticalFreezedScroll(input: VerticalFreezedScrollInput): Float {

        var verticalFreezedScroll: Float = input.verFreezedScroll
        if (verticalFreezedScroll > input.maxVerFreezeScroll - GridViewUtils.divideFactor(
                input.freezedListRowHt,
                input.zoom
            )
        ) {
            verticalFreezedScroll =
                input.maxVerFreezeScroll - GridViewUtils.divideFactor(input.freezedListRowHt, input.zoom)
        }
        // Checked after the upper bound, so when that bound is negative the result is 0, not the
        // negative bound.
        if (verticalFreezedScroll < 0) {
            verticalFreezedScroll = 0f
        }
        return verticalFreezedScroll
    }

    abstract class VerticalFreezedScrollInput {
        abstract var verFreezedScroll: Float

        abstract var maxVerFreezeScroll: Float

        abstract val zoom: Float

        abstract var freezedListRowHt: Float


    }

}
