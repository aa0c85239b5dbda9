/*
 * Once a chat task completes with response data, clears that chat's draft in the local History
 * table. The row is matched by CHATID; DRAFT becomes an empty string and DRAFTTIME becomes null. A
 * failed task only runs the base handling.
 */
package com.zoho.chat.ui

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import android.content.ContentValues

class ClearDraftListener(private val fragment: ChatHistoryFragmentKt, private val chatId: String) : CliqTask.Listener() {
    override fun completed(user: CliqUser, response: CliqResponse) {
        super.completed(user, response)
        try {
            // A completed response without data leaves the draft as it is.
            if (response.data != null) {
                val lastMessageValues = ContentValues()
                lastMessageValues.put("DRAFT", "")
                lastMessageValues.putNull("DRAFTTIME")
                CursorUtility.INSTANCE.update(
                    user,
                    fragment.activity!!.contentResolver,
                    ZohoChatContract.History.CONTENT_URI,
                    lastMessageValues,
                    "CHATID=?",
                    arrayOf(chatId)
                )
            }
        } catch (e: Exception) {
            // Any exception is only logged, including the one thrown when the fragment has no
            // activity.
            Log.e("ClearDraftListener", Log.getStackTraceString(e))
        }
    }

    override fun failed(user: CliqUser, response: CliqResponse) {
        super.failed(user, response)
    }
}
