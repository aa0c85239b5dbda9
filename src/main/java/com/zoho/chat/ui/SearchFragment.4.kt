package com.zoho.chat.ui

import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.SearchPagerAdapter
import com.zoho.chat.adapter.search.SearchTypeItems
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.cliq.chatclient.utils.core.GlobalSearchUtilKt
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchFragment : Fragment() {
    lateinit var cliqUser: CliqUser
    var searchPagerAdapter: SearchPagerAdapter? = null
    lateinit var searchViewPager: ViewPager
    private var globalSearchAdapter: GlobalSearchAdapter? = null
    private var botSearchAdapter: GlobalSearchAdapter? = null
    private var channelSearchAdapter: GlobalSearchAdapter? = null
    private lateinit var channelHandler: Handler
    var searchObject: Search? = Search.getInstance()
    /**
     * Keyed by itself, so only key presence matters; a Channel entry decides whether a server pass
     * updates the tab or the loaders.
     */
    private val loadList: Hashtable<Loader, Loader> = Hashtable<Loader, Loader>()

    enum class Loader {
        Contact, Chat, Channel, Bot, Department, Message, SEARCH
    }

    /**
     * Returns the bot rows, capped at 5 when search text is present; on any exception it returns
     * whatever was assigned before the failure, null if none.
     */
    suspend fun queryBot(msg: String = ""): ArrayList<GlobalSearchObject>? {
        var botList: ArrayList<GlobalSearchObject>? = null
        try {
            val formattedSearchString = searchObject?.parseSearchString(msg)
            // The Bots tab loads with limit -1 and marks all data fetched; other tabs load 12 rows
            // and leave more to fetch.
            val cursor = when {
                searchPagerAdapter!!.isCurrentTabType(
                    searchViewPager.currentItem,
                    "Bots"
                ) -> {
                    val botCursor = ChatServiceUtil.refreshBotQuery(cliqUser, "*,${SearchType.BOT.ordinal} as gstype", formattedSearchString, -1)
                    botSearchAdapter?.updateAllDataFetched(true)
                    botCursor
                }
                else -> {
                    val botCursor = ChatServiceUtil.refreshBotQuery(cliqUser, "*,${SearchType.BOT.ordinal} as gstype", formattedSearchString, 12)
                    botSearchAdapter?.updateAllDataFetched(false)
                    botCursor
                }
            }

            val searchTypeList2 = ArrayList<SearchTypeItems>()

            val objList = GlobalSearchUtilKt.getGlobalSearchItems(
                cliqUser,
                SearchType.BOT.ordinal,
                cursor,
                false,
                false
            )
            botList = objList
            cursor.close()
            // Taken before the cap below, so it reflects every row read, not just the 5 returned.
            val dataAvailable = botList.isNotEmpty()
            searchTypeList2.add(SearchTypeItems(SearchType.BOT.ordinal, botList))
            // The bot tab adapter gets the full list; only the returned list is cut to 5.
            botSearchAdapter?.updateCursor2(searchTypeList2, false)
            botSearchAdapter?.updateViewMore(SearchType.BOT.ordinal, false)
            botSearchAdapter?.updateViewMoreClicked(SearchType.BOT.ordinal, true)

            var isQueryAvailable = false
            if (dataAvailable && searchObject?.getSearchText() != null) {
                // Trimming every char up to ' ' treats control characters as blank, so
                // whitespace-only text never counts as a query.
                val qString = searchObject?.getSearchText()?.trim { it <= ' ' }
                if (!qString.isNullOrEmpty()) {
                    isQueryAvailable = true
                }
            }

            if (isQueryAvailable) {
                if (botList.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.BOT.ordinal,true)
                    // Copied into a new ArrayList so the result does not share storage with the
                    // original list. For example, 12 rows: the tab shows 12, the caller gets 5,
                    // and view-more is turned on.
                    val newList = botList.subList(0,5)
                    botList = ArrayList(newList)
                } else
                    globalSearchAdapter?.updateViewMore(SearchType.BOT.ordinal,false)
            }
            // Skipped once the fragment is detached, so no UI work runs against a missing
            // activity.
            if(activity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    updateBotTabs(this@SearchFragment, dataAvailable, msg)

                }
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
        return botList
    }

    suspend fun queryChannels(dataFetchedFromServer: Boolean = false, msg: String = ""): ArrayList<GlobalSearchObject>? {
        var channels: ArrayList<GlobalSearchObject>? = null
        // Read outside the try, so a failure here reaches the caller instead of being swallowed.
        val isChannelTabSelected: Boolean = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem, "Channels")
        try {
            val formattedSearchString = searchObject?.parseSearchString(msg)

            val cursor = when {
                isChannelTabSelected -> {
                    val channelCursor = ChatServiceUtil.refreshChannelQuery(cliqUser, "*,${SearchType.CHANNEL.ordinal} as gstype", msg, formattedSearchString, -1, null)
                    channelSearchAdapter?.updateAllDataFetched(true)
                    channelCursor
                }
                else -> {
                    val channelCursor = ChatServiceUtil.refreshChannelQuery(cliqUser, "*,${SearchType.CHANNEL.ordinal} as gstype", msg, formattedSearchString, 12, null)
                    channelSearchAdapter?.updateAllDataFetched(false)
                    channelCursor
                }
            }

            val searchTypeList2 = ArrayList<SearchTypeItems>()

            val objList = GlobalSearchUtilKt.getGlobalSearchItems(
                cliqUser,
                SearchType.CHANNEL.ordinal,
                cursor,
                false,
                false
            )
            channels = objList
            cursor.close()
            val dataAvailable = channels.isNotEmpty()
            searchTypeList2.add(SearchTypeItems(SearchType.CHANNEL.ordinal, channels))
            channelSearchAdapter?.updateCursor2(searchTypeList2, false)
            channelSearchAdapter?.updateViewMore(SearchType.CHANNEL.ordinal, false)
            channelSearchAdapter?.updateViewMoreClicked(SearchType.CHANNEL.ordinal, true)

            var isQueryAvailable = false
            if (dataAvailable && searchObject?.getSearchText() != null) {
                val qString = searchObject?.getSearchText()?.trim { it <= ' ' }
                if (!qString.isNullOrEmpty()) {
                    isQueryAvailable = true
                }
            }

            if (isQueryAvailable) {
                if (channels.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.CHANNEL.ordinal,true)
                    val newList = channels.subList(0,5)
                    channels = ArrayList(newList)
                } else
                    globalSearchAdapter?.updateViewMore(SearchType.CHANNEL.ordinal,false)
            }

            if (isChannelTabSelected) {
                // A local pass always refreshes the tab; a server pass does so only while a
                // Channel loader is registered and the fragment is attached.
                if (!dataFetchedFromServer || (loadList.containsKey(Loader.Channel) && activity != null && isAdded)) {
                    withContext(Dispatchers.Main) {
                        updateChannelTabs(this@SearchFragment, dataAvailable)
                    }
                }
            }

            // Mirrors the check above: a server pass always updates loaders; a local pass only
            // when no Channel loader is registered.
            if (dataFetchedFromServer || (!loadList.containsKey(Loader.Channel) && activity != null && isAdded)) {
                withContext(Dispatchers.Main) {
                    updateChannelLoaders(msg, this@SearchFragment, dataAvailable)
                }
            }

            // Checked after the cap, so a list cut to 5 also schedules the delayed request.
            if (channels.size <= 5 && !dataFetchedFromServer) {
                val message = channelHandler.obtainMessage()
                message.what = 1
                val b1 = Bundle()
                val formatSearchString = searchObject?.parseSearchString(msg)
                b1.putString("msg", formatSearchString)
                message.data = b1
                // Drops any pending request so only the latest text is sent 1000 ms later; the new
                // message is not yet queued, so it is not removed.
                channelHandler.removeMessages(1)
                channelHandler.sendMessageDelayed(message, 1000)
            }

        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        }
        return channels
    }

}
