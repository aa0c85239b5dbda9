/*
 * Deletes search-message rows through the content resolver, either the whole table or only the
 * rows of one chat.
 */
package com.zoho.cliq.chatclient.local.queries

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

object SearchMessageQueries {
    fun nukeTable(cliqUser: CliqUser) {
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.SearchMessage.CONTENT_URI, null,
        null)
    }

    fun deleteSearchMsgByChId(cliqUser: CliqUser, chId: String) {
        // The chat id is bound as an argument, so it needs no quoting.
        CursorUtility.INSTANCE.delete(cliqUser, CliqSdk.appContext.contentResolver, ZohoChatContract.SearchMessage.CONTENT_URI,
        "CHATID"+"=?", arrayOf(chId))
    }
}
