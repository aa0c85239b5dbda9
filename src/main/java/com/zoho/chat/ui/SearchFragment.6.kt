package com.zoho.chat.ui

import android.annotation.SuppressLint
import android.database.Cursor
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Hashtable

class SearchFragment : Fragment() {

    lateinit var cliqUser: CliqUser
    private lateinit var departmentHandler: Handler
    lateinit var searchViewPager: ViewPager
    var searchPagerAdapter: SearchPagerAdapter? = null
    var searchObject: Search? = Search.getInstance()
    private var departmentSearchAdapter: GlobalSearchAdapter? = null
    private var globalSearchAdapter: GlobalSearchAdapter? = null
    val loadList = Hashtable<Loader, Loader>()

    enum class Loader {
        Contact,
        Chat,
        Channel,
        Bot,
        Department,
        Message,
        SEARCH
    }

    /**
     * Searches departments matching the query string via [ChatServiceUtil].
     * The result list is posted to [departmentSearchAdapter].
     *
     * @param dataFetchedFromServer Whether the data was already fetched from the server.
     * @param msg The search query to match against department names.
     * @return A list of department [GlobalSearchObject]s matching the query.
     */
    @SuppressLint("Recycle")
    suspend fun queryDept(dataFetchedFromServer: Boolean, msg: String): ArrayList<GlobalSearchObject>? {
        var search = false
        var structList: java.util.ArrayList<GlobalSearchObject>? = null
        var dataFetchedFromServerVar = dataFetchedFromServer
        var msgVar = msg
        try {
            val cursor: Cursor
            // The Departments tab asks for the complete list (limit -1); any other tab asks for a
            // preview of at most 12 rows.
            val currentTabType = searchPagerAdapter!!.isCurrentTabType(searchViewPager.currentItem, "Departments")
            if (currentTabType) {
                // we need complete search
                cursor = ChatServiceUtil.refreshDepartmentQuery(cliqUser, "*," + SearchType.DEPARTMENT.ordinal + " as gstype", msg, -1)
                departmentSearchAdapter?.updateAllDataFetched(true)
            } else {
                cursor = ChatServiceUtil.refreshDepartmentQuery(cliqUser, "*," + SearchType.DEPARTMENT.ordinal + " as gstype", msg, 12)
                departmentSearchAdapter?.updateAllDataFetched(false)
            }
            val cursor1 = ArrayList<SearchTypeItems>()
            structList = GlobalSearchUtilKt.getGlobalSearchItems(cliqUser, SearchType.DEPARTMENT.ordinal, cursor, false, false)
            cursor.close()
            if (structList.size > 0) {
                search = true
            }
            cursor1.add(SearchTypeItems(SearchType.DEPARTMENT.ordinal, structList))
            // The department adapter gets the full list before the trim below, so only the
            // returned list and the global adapter see the 5-row cap.
            departmentSearchAdapter?.updateCursor2(cursor1, false)
            departmentSearchAdapter?.updateViewMore(SearchType.DEPARTMENT.ordinal, false)
            departmentSearchAdapter?.updateViewMoreClicked(SearchType.DEPARTMENT.ordinal, true)
            // Trimming happens only with results and a non-blank query; for example, 8 matches
            // turn "view more" on and return 5.
            if (search && searchObject?.searchText != null && !searchObject?.searchText?.trim { it <= ' ' }.isNullOrEmpty()) {
                if (structList.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.DEPARTMENT.ordinal, true)
                    structList = java.util.ArrayList(structList.subList(0, 5))
                } else {
                    globalSearchAdapter?.updateViewMore(SearchType.DEPARTMENT.ordinal, false)
                }
            }
            if (currentTabType) {
                // The tab redraws for local results, or for server results while a Department load
                // is still listed.
                if (dataFetchedFromServerVar == false || (loadList.containsKey(Loader.Department) && activity != null && isAdded())) {
                    withContext(Dispatchers.Main) {
                        updateDepartmentTab(search)
                    }
                }
            }
            // Server results always refresh the combined view; local ones do so only while no
            // Department load is listed.
            if (dataFetchedFromServerVar == true || (!loadList.containsKey(Loader.Department) && activity != null && isAdded())) {
                withContext(Dispatchers.Main) {
                    updateDepartmentResults(search, msgVar)
                }
            }
            // Fewer than 5 local matches for a parsable query schedule a server search after 1000
            // ms.
            if (structList.size < 5 && dataFetchedFromServerVar == false && searchObject?.parseSearchString(msgVar) != null) {
                val message = departmentHandler.obtainMessage()
                message.what = 1
                val bundle = Bundle()
                bundle.putString("msg", msgVar)
                message.data = bundle
                // Removing the pending message first means only the latest query reaches the
                // server during fast typing.
                departmentHandler.removeMessages(1)
                departmentHandler.sendMessageDelayed(message, 1000)
            }
        } catch (e: Exception) {
            // Errors are not rethrown, so callers get null if the failure came before the list was
            // built.
            Log.getStackTraceString(e)
        }
        return structList
    }
}
