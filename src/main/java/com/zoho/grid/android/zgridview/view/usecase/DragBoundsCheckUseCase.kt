/*
 * Decides whether a touch point lies on a selection: inside its rectangle, edges included, or in
 * the header strip beside it when the selection type matches.
 */
package com.zoho.grid.android.zgridview.view.usecase

class DragBoundsCheckUseCase {
    fun dragBoundsCheck(input: DragBoundsCheckInput):Boolean {
        if(input.x >= input.getmLeft() && input.x <= input.getmLeft() + input.wt()
            && input.y >= input.getmTop() && input.y <= input.getmTop() + input.ht()) {
            return true
        }
        // selection type 2: column header selection
        else if(input.x >= input.getmLeft() && input.x <= input.getmLeft() + input.wt()
            && input.y <= input.colHeaderHeight() && input.selectionType() == 2){
            // This test has no lower bound on y, so any point at or above colHeaderHeight within
            // the selection's columns matches.
            return true
        }
        // selection type 1: row header selection
        else if(input.y >= input.getmTop() && input.y <= input.getmTop() + input.ht()
            && input.x <= input.rowHeaderWidth() && input.selectionType() == 1) {
            // This mirrors the column case: any x up to rowHeaderWidth within the selection's rows
            // matches.
            return true
        }
        return false
    }


	abstract class DragBoundsCheckInput {
		abstract var x: Float
		abstract var y: Float
		abstract fun rowHeaderWidth(): Float
		abstract fun colHeaderHeight(): Float
		abstract fun getmLeft(): Float
		abstract fun getmTop(): Float
		abstract fun wt(): Float
		abstract fun ht(): Float
		abstract fun selectionType(): Int
	}
}
