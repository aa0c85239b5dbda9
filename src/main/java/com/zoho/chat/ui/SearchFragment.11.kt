package com.zoho.chat.ui

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.zoho.chat.adapter.GlobalSearchAdapter
import com.zoho.chat.adapter.search.SearchTypeItems
import com.zoho.chat.utils.GlobalSearchUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Search
import com.zoho.cliq.chatclient.chats.SearchType
import com.zoho.cliq.chatclient.models.search.GlobalSearchObject
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.util.ArrayList
import java.util.Hashtable

@StabilityInferred(parameters = 0)
class SearchFragment : Fragment() {
    var messageSearchAdapter: GlobalSearchAdapter? = null
    var globalSearchAdapter: GlobalSearchAdapter? = null
    var channelSearchAdapter: GlobalSearchAdapter? = null
    var departmentSearchAdapter: GlobalSearchAdapter? = null
    var chatSearchAdapter: GlobalSearchAdapter? = null
    var userSearchAdapter: GlobalSearchAdapter? = null
    var botSearchAdapter: GlobalSearchAdapter? = null
    private lateinit var emptyState: LinearLayout
    private lateinit var suggestionSearchLayout: LinearLayout
    private lateinit var frequentContacted: RelativeLayout
    private lateinit var frequentContactedList: LinearLayout
    lateinit var globalSearchLayout: RelativeLayout
    var searchObject: Search? = Search.getInstance()
    lateinit var cliqUser: CliqUser

    var updateGlobal =  false

    /**
     * Each Loader is stored as its own key and value, so the table holds no duplicates. Hashtable
     * methods are synchronized.
     */
    val loadList = Hashtable<Loader, Loader>()

    fun queryAllDept(){
        val searchText = getSearchText()
        // The projection adds each row's SearchType.DEPARTMENT ordinal as a "gstype" column, so
        // the shared item builder can tell row types apart.
        val cur = ChatServiceUtil.refreshDepartmentQuery(cliqUser,"*,${SearchType.DEPARTMENT.ordinal} as gstype", searchText, -1)
        val items = ArrayList<SearchTypeItems>()
        val globalItems: ArrayList<GlobalSearchObject> = GlobalSearchUtil.getGlobalSearchItems(cliqUser,SearchType.DEPARTMENT.ordinal,cur,false,false)
        // Rows are copied into GlobalSearchObject items first, so the cursor can be closed before
        // the adapter sees them.
        cur.close()
        items.add(SearchTypeItems(SearchType.DEPARTMENT.ordinal,globalItems))
        // The department list is replaced, then the "view more" flag is cleared and marked as
        // clicked, because this already shows the full result set.
        departmentSearchAdapter?.updateCursor2(items,false)
        departmentSearchAdapter?.updateViewMore(SearchType.DEPARTMENT.ordinal,false)
        departmentSearchAdapter?.updateViewMoreClicked(SearchType.DEPARTMENT.ordinal,true)


    }

    fun queryAllHistory(){
        val searchText = getSearchText()
        // This is null when searchObject is null, and the null is passed on to the history query.
        val wildcardStr = searchObject?.parseSearchString(searchText)
        // Rows are tagged with the SearchType.CHAT ordinal as "gstype", the same way as
        // departments.
        val cur = ChatServiceUtil.refreshHistoryQuery(cliqUser,"*,${SearchType.CHAT.ordinal} as gstype", searchText, wildcardStr, null, -1,false,false,false,true,true,null)
        val items = ArrayList<SearchTypeItems>()
        val globalItems: ArrayList<GlobalSearchObject> = GlobalSearchUtil.getGlobalSearchItems(cliqUser,SearchType.CHAT.ordinal,cur,false,false)
        cur.close()
        items.add(SearchTypeItems(SearchType.CHAT.ordinal,globalItems))
        chatSearchAdapter?.updateCursor2(items,false)
        chatSearchAdapter?.updateViewMore(SearchType.CHAT.ordinal,false)
        chatSearchAdapter?.updateViewMoreClicked(SearchType.CHAT.ordinal,true)

    }

    fun removeAllViewsInFrequentContactList(){
        frequentContactedList.removeAllViews()
    }

    fun resetQuantifier(){
        suggestionSearchLayout.visibility = View.GONE
        // Clears every pending Loader entry along with hiding the suggestions.
        loadList.clear()
    }

    fun updateFrequentlyContactedVisibility(visibilityState:Int){
        frequentContacted.visibility = visibilityState
    }

    fun setEmptyStateVisibility(visibilityState:Int){
        emptyState.visibility = visibilityState
    }

    fun setGlobalSearchVisibility(visibilityState:Int){
        globalSearchLayout.visibility = visibilityState
    }

    // Posts the loader update to the UI thread while the fragment is attached.
    fun toggleSearchLoader(show:Boolean) {
        try {
            if (activity != null && isAdded) {
                activity?.runOnUiThread(SearchToolbarRunnable(this, 15))
            }
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
    }
}
