/*
 * Unpins a chat, the counterpart of setChatAsPinnedChat. Thread chats are delegated to ThreadUtil,
 * and other chats get PINNED reset to 0 in their History rows.
 */
package com.zoho.cliq.chatclient.utils

import android.content.ContentValues

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

suspend fun unPinChat(cliqUser: CliqUser, chatID: String)
{
    // Thread chats return early, so the History table is not touched for them.
    val isThread = ThreadUtil.isThreadChat(cliqUser, chatID)
    if(isThread){
        ThreadUtil.pinUnPinThreadChat(cliqUser, chatID, false)
        return
    }

    val historyValues = ContentValues()
    historyValues.put("PINNED", 0)
    // Uses the same row filter as pinning, so rows with SYNC equal to 100 keep their PINNED value.
    CursorUtility.INSTANCE.update(cliqUser,
        CliqSdk.getAppContext().getContentResolver(),
        ZohoChatContract.History.CONTENT_URI,
        historyValues,
        "CHATID=? and SYNC<>100",
        arrayOf(chatID))
}
