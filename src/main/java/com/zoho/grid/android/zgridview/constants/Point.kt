/*
 * Int codes for eight handle positions, numbered clockwise from left-top (0) to left-middle (7),
 * with NULL as -1.
 */
package com.zoho.grid.android.zgridview.constants

interface Point {
    companion object {
        val LEFT_TOP: Int = 0
        val MID_TOP: Int = 1
        val RIGHT_TOP: Int = 2
        val RIGHT_MID: Int = 3
        val RIGHT_BOTTOM: Int = 4
        val MID_BOTTOM: Int = 5
        val LEFT_BOTTOM: Int = 6
        val LEFT_MID: Int = 7
        val NULL: Int = -1
    }

}
