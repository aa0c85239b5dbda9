/*
 * Reacts to the completion of a pin or unpin request. On a successful response, it writes the new
 * pinned state into the local chat history row for the channel and then shows a matching toast.
 * Only onComplete has a body; every other callback does nothing.
 */
package com.zoho.cliq.chatclient.chatactions

import android.content.ContentValues
import android.content.Context
import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.local.queries.ChatHistoryQueries
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.wms.common.pex.PEXError
import com.zoho.wms.common.pex.PEXEvent
import com.zoho.wms.common.pex.PEXEventHandler
import com.zoho.wms.common.pex.PEXResponse

import java.util.Hashtable

/**
 * The channel id, pin flag and user are set at construction and read only in onComplete.
 */
class MakeFavouriteHandler constructor(cliqUser: CliqUser?, chid: String?, ispined: Boolean, private val context : Context) : PEXEventHandler {
    private var chid: String? = chid
    private var ispin: Boolean = ispined
    private var cliqUser: CliqUser? = cliqUser

    override fun onBeforeSend(event: PEXEvent) {

    }

    override fun onComplete(response: PEXResponse, success: Boolean) {
        try {
            // An unsuccessful completion leaves the stored pin state unchanged and shows no toast.
            if (!success) {
                return
            }
            // The cast fails for a missing or malformed response, which skips the update
            val hashtable = response.get() as Hashtable<*, *>

            val successtoop =
                if (ispin) context.getString(R.string.chat_action_pin_success) else context.getString(
                    R.string.chat_action_unpin_success
                )

            val contentValues = ContentValues()
            // Stores 1 when pinning and 0 when unpinning.
            contentValues.put("PINNED", if (ispin) 1 else 0)
            ChatHistoryQueries.updateHistoryByChId(cliqUser, contentValues, chid)
            // The toast appears only after the update call returns without throwing.
            CommonUtil.showToast(successtoop)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
    override fun onFailure(error: PEXError) {

    }

    override fun onProgress(response: PEXResponse) {

    }

    override fun onSuccess(response: PEXResponse) {

    }

    override fun onTimeOut(event: PEXEvent) {

    }


}
