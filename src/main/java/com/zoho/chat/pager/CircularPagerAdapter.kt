/*
 * Makes a wrapped PagerAdapter look endless by reporting Int.MAX_VALUE pages and folding every
 * position into the wrapped range with real. Calls that carry a position are forwarded with the
 * folded position. Calls without one, observer registration and saved state go straight to the
 * wrapped adapter.
 */
package com.zoho.chat.pager

import android.database.DataSetObserver
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Wraps an adapter so a ViewPager can be swiped endlessly: the count is practically unbounded and
 * every position maps back to the wrapped page position % realCount.
 */
class CircularPagerAdapter(private val adapter: PagerAdapter) : PagerAdapter() {

    /** Number of pages the wrapped adapter really has. */
    val realCount: Int
        get() = adapter.count

    /**
     * An empty wrapped adapter reports 0 pages, so the pager shows nothing instead of
     * Int.MAX_VALUE empty slots.
     */
    override fun getCount(): Int = if (realCount == 0) 0 else Int.MAX_VALUE

    /**
     * With realCount 4, position 10 maps to 2. The zero check avoids a modulo by zero.
     */
    private fun real(position: Int): Int = if (realCount == 0) 0 else position % realCount

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        adapter.instantiateItem(container, real(position))

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object passed on is whatever the wrapped instantiateItem returned for that folded
        // position.
        adapter.destroyItem(container, real(position), `object`)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = adapter.isViewFromObject(view, `object`)

    override fun startUpdate(container: ViewGroup) = adapter.startUpdate(container)

    override fun finishUpdate(container: ViewGroup) = adapter.finishUpdate(container)

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) =
        adapter.setPrimaryItem(container, real(position), `object`)

    override fun saveState(): Parcelable? = adapter.saveState()

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) = adapter.restoreState(state, loader)

    override fun getPageTitle(position: Int): CharSequence? = adapter.getPageTitle(real(position))

    override fun getPageWidth(position: Int): Float = adapter.getPageWidth(real(position))

    override fun registerDataSetObserver(observer: DataSetObserver) = adapter.registerDataSetObserver(observer)

    override fun unregisterDataSetObserver(observer: DataSetObserver) = adapter.unregisterDataSetObserver(observer)

    /**
     * The wrapped call reaches the observers that registerDataSetObserver handed to the wrapped
     * adapter. The super call then runs PagerAdapter's own notification for this wrapper.
     */
    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
        super.notifyDataSetChanged()
    }
}
