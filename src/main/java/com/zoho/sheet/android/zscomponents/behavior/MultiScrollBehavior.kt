package com.zoho.sheet.android.zscomponents.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behaviour of the reader's bottom sheet dialogs. On top of the material behaviour,
 * swiping the sheet down can be switched off: the sheet then neither drags nor takes part in the
 * nested scrolls of its content, so every scrolling child of the sheet scrolls on its own.
 */
class MultiScrollBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Sheet state and slide callbacks.
     */
    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)

        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    private var swipeDownEnabled = true

    private var userCallback: BottomSheetBehavior.BottomSheetCallback? = null

    fun setSwipeDownEnabled(enabled: Boolean) {
        swipeDownEnabled = enabled
        isDraggable = enabled
    }

    /**
     * Replaces the callback set earlier through this method.
     */
    fun setBottomSheetCallback(callback: BottomSheetCallback) {
        userCallback?.let { removeBottomSheetCallback(it) }
        val adapter = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                callback.onStateChanged(bottomSheet, newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                callback.onSlide(bottomSheet, slideOffset)
            }
        }
        userCallback = adapter
        addBottomSheetCallback(adapter)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        if (!swipeDownEnabled) {
            return false
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }
}
