/*
 * Runs as a Thread that posts a JSON customer record to a tracking endpoint, so callers start() it
 * to keep the network call off their own thread. When the server answers 200 with a non-blank
 * body, it marks the spotlightregister preference for this user's zuid. Any exception is caught
 * inside run, so the thread just ends.
 */
package com.zoho.cliq.chatclient.utils.tracking

import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.util.Hashtable

class CustomerUtil(private val cliqUser: CliqUser, private val id: String?, private val dName: String?, private val email: String?) : Thread() {
    override fun run() {
        try {
            val url = URL("https://api.tracking.example/usage/v1/customer.json")


            val urlConnection: HttpURLConnection = url.openConnection() as HttpURLConnection

            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8")
            urlConnection.doOutput = true
            urlConnection.requestMethod = "POST"
            urlConnection.connectTimeout=3000
            urlConnection.readTimeout=3000

            val body= Hashtable<String,Any>()
            // With no callback registered, the user counts as tracked anonymously.
            val isAnonymous = CliqSdk.getApptisCallBack()?.isUserTrackedAnonymously() ?: true

            // The id is sent only in anonymous mode and the email only otherwise, so at most one
            // of the two identifies the user. The name is added whenever it is non-blank. Trimming
            // removes every char up to a space, including control characters.
            id?.let {
                if(it.trim { ch -> ch <= ' ' }.isNotEmpty() && isAnonymous) body["id"]=id
            }
            dName?.let {
                if(it.trim { ch -> ch <= ' ' }.isNotEmpty()) body["name"]=dName
            }

            email?.let {
                if(it.trim { ch -> ch <= ' ' }.isNotEmpty() && !isAnonymous) body["email"]=email
            }
            body["token"]="TRACKING_API_TOKEN"

            var json: String = ""
            try {
                json = HttpDataWraper.getString(body)
                // The declared length is the UTF-8 byte count of the JSON, so the body is streamed
                // with a fixed length rather than chunked.
                urlConnection.setFixedLengthStreamingMode(json.toByteArray().size)
                urlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8")

                //send the POST out
                val printout = PrintWriter(urlConnection.outputStream)
                printout.print(HttpDataWraper.getString(body))
                printout.flush()
                printout.close()

                if (urlConnection.responseCode == 200) {
                    val s = InputStreamReader(urlConnection.inputStream, Charsets.UTF_8).buffered()
                    // The reader is closed by use, and only a body with visible text counts as a
                    // successful registration.
                    if (s.use { it.readText() }.trim { it <= ' ' }.isNotEmpty()) {
                        CommonUtil.getMySharedPreference(cliqUser.zuid).edit().apply {
                            putBoolean("spotlightregister", true)
                        }.apply()
                    }
                }
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            } finally {
                // Disconnecting in finally frees the connection whether the send succeeded or
                // failed.
                urlConnection.disconnect()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }
}
