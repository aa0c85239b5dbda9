/*
 * Sends one user's status change as a form-encoded HTTPS POST to the resolved "setstatus.api" URL
 * and reports the outcome to an optional Listener along with the ViewHolder it was given. execute
 * first clears the saved "statuslocmsg" preference, then builds and writes the body, and parses a
 * 200 reply into StatusResponse. Any other response code or any exception goes to the failure
 * callback. It returns null on every path, so results reach callers only through the listener.
 */
package com.zoho.chat.kotlin

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.status.data.datasources.remote.responses.StatusResponse
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.util.HashMap
import javax.net.ssl.HttpsURLConnection

class ShortcutSetStatus(val currentUser: CliqUser?,private val statusKey:String?,val statusCode: Int, val statusMsg: String,val vh:ShortCutAdapter.ViewHolder,val listener:Listener?=null):CliqTask(currentUser){

    override fun execute(currentuser: CliqUser?,iAMToken:String?): CliqResponse? {
        try {
            val edit = CommonUtil.getMySharedPreference(currentuser?.zuid).edit()
            edit.remove("statuslocmsg")
            // commit writes synchronously, so the removal is stored before the request starts.
            edit.commit()
            val conn: HttpsURLConnection? = ChatServiceUtil.getURLConnection(currentuser, URLConstants.getResolvedUrl(currentuser, "setstatus.api"),iAMToken)
            conn?.doOutput = true
            conn?.requestMethod = "POST"
            conn?.connectTimeout = 3000
            conn?.readTimeout = 3000
            val params = HashMap<String?, String?>()
            // scode is left out when the code is -1, and skey and smsg only when blank, e.g. code
            // -1 with message "Lunch" sends smsg and scope alone.
            if(statusCode!=-1) {
                params.put("scode", "$statusCode")
            }
            if(statusKey!=null && statusKey.trim().isNotEmpty()) {
                params.put("skey",statusKey)
            }
            if(statusMsg.trim().isNotEmpty()) {
                params.put("smsg", statusMsg)
            }
            params.put("scope", "InternalApi")
            // Fixed-length mode needs the exact byte count up front, so the query string is built
            // once for the length and again for the body.
            conn?.setFixedLengthStreamingMode(
                ChatServiceUtil.createQueryStringForParameters(params).toByteArray().size
            )
            conn?.addRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            try {
                // A null connection throws here and reaches the outer catch as a failure.
                val out = PrintWriter(conn!!.outputStream)
                out.print(ChatServiceUtil.createQueryStringForParameters(params))
                out.flush()
                out.close()

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    val response: StatusResponse = RetrofitBuilder.gson.fromJson(conn.inputStream.bufferedReader().use { it.readText() },StatusResponse::class.java)
                    listener?.onStatusUpdateSuccess(response,vh)
                } else {
                    listener?.onStatusUpdateFailure(vh)
                }
            } finally {
                // Runs whether the write and read succeed or throw, so the connection is released
                // on every path.
                conn?.disconnect()
            }
        } catch (e: Exception) {
            listener?.onStatusUpdateFailure(vh)
            Log.getStackTraceString(e)
        }
        return null
    }

    interface Listener{
        fun onStatusUpdateSuccess(response: StatusResponse,vh:ShortCutAdapter.ViewHolder)
        fun onStatusUpdateFailure(vh:ShortCutAdapter.ViewHolder)
    }
}
