/*
 * Tests whether the g-prefixed range lies wholly inside the other range, edges included; rows 2..3
 * inside 1..5 pass, and the bounds are compared as given, without reordering.
 */
package com.zoho.grid.android.zgridview.data.range.usecase

class SubsetValidationUseCase() {
    fun isSubset(input: SubsetValidationInput): Boolean {
        return (input.startRow <= input.gStartRow && input.startCol <= input.gStartCol && input.gEndRow <= input.endRow) && input.gEndCol <= input.endCol
    }
    abstract class SubsetValidationInput(){
        abstract var gStartRow : Int
        abstract var gStartCol : Int
        abstract var gEndRow : Int
        abstract var gEndCol : Int
        abstract var startRow : Int
        abstract var startCol : Int
        abstract var endRow : Int
        abstract var endCol : Int

    }

}
