/*
 * Posts one stored avlog row to the server and deletes it once the server answers. run first asks
 * IAMOAUTH2Util for a token. Only in onComplete is the form POST to api/v1/log built, carrying
 * purpose AV_CALL_LOG plus the row's action and data; pkId picks the row to delete.
 */
package com.zoho.chat.log

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.queries.AVLogQueries
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.util.HashMap

class SendAVLog(
    val cliqUser:CliqUser,
    val pkId:String, val action:String,val data:String) :Runnable {
    override fun run() {
        IAMOAUTH2Util.getToken(cliqUser,object:IAMOAUTH2Util.Listener{
            // A token failure leaves the row in avlog untouched, so a later pass sends it again.
            override fun onError() {

            }

            override fun onComplete(iamOauthToken: String?) {
                try {
                    val requestUrl =
                        URLConstants.getResolvedUrl(
                            cliqUser,
                            "api/v1/log"
                        )
                    val urlConnection =
                        ChatServiceUtil.getURLConnection(cliqUser,requestUrl, iamOauthToken) as HttpURLConnection
                    try {
                    // Each limit is 15000 ms. A timeout throws into the catch below, and the row
                    // stays stored.
                    urlConnection.readTimeout = 15000
                    urlConnection.connectTimeout = 15000
                    urlConnection.requestMethod = "POST"
                    urlConnection.doInput = true
                    urlConnection.doOutput = true

                    val formData = HashMap<String, String>()
                    formData.put("purpose",  "AV_CALL_LOG")
                    formData.put("action",  action)
                    formData.put("data",  data)

                    urlConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    val url: String = ChatServiceUtil.getPostDataString(formData)
                    val postData = url.toByteArray()
                    // Content-Length counts the bytes from toByteArray, whose default charset on
                    // Android is UTF-8, matching the UTF-8 writer below.
                    urlConnection.addRequestProperty("Content-Length", "" + postData.size)

                    val out = BufferedWriter(
                        OutputStreamWriter(
                            urlConnection.outputStream, "UTF-8"
                        )
                    )
                    out.use {
                        it.write(url)
                        it.flush()
                    }
                    val responseCode = urlConnection.responseCode
                    // A 400 also deletes the row, so a rejected log is not resent. Any other code
                    // or an exception keeps the row for a later pass.
                    if (responseCode == 200 || responseCode ==400) {
                        AVLogQueries.deleteAVLogById(cliqUser,pkId)
                    }
                    } finally {
                        // Runs even when the write or the response read throws; the outer catch
                        // then logs the trace.
                        urlConnection.disconnect()
                    }
                } catch (e: Exception) {
                    Log.e("SendAVLog", Log.getStackTraceString(e))
                }
            }
        })


    }
}
