/*
 * Parses the message's "msg" string with the fragment's search object and, on a non-null result,
 * records the Contact loader and runs an organisation user lookup with that value.
 */
package com.zoho.chat.ui

import android.os.Handler
import android.os.Message

import com.zoho.cliq.chatclient.utils.remote.GetORGUsersInfoUtil

public class ContactsLookupHandler(private val searchFragment: SearchFragment) : Handler() {

    override fun handleMessage(msg: Message) {
        val data = msg.data
        val s = data.getString("msg")
        val extrctnum = searchFragment.searchObject?.parseSearchString(s)
        // A null searchObject and a null parse result both end the handler here.
        if (extrctnum != null) {
            if (!searchFragment.loadList.containsKey(SearchFragment.Loader.Contact)) {
                searchFragment.loadList.put(SearchFragment.Loader.Contact, SearchFragment.Loader.Contact)
            }
            val getORGUsersInfoUtil = GetORGUsersInfoUtil()
            getORGUsersInfoUtil.execute(searchFragment.cliqUser, null, extrctnum, null, true)
        }
    }
}
