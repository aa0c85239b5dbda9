/*
 * Supplies the read receipt screen with an OAuth token, the app's network base URL and a one-row
 * view of the message, all for the user given to the constructor. The token request is
 * asynchronous: the IAMOAUTH2Util listener completes the SingleObserver with either the token or
 * an IllegalStateException. loadMessageUI reads the message text from local history first and only
 * then builds the adapter, so the adapter just binds a string it has already captured.
 */
package com.zoho.chat.chatview.util

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.readreceipt.ReadReceiptItem
import com.zoho.readreceipt.ReadReceiptManager
import io.reactivex.SingleObserver

/**
 * What the read receipt screen asks of the chat: the user's token and server, the readers' details
 * and the message it is about.
 */
class ChatReadReceiptBridge(private val cliqUser: CliqUser) : ReadReceiptManager.ReadReceiptChatBridge {

    /**
     * The token is fetched for the constructor's cliqUser, whatever userZuid is passed.
     */
    override fun fetchAuthToken(userZuid: String, observable: SingleObserver<String>) {
        IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.Listener {
            override fun onComplete(token: String) = observable.onSuccess(token)
            override fun onError() = observable.onError(IllegalStateException("no token"))
        })
    }

    /** No readers' details beyond the names the receipts carry. */
    override fun getUsersDetails(zuidlist: ArrayList<String>): HashMap<String, ReadReceiptItem> = HashMap()

    /**
     * Trailing slashes are trimmed and exactly one is added back, so a base ending in "//" or in
     * no slash both end in a single "/".
     */
    override fun getAppDomain(userZuid: String): String = URLConstants.getAppNetworkUrl(cliqUser).trimEnd('/') + "/"

    override fun isSearchEnabled(): Boolean = true

    /** Shows the message's text as the list's one row. */
    override fun loadMessageUI(recyclerView: RecyclerView, chid: String, msguid: String) {
        // text stays empty when no row matches or MESSAGE is null, and the row then shows blank.
        var text = ""
        ChatHistoryMessageQueries.getMessageByChIdAndMsgUId(cliqUser, chid, msguid).use {
            // Only the first matching row is read, and a null result from unescapeHtml also falls
            // back to empty.
            if (it.moveToFirst()) text = ZCUtil.unescapeHtml(it.getString(it.getColumnIndexOrThrow("MESSAGE")) ?: "") ?: ""
        }
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = TextView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Converts 16dp to pixels, e.g. a density of 2.0 gives 32 px on each side.
                    val pad = (16 * resources.displayMetrics.density).toInt()
                    setPadding(pad, pad, pad, pad)
                    textSize = 16f
                }
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = text
            }

            // There is exactly one row, so position is never needed when binding.
            override fun getItemCount() = 1
        }
    }
}
