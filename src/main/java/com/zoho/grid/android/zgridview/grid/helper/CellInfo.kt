/*
 * Holds one header cell's bounds together with the text, paint, text origin, clip flag,
 * divider-line bounds and hidden flag that HeaderPaneInfo fills in.
 */
package com.zoho.grid.android.zgridview.grid.helper

import android.graphics.Paint

class CellInfo(
    var leftPoint: Float,
    var rightPoint: Float,
    var topPoint: Float,
    var bottomPoint: Float
) {

    internal var text: String? = null
    internal var paint: Paint? = null
    internal var startX: Float = 0.toFloat()
    internal var startY: Float = 0.toFloat()
    internal var isClipRect: Boolean = false
    /**
     * These four are set only by the header line point methods and stay 0 until then.
     */
    internal var headerLineBp: Float = 0.toFloat()
    internal var headerLineTp: Float = 0.toFloat()
    internal var headerLineLp: Float = 0.toFloat()
    internal var headerLineRp: Float = 0.toFloat()
    internal var isHidden: Boolean = false
}
