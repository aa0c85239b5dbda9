package com.zoho.chat.ui

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.SearchPagerAdapter
import com.zoho.chat.adapter.search.SearchTypeItems
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isBotsEnabled
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isChannelEnabled
import com.zoho.cliq.chatclient.utils.PNSLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class SearchFragment : Fragment() {
    companion object

    private var globalSearchAdapter: GlobalSearchAdapter? = null
    lateinit var searchViewPager: ViewPager
    lateinit var cliqUser: CliqUser
    var searchPagerAdapter: SearchPagerAdapter? = null
    var searchObject=Search.getInstance()

    // Runs every enabled search category in parallel and merges the results into the adapter
    private suspend fun executeAsyncTask(
        executionlist: String,
        params: Array<String>
    ) {
        // Building the scope from the caller's coroutine context makes every fetch a child of the
        // caller's job, so cancelling the caller cancels the fetches, and a failing fetch fails
        // the caller.
        val scope = CoroutineScope(coroutineContext)

        val query = params.getOrNull(0)
        // This is true only when exactly one parameter is passed.
        var isAll = if (params.size == 1) true else false

        // A null searchObject turns every category off.
        val isContact = searchObject?.isContactQuery(query)?:false
        val isDepartment = searchObject?.isDepartmentQuery(query)?:false
        val isChannel = searchObject?.isChannelQuery(query)?:false
        val isChat = searchObject?.isHistoryQuery(query)?:false
        val isBot = searchObject?.isBotQuery(query)?:false
        val isMessage = searchObject?.isMessageQuery(query)?:false

        val isTabAll = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem,"All")
        // The empty placeholder shows only on the All tab, while the adapter is empty and the
        // fragment is attached.
        if(isTabAll && globalSearchAdapter?.itemCount == 0 && activity != null && isAdded){
            withContext(Dispatchers.Main) {
                showEmptyTabSearch()
            }
        }

        var resultCount: Int? = 0
        val chatType = StringBuilder()
        var startTime=System.currentTimeMillis()
        PNSLogUtil.insertConnectLog(cliqUser,"Search query started in :"+startTime,true)
        // Contacts and bots may start with a null query. The other categories need a non-null one.
        val contactsDeferred = if (isContact) {
            scope.async {
                fetchContacts(params, query, executionlist)
            }
        } else {
            null
        }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,contact fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        val channelsDeferred =
            if (isChannelEnabled(ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig) && com.zoho.cliq.chatclient.utils.UserPermissionUtils.isAllowChannelModule(
                    cliqUser
                ) && isChannel && query != null
            ) {
                scope.async {
                    fetchChannels(params, query)
                }
            } else {
                null
            }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,channel fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        val chatsDeferred = if (isChat && query != null) {
            scope.async {
                fetchChats(params, query, chatType)
            }
        } else {
            null
        }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,chats fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        val departmentsDeferred = if (isDepartment && query != null) {
            scope.async {
                fetchDepartments(
                    params, query
                )
            }
        } else {
            null
        }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,department fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        val botsDeferred =
            if (isBotsEnabled(ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig)&& com.zoho.cliq.chatclient.utils.UserPermissionUtils.isAllowBOTModule() && isBot) {
                scope.async {
                    fetchBots(query)
                }
            } else {
                null
            }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,bot fetch completed in :"+(System.currentTimeMillis()-startTime),true)
        val messagesDeferred = if (isMessage && query != null) {
            scope.async {
                fetchMessages(params, query)
            }
        } else {
            null
        }
        PNSLogUtil.insertConnectLog(cliqUser,"Search query ,message fetch completed in :"+(System.currentTimeMillis()-startTime),true)

        // Progress is hidden right after the fetches start, before any result arrives.
        if(isTabAll && activity != null && isAdded) {
            withContext(Dispatchers.Main) {
                hideSearchProgress()
            }
        }
        // All fetches are started before any await, so they run in parallel. Awaiting in this
        // order does not serialize them. A category that was never started gives null.
        val contacts = contactsDeferred?.await()
        val channels = channelsDeferred?.await()
        val chats = chatsDeferred?.await()
        val departments = departmentsDeferred?.await()
        val bots = botsDeferred?.await()
        val messages = messagesDeferred?.await()

        // Every category is added in this fixed order, even with a null result.
        var searchItems=ArrayList<SearchTypeItems>()
        searchItems.add(SearchTypeItems(SearchType.USER.ordinal,contacts))
        searchItems.add(SearchTypeItems(SearchType.CHANNEL.ordinal,channels))
        searchItems.add(SearchTypeItems(SearchType.CHAT.ordinal,chats))
        searchItems.add(SearchTypeItems(SearchType.DEPARTMENT.ordinal,departments))
        searchItems.add(SearchTypeItems(SearchType.BOT.ordinal,bots))
        searchItems.add(SearchTypeItems(SearchType.MESSAGE.ordinal,messages))

        // Results are applied only if the query still matches the current search text. Results
        // from an older query are dropped and resultCount stays 0.
        if (searchText.equals(searchObject?.searchText)) {
            resultCount = globalSearchAdapter?.updateCursor2(searchItems, true)
        }
        // A null count, such as when there is no adapter, counts as no results.
        val hasResults = resultCount != null && resultCount > 0
        withContext(Dispatchers.Main) {
            updateSearchState(isAll, hasResults, query)
        }
    }
}
