package com.zoho.sheet.android.reader.feature.ole

import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject

/**
 * Told by [OlePresenter.onInterceptTouchEvent] of every touch it hit-tested: the touch point (in
 * grid coordinates, shifted by the headers when a hit test ran), whether it was a single tap-up,
 * and the image, chart or button under it (null when the touch missed every object).
 */
fun interface OleTouchListener {
    fun onInterceptTouchEvent(x: Float, y: Float, singleTapUp: Boolean, touchedObject: OleObject?)
}
