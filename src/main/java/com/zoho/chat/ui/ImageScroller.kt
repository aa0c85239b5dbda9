package com.zoho.chat.ui

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * Scroller for ImagePager whose scroll durations are the ones asked for, multiplied by a factor
 * (1.0 keeps the normal speed, 2.0 makes every page change take twice as long).
 */
class ImageScroller(context: Context, interpolator: Interpolator?) : Scroller(context, interpolator) {

    private var scrollFactor = 1.0

    fun setScrollDurationFactor(scrollFactor: Double) {
        this.scrollFactor = scrollFactor
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, (duration * scrollFactor).toInt())
    }
}
