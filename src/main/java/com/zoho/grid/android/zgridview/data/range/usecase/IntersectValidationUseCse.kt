/*
 * Tests whether the g-prefixed range and the other range overlap.
 */
package com.zoho.grid.android.zgridview.data.range.usecase

class IntersectValidationUseCse() {
    fun isIntersect(input: IntersectValidationInput): Boolean {

        // Starts must not pass the other range's ends, edges included, so rows 2..4 and 4..6
        // intersect; bounds are not swapped, so each range needs start <= end.
        if ((input.gStartRow <= input.endRow && input.gStartCol <= input.endCol) && (input.gEndCol >= input.startCol && input.gEndRow >= input.startRow)) {
            return true
        }
        return false
    }

    abstract class IntersectValidationInput {
        abstract var gStartRow: Int
        abstract var gStartCol: Int
        abstract var gEndRow: Int
        abstract var gEndCol: Int
        abstract var startRow: Int
        abstract var startCol: Int
        abstract var endRow: Int
        abstract var endCol: Int

    }
}
