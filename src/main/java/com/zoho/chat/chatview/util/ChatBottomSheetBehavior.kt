package com.zoho.chat.chatview.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behaviour of the chat window's attachment and expression sheets. While
 * isSwipeEnabled is false the sheet ignores drags (it still moves when its state is set).
 */
class ChatBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    var isSwipeEnabled = true

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return isSwipeEnabled && super.onInterceptTouchEvent(parent, child, event)
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return isSwipeEnabled && super.onTouchEvent(parent, child, event)
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return isSwipeEnabled && super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }

    private var parentRef: CoordinatorLayout? = null
    private var childRef: V? = null

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parentRef = parent
        childRef = child
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /**
     * Makes the sheet look up its scrolling child again, e.g. after its pager shows another page,
     * so drags on the new page's list move the sheet.
     */
    fun invalidateScrollingChild() {
        val parent = parentRef ?: return
        val child = childRef ?: return
        super.onLayoutChild(parent, child, child.layoutDirection)
    }

    /** Slide and state callbacks of the sheet. */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    companion object {
        /** The ChatBottomSheetBehavior the layout declares on view. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V): ChatBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            return params.behavior as? ChatBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with ChatBottomSheetBehavior")
        }
    }
}
