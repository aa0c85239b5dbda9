/*
 * Builds a two-page tabbed color picker. initTabletView inflates the pager layout and puts the
 * caller's basic-color view and custom-color view into ColorPager. It then ties the tab strip to
 * the pager. ColorPager returns the caller's own views as page objects, so pages are attached and
 * detached rather than recreated.
 */
package com.zoho.sheet.android.zscomponents.palette

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.sheet.android.viewer.R

class ColorHeader {
    private var tabRootView: View? = null
    private var viewPager: ViewPager? = null
    private var tabLayout: TabLayout? = null

    fun initTabletView(context: Context, color_layout: ViewGroup, customView: ViewGroup): ViewGroup? {
        val inflater = LayoutInflater.from(context)
        // The layout's root must be a LinearLayout, or this cast throws.
        tabRootView = inflater.inflate(R.layout.zs_color_pager_layout, null, false) as LinearLayout
        val colorViews: MutableList<View> = mutableListOf()
        colorViews.add(color_layout)
        colorViews.add(customView)
        val pagerTitle = arrayOf(context.resources.getString(R.string.basic_colors_label), context.resources.getString(R.string.more_colors_label))
        val pagerAdapter = ColorPager(colorViews, pagerTitle)
        viewPager = (tabRootView!!.findViewById(R.id.color_pager))
        tabLayout = (tabRootView!!.findViewById<View>(R.id.color_tab_layout) as TabLayout)
        viewPager?.adapter = pagerAdapter
        // The tabs and their labels are built from the adapter's getCount and getPageTitle.
        tabLayout?.setupWithViewPager(viewPager)
        return tabRootView as ViewGroup
    }

    inner class ColorPager(var colorViews: List<View>, var pagerTitle: Array<String>) : PagerAdapter() {

        /**
         * The count is fixed at two, so colorViews and pagerTitle each need at least two entries
         * or the index lookups fail.
         */
        override fun getCount(): Int {
            return 2
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // An identity check is enough because instantiateItem returns the page view itself as
            // its key object.
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(colorViews[position])
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return pagerTitle[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // addView throws if the view already has a parent, so each view passed in must be
            // detached before its page is created.
            container.addView(colorViews[position])
            return colorViews[position]
        }

    }
}
