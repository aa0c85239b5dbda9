/*
 * Feeds a pager with one AppletDetailsFragment per tab of an applet. changeDataSet orders the
 * incoming tabs by absolute key, stores the applet and cache ids, then refreshtabs trims, updates
 * or creates fragments to match that order before the pager is notified. The active tab id is kept
 * across calls and matched case-insensitively to report the current tab and its position.
 */
package com.zoho.chat.applets.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.applets.ui.AppletDetailsFragment.TabObject
import java.util.Collections
import java.util.Hashtable
import java.util.LinkedHashMap

class AppletsViewPagerAdapter(val fm : FragmentManager) : FragmentStatePagerAdapter(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
{
    private  var active_tab: String? = null
    private val fragments = ArrayList<AppletDetailsFragment>()
    private lateinit var id: String
    private lateinit var cache_id: String
    private var tabs = LinkedHashMap<Int, TabObject>()


    private fun isCurrentTab(tab: TabObject) = active_tab?.let { it.equals(tab.id,true) } ?: false

    private fun refreshtabs()
    {
        // Drops surplus fragments from the end, e.g. 5 fragments and 3 tabs removes the last 2.
        if(fragments.size > (tabs?.size?:0))
        {
            for (i in 0 until fragments.size-(tabs?.size?:0)) {
                fragments.removeLast()
            }
        }
        // The tab's index in sorted order picks which existing fragment is reused.
        tabs.values.forEachIndexed { key, value ->

             if(fragments.size > key)
            {
               val f = fragments[key]
                // An initialized fragment keeps its tab object if the header has navigation. Its
                // ids and "tab" argument are still replaced before handleTabProperties runs.
                if (fragments[key]?.isTabObjectInitialized() == true) {
                    // Without header navigation the existing tab takes over the new content
                    if(f.tabObject.header?.navigation == null) {
                        f.tabObject.elements = value?.elements
                        f.tabObject.infoElement = value?.infoElement
                        f.tabObject.active_tab = value?.active_tab
                        f.tabObject.sections = value?.sections
                        f.tabObject.infoTable = value?.infoTable
                    }
                    f.cache_id = cache_id
                    f.arguments?.let {
                        it.putString("appletId",id)
                    }
                    f.arguments?.let {
                        it.putString("cacheId",cache_id)
                    }
                    f.arguments?.let {
                        it.putSerializable("tab",value)
                    }
                    f.handleTabProperties()
                }
                else {
                    // A fragment whose tab object is not yet set takes the whole new one.
                    f.tabObject = value
                    f.setId(id)
                    f.cache_id = cache_id
                }
                f.refreshFragment(true)
            }
            else
            {
                // New fragments get their data only through the arguments bundle.
                val fragment = AppletDetailsFragment()
                val args = Bundle().apply {
                    putSerializable("tab",value)
                    putString("appletId",id)
                    putString("cacheId",cache_id)
                }
                fragment.arguments = args
                fragments.add(fragment)
            }

        }

    }

    private fun sortedTabs(tabs: Hashtable<Int, TabObject>): LinkedHashMap<Int, TabObject> {
        val sortedMap = LinkedHashMap<Int, TabObject>()
        // Orders keys by absolute value, so keys -2, 1, 3 become 1, -2, 3.
        val keys = Collections.list(tabs.keys()).sortedBy { Math.abs(it) }
        keys.forEach {key ->
                val tab = tabs.get(key)!!
                sortedMap.put(key,tab)
        }
        return sortedMap
    }


    fun changeDataSet(tabs : Hashtable<Int, TabObject> , id : String? , active_tab : String? ,  cache_id : String?)
    {
        // Returns without changes when either id is missing, so the lateinit ids stay unset until
        // a call supplies both.
        if(id == null || cache_id == null) {
            return
        }
        // Only the first non-null active tab is taken here. Later ones need setActiveTab.
        if(active_tab != null && this.active_tab == null) setActiveTab(active_tab)
        this.id = id
        this.cache_id = cache_id
        this.tabs = sortedTabs(tabs)
        refreshtabs()
        notifyDataSetChanged()
    }


    /**
     * Equals the number of fragments, which changeDataSet keeps matched to the tabs.
     */
    override fun getCount(): Int =fragments?.let { if(it.size != 0) it.size - 0 else 0 }?:0


    /**
     * Returns null when no active tab is set or no tab id matches it.
     */
    fun getCurrentItem():  Map.Entry<Int,TabObject>? {
        tabs?.entries?.forEach { entry ->
            if (isCurrentTab(entry.value) == true) {
                return entry
            }
        }
        return null
    }

    /**
     * Falls back to 0, the first tab, when nothing matches.
     */
    fun getCurrentItemPosition():Int
    {
        tabs?.values?.forEachIndexed { index, value ->
            if(isCurrentTab(value) == true) {
                return index
            }
        }
        return 0
    }


    /**
     * Position must be below getCount, since fragments is indexed directly.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }


    fun setActiveTab(active_tab : String)
    {
        this.active_tab = active_tab
    }
}
