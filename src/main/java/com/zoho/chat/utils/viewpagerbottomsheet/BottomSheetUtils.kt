package com.zoho.chat.utils.viewpagerbottomsheet

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager

/** Wiring between a ViewPager and the ViewPagerBottomSheetBehavior of the sheet holding it. */
object BottomSheetUtils {

    /**
     * Keeps nested scrolling on for the current page's views only, and tells the sheet's
     * behaviour each time the page changes, so dragging a list scrolls the sheet that shows it.
     */
    @JvmStatic
    fun setupViewPager(viewPager: ViewPager) {
        val sheet = findBottomSheetParent(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewPager.post { applyCurrentPage(viewPager, sheet) }
            }
        })
        viewPager.post { applyCurrentPage(viewPager, sheet) }
    }

    private fun applyCurrentPage(viewPager: ViewPager, sheet: View?) {
        val current = viewPager.currentItem
        for (i in 0 until viewPager.childCount) {
            val page = viewPager.getChildAt(i)
            val layoutParams = page.layoutParams as? ViewPager.LayoutParams
            if (layoutParams == null || layoutParams.isDecor) continue
            setNestedScrolling(page, isCurrentPage(viewPager, page, current))
        }
        val behavior = sheet?.let {
            (it.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.behavior
        }
        (behavior as? ViewPagerBottomSheetBehavior<*>)?.invalidateScrollingChild()
    }

    /** A page is current when it sits at the pager's scroll position for the current item. */
    private fun isCurrentPage(viewPager: ViewPager, page: View, current: Int): Boolean {
        val pageWidth = viewPager.width - viewPager.paddingLeft - viewPager.paddingRight
        if (pageWidth <= 0) return true
        return (page.left - viewPager.paddingLeft) / pageWidth == current
    }

    private fun setNestedScrolling(view: View, enabled: Boolean) {
        ViewCompat.setNestedScrollingEnabled(view, enabled)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) setNestedScrolling(view.getChildAt(i), enabled)
        }
    }

    private fun findBottomSheetParent(view: View): View? {
        var current: View? = view
        while (current != null) {
            val params = current.layoutParams
            if (params is androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams &&
                params.behavior is ViewPagerBottomSheetBehavior<*>) {
                return current
            }
            val parent: ViewParent? = current.parent
            current = parent as? View
        }
        return null
    }
}
