package com.zoho.chat.utils.viewpagerbottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behaviour for a sheet that holds a ViewPager. The plain behaviour drags with the
 * first nested-scrolling view it finds, which is usually a page that is not on screen; here only
 * the visible page's lists take part in nested scrolling (see BottomSheetUtils.setupViewPager),
 * and invalidateScrollingChild makes the sheet look its scrolling child up again after a page
 * change.
 */
class ViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** Callback type of this behaviour; same calls as BottomSheetBehavior's. */
    abstract class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback()

    private var parentRef: CoordinatorLayout? = null
    private var childRef: V? = null

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parentRef = parent
        childRef = child
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /** Re-reads which view inside the sheet scrolls (after the visible page changed). */
    fun invalidateScrollingChild() {
        val parent = parentRef ?: return
        val child = childRef ?: return
        super.onLayoutChild(parent, child, child.layoutDirection)
    }

    companion object {
        /** The behaviour attached to view, which must be a CoordinatorLayout child using this class. */
        @JvmStatic
        fun <V : View> from(view: V): ViewPagerBottomSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            val behavior = params.behavior as? ViewPagerBottomSheetBehavior<*>
                ?: throw IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior")
            @Suppress("UNCHECKED_CAST")
            return behavior as ViewPagerBottomSheetBehavior<V>
        }
    }
}
