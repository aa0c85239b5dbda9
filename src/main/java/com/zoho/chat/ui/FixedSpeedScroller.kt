package com.zoho.chat.ui

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller whose page animations always take the set duration, whatever the distance; used to slow
 * a ViewPager's automatic page changes.
 */
class FixedSpeedScroller @JvmOverloads constructor(context: Context, interpolator: Interpolator? = null) :
    Scroller(context, interpolator) {

    private var fixedDuration = 250

    fun setDuration(durationMillis: Int) {
        fixedDuration = durationMillis
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, fixedDuration)
    }
}
