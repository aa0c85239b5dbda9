package com.zoho.chat.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class CircularViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    //Calculates the position the ViewPager starts from so it can be scrolled in both directions
    private fun getOffsetAmount(): Int {
        return when {
            adapter?.count == 0 -> 0
            adapter is CircularPagerAdapter -> {
                val infAdapter = adapter as CircularPagerAdapter
                //Start 100 rounds into the pages
                infAdapter.realCount * 100
            }
            else -> 0
        }
    }

    //The real position is the pager's position modulo the number of real pages
    override fun getCurrentItem(): Int {
        return if (adapter?.count == 0) {
            super.getCurrentItem()
        } else {
            when (adapter) {
                is CircularPagerAdapter -> {
                    val infAdapter = adapter as CircularPagerAdapter
                    // Turns the pager position back into a logical page: with realCount 5,
                    // position 502 reports 2.
                    super.getCurrentItem() % infAdapter.realCount
                }
                else -> super.getCurrentItem()
            }
        }
    }

    //Whenever we set the adapter, we immediately scroll to the starting point
    override fun setAdapter(adapter: PagerAdapter?) {
        super.setAdapter(adapter)
        // Jumps the new adapter straight to its offset start so it can be swiped both ways.
        setCurrentItem(0)
    }

    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        // An empty or null adapter has no offset, so the item is passed through unchanged.
        if ((adapter?.count ?: 0) == 0) {
            super.setCurrentItem(item, smoothScroll)
        } else {
            // Maps a logical item into the middle band of pages. With realCount 5, the start is
            // 500, so item 2 becomes pager position 502.
            super.setCurrentItem(getOffsetAmount() + item % (adapter?.count ?: 0), smoothScroll)
        }

    }
}
