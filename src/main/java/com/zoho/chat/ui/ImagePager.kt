package com.zoho.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.animation.Interpolator
import androidx.viewpager.widget.ViewPager

/**
 * Implementation of ViewPager that allows for "setScrollDurationFactor" which allows for
 * customization of the ViewPager scroll speed.
 */
class ImagePager : ViewPager {
    private var mScroller: ImageScroller? = null
    /**
     * Determine if ViewPager can be scrolled
     */
    private var isPagingEnabled = true

    /**
     * A null context throws here.
     */
    constructor(context: Context?) : super(context!!) {
        postInitViewPager()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        postInitViewPager()
    }

    /**
     * Override the Scroller instance with our own class so we can change the
     * duration
     */
    private fun postInitViewPager() {
        // Swaps ViewPager's private mScroller for an ImageScroller through reflection, reusing its
        // static sInterpolator so the motion curve stays the same.
        try {
            val scroller =
                ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            val interpolator =
                ViewPager::class.java.getDeclaredField("sInterpolator")
            interpolator.isAccessible = true
            mScroller = ImageScroller(
                context, interpolator[null] as Interpolator
            )
            scroller[this] = mScroller
        } catch (ignored: Exception) {
            Log.getStackTraceString(ignored)
        }
    }


    /**
     * Set the factor by which the duration will change
     */
    fun setScrollDurationFactor(scrollFactor: Double) {
        // Throws when the scroller swap in postInitViewPager failed, because mScroller is then
        // null.
        mScroller!!.setScrollDurationFactor(scrollFactor)
    }

    /**
     * With paging disabled, both touch hooks return false, so swipes neither get intercepted nor
     * move pages.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (isPagingEnabled) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    fun setPagingEnabled(enabled: Boolean) {
        isPagingEnabled = enabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (isPagingEnabled) {
            super.onTouchEvent(ev)
        } else false
    }
}
