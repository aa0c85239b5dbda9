package com.zoho.chat.ui

import android.content.BroadcastReceiver
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.search.RecentSearchAdapter
import com.zoho.chat.adapter.search.SearchTypeItems
import com.zoho.chat.utils.GlobalSearchUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.util.ArrayList

/**
 * Search screen fragment. It shows the recent, suggestion and global search results. The views are
 * bound in onCreateView, and onViewCreated wires them up and starts an empty search.
 */
class SearchFragment : Fragment() {


    lateinit var globalSearchLayout: RelativeLayout
    lateinit var cliqUser: CliqUser
    private lateinit var searchLoadingButton: ProgressBar
    private lateinit var searchKeyTextView: FontTextView
    private lateinit var searchKeySubTextView: SubTitleTextView
    lateinit var searchViewPager: ViewPager
    lateinit var searchTabLayout: TabLayout

    private lateinit var suggestionSearchLayout: LinearLayout
    private lateinit var suggestionSearchList: RecyclerView

    private lateinit var recentSearchLayout: NestedScrollView
    private lateinit var recentSearches: RelativeLayout
    private lateinit var recentSearchesRecyclerView: RecyclerView
    private lateinit var recentSearchesTitle: FontTextView
    private lateinit var recentSearchesClear: FontTextView
    private lateinit var frequentContactedList: LinearLayout
    private lateinit var frequentContactedTitle: FontTextView
    private lateinit var emptyState: LinearLayout
    private lateinit var emptyZiaSearchButton: LinearLayout

    private var userSearchAdapter: GlobalSearchAdapter? = null
    private var channelSearchAdapter: GlobalSearchAdapter? = null
    private var botSearchAdapter: GlobalSearchAdapter? = null
    var recentSearchAdapter: RecentSearchAdapter? = null
    private var globalSearchAdapter: GlobalSearchAdapter? = null
    /**
     * This holds the shared Search instance, so the search text, id, type and title read here are
     * whatever that instance currently holds.
     */
    var searchObject: Search? = Search.getInstance()
    private lateinit var frequentContacted: RelativeLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(com.zoho.chat.R.layout.fragment_search, container, false)
        globalSearchLayout = view.findViewById(com.zoho.chat.R.id.globalsearchlayout)
        suggestionSearchLayout = view.findViewById(com.zoho.chat.R.id.suggestionsrchlayout)
        recentSearchLayout = view.findViewById(com.zoho.chat.R.id.recentsrchlayout)
        searchLoadingButton = view.findViewById(com.zoho.chat.R.id.search_load_btn)
        emptyState = view.findViewById(com.zoho.chat.R.id.emptystate_search)
        searchKeyTextView = view.findViewById(com.zoho.chat.R.id.searchKeyTextView)
        emptyZiaSearchButton = emptyState.findViewById(com.zoho.chat.R.id.zia_search_button)
        searchTabLayout = view.findViewById(com.zoho.chat.R.id.searchtabs)
        searchViewPager = view.findViewById(com.zoho.chat.R.id.search_view_pager)

        frequentContactedList = view.findViewById(com.zoho.chat.R.id.frequentcontactedlist)
        frequentContacted = recentSearchLayout.findViewById(com.zoho.chat.R.id.frequentcontacted)

        recentSearches = recentSearchLayout.findViewById(com.zoho.chat.R.id.recentsearches)
        recentSearchesClear = recentSearchLayout.findViewById(com.zoho.chat.R.id.recentsearchesclear)
        suggestionSearchList = suggestionSearchLayout.findViewById(com.zoho.chat.R.id.suggestionsrchlist)
        recentSearchesRecyclerView =
            recentSearchLayout.findViewById(com.zoho.chat.R.id.recentsearchesrecyclerview)
        frequentContactedTitle = view.findViewById(com.zoho.chat.R.id.frequentcontactedtitle)
        recentSearchesTitle = view.findViewById(com.zoho.chat.R.id.recentsearchestitle)
        searchKeySubTextView = view.findViewById(com.zoho.chat.R.id.searchKeysubTextView)

