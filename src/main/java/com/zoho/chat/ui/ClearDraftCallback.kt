package com.zoho.chat.ui

import android.content.ContentValues
import com.zoho.chat.R
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask

/**
 * Server side of "clear draft": the draft is already blank locally. When the server delete fails
 * the user is told, and the list is refreshed either way.
 */
class ClearDraftCallback(private val fragment: ChatHistoryFragmentKt, private val chatId: String) : CliqTask.Listener() {

    override fun completed(cliqUser: CliqUser, response: CliqResponse) {
        super.completed(cliqUser, response)
        fragment.activity?.runOnUiThread { fragment.refreshCurrentData() }
    }

    override fun failed(cliqUser: CliqUser, response: CliqResponse) {
        super.failed(cliqUser, response)
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_draft_clear_failed))
            fragment.refreshCurrentData()
        }
    }
}
