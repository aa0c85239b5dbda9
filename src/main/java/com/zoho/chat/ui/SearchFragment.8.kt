package com.zoho.chat.ui

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.SearchPagerAdapter
import com.zoho.chat.adapter.search.RecentSearchAdapter
import com.zoho.chat.adapter.search.SearchTypeItems
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.core.GlobalSearchUtilKt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchFragment : Fragment() {
    lateinit var cliqUser: CliqUser

    private lateinit var frequentContactedList: LinearLayout
    lateinit var searchViewPager: ViewPager
    private var globalSearchAdapter: GlobalSearchAdapter? = null
    private var messageSearchAdapter: GlobalSearchAdapter? = null
    private lateinit var recentSearches: RelativeLayout
    private lateinit var recentSearchesRecyclerView: RecyclerView
    var searchObject: Search? = Search.getInstance()

    var searchPagerAdapter: SearchPagerAdapter? = null

    private lateinit var messageHandler: Handler

    private val handler = CoroutineExceptionHandler { _, exception ->
        Log.getStackTraceString(exception)
    }

    suspend fun queryMessages(dataFetchedFromServer: Boolean, charSequence: String): ArrayList<GlobalSearchObject>? {
        var cursorData: ArrayList<GlobalSearchObject>? = null
        try {
            val messageSearchObject = searchObject?.parseSearchString(charSequence)

            // A null pager adapter throws here; the catch below logs it and the method returns
            // null.
            val isMessageTabSelected = searchPagerAdapter!!.isCurrentTabType(
                searchViewPager.currentItem,
                "Messages",
            )

            val cursor = if (isMessageTabSelected) {
                messageSearchAdapter?.updateViewMoreClicked(SearchType.MESSAGE.ordinal, true)
                ChatServiceUtil.refreshMessageQuery(cliqUser, messageSearchObject, charSequence, true, SearchType.MESSAGE.ordinal)
            } else {
                ChatServiceUtil.refreshMessageQuery(cliqUser, messageSearchObject, charSequence, false, SearchType.MESSAGE.ordinal)
            }

            val items = GlobalSearchUtilKt.getGlobalSearchItems(cliqUser, SearchType.MESSAGE.ordinal, cursor, false, false)
            cursorData = items

            // Items are fully read into a list before the cursor is closed, so nothing afterwards
            // touches the cursor.
            cursor.close()
            val hasMessages = items.size > 0

            val mapOfData = ArrayList<SearchTypeItems>()
            mapOfData.add(SearchTypeItems(SearchType.MESSAGE.ordinal, items))
            messageSearchAdapter?.updateCursor2(mapOfData, false)

            if (items.size == 0) {
                messageSearchAdapter?.removeProgressBar()
            }

            // Only the first results are kept once the list grows past 50
            if (items.size > 50 && activity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    toggleSearchLoader(false)
                }
                cursorData = ArrayList(items.subList(1, 50))
            }

            // For local-only results on the Messages tab, the loader stays visible while nothing
            // was found, pending the delayed server search.
            if (isMessageTabSelected && !dataFetchedFromServer && activity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    toggleSearchLoader(!hasMessages)
                }
            }
            // A pass triggered by server results returns here, so it never schedules another
            // server search and cannot loop.
            if (dataFetchedFromServer && activity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    toggleSearchLoader(false)
                    if (!hasMessages) {
                        messageSearchAdapter?.removeProgressBar()
                    }
                }
                // No server search is scheduled on this path, so the returned list holds only what
                // was read above.
                return cursorData
            }

            // Schedule the server-side message search for this query
            val searchMessage = messageHandler.obtainMessage()
            searchMessage.what = 1
            val bundle = Bundle()
            bundle.putString("msg", charSequence)
            searchMessage.data = bundle
            // Cancel any pending search before queuing the new one, so only the latest query typed
            // within one second reaches the server. The new message is not queued yet, so it
            // survives this call; reversing the two steps would cancel it.
            messageHandler.removeMessages(1)
            messageHandler.sendMessageDelayed(searchMessage, 1000L)
            return cursorData
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        // After a failure, this returns whatever list was set before it, or null.
        return cursorData
    }

    private fun resetAdapter() {
        globalSearchAdapter = null
        populateSearch()
    }

    private fun setRecentSearchesAdapter(recentSearchAdapter: RecentSearchAdapter) {
        recentSearchesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        recentSearchesRecyclerView.adapter = recentSearchAdapter
    }

    private fun toggleSearchLoaderForAllTab() {
        searchPagerAdapter!!.toggleSearchLoader(searchPagerAdapter!!.getTabPositionByType("All"), false)
    }

    private fun updateRecentSearchesVisibility(visibilityState: Int) {
        recentSearches.visibility = visibilityState
    }

    fun addViewsToFrequentContactedList(layout: View) {
        frequentContactedList.addView(layout)
    }
}
