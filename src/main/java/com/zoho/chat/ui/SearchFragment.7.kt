package com.zoho.chat.ui

import android.database.DatabaseUtils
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

    enum class Loader {
        Contact,
        Chat,
        Channel,
        Bot,
        Department,
        Message,
        SEARCH
    }

    internal lateinit var cliqUser: CliqUser
    private lateinit var searchViewPager: ViewPager
    private var searchPagerAdapter: SearchPagerAdapter? = null

    private var searchObject: Search? = null
    private var chatSearchAdapter: GlobalSearchAdapter? = null
    private var globalSearchAdapter: GlobalSearchAdapter? = null
    private val loadList: Hashtable<Loader, Loader> = Hashtable()
    private lateinit var historyHandler: Handler

    init {
        searchObject = Search.getInstance()
    }

    /**
     * Searches local chat history for msg and pushes the rows to chatSearchAdapter. Returns the
     * chat items, cut to 5 outside the Chats tab when search text is set, or null if a failure
     * occurs before they are built.
     */
    private suspend fun queryHistory(
        dataFetchedFromServer: Boolean,
        msg: String?,
        omitlist: String?
    ): ArrayList<GlobalSearchObject>? {
        var gschatitems: ArrayList<GlobalSearchObject>? = null
        val chatIdsList: List<String> = msg?.takeIf { it.isNotEmpty() }
            ?.let { globalSearchViewModel.getSearchKeyToChatIdMappingList(it) } ?: emptyList()
        // Each ID is quoted and escaped by sqlEscapeString before joining, so IDs a and b'c become
        // 'a', 'b''c'. With no IDs the string stays empty and no CHATID clause is added.
        val chatIds = chatIdsList.joinToString(", ") { DatabaseUtils.sqlEscapeString(it) }.takeIf { chatIdsList.isNotEmpty() } ?: ""
        try {
            val isChatScope = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem, "Chats")
            var filter = ""
            if (chatIds.isNotEmpty()) filter = " or (CHATID in ($chatIds) ${if (isChatScope) "" else " AND IS_CUSTOM_GROUP != 0"})"
            if (!omitlist.isNullOrEmpty()) filter = " and (ACTPARTSENDERID is null or ACTPARTSENDERID not in (" + omitlist + "))"

            val query = searchObject?.parseSearchString(msg)
            // The Chats tab reads every row (limit -1) and marks all data fetched. Other tabs read
            // at most 12 rows.
            val mCursor = if(isChatScope) {
                val limit = -1
                val cursor = ChatServiceUtil.refreshHistoryQuery(cliqUser,"*," + SearchType.CHAT.ordinal + " as gstype",msg,query,filter,limit,false,false,false,true,true,null)
                chatSearchAdapter?.updateAllDataFetched(true)
                cursor
            }else{
                val limit = 12
                val cursor = ChatServiceUtil.refreshHistoryQuery(cliqUser,"*," + SearchType.CHAT.ordinal + " as gstype",msg,query,filter,limit,false,false,false,true,true,null)
                chatSearchAdapter?.updateAllDataFetched(false)
                cursor
            }


            val tempMap = ArrayList<SearchTypeItems?>()

            gschatitems = GlobalSearchUtilKt.getGlobalSearchItems(cliqUser, SearchType.CHAT.ordinal, mCursor, false, false)
            val moreVisible = gschatitems!!.size > 0
            mCursor.close()
            tempMap.add(SearchTypeItems(SearchType.CHAT.ordinal, gschatitems))

            chatSearchAdapter?.updateCursor2(tempMap,false)
            chatSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal,false)
            chatSearchAdapter?.updateViewMoreClicked(SearchType.CHAT.ordinal,true)

            val searchText = searchObject?.searchText ?: ""
            if (moreVisible && searchText.trim { it <= ' ' }.isNotEmpty()) {
                // With more than 5 items, View more is turned on and only the first 5 are kept, so
                // 12 rows give 5.
                if (gschatitems!!.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal, true)
                    gschatitems = ArrayList(gschatitems.subList(0, 5))
                } else {
                    globalSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal, false)
                }
            }

            if(isChatScope) {
                val shouldUpdateChat: Boolean = dataFetchedFromServer && (!loadList.containsKey(Loader.Chat) || activity == null || !isAdded)
                if (!shouldUpdateChat) {
                    withContext(Dispatchers.Main) {
                        loadList.remove(Loader.Chat)
                    }
                }
            }

            // && binds tighter than ||, so server data always enters here, while local data also
            // needs no pending Chat loader and an attached fragment.
            if (dataFetchedFromServer || !loadList.containsKey(Loader.Chat) && activity != null && isAdded) {
                withContext(Dispatchers.Main) {
                    if (!moreVisible && !msg.isNullOrEmpty()) {
                        globalSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal, false)
                    }
                }
            }

            var isTimeSearchExist = false
            if (searchObject != null) {
                isTimeSearchExist = searchObject!!.parseSearchString(msg) != null
            }
            // The delayed lookup is only for local results under 5 whose text parses as a time
            // search.
            if (gschatitems!!.size < 5 && !dataFetchedFromServer) if (isTimeSearchExist) {
                val msgObj = historyHandler.obtainMessage()
                msgObj.what = 1
                val data = Bundle()
                data.putString("msg", msg)
                msgObj.data = data
                // Any queued message 1 is dropped first, so only the latest query runs, one second
                // after the last call.
                historyHandler.removeMessages(1)
                historyHandler.sendMessageDelayed(msgObj, 1000)
            }
            return gschatitems

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        return gschatitems
    }

}
