package com.zoho.chat.ui

import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import androidx.compose.runtime.internal.StabilityInferred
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
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Search screen fragment; queryContacts runs the contact search and updates the user and contact lists.
@StabilityInferred(parameters = 0)
class SearchFragment : Fragment() {

    lateinit var cliqUser : CliqUser
    var searchObject: Search? = Search.getInstance()
    var searchPagerAdapter: SearchPagerAdapter? = null
    lateinit var searchViewPager: ViewPager
    val loadList = Hashtable<Loader, Loader>()

    private lateinit var contactHandler: Handler

    private var userSearchAdapter: GlobalSearchAdapter? = null

    private var globalSearchAdapter: GlobalSearchAdapter? = null

    enum class Loader {
        Contact, Chat, Channel, Bot, Department, Message, SEARCH
    }

    internal suspend fun queryContacts(
        dataFetchedFromServer: Boolean,
        msg: String?,
        executionlist: String?,

    ): ArrayList<GlobalSearchObject> {
        val currentItem = searchViewPager.getCurrentItem()

        val isUserTab = searchPagerAdapter!!.isCurrentTabType(
            currentItem,
            "Users"
        )
        // Each row gets a gstype column holding SearchType.USER.ordinal; the Users tab passes -1
        // as the last argument, other tabs pass 11.
        val cursor: Cursor = if (isUserTab) {
            ChatServiceUtil.getContactQuery(
                cliqUser,
                "*," + SearchType.USER.ordinal + " as gstype",
                msg,
                msg,
                null,
                null,
                false,
                -1
            )
        } else {
            ChatServiceUtil.getContactQuery(
                cliqUser,
                "*," + SearchType.USER.ordinal + " as gstype",
                msg,
                msg,
                null,
                null,
                false,
                11
            )
        }
        var hasMoreContactItems = false
        if (isUserTab) {
            userSearchAdapter?.updateAllDataFetched(true)
        } else {
            userSearchAdapter?.updateAllDataFetched(false)
        }
        val contactList1 = ArrayList<SearchTypeItems>()
        val contacts = GlobalSearchUtilKt.getGlobalSearchItems(cliqUser, SearchType.USER.ordinal, cursor, false, false)
        // This is true whenever any contact matched, not only when there are more than shown.
        if (contacts.size > 0) {
            hasMoreContactItems = true
        }
        // The cursor can be closed here because the contacts were already copied into a list.
        cursor.close()
        contactList1.add(SearchTypeItems(SearchType.USER.ordinal, contacts))

        userSearchAdapter?.updateCursor2(contactList1, false)
        userSearchAdapter?.updateViewMore(SearchType.USER.ordinal, false)
        userSearchAdapter?.updateViewMoreClicked(SearchType.USER.ordinal, true)
        // && binds tighter than ||, so activity and isAdded are checked only when
        // dataFetchedFromServer is true and a Contact loader is present.
        if (isUserTab && (!dataFetchedFromServer || loadList.containsKey(Loader.Contact)
            && activity != null && isAdded)
        ) {
            withContext(Dispatchers.Main) {
                queryContactsUi2(this@SearchFragment, hasMoreContactItems)
            }
        }
        // The same precedence applies: activity and isAdded are checked only when
        // dataFetchedFromServer is false and no Contact loader is present.
        if (dataFetchedFromServer || !loadList.containsKey(Loader.Contact)
            && activity != null && isAdded
        ) {
            withContext(Dispatchers.Main) {
                queryContactsUi3(msg, this@SearchFragment, hasMoreContactItems)
            }
        }
        // For a local-only query, removing pending what=1 messages first leaves just the latest
        // text queued, 1000 ms after the last call.
        if (!dataFetchedFromServer) {
            val msg1 = contactHandler.obtainMessage()
            msg1.what = 1
            val data = Bundle()
            data.putString("msg", msg)
            msg1.data = data
            contactHandler.removeMessages(1)
            contactHandler.sendMessageDelayed(msg1, 1000)
        }
        var contacts1=contacts
        if (hasMoreContactItems && searchObject?.getSearchText() != null) {
            // Only the first five contacts are shown while a search text is entered
            val trimmedSearchText = searchObject!!.getSearchText()?.trim { it <= ' ' }
            if (!trimmedSearchText.isNullOrEmpty()) {
                // For example, 8 matches return the first 5 and turn on view more; 5 or fewer are
                // returned whole.
                if (contacts.size > 5) {
                    globalSearchAdapter?.updateViewMore(SearchType.USER.ordinal, true)
                    contacts1 = ArrayList(contacts.subList(0,5))
                } else {
                    globalSearchAdapter?.updateViewMore(SearchType.USER.ordinal, false)
                }
            }
        }
        // The deserialized value must be an ArrayList, or the cast throws.
        val earlierContactList= executionlist?.let { HttpDataWraper.getObject(it) as ArrayList<*> }
        val searchText = getSearchText()
        // The earlier selection is restored only while the current search text still matches it,
        // ignoring case, so a stale request cannot overwrite it.
        if (searchText.equals(searchObject?.getSearchText(), true) && msg != null
            && earlierContactList != null
        ) {
            globalSearchAdapter?.updateContactSelectionList(
                earlierContactList
            )
        }
        return contacts1
    }

}
