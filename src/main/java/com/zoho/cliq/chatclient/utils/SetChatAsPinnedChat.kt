/*
 * Marks a chat as pinned. Thread chats are delegated to ThreadUtil, and other chats get PINNED set
 * to 1 in their History rows.
 */
package com.zoho.cliq.chatclient.utils

import android.content.ContentValues

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract

suspend fun setChatAsPinnedChat(cliqUser: CliqUser, chatID: String)
{
    // Thread chats return early, so the History table is not touched for them.
    val isThread = ThreadUtil.isThreadChat(cliqUser, chatID)
    if (isThread){
        ThreadUtil.pinUnPinThreadChat(cliqUser, chatID, true)
        return
    }

    val historyValues = ContentValues()
    historyValues.put("PINNED", 1)
    // Rows with SYNC equal to 100 are left unchanged.
    CursorUtility.INSTANCE.update(cliqUser,
        CliqSdk.getAppContext().getContentResolver(),
        ZohoChatContract.History.CONTENT_URI,
        historyValues,
        "CHATID=? and SYNC<>100",
        arrayOf(chatID))
}
