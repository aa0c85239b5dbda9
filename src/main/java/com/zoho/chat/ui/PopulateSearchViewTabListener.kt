/*
 * Recolours search tab titles as the selection moves, reading the fragment's user and context at
 * each callback rather than holding them.
 */
package com.zoho.chat.ui

import android.graphics.Color
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.utils.ViewUtil

/** The selected search tab's title is shown in the theme colour, the others in the subtitle colour. */
class PopulateSearchViewTabListener(private val fragment: SearchFragment) : TabLayout.OnTabSelectedListener {

    /**
     * A tab with no custom view, or none holding this title id, yields null and keeps its colour.
     */
    private fun title(tab: TabLayout.Tab): TextView? = tab.customView?.findViewById(R.id.searchtabtitle)

    override fun onTabSelected(tab: TabLayout.Tab) {
        title(tab)?.setTextColor(Color.parseColor(ColorConstants.getAppColor(fragment.cliqUser)))
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Without a context the theme attribute cannot be resolved, so the tab is left unchanged.
        val context = fragment.context ?: return
        title(tab)?.setTextColor(ViewUtil.getAttributeColor(context, R.attr.chat_subtitletextview))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
