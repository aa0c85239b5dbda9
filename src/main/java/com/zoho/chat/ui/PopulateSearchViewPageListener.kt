package com.zoho.chat.ui

import androidx.viewpager.widget.ViewPager

/**
 * A tab shows the complete list of its kind, while the All tab shows a few of each: changing the
 * page runs the current search again for the page now shown.
 */
class PopulateSearchViewPageListener(private val fragment: SearchFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        if (fragment.activity == null || !fragment.isAdded) {
            return
        }
        val text = fragment.getSearchText()
        if (!text.isNullOrBlank()) {
            fragment.callSearch(text)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
