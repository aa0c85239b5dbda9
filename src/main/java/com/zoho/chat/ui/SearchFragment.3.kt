package com.zoho.chat.ui

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.SearchPagerAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.search.GlobalSearchViewModel
import com.zoho.chat.utils.CommonUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.constants.GlobalSearchConstants
import com.zoho.cliq.chatclient.local.queries.SearchKeyQueries
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchFragment: Fragment(){
    var searchObject: Search? = Search.getInstance()
    /**
     * Hashtable's methods are synchronized. Keys are the categories whose results are still
     * pending.
     */
    val loadList: Hashtable<Loader, Loader> = Hashtable<Loader, Loader>()
    lateinit var cliqUser: CliqUser
    var searchPagerAdapter: SearchPagerAdapter? = null
    lateinit var searchViewPager: ViewPager
    lateinit var searchTabLayout: TabLayout
    private var globalSearchAdapter: GlobalSearchAdapter? = null
    private var channelSearchAdapter: GlobalSearchAdapter? = null
    private var chatSearchAdapter: GlobalSearchAdapter? = null
    private var userSearchAdapter: GlobalSearchAdapter? = null
    private var departmentSearchAdapter: GlobalSearchAdapter? = null
    private var botSearchAdapter: GlobalSearchAdapter? = null
    private var messageSearchAdapter: GlobalSearchAdapter? = null
    private val searchClickListener = SearchClickListener()
    private val searchLongClickListener = SearchLongClickListener()
    private lateinit var recentSearchLayout: NestedScrollView
    val globalSearchViewModel: GlobalSearchViewModel by activityViewModels()

    enum class Loader {
        Contact,
        Chat,
        Channel,
        Bot,
        Department,
        Message,
        SEARCH
    }

    public fun getSearchText() : String? {
        // Returns null when detached. Otherwise the host is cast to MyBaseActivity, which throws
        // ClassCastException for any other host.
        var text = if(activity != null) (requireActivity() as MyBaseActivity).getSearchText() else null
        return text
    }

    private var searchJob: Job? = null

    private fun executeSearchTask(_searchText: String?, executionlist: String, isStart: Boolean) {
        // Cancelling the previous job means a new keystroke supersedes the running search.
        // lifecycleScope also cancels the job when the fragment's lifecycle is destroyed.
        searchJob?.cancel()
        // searchTask runs on the IO dispatcher, off the main thread.
        searchJob = lifecycleScope.launch(Dispatchers.IO) {
            searchTask(_searchText, isStart, this@SearchFragment, executionlist)
        }
    }

    private fun handleZiaSearch2(
        fragment: SearchFragment, view: View
    ) {
        ActionsUtils.mainAction(fragment.cliqUser, "Search across Zoho")
        CommonUtil
            .searchAcrossZoho(
                fragment.cliqUser, fragment.requireActivity(),
                fragment.searchObject!!.searchText
            )
    }

    private fun onPostExecute(msg: String?, isCheckEmpty: Boolean, isDataFound: Boolean) {
        // Loaders are cleared only when this result's text matches the current search text
        // ignoring case ("Abc" matches "abc"), or when either text is null. A result for an older
        // query leaves the loaders set.
        if(msg == null || searchObject == null || searchObject!!.searchText == null || msg.equals(searchObject!!.searchText,true)) {
            loadList.remove(Loader.Contact)
            loadList.remove(Loader.Department)
            loadList.remove(Loader.Channel)
            loadList.remove(Loader.Chat)
            loadList.remove(Loader.Bot)
            loadList.remove(Loader.Message)
        }

        // The All tab's spinner is changed only while All is the selected page and the fragment is
        // attached. It shows only when neither isCheckEmpty nor isDataFound is set.
        val currentTabType = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem, "All")
        if (currentTabType && activity != null && isAdded) {
            searchPagerAdapter!!.toggleSearchLoader(searchPagerAdapter!!.getTabPositionByType("All"), !isCheckEmpty && !isDataFound)
        }
        // The pager and the recent-search layout are kept mutually exclusive: the pager shows only
        // while recent searches are gone.
        if (recentSearchLayout.visibility == View.GONE){
            searchViewPager.visibility = View.VISIBLE
        } else {
            searchViewPager.visibility = View.GONE
        }

        // The empty state is updated only for the All tab, with the text quoted, so hello becomes
        // "hello".
        if (isCheckEmpty && currentTabType) {
            searchPagerAdapter!!.checkAndUpdateEmptyState(cliqUser,isDataFound,"\"" + msg + "\"",searchPagerAdapter!!.getTabPositionByType("All"))
        }
    }

    private fun onViewCreatedClick(fragment: SearchFragment, view: View) {
        // Stored search keys are deleted before the recent-search section is cleared and hidden.
        SearchKeyQueries.deleteSearchKeys(fragment.cliqUser)
        fragment.clearAndHideRecentSearch()
    }

    private fun populateSearchView() {
        try {
            var tabs: ArrayList<GlobalSearchConstants> = ArrayList()
            tabs.add(GlobalSearchConstants(SearchType.USER.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.CHANNEL.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.CHAT.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.DEPARTMENT.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.BOT.ordinal))
            tabs.add(GlobalSearchConstants(SearchType.MESSAGE.ordinal))
            globalSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                tabs,
                searchClickListener,
                searchLongClickListener
            )
            // The single-type adapters share one list, separate from the combined adapter's list
            val typeTabs: ArrayList<GlobalSearchConstants> = ArrayList()
            typeTabs.add(GlobalSearchConstants(SearchType.USER.ordinal))
            userSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.CHANNEL.ordinal))
            channelSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.CHAT.ordinal))
            chatSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.DEPARTMENT.ordinal))
            departmentSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.BOT.ordinal))
            botSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            typeTabs.clear()
            typeTabs.add(GlobalSearchConstants(SearchType.MESSAGE.ordinal))
            messageSearchAdapter = GlobalSearchAdapter(
                cliqUser,
                requireActivity(),
                typeTabs,
                searchClickListener,
                searchLongClickListener
            )
            globalSearchAdapter!!.setDefaultTab()
            searchPagerAdapter = SearchPagerAdapter(childFragmentManager, 1, cliqUser)
            searchViewPager.adapter = searchPagerAdapter
            try {
                // A limit equal to the page count keeps every tab's page alive, so switching tabs
                // does not recreate them.
                searchViewPager.offscreenPageLimit = searchPagerAdapter!!.count
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }

            searchTabLayout.setSelectedTabIndicatorColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            searchViewPager.addOnPageChangeListener(
                TabLayout.TabLayoutOnPageChangeListener(
                    searchTabLayout
                )
            )
            searchTabLayout.addOnTabSelectedListener(PopulateSearchViewTabListener(this))
            // setupWithViewPager rebuilds the tabs from the adapter's titles, so custom tab views
            // must be applied after this call.
            searchTabLayout.setupWithViewPager(searchViewPager)
            val tabsCount = searchTabLayout.tabCount
            for (tabIndex in 0 until tabsCount) {
                val tab = searchTabLayout.getTabAt(tabIndex)
                tab!!.setCustomView(R.layout.searchtabview)
                val tv =
                    tab.customView!!.findViewById<View>(R.id.searchtabtitle) as TextView
                tv.text = searchPagerAdapter!!.getPageTitle(tabIndex)
                // Tab 0 is the selected tab on a fresh adapter, so only its title starts in the
                // app color.
                if (tabIndex == 0) {
                    val textViewTitle = tab.customView!!
                        .findViewById<View>(R.id.searchtabtitle) as TextView
                    textViewTitle.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                }
            }
            // This listener is added after the tab setup, so it runs after the TabLayout's own
            // page listener.
            searchViewPager.addOnPageChangeListener(PopulateSearchViewPageListener(this))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