        return view
    }

    /**
     * One receiver per fragment instance. It is registered under the "search" action in
     * onViewCreated and unregistered in onDestroy.
     */
    private val searchReceiver: BroadcastReceiver = SearchReceiver(this)


    override fun onDestroy() {
        super.onDestroy()
        globalSearchAdapter = null
        recentSearchAdapter = null
        // requireContext() throws once the fragment is detached, so the unregister call and that
        // failure are both caught here.
        try {
                LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(searchReceiver)
                


        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This cast assumes the host is a MyBaseActivity. The toolbar is made visible again
        // whenever this view is torn down.
        val mbsa = activity as MyBaseActivity
        mbsa.tool_bar.visibility = View.VISIBLE

    }

    override fun onPause() {
        super.onPause()
        val mbsa = requireActivity() as MyBaseActivity
        // recentclick is reset on every pause.
        mbsa.recentclick = false
        // On every pause with a search text, the key is stored with the current time. The same key
        // can therefore be inserted again on each pause.
        if(searchObject!=null) {
            if(searchObject?.searchText!=null) {
              
                val title: String? = searchObject?.title
                // Only non-blank search keys are stored as recent searches
                if (searchObject?.searchText!!.trim { it <= ' ' }.length > 0) {
                    // searchType is force-unwrapped, so a non-blank search text with a null type
                    // throws here.
                    CursorUtility.insertSearchKey(
                        cliqUser,
                        requireActivity().contentResolver,
                        searchObject?.searchText,
                        System.currentTimeMillis(),
                        searchObject?.id,
                        searchObject?.searchType!!,
                        title
                    )
                }
            }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // cliqUser has to be assigned before the setFont and callSearch calls below, and before
        // onPause. It is lateinit and throws if read unset. The user is picked by the "wmsid"
        // argument.
        cliqUser = com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(requireContext(), arguments?.getString("wmsid"))
        AdapterUiHelper.registerActionReceiver(
            "search",
            LocalBroadcastManager.getInstance(
                requireContext()
            ),
            searchReceiver
        )
        ViewUtil.setFont(cliqUser,searchKeyTextView, FontUtil.getTypeface("Roboto-Medium"))
        searchKeyTextView.setTextColor(
            ViewUtil.getAttributeColor(
                requireContext(),
                com.zoho.chat.R.attr.emptystate_title
            )
        )
        searchKeySubTextView.setTextColor(
            ViewUtil.getAttributeColor(
                requireContext(),
                com.zoho.chat.R.attr.emptystate_subtitle
            )
        )


        // Item animations are turned off for both lists, so list updates are applied without
        // animation.
        recentSearchesRecyclerView.itemAnimator = null
        suggestionSearchList.itemAnimator = null
        val activity = requireActivity() as MyBaseActivity


        // 1 is the action code that SearchFragmentClickListener receives for the
        // clear-recent-searches view.
        recentSearchesClear.setOnClickListener(SearchFragmentClickListener(this, 1))

        handleZiaSearch(emptyZiaSearchButton)

        activity.setSearchtoolbar()
        activity.expandSearch()
        
        // The first search runs with an empty key, right after the search toolbar is set up and
        // expanded.
        callSearch("")


    }


    /**
     * Any exception while building the search view is caught here and never reaches the caller.
     */
    fun populateSearch() {
        try {
            populateSearchView()
            
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    fun queryAllBot() {
        val searchText = getSearchText()
        // The projection adds a constant gstype column carrying the type's ordinal. If BOT.ordinal
        // were 2, it would read "*,2 as gstype".
        val cursor = ChatServiceUtil.refreshBotQuery(
            cliqUser,
            "*," + SearchType.BOT.ordinal + " as gstype",
            searchObject?.parseSearchString(searchText),
            -1
        )

        val result = ArrayList<SearchTypeItems>()
        val globalSearchItems = GlobalSearchUtil.getGlobalSearchItems(
            cliqUser,
            SearchType.BOT.ordinal,
            cursor,
            false,
            false
        )
        // The cursor is closed only after getGlobalSearchItems has read its rows into
        // globalSearchItems.
        cursor.close()
        result.add(SearchTypeItems(SearchType.BOT.ordinal, globalSearchItems))
        // The bot adapter is nullable. If it has not been created, the query still runs but
        // nothing is shown.
        botSearchAdapter?.updateCursor2(result, false)
        botSearchAdapter?.updateViewMore(SearchType.BOT.ordinal, false)
        botSearchAdapter?.updateViewMoreClicked(SearchType.BOT.ordinal, true)
    }

    fun queryAllChannels() {
        val searchText = getSearchText()
        val cursor = ChatServiceUtil.refreshChannelQuery(
            cliqUser,
            "*," + SearchType.CHANNEL.ordinal + " as gstype",
            searchText,
            searchObject?.parseSearchString(searchText),
            -1,
            null
        )

        val result = java.util.ArrayList<SearchTypeItems>()
        val globalSearchItems = GlobalSearchUtil.getGlobalSearchItems(
            cliqUser,
            SearchType.CHANNEL.ordinal,
            cursor,
            false,
            false
        )
        cursor.close()
        result.add(SearchTypeItems(SearchType.CHANNEL.ordinal, globalSearchItems))
        // If channelSearchAdapter is null, these updates are skipped and the query result is
        // dropped.
        channelSearchAdapter?.updateCursor2(result, false)
        channelSearchAdapter?.updateViewMore(SearchType.CHANNEL.ordinal, false)
        channelSearchAdapter?.updateViewMoreClicked(SearchType.CHANNEL.ordinal, true)
    }

    fun queryAllContacts() {
        val cs = getSearchText()
        // The same search text is passed as both of the first two search arguments.
        val cursor = ChatServiceUtil.getContactQuery(
            cliqUser,
            "*," + SearchType.USER.ordinal + " as gstype",
            cs,
            cs,
            null,
            null,
            false,
            -1
        )

        val result = ArrayList<SearchTypeItems>()
        val globalSearchItems = GlobalSearchUtil.getGlobalSearchItems(
            cliqUser,
            SearchType.USER.ordinal,
            cursor,
            false,
            false
        )
        cursor.close()
        result.add(SearchTypeItems(SearchType.USER.ordinal, globalSearchItems))
        // Only the result list is replaced here. The view-more flags are left as they were.
        userSearchAdapter?.updateCursor2(result, false)
    }

   
}
