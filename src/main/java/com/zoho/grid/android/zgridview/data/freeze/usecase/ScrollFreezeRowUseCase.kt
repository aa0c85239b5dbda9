/*
 * Row form of the column scroll use case: curPos is the row header position at
 * verticalFreezeScroll, and bottomPos is the one at that offset plus fetchFreezedListRowHt()
 * passed through GridViewUtils.divideFactor with zoom. Results go into one output object that is
 * reused across calls.
 */
package com.zoho.grid.android.zgridview.data.freeze.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class ScrollFreezeRowUseCase {
    var output: ScrollFreezeRowOutput = ScrollFreezeRowOutput()

    private fun reset() {
        output.bottomPos = 0
        output.curPos = 0
    }

    fun scrollFreezeRow(input: ScrollFreezeRowInput): ScrollFreezeRowOutput {

        // Clears the previous call's positions, which would otherwise remain in the shared output
        // when the offset is negative.
        reset()

        if (input.verticalFreezeScroll >= 0) {
            output.bottomPos = input.getRowHeaderPosition(
                input.verticalFreezeScroll + GridViewUtils.divideFactor(
                    input.fetchFreezedListRowHt(),
                    input.zoom
                )
            )
            output.curPos = input.getRowHeaderPosition(input.verticalFreezeScroll)

            // With freezedRows 3, a bottomPos of 5 becomes 2; curPos is left as found.
            if (output.bottomPos > input.freezedRows - 1) {
                output.bottomPos = input.freezedRows - 1
            }
        }
        return output

    }

    class ScrollFreezeRowOutput {

        var curPos = 0
        var bottomPos = 0


    }

    abstract class ScrollFreezeRowInput {
        abstract var freezedRows: Int

        abstract var verticalFreezeScroll: Float

        abstract val zoom: Float

        abstract fun fetchFreezedListRowHt(): Float

        abstract fun getRowHeaderPosition(scrollTop: Float): Int


    }
}
