/*
 * Blocks or unblocks a guest in a chat with a POST that has no body and, on success, copies the
 * change into the local guest member table. isBlock picks both the block or unblock endpoint and
 * the STATUS value written locally. The returned CliqResponse carries only the HTTP status and a
 * code, and its data is always null.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.content.ContentValues
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.queries.GuestChatMemberQueries
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class BlockGuestTask(
    cliqUser: CliqUser?,
    private val chat_id: String?,
    private val user_id: String?,
    private val isBlock : Boolean
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()
        var responseCode: Int = 0
        try {
            // A null or empty id stops the task before any request, leaving responseCode at 0, so
            // the result is NETWORK_ERROR.
            if(chat_id == null || chat_id.isEmpty()) throw Exception("chat_id is empty. API call skipped.")
            if(user_id == null || user_id.isEmpty()) throw Exception("useri_id is empty. API call skipped.")

            val urlString = if(isBlock) {
                URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/guests/%2\$s/block", chat_id, user_id)
            } else {
                URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/guests/%2\$s/unblock", chat_id, user_id)
            }

            val httpURLConnection = getURLConnection(urlString, iamToken).apply {
                requestMethod = "POST"
                setRequestProperty("X-Consents-Version", "1")
                connectTimeout = 30000
                readTimeout = 15000
                // No body is written for this POST, so the declared content length is zero.
                setRequestProperty("Content-Length", "0")
            }

            httpURLConnection.connect()
            responseCode = httpURLConnection.responseCode

            // On success the guest's local member status is updated: 0 when blocked, 1 when unblocked.
            try {
                when (responseCode) {
                    HttpURLConnection.HTTP_NO_CONTENT -> {
                        val contentValues = ContentValues().apply {
                            put("STATUS", if(isBlock) 0 else 1)
                        }
                        GuestChatMemberQueries.updateGuestMemberByChIdAndUserId(cliqUser, contentValues, chat_id, user_id)
                    }

                    else -> {
                        IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                    }
                }
            } catch (exception: Exception) {
                Log.getStackTraceString(exception)
            }
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        } finally {
            cliqResponse.setHttpStatus(responseCode)
            cliqResponse.setData(null)
            // The code depends only on the status. 204 gives OK, and every other value, including
            // the 0 left by an early exception, gives NETWORK_ERROR. GENERAL_ERROR is never set
            // here.
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                cliqResponse.setCode(CliqResponse.Code.OK)
            } else {
                cliqResponse.setCode(CliqResponse.Code.NETWORK_ERROR)
            }

        }

        return cliqResponse

    }

}
