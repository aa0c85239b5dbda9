/*
 * Posts a status change to the server on a background thread and reports the decoded reply through
 * the listener. run fetches a token, clears the statuslocmsg preference, builds a form body from
 * only the fields that were supplied, and posts it. A 200 reply is parsed from JSON into
 * StatusResponse and passed to onStatusUpdateSuccess. Any other code, any exception, or a token
 * error reaches onStatusUpdateFailure.
 */
package com.zoho.cliq.chatclient.utils

import android.content.SharedPreferences
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.status.data.datasources.remote.responses.StatusResponse
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection

class SetStatusUtil(
    private val cliqUser: CliqUser,
    private val statusKey: String?,
    private val statusCode: Int = -1,
    private val statusMsg: String?,
    private val listener: Listener? = null
) :
    Thread() {
    interface Listener {
        fun onStatusUpdateSuccess(statusResponse: StatusResponse)
        fun onStatusUpdateFailure()
    }

    override fun run() {
        IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.Listener {
            override fun onComplete(iamOauthToken: String) {
                try {
                    val preferences: SharedPreferences = cliqUser.let { CommonUtil.getMySharedPreference(it.zuid) }
                    val editor: SharedPreferences.Editor = preferences.edit()
                    editor.remove("statuslocmsg")
                    editor.commit()
                    val cookieUrl: String = URLConstants.getResolvedUrl(
                        cliqUser,
                        "setstatus.api"
                    )
                    val con: HttpsURLConnection = ChatServiceUtil.getURLConnection(cliqUser, cookieUrl,iamOauthToken)!!
                    con!!.setDoOutput(true)
                    con!!.setRequestMethod("POST")
                    con!!.setConnectTimeout(3000)
                    con!!.setReadTimeout(3000)
                    val httpParams: HashMap<String, String> = HashMap<String, String>()

                    // The default -1 means no code, so scode is left out. For example, statusCode
                    // 3, statusKey " " and statusMsg "Busy" send only scode=3 and smsg=Busy.
                    if (statusCode != -1)
                        httpParams.put("scode", statusCode.toString())

                    // Null, empty and whitespace-only keys are skipped, so the !! below only runs
                    // on a non-null value; the message follows the same rule.
                    if (statusKey?.trim { it <= ' ' }.isNullOrEmpty().not())
                        httpParams.put("skey", statusKey!!)

                    if (statusMsg?.trim { it <= ' ' }.isNullOrEmpty().not())
                        httpParams.put("smsg", statusMsg!!)

                    val str: String = ChatServiceUtil.createQueryStringForParameters(httpParams)
                    // The declared length must equal the bytes written by the PrintWriter that
                    // follows.
                    con!!.setFixedLengthStreamingMode(str.toByteArray().size)
                    con!!.setRequestProperty(
                        "Content-Type",
                        "application/x-www-form-urlencoded"
                    )
                    val pOut: PrintWriter = PrintWriter(con!!.getOutputStream())
                    pOut.print(ChatServiceUtil.createQueryStringForParameters(httpParams))
                    pOut.flush()
                    pOut.close()
                    if(con.responseCode == HttpURLConnection.HTTP_OK){
                        // The whole body is read as UTF-8 text, and use closes the reader
                        // afterwards.
                        val statusResponse = RetrofitBuilder.gson
                            .fromJson(InputStreamReader(con.inputStream, Charsets.UTF_8).buffered().use { it.readText() }, StatusResponse::class.java)
                        // This call sits inside the try, so an exception thrown by the listener
                        // here also leads to onStatusUpdateFailure.
                        listener?.onStatusUpdateSuccess(statusResponse);
                    }else{
                        listener?.onStatusUpdateFailure()
                    }
                } catch (e2: java.lang.Exception) {
                    Log.getStackTraceString(e2)
                    listener?.onStatusUpdateFailure()
                }
            }

            override fun onError() {
                listener?.onStatusUpdateFailure()
            }

        })
    }
}
