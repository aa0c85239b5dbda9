/*
 * A ViewPager whose swipe paging can be switched off. While the lock is set, scroll checks, touch
 * interception and touch handling all return false, so drags neither change pages nor are taken
 * from child views.
 */
package com.zoho.chat.chatview.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class MediaViewPager : ViewPager {
    private var swipeLocked = false

    /**
     * A null context throws a NullPointerException here because of !!.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun canScrollHorizontally(direction: Int): Boolean {
        return !swipeLocked && super.canScrollHorizontally(direction)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return !swipeLocked && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return !swipeLocked && super.onTouchEvent(event)
    }

    /**
     * The lock takes effect on the next touch or scroll check.
     */
    fun setSwipeLocked(swipeLocked: Boolean) {
        this.swipeLocked = swipeLocked
    }
}
