/*
 * Makes a ViewPager whose page swiping can be switched off. While the flag is false, both touch
 * handlers return false without calling ViewPager, so the pager neither intercepts nor consumes
 * touches.
 */
package com.zoho.chat.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    /**
     * Starts true, so swiping works until disableSwipeGesture is called.
     */
    private var isSwipeGestureEnabled = true

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    fun disableSwipeGesture() {
        isSwipeGestureEnabled = false
    }

    fun enableSwipeGesture() {
        isSwipeGestureEnabled = true
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeGestureEnabled) super.onInterceptTouchEvent(event) else false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (isSwipeGestureEnabled) super.onTouchEvent(event) else false
    }
}
