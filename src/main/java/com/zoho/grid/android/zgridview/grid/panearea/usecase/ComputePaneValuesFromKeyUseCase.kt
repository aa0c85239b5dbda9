/*
 * Parses a colon-separated key into pane start row, start column and pane area, writing into one
 * reused output object.
 */
package com.zoho.grid.android.zgridview.grid.panearea.usecase

class ComputePaneValuesFromKeyUseCase {
    private val output = ComputePaneValuesFromKeyOutput()
    fun getPaneValuesFromKey(key: String) = output.apply {
        // A key needs at least three parts after trailing empty ones are dropped, else indexing
        // throws; the first two must be integers or Integer.valueOf throws.
        paneStRow = Integer.valueOf(key.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[0])
        paneStCol = Integer.valueOf(key.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[1])
        paneArea = key.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()[2]
    }

    class ComputePaneValuesFromKeyOutput() {
        var paneStRow: Int = 0
        var paneStCol: Int = 0
        var paneArea: String = ""
    }
}
