package com.zoho.chat.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.zoho.chat.R
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.SearchPagerAdapter
import com.zoho.chat.adapter.search.RecentSearchAdapter
import com.zoho.chat.search.GlobalSearchViewModel
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import java.util.Hashtable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

class SearchFragment : Fragment() {

    companion object {
        const val TAG = "search_fragment"
    }

    /**
     * Keys for loadList and executionList: one per result category, plus SEARCH.
     */
    enum class Loader {
        Contact, Chat, Channel, Bot, Department, Message, SEARCH
    }

    private var updateGlobal: Boolean = false
    private var searchJob: Job? = null
    /**
     * Exceptions that reach this handler are dropped without logging or rethrowing, so a coroutine
     * started with it ends silently on failure.
     */
    private val handler = CoroutineExceptionHandler { _, _ -> }

    internal lateinit var searchViewPager: ViewPager
    internal lateinit var searchTabLayout: TabLayout

    internal var searchPagerAdapter: SearchPagerAdapter? = null
    private var userSearchAdapter: GlobalSearchAdapter? = null
    private var chatSearchAdapter: GlobalSearchAdapter? = null
    private var channelSearchAdapter: GlobalSearchAdapter? = null
    private var botSearchAdapter: GlobalSearchAdapter? = null
    private var departmentSearchAdapter: GlobalSearchAdapter? = null
    private var globalSearchAdapter: GlobalSearchAdapter? = null
    private var messageSearchAdapter: GlobalSearchAdapter? = null
    internal var recentSearchAdapter: RecentSearchAdapter? = null

    internal lateinit var globalSearchLayout: RelativeLayout
    private lateinit var suggestionSearchLayout: LinearLayout

    private lateinit var suggestionSearchList: RecyclerView

    internal lateinit var searchHandler: Handler
    private lateinit var contactHandler: Handler
    private lateinit var departmentHandler: Handler
    private lateinit var channelHandler: Handler
    private lateinit var historyHandler: Handler
    private lateinit var messageHandler: Handler

    internal var searchObject: Search? = Search.getInstance()
    internal lateinit var cliqUser: CliqUser

    private lateinit var emptyState: LinearLayout
    private lateinit var emptyZiaSearchButton: LinearLayout
    private lateinit var searchLoadingButton: ProgressBar
    /**
     * Scoped to the host activity, so this instance is shared with other fragments of that
     * activity and outlives recreation of this fragment.
     */
    private val globalSearchViewModel by activityViewModels<GlobalSearchViewModel>()

    private lateinit var recentSearchLayout: NestedScrollView
    private lateinit var recentSearches: RelativeLayout
    private lateinit var recentSearchesTitle: FontTextView
    private lateinit var recentSearchesRecyclerView: RecyclerView
    private lateinit var recentSearchesClear: FontTextView
    private lateinit var frequentContacted: RelativeLayout
    private lateinit var frequentContactedTitle: FontTextView
    private lateinit var frequentContactedList: LinearLayout

    private lateinit var searchKeyTextView: FontTextView
    private lateinit var searchKeySubTextView: SubTitleTextView

    private val searchClickListener = SearchClickListener()
    private val searchLongClickListener = SearchLongClickListener()

    private val searchReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }
    /**
     * Key and value are the same Loader, so this works as a synchronized set. Hashtable throws
     * NullPointerException on a null key or value.
     */
    internal val loadList: Hashtable<Loader, Loader> = Hashtable()
    /**
     * Holds at most one task per Loader. A second put for the same key replaces the stored task
     * reference.
     */
    private val executionList: Hashtable<Loader, android.os.AsyncTask<*, *, *>> = Hashtable()

    /**
     * requireContext() and resources throw IllegalStateException when the fragment is not
     * attached, so call this only while attached.
     */
    internal fun clearAndHideRecentSearch() {
        ViewUtil.showToastMessage(requireContext(), resources.getString(R.string.chat_search_recent_clear_success))
        updateRecentSearchesVisibility(View.GONE)
    }

}
